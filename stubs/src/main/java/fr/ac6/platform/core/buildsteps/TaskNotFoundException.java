// Stand-in of the fr.ac6.platform core plug-in: only what the Makefile plug-in calls.
package fr.ac6.platform.core.buildsteps;

public class TaskNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public TaskNotFoundException(String message) {
		super(message);
	}
}

// Stand-in of the fr.ac6.platform core plug-in: a task of the core platform (fetch, patch, package,
// labels...), which has nothing to do here.
package fr.ac6.platform.core.buildsteps.tasks;

import org.eclipse.core.runtime.IProgressMonitor;

public class NoOpTask extends AbstractShellTask {

	@Override
	public int execute(String[] envp, IProgressMonitor monitor) {
		return 0;
	}
}

// Stand-in of the fr.ac6.platform core plug-in: only what the Makefile plug-in calls.
package fr.ac6.platform;

public class PlatformPlugin {

	public static void log(Throwable e) {
		e.printStackTrace();
	}
}

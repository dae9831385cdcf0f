// Stand-in of the fr.ac6.platform core plug-in: marks the install step of a package.
package fr.ac6.platform.core.buildsteps.tasks;

public interface IInstallTask extends ITask {
}

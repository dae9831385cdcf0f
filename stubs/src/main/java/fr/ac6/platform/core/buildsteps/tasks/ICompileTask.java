// Stand-in of the fr.ac6.platform core plug-in: marks the compile step of a package.
package fr.ac6.platform.core.buildsteps.tasks;

public interface ICompileTask extends ITask {
}

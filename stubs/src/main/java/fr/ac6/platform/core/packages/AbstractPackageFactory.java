// Stand-in of the fr.ac6.platform core plug-in: makes a package of one type from a folder.
package fr.ac6.platform.core.packages;

import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractPackageFactory {

	public abstract IPlatformPackage createNewPackage(String packageName, String packageVersion, String packageRevision);

	protected abstract IProject newProject(IPlatformPackage pack, File directory, IProgressMonitor monitor);

	/**
	 * @return the package named after the folder, or null when it gets no project
	 */
	public IPlatformPackage createPackage(File directory, IProgressMonitor monitor) {
		IPlatformPackage pack = createNewPackage(directory.getName(), null, null);
		pack.setDirectory(directory);
		return newProject(pack, directory, monitor) == null ? null : pack;
	}
}

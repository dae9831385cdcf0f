/*
 * Provides the package factory for Makefile packages: createNewPackage wraps the name, version and
 * revision in a MakefilePlatformPackage, and newProject registers a workspace project for a
 * package whose directory exists. The project is created, opened, given the package nature,
 * refreshed and closed in that order, and a project that already exists is returned untouched.
 */
package fr.ac6.platform.makefile.factory;

import fr.ac6.platform.core.packages.AbstractPackageFactory;
import fr.ac6.platform.core.packages.PackageNature;
import fr.ac6.platform.definitions.IPlatformPackage;
import fr.ac6.platform.makefile.core.MakefilePlatformPackage;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;

public class MakefilePackageFactory extends AbstractPackageFactory {

	/**
	 * Only builds the package object; nothing is created in the workspace until newProject runs.
	 */
	@Override
	public IPlatformPackage createNewPackage(String packageName, String packageVersion, String packageRevision) {
		return new MakefilePlatformPackage(packageName, packageVersion, packageRevision);
	}

	/**
	 * Returns null both when the directory is missing and when any workspace step throws a
	 * CoreException, so callers cannot tell these cases apart.
	 */
	@Override
	protected IProject newProject(IPlatformPackage pack, File directory, IProgressMonitor monitor) throws OperationCanceledException {
		IProject project = null;
		try {
			// The directory is only checked for existence; the project's name and location come
			// from the handle given by pack.getIProject().
			if (!directory.exists()) {
				return null;
			}
			project = pack.getIProject();
			if (project.exists()) {
				return project;
			}
			// The total work is unknown, so each step gets its own indeterminate sub-monitor.
			monitor.beginTask("Create Makefile project into workspace (please wait...)", IProgressMonitor.UNKNOWN);
			project.create(SubMonitor.convert(monitor, IProgressMonitor.UNKNOWN));
			project.open(SubMonitor.convert(monitor, IProgressMonitor.UNKNOWN));
			// The nature is added between open and close, while the project is open.
			PackageNature.addNature(project, monitor);
			// DEPTH_ONE makes the project's direct children visible to the workspace; deeper
			// folders are left to later refreshes.
			project.refreshLocal(IResource.DEPTH_ONE, SubMonitor.convert(monitor, IProgressMonitor.UNKNOWN));
			// A newly created project is therefore returned closed.
			project.close (SubMonitor.convert(monitor, IProgressMonitor.UNKNOWN));
			monitor.done();
			return project;
		} catch (CoreException e) {
			e.printStackTrace();
			return null;
		}
	}

}

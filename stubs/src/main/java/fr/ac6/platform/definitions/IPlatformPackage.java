// Stand-in of the fr.ac6.platform core plug-in: only what the Makefile plug-in and the host call.
package fr.ac6.platform.definitions;

import fr.ac6.platform.core.buildsteps.BuildStepsGraph;
import fr.ac6.platform.core.settings.SettingStore;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;

public interface IPlatformPackage extends IAdaptable {

	public IProject getIProject();

	public BuildStepsGraph getBuildStepsGraph();

	public SettingStore getSettingStore();

	public File getDirectory();

	public void setDirectory(File directory);
}

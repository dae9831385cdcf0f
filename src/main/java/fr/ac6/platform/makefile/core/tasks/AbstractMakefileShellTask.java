/*
 * Base for the make-related shell tasks: subclasses supply a class ID and use
 * getInternalScriptFile to locate helper scripts bundled with the plugin.
 */
package fr.ac6.platform.makefile.core.tasks;

import fr.ac6.platform.PlatformPlugin;
import fr.ac6.platform.core.buildsteps.tasks.AbstractShellTask;
import fr.ac6.platform.definitions.IPlatformPackage;
import fr.ac6.platform.makefile.PlatformMakefilePlugin;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

public abstract class AbstractMakefileShellTask extends AbstractShellTask {

	public abstract String getClassId();
	
	public AbstractMakefileShellTask() {
		super();
	}

	public AbstractMakefileShellTask(String name, IPlatformPackage pkg) {
		super(name, pkg);
	}

	public AbstractMakefileShellTask(final String id, final String name) {
		super(id, name);
	}

	/**
	 * Resolves scriptName under the plugin's resources/scripts folder; returns null both when the
	 * file does not exist and when resolution fails, the latter after logging, so callers must
	 * handle null.
	 */
	public File getInternalScriptFile(String scriptName) {
		try {
			File scriptFile = PlatformMakefilePlugin.getInternalScriptFile(scriptName);
			if (!scriptFile.exists()) {
				return null;
			} else {
				return scriptFile;
			}
			
		} catch (URISyntaxException e) {
			PlatformPlugin.log(e);
		} catch (IOException e) {
			PlatformPlugin.log(e);
		}
		return null;
	}

}

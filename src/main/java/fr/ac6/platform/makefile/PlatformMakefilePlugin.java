package fr.ac6.platform.makefile;

import fr.ac6.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 *
 */
public class PlatformMakefilePlugin extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "fr.ac6.platform.makefile"; //$NON-NLS-1$
	public static final String RESOURCE_ID = "fr.ac6.platform.makefile.resource"; //$NON-NLS-1$
	
	// The shared instance
	private static PlatformMakefilePlugin plugin;
	static {
		// A missing resource bundle is ignored so that loading this class never fails because of
		// it.
		try {
			ResourceBundle.getBundle(RESOURCE_ID);
		} catch (MissingResourceException e) {
		}
	}
	
	/**
	 * The constructor
	 */
	public PlatformMakefilePlugin() {
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getDefault returns null from here on and
		// getUniqueIdentifier falls back to PLUGIN_ID.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static PlatformMakefilePlugin getDefault() {
		return plugin;
	}

	/**
	 * @return a string which will identify the plugin and be unique
	 */
	public static String getUniqueIdentifier() {
		// Before start or after stop there is no shared instance, so the constant ID is used
		// instead of the bundle's symbolic name.
		if (getDefault() == null) {
			return PLUGIN_ID;
		}
		return getDefault().getBundle().getSymbolicName();
	}
	
	public static String getResourceLocation() throws URISyntaxException, IOException {
		Bundle bundle = Platform.getBundle(getUniqueIdentifier());
		URL fileURL = bundle.getEntry("resources");
		// FileLocator.resolve turns the bundle entry URL into a local URL before it becomes an
		// absolute file path.
		return new File(FileUtils.fixFileURL(FileLocator.resolve(fileURL))).getAbsolutePath();
	}
	
	public static File getInternalScriptFile(String scriptName) throws URISyntaxException, IOException {
		// Builds <resources>/scripts/<scriptName>; whether the file exists is not checked here.
		return new File(getResourceLocation()+File.separatorChar+"scripts"+File.separatorChar+scriptName);
	}
	
}

/*
 * Defines the package type for makefile-driven C sources. Each instance gets the makefile type ID,
 * has its build, package and clean task sequences generated from the fixed ID arrays, and receives
 * the shared default settings map. Both constructors do the same setup in the same order. They
 * differ only in whether name, version and revision reach the superclass.
 */
package fr.ac6.platform.makefile.core;

import fr.ac6.platform.core.packages.AbstractPlatformPackage;
import fr.ac6.platform.makefile.core.tasks.MakeCleanScriptTask;
import fr.ac6.platform.makefile.core.tasks.MakeInstallScriptTask;
import fr.ac6.platform.makefile.core.tasks.MakeTask;

import java.util.HashMap;
import java.util.Map;

public class MakefilePlatformPackage extends AbstractPlatformPackage {

	// package type
	public static final String TYPE_ID = "fr.ac6.platform.c.makefile";

	// generic build sequence
	public static final String[] DEFAULT_BUILD_SEQUENCE = { "fr.ac6.platform.default.task.fetchTask",
			"fr.ac6.platform.default.task.importTask", "fr.ac6.platform.default.task.resourcesTask",
			"fr.ac6.platform.default.task.patchTask", "fr.ac6.platform.default.task.configureTask", MakeTask.SUPER_ID,
			MakeInstallScriptTask.SUPER_ID, "fr.ac6.platform.default.task.populateSysrootTask",
			"fr.ac6.platform.label.task.buildTask" };

	// generic package sequence
	public static final String[] DEFAULT_PACKAGE_SEQUENCE = { MakeInstallScriptTask.SUPER_ID,
			"fr.ac6.platform.default.task.splitTask", "fr.ac6.platform.default.task.packageTask",
			"fr.ac6.platform.label.task.buildTask" };

	// generic clean sequence
	public static final String[] DEFAULT_CLEAN_SEQUENCE = { MakeCleanScriptTask.SUPER_ID,
			"fr.ac6.platform.label.task.cleanTask" };

	/**
	 * One map shared by every instance as its default settings.
	 */
	public static final Map<String, String> mapDefaultMakefileSettings = new HashMap<>();
	static {
		// Both free-form flag keys start empty, the make target starts as all, and the
		// destination-directory variable name starts as DESTDIR; keys not listed here, such as the
		// install location, get no default from this map.
		mapDefaultMakefileSettings.put(IMakefileSetting.MAKE_OTHER_FLAG, "");
		mapDefaultMakefileSettings.put(IMakefileSetting.MAKE_DEFAULT_TARGET, IMakefileSetting.MAKE_DEFAULT_TARGET_DEFAULT);
		mapDefaultMakefileSettings.put(IMakefileSetting.MAKEINSTALL_OTHER_FLAG, "");
		mapDefaultMakefileSettings.put(IMakefileSetting.MAKEINSTALL_DESTDIR_FLAG, IMakefileSetting.MAKEINSTALL_DESTDIR_FLAG_DEFAULT);
	}

	public MakefilePlatformPackage(String name) {
		super(name);
		setTypeId(TYPE_ID);
		// The three sequences are generated in build, package, clean order; the install task ID
		// appears in both the build and package arrays, and the make task sits between configure
		// and sysroot population in the build array.
		generateTaskSequence(DEFAULT_BUILD_SEQUENCE);
		generateTaskSequence(MakefilePlatformPackage.DEFAULT_PACKAGE_SEQUENCE);
		generateTaskSequence(MakefilePlatformPackage.DEFAULT_CLEAN_SEQUENCE);
		setDefaultSetting(mapDefaultMakefileSettings);

	}

	public MakefilePlatformPackage(String name, String version, String rev) {
		super(name, version, rev);
		setTypeId(TYPE_ID);

		generateTaskSequence(DEFAULT_BUILD_SEQUENCE);
		generateTaskSequence(MakefilePlatformPackage.DEFAULT_PACKAGE_SEQUENCE);
		generateTaskSequence(MakefilePlatformPackage.DEFAULT_CLEAN_SEQUENCE);
		setDefaultSetting(mapDefaultMakefileSettings);
	}

}

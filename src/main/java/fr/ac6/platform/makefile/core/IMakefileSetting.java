/*
 * Holds the string keys under which makefile package settings are stored and looked up, plus
 * default values for two of them; MakefilePlatformPackage seeds its defaults from these, and the
 * make tasks list them as extra variables.
 */
package fr.ac6.platform.makefile.core;

public interface IMakefileSetting {
	public static final String MAKE_OTHER_FLAG =  "make_other_flags";
	public static final String MAKE_DEFAULT_TARGET = "default_make_target";
	public static final String MAKEINSTALL_OTHER_FLAG = "make_install_other_flags";
	
	public static final String MAKEINSTALL_DESTDIR_FLAG = "dest_dir";
	
	public static final String MAKE_DEFAULT_TARGET_DEFAULT = "all";
	public static final String MAKEINSTALL_DESTDIR_FLAG_DEFAULT = "DESTDIR";
	
	
	
	public static final String INSTALL_LOC_ARGS = "install_loc";
	public static final String MAKEALL_OTHER_ARGS = "make_all_args";
	public static final String MAKEINSTALL_OTHER_ARGS = "make_install_args";
	public static final String MAKEINSTALL_LOC_ARG = "install_loc";
	public static final String MAKECLEAN_OTHER_ARGS = "make_clean_args";
}

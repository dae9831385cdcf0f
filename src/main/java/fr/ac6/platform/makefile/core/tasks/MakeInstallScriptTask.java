/*
 * Runs the make install shell script as a package's install step, with fakeroot enabled in mode w
 * in every constructor. It exposes the destination-directory and install-flag setting keys as
 * extra variables. getTagParentFolder computes the _install folder under the package's source
 * project.
 */
package fr.ac6.platform.makefile.core.tasks;

import fr.ac6.platform.core.buildsteps.tasks.IInstallTask;
import fr.ac6.platform.definitions.IPlatformPackage;
import fr.ac6.platform.makefile.core.IMakefileSetting;

import java.io.File;
import java.util.TreeSet;

import org.eclipse.core.resources.IProject;

public class MakeInstallScriptTask extends AbstractMakefileShellTask implements IInstallTask {
	
	public static final String  SUPER_ID =   "fr.ac6.platform.makefile.task.makeInstallTask";			
	public static  final String TASK_NAME         = "Install";    
	public static  final String TASK_DESCRIPTION     = "Launch make install"; 
	public  static final String MAKE_DEFAULT_SCRIPTNAME = "make_install.sh";	
	public static final int    MAKE_SUCCESS = 0;
    
	
	public MakeInstallScriptTask() {
		super();
		setName (TASK_NAME);	
		setDescription ( TASK_DESCRIPTION);
		setScriptName(MAKE_DEFAULT_SCRIPTNAME); 
		setFakeroot(true);
		setFakerootMode("w");
		
	}

	public MakeInstallScriptTask (final IPlatformPackage pkg) {
		super(TASK_NAME, pkg);
		setDescription ( TASK_DESCRIPTION);
		setScriptName(MAKE_DEFAULT_SCRIPTNAME); 
		setFakeroot(true);
		setFakerootMode("w");
	}
	

	public MakeInstallScriptTask (String name, final IPlatformPackage pkg) {
		super(name, pkg);
		setDescription ( TASK_DESCRIPTION);
		setScriptName(MAKE_DEFAULT_SCRIPTNAME); 
		setFakeroot(true);
		setFakerootMode("w");
	}

	

			
	/**
	 * Builds a new sorted set on each call, so the order is alphabetical: dest_dir before
	 * make_install_other_flags.
	 */
	public TreeSet<String> getExtraVariables() {
		TreeSet<String> variables = new TreeSet<String>();
		variables.add(IMakefileSetting.MAKEINSTALL_DESTDIR_FLAG);
		variables.add(IMakefileSetting.MAKEINSTALL_OTHER_FLAG);
		return variables;
	}
	
	@Override 
	public String getClassId() {
		return SUPER_ID;
	}


	/**
	 * If the project does not exist, its workspace-relative path is appended to the workspace root
	 * location, e.g. root /ws and project demo give /ws/demo/_install; otherwise _install is
	 * placed under the project's own location.
	 */
	public File getTagParentFolder() {
		IProject proj = getSource().getIProject();
		if (!proj.exists()) {
			File fWorkspace = new File(proj.getWorkspace().getRoot().getLocationURI());
			return new File(fWorkspace, proj.getFolder("_install").getFullPath().toOSString());
		} else 
			return new File(proj.getLocation().toOSString(), "_install");
	}
}

/*
 * Runs the make all shell script as a package's compile step under the default name Compile.
 * Implementing ICompileTask is what lets MakeCleanScriptTask find and invalidate it after a
 * successful clean.
 */
package fr.ac6.platform.makefile.core.tasks;

import fr.ac6.platform.core.buildsteps.tasks.ICompileTask;
import fr.ac6.platform.definitions.IPlatformPackage;
import fr.ac6.platform.makefile.core.IMakefileSetting;

import java.util.TreeSet;

public class MakeTask extends AbstractMakefileShellTask implements ICompileTask  {
	
	public static final String  SUPER_ID =   "fr.ac6.platform.makefile.task.makeTask";			
	public static  final String TASK_DESCRIPTION     = "Launch target make all"; 
	public  static final String MAKE_DEFAULT_SCRIPTNAME = "make_all.sh";	
	public static final int    MAKE_SUCCESS = 0;
    
	
	public MakeTask() {
		super();
		setName("Compile");	
		setDescription ( TASK_DESCRIPTION);
		setScriptName(MAKE_DEFAULT_SCRIPTNAME); 
	}

	public MakeTask(final IPlatformPackage pkg) {
		super("Compile", pkg);
		setDescription ( TASK_DESCRIPTION);
		setScriptName(MAKE_DEFAULT_SCRIPTNAME); 
	}
	

	public MakeTask(String name, final IPlatformPackage pkg) {
		super(name, pkg);
		setDescription ( TASK_DESCRIPTION);
		setScriptName(MAKE_DEFAULT_SCRIPTNAME); 
	}

	

			
	/**
	 * Lists the two setting keys exposed for this step, the extra make flags and the make target,
	 * returned in alphabetical order as default_make_target then make_other_flags.
	 */
	public TreeSet<String> getExtraVariables() {
		TreeSet<String> variables = new TreeSet<String>();
		variables.add(IMakefileSetting.MAKE_OTHER_FLAG);
		variables.add(IMakefileSetting.MAKE_DEFAULT_TARGET);
		return variables;
	}
	
	@Override 
	public String getClassId() {
		return SUPER_ID;
	}
}

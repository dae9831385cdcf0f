/*
 * Runs the make clean shell script for a package and, when it exits with zero, marks the package's
 * compile step as needing to run again. Every constructor sets the clean script name and calls
 * setDefaultAlwaysRun. isOutdated answers true unconditionally, so this task never reports itself
 * up to date.
 */
package fr.ac6.platform.makefile.core.tasks;

import fr.ac6.platform.core.buildsteps.TaskNotFoundException;
import fr.ac6.platform.core.buildsteps.tasks.ICompileTask;
import fr.ac6.platform.core.buildsteps.tasks.ITask;
import fr.ac6.platform.definitions.IPlatformPackage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.jgrapht.experimental.dag.DirectedAcyclicGraph;
import org.jgrapht.graph.DefaultEdge;

/**
 * Shell task running the package's make clean script.
 */
public class MakeCleanScriptTask extends AbstractMakefileShellTask  {
	
	public static final String  SUPER_ID =  "fr.ac6.platform.makefile.task.makeCleanTask";			
	public static  final String TASK_NAME         = "Make clean";    
	public static  final String TASK_DESCRIPTION     = "Launch target make clean"; 
	public  static final String MAKE_CLEAN_DEFAULT_SCRIPTNAME = "make_clean.sh";	
	/**
	 * Compared against the exit code returned by the shell execution.
	 */
	public static final int    MAKE_SUCCESS = 0;
    
	
	public MakeCleanScriptTask() {
		super();
		setName (TASK_NAME);	
		setDescription ( TASK_DESCRIPTION);
		setScriptName(MAKE_CLEAN_DEFAULT_SCRIPTNAME);
		setDefaultAlwaysRun ();
	}

	public MakeCleanScriptTask (final IPlatformPackage pkg) {
		super(TASK_NAME, pkg);
		setDescription ( TASK_DESCRIPTION);
		setScriptName(MAKE_CLEAN_DEFAULT_SCRIPTNAME); 
		setDefaultAlwaysRun ();
	}
	

	public MakeCleanScriptTask (String name, final IPlatformPackage pkg) {
		super(name, pkg);
		setDescription ( TASK_DESCRIPTION);
		setScriptName(MAKE_CLEAN_DEFAULT_SCRIPTNAME); 
		setDefaultAlwaysRun ();
	}

	@Override 
	public String getClassId() {
		return SUPER_ID;
	}

	
		
	/**
	 * A clean is always considered outdated.
	 */
	public boolean isOutdated(DirectedAcyclicGraph<ITask, DefaultEdge> buildSteps) {
		return true;
	}
 	
 	/**
 	 * The compile task is looked up by the ICompileTask interface in the package's build-steps
 	 * graph, and in this package MakeTask implements it. If the lookup fails, the stack trace is
 	 * printed and the script's result is still returned unchanged. A nonzero code is passed
 	 * through without any invalidation.
 	 */
 	@Override public int execute(String[] envp, IProgressMonitor monitor){
 		int res = super.execute(envp, monitor);
		if (res == MAKE_SUCCESS) {
			// a successful clean makes the compile step stale
			try {
				final ITask compileTask = this.getPackage().getBuildStepsGraph().getTaskFromClass(ICompileTask.class);
				compileTask.invalidate();
			} catch (TaskNotFoundException e) {
				e.printStackTrace();
			}
			
		}
		return res;
 	}
	
}

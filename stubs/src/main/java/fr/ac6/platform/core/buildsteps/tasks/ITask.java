// Stand-in of the fr.ac6.platform core plug-in: only what the Makefile plug-in and the host call.
package fr.ac6.platform.core.buildsteps.tasks;

import fr.ac6.platform.definitions.IPlatformPackage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.jgrapht.experimental.dag.DirectedAcyclicGraph;
import org.jgrapht.graph.DefaultEdge;

public interface ITask {

	public String getClassId();

	public String getName();

	public void setPackage(IPlatformPackage pkg);

	public boolean isDone();

	public void setDone(boolean done);

	public void invalidate();

	public boolean isOutdated(DirectedAcyclicGraph<ITask, DefaultEdge> buildSteps);

	public int execute(String[] envp, IProgressMonitor monitor);
}

// Stand-in of the fr.ac6.platform core plug-in: the build steps of a package, one vertex a task id,
// iterated in topological order.
package fr.ac6.platform.core.buildsteps;

import fr.ac6.platform.core.buildsteps.tasks.ITask;

import java.util.HashMap;
import java.util.Map;

import org.jgrapht.experimental.dag.DirectedAcyclicGraph;
import org.jgrapht.graph.DefaultEdge;

public class BuildStepsGraph extends DirectedAcyclicGraph<ITask, DefaultEdge> implements Iterable<ITask> {

	private static final long serialVersionUID = 1L;

	private final Map<String, ITask> tasks = new HashMap<>();

	public BuildStepsGraph() {
		super(DefaultEdge.class);
	}

	public ITask getTask(String id) {
		return tasks.get(id);
	}

	public void addTask(String id, ITask task) {
		tasks.put(id, task);
		addVertex(task);
	}

	public ITask getTaskFromClass(Class<?> type) throws TaskNotFoundException {
		for (ITask task : vertexSet()) {
			if (type.isInstance(task)) {
				return task;
			}
		}
		throw new TaskNotFoundException("No task of class " + type.getName());
	}
}

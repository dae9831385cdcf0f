// Stand-in of the fr.ac6.platform core plug-in: a package, its workspace project, its build steps
// and its settings.
package fr.ac6.platform.core.packages;

import fr.ac6.platform.core.buildsteps.BuildStepsGraph;
import fr.ac6.platform.core.buildsteps.tasks.ITask;
import fr.ac6.platform.core.settings.SettingStore;
import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.jgrapht.experimental.dag.DirectedAcyclicGraph.CycleFoundException;

public abstract class AbstractPlatformPackage extends PlatformObject implements IPlatformPackage {

	public static final String TASKS_EXTENSION_POINT = "fr.ac6.platform.tasks";

	private final String name;
	private String typeId;
	private File directory;
	private Map<String, String> defaultSettings = new HashMap<>();
	private SettingStore settingStore;
	private final BuildStepsGraph buildSteps = new BuildStepsGraph();

	public AbstractPlatformPackage(String name) {
		this.name = name;
	}

	public AbstractPlatformPackage(String name, String version, String rev) {
		this(name);
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	/**
	 * Chains the tasks of the given ids in the build steps graph, each id being one task, made from
	 * the class that plugin.xml gives it, whatever sequence it is also in.
	 */
	public void generateTaskSequence(String[] ids) {
		ITask previous = null;
		for (String id : ids) {
			ITask task = buildSteps.getTask(id);
			if (task == null) {
				task = createTask(id);
				task.setPackage(this);
				buildSteps.addTask(id, task);
			}
			if (previous != null) {
				try {
					buildSteps.addDagEdge(previous, task);
				} catch (CycleFoundException e) {
					throw new IllegalArgumentException("Cycle at task " + id + " of " + typeId, e);
				}
			}
			previous = task;
		}
	}

	private static ITask createTask(String id) {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(TASKS_EXTENSION_POINT)) {
			if (id.equals(element.getAttribute("id"))) {
				try {
					return (ITask) element.createExecutableExtension("class");
				} catch (CoreException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		throw new IllegalArgumentException("No task " + id + " in " + TASKS_EXTENSION_POINT);
	}

	public void setDefaultSetting(Map<String, String> defaultSettings) {
		this.defaultSettings = defaultSettings;
	}

	@Override
	public IProject getIProject() {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	@Override
	public BuildStepsGraph getBuildStepsGraph() {
		return buildSteps;
	}

	@Override
	public SettingStore getSettingStore() {
		if (settingStore == null) {
			try {
				settingStore = new SettingStore(new File(getIProject().getLocation().toFile(), "settings.properties"), defaultSettings);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return settingStore;
	}

	@Override
	public File getDirectory() {
		return directory;
	}

	@Override
	public void setDirectory(File directory) {
		this.directory = directory;
	}
}

// Stand-in of the host program (the platform's IDE): the application that the start runs. It takes a
// package type, a package folder and targets: "build" and "clean" run the steps of their label,
// "properties" opens the property pages of the package.
package fr.ac6.platform;

import fr.ac6.platform.core.buildsteps.BuildStepsGraph;
import fr.ac6.platform.core.buildsteps.tasks.AbstractShellTask;
import fr.ac6.platform.core.buildsteps.tasks.ITask;
import fr.ac6.platform.core.packages.AbstractPackageFactory;
import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.PropertyPage;
import org.jgrapht.graph.EdgeReversedGraph;
import org.jgrapht.traverse.BreadthFirstIterator;
import org.osgi.framework.Bundle;

public class PlatformApplication implements IApplication {

	private final IProgressMonitor monitor = new NullProgressMonitor();

	@Override
	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		AbstractPackageFactory factory = null;
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("fr.ac6.platform.packageFactories")) {
			if (args[0].equals(element.getAttribute("typeId"))) {
				factory = (AbstractPackageFactory) element.createExecutableExtension("class");
				Bundle bundle = Platform.getBundle(element.getContributor().getName());
				System.out.println(bundle.getSymbolicName() + (bundle.getState() == Bundle.ACTIVE ? " started" : " not started"));
			}
		}
		File directory = new File(args[1]).getAbsoluteFile();
		IPlatformPackage pack = factory.createPackage(directory, monitor);
		if (pack == null) {
			System.err.println("No package made from " + directory);
			return 1;
		}
		System.out.println("Project: " + pack.getIProject().getLocation());
		BuildStepsGraph graph = pack.getBuildStepsGraph();
		Path doneFile = pack.getIProject().getLocation().append("tasks.done").toFile().toPath();
		List<String> done = Files.exists(doneFile) ? Files.readAllLines(doneFile) : List.of();
		for (ITask task : graph) {
			task.setDone(done.contains(task.getClassId()));
			String script = ((AbstractShellTask) task).getScriptName();
			if (script != null) {
				System.out.println(task.getName() + " script: " + ((AbstractShellTask) task).getInternalScriptFile(script));
			}
		}
		int res = 0;
		for (int i = 2; i < args.length && res == 0; i++) {
			res = args[i].equals("properties") ? properties(pack) : run(graph, args[i]);
		}
		Files.write(doneFile, graph.vertexSet().stream().filter(ITask::isDone).map(ITask::getClassId).collect(Collectors.toList()));
		return res;
	}

	/**
	 * Runs, in topological order, the steps up to the target's label that are outdated or follow one
	 * that ran, until one fails.
	 * 
	 * @return the exit status of the failed step, else 0
	 */
	private int run(BuildStepsGraph graph, String target) {
		ITask label = graph.getTask("fr.ac6.platform.label.task." + target + "Task");
		if (label == null) {
			System.err.println("Unknown target " + target);
			return 2;
		}
		Set<ITask> steps = new HashSet<>();
		new BreadthFirstIterator<>(new EdgeReversedGraph<>(graph), label).forEachRemaining(steps::add);
		String[] envp = System.getenv().entrySet().stream().map(Map.Entry::toString).toArray(String[]::new);
		boolean ran = false;
		for (ITask task : graph) {
			if (steps.contains(task) && (ran || task.isOutdated(graph))) {
				int res = task.execute(envp, monitor);
				System.out.println(task.getName() + ": " + res);
				if (res != 0) {
					return res;
				}
				task.setDone(true);
				ran = true;
			}
		}
		return 0;
	}

	/**
	 * Shows the property pages in a dialog, and saves the package's settings on OK.
	 */
	private int properties(IPlatformPackage pack) throws Exception {
		Display display = Display.getDefault();
		PreferenceManager manager = new PreferenceManager();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.propertyPages")) {
			PropertyPage page = (PropertyPage) element.createExecutableExtension("class");
			page.setElement(pack);
			manager.addToRoot(new PreferenceNode(element.getAttribute("id"), page));
		}
		PreferenceDialog dialog = new PreferenceDialog(null, manager);
		if (dialog.open() == Window.OK) {
			pack.getSettingStore().save();
		}
		display.dispose();
		return 0;
	}

	@Override
	public void stop() {
	}
}

// Stand-in of the fr.ac6.platform core plug-in: a task that runs a shell script in the package's
// folder, with the package's settings as variables.
package fr.ac6.platform.core.buildsteps.tasks;

import fr.ac6.platform.core.settings.ISetting;
import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.jgrapht.experimental.dag.DirectedAcyclicGraph;
import org.jgrapht.graph.DefaultEdge;

public abstract class AbstractShellTask implements ITask, IExecutableExtension {

	private String id;
	private String name;
	private String scriptName;
	private boolean alwaysRun;
	private boolean fakeroot;
	private IPlatformPackage pkg;
	private boolean done;

	public AbstractShellTask() {
	}

	public AbstractShellTask(String name, IPlatformPackage pkg) {
		this.name = name;
		this.pkg = pkg;
	}

	public AbstractShellTask(final String id, final String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		id = config.getAttribute("id");
		if (name == null) {
			name = config.getAttribute("name");
		}
	}

	public String getClassId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The stand-in shows no description.
	 */
	public void setDescription(String description) {
	}

	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	public void setDefaultAlwaysRun() {
		alwaysRun = true;
	}

	public void setFakeroot(boolean fakeroot) {
		this.fakeroot = fakeroot;
	}

	/**
	 * @param mode how the packaging steps of the core platform, not run here, share the fakeroot state
	 */
	public void setFakerootMode(String mode) {
	}

	public IPlatformPackage getPackage() {
		return pkg;
	}

	public IPlatformPackage getSource() {
		return pkg;
	}

	public void setPackage(IPlatformPackage pkg) {
		this.pkg = pkg;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public void invalidate() {
		done = false;
	}

	public boolean isOutdated(DirectedAcyclicGraph<ITask, DefaultEdge> buildSteps) {
		return alwaysRun || !done;
	}

	public File getInternalScriptFile(String scriptName) {
		return null;
	}

	public Set<String> getExtraVariables() {
		return new TreeSet<String>();
	}

	public File getTagParentFolder() {
		return getSource().getIProject().getLocation().toFile();
	}

	public int execute(String[] envp, IProgressMonitor monitor) {
		File script = getInternalScriptFile(scriptName);
		if (script == null) {
			System.err.println(getName() + ": script " + scriptName + " not found");
			return 127;
		}
		List<String> command = new ArrayList<>();
		if (fakeroot) {
			command.add("fakeroot");
		}
		command.add("sh");
		command.add(script.getPath());
		ProcessBuilder builder = new ProcessBuilder(command).directory(pkg.getDirectory()).inheritIO();
		builder.environment().clear();
		for (String variable : envp) {
			builder.environment().put(variable.split("=", 2)[0], variable.split("=", 2)[1]);
		}
		for (String variable : getExtraVariables()) {
			ISetting setting = pkg.getSettingStore().getSetting(variable);
			builder.environment().put(variable, setting == null ? "" : setting.getValue());
		}
		if (this instanceof IInstallTask) {
			builder.environment().put("install_loc", getTagParentFolder().getPath());
		}
		try {
			return builder.start().waitFor();
		} catch (IOException | InterruptedException e) {
			System.err.println(getName() + ": " + e);
			return 1;
		}
	}
}

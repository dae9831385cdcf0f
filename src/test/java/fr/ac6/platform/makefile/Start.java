package fr.ac6.platform.makefile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the README's start command in a workspace of its own, on package folders made with a
 * Makefile.
 */
public class Start {

	public final File workspace;
	public int exitCode;

	public Start(File workspace) {
		this.workspace = workspace;
	}

	/**
	 * @return the folder, where a Makefile of the given text is written
	 */
	public static File packageFolder(File folder, String makefile) throws IOException {
		Files.writeString(new File(folder, "Makefile").toPath(), makefile);
		return folder;
	}

	public Process launch(File folder, String... targets) throws IOException {
		List<String> command = new ArrayList<>(Arrays.asList("./start", folder.getPath()));
		command.addAll(Arrays.asList(targets));
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
		builder.environment().put("WORKSPACE", workspace.getPath());
		return builder.start();
	}

	public String run(File folder, String... targets) throws Exception {
		Process process = launch(folder, targets);
		String output = new String(process.getInputStream().readAllBytes());
		exitCode = process.waitFor();
		return output;
	}

	public File project(File folder) {
		return new File(workspace, folder.getName());
	}
}

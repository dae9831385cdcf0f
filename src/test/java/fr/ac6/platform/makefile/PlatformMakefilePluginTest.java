/*
 * Runs the start command in a fresh temporary workspace and checks what the host prints: the
 * makefile plug-in bundle reports itself started, and a task with a script prints the path found
 * for it under resources/scripts. The second test moves make_clean.sh aside, so that path prints
 * as null and the clean target fails, then moves it back in finally for later tests.
 */
package fr.ac6.platform.makefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlatformMakefilePluginTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void startsAndFindsItsScripts() throws Exception {
		Start start = new Start(tmp.newFolder());
		// Without targets, the run only makes the package and lists its tasks' scripts.
		String output = start.run(tmp.newFolder("pkg"));
		assertEquals(output, 0, start.exitCode);
		assertTrue(output, output.contains("fr.ac6.platform.makefile started"));
		assertTrue(output, output.contains("Compile script: " + new File("resources/scripts/make_all.sh").getAbsolutePath()));
	}

	@Test
	public void missingScriptIsNotFoundAndFailsItsTask() throws Exception {
		File script = new File("resources/scripts/make_clean.sh");
		File aside = new File("target/make_clean.sh");
		Files.move(script.toPath(), aside.toPath());
		try {
			Start start = new Start(tmp.newFolder());
			String output = start.run(Start.packageFolder(tmp.newFolder("pkg"), "clean:\n"), "clean");
			assertNotEquals(output, 0, start.exitCode);
			assertTrue(output, output.contains("Make clean script: null"));
			assertTrue(output, output.contains("script make_clean.sh not found"));
		} finally {
			Files.move(aside.toPath(), script.toPath());
		}
	}
}

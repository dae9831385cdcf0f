/*
 * Runs the build and clean targets of the start on a package folder holding a small Makefile,
 * whose rules write, install and remove a file named prog. Runs that share a Start share its
 * workspace project, so what one run leaves there, such as finished steps, decides which steps the
 * next run skips.
 */
package fr.ac6.platform.makefile.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import fr.ac6.platform.makefile.Start;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MakefilePlatformPackageTest {

	/**
	 * The install rule copies into $(DESTDIR)/bin, which the first test expects to find as
	 * _install/bin in the project.
	 */
	private static final String MAKEFILE = "all:\n\techo built > prog\n"
			+ "install:\n\tmkdir -p $(DESTDIR)/bin && cp prog $(DESTDIR)/bin/\n"
			+ "clean:\n\trm -f prog\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void buildCompilesAndInstallsThenCleanMakesItRecompile() throws Exception {
		Start start = new Start(tmp.newFolder());
		File folder = Start.packageFolder(tmp.newFolder("pkg"), MAKEFILE);
		String output = start.run(folder, "build");
		assertEquals(output, 0, start.exitCode);
		assertTrue(output, output.contains("Compile: 0") && output.contains("Install: 0"));
		assertEquals("built\n", Files.readString(new File(start.project(folder), "_install/bin/prog").toPath()));
		assertTrue(new File(start.project(folder), ".project").exists());

		// Nothing changed since the first build, so no step runs and no Compile line is printed.
		output = start.run(folder, "build");
		assertFalse(output, output.contains("Compile:"));

		output = start.run(folder, "clean", "build");
		assertEquals(output, 0, start.exitCode);
		// Clean, given first, must report before the compile of the build that follows it.
		assertTrue(output, output.indexOf("Make clean: 0") < output.indexOf("Compile: 0"));
	}

	@Test
	public void failuresStopTheBuild() throws Exception {
		Start start = new Start(tmp.newFolder());
		// An always failing rule stops the build at compile, before any install.
		File folder = Start.packageFolder(tmp.newFolder("pkg"), "all:\n\tfalse\n");
		String output = start.run(folder, "build");
		assertNotEquals(output, 0, start.exitCode);
		assertFalse(output, output.contains("Install:"));
		assertFalse(new File(start.project(folder), "_install").exists());

		output = start.run(new File(tmp.getRoot(), "missing"), "build");
		assertNotEquals(output, 0, start.exitCode);
		assertTrue(output, output.contains("No package made from"));
	}

	@Test
	public void failingCleanLeavesTheCompileStepDone() throws Exception {
		Start start = new Start(tmp.newFolder());
		// A failing clean rule must not undo the finished compile step.
		File folder = Start.packageFolder(tmp.newFolder("pkg"), MAKEFILE.replace("rm -f prog", "false"));
		start.run(folder, "build");
		String output = start.run(folder, "clean");
		assertNotEquals(output, 0, start.exitCode);
		output = start.run(folder, "build");
		assertFalse(output, output.contains("Compile:"));
	}
}

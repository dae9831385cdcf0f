/*
 * Edits a package's settings by typing with xdotool into the dialog of the start's properties
 * target, then reads the settings.properties written on OK. The first edit's flags, target and
 * destination variable must reach the next build; the second edit empties or resets them.
 */
package fr.ac6.platform.makefile.ui.propertyPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import fr.ac6.platform.makefile.Start;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the page of the start's "properties" target with xdotool: needs an X display.
 */
public class MakefilePageTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Opens the dialog, runs the xdotool commands (separated by "|") in it and closes it with OK.
	 * 
	 * @return the settings stored
	 */
	private static Properties edit(Start start, File folder, String commands) throws Exception {
		Process process = start.launch(folder, "properties");
		commands = "search --sync --onlyvisible --name Preferences windowfocus --sync|sleep 1|" + commands + "|key Return";
		// Each command is split on spaces into xdotool's arguments, so no single argument can hold
		// a space.
		for (String command : commands.split("\\|")) {
			assertEquals(command, 0, new ProcessBuilder(("xdotool " + command).split(" ")).inheritIO().start().waitFor());
		}
		// A dialog still open after a minute is killed, which makes the exit status check below
		// fail with the dialog's output.
		if (!process.waitFor(60, TimeUnit.SECONDS)) {
			process.destroyForcibly();
		}
		assertEquals(new String(process.getInputStream().readAllBytes()), 0, process.waitFor());
		Properties settings = new Properties();
		try (Reader reader = new FileReader(new File(start.project(folder), "settings.properties"))) {
			settings.load(reader);
		}
		return settings;
	}

	@Test
	public void okStoresTheFlagsThatTheNextBuildUses() throws Exception {
		Start start = new Start(tmp.newFolder());
		File folder = Start.packageFolder(tmp.newFolder("pkg"), "prog:\n\techo $(CFLAGS) > prog\n"
				+ "install:\n\tmkdir -p $(PREFIX) && cp prog $(PREFIX)/ && echo $(V) > $(PREFIX)/v\n");
		// The -- stops xdotool from reading -j2 as one of its own options.
		Properties settings = edit(start, folder, "key Tab|type -- -j2|key Return|type CFLAGS=-O1|key ctrl+Tab ctrl+Tab ctrl+a"
				+ "|type prog|key Tab|type V=1|key ctrl+Tab ctrl+Tab ctrl+a|type PREFIX");
		// The Return typed between the two entries of the first field turns into a single space in
		// the stored value.
		assertEquals("-j2 CFLAGS=-O1", settings.get("make_other_flags"));
		assertEquals("prog", settings.get("default_make_target"));
		assertEquals("V=1", settings.get("make_install_other_flags"));
		assertEquals("PREFIX", settings.get("dest_dir"));

		String output = start.run(folder, "build");
		assertEquals(output, 0, start.exitCode);
		// With dest_dir set to PREFIX, the install rule's $(PREFIX) points at the project's
		// _install, and CFLAGS from the first field reaches the prog rule.
		assertEquals("-O1\n", Files.readString(new File(start.project(folder), "_install/prog").toPath()));
		assertEquals("1\n", Files.readString(new File(start.project(folder), "_install/v").toPath()));

		settings = edit(start, folder, "key Tab ctrl+Tab ctrl+Tab ctrl+a|type all|key alt+d shift+Tab");
		assertFalse(settings.containsKey("default_make_target"));
		assertEquals("", settings.get("make_other_flags"));
		assertEquals("", settings.get("make_install_other_flags"));
		assertEquals("DESTDIR", settings.get("dest_dir"));
	}
}

/*
 * Checks the installer's script classes by running them through ScriptHost with revision=7, ad=ad
 * and src=src, which the expected CATEGORY prefix mirrors. Scripts that only use context variables
 * run in process on a fresh host. Those that depend on JVM properties such as os.name or
 * install4j.exeDir run in a child JVM through Events.child, which prints each result as "name:
 * value". Each test resets the Events listener before it starts.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dmurph.tracking.JGoogleAnalyticsTracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallerTest {
	private static final String	CATEGORY	= "JDInstaller 7 ad src";

	@TempDir
	Path						dir;

	@BeforeEach
	void listen() throws Exception {
		// Starting the listener sets the tracker proxy before any script creates a tracker.
		// received is static, so it is cleared of events left by earlier tests.
		Events.port();
		Events.received.clear();
	}

	private ScriptHost host(String... options) throws Exception {
		ScriptHost host = new ScriptHost("-Drevision=7", "-Dad=ad", "-Dsrc=src");
		for (String option : options) {
			host.option(option);
		}
		return host;
	}

	private boolean check(ScriptHost host, String script) throws Exception {
		return (Boolean) host.run("I4jScript_Internal_" + script);
	}

	@Test
	void trackerReportsInstallerStages() throws Exception {
		ScriptHost host = host();
		// Script 209 runs first in every reporting test; it stores the tracker as the logger
		// variable, which the next assertion checks.
		host.run("I4jScript_Internal_209");
		assertTrue(host.context.getVariable("logger") instanceof JGoogleAnalyticsTracker);
		host.run("I4jScript_Internal_215");
		host.run("I4jScript_Internal_222");
		host.run("I4jScript_Internal_254");
		// 242 sets state to Location, and 214's event carries it, giving "reverted Location" as
		// the last expected event.
		host.run("state=I4jScript_Internal_242");
		host.run("I4jScript_Internal_214");
		assertEquals(Arrays.asList(CATEGORY + "*started", CATEGORY + "*init complete", CATEGORY + "*Finished Screen Visible", CATEGORY + "*reverted Location"), Events.sent());
	}

	@Test
	void alreadyInstalledReportsOnlyForSetVariables() throws Exception {
		ScriptHost host = host("-VbingIsInstalled=1.0", "-VfacemoodsIsInstalled=null");
		host.run("I4jScript_Internal_209");
		host.run("I4jScript_Internal_219");
		// A new host where bingIsInstalled is the text "null", which the conditions below treat as
		// not installed, adds no event. Nor does facemoods, which is also "null" on the first
		// host.
		host("-VbingIsInstalled=null").run("I4jScript_Internal_219");
		assertEquals(Arrays.asList(CATEGORY + "*bing is already installed"), Events.sent());
	}

	@Test
	void browserNameIsNormalisedAndReported() throws Exception {
		ScriptHost host = host("-VBrowser=Google Chrome 120.0");
		host.run("I4jScript_Internal_209");
		host.run("I4jScript_Internal_221");
		// 221 rewrites Browser in place: "Google Chrome 120.0" becomes "google chrome", and below
		// "FireFox.exe" becomes "firefox". Each value is also sent as a Browser event.
		assertEquals("google chrome", host.context.getVariable("Browser"));
		host.option("-VBrowser=FireFox.exe");
		host.run("I4jScript_Internal_221");
		assertEquals("firefox", host.context.getVariable("Browser"));
		assertEquals(Arrays.asList(CATEGORY + "*Browser*google chrome", CATEGORY + "*Browser*firefox"), Events.sent());
	}

	@Test
	void exitReportsTheInstallOutcome() throws Exception {
		Files.writeString(dir.resolve("error.log"), "old");
		List<String> exeDir = Arrays.asList("-Dinstall4j.exeDir=" + dir);
		// install4j.exeDir is passed as a JVM property, so these scripts run in a child JVM. The
		// state= step stores Welcome before the scripts after it run.
		Events.child(0, exeDir, "-Drevision=7", "-Dad=ad", "-Dsrc=src", "I4jScript_Internal_209", "state=I4jScript_Internal_237", "I4jScript_Internal_238", "I4jScript_Internal_251", "I4jScript_Internal_235");
		assertFalse(Files.exists(dir.resolve("error.log")));
		// received is read without sent() because the child already waited for its own tracker
		// tasks before it exited.
		assertEquals(Arrays.asList(CATEGORY + "*Welcome Screen Visible", CATEGORY + "*jd installation OK"), Events.received);
		Events.received.clear();
		Events.child(0, exeDir, "-Drevision=7", "-Dad=ad", "-Dsrc=src", "I4jScript_Internal_209", "I4jScript_Internal_238", "state=I4jScript_Internal_246");
		// With state set to Install, the failure event names that screen.
		assertEquals(Arrays.asList(CATEGORY + "*Welcome Screen Visible", CATEGORY + "*jd installation FAILED*Install"), Events.received);
	}

	@Test
	void consoleSelfUpdateSavesTheNewInstaller() throws Exception {
		File saved = dir.resolve("New_setup.sh").toFile();
		Files.writeString(saved.toPath(), "old copy");
		// exe= stores 225's file name, New_setup.sh here, in the exe variable for the scripts
		// after it.
		String output = Events.child(0, Arrays.asList(), "-q", "-console", "-Vupdate=http://update.example/installer/setup.sh", "-Vsys.mediaFile=setup.sh", "-Vsys.mediaDir=" + dir, "-Vsys.confirmedUpdateInstallation=true", "I4jScript_Internal_223", "I4jScript_Internal_236", "I4jScript_Internal_224", "exe=I4jScript_Internal_225", "I4jScript_Internal_228", "I4jScript_Internal_229");
		assertFalse(saved.exists());
		assertTrue(output.contains("A newer installer is available"), output);
		// Both results must be printed on consecutive lines, so both conditions held, in that
		// order.
		assertTrue(output.contains("I4jScript_Internal_223: true\nI4jScript_Internal_236: true"), output);
		assertTrue(output.contains("Saved latest Installer to\r\n" + saved.getAbsolutePath()), output);
	}

	@Test
	void selfUpdateEventAndCondition() throws Exception {
		ScriptHost host = host();
		assertFalse(check(host, "223"));
		host.option("-Vupdate=http://update.example/installer/setup.sh");
		assertTrue(check(host, "223"));
		host.run("I4jScript_Internal_209");
		host.run("I4jScript_Internal_226");
		assertEquals(Arrays.asList(CATEGORY + "*Selfupdate*http://update.example/installer/setup.sh"), Events.sent());
	}

	@Test
	void downloadedFileName() throws Exception {
		String update = "-Vupdate=http://update.example/installer/setup.sh";
		// In console mode the name comes from the update URL. A media file with the same name,
		// ignoring case, gets the New_ prefix, while old.sh leaves "setup.sh" unchanged. Outside
		// console mode the name gets a thirteen-digit prefix instead.
		assertEquals("New_setup.sh", host("-console", update, "-Vsys.mediaFile=SETUP.sh").run("I4jScript_Internal_225"));
		assertEquals("setup.sh", host("-console", update, "-Vsys.mediaFile=old.sh").run("I4jScript_Internal_225"));
		assertTrue(((String) host(update).run("I4jScript_Internal_225")).matches("\\d{13}_setup\\.sh"));
	}

	@Test
	void downloadedInstallerRunsWithMirroredOutput() throws Exception {
		Files.writeString(dir.resolve("setup.sh"), "#!/bin/sh\necho \"$@\" > args.txt\necho installer output\n");
		// The script written to setup.sh records its arguments in args.txt in its working
		// directory, and the later read from dir shows that this is sys.tempDir.
		ScriptHost host = host("-q", "-Vsys.tempDir=" + dir, "-Vexe=setup.sh", "-Vsys.responseFile=answers.varfile");
		assertTrue(check(host, "230"));
		PrintStream out = System.out;
		ByteArrayOutputStream mirrored = new ByteArrayOutputStream();
		// System.out is swapped because 232 copies the installer's output to it; the finally block
		// restores it even when the check fails.
		System.setOut(new PrintStream(mirrored, true));
		try {
			assertTrue(check(host, "232"));
		} finally {
			System.setOut(out);
		}
		assertTrue(mirrored.toString().contains("installer output"), mirrored.toString());
		// Unattended mode with a response file adds -q and -varfile; the host below has neither
		// and passes only -console.
		assertEquals("-q -console -varfile answers.varfile\n", Files.readString(dir.resolve("args.txt")));
		assertTrue(check(host("-Vsys.tempDir=" + dir, "-Vexe=setup.sh"), "232"));
		assertEquals("-console\n", Files.readString(dir.resolve("args.txt")));
	}

	@Test
	void screenStatesAndTime() throws Exception {
		ScriptHost host = host();
		// Each pair is a state script and the screen name it returns, e.g. 246 gives Install.
		String[][] states = { { "211", "Init" }, { "237", "Welcome" }, { "239", "License" }, { "242", "Location" }, { "243", "Associations" }, { "246", "Install" }, { "253", "Finished" } };
		for (String[] state : states) {
			host.run("state=I4jScript_Internal_" + state[0]);
			assertEquals(state[1], host.context.getVariable("state"));
		}
		long time = (Long) host.run("I4jScript_Internal_210");
		assertTrue(Math.abs(System.currentTimeMillis() - time) < 5000);
	}

	@Test
	void variableConditions() throws Exception {
		for (String script : new String[] { "216", "217", "218" }) {
			// The text "null" counts as not installed for all three scripts, and a version counts
			// as installed.
			assertTrue(check(host("-VbingIsInstalled=null"), script));
			assertFalse(check(host("-VbingIsInstalled=2.1"), script));
		}
		String[][] flags = { { "249", "addToDockAction" }, { "250", "createDesktopLinkAction" }, { "252", "executeLauncherAction" }, { "236", "sys.confirmedUpdateInstallation" } };
		for (String[] flag : flags) {
			// Each flag script follows its variable. The text "true" passes because
			// getBooleanVariable in ScriptHost accepts it.
			assertTrue(check(host("-V" + flag[1] + "=true"), flag[0]));
			assertFalse(check(host("-V" + flag[1] + "=false"), flag[0]));
		}
		// 252 is false in unattended mode, even with executeLauncherAction set to true.
		assertFalse(check(host("-q", "-VexecuteLauncherAction=true"), "252"));
		assertTrue(check(host("-Vsys.programGroupDisabled=false"), "247"));
		assertFalse(check(host("-Vsys.programGroupDisabled=true"), "247"));
	}

	@Test
	void modeConditions() throws Exception {
		// 227 holds only for console mode. 233 holds for unattended or console mode, and 234 is
		// its opposite.
		assertTrue(check(host("-console"), "227"));
		assertFalse(check(host(), "227"));
		assertFalse(check(host(), "233"));
		assertTrue(check(host(), "234"));
		for (String mode : new String[] { "-q", "-console" }) {
			assertTrue(check(host(mode), "233"));
			assertFalse(check(host(mode), "234"));
		}
	}

	@Test
	void platformConditions() throws Exception {
		String scripts = "I4jScript_Internal_220 I4jScript_Internal_231 I4jScript_Internal_244 I4jScript_Internal_245 I4jScript_Internal_248 I4jScript_Internal_252";
		List<String> run = Arrays.asList(("-VexecuteLauncherAction=true " + scripts).split(" "));
		// Each child JVM gets os.name at startup. Across the three runs, 220 and 244 hold only on
		// Windows, 231 and 252 everywhere but Windows, 245 only on Mac and 248 only on Linux.
		String linux = Events.child(0, Arrays.asList("-Dos.name=Linux"), run.toArray(new String[0]));
		assertTrue(linux.contains("220: false\nI4jScript_Internal_231: true\nI4jScript_Internal_244: false\nI4jScript_Internal_245: false\nI4jScript_Internal_248: true\nI4jScript_Internal_252: true"), linux);
		String windows = Events.child(0, Arrays.asList("-Dos.name=Windows 10"), run.toArray(new String[0]));
		assertTrue(windows.contains("220: true\nI4jScript_Internal_231: false\nI4jScript_Internal_244: true\nI4jScript_Internal_245: false\nI4jScript_Internal_248: false\nI4jScript_Internal_252: false"), windows);
		String mac = Events.child(0, Arrays.asList("-Dos.name=Mac OS X"), run.toArray(new String[0]));
		assertTrue(mac.contains("220: false\nI4jScript_Internal_231: true\nI4jScript_Internal_244: false\nI4jScript_Internal_245: true\nI4jScript_Internal_248: false\nI4jScript_Internal_252: true"), mac);
	}
}

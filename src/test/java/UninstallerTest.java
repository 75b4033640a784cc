/*
 * Runs the uninstaller's scripts through ScriptHost. 255 sets up the tracker and 260 and 259
 * report outcomes, 256 clears the lock folder, and 257 and 258 act as filters on directories and
 * files under sys.contentDir.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dmurph.tracking.JGoogleAnalyticsTracker;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UninstallerTest {
	@TempDir
	Path	dir;

	private boolean filter(ScriptHost host, String script, String path) throws Exception {
		// Appending "@" and a path makes ScriptHost pass that File as the script's argument, as it
		// does for a file filter.
		return (Boolean) host.run("I4jScript_Internal_" + script + "@" + dir.resolve(path));
	}

	@Test
	void trackerReportsUninstallOutcome() throws Exception {
		Events.port();
		Events.received.clear();
		ScriptHost host = new ScriptHost("-Drevision=7", "-Dad=ad", "-Dsrc=src");
		host.run("I4jScript_Internal_255");
		assertTrue(host.context.getVariable("logger") instanceof JGoogleAnalyticsTracker);
		host.run("I4jScript_Internal_260");
		host.run("I4jScript_Internal_259");
		// The uninstaller category omits src; 260 sends OK, then 259 sends FAILED.
		assertEquals(Arrays.asList("UNInstaller 7 ad*OK", "UNInstaller 7 ad*FAILED"), Events.sent());
	}

	@Test
	void lockFolderIsCleared() throws Exception {
		ScriptHost host = new ScriptHost("-Vsys.contentDir=" + dir);
		// 256 returns true even before .junique exists. Once it exists, its files are deleted and
		// the folder itself is kept.
		assertTrue((Boolean) host.run("I4jScript_Internal_256"));
		File junique = dir.resolve(".junique").toFile();
		junique.mkdir();
		Files.writeString(junique.toPath().resolve("app.lock"), "");
		Files.writeString(junique.toPath().resolve("app.mem"), "");
		assertTrue((Boolean) host.run("I4jScript_Internal_256"));
		assertEquals(0, junique.list().length);
	}

	@Test
	void uninstallerDeletesOnlyItsOwnDirectoriesAndFiles() throws Exception {
		ScriptHost host = new ScriptHost("-Vsys.contentDir=" + dir.resolve("app"));
		for (String directory : new String[] { "backup", ".junique", "config", "jd", "tmp", "jd/plugins/x" }) {
			assertTrue(filter(host, "257", "app/" + directory), directory);
		}
		// Rejected: the content directory itself, a subfolder of config, and jd under another
		// folder or under appx, whose name only starts with app.
		for (String directory : new String[] { "app", "app/config/sub", "other/jd", "appx/jd" }) {
			assertFalse(filter(host, "257", directory), directory);
		}
		for (String file : new String[] { "src.dat", "restarter.log", "config/a.json", "backup/b.zip", "jd/a.jar", ".junique/lock", "tmp/x/y" }) {
			assertTrue(filter(host, "258", "app/" + file), file);
		}
		// Files are accepted at the top level or anywhere below backup, config, jd, .junique and
		// tmp. The bare config path, logs, and files in lookalike folders are not.
		for (String file : new String[] { "app/config", "app/logs/a.log", "other/src.dat", "appx/src.dat" }) {
			assertFalse(filter(host, "258", file), file);
		}
	}
}

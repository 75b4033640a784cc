/*
 * Points the update lookups 212 and 213 at UpdateServer. The https proxy properties send their
 * requests through its tunnel port, and the trust store holds its certificate.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateServerTest {
	@TempDir
	Path			dir;
	ServerSocket	server;

	private ScriptHost host(File table, String... options) throws Exception {
		server = UpdateServer.start(0, table);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "" + server.getLocalPort());
		// The default SSL context reads the trust store when it is first built, so it must be set
		// before this JVM's first HTTPS request.
		System.setProperty("javax.net.ssl.trustStore", "stubs/update.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		return new ScriptHost(options);
	}

	@AfterEach
	void stop() throws Exception {
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		server.close();
	}

	@Test
	void latestInstallerUrl() throws Exception {
		ScriptHost host = host(new File("stubs/countries.txt"), "-Drevision=7", "-Dsrc=src");
		assertEquals("http://update.example/installer/unix.sh", host.run("update=I4jScript_Internal_212"));
		host.option("-Vwebupdate=41");
		// Setting webupdate leaves the answer unchanged, and the update= prefix also stores the
		// URL in the update variable.
		assertEquals("http://update.example/installer/unix.sh", host.run("update=I4jScript_Internal_212"));
		assertEquals("http://update.example/installer/unix.sh", host.context.getVariable("update"));
		// Plan9 matches no OS in the server's installer table, so the server answers null. The
		// child JVM gets the proxy and trust settings as JVM options.
		String plan9 = Events.child(0, Arrays.asList("-Dhttps.proxyHost=127.0.0.1", "-Dhttps.proxyPort=" + server.getLocalPort(), "-Djavax.net.ssl.trustStore=stubs/update.p12", "-Djavax.net.ssl.trustStorePassword=changeit", "-Dos.name=Plan9"), "I4jScript_Internal_212");
		assertTrue(plan9.contains("I4jScript_Internal_212: null"), plan9);
	}

	@Test
	void countryCode() throws Exception {
		assertEquals("DE", host(new File("stubs/countries.txt")).run("I4jScript_Internal_213"));
		// The first server is closed here so each lookup gets its own; @AfterEach closes the
		// second.
		stop();
		Files.writeString(dir.resolve("table.txt"), "192.0.2.0 192.0.2.255 US\n");
		// No line of this table covers the loopback caller, so the server sends an empty code,
		// which 213 returns as "--".
		assertEquals("--", host(dir.resolve("table.txt").toFile()).run("I4jScript_Internal_213"));
	}
}

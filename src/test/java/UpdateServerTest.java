import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateServerTest {
	@TempDir
	Path		dir;
	HttpServer	server;

	private ScriptHost host(File table, String... options) throws Exception {
		server = UpdateServer.start(0, table);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		return new ScriptHost(options);
	}

	@AfterEach
	void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Test
	void latestInstallerUrl() throws Exception {
		ScriptHost host = host(new File("stubs/countries.txt"), "-Drevision=7", "-Dsrc=src");
		assertEquals("http://update.example/installer/unix.sh", host.run("update=I4jScript_Internal_212"));
		host.option("-Vwebupdate=41");
		assertEquals("http://update.example/installer/unix.sh", host.run("update=I4jScript_Internal_212"));
		assertEquals("http://update.example/installer/unix.sh", host.context.getVariable("update"));
		String plan9 = Events.child(0, Arrays.asList("-Dhttp.proxyPort=" + server.getAddress().getPort(), "-Dos.name=Plan9"), "I4jScript_Internal_212");
		assertTrue(plan9.contains("I4jScript_Internal_212: null"), plan9);
	}

	@Test
	void countryCode() throws Exception {
		assertEquals("DE", host(new File("stubs/countries.txt")).run("I4jScript_Internal_213"));
		stop();
		Files.writeString(dir.resolve("table.txt"), "192.0.2.0 192.0.2.255 US\n");
		assertEquals("--", host(dir.resolve("table.txt").toFile()).run("I4jScript_Internal_213"));
	}
}

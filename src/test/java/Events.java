/*
 * Captures the analytics events sent during tests by acting as the HTTP proxy for
 * JGoogleAnalyticsTracker. port() opens the listener once and points the tracker at it; tests then
 * clear received and read it through sent(). child() runs ScriptHost in another JVM whose http
 * proxy properties lead to the same listener, so its events land in the same list.
 */
import com.dmurph.tracking.JGoogleAnalyticsTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Events {
	/**
	 * Synchronized because the listener thread appends while tests clear and copy it.
	 */
	static final List<String>	received	= Collections.synchronizedList(new ArrayList<String>());
	private static ServerSocket	listener;

	static synchronized int port() throws IOException {
		if (listener == null) {
			listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			Thread thread = new Thread(Events::listen);
			thread.setDaemon(true);
			thread.start();
			JGoogleAnalyticsTracker.setProxy("127.0.0.1:" + listener.getLocalPort());
		}
		return listener.getLocalPort();
	}

	private static void listen() {
		while (true) {
			try (Socket socket = listener.accept()) {
				BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				// Only the request line is searched, and the lazy group stops at the first ")&". A
				// line holding utme=5(a*b)&x=1 yields a*b after URL decoding.
				Matcher event = Pattern.compile("utme=5\\((.*?)\\)&").matcher(request.readLine());
				// The headers are skipped up to the blank line, so the reply goes out only after
				// the whole request was read.
				while (!request.readLine().isEmpty()) {
				}
				if (event.find()) {
					received.add(URLDecoder.decode(event.group(1), StandardCharsets.UTF_8));
				}
				socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				// Any I/O error ends the thread, and port() never starts it again.
				return;
			}
		}
	}

	static List<String> sent() {
		// Waits up to 5000 ms for the tracker's background sends, so their events are recorded
		// before the copy is made.
		JGoogleAnalyticsTracker.completeBackgroundTasks(5000);
		return new ArrayList<String>(received);
	}

	static String child(int exitCode, List<String> jvmOptions, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + port()));
		command.addAll(jvmOptions);
		command.add("ScriptHost");
		command.addAll(Arrays.asList(args));
		// Input from /dev/null makes console prompts see end of input instead of waiting, and
		// stderr is merged into the returned text.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectInput(new File("/dev/null")).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (process.waitFor() != exitCode) {
			throw new AssertionError("exit " + process.exitValue() + ": " + output);
		}
		return output;
	}
}

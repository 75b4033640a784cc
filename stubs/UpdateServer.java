// Stand-in for the update server (update.example), which can't be reached here. Started as
// "java UpdateServer PORT [TABLE]", it takes on 127.0.0.1:PORT the tunnels that the JVM settings
// https.proxyHost and https.proxyPort open to update.example, answers over TLS with the certificate
// in stubs/update.p12 (password changeit), prints each request, and answers the installer lookup and
// the country lookup (from the address table stubs/countries.txt, or TABLE).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {
	public static ServerSocket start(int port, File table) throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		server.createContext("/", exchange -> answer(exchange, table));
		server.start();
		ServerSocket tunnels = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> accept(tunnels, server)).start();
		return tunnels;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/countries.txt"));
	}

	private static SSLContext tls() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("stubs/update.p12")) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(managers.getKeyManagers(), null, null);
		return context;
	}

	private static void accept(ServerSocket tunnels, HttpsServer server) {
		try {
			while (true) {
				Socket client = tunnels.accept();
				new Thread(() -> tunnel(client, server.getAddress().getPort())).start();
			}
		} catch (IOException e) {
			server.stop(0);
		}
	}

	private static void tunnel(Socket client, int port) {
		try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), port)) {
			BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
			// The CONNECT request is read and discarded, so every tunnel ends at the local HTTPS
			// server whatever host it names. A real proxy connects to the requested host and port.
			while (!request.readLine().isEmpty()) {
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			Thread replies = new Thread(() -> pipe(server, client));
			replies.start();
			pipe(client, server);
			replies.join();
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
		}
	}

	private static void answer(HttpExchange exchange, File table) throws IOException {
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
		String body;
		switch (exchange.getRequestURI().getPath()) {
		case "/jdserv/InstallerInterface/getLatestInstallerUrl":
			String[] parts = exchange.getRequestURI().getRawQuery().split("&");
			String installer = installer(URLDecoder.decode(parts[2], "UTF-8"), URLDecoder.decode(parts[3], "UTF-8"));
			body = installer == null ? "null" : "\"http://update.example/installer/" + installer + "\"";
			break;
		case "/jdserv/GeoDBInterface/getCountryCode":
			body = "\"" + country(exchange.getRemoteAddress().getAddress(), table) + "\"";
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String installer(String os, String is64BitWindows) {
		if (os.startsWith("Windows")) {
			return "true".equals(is64BitWindows) ? "windows_x64.exe" : "windows_x86.exe";
		} else if (os.startsWith("Mac")) {
			return "macos.dmg";
		} else if (os.matches("Linux|SunOS|Solaris|FreeBSD|OpenBSD|NetBSD|AIX|HP-UX")) {
			return "unix.sh";
		}
		return null;
	}

	private static String country(InetAddress address, File table) throws IOException {
		for (String line : Files.readAllLines(table.toPath())) {
			String[] range = line.trim().split("\\s+");
			if (range.length == 3 && within(address.getAddress(), InetAddress.getByName(range[0]).getAddress(), InetAddress.getByName(range[1]).getAddress())) {
				return range[2];
			}
		}
		return "";
	}

	private static boolean within(byte[] address, byte[] from, byte[] to) {
		return address.length == from.length && Arrays.compareUnsigned(from, address) <= 0 && Arrays.compareUnsigned(address, to) <= 0;
	}
}

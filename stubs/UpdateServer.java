// Stand-in for the update server (update.example), which can't be reached here. Started as
// "java UpdateServer PORT [TABLE]", it listens on 127.0.0.1 for the requests that the JVM settings
// http.proxyHost and http.proxyPort send it, prints each one, and answers the installer lookup and
// the country lookup (from the address table stubs/countries.txt, or TABLE).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class UpdateServer {
	public static HttpServer start(int port, File table) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> answer(exchange, table));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/countries.txt"));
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

/*
 * Fetches a URL with the configured User-Agent and returns its whole body as UTF-8 text; each call
 * opens its own connection and always disconnects it.
 */
package org.appwork.install4j;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HTTP {
	private final String	userAgent;

	public HTTP(String userAgent) {
		this.userAgent = userAgent;
	}

	public String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestProperty("User-Agent", userAgent);
		// An HTTP error status makes getInputStream throw, so the caller gets an IOException
		// instead of a body.
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			return body.toString(StandardCharsets.UTF_8);
		} finally {
			connection.disconnect();
		}
	}
}

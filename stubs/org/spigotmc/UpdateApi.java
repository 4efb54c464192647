// Stand-in for SpigotMC's update API.
package org.spigotmc;

import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class UpdateApi {
	public static HttpsServer start(String version) throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress(443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(javax.net.ssl.SSLContext.getDefault()));
		// Ignores the resource query, which SpigotMC's endpoint uses to pick a resource.
		server.createContext("/legacy/update.php", exchange -> {
			exchange.sendResponseHeaders(200, version.length());
			exchange.getResponseBody().write(version.getBytes());
			exchange.close();
		});
		server.start();
		return server;
	}
}

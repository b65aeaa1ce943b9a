// Stand-in for the exit-link host that Constant.EXIT_URL names, which can't be had here. It listens
// on 127.0.0.1 only, at a free port, and serves la/e.txt (the exit image's URL and the page that
// the exit tile opens, both on its own address) and that image, a plain placeholder.
package exitlinks;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ExitLinkHost {

	private final HttpServer server;
	private final String base;

	public ExitLinkHost() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/la/";
		server.createContext("/la/e.txt", exchange -> send(exchange,
				(base + "exit.png\n" + base + "page\n").getBytes("UTF-8")));
		server.createContext("/la/exit.png", exchange -> send(exchange,
				Files.readAllBytes(Paths.get("stubs/exitlinks/exit.png"))));
		server.start();
	}

	/** The URL of la/e.txt, for Constant.EXIT_URL. */
	public String textUrl() {
		return base + "e.txt";
	}

	public void stop() {
		server.stop(0);
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

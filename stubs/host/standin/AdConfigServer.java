/*
 * Stand-in for the ad configuration server: a small HTTP server on this machine's loopback that
 * answers every request with one JSON body, by default stubs/data/ad_config.json.
 */
package standin;

import com.ralrirex.app_advertise.Intertial.constant.Utils;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AdConfigServer {
    private final HttpServer server;

    public AdConfigServer(String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /**
     * The configuration in stubs/data/ad_config.json.
     */
    public static String defaultConfig() throws IOException {
        try (InputStream in = AdConfigServer.class.getResourceAsStream("/ad_config.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Points the app's ad host and configuration address at this server.
     */
    public void pointAppAtIt() {
        String host = server.getAddress().getAddress().getHostAddress();
        Utils.host = host;
        Utils.main_api_adver = "http://" + host + ":" + server.getAddress().getPort() + "/well/contactdata.php";
    }

    public void stop() {
        server.stop(0);
    }
}

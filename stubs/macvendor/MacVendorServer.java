/*
 * Stand-in for the MAC vendor lookup web service, which can't be reached here. A small HTTP
 * server on loopback that answers GET /api/v2/<mac>.json with a JSON array whose first object
 * carries "company", found by the MAC's first three bytes in a vendor table file (one
 * "prefix<TAB>company" per line). An unknown prefix gets an empty array.
 */
package macvendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class MacVendorServer implements HttpHandler {
    private static final String PATH = "/api/v2/";

    private final Map<String, String> vendors = new HashMap<>();
    private final HttpServer server;

    private MacVendorServer(File table) throws IOException {
        for (String line : Files.readAllLines(table.toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t");
            if (parts.length == 2 && !line.startsWith("#")) {
                vendors.put(prefix(parts[0]), parts[1].trim());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this);
        server.start();
    }

    /** Starts a server on a free loopback port that answers from the given vendor table. */
    public static MacVendorServer start(File table) throws IOException {
        return new MacVendorServer(table);
    }

    /** The base URL that MacVendorClient appends "<mac>.json" to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** The first three bytes of a MAC address, as six upper-case hex digits. */
    private static String prefix(String mac) {
        String hex = mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
        return hex.length() < 6 ? hex : hex.substring(0, 6);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        String company = name.endsWith(".json") ? vendors.get(prefix(name.substring(0, name.length() - 5))) : null;
        String body = company == null ? "[]"
                : "[{\"company\":\"" + company.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}]";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

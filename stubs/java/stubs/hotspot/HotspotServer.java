// Stand-in for the hotspot server at NetworkEndPoint.API_URL, which cannot be had: it serves
// GET wifi?ids=&lat=&lng= and GET wifi/update?lat=&lng=&name=&password= in the ExpressResponse
// shape, keeping the shared hotspots in memory; a request without a name (ids, name) answers
// success 0 with a msg. Run it with `java stubs.hotspot.HotspotServer PORT`
// and start the app with -Dexpress.api.url=http://127.0.0.1:PORT/.
package stubs.hotspot;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HotspotServer {

    /**
     * A shared hotspot, with the fields that the app's Hotpot reads.
     */
    static final class Spot {
        String name;
        String password;
        double lat;
        double lng;
    }

    static final class Answer {
        int success;
        String msg;
        Object data;
    }

    private final Gson gson = new Gson();
    // Requests are handled one at a time on the server's own thread.
    private final Map<String, Spot> spots = new LinkedHashMap<>();
    private final HttpServer server;

    private HotspotServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/wifi", exchange -> answer(exchange, find(query(exchange))));
        server.createContext("/wifi/update", exchange -> answer(exchange, update(query(exchange))));
    }

    /**
     * Starts a server on 127.0.0.1 at the port (0: any free one).
     */
    public static HotspotServer start(int port) throws IOException {
        HotspotServer hotspotServer = new HotspotServer(port);
        hotspotServer.server.start();
        return hotspotServer;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Hotspot server on port " + start(Integer.parseInt(args[0])).getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private Answer find(Map<String, String> query) {
        if (!query.containsKey("ids")) {
            return failure("A search needs the names of the hotspots");
        }
        List<String> ids = Arrays.asList(query.get("ids").split(","));
        List<Spot> found = new ArrayList<>();
        for (Spot spot : spots.values()) {
            if (ids.contains(spot.name)) {
                found.add(spot);
            }
        }
        return success(found);
    }

    private Answer update(Map<String, String> query) {
        Spot spot = new Spot();
        spot.name = query.get("name");
        if (spot.name == null || spot.name.isEmpty()) {
            return failure("A hotspot needs a name");
        }
        spot.password = query.get("password");
        spot.lat = Double.parseDouble(query.getOrDefault("lat", "0"));
        spot.lng = Double.parseDouble(query.getOrDefault("lng", "0"));
        spots.put(spot.name, spot);
        return success(spot);
    }

    private static Answer success(Object data) {
        Answer answer = new Answer();
        answer.success = 1;
        answer.data = data;
        return answer;
    }

    private static Answer failure(String msg) {
        Answer answer = new Answer();
        answer.msg = msg;
        return answer;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                          parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private void answer(HttpExchange exchange, Answer answer) throws IOException {
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

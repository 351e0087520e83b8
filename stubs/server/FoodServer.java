/*
 * Stand-in for the app's recipe server, food.php on recipes.example and foodapp.example, which
 * can't be had here. Start it from the project folder with: java stubs/server/FoodServer.java
 * It listens on 127.0.0.1, https on port 443 (so it runs as root); the app reaches it through the
 * hosts file and trust store beside it (see the README). Users, pictures and ratings start from
 * data.txt beside it and then live in memory, changed by what the app posts.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FoodServer {
    static final String PATH = "/apps/foodku/";
    static final String PICTURES = "https://recipes.example" + PATH + "pics/";
    static final char[] PASSWORD = "stand-in".toCharArray();

    static class Picture {
        int id;
        int userId;
        String file;
        int views;
        /** Each device's rating of this picture, by device id. */
        Map<String, Double> ratings = new HashMap<>();

        double average() {
            return ratings.values().stream().mapToDouble(Double::doubleValue).average().orElse(0);
        }
    }

    final Path home;
    final Map<Integer, String> users = new LinkedHashMap<>();
    final Map<Integer, Picture> pictures = new LinkedHashMap<>();
    final Set<String> devices = new TreeSet<>();

    FoodServer(Path home) throws IOException {
        this.home = home;
        for (String line : Files.readAllLines(home.resolve("data.txt"))) {
            String[] f = line.split("\t");
            if (f[0].equals("user")) {
                users.put(Integer.parseInt(f[1]), f[2]);
            } else if (f[0].equals("picture")) {
                Picture p = new Picture();
                p.id = Integer.parseInt(f[1]);
                p.userId = Integer.parseInt(f[2]);
                p.file = f[3];
                p.views = Integer.parseInt(f[4]);
                pictures.put(p.id, p);
            } else if (f[0].equals("rating")) {
                pictures.get(Integer.parseInt(f[1])).ratings.put(f[2], Double.parseDouble(f[3]));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        FoodServer server = new FoodServer(Path.of(args.length > 0 ? args[0] : "stubs/server"));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(server.home.resolve("server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext(PATH, server::handle);
        https.start();
        System.out.println("recipe server stand-in listening on 127.0.0.1:443");
    }

    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        try {
            if (name.startsWith("pics/") && !name.contains("..")) {
                body = Files.readAllBytes(home.resolve(name));
                type = "image/png";
            } else if (name.equals("food.php")) {
                Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
                params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                synchronized (this) {
                    body = answer(params).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                throw new IllegalArgumentException("no such page");
            }
        } catch (IOException | RuntimeException e) {
            status = e instanceof IOException ? 404 : 400;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Parses a query or form body; empty pieces, such as the one after a trailing "&", are skipped. */
    static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null) return params;
        for (String piece : text.split("&")) {
            if (piece.isEmpty()) continue;
            int eq = piece.indexOf('=');
            String key = eq < 0 ? piece : piece.substring(0, eq);
            String value = eq < 0 ? "" : piece.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    String answer(Map<String, String> params) {
        String type = params.getOrDefault("type", "");
        switch (type) {
            case "":
                return items(pictures.values().stream().map(this::item).collect(Collectors.toList()));
            case "1":
                devices.add(required(params, "uuid"));
                return "registered";
            case "2": {
                Picture p = picture(params);
                p.views++;
                Double rate = p.ratings.get(required(params, "codeID"));
                return items(List.of("{\"id\":" + p.id + ",\"rate\":" + number(rate == null ? 0 : rate) + "}"));
            }
            case "3": {
                Picture p = picture(params);
                p.ratings.put(required(params, "codeID"), Double.parseDouble(required(params, "rate")));
                return items(List.of(item(p)));
            }
            case "4":
                return items(pictures.values().stream()
                        .sorted(Comparator.comparingDouble(Picture::average).reversed())
                        .limit(10).map(this::item).collect(Collectors.toList()));
            case "6": {
                Map<Integer, Double> stars = new HashMap<>();
                for (Integer id : users.keySet()) stars.put(id, 0.0);
                for (Picture p : pictures.values()) {
                    stars.merge(p.userId, p.ratings.values().stream().mapToDouble(Double::doubleValue).sum(), Double::sum);
                }
                List<String> items = new ArrayList<>();
                users.keySet().stream().sorted(Comparator.comparingDouble(stars::get).reversed()).forEach(id ->
                        items.add("{\"id\":" + id + ",\"user_name\":" + quote(users.get(id)) + ",\"stars\":" + number(stars.get(id)) + "}"));
                return items(items);
            }
            case "8": {
                int userId = Integer.parseInt(required(params, "userid"));
                return items(pictures.values().stream().filter(p -> p.userId == userId)
                        .map(this::item).collect(Collectors.toList()));
            }
            default:
                throw new IllegalArgumentException("unknown type " + type);
        }
    }

    Picture picture(Map<String, String> params) {
        Picture p = pictures.get(Integer.parseInt(required(params, "imageID")));
        if (p == null) throw new IllegalArgumentException("no picture " + params.get("imageID"));
        return p;
    }

    static String required(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("missing " + key);
        return value;
    }

    String item(Picture p) {
        return "{\"id\":" + p.id + ",\"url\":" + quote(PICTURES + p.file) + ",\"user_name\":" + quote(users.get(p.userId))
                + ",\"views\":" + p.views + ",\"rated\":" + number(p.average()) + ",\"sum\":" + p.ratings.size() + "}";
    }

    static String items(List<String> items) {
        return "{\"tracks\":{\"items\":[" + String.join(",", items) + "]}}";
    }

    static String number(double value) {
        return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}

/*
 * Stand-in for the Apps Script server the app downloads its dictionary from: a small local HTTP
 * server for the two ScriptService paths, answering from a data file of drugs
 * ({"version": n, "update_date": "...", "drugs": [Drug JSON, ...]}).
 * - YOUR_NOTICES_SCRIPT_ID/exec: SYSTEM_PROPERTIES, with DICTIONARY (listed first) and
 *   SYSTEM_PROPERTIES at the data file's version;
 * - YOUR_CONFIG_SCRIPT_ID/exec: DATA, each drug's id, name and trade names, and its JSON in
 *   URL-safe Base64.
 * A wrong token is refused (403); a data file that can't be read is a server error (500).
 * The app is pointed at it through the system property saykyan.api.base_url (see baseUrl()).
 */
package appsscript;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.function.Function;

public final class ScriptServer implements Closeable {
    public static final String TOKEN = "cmkk";

    private final HttpServer server;
    private final File dataFile;

    public ScriptServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/YOUR_NOTICES_SCRIPT_ID/exec", exchange -> answer(exchange, ScriptServer::systemProperties));
        server.createContext("/YOUR_CONFIG_SCRIPT_ID/exec", exchange -> answer(exchange, ScriptServer::drugList));
        server.start();
    }

    /** The base URL to give the app. */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static JsonObject property(String name, JsonObject data) {
        JsonObject property = new JsonObject();
        property.addProperty("SYSTEM_PROPERTY", name);
        property.add("VALUE", data.get("version"));
        property.add("UPDATE_DATE", data.get("update_date"));
        property.addProperty("FORCE_UPDATE", false);
        return property;
    }

    private static JsonObject systemProperties(JsonObject data) {
        JsonArray properties = new JsonArray();
        properties.add(property("DICTIONARY", data));
        properties.add(property("SYSTEM_PROPERTIES", data));
        JsonObject response = new JsonObject();
        response.add("SYSTEM_PROPERTIES", properties);
        return response;
    }

    private static JsonObject drugList(JsonObject data) {
        JsonArray drugs = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("drugs")) {
            JsonObject drug = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", drug.get("id"));
            row.add("name", drug.get("name"));
            row.add("trade_names", drug.get("trade_names"));
            row.addProperty("data", Base64.getUrlEncoder()
                    .encodeToString(drug.toString().getBytes(StandardCharsets.UTF_8)));
            drugs.add(row);
        }
        JsonObject response = new JsonObject();
        response.add("DATA", drugs);
        return response;
    }

    private void answer(HttpExchange exchange, Function<JsonObject, JsonObject> body) throws IOException {
        int status;
        String text;
        String query = exchange.getRequestURI().getQuery();
        if (!("token=" + TOKEN).equals(query)) {
            status = 403;
            text = "{\"error\":\"invalid token\"}";
        } else {
            try {
                JsonObject data = new JsonParser().parse(
                        new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                text = body.apply(data).toString();
                status = 200;
            } catch (IOException | RuntimeException e) {
                status = 500;
                text = "{\"error\":\"" + e.getClass().getSimpleName() + "\"}";
            }
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

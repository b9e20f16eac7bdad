/*
 * Stand-in for the app's backend server: answers EndPointInterface over loopback HTTP from
 * stubs/data.json, checking the login and app version and totalling the cart.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class BackendServer {
    /** Read from stubs/data.json; a change shows in the next answer. */
    public final JsonObject data;
    private final HttpServer server;

    public BackendServer() throws IOException {
        try (FileReader reader = new FileReader("stubs/data.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/Shopping/GetShoppingMenu", exchange -> answer(exchange, false));
        server.createContext("/Shopping/GetCartDetail", exchange -> answer(exchange, true));
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean cart) throws IOException {
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).getAsJsonObject();
        boolean loggedIn = true;
        for (String key : data.getAsJsonObject("login").keySet())
            loggedIn &= data.getAsJsonObject("login").get(key).equals(request.get(key));
        boolean versionValid = data.get("version").equals(request.get("version"));
        boolean success = loggedIn && versionValid;
        JsonObject body = new JsonObject();
        body.addProperty("statuscode", success ? 1 : 0);
        body.addProperty("msg", !loggedIn ? "Session expired." : versionValid ? "Success" : "Update the app.");
        body.addProperty("isVersionValid", versionValid);
        if (success && !cart)
            body.add("getShoppingMenu", data.get("menu"));
        else if (success) {
            int quantity = 0;
            double cost = 0, discount = 0;
            for (JsonElement line : data.getAsJsonArray("cart")) {
                int lineQuantity = line.getAsJsonObject().get("quantity").getAsInt();
                double price = line.getAsJsonObject().get("price").getAsDouble();
                quantity += lineQuantity;
                cost += lineQuantity * price;
                discount += lineQuantity * (line.getAsJsonObject().get("mrp").getAsDouble() - price);
            }
            body.add("cartDetail", data.get("cart"));
            body.addProperty("quantity", quantity);
            body.addProperty("totalCost", cost);
            body.addProperty("totalDiscount", discount);
            body.addProperty("shippingCharge", cost >= data.get("freeShippingAbove").getAsDouble() ? 0 : data.get("shippingCharge").getAsDouble());
        }
        byte[] bytes = body.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

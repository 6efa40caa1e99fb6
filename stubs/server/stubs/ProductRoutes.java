// Stand-in for the store platform backend's product endpoints: products, reviews, restock notifications, bids.
package stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The product page's endpoints of the stub backend, from stubs/data/product-*.json: a product by id or
 * handle (with stock and, when asked, metafields), products by ids or handles, a product's reviews with
 * their average, restock notifications (add, remove, remove all; kept per device token while the
 * server runs) and an auction's highest bid. Its products are answered at their highest bid, as
 * every area answers them (BasketRoutes.withBids).
 */
public final class ProductRoutes implements Routes {

    /** Restock notifications the app registered, as "token|productId|variationId". */
    private static final Set<String> RESTOCK = ConcurrentHashMap.newKeySet();

    /** The restock notifications registered so far, as "token|productId|variationId". */
    public static Set<String> restockNotifications() {
        return Set.copyOf(RESTOCK);
    }

    @Override
    public Answer answer(StubBackend backend, String method, String path, Map<String, String> query, String body) throws IOException {
        if (method.equals("GET") && path.equals("shopify/product")) {
            JsonObject product = find(backend, query.getOrDefault("id", ""), query.getOrDefault("handle", ""));
            if (product == null) return null; // another area's product, or none (the backend answers 404)
            if (!"true".equals(query.get("metafields"))) product = without(product, "metafields");
            return Answer.ok(withBids(backend, product).toString());
        }
        if (method.equals("GET") && path.equals("shopify/products") && (query.containsKey("ids") || query.containsKey("handles"))) {
            boolean byId = query.containsKey("ids");
            List<JsonElement> out = new ArrayList<>();
            for (String key : Arrays.asList(query.get(byId ? "ids" : "handles").split(","))) {
                JsonObject product = byId ? find(backend, key.trim(), "") : find(backend, "", key.trim());
                if (product == null) return null; // not all of this area's products: another area's data answers
                out.add(withBids(backend, product));
            }
            return Answer.ok(new JsonArray(out).toString());
        }
        if (method.equals("GET") && path.equals("judgeme/reviews")) {
            return Answer.ok(reviews(backend, query.getOrDefault("productHandle", "")));
        }
        if (method.equals("POST") && (path.endsWith("restock-notification") || path.endsWith("restock-notifications"))) {
            return restock(backend, path, (JsonObject) Json.Default.parseToJsonElement(body));
        }
        if (method.equals("GET") && path.equals("auction/auctionBid/highest")) {
            JsonObject highest = null;
            JsonElement bids = data(backend, "product-bids.json").get(query.getOrDefault("productId", ""));
            if (bids == null) return null; // another area's auction
            if (bids != null) {
                for (JsonElement bid : (JsonArray) bids) {
                    if (highest == null || amount(bid) > amount(highest)) highest = (JsonObject) bid;
                }
            }
            return highest == null ? new Answer(404, "{\"error\":\"no bids\"}") : Answer.ok(highest.toString());
        }
        return null;
    }

    /** The product whose id (when given) or handle (the url without "/products/") matches; null if none. */
    private static JsonObject find(StubBackend backend, String id, String handle) throws IOException {
        for (JsonElement element : (JsonArray) Json.Default.parseToJsonElement(backend.read("product-products.json"))) {
            JsonObject product = (JsonObject) element;
            if (!id.isEmpty() && id.equals(text(product, "id"))) return product;
            if (id.isEmpty() && !handle.isEmpty() && handle.equals(text(product, "productUrl").replace("/products/", ""))) return product;
        }
        return null;
    }

    /** The product's reviews, with their count and average rating; none for an unknown handle. */
    private static String reviews(StubBackend backend, String handle) throws IOException {
        JsonElement list = data(backend, "product-reviews.json").get(handle);
        List<JsonElement> reviews = list == null ? List.of() : (JsonArray) list;
        double total = 0;
        for (JsonElement review : reviews) total += Double.parseDouble(text((JsonObject) review, "rating"));
        Map<String, JsonElement> out = new LinkedHashMap<>();
        out.put("averageRating", JsonElementKt.JsonPrimitive(reviews.isEmpty() ? 0.0 : total / reviews.size()));
        out.put("totalReviews", JsonElementKt.JsonPrimitive(reviews.size()));
        out.put("reviews", new JsonArray(reviews));
        return new JsonObject(out).toString();
    }

    /** Adds or removes the device's notification for a sold-out variation of a known product. */
    private static Answer restock(StubBackend backend, String path, JsonObject request) throws IOException {
        String token = text(request, "fcmToken"), productId = text(request, "productId"), variationId = text(request, "variationId");
        JsonObject product = find(backend, productId, "");
        if (token.isEmpty() || product == null) return new Answer(400, "{\"error\":\"unknown token or product\"}");
        if (path.equals("shopify/remove-all-restock-notifications")) {
            RESTOCK.removeIf(key -> key.startsWith(token + "|" + productId + "|"));
            return Answer.ok("{}");
        }
        JsonObject variation = null;
        for (JsonElement element : (JsonArray) product.get("variations")) {
            if (variationId.equals(text((JsonObject) element, "variationId"))) variation = (JsonObject) element;
        }
        if (variation == null) return new Answer(400, "{\"error\":\"no such variation\"}");
        String key = token + "|" + productId + "|" + variationId;
        if (path.equals("shopify/remove-restock-notification")) {
            RESTOCK.remove(key);
        } else if (path.equals("shopify/restock-notification")) {
            if (!text(variation, "quantity").isEmpty() && Integer.parseInt(text(variation, "quantity")) > 0) {
                return new Answer(400, "{\"error\":\"variation in stock\"}");
            }
            RESTOCK.add(key);
        } else {
            return null;
        }
        return Answer.ok("{}");
    }

    /** The product at its highest bid when it is a public auction (the rule of BasketRoutes.withBids). */
    private static JsonObject withBids(StubBackend backend, JsonObject product) throws IOException {
        try {
            return (JsonObject) Json.Default.parseToJsonElement(BasketRoutes.withBids(backend, new JSONObject(product.toString())).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JsonObject data(StubBackend backend, String name) throws IOException {
        return (JsonObject) Json.Default.parseToJsonElement(backend.read(name));
    }

    private static JsonObject without(JsonObject object, String key) {
        Map<String, JsonElement> copy = new LinkedHashMap<>(object);
        copy.remove(key);
        return new JsonObject(copy);
    }

    private static double amount(JsonElement bid) {
        return Double.parseDouble(text((JsonObject) bid, "bidAmount"));
    }

    /** A field's value as text; empty when absent or null. */
    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (!(value instanceof JsonPrimitive)) return "";
        String content = ((JsonPrimitive) value).getContent();
        return content == null || value == kotlinx.serialization.json.JsonNull.INSTANCE ? "" : content;
    }
}

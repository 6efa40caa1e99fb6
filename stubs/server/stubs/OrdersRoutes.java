// Stand-in for the store platform backend's order endpoints: a customer's orders and the products from them.
package stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The orders' endpoints of the stub backend, computed from stubs/data/orders-orders.json: a
 * customer's orders by email, newest first (shopify/orders), and the products the customer bought
 * that carry a tag (shopify/products-from-orders), each product once, its variations' quantities
 * summed over the orders.
 */
public final class OrdersRoutes implements Routes {

    @Override
    public Answer answer(StubBackend backend, String method, String path, Map<String, String> query, String body)
            throws IOException {
        if (!method.equals("GET")) return null;
        if (!path.equals("shopify/orders") && !path.equals("shopify/products-from-orders")) return null;
        String email = query.getOrDefault("email", "");
        if (email.isBlank()) return new Answer(400, "{\"error\":\"email is required\"}");
        try {
            List<JSONObject> orders = orders(backend, email);
            if (path.equals("shopify/orders")) {
                JSONArray out = new JSONArray();
                for (JSONObject order : orders) {
                    JSONObject copy = new JSONObject(order.toString());
                    copy.remove("email");
                    out.put(copy);
                }
                return Answer.ok(out.toString());
            }
            return Answer.ok(productsFromOrders(orders, query.getOrDefault("filterTag", "")).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The orders of the customer with this email (case aside), newest first. */
    private static List<JSONObject> orders(StubBackend backend, String email) throws IOException, JSONException {
        JSONArray all = new JSONObject(backend.read("orders-orders.json")).getJSONArray("orders");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject order = all.getJSONObject(i);
            if (order.optString("email").equalsIgnoreCase(email)) out.add(order);
        }
        out.sort(Comparator.comparing((JSONObject o) -> o.optString("createdAt")).reversed());
        return out;
    }

    /**
     * The purchased products of these orders whose tags hold the tag, in the order first bought
     * (oldest order first); a product bought in several orders comes once, each variation's
     * quantity the sum of what the orders bought of it.
     */
    private static JSONArray productsFromOrders(List<JSONObject> newestFirst, String tag) throws JSONException {
        Map<String, JSONObject> products = new LinkedHashMap<>();
        Map<String, Map<String, JSONObject>> variations = new LinkedHashMap<>();
        for (int o = newestFirst.size() - 1; o >= 0; o--) {
            JSONArray bought = newestFirst.get(o).optJSONArray("purchasedProducts");
            for (int p = 0; bought != null && p < bought.length(); p++) {
                JSONObject product = bought.getJSONObject(p);
                if (!Arrays.asList(product.optString("tags").split(",\\s*")).contains(tag)) continue;
                String id = product.getString("id");
                products.putIfAbsent(id, product);
                Map<String, JSONObject> byId = variations.computeIfAbsent(id, k -> new LinkedHashMap<>());
                JSONArray vs = product.optJSONArray("variations");
                for (int v = 0; vs != null && v < vs.length(); v++) {
                    JSONObject variation = vs.getJSONObject(v);
                    JSONObject sum = byId.get(variation.getString("variationId"));
                    if (sum == null) {
                        byId.put(variation.getString("variationId"), new JSONObject(variation.toString()));
                    } else {
                        sum.put("quantity", sum.optInt("quantity") + variation.optInt("quantity"));
                    }
                }
            }
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONObject> entry : products.entrySet()) {
            JSONObject product = new JSONObject(entry.getValue().toString());
            product.put("variations", new JSONArray(variations.get(entry.getKey()).values()));
            out.put(product);
        }
        return out;
    }
}

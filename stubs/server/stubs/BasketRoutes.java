// Stand-in for the store platform backend's checkout, order and auction endpoints (the basket area).
package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The basket area's endpoints of the stub backend (stand-in for the store platform's checkout,
 * order and auction services): checkouts created from a basket with stock checks and totals,
 * fetched until their web page is paid, checkout summaries with shipping rates and tax, orders
 * paid with a card token or with the customer's credit, and auction bids. Prices, stock, shipping
 * and credit come from stubs/data/basket-*.json; checkouts, orders and bids are kept in memory
 * until {@link #clear()}.
 */
public final class BasketRoutes implements Routes {

    /** Checkouts by id, as JSON objects (id, webUrl, completedAt, total, basket, customer). */
    static final Map<String, JSONObject> CHECKOUTS = new ConcurrentHashMap<>();

    /** Orders placed, in order (id, kind, total, basket, customer email). */
    static final List<JSONObject> ORDERS = new CopyOnWriteArrayList<>();

    /** Bids placed since the last clear, on top of basket-bids.json. */
    static final List<JSONObject> BIDS = new CopyOnWriteArrayList<>();

    /** Credit spent since the last clear, by customer email. */
    static final Map<String, BigDecimal> CREDIT_SPENT = new ConcurrentHashMap<>();

    /** Forgets every checkout, order, bid and credit spent. */
    public static void clear() {
        CHECKOUTS.clear();
        ORDERS.clear();
        BIDS.clear();
        CREDIT_SPENT.clear();
    }

    /** How many checkouts were created since the last clear. */
    public static int checkouts() {
        return CHECKOUTS.size();
    }

    /** The orders placed so far, as JSON text, oldest first. */
    public static List<String> orders() {
        List<String> out = new ArrayList<>();
        for (JSONObject order : ORDERS) out.add(order.toString());
        return out;
    }

    /** The bids placed so far, as JSON text, oldest first. */
    public static List<String> bids() {
        List<String> out = new ArrayList<>();
        for (JSONObject bid : BIDS) out.add(bid.toString());
        return out;
    }

    @Override
    public Answer answer(StubBackend backend, String method, String path, Map<String, String> query, String body) throws IOException {
        try {
            if (method.equals("GET") && path.equals("shopify/products")) return products(backend, query);
            if (method.equals("GET") && path.equals("shopify/product")) return product(backend, query);
            if (method.equals("POST") && path.equals("shopify/checkout")) return createCheckout(backend, new JSONObject(body), backend.baseUrl());
            if (method.equals("GET") && path.equals("shopify/checkout")) return checkout(query.get("id"));
            if (method.equals("POST") && path.startsWith("checkouts/") && path.endsWith("/pay")) return payCheckout(path.substring(10, path.length() - 4));
            if (method.equals("POST") && path.equals("shopify/checkout-summary")) return summary(backend, new JSONObject(body));
            if (method.equals("GET") && path.equals("shopify/shipping-rate-tax")) return shippingRateTax(backend, query.get("countryCode"), query.get("total"));
            if (method.equals("POST") && path.equals("shopify/order")) return order(backend, new JSONObject(body));
            if (method.equals("POST") && path.equals("shopify/order-with-credit")) return orderWithCredit(backend, new JSONObject(body));
            if (method.equals("GET") && path.equals("auction/auctionBid/highest")) return highestBid(backend, query.get("productId"));
            if (method.equals("POST") && path.equals("auction/auctionBid")) return placeBid(backend, new JSONObject(body));
            return null;
        } catch (JSONException e) {
            return new Answer(400, "{\"error\":\"bad request: " + e.getMessage().replace("\"", "'") + "\"}");
        }
    }

    // ---- products -----------------------------------------------------------------------------

    /** The products of basket-products.json. */
    private static JSONArray products(StubBackend backend) throws IOException, JSONException {
        return new JSONArray(backend.read("basket-products.json"));
    }

    /** A product's handle: its url less "/products/". */
    private static String handle(JSONObject product) {
        return product.optString("productUrl").replace("/products/", "");
    }

    /**
     * The products whose id or handle the comma-separated ids/handles name, in the order named;
     * null (another area answers) unless every name is one of basket-products.json's.
     */
    private static Answer products(StubBackend backend, Map<String, String> query) throws IOException, JSONException {
        String names = query.containsKey("ids") ? query.get("ids") : query.get("handles");
        if (names == null || names.isEmpty()) return null;
        JSONArray all = products(backend);
        JSONArray out = new JSONArray();
        for (String name : names.split(",")) {
            JSONObject found = null;
            for (int i = 0; i < all.length(); i++) {
                JSONObject product = all.getJSONObject(i);
                if (product.getString("id").equals(name) || handle(product).equals(name)) found = product;
            }
            if (found == null) return null;
            out.put(withBids(backend, new JSONObject(found.toString())));
        }
        return Answer.ok(out.toString());
    }

    /** The product of basket-products.json with the id (when given) or handle; null (another area answers) if none. */
    private static Answer product(StubBackend backend, Map<String, String> query) throws IOException, JSONException {
        String id = query.getOrDefault("id", ""), handle = query.getOrDefault("handle", "");
        JSONArray all = products(backend);
        for (int i = 0; i < all.length(); i++) {
            JSONObject product = all.getJSONObject(i);
            if (id.isEmpty() ? handle(product).equals(handle) : product.getString("id").equals(id)) {
                return Answer.ok(withBids(backend, new JSONObject(product.toString())).toString());
            }
        }
        return null;
    }

    /**
     * A public auction's product as bidders see it: its first variation's price is the highest bid
     * so far (the app reads the current bid there). Every area answers its products through this
     * rule, so a product shows its highest bid wherever it is answered.
     */
    static JSONObject withBids(StubBackend backend, JSONObject product) throws IOException, JSONException {
        JSONArray variations = product.optJSONArray("variations");
        if (!product.optString("tags").contains("public_auction") || variations == null || variations.length() == 0) return product;
        JSONObject best = highest(bidsOn(backend, product.getString("id")));
        JSONObject first = variations.getJSONObject(0);
        if (best != null && new BigDecimal(best.getString("bidAmount")).compareTo(new BigDecimal(first.getString("price"))) > 0) {
            first.put("price", new BigDecimal(best.getString("bidAmount")).doubleValue());
        }
        return product;
    }

    /** The variation with the given id of the product with the given id; null when there's none. */
    private static JSONObject variation(JSONArray products, String productId, String variationId) throws JSONException {
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            if (!product.getString("id").equals(productId)) continue;
            JSONArray variations = product.optJSONArray("variations");
            for (int j = 0; variations != null && j < variations.length(); j++) {
                if (variations.getJSONObject(j).getString("variationId").equals(variationId)) return variations.getJSONObject(j);
            }
        }
        return null;
    }

    /**
     * The basket's user errors: an InvalidBasket error for each line whose variation is unknown,
     * sold out or short of the quantity asked.
     */
    private static JSONArray stockErrors(JSONArray products, JSONArray basket) throws JSONException {
        JSONArray errors = new JSONArray();
        for (int i = 0; i < basket.length(); i++) {
            JSONObject line = basket.getJSONObject(i);
            JSONObject variation = variation(products, line.getString("productId"), line.getString("variationId"));
            if (variation == null || variation.optInt("quantity") < line.getInt("quantity")) {
                errors.put(new JSONObject().put("userErrorType", "InvalidBasket")
                        .put("invalidBasketItemProductId", line.getString("productId"))
                        .put("invalidBasketItemVariationId", line.getString("variationId")));
            }
        }
        return errors;
    }

    /** The basket's subtotal from the store's prices (not the prices the request claims). */
    private static BigDecimal subtotal(JSONArray products, JSONArray basket) throws JSONException {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < basket.length(); i++) {
            JSONObject line = basket.getJSONObject(i);
            JSONObject variation = variation(products, line.getString("productId"), line.getString("variationId"));
            total = total.add(new BigDecimal(variation.getString("price")).multiply(BigDecimal.valueOf(line.getInt("quantity"))));
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    // ---- checkouts ----------------------------------------------------------------------------

    private static Answer createCheckout(StubBackend backend, JSONObject request, String baseUrl) throws IOException, JSONException {
        JSONArray basket = request.optJSONArray("basket");
        if (basket == null || basket.length() == 0) return Answer.ok(userErrors(new JSONObject().put("userErrorType", "EmptyBasket")));
        JSONArray products = products(backend);
        JSONArray errors = stockErrors(products, basket);
        JSONObject customer = request.optJSONObject("customer");
        if (customer != null && !customer.optString("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put(new JSONObject().put("userErrorType", "Email"));
        }
        if (errors.length() > 0) return Answer.ok(new JSONObject().put("userErrors", errors).toString());
        String id = UUID.randomUUID().toString();
        JSONObject checkout = new JSONObject().put("id", id).put("webUrl", baseUrl + "checkouts/" + id)
                .put("total", subtotal(products, basket).toPlainString()).put("basket", basket)
                .put("customer", customer == null ? JSONObject.NULL : customer);
        CHECKOUTS.put(id, checkout);
        return Answer.ok(new JSONObject().put("success", view(checkout)).put("userErrors", new JSONArray()).toString());
    }

    /** The checkout as the app reads it: id, web page and completion time. */
    private static JSONObject view(JSONObject checkout) throws JSONException {
        return new JSONObject().put("id", checkout.getString("id")).put("webUrl", checkout.getString("webUrl"))
                .put("completedAt", checkout.opt("completedAt") == null ? JSONObject.NULL : checkout.get("completedAt"));
    }

    private static Answer checkout(String id) throws JSONException {
        JSONObject checkout = id == null ? null : CHECKOUTS.get(id);
        if (checkout == null) return new Answer(404, "{\"error\":\"no such checkout\"}");
        return Answer.ok(view(checkout).toString());
    }

    /** The checkout's web page paid: the checkout is completed once and becomes an order. */
    private static Answer payCheckout(String id) throws JSONException {
        JSONObject checkout = CHECKOUTS.get(id);
        if (checkout == null) return new Answer(404, "{\"error\":\"no such checkout\"}");
        synchronized (checkout) {
            if (checkout.opt("completedAt") != null) return new Answer(409, "{\"error\":\"checkout already completed\"}");
            checkout.put("completedAt", Instant.now().toString());
        }
        JSONObject customer = checkout.optJSONObject("customer");
        record("web", checkout.getString("total"), checkout.getJSONArray("basket"), customer == null ? "" : customer.optString("email"));
        return Answer.ok(view(checkout).toString());
    }

    // ---- shipping, tax and summaries ------------------------------------------------------------

    /** basket-shipping.json's entry for the country: its tax rate and shipping rates; null if it ships there not. */
    private static JSONObject shipping(StubBackend backend, String countryCode) throws IOException, JSONException {
        JSONObject countries = new JSONObject(backend.read("basket-shipping.json")).getJSONObject("countries");
        return countryCode == null ? null : countries.optJSONObject(countryCode);
    }

    /** A shipping rate's price: free at or above its freeOver subtotal. */
    private static BigDecimal ratePrice(JSONObject rate, BigDecimal subtotal) throws JSONException {
        if (rate.has("freeOver") && subtotal.compareTo(new BigDecimal(rate.getString("freeOver"))) >= 0) return BigDecimal.ZERO.setScale(2);
        return new BigDecimal(rate.getString("price")).setScale(2, RoundingMode.HALF_UP);
    }

    /** Tax on an amount at the country's rate (prices exclude tax), to the penny. */
    private static BigDecimal tax(JSONObject country, BigDecimal amount) throws JSONException {
        return amount.multiply(new BigDecimal(country.getString("taxRate"))).setScale(2, RoundingMode.HALF_UP);
    }

    private static Answer summary(StubBackend backend, JSONObject request) throws IOException, JSONException {
        JSONArray basket = request.getJSONArray("basket");
        JSONArray products = products(backend);
        JSONArray errors = stockErrors(products, basket);
        JSONObject address = request.optJSONObject("shippingAddress");
        JSONObject country = shipping(backend, address == null ? null : address.optString("country"));
        if (country == null) errors.put(new JSONObject().put("userErrorType", "AddressCountry"));
        if (errors.length() > 0) return Answer.ok(new JSONObject().put("userErrors", errors).toString());
        BigDecimal subtotal = subtotal(products, basket);
        BigDecimal tax = tax(country, subtotal);
        JSONArray rates = new JSONArray();
        JSONArray configured = country.getJSONArray("rates");
        for (int i = 0; i < configured.length(); i++) {
            JSONObject rate = configured.getJSONObject(i);
            BigDecimal price = ratePrice(rate, subtotal);
            rates.put(new JSONObject().put("id", rate.getString("id")).put("title", rate.getString("title"))
                    .put("price", price.toPlainString()).put("checkoutSubtotal", subtotal.toPlainString())
                    .put("checkoutTotal", subtotal.add(tax).add(price).toPlainString()));
        }
        BigDecimal firstRate = rates.length() == 0 ? BigDecimal.ZERO : new BigDecimal(rates.getJSONObject(0).getString("price"));
        JSONObject summary = new JSONObject().put("shippingRates", rates).put("subtotal", subtotal.toPlainString())
                .put("tax", tax.toPlainString()).put("total", subtotal.add(tax).add(firstRate).toPlainString());
        return Answer.ok(new JSONObject().put("checkoutSummary", summary).put("userErrors", new JSONArray()).toString());
    }

    /** Shipping plus tax for a basket total sent to a country: the first rate and tax on total and rate. */
    private static Answer shippingRateTax(StubBackend backend, String countryCode, String total) throws IOException, JSONException {
        JSONObject country = shipping(backend, countryCode);
        if (country == null || total == null) return new Answer(404, "{\"error\":\"no shipping to " + countryCode + "\"}");
        BigDecimal subtotal = new BigDecimal(total);
        BigDecimal rate = ratePrice(country.getJSONArray("rates").getJSONObject(0), subtotal);
        return Answer.ok(new JSONObject().put("amount", rate.add(tax(country, subtotal.add(rate))).toPlainString()).toString());
    }

    // ---- orders -------------------------------------------------------------------------------

    private static void record(String kind, String total, JSONArray basket, String email) throws JSONException {
        ORDERS.add(new JSONObject().put("id", "order-" + (ORDERS.size() + 1)).put("kind", kind).put("total", total)
                .put("basket", basket).put("email", email));
    }

    private static String userErrors(JSONObject error) throws JSONException {
        return new JSONObject().put("userErrors", new JSONArray().put(error)).toString();
    }

    /**
     * An order paid with a card gateway's token for the total the app showed: refused (422) without a
     * token, for a basket out of stock, or when the total differs from the basket's subtotal plus
     * shipping and tax to the shipping country.
     */
    private static Answer order(StubBackend backend, JSONObject request) throws IOException, JSONException {
        String token = request.optString("token");
        JSONArray basket = request.getJSONArray("basket");
        JSONArray products = products(backend);
        if (token.isEmpty()) return new Answer(422, "{\"error\":\"no payment token\"}");
        if (stockErrors(products, basket).length() > 0) return new Answer(422, "{\"error\":\"basket out of stock\"}");
        JSONObject customer = request.optJSONObject("customer");
        String countryCode = customer == null ? null : customer.getJSONObject("shippingAddress").optString("country");
        JSONObject country = shipping(backend, countryCode);
        if (country == null) return new Answer(422, "{\"error\":\"no shipping to " + countryCode + "\"}");
        BigDecimal subtotal = subtotal(products, basket);
        BigDecimal rate = ratePrice(country.getJSONArray("rates").getJSONObject(0), subtotal);
        BigDecimal expected = subtotal.add(rate).add(tax(country, subtotal.add(rate)));
        if (expected.compareTo(BigDecimal.valueOf(request.optDouble("total", -1))) != 0) {
            return new Answer(422, "{\"error\":\"total " + request.opt("total") + " is not " + expected + "\"}");
        }
        record("card", expected.toPlainString(), basket, customer.optString("email"));
        return Answer.ok(new JSONObject().put("createdAt", Instant.now().toString()).put("status", "paid")
                .put("webUrl", "").put("total", expected.toPlainString()).put("products", new JSONArray())
                .put("isVennOrder", true).toString());
    }

    /**
     * An order paid with the customer's store credit (basket-credit.json, less what earlier orders
     * spent), shipped at the chosen rate: InsufficientCredit when the total is more than is left.
     */
    private static Answer orderWithCredit(StubBackend backend, JSONObject request) throws IOException, JSONException {
        JSONArray basket = request.getJSONArray("basket");
        JSONArray products = products(backend);
        JSONArray errors = stockErrors(products, basket);
        if (errors.length() > 0) return Answer.ok(new JSONObject().put("userErrors", errors).toString());
        JSONObject customer = request.getJSONObject("customer");
        String email = customer.getString("email");
        JSONObject country = shipping(backend, customer.getJSONObject("shippingAddress").optString("country"));
        if (country == null) return Answer.ok(userErrors(new JSONObject().put("userErrorType", "AddressCountry")));
        BigDecimal subtotal = subtotal(products, basket);
        JSONObject chosen = request.optJSONObject("shipping-rate");
        BigDecimal rate = null;
        JSONArray rates = country.getJSONArray("rates");
        for (int i = 0; i < rates.length(); i++) {
            if (chosen != null && rates.getJSONObject(i).getString("id").equals(chosen.optString("id"))) rate = ratePrice(rates.getJSONObject(i), subtotal);
        }
        if (rate == null) return Answer.ok(userErrors(new JSONObject().put("userErrorType", "ShippingRate")));
        BigDecimal total = subtotal.add(tax(country, subtotal)).add(rate);
        JSONObject credit = new JSONObject(backend.read("basket-credit.json")).getJSONObject("credit");
        BigDecimal left = new BigDecimal(credit.optString(email, "0")).subtract(CREDIT_SPENT.getOrDefault(email, BigDecimal.ZERO));
        if (left.compareTo(total) < 0) return Answer.ok(userErrors(new JSONObject().put("userErrorType", "InsufficientCredit")));
        CREDIT_SPENT.merge(email, total, BigDecimal::add);
        record("credit", total.toPlainString(), basket, email);
        String id = ORDERS.get(ORDERS.size() - 1).getString("id");
        return Answer.ok(new JSONObject().put("success", new JSONObject().put("id", id).put("webUrl", ""))
                .put("userErrors", new JSONArray()).toString());
    }

    // ---- auction bids -------------------------------------------------------------------------

    /** The product's public bids: basket-bids.json's and those placed since (private bids are seen by no other bidder). */
    private static List<JSONObject> bidsOn(StubBackend backend, String productId) throws IOException, JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray stored = new JSONArray(backend.read("basket-bids.json"));
        for (int i = 0; i < stored.length(); i++) {
            if (stored.getJSONObject(i).getString("productId").equals(productId)) out.add(stored.getJSONObject(i));
        }
        for (JSONObject bid : BIDS) if (bid.getString("productId").equals(productId) && bid.getString("bidType").equals("public_auction")) out.add(bid);
        return out;
    }

    private static JSONObject highest(List<JSONObject> bids) throws JSONException {
        JSONObject best = null;
        for (JSONObject bid : bids) {
            if (best == null || new BigDecimal(bid.getString("bidAmount")).compareTo(new BigDecimal(best.getString("bidAmount"))) > 0) best = bid;
        }
        return best;
    }

    /** A public auction's current bid: its first variation's price with the bids placed; null if no such auction. */
    private static BigDecimal currentBid(StubBackend backend, String productId) throws IOException, JSONException {
        JSONArray all = products(backend);
        for (int i = 0; i < all.length(); i++) {
            JSONObject product = all.getJSONObject(i);
            if (!product.getString("id").equals(productId) || !product.optString("tags").contains("public_auction")) continue;
            JSONArray variations = withBids(backend, new JSONObject(product.toString())).optJSONArray("variations");
            return variations == null || variations.length() == 0 ? null : new BigDecimal(variations.getJSONObject(0).getString("price"));
        }
        return null;
    }

    private static Answer highestBid(StubBackend backend, String productId) throws IOException, JSONException {
        JSONObject best = highest(bidsOn(backend, productId == null ? "" : productId));
        if (best == null) return Answer.ok(new JSONObject().put("productId", productId).put("bidAmount", "0").toString());
        return Answer.ok(best.toString());
    }

    /**
     * A bid on a public auction must exceed the highest bid so far (409 otherwise); a private
     * auction's bid is kept with its per-variation lines (the request's basket: variation, quantity)
     * and seen by no other bidder.
     */
    private static Answer placeBid(StubBackend backend, JSONObject request) throws IOException, JSONException {
        String productId = request.getString("productId");
        BigDecimal amount = BigDecimal.valueOf(request.getDouble("bidAmount")).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) return new Answer(422, "{\"error\":\"a bid must be above zero\"}");
        if (request.optString("bidType").equals("public_auction")) {
            BigDecimal highest = currentBid(backend, productId);
            if (highest == null) return new Answer(404, "{\"error\":\"no public auction " + productId + "\"}");
            if (amount.compareTo(highest) <= 0) {
                return new Answer(409, "{\"error\":\"bid must exceed the highest bid of " + highest + "\"}");
            }
        }
        if (request.optString("bidType").equals("private_auction")) {
            JSONArray lines = request.optJSONArray("basket");
            if (lines == null || lines.length() == 0) return new Answer(422, "{\"error\":\"a private bid names its variations\"}");
            for (int i = 0; i < lines.length(); i++) {
                if (!lines.getJSONObject(i).optString("productId").equals(productId)) return new Answer(422, "{\"error\":\"a line of another product\"}");
            }
            if (stockErrors(products(backend), lines).length() > 0) return new Answer(422, "{\"error\":\"more than the variation's stock\"}");
        }
        BIDS.add(new JSONObject().put("id", "bid-" + (BIDS.size() + 1)).put("createdAt", Instant.now().toString())
                .put("productId", productId).put("productVariationId", request.optString("productVariationId"))
                .put("bidAmount", amount.toPlainString()).put("bidQuantity", request.optInt("quantity"))
                .put("bidType", request.optString("bidType")).put("intendedPaymentType", request.optString("intendedPaymentType"))
                .put("status", "open").put("basket", request.optJSONArray("basket") == null ? new JSONArray() : request.getJSONArray("basket")));
        return Answer.ok("{}");
    }
}

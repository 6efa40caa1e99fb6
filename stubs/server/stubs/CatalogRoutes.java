// Stand-in for the store platform backend's catalog endpoints and the recommendations GraphQL API.
package stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The catalog's endpoints of the stub backend, computed from stubs/data/catalog-*.json: categories
 * by ids (paged) or handle, a category's products by page, cursor or (the store's own catalog) with
 * sort order and tag filters, search, products by ids or handles, the tags and filter groups that
 * occur in a category. A product belongs to the categories its "categories" list names.
 */
public final class CatalogRoutes implements Routes {

    /** The recommendations GraphQL API's path here (the tests point the app's recommendations URL at it). */
    public static final String RECOMMENDATIONS = "recommendations/graphql";

    private static final List<String> SORT_ORDERS =
            List.of("recommended", "new", "most_popular", "price_low_to_high", "price_high_to_low");

    @Override
    public Answer answer(StubBackend backend, String method, String path, Map<String, String> query, String body)
            throws IOException {
        try {
            if (method.equals("POST") && path.equals(RECOMMENDATIONS)) return recommendations(backend, new JSONObject(body));
            if (!method.equals("GET")) return null;
            switch (path) {
                case "shopify/products": return products(backend, query);
                case "shopify/search/products": return search(backend, query);
                case "products": return catalogPage(backend, query);
                case "shopify/filtered-products": return Answer.ok(array(withTag(products(backend), query.get("tag"))));
                case "shopify/categories": return categories(backend, query);
                case "shopify/category": return categoryByHandle(backend, query.get("handle"));
                case "shopify/relevant-tags": return Answer.ok(array(relevantTags(backend, query.get("categoryId"))));
                case "filters": return filters(backend, query.get("categoryId"));
                default: return null;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    // ---- products ------------------------------------------------------------------------------

    private Answer products(StubBackend backend, Map<String, String> query) throws IOException {
        List<JSONObject> all = products(backend);
        if (query.containsKey("handles")) {
            List<JSONObject> found = byKeys(all, split(query.get("handles")), CatalogRoutes::handle);
            // Names this area's data doesn't hold all of are another area's products.
            return found.size() < split(query.get("handles")).size() ? null : Answer.ok(array(found));
        }
        int limit = intParam(query, "limit", 20);
        if (query.containsKey("ids")) {
            // Pages of ids count from 1.
            List<JSONObject> found = byKeys(all, split(query.get("ids")), p -> p.optString("id"));
            if (found.size() < split(query.get("ids")).size()) return null;
            return Answer.ok(array(page(found, intParam(query, "page", 1) - 1, limit)));
        }
        String categoryId = query.get("categoryId");
        if (categoryId == null) return new Answer(400, "{\"error\":\"categoryId, ids or handles needed\"}");
        List<JSONObject> inCategory = inCategory(all, categoryId);
        if (query.containsKey("cursor")) return Answer.ok(array(afterCursor(inCategory, query.get("cursor"), limit)));
        return Answer.ok(array(page(inCategory, intParam(query, "page", 0), limit)));
    }

    /** Products whose name, vendor, description or tags hold every word of the term; none for a blank term. */
    private Answer search(StubBackend backend, Map<String, String> query) throws IOException {
        String term = query.getOrDefault("searchTerm", "").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        if (!term.isEmpty()) {
            for (JSONObject product : products(backend)) {
                String text = (product.optString("name") + " " + product.optString("vendor") + " "
                        + product.optString("description") + " " + product.optString("tags")).toLowerCase(Locale.ROOT);
                if (Arrays.stream(term.split("\\s+")).allMatch(text::contains)) found.add(product);
            }
        }
        int limit = intParam(query, "limit", 20);
        if (query.containsKey("cursor")) return Answer.ok(array(afterCursor(found, query.get("cursor"), limit)));
        return Answer.ok(array(page(found, intParam(query, "page", 0), limit)));
    }

    /**
     * The store's own catalog: a category's products in the sort order asked, keeping those that
     * carry one of the values of each tag group parameter (catalog-tags.json), a page after the cursor
     * (the offset of the page, empty for the first), with the next page's cursor when there is one.
     */
    private Answer catalogPage(StubBackend backend, Map<String, String> query) throws IOException, JSONException {
        String categoryId = query.get("categoryId");
        if (categoryId == null) return new Answer(400, "{\"error\":\"categoryId needed\"}");
        List<JSONObject> found = inCategory(products(backend), categoryId);
        Set<String> groups = objects(backend, "catalog-tags.json").stream().map(t -> t.optString("group")).collect(Collectors.toSet());
        for (Map.Entry<String, String> filter : query.entrySet()) {
            if (!groups.contains(filter.getKey())) continue; // the store key and paging parameters
            List<String> values = split(filter.getValue());
            found = found.stream().filter(p -> tags(p).stream().anyMatch(values::contains)).collect(Collectors.toList());
        }
        found = sorted(found, query.getOrDefault("venn_sort_order", ""));
        int limit = intParam(query, "limit", 20);
        String cursor = query.getOrDefault("cursor", "");
        int offset = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        List<JSONObject> page = found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
        JSONObject answer = new JSONObject().put("products", new JSONArray(page));
        if (offset + limit < found.size()) answer.put("nextCursor", String.valueOf(offset + limit));
        return Answer.ok(answer.toString());
    }

    private static List<JSONObject> sorted(List<JSONObject> products, String order) {
        Comparator<JSONObject> comparator;
        switch (order) {
            case "new": comparator = Comparator.comparing((JSONObject p) -> p.optString("createdAt")).reversed(); break;
            case "most_popular": comparator = Comparator.comparingInt((JSONObject p) -> p.optInt("popularity")).reversed(); break;
            case "price_low_to_high": comparator = Comparator.comparingDouble(CatalogRoutes::lowestPrice); break;
            case "price_high_to_low": comparator = Comparator.comparingDouble(CatalogRoutes::lowestPrice).reversed(); break;
            default: return products; // recommended: the data's order
        }
        List<JSONObject> out = new ArrayList<>(products);
        out.sort(comparator);
        return out;
    }

    private static double lowestPrice(JSONObject product) {
        JSONArray variations = product.optJSONArray("variations");
        double lowest = Double.MAX_VALUE;
        for (int i = 0; variations != null && i < variations.length(); i++) {
            lowest = Math.min(lowest, variations.optJSONObject(i).optDouble("price"));
        }
        return lowest;
    }

    // ---- recommendations -----------------------------------------------------------------------

    /**
     * The recommendations API's two queries the app sends: a toplist (the most popular products)
     * or the products related to some (those sharing a category with them, most popular first),
     * each limited to $limit and, given $tags, to products carrying one of them.
     */
    private Answer recommendations(StubBackend backend, JSONObject request) throws IOException, JSONException {
        String document = request.optString("query");
        JSONObject variables = request.optJSONObject("variables") == null ? new JSONObject() : request.getJSONObject("variables");
        List<String> tags = strings(variables.optJSONArray("tags"));
        List<JSONObject> all = products(backend);
        List<JSONObject> found;
        // The query document is only searched for "related(" here, and nothing else in it is read
        // or checked, whereas a GraphQL server parses the document and answers with exactly the
        // fields it selects. This stub always builds the same response shape whatever the document
        // asks, with each product carrying only its __typename and productId.
        boolean related = document.contains("related(");
        if (related) {
            List<String> ids = strings(variables.optJSONArray("ids"));
            Set<String> categories = all.stream().filter(p -> ids.contains(p.optString("id")))
                    .map(p -> p.optJSONArray("categories").optString(0)).collect(Collectors.toSet());
            found = all.stream().filter(p -> !ids.contains(p.optString("id")))
                    .filter(p -> categories.contains(p.optJSONArray("categories").optString(0))).collect(Collectors.toList());
        } else {
            found = new ArrayList<>(all);
        }
        if (!tags.isEmpty()) found = found.stream().filter(p -> tags(p).stream().anyMatch(tags::contains)).collect(Collectors.toList());
        found.sort(Comparator.comparingInt((JSONObject p) -> p.optInt("popularity")).reversed());
        JSONArray primary = new JSONArray();
        for (JSONObject product : found.subList(0, Math.min(variables.optInt("limit", 10), found.size()))) {
            primary.put(new JSONObject().put("__typename", "NostoProduct").put("productId", product.optString("id")));
        }
        JSONObject list = new JSONObject().put("__typename", related ? "NostoRelated" : "NostoToplist").put("primary", primary);
        JSONObject recos = new JSONObject().put("__typename", "NostoRecos").put(related ? "related" : "toplist", list);
        return Answer.ok(new JSONObject().put("data", new JSONObject().put("recos", recos)).toString());
    }

    private static List<String> strings(JSONArray array) {
        List<String> out = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) out.add(array.optString(i));
        return out;
    }

    // ---- categories, tags, filters -------------------------------------------------------------

    /** The categories of the comma-joined ids, in the data's order; pages count from 1. */
    private Answer categories(StubBackend backend, Map<String, String> query) throws IOException {
        List<String> ids = split(query.getOrDefault("ids", ""));
        List<JSONObject> found = objects(backend, "catalog-categories.json").stream()
                .filter(c -> ids.contains(c.optString("id"))).collect(Collectors.toList());
        return Answer.ok(array(page(found, intParam(query, "page", 1) - 1, intParam(query, "limit", 250))));
    }

    private Answer categoryByHandle(StubBackend backend, String handle) throws IOException {
        for (JSONObject category : objects(backend, "catalog-categories.json")) {
            if (category.optString("handle").equals(handle)) return Answer.ok(category.toString());
        }
        return new Answer(404, "{\"error\":\"no such category\"}");
    }

    /** The tags of catalog-tags.json that some product of the category carries. */
    private List<JSONObject> relevantTags(StubBackend backend, String categoryId) throws IOException {
        Set<String> carried = inCategory(products(backend), categoryId).stream()
                .flatMap(p -> tags(p).stream()).collect(Collectors.toSet());
        return objects(backend, "catalog-tags.json").stream()
                .filter(t -> carried.contains(t.optString("value"))).collect(Collectors.toList());
    }

    /** The sort group, then one multi-select group per tag group that occurs in the category. */
    private Answer filters(StubBackend backend, String categoryId) throws IOException, JSONException {
        JSONArray groups = new JSONArray();
        JSONArray sorts = new JSONArray();
        for (String order : SORT_ORDERS) {
            sorts.put(new JSONObject().put("name", order).put("value", order).put("default", order.equals("recommended")));
        }
        groups.put(new JSONObject().put("id", "SortBy").put("title", "Sort").put("selectType", "single").put("filters", sorts));
        Map<String, JSONArray> byGroup = new LinkedHashMap<>();
        for (JSONObject tag : relevantTags(backend, categoryId)) {
            byGroup.computeIfAbsent(tag.optString("group"), g -> new JSONArray())
                    .put(new JSONObject().put("name", tag.optString("baseTitle")).put("value", tag.optString("value")).put("default", false));
        }
        for (Map.Entry<String, JSONArray> group : byGroup.entrySet()) {
            groups.put(new JSONObject().put("id", group.getKey()).put("title", group.getKey())
                    .put("selectType", "multi").put("filters", group.getValue()));
        }
        return Answer.ok(groups.toString());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** catalog-products.json's products, a public auction's at its highest bid (BasketRoutes.withBids). */
    private static List<JSONObject> products(StubBackend backend) throws IOException {
        List<JSONObject> out = new ArrayList<>();
        try {
            for (JSONObject product : objects(backend, "catalog-products.json")) out.add(BasketRoutes.withBids(backend, product));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return out;
    }

    private static List<JSONObject> objects(StubBackend backend, String file) throws IOException {
        try {
            JSONArray array = new JSONArray(backend.read(file));
            List<JSONObject> out = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
            return out;
        } catch (JSONException e) {
            throw new IOException(file, e);
        }
    }

    private static List<JSONObject> inCategory(List<JSONObject> products, String categoryId) {
        return products.stream().filter(p -> {
            JSONArray categories = p.optJSONArray("categories");
            for (int i = 0; categories != null && i < categories.length(); i++) {
                if (categories.optString(i).equals(categoryId)) return true;
            }
            return false;
        }).collect(Collectors.toList());
    }

    private static List<JSONObject> withTag(List<JSONObject> products, String tag) {
        return products.stream().filter(p -> tags(p).contains(tag)).collect(Collectors.toList());
    }

    private static List<String> tags(JSONObject product) {
        return split(product.optString("tags").replace(", ", ","));
    }

    private static String handle(JSONObject product) {
        return product.optString("productUrl").replace("/products/", "");
    }

    /** The products of the keys' order whose key is among them; unknown keys are skipped. */
    private static List<JSONObject> byKeys(List<JSONObject> products, List<String> keys,
                                           java.util.function.Function<JSONObject, String> key) {
        List<JSONObject> out = new ArrayList<>();
        for (String k : keys) {
            products.stream().filter(p -> key.apply(p).equals(k)).findFirst().ifPresent(out::add);
        }
        return out;
    }

    /** The products after the one whose shopifyCursor is given (from the start for an empty cursor). */
    private static List<JSONObject> afterCursor(List<JSONObject> products, String cursor, int limit) {
        int start = 0;
        if (cursor != null && !cursor.isEmpty()) {
            start = products.size();
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).optString("shopifyCursor").equals(cursor)) start = i + 1;
            }
        }
        return products.subList(start, Math.min(start + limit, products.size()));
    }

    private static List<JSONObject> page(List<JSONObject> items, int index, int limit) {
        int from = Math.max(0, index) * limit;
        return items.subList(Math.min(from, items.size()), Math.min(from + limit, items.size()));
    }

    private static List<String> split(String joined) {
        if (joined == null || joined.isEmpty()) return List.of();
        return Arrays.asList(joined.split(","));
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static String array(List<JSONObject> items) {
        return new JSONArray(items).toString();
    }
}

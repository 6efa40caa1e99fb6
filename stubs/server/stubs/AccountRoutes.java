// Stand-in for the store's storefront GraphQL API and the platform backend's customer endpoints (the account area).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the account area's servers: the store's storefront GraphQL API that the
 * stubs/sdk/com/shopify/buy3 stand-in posts to (customer tokens with a password or a multipass
 * token, customer create, recover, the customer with its default address and addresses, address
 * create, default address update), and the platform backend's customer endpoints (customer,
 * multipass, new customer, save addresses, business registration, basic details, registration,
 * auction bids). It works from stubs/data/account-customers.json (customers with passwords) and
 * account-auction-bids.json; what the app changes (new customers, tokens, addresses, details) is
 * kept as an edit of the customers file, so StubBackend.reset() undoes it. The query text is
 * parsed here (no GraphQL package is served to the build) and executed against the customers,
 * answering just the fields a query selects.
 */
public final class AccountRoutes implements Routes {

    /** The storefront endpoint's path, as the store's GraphQL API has it. */
    public static final String GRAPHQL_PATH = "api/2021-01/graphql";

    static final String CUSTOMERS = "account-customers.json";
    static final String BIDS = "account-auction-bids.json";
    static final int MIN_PASSWORD = 5;

    @Override
    public synchronized Answer answer(StubBackend backend, String method, String path, Map<String, String> query, String body)
            throws IOException {
        if (method.equals("POST") && path.equals(GRAPHQL_PATH)) {
            return Answer.ok(graphql(backend, body));
        }
        switch (method + " " + path) {
            case "GET customer": {
                JsonObject customer = caller(backend);
                return customer == null ? new Answer(401, "{\"error\":\"no customer\"}") : Answer.ok(rest(customer).toString());
            }
            case "POST shopify/multipass":
                return multipass(backend, JsonParser.parseString(body).getAsJsonObject());
            case "POST save-new-customer":
            case "POST shopify/save-addresses":
            case "POST shopify/save-business-registration":
            case "POST shopify/save-basic-cutomer-details":
                return save(backend, path, JsonParser.parseString(body).getAsJsonObject());
            case "POST shopify/register-customer":
                return register(backend, JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("registration"));
            case "GET auction/customer-auction-bids": {
                JsonArray out = new JsonArray();
                for (JsonElement bid : JsonParser.parseString(backend.read(BIDS)).getAsJsonObject().getAsJsonArray("bids")) {
                    if (text(bid.getAsJsonObject(), "customerId").equals(query.getOrDefault("customerId", ""))
                            || text(bid.getAsJsonObject(), "customerEmail").equalsIgnoreCase(query.getOrDefault("customerEmail", ""))) {
                        out.add(bid);
                    }
                }
                return Answer.ok(out.toString());
            }
            default:
                return null;
        }
    }

    /** The customers as the stub holds them now (for tests that check what the app stored). */
    public static String customers(StubBackend backend) throws IOException {
        return backend.read(CUSTOMERS);
    }

    // ---- customers -------------------------------------------------------------------------

    private static JsonObject load(StubBackend backend) throws IOException {
        return JsonParser.parseString(backend.read(CUSTOMERS)).getAsJsonObject();
    }

    private static void store(StubBackend backend, JsonObject doc) throws IOException {
        String text = doc.toString();
        backend.edit(CUSTOMERS, old -> text);
    }

    private static List<JsonObject> customers(JsonObject doc) {
        List<JsonObject> out = new ArrayList<>();
        doc.getAsJsonArray("customers").forEach(c -> out.add(c.getAsJsonObject()));
        return out;
    }

    private static JsonObject byEmail(JsonObject doc, String email) {
        for (JsonObject c : customers(doc)) if (text(c, "email").equalsIgnoreCase(email.trim())) return c;
        return null;
    }

    /** The customer a storefront access token (or a multipass token, in `list`) was issued to. */
    private static JsonObject byToken(JsonObject doc, String list, String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject c : customers(doc)) {
            if (c.has(list) && c.getAsJsonArray(list).contains(new JsonPrimitive(token))) return c;
        }
        return null;
    }

    /** The customer a backend request comes from: its access token header, else its id, else its email. */
    private static JsonObject caller(StubBackend backend) throws IOException {
        return caller(backend, load(backend));
    }

    private static JsonObject caller(StubBackend backend, JsonObject doc) {
        JsonObject c = byToken(doc, "accessTokens", backend.header("X-Shopify-Customer-Access-Token"));
        String id = backend.header("customerId");
        for (JsonObject each : customers(doc)) if (c == null && id != null && legacyId(each).equals(id)) c = each;
        String email = backend.header("customerEmail");
        return c != null || email == null ? c : byEmail(doc, email);
    }

    /** The number at the end of a customer's global id, as the app keeps and sends it. */
    private static String legacyId(JsonObject customer) {
        String id = text(customer, "id");
        return id.substring(id.lastIndexOf('/') + 1);
    }

    private static String issue(JsonObject customer, String list, String prefix) {
        String token = prefix + UUID.randomUUID().toString().replace("-", "");
        if (!customer.has(list)) customer.add(list, new JsonArray());
        customer.getAsJsonArray(list).add(token);
        return token;
    }

    private static String nextId(JsonObject doc, String type) {
        int next = doc.has("nextId") ? doc.get("nextId").getAsInt() : 5000;
        doc.addProperty("nextId", next + 1);
        return "gid://shopify/" + type + "/" + next;
    }

    /** The customer as the backend's customer endpoint answers it (the app's Customer model). */
    private static JsonObject rest(JsonObject c) {
        JsonObject out = new JsonObject();
        out.addProperty("id", legacyId(c));
        for (String key : new String[] {"email", "firstName", "lastName", "phoneNumber", "tags", "isManuallyApproved",
                "credit", "businessRegistration", "shippingAddress", "billingAddress"}) {
            if (c.has(key)) out.add(key, c.get(key));
        }
        JsonArray addresses = new JsonArray();
        for (JsonElement a : c.getAsJsonArray("addresses")) {
            JsonObject s = a.getAsJsonObject(), r = new JsonObject();
            r.addProperty("id", text(s, "id"));
            r.addProperty("addressLine1", text(s, "address1"));
            r.addProperty("addressLine2", text(s, "address2"));
            r.addProperty("city", text(s, "city"));
            r.addProperty("province", text(s, "province"));
            r.addProperty("zip", text(s, "zip"));
            r.addProperty("countryCode", text(s, "countryCodeV2"));
            r.addProperty("phoneNumber", text(s, "phone"));
            addresses.add(r);
        }
        out.add("addresses", addresses);
        return out;
    }

    private Answer multipass(StubBackend backend, JsonObject request) throws IOException {
        JsonObject doc = load(backend);
        String key = text(request, "provider") + ":" + text(request, "token");
        JsonObject customer = null;
        for (JsonObject c : customers(doc)) {
            if (c.has("ssoTokens") && c.getAsJsonArray("ssoTokens").contains(new JsonPrimitive(key))) customer = c;
        }
        if (customer == null) return new Answer(401, "{\"error\":\"unknown sign-in token\"}");
        JsonObject out = new JsonObject();
        out.addProperty("email", text(customer, "email"));
        out.addProperty("multipassToken", issue(customer, "multipassTokens", "mp-"));
        store(backend, doc);
        return Answer.ok(out.toString());
    }

    private Answer save(StubBackend backend, String path, JsonObject request) throws IOException {
        JsonObject doc = load(backend);
        JsonObject customer = caller(backend, doc);
        if (customer == null) return new Answer(401, "{\"error\":\"no customer\"}");
        switch (path) {
            case "save-new-customer":
            case "shopify/save-basic-cutomer-details":
                for (String key : request.keySet()) {
                    if (!text(request, key).isEmpty()) customer.add(key, request.get(key));
                }
                break;
            case "shopify/save-addresses":
                customer.add("billingAddress", request.get("billingAddress"));
                customer.add("shippingAddress", request.get("shippingAddress"));
                break;
            default:
                customer.add("businessRegistration", request.get("businessRegistration"));
        }
        store(backend, doc);
        return Answer.ok("{}");
    }

    /**
     * The platform's registration of a customer the storefront sign-up just created (the app signs
     * up first): its details and addresses are added to that customer; an unknown email makes a new one.
     */
    private Answer register(StubBackend backend, JsonObject registration) throws IOException {
        JsonObject doc = load(backend);
        String email = text(registration, "emailAddress");
        JsonObject c = byEmail(doc, email);
        if (c == null) {
            String problem = signUpProblem(doc, email, text(registration, "password"));
            if (problem != null) return new Answer(422, "{\"error\":" + new JsonPrimitive(problem) + "}");
            c = newCustomer(doc, email, text(registration, "password"), "", "");
        }
        for (String key : new String[] {"firstName", "lastName", "phoneNumber"}) {
            if (!text(registration, key).isEmpty()) c.addProperty(key, text(registration, key));
        }
        for (String key : new String[] {"billingAddress", "shippingAddress", "businessRegistration"}) {
            if (registration.has(key) && !registration.get(key).isJsonNull()) c.add(key, registration.get(key));
        }
        store(backend, doc);
        return Answer.ok(rest(c).toString());
    }

    private static String signUpProblem(JsonObject doc, String email, String password) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "Email is invalid";
        if (byEmail(doc, email) != null) return "Email has already been taken";
        if (password.length() < MIN_PASSWORD) return "Password is too short (minimum is " + MIN_PASSWORD + " characters)";
        return null;
    }

    private static JsonObject newCustomer(JsonObject doc, String email, String password, String first, String last) {
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(doc, "Customer"));
        c.addProperty("email", email.trim());
        c.addProperty("password", password);
        c.addProperty("firstName", first);
        c.addProperty("lastName", last);
        c.addProperty("phoneNumber", "");
        c.add("tags", new JsonArray());
        c.addProperty("isManuallyApproved", false);
        c.add("addresses", new JsonArray());
        doc.getAsJsonArray("customers").add(c);
        return c;
    }

    // ---- storefront GraphQL ------------------------------------------------------------------

    private String graphql(StubBackend backend, String text) throws IOException {
        // Query text this parser can't read throws an IllegalStateException out of this method,
        // because only IllegalArgumentException is caught below. That covers variables and
        // variable definitions, directives, named fragments and block strings. A GraphQL server
        // instead answers a document it can't parse or validate with an errors list and no data.
        Parser parser = new Parser(text);
        boolean mutation = parser.operation();
        List<Field> root = parser.selectionSet();
        JsonObject doc = load(backend);
        JsonObject data = new JsonObject();
        JsonArray errors = new JsonArray();
        for (Field field : root) {
            JsonElement value;
            try {
                // An unknown root field only nulls that one key and adds an error, while the other
                // root fields still run. A GraphQL server rejects a document with a field its
                // schema lacks during validation, before executing any field.
                value = mutation ? mutate(doc, field) : query(doc, field);
            } catch (IllegalArgumentException e) {
                JsonObject error = new JsonObject();
                error.addProperty("message", e.getMessage());
                errors.add(error);
                value = JsonNull.INSTANCE;
            }
            data.add(field.key(), select(value, field.selections));
        }
        if (mutation) store(backend, doc);
        JsonObject out = new JsonObject();
        out.add("data", data);
        if (errors.size() > 0) out.add("errors", errors);
        return out.toString();
    }

    private JsonElement query(JsonObject doc, Field field) {
        if (field.name.equals("customer")) {
            JsonObject c = byToken(doc, "accessTokens", field.string("customerAccessToken"));
            return c == null ? JsonNull.INSTANCE : storefront(c);
        }
        throw new IllegalArgumentException("Field '" + field.name + "' doesn't exist on type 'QueryRoot'");
    }

    private JsonElement mutate(JsonObject doc, Field field) {
        JsonObject payload = new JsonObject();
        JsonArray userErrors = new JsonArray();
        JsonObject input = field.object("input");
        switch (field.name) {
            case "customerAccessTokenCreate": {
                JsonObject c = byEmail(doc, text(input, "email"));
                if (c == null || !text(c, "password").equals(text(input, "password"))) {
                    userErrors.add(userError("UNIDENTIFIED_CUSTOMER", "Unidentified customer", "input"));
                    payload.add("customerAccessToken", JsonNull.INSTANCE);
                } else {
                    payload.add("customerAccessToken", accessToken(issue(c, "accessTokens", "tok-")));
                }
                break;
            }
            case "customerAccessTokenCreateWithMultipass": {
                // A multipass token is found here only if POST shopify/multipass issued it, and it
                // is removed from the list once used. The storefront API instead accepts a
                // multipass token that is encrypted and signed with the store's multipass secret,
                // and decodes the customer from it.
                JsonObject c = byToken(doc, "multipassTokens", field.string("multipassToken"));
                if (c == null) {
                    userErrors.add(userError("INVALID_MULTIPASS_REQUEST", "Invalid multipass request", "multipassToken"));
                    payload.add("customerAccessToken", JsonNull.INSTANCE);
                } else {
                    c.getAsJsonArray("multipassTokens").remove(new JsonPrimitive(field.string("multipassToken")));
                    payload.add("customerAccessToken", accessToken(issue(c, "accessTokens", "tok-")));
                }
                break;
            }
            case "customerCreate": {
                String problem = signUpProblem(doc, text(input, "email"), text(input, "password"));
                if (problem != null) {
                    userErrors.add(userError(problem.startsWith("Password") ? "TOO_SHORT" : "INVALID", problem,
                            problem.startsWith("Password") ? "password" : "email"));
                    payload.add("customer", JsonNull.INSTANCE);
                } else {
                    JsonObject c = newCustomer(doc, text(input, "email"), text(input, "password"), text(input, "firstName"), text(input, "lastName"));
                    c.addProperty("phoneNumber", text(input, "phone"));
                    payload.add("customer", storefront(c));
                }
                break;
            }
            case "customerRecover": {
                JsonObject c = byEmail(doc, field.string("email"));
                if (c == null) {
                    userErrors.add(userError("UNIDENTIFIED_CUSTOMER", "Could not find customer", "email"));
                } else {
                    // Only this counter is raised. The storefront API's customerRecover sends the
                    // customer a password reset email.
                    c.addProperty("passwordResetRequests", (c.has("passwordResetRequests") ? c.get("passwordResetRequests").getAsInt() : 0) + 1);
                }
                break;
            }
            case "customerAddressCreate": {
                JsonObject c = byToken(doc, "accessTokens", field.string("customerAccessToken"));
                JsonObject address = field.object("address");
                if (c == null) {
                    userErrors.add(userError("TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken"));
                    payload.add("customerAddress", JsonNull.INSTANCE);
                } else {
                    JsonObject stored = new JsonObject();
                    stored.addProperty("id", nextId(doc, "MailingAddress"));
                    for (String key : new String[] {"address1", "address2", "city", "province", "zip", "phone", "firstName", "lastName", "company"}) {
                        stored.addProperty(key, text(address, key));
                    }
                    stored.addProperty("countryCodeV2", text(address, "country"));
                    c.getAsJsonArray("addresses").add(stored);
                    payload.add("customerAddress", stored);
                }
                break;
            }
            case "customerDefaultAddressUpdate": {
                JsonObject c = byToken(doc, "accessTokens", field.string("customerAccessToken"));
                String addressId = field.string("addressId");
                boolean known = false;
                if (c != null) for (JsonElement a : c.getAsJsonArray("addresses")) known |= text(a.getAsJsonObject(), "id").equals(addressId);
                if (!known) {
                    userErrors.add(userError("INVALID", "Address does not exist", "addressId"));
                    payload.add("customer", JsonNull.INSTANCE);
                } else {
                    c.addProperty("defaultAddressId", addressId);
                    payload.add("customer", storefront(c));
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Field '" + field.name + "' doesn't exist on type 'Mutation'");
        }
        payload.add("customerUserErrors", userErrors);
        payload.add("userErrors", userErrors);
        return payload;
    }

    private static JsonObject accessToken(String token) {
        JsonObject out = new JsonObject();
        out.addProperty("accessToken", token);
        out.addProperty("expiresAt", java.time.Instant.now().plus(java.time.Duration.ofDays(30)).toString());
        return out;
    }

    private static JsonObject userError(String code, String message, String field) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        JsonArray path = new JsonArray();
        path.add("input");
        path.add(field);
        out.add("field", path);
        return out;
    }

    /** The customer as the storefront's Customer type has it. */
    private static JsonObject storefront(JsonObject c) {
        JsonObject out = new JsonObject();
        out.addProperty("__typename", "Customer");
        out.addProperty("id", text(c, "id"));
        out.addProperty("email", text(c, "email"));
        out.addProperty("firstName", text(c, "firstName"));
        out.addProperty("lastName", text(c, "lastName"));
        out.addProperty("phone", text(c, "phoneNumber"));
        JsonArray edges = new JsonArray();
        JsonElement defaultAddress = JsonNull.INSTANCE;
        for (JsonElement a : c.getAsJsonArray("addresses")) {
            JsonObject node = a.getAsJsonObject().deepCopy();
            node.addProperty("__typename", "MailingAddress");
            if (text(node, "id").equals(text(c, "defaultAddressId"))) defaultAddress = node;
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        out.add("defaultAddress", defaultAddress);
        JsonObject connection = new JsonObject();
        connection.add("edges", edges);
        out.add("addresses", connection);
        return out;
    }

    /** The value with just the selected fields (a connection's `first` argument applied). */
    private static JsonElement select(JsonElement value, List<Field> selections) {
        if (selections.isEmpty() || value == null || value.isJsonNull() || value.isJsonPrimitive()) {
            return value == null ? JsonNull.INSTANCE : value;
        }
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement each : value.getAsJsonArray()) out.add(select(each, selections));
            return out;
        }
        JsonObject source = value.getAsJsonObject(), out = new JsonObject();
        for (Field field : selections) {
            // A selected field that the built object doesn't carry comes back as null here. A
            // GraphQL server would refuse the query, because its schema lacks that field.
            JsonElement child = source.get(field.name);
            if (child != null && child.isJsonObject() && child.getAsJsonObject().has("edges") && field.args.containsKey("first")) {
                JsonArray edges = child.getAsJsonObject().getAsJsonArray("edges"), first = new JsonArray();
                int n = ((Number) field.args.get("first")).intValue();
                for (int i = 0; i < Math.min(n, edges.size()); i++) first.add(edges.get(i));
                child = new JsonObject();
                child.getAsJsonObject().add("edges", first);
            }
            out.add(field.key(), select(child, field.selections));
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** One selected field: alias, name, arguments (strings, numbers, booleans, enum names, objects, lists) and selections. */
    static final class Field {
        String alias;
        String name;
        final Map<String, Object> args = new LinkedHashMap<>();
        List<Field> selections = new ArrayList<>();

        String key() {
            return alias != null ? alias : name;
        }

        String string(String arg) {
            Object value = args.get(arg);
            return value == null ? null : value.toString();
        }

        JsonObject object(String arg) {
            Object value = args.get(arg);
            return value instanceof JsonObject ? (JsonObject) value : new JsonObject();
        }
    }

    /** A reader of GraphQL query text: an operation with one selection set, inline fragments merged in. */
    static final class Parser {
        private final String s;
        private int i;

        Parser(String s) {
            this.s = s;
        }

        /** Reads the operation keyword and name; true for a mutation. */
        boolean operation() {
            skip();
            if (peek() == '{') return false;
            String keyword = name();
            skip();
            if (peek() != '{') name();
            return keyword.equals("mutation");
        }

        List<Field> selectionSet() {
            List<Field> out = new ArrayList<>();
            expect('{');
            while (true) {
                skip();
                if (peek() == '}') {
                    i++;
                    return out;
                }
                if (s.startsWith("...", i)) {
                    i += 3;
                    skip();
                    // The fragment's type condition is read and then dropped, so its fields are
                    // always merged into the parent selection. GraphQL applies an inline fragment
                    // only when the object's type matches. A named fragment spread, which has no
                    // `on`, fails at the next expect('{') rather than being resolved from the
                    // document's fragment definitions.
                    if (s.startsWith("on", i)) {
                        name();
                        skip();
                        name();
                    }
                    out.addAll(selectionSet());
                    continue;
                }
                Field field = new Field();
                field.name = name();
                skip();
                if (peek() == ':') {
                    i++;
                    skip();
                    field.alias = field.name;
                    field.name = name();
                    skip();
                }
                if (peek() == '(') {
                    i++;
                    while (true) {
                        skip();
                        if (peek() == ')') {
                            i++;
                            break;
                        }
                        String arg = name();
                        skip();
                        expect(':');
                        Object value = value();
                        field.args.put(arg, value);
                    }
                    skip();
                }
                if (peek() == '{') field.selections = selectionSet();
                out.add(field);
            }
        }

        /** An argument value: a String, a Number, a Boolean, null, an enum name (String), or a JsonObject/JsonArray. */
        private Object value() {
            skip();
            char c = peek();
            if (c == '"') return string();
            if (c == '{') {
                i++;
                JsonObject out = new JsonObject();
                while (true) {
                    skip();
                    if (peek() == '}') {
                        i++;
                        return out;
                    }
                    String key = name();
                    skip();
                    expect(':');
                    out.add(key, json(value()));
                }
            }
            if (c == '[') {
                i++;
                JsonArray out = new JsonArray();
                while (true) {
                    skip();
                    if (peek() == ']') {
                        i++;
                        return out;
                    }
                    out.add(json(value()));
                }
            }
            if (c == '-' || Character.isDigit(c)) {
                int start = i;
                while (i < s.length() && "-+.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
                String number = s.substring(start, i);
                return number.matches("-?\\d+") ? (Number) Long.valueOf(number) : (Number) Double.valueOf(number);
            }
            String word = name();
            return word.equals("true") ? Boolean.TRUE : word.equals("false") ? Boolean.FALSE : word.equals("null") ? null : word;
        }

        private static JsonElement json(Object value) {
            if (value == null) return JsonNull.INSTANCE;
            if (value instanceof JsonElement) return (JsonElement) value;
            if (value instanceof Number) return new JsonPrimitive((Number) value);
            if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
            return new JsonPrimitive(value.toString());
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            i++;
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u': out.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
            i++;
            return out.toString();
        }

        private String name() {
            skip();
            int start = i;
            while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
            if (start == i) throw new IllegalStateException("GraphQL syntax error at " + i + ": " + s);
            return s.substring(start, i);
        }

        private void expect(char c) {
            skip();
            if (peek() != c) throw new IllegalStateException("GraphQL syntax error at " + i + ", expected " + c + ": " + s);
            i++;
        }

        private char peek() {
            return i < s.length() ? s.charAt(i) : '\0';
        }

        /** Whitespace and commas (insignificant in GraphQL). */
        private void skip() {
            while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')) i++;
        }
    }
}

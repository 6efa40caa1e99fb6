// Stand-in for the store platform backend's content endpoints: brands menu, blog and Instagram posts.
package stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content endpoints of the stub backend (brands, blog, Instagram), computed from stubs/data:
 * a menu by handle (the brands menu, content-menus.json); the newest blog posts, one post by id,
 * the blog categories and a category's posts (blog-posts.json, whose posts name their categories
 * in "categoryIds", and content-blog-categories.json); an account's shoppable Instagram posts, page
 * by page (content-instagram-posts.json).
 */
public final class ContentRoutes implements Routes {

    @Override
    public Answer answer(StubBackend backend, String method, String path, Map<String, String> query, String body)
            throws IOException {
        if (!method.equals("GET")) return null;
        try {
            switch (path) {
                case "shopify/menu": return menu(backend, query.getOrDefault("handle", ""));
                case "shopify/blog-posts": return Answer.ok(array(first(newestPosts(backend), intParam(query, "limit", 10))));
                case "shopify/article": return article(backend, query.getOrDefault("articleId", ""));
                case "shopify/blog-categories": return Answer.ok(backend.read("content-blog-categories.json"));
                case "shopify/categorised-blog-posts": return Answer.ok(array(inCategory(backend, query.getOrDefault("categoryId", ""))));
                case "shoppable-instagram-posts": return Answer.ok(array(instagramPage(backend, query)));
                default: return null;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The menu the data names by this handle; 404 for an unknown handle. */
    private static Answer menu(StubBackend backend, String handle) throws IOException, JSONException {
        JSONObject menus = new JSONObject(backend.read("content-menus.json"));
        JSONObject menu = menus.optJSONObject(handle);
        if (menu == null) return new Answer(404, "{\"error\":\"no such menu: " + handle + "\"}");
        return Answer.ok(menu.toString());
    }

    /** Every post, newest first. */
    private static List<JSONObject> newestPosts(StubBackend backend) throws IOException, JSONException {
        List<JSONObject> posts = objects(backend.read("blog-posts.json"));
        posts.sort(Comparator.comparing((JSONObject post) -> post.optString("createdAt")).reversed());
        return posts;
    }

    private static Answer article(StubBackend backend, String id) throws IOException, JSONException {
        for (JSONObject post : objects(backend.read("blog-posts.json"))) {
            if (post.optString("id").equals(id)) return Answer.ok(post.toString());
        }
        return new Answer(404, "{\"error\":\"no such article: " + id + "\"}");
    }

    /** The posts whose categoryIds name the category, newest first. */
    private static List<JSONObject> inCategory(StubBackend backend, String categoryId) throws IOException, JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject post : newestPosts(backend)) {
            JSONArray ids = post.optJSONArray("categoryIds");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                if (ids.getString(i).equals(categoryId)) {
                    out.add(post);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * One account's posts (by username), in the file's order; {@code page} counts pages from 0 of
     * {@code limit} posts each.
     */
    private static List<JSONObject> instagramPage(StubBackend backend, Map<String, String> query) throws IOException, JSONException {
        String username = query.getOrDefault("username", "");
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject post : objects(backend.read("content-instagram-posts.json"))) {
            if (post.optString("username").equals(username)) matching.add(post);
        }
        int limit = intParam(query, "limit", 10);
        int from = Math.min(intParam(query, "page", 0) * limit, matching.size());
        return matching.subList(from, Math.min(from + limit, matching.size()));
    }

    private static List<JSONObject> first(List<JSONObject> list, int count) {
        return list.subList(0, Math.min(Math.max(count, 0), list.size()));
    }

    private static List<JSONObject> objects(String text) throws JSONException {
        JSONArray array = new JSONArray(text);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    private static String array(List<JSONObject> list) {
        return new JSONArray(list).toString();
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}

package stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the store platform's REST backend for the home screen's modules: the
 * shoppable Instagram feed (VFourSixty, the shoppableInstagramFeed link), from
 * stubs/data/home-instagram-posts.json.
 */
public final class HomeRoutes implements Routes {

    @Override
    public Answer answer(StubBackend backend, String method, String path, Map<String, String> query, String body) throws IOException {
        if (method.equals("GET") && path.equals("shoppable-instagram-posts")) {
            return Answer.ok(instagramPosts(backend, query));
        }
        return null;
    }

    /**
     * The posts of one account (username), newest first as in the file; {@code page} is the offset
     * of the first post (the app moves through posts, not pages) and {@code limit} the page size.
     */
    private static String instagramPosts(StubBackend backend, Map<String, String> query) throws IOException {
        String username = query.getOrDefault("username", "");
        int offset = Integer.parseInt(query.getOrDefault("page", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        List<String> matching = new ArrayList<>();
        for (String post : StubBackend.objects(backend.read("home-instagram-posts.json"))) {
            if (post.contains("\"username\": \"" + username + "\"")) {
                matching.add(post);
            }
        }
        List<String> page = matching.subList(Math.min(offset, matching.size()), Math.min(offset + limit, matching.size()));
        return "[" + String.join(",", page) + "]";
    }
}

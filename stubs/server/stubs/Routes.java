// Part of the stand-in for the store's servers: the interface each area's endpoints of the stub backend implement.
package stubs;

import java.io.IOException;
import java.util.Map;

/** One area's endpoints of the stub backend: answers a request, or null when the path isn't its own. */
public interface Routes {

    Answer answer(StubBackend backend, String method, String path, Map<String, String> query, String body) throws IOException;

    /** A status and a JSON body. */
    final class Answer {
        final int status;
        final String body;

        public Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Answer ok(String body) {
            return new Answer(200, body);
        }
    }
}

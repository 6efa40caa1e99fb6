/*
 * Plain holders for the values a CCT send reads. The backend holds the JSON encoder and the read
 * timeout. A request bundles the target URL, the batched log body and an optional API key. A
 * response carries the status code, any redirect target and the wait before the next request.
 * Every field is final and set once in its constructor.
 */
package app.shopify;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

/**
 * The parts of DataTransport's CCT backend that its send step (CallbackDispatcher kind 1) reads:
 * the library's CctTransportBackend and its request and response holders are package-private.
 */
public final class CctTransportBackend {
    /** Writes the batched request body as JSON. */
    public final DataEncoder dataEncoder;
    /** Read timeout of a send, in milliseconds. */
    public final int readTimeout;

    public CctTransportBackend(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }

    /** One POST of a batch to url; apiKey may be null. */
    public static final class HttpRequest {
        public final URL url;
        public final BatchedLogRequest requestBody;
        public final String apiKey;

        public HttpRequest(URL url, BatchedLogRequest requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /** The status code, the redirect target (null unless redirected) and the wait before the next request. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        /**
         * nextRequestMillis is in milliseconds, the same unit as readTimeout.
         */
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}

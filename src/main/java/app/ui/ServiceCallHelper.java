package app.ui;

import app.dispatch.ImageLoader;
import coil.request.ImageRequest;

public final class ServiceCallHelper {
    /**
     * Applies the three strings and the int to the builder, then enqueues the built request.
     */
    public static void sendRequest(ImageRequest.Builder imageRequestBuilder, String firstText, String secondText, String thirdText, int intValue, ImageLoader imageLoader) {
        ImageRequest.Builder.d(imageRequestBuilder, firstText, secondText, thirdText, intValue);
        imageLoader.enqueue(imageRequestBuilder.build());
    }
}

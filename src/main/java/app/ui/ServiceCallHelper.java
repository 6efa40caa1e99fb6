/*
 * Sets firstText to secondText as a Coil request parameter and enqueues the request. The cache key
 * is secondText when intValue has its 4 bit set (for example 6); otherwise it is thirdText.
 */
package app.ui;

import coil.ImageLoader;
import coil.request.ImageRequest;

public final class ServiceCallHelper {
    public static void sendRequest(ImageRequest.Builder imageRequestBuilder, String firstText, String secondText, String thirdText, int intValue, ImageLoader imageLoader) {
        imageRequestBuilder.setParameter(firstText, secondText, (intValue & 4) != 0 ? secondText : thirdText);
        imageLoader.enqueue(imageRequestBuilder.build());
    }
}

/*
 * Returns Coil's shared image loader for an image view's context. It first checks that the view
 * and then its context are non-null, and each failing check names the matching passed string.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

import coil.Coil;
import coil.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoaderProvider {
    public static ImageLoader requestFor(ImageView imageView, String viewMessage, String contextMessage) {
        Intrinsics.checkNotNullExpressionValue(imageView, viewMessage);
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, contextMessage);
        return Coil.imageLoader(context);
    }
}

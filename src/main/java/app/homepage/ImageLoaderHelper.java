/*
 * Gets Coil's ImageLoader for an ImageView, checking that the view's context is not null.
 */
package app.homepage;

import android.content.Context;
import android.widget.ImageView;

import coil.Coil;
import coil.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoaderHelper {
    /**
     * returns Coil ImageLoader
     */
    public static ImageLoader requestManager(ImageView view, String message) {
        Context context = view.getContext();
        // The message is only the label used in the exception if the context is null.
        Intrinsics.checkNotNullExpressionValue(context, message);
        return Coil.imageLoader(context);
    }
}

package app.homepage;

import android.content.Context;
import android.widget.ImageView;

import app.dispatch.Coil;
import app.dispatch.ImageLoader;

import internal.Intrinsics;

public final class ImageLoaderHelper {
    /**
     * returns Coil ImageLoader
     */
    public static ImageLoader requestManager(ImageView view, String message) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, message);
        return Coil.imageLoader(context);
    }
}

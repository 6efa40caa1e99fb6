package app.ui;

import android.content.Context;
import android.widget.ImageView;

import app.dispatch.Coil;
import app.dispatch.ImageLoader;

public final class ImageLoaderProvider {
    /**
     * The messages are passed along with the view and its context to the checks before the loader
     * lookup.
     */
    public static ImageLoader requestFor(ImageView imageView, String viewMessage, String contextMessage) {
        g1.d_2.h(imageView, viewMessage);
        Context context = imageView.getContext();
        g1.d_2.h(context, contextMessage);
        return Coil.imageLoader(context);
    }
}

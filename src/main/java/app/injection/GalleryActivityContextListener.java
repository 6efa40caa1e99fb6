package app.injection;

import android.content.Context;

import com.dorravex.android.ui.product.GalleryActivity;

/**
 * Injects {@link GalleryActivity} the first time a context becomes available.
 */
public class GalleryActivityContextListener implements f.b_2 {

  public final GalleryHiltActivity activity;

  public GalleryActivityContextListener(GalleryHiltActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
  // The flag guards against a second injection if a context becomes available again for the same
  // activity.
  if (!activity.injected) {
    activity.injected = true;
    ((GalleryActivityComponent) activity.c()).injectGalleryActivity((GalleryActivity) activity);
  }
  }
}

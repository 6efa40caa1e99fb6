/*
 * Injects a GalleryHiltActivity's dependencies through its generated component once a context
 * becomes available.
 */
package app.injection;

import android.content.Context;

import com.dorravex.android.ui.product.GalleryActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects {@link GalleryActivity} the first time a context becomes available.
 */
public class GalleryActivityContextListener implements OnContextAvailableListener {

  public final GalleryHiltActivity activity;

  public GalleryActivityContextListener(GalleryHiltActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
  // The flag is set before injecting, so later context callbacks skip injection. The cast to
  // GalleryActivity throws for any other subclass.
  if (!activity.injected) {
    activity.injected = true;
    ((GalleryActivityComponent) activity.generatedComponent()).injectGalleryActivity((GalleryActivity) activity);
  }
  }
}

/*
 * HiltFrameLayout casts its generated component to this to inject InstagramDottedImageView fields.
 */
package app.instagram.base;

import com.dorravex.android.ui.instagrampost.InstagramDottedImageView;

public interface DottedImageViewInjector {
    void inject(InstagramDottedImageView instagramDottedImageView);
}

/*
 * Stateless static helpers: each call works only from its arguments. The dp helpers read the
 * system density on every call instead of caching it.
 */
package app.startscreen;

import android.content.res.Resources;

import app.images.ImagePreferenceContext;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.ui.util.CommonUtilsKt;
import com.google.android.material.tabs.TabLayout;
import com.dorravex.library.product.Product;
import com.dorravex.library.shared.ImageConfig;
import com.dorravex.model.config.ColorConfig;
import com.dorravex.model.config.ThemeConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Helpers for converting density independent pixels (dp) to pixels (px), theming tab layouts,
 * ordering product images by preference and applying default schedulers.
 * The dp conversions use the density of the system resources.
 */
public final class DensityUtils {

    public static final void applyThemeToTabs(ThemeConfig theme, TabLayout layout) {
        ColorConfig tabIndicatorColor = theme.tabIndicatorColor;
        if (tabIndicatorColor != null) {
            // Each colour is applied only when the theme sets it, so a missing colour leaves the
            // layout's current value in place.
            layout.setSelectedTabIndicatorColor(
                    CommonUtilsKt.parseColorOrBlack(tabIndicatorColor.hex));
        }

        ColorConfig tabTextColor = theme.tabTextColor;
        if (tabTextColor != null) {
            // The same colour is passed as both the normal and the selected text colour, so
            // selected and unselected tabs show identical text.
            layout.setTabTextColors(
                    CommonUtilsKt.parseColorOrBlack(tabTextColor.hex),
                    CommonUtilsKt.parseColorOrBlack(tabTextColor.hex));
        }
    }

    public static final ColorConfig createColorConfig(String hex) {
        return new ColorConfig(hex);
    }

    public static final int dpToPx(double value) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The cast truncates toward zero: 10 dp at density 2.625 gives 26.25, which is returned as
        // 26.
        return (int) (value * density);
    }

    public static final int dpToPxFloat(float value) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (value * density);
    }

    public static final int dpToPxInt(int value) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (value * density);
    }

    /**
     * Orders the product's [ImageConfig] objects so that images matching the image preference
     * context come first.
     */
    public static final List<ImageConfig> filterImagesByPreference(
            Product product, ImagePreferenceContext imagePreferenceContext) {
        CharSequence exactAltText = imagePreferenceContext.preferredCollectionHandle;
        CharSequence altTextFragment = imagePreferenceContext.imagePreference;

        // Case 1: Exact alt text is provided
        if (exactAltText != null && exactAltText.length() != 0) {
            List<ImageConfig> matchingImages = new ArrayList<>();
            for (ImageConfig image : product.images) {
                // Objects.equals calls String.equals with the CharSequence handle, so only a
                // String handle with the same characters matches. Null alt texts never match.
                if (Objects.equals(image.altText, exactAltText)) {
                    matchingImages.add(image);
                }
            }
            List<ImageConfig> otherImages = new ArrayList<>();
            for (ImageConfig image : product.images) {
                if (!Objects.equals(image.altText, exactAltText)) {
                    otherImages.add(image);
                }
            }
            List<ImageConfig> result = new ArrayList<>(matchingImages);
            result.addAll(otherImages);
            return result;
        }

        // Case 2: No exact alt text, look for the fragment in the alt text
        if (altTextFragment != null && altTextFragment.length() != 0) {
            List<ImageConfig> matchingImages = new ArrayList<>();
            for (ImageConfig image : product.images) {
                String altText = image.altText;
                // Null alt texts never match and go to the back.
                if (altText != null && altText.contains(altTextFragment)) {
                    matchingImages.add(image);
                }
            }
            List<ImageConfig> otherImages = new ArrayList<>();
            for (ImageConfig image : product.images) {
                String altText = image.altText;
                if (!(altText != null && altText.contains(altTextFragment))) {
                    otherImages.add(image);
                }
            }
            List<ImageConfig> result = new ArrayList<>(matchingImages);
            result.addAll(otherImages);
            return result;
        }

        // Case 3: No preference given, return unfiltered
        return product.images;
    }

    /**
     * Subscribes on the background scheduler and observes on the main thread.
     */
    public static final <T> Observable<T> applyDefaultSchedulers(Observable<T> flow) {
        return flow.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

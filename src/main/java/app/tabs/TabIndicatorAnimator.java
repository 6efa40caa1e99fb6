/*
 * Animates a Material TabLayout indicator between two tabs so that its edges move at different
 * speeds. For each offset fraction, it measures the indicator rectangle for the start tab and the
 * end tab. It eases one horizontal edge along a cosine curve and the other along a sine curve. It
 * then sets the drawable's left and right edges from those values and keeps its current top and
 * bottom.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public class TabIndicatorAnimator extends TabIndicatorInterpolator {
    public static float easeIn(float fraction) {
        // Maps 0 to 0 and 1 to 1 with a slow start; at fraction 0.5 it gives 1 - cos(π/4) ≈ 0.29.
        return (float) (1.0d - Math.cos((fraction * 3.141592653589793d) / 2.0d));
    }

    @Override // com.google.android.material.tabs.TabIndicatorInterpolator
    public void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable drawable) {
        float rightFraction;
        float leftFraction;
        RectF startIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTab);
        RectF endIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTab);
        // The edge facing the direction of travel moves ahead of the other one, stretching the indicator
        if (startIndicator.left < endIndicator.left) {
            leftFraction = easeIn(fraction);
            // The sine curve starts fast: at 0.5 it gives ≈ 0.71, so with the left edge going from
            // 0 to 100 it sits near 29 while the right edge has covered about 71% of its way.
            rightFraction = (float) Math.sin((fraction * 3.141592653589793d) / 2.0d);
        } else {
            float sin = (float) Math.sin((fraction * 3.141592653589793d) / 2.0d);
            rightFraction = easeIn(fraction);
            leftFraction = sin;
        }
        // Only the horizontal edges are interpolated; top and bottom are copied from the
        // drawable's current bounds.
        drawable.setBounds(AnimationUtils.lerp((int) startIndicator.left, (int) endIndicator.left, leftFraction), drawable.getBounds().top, AnimationUtils.lerp((int) startIndicator.right, (int) endIndicator.right, rightFraction), drawable.getBounds().bottom);
    }
}

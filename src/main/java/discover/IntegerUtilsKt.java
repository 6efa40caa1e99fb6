package discover;

import app.startscreen.DensityUtils;

public final class IntegerUtilsKt {
    /**
     * Scales the width with DensityUtils.scale.
     */
    public static Integer ensureInteger(Integer width) {
        return DensityUtils.scale(width);
    }
}

package discover;

import app.startscreen.DensityUtils;

public final class IntegerUtilsKt {
    /**
     * Converts the width from dp to pixels with DensityUtils.
     */
    public static Integer ensureInteger(Integer width) {
        return DensityUtils.dpToPxInt(width);
    }
}

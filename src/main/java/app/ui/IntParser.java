package app.ui;

import app.ui.util.CommonUtilsKt;

public final class IntParser {
    /**
     * Passes the arguments straight on to parseColor.
     */
    public static final int parseInt(String colorString, int withOpacity, int defaultAlpha) {
        int parsed = CommonUtilsKt.parseColor(colorString, withOpacity, defaultAlpha);
        return parsed;
    }
}

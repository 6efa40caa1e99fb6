package app.ui;

import app.ui.util.CommonUtilsKt;

public final class IntParser {
    /**
     * Passes the colour string straight on to parseColorInt, so an unparseable one throws.
     */
    public static final int parseInt(String colorString) {
        int parsed = CommonUtilsKt.parseColorInt(colorString);
        return parsed;
    }
}

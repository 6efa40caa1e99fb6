package app.account.ui;

import i0.w1_2;

public final class ComposeColorSchemes {
    // Closes the open composer groups and returns the restart scope.
    public static w1_2 resolveColorScheme(i0.g_2 composer) {
        composer.L();
        composer.L();
        composer.M();
        composer.L();
        composer.L();
        return composer.y();
    }
}

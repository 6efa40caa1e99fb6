/*
 * Looks up a string resource inside a replaceable composer group keyed by groupKey; the lookup
 * runs on resourceComposer, not on composer.
 */
package app.account.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ComposeStringResources {
    // Reads a string resource inside its own composer group.
    public static String resolveStringResource(Composer composer, int groupKey, int resId, Composer resourceComposer) {
        composer.startReplaceableGroup(groupKey);
        String s = StringResources_androidKt.stringResource(resId, resourceComposer, 0);
        // The group opened above must be closed here, before returning.
        composer.endReplaceableGroup();
        return s;
    }
}

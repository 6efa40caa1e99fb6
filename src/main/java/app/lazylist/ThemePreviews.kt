/*
 * Holds two composable row-content lambdas with empty bodies, each created with its own key. Each
 * one skips its group when the changed bits report no change and the composer is skipping.
 * Otherwise it runs its empty body.
 */
package app.lazylist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ThemePreviews {

    var previewPrimary: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-985533718, false) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 81) xor 16 == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as (RowScope, Composer, Int) -> Unit

    var previewSecondary: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-985533784, false) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 81) xor 16 == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as (RowScope, Composer, Int) -> Unit

}

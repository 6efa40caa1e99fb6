/*
 * Holds one composable lambda with an empty body. It only tells the composer to skip its group
 * when the changed flags report no change and skipping is allowed.
 */
package app.lazylist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSamples {
    var sampleComposable: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -985533720, false
        ) { composer: Composer, changed: Int ->
            if ((changed and 11) xor 2 == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit
}

package app.modular.product

import com.dorravex.model.config.AttributesConfigTheme
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes [SizeSelector] with the captured arguments.
 */
internal class GridRenderLambda(
    private val label: String,
    private val theme: AttributesConfigTheme,
    private val content: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int,
) : Lambda<kotlin.Unit>(2), kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer?, Int, kotlin.Unit> {
    override fun invoke(p1: androidx.compose.runtime.Composer?, p2: Int) {
        // Setting bit 1 in the changed mask forces the restarted call to recompose instead of
        // skipping; the default mask is passed through unchanged.
        SizeSelector(label, theme, content, p1, changedBits or 1, defaultBits)
        return kotlin.Unit
    }
}

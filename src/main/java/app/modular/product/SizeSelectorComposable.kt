package app.modular.product

import android.os.Build
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lazyoaf.android.R
import com.dorravex.model.config.AttributesConfigTheme

internal class SizeSelectorComposable(
    private val theme: AttributesConfigTheme?
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        `$composer`: Composer?,
        `$changed`: Int,
    ) {
        // Bit 1 of the masked $changed is set when inputs may have changed; the composable is
        // skipped only when they have not and the composer allows skipping.
        if (((`$changed` and 0x0000000b) xor 0x00000002) != 0 || !`$composer`!!.skipping) {
            Image(painter = painterResource(R.drawable.ic_size_ruler), contentDescription = stringResource(
                R.string.select_size), colorFilter = theme?.selector?.iconColor?.let{
                // parseColor throws IllegalArgumentException on a malformed hex string; a null
                // theme or colour leaves the icon untinted.
                Color.parseColor(it).let {
                    // BlendModeColorFilter needs API 29; older devices get the PorterDuff
                    // equivalent, both tinting with SRC_IN.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeColorFilter(it, BlendMode.SRC_IN) else PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN)
                }.asComposeColorFilter()
            })
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}

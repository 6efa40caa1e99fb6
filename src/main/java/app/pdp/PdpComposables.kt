package app.pdp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lazyoaf.android.R

/**
 * Holds the composable lambdas used by the product detail top bar.
 */
object PdpComposables {
    /**
     * Back arrow icon of the top bar.
     */
    val topBarLambda : @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
        )
    }

    /**
     * Fills the remaining width of the top bar row.
     */
    val topBarSpacer : @Composable RowScope.() -> Unit = {
        Spacer(
            modifier = Modifier.weight(1f)
        )
    }
}

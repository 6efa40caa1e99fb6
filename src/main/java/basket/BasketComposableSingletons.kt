package basket

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lazyoaf.android.R

/**
 * The basket's shared composable bodies, as BasketPage and BasketTopBar name them. The same
 * bodies stand in BasketComposableLambdas.kt as compiler output whose Compose runtime names are
 * obfuscated (outside the build, see README).
 */
object BasketComposableSingletons {

    /** Full-size box with a centred progress indicator. */
    val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    /** The back arrow of the top bar. */
    val backIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_back), null)
    }
}

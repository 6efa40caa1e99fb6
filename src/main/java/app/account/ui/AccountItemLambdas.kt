package app.account.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared mutable holder; assigning itemContent changes what every later user of it renders.
 */
internal object AccountItemLambdas {
    // List item that only adds 48dp of vertical space
    var itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(48.dp))
    }
}

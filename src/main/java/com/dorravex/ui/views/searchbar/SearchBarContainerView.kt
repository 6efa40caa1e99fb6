/*
 * Declares a FrameLayout whose nested sealed ContainerState describes two modes: a logo-visibility
 * flag, or search and wishlist callbacks.
 */
package com.dorravex.ui.views.searchbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SearchBarContainerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, 0) {

    sealed class ContainerState {
        data class WithLogo(val showLogo: Boolean) : ContainerState()
        data class WithWishlist(
            val onSearchRequested: (String) -> Unit,
            val onWishlistClicked: () -> Unit
        ) : ContainerState()
    }
}

/*
 * Builds the basket page as a Scaffold whose background, top bar and body depend on the theme
 * chosen by the current section style. A ready state cross-fades between the checkout content and
 * the empty-basket content, depending on whether it has items. A loading indicator fades in only
 * while the state is loading, and the top bar is drawn only when isTabbyEnabled is true. The
 * callbacks and the link gateway are handed through to the child content, and the call registers
 * itself to be re-run on recomposition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package basket

import android.graphics.Color.parseColor
import app.lazylist.LocalSectionStyle
import app.lazylist.LocalVennConfig
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.LocalColors
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color
import app.config.PriceFormatter
import app.config.StoreLinkGateway
import checkout.CheckoutState
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener

object BasketPage {
    fun showBasketPage(
        state: CheckoutState,
        productCardProvider: ProductCellFactory,
        localFormat: PriceFormatter,
        isTabbyEnabled: Boolean,
        interactionListener: ProductInteractionListener,
        buttonLinker: StoreLinkGateway,
        onTabbyPayClicked: ()->Unit,
        onCheckoutClicked: ()->Unit,
        onGooglePayClicked: ()->Unit,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        val composer = `$composer`.startRestartGroup(-2063097011)

        // The theme map is keyed by the section style's name, and a missing entry leaves theme
        // null; every later read of it is null-safe.
        val theme = composer.consume(LocalVennConfig).themes[composer.consume(LocalSectionStyle).styleName]
        // parseColor expects a colour string such as "#FF0000" and throws IllegalArgumentException
        // for one it cannot parse.
        val backgroundThemeConfig: Color? = theme?.list?.backgroundColor?.let { Color(parseColor(it)) }

        // Falls back to the material background when the list theme has no colour
        val backgroundColor: Color = if (backgroundThemeConfig == null) {
            // Both branches open a group with its own key, the empty one included, so switching
            // between the theme colour and the material colour replaces the group instead of
            // misaligning stored slots.
            composer.startReplaceableGroup(-2063096470)
            val materialBackground = composer.consume(LocalColors).background
            composer.endReplaceableGroup()
            materialBackground
        } else {
            composer.startReplaceableGroup(-2063096551)
            composer.endReplaceableGroup()
            backgroundThemeConfig
        }

        // Example: innerChanged 2 gives (2 and 0xb) xor 2 = 0, so an unchanged call on a skipping
        // composer keeps the previous top bar.
        val topBar = { innerComposer: Composer, innerChanged: Int ->
            if (innerChanged and 0xb xor 2 == 0 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else if (isTabbyEnabled) {
                innerComposer.startReplaceableGroup(1277235526)
                // The back-or-nothing leading content and the localized title are passed as keyed
                // composable lambdas, and both read the same theme.
                VennTopBar(
                    null,
                    theme?.navigationBar,
                    buttonLinker,
                    composableLambda(innerComposer, -819895939, true, BasketTopBar(theme, buttonLinker)),
                    null,
                    composableLambda(innerComposer, -819892431, true, BasketTopBarTitle(theme)),
                    innerComposer,
                    200256,
                    17
                )
                innerComposer.endReplaceableGroup()
            } else {
                innerComposer.startReplaceableGroup(1277236426)
                innerComposer.endReplaceableGroup()
            }
        }

        // The padding values supplied by the Scaffold are not applied to the body.
        val content = { _: PaddingValues, innerComposer: Composer, innerChanged: Int ->
            if (innerChanged and 0x51 xor 0x10 == 0 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else {
                // Only a ready state carries items, so any other state shows neither the checkout
                // view nor the empty view.
                if (state is CheckoutState.Ready) {
                    innerComposer.startReplaceableGroup(1277236485)
                    // The two visibility conditions are opposites, so once a fade settles exactly
                    // one of the checkout and empty contents is shown. Removing the last item
                    // fades the checkout out while the empty view fades in.
                    AnimatedVisibility(
                        !state.items.isEmpty(),
                        null,
                        fadeIn(),
                        fadeOut(),
                        composableLambda(
                            innerComposer,
                            -819892958,
                            true,
                            BasketCheckoutContent(
                                localFormat,
                                state,
                                onTabbyPayClicked,
                                onCheckoutClicked,
                                onGooglePayClicked,
                                `$changed`,
                                productCardProvider,
                                interactionListener
                            )
                        ),
                        innerComposer,
                        28032,
                        2
                    )
                    AnimatedVisibility(
                        state.items.isEmpty(),
                        null,
                        fadeIn(),
                        fadeOut(),
                        composableLambda(innerComposer, -819890354, true, BasketEmptyContent(theme)),
                        innerComposer,
                        28032,
                        2
                    )
                    innerComposer.endReplaceableGroup()
                } else {
                    innerComposer.startReplaceableGroup(1277238597)
                    innerComposer.endReplaceableGroup()
                }
                // This sits outside the ready branch, so it is evaluated for every state, but it
                // is visible only while the state is Loading.
                AnimatedVisibility(
                    state is CheckoutState.Loading,
                    null,
                    fadeIn(),
                    fadeOut(),
                    BasketComposableSingletons.loadingContent,
                    innerComposer,
                    3456,
                    2
                )
            }
        }

        Scaffold(
            null,
            null,
            composableLambda(composer, -819895898, true, topBar),
            null,
            null,
            null,
            0,
            false,
            null,
            false,
            null,
            0f,
            0L,
            0L,
            0L,
            backgroundColor,
            0L,
            composableLambda(composer, -819893163, true, content),
            composer,
            2097536,
            12582912,
            98299
        )

        // endRestartGroup returns null when no restart is needed; otherwise the scope re-invokes
        // this function with the same arguments and with bit 0 of the flags set.
        composer.endRestartGroup()?.updateScope { nextComposer, _ ->
            showBasketPage(
                state,
                productCardProvider,
                localFormat,
                isTabbyEnabled,
                interactionListener,
                buttonLinker,
                onTabbyPayClicked,
                onCheckoutClicked,
                onGooglePayClicked,
                nextComposer,
                `$changed` or 1
            )
        }
    }
}

/*
 * Renders the basket summary column: a total label, optional messages, the pay and checkout
 * buttons, and a progress block, with the last two each gated by its own paymentState test.
 * BasketInfoBar builds the column modifier from the theme, picks singular or plural total text and
 * hands the pay buttons to PayButtons. PayButtons looks up its own theme from LocalBasketTheme by
 * section style name rather than using the one passed to BasketInfoBar, and it emits each button
 * only when that button's theme entry exists. Click callbacks are wrapped once and reused through
 * g()/H() while unchanged. Both functions register a lambda that calls them again with changed or
 * 1.
 */
package basket

import a0.d1_2
import a0.e1_2
import a0.f1_2
import a0.j1_2
import a0.m1_2
import checkout.CheckoutState
import checkout.PaymentMethodOptions
import checkout.PaymentState
import com.lazyoaf.android.R
import com.dorravex.library.theme.basket.BasketInfoBarTheme
import config.PriceFormatter
import i0.n2_2
import kotlin.jvm.internal.Lambda
import m1.i0_2
import ui.LocalBasketTheme
import ui.LocalSectionStyle
import app.lazylist.ThemeModifiers
import app.lazylist.ThemedLabel

/**
 * The defaults bitmask decides whether theme is used. The changed bits are shifted and passed down
 * to PayButtons, and the same arguments are replayed by the restart lambda at the end.
 */
fun BasketInfoBar(
    modifier: u0.g_2,
    localFormat: PriceFormatter,
    basketState: CheckoutState.Ready,
    theme: BasketInfoBarTheme?,
    onTabbyPayClicked: () -> Unit,
    onCheckoutClicked: () -> Unit,
    onGooglePayClicked: () -> Unit,
    parentComposer: i0.g_2,
    changed: Int,
    defaults: Int,
) {
    val composer = parentComposer.p(-374516930)
    // Bit 8 of defaults discards the passed theme. For example, defaults = 8 makes infoBarTheme
    // null, so every themed lookup below falls back to its null-argument path.
    val infoBarTheme = if ((defaults and 8) != 0) null else theme
    // Border, background and padding are applied in that order, each to the previous result. A
    // null theme passes null to all three helpers.
    val columnModifier = modifier
        .let { ThemeModifiers.applyBorder(it, infoBarTheme?.border) }
        .let { ThemeModifiers.applyBackgroundWithDefaults(it, infoBarTheme?.backgroundColor) }
        .let { ThemeModifiers.applyPadding(it, infoBarTheme?.padding) }
    composer.f(-1113031299)
    val measurePolicy = a0.o_2.a(a0.d_2.d, u0.a_2.a_3.o, composer, 0)
    composer.f(1376089335)
    val density = composer.v(i0_2.e_4)
    val layoutDirection = composer.v(i0_2.i_3)
    val constructor = l1.a_2.a_3.b_5
    val materializer = k1.p_2.a(columnModifier)
    if (composer.w() !is i0.d_2) {
        unnamed.b_2.l()
    }
    composer.r()
    if (composer.m()) {
        composer.c(constructor)
    } else {
        composer.G()
    }
    composer.u()
    n2_2.a(composer, measurePolicy, l1.a_2.a_3.e)
    n2_2.a(composer, density, l1.a_2.a_3.d_4)
    val updater = v.d_2.a(composer, layoutDirection, l1.a_2.a_3.f, composer)
    materializer(updater, composer, 0)
    composer.f(2058660585)
    composer.f(276693241)
    val columnScope = a0.q_2.a

    val totalText: String
    // Only a count of exactly 1 takes the singular resource. For 0 items or 3 items the plural
    // items_total is used. Both strings receive (count, formatted basketTotal).
    if (basketState.items.size == 1) {
        // Each branch opens a group with its own key and closes it with L(), so the same number of
        // groups is open whichever branch runs.
        composer.f(-564772973)
        totalText = unnamed.b_2.q(
            R.string.items_total_singular,
            arrayOf<Any>(basketState.items.size, localFormat.formatPrice(basketState.basketTotal)),
            composer
        )
        composer.L()
    } else {
        composer.f(-564772735)
        totalText = unnamed.b_2.q(
            R.string.items_total,
            arrayOf<Any>(basketState.items.size, localFormat.formatPrice(basketState.basketTotal)),
            composer
        )
        composer.L()
    }
    ThemedLabel.renderLabel(
        null, 0, 0, totalText, infoBarTheme?.totalLabel, null, null, null, false,
        composer, 32832, 487
    )
    // An empty list is treated like no messages, so showMessages is only called with at least one
    // entry.
    val messages = basketState.messages.takeIf { it.isNotEmpty() }
    if (messages == null) {
        composer.f(-328075246)
        composer.L()
    } else {
        composer.f(-564772401)
        LabelMessages.showMessages(
            j1_2.h(u0.g_2.a_2.v, 0.0F, 1),
            infoBarTheme?.messagesTheme,
            messages,
            composer,
            582,
            0
        )
        composer.L()
    }
    // Payment and checkout buttons, shown while no payment is in progress
    v.e_2.b(
        columnScope,
        basketState.paymentState == PaymentState.IDLE,
        null,
        null,
        null,
        ta.a_2.m(composer, -819892446, true, object : Lambda<Unit>(3),
            Function3<v.g_2, i0.g_2, Int, Unit> {
            override fun invoke(
                animatedVisibilityScope: v.g_2,
                buttonsComposer: i0.g_2,
                buttonsChanged: Int
            ) {
                buttonsComposer.f(-1113031299)
                val emptyModifier = u0.g_2.a_2.v
                val buttonsPolicy = a0.o_2.a(a0.d_2.d, u0.a_2.a_3.n, buttonsComposer, 0)
                buttonsComposer.f(1376089335)
                val buttonsDensity = buttonsComposer.v(i0_2.e_4)
                val buttonsLayoutDirection = buttonsComposer.v(i0_2.i_3)
                val buttonsConstructor = l1.a_2.a_3.b_5
                val buttonsMaterializer = k1.p_2.a(emptyModifier)
                if (buttonsComposer.w() !is i0.d_2) {
                    unnamed.b_2.l()
                }
                buttonsComposer.r()
                if (buttonsComposer.m()) {
                    buttonsComposer.c(buttonsConstructor)
                } else {
                    buttonsComposer.G()
                }
                buttonsComposer.u()
                n2_2.a(buttonsComposer, buttonsPolicy, l1.a_2.a_3.e)
                n2_2.a(buttonsComposer, buttonsDensity, l1.a_2.a_3.d_4)
                val buttonsUpdater = e0.i_2.a(
                    buttonsComposer, buttonsLayoutDirection, l1.a_2.a_3.f,
                    buttonsComposer, "composer", buttonsComposer
                )
                buttonsMaterializer(buttonsUpdater, buttonsComposer, 0)
                buttonsComposer.f(2058660585)
                buttonsComposer.f(276693241)
                // The flags passed to PayButtons are built from changed. For example, changed = 0
                // gives 0x46, because both shifted parts are masked to 0.
                PayButtons(
                    emptyModifier,
                    basketState.paymentMethodOptions,
                    onTabbyPayClicked,
                    onGooglePayClicked,
                    buttonsComposer,
                    ((changed shr 6) and 0x380) or 0x46 or ((changed shr 9) and 0x1c00)
                )
                m1_2.a(j1_2.i(emptyModifier, 8.0F), buttonsComposer, 6)
                val checkoutText = unnamed.b_2.p(R.string.checkout, buttonsComposer)
                val buttonTheme =
                    infoBarTheme?.buttons?.checkoutButton
                // A new InvokeAction is built and stored with H() only when O() reports
                // onCheckoutClicked changed or g() returns the i0.g_2.a_2.b marker. Otherwise the
                // stored wrapper is reused.
                buttonsComposer.f(-3686930)
                val callbackChanged = buttonsComposer.O(onCheckoutClicked)
                var onCheckout: Any? = buttonsComposer.g()
                if (callbackChanged || onCheckout == i0.g_2.a_2.b) {
                    onCheckout = InvokeAction(onCheckoutClicked)
                    buttonsComposer.H(onCheckout)
                }
                buttonsComposer.L()
                ThemedLabel.renderLabel(
                    null, 0, 0, checkoutText, buttonTheme, null, onCheckout as () -> Unit, null, false,
                    buttonsComposer, 32832, 423
                )
                g0.b_2.a(buttonsComposer)
            }
        }) as (v.g_2, i0.g_2, Int) -> Unit,
        composer,
        196614,
        14
    )
    // The progress block needs both PROCESSING state and a non-null buttons theme. With defaults
    // bit 8 set, infoBarTheme is null and this is always false.
    val showProgress =
        basketState.paymentState == PaymentState.PROCESSING && infoBarTheme?.buttons != null
    v.e_2.b(
        columnScope,
        showProgress,
        null,
        null,
        null,
        BasketInfoBarLambdas.progressContent,
        composer,
        6,
        14
    )
    // Runs only when ig.q_2.a returns non-null. It passes infoBarTheme as theme, so a theme
    // dropped by defaults stays dropped on the rerun.
    ig.q_2.a(composer)?.a(object : Lambda<Unit>(2), Function2<i0.g_2, Int, Unit> {
        override fun invoke(restartComposer: i0.g_2, restartChanged: Int) {
            BasketInfoBar(
                modifier,
                localFormat,
                basketState,
                infoBarTheme,
                onTabbyPayClicked,
                onCheckoutClicked,
                onGooglePayClicked,
                restartComposer,
                changed or 1,
                defaults
            )
        }
    })
}

/**
 * Emits up to two buttons in a row. The theme comes from basketThemes keyed by the current section
 * style name, so a style with no entry yields a null theme and neither button appears.
 */
fun PayButtons(
    modifier: u0.g_2,
    paymentMethodOptions: PaymentMethodOptions,
    onTabbyPayClicked: () -> Unit,
    onGooglePayClicked: () -> Unit,
    parentComposer: i0.g_2,
    changed: Int,
) {
    val composer = parentComposer.p(-1438477520)
    val basketTheme = composer.v(LocalBasketTheme).basketThemes[composer.v(LocalSectionStyle).getStyleName()]
    val theme = basketTheme?.infoBar
    // Only bits 1 to 3 of changed are kept; the measure policy flags and the child flags below are
    // derived from this value.
    val modifierChanged = changed and 0xe
    composer.f(-1989997546)
    val shifted = modifierChanged shr 3
    val measurePolicy = d1_2.a(a0.d_2.b, u0.a_2.a_3.k, composer, (shifted and 0x70) or (shifted and 0xe))
    composer.f(1376089335)
    val density = composer.v(i0_2.e_4)
    val layoutDirection = composer.v(i0_2.i_3)
    val nodeCompanion = l1.a_2.o
    val constructor = l1.a_2.a_3.b_5
    val materializer = k1.p_2.a(modifier)
    val rowChanged = ((((modifierChanged shl 3) and 0x70) shl 9) and 0x1c00)
    if (composer.w() !is i0.d_2) {
        unnamed.b_2.l()
    }
    composer.r()
    if (composer.m()) {
        composer.c(constructor)
    } else {
        composer.G()
    }
    g0.c_2.a(composer, composer, "composer", nodeCompanion)
    n2_2.a(composer, measurePolicy, l1.a_2.a_3.e)
    n2_2.a(composer, density, l1.a_2.a_3.d_4)
    val updater = e0.i_2.a(composer, layoutDirection, l1.a_2.a_3.f, composer, "composer", composer)
    materializer(updater, composer, (rowChanged shr 3) and 0x70)
    composer.f(2058660585)
    composer.f(-326682743)
    if (((((rowChanged shr 9) and 0xe) and 0xb) xor 2) == 0 && composer.s()) {
        composer.B()
    } else {
        val rowScope = f1_2.a
        val scopeChanged = ((modifierChanged shr 6) and 0x70) or 6
        val dirty = if ((scopeChanged and 0xe) == 0) {
            scopeChanged or (if (composer.O(rowScope)) 4 else 2)
        } else {
            scopeChanged
        }
        if (((dirty and 0x5b) xor 0x12) == 0 && composer.s()) {
            composer.B()
        } else {
            // Pay later button, shown only when its theme is configured
            val payLaterTheme = theme?.buttons?.payLaterButton
            // Both the group opened here and the one opened at -3686930 are closed with L() before
            // the branch ends.
            if (payLaterTheme != null) {
                composer.f(-1778018918)
                composer.f(-3686930)
                // The click wrapper is rebuilt and stored only when onTabbyPayClicked changed or
                // g() returns the marker, as with the checkout callback.
                val callbackChanged = composer.O(onTabbyPayClicked)
                var onClick: Any? = composer.g()
                if (callbackChanged || onClick == i0.g_2.a_2.b) {
                    onClick = object : Lambda<Unit>(0), Function0<Unit> {
                        override fun invoke() {
                            onTabbyPayClicked()
                        }
                    }
                    composer.H(onClick)
                }
                composer.L()
                // theme cannot be null here, because payLaterTheme was read through it and is
                // non-null.
                val infoBarTheme = theme!!
                // Background is applied before border. The 1.0F and 44.0F values set the base
                // modifier that both are layered on.
                val sized = j1_2.i(e1_2.a_2.a(rowScope, u0.g_2.a_2.v, 1.0F, false, 2, null), 44.0F)
                val withBackground = ThemeModifiers.applyBackgroundWithDefaults(
                    sized,
                    infoBarTheme.buttons?.payLaterButton?.backgroundColor
                )
                val buttonModifier = ThemeModifiers.applyBorder(
                    withBackground,
                    infoBarTheme.buttons?.payLaterButton?.border
                )
                g0.p_2.b(
                    onClick as () -> Unit,
                    buttonModifier,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ta.a_2.m(composer, -819893793, true, object : Lambda<Unit>(3),
                        Function3<e1_2, i0.g_2, Int, Unit> {
                        override fun invoke(textButtonScope: e1_2, labelComposer: i0.g_2, labelChanged: Int) {
                            // Skips when the masked bits equal 0x10 and s() is true. For example,
                            // labelChanged = 0x10 gives 0x10 xor 0x10 = 0.
                            if (((labelChanged and 0x51) xor 0x10) == 0 && labelComposer.s()) {
                                labelComposer.B()
                            } else {
                                val labelTheme = infoBarTheme.buttons?.payLaterButton
                                // The button text is the fixed string "Pay Later With" and is not
                                // a resource, so it is not localised; payLaterLabelContent is
                                // passed alongside it.
                                ThemedLabel.renderLabel(
                                    null, 0, 0, "Pay Later With", labelTheme,
                                    BasketInfoBarLambdas.payLaterLabelContent, null, null, false,
                                    labelComposer, 100699200, 199
                                )
                            }
                        }
                    }),
                    composer,
                    805306368,
                    508
                )
                composer.L()
            } else {
                composer.f(-1778018060)
                composer.L()
            }
            // Google Pay button, shown when themed and offered as a payment method
            val googlePayTheme = theme?.buttons?.googlePayButton
            // Needs both a googlePayButton theme and showGPay. If either is missing, only an empty
            // group is opened and closed.
            if (googlePayTheme != null && paymentMethodOptions.showGPay) {
                composer.f(-1778017969)
                val emptyModifier = u0.g_2.a_2.v
                // m1_2.a with an 8.0F modifier runs inside this branch only, so it is emitted even
                // when no pay-later button precedes it.
                m1_2.a(j1_2.n(emptyModifier, 8.0F), composer, 6)
                composer.f(-3686930)
                val callbackChanged = composer.O(onGooglePayClicked)
                var onClick: Any? = composer.g()
                if (callbackChanged || onClick == i0.g_2.a_2.b) {
                    onClick = object : Lambda<Unit>(0), Function0<Unit> {
                        override fun invoke() {
                            onGooglePayClicked()
                        }
                    }
                    composer.H(onClick)
                }
                composer.L()
                // theme is non-null here, because googlePayTheme was read through it.
                val infoBarTheme = theme!!
                val sized = j1_2.i(e1_2.a_2.a(rowScope, emptyModifier, 1.0F, false, 2, null), 44.0F)
                val withBackground = ThemeModifiers.applyBackgroundWithDefaults(
                    sized,
                    infoBarTheme.buttons?.googlePayButton?.backgroundColor
                )
                val buttonModifier = ThemeModifiers.applyBorder(
                    withBackground,
                    infoBarTheme.buttons?.googlePayButton?.border
                )
                g0.p_2.b(
                    onClick as () -> Unit,
                    buttonModifier,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    BasketInfoBarLambdas.googlePayButtonContent,
                    composer,
                    0,
                    508
                )
                composer.L()
            } else {
                composer.f(-1778017327)
                composer.L()
            }
        }
    }
    // Replays PayButtons with the same arguments and changed or 1, and only when ig.q_2.a returns
    // non-null.
    ig.q_2.a(composer)?.a(object : Lambda<Unit>(2), Function2<i0.g_2, Int, Unit> {
        override fun invoke(restartComposer: i0.g_2, restartChanged: Int) {
            PayButtons(
                modifier,
                paymentMethodOptions,
                onTabbyPayClicked,
                onGooglePayClicked,
                restartComposer,
                changed or 1
            )
        }
    })
}

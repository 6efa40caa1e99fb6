/*
 * Card-style container that takes its tint from the store theme, drops all elevation and rounds
 * its corners to 8 dp.
 */
package com.dorravex.android.ui.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import app.ui.util.parseColorOrBlack
import app.config.StoreConfig
import app.startscreen.dpToPx
import javax.inject.Inject
import app.ui.HiltFormBoxLayout

class FormBoxLayout(
        context: Context, attrs: AttributeSet?
) : HiltFormBoxLayout(context, attrs, 0) {

    @Inject
    lateinit var vennConfig: StoreConfig

    init {
        vennConfig.infoConfig.theme.cardColor?.let {
            this.backgroundTintList = ColorStateList.valueOf(it.hex.parseColorOrBlack())
        }
        // When both cardColor and cardTint are set, cardTint is assigned last, so its tint is the
        // one that stays.
        vennConfig.infoConfig.theme.cardTint?.let {
            this.backgroundTintList = ColorStateList.valueOf(it.hex.parseColorOrBlack())
        }

        elevation = 0f
        cardElevation = 0f

        radius = 8.dpToPx.toFloat()
    }
}

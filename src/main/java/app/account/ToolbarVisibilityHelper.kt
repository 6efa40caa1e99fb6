/*
 * Sets the navigation bar and basket icon visibility from the store config and ToolbarStyle; at
 * most one nav bar view is shown.
 */
package app.account

import android.view.View
import app.config.StoreConfig

class ToolbarVisibilityHelper(val vennConfig: StoreConfig) {
	fun applyToolbarVisibility(navBarEmpty: View, navBarNotEmpty: View, basketIcon: View, toolbarStyle: ToolbarStyle) {
		val settingsButtonVisible = vennConfig.infoConfig.run {
			// Settings is shown when forced on or when any option list has more than one entry;
			// for example, 1 currency, 2 languages and 1 location gives true, and null currencies
			// counts as 0.
			alwaysShowSettings || !((currencies?.size ?: 0) <= 1 && languages.size <= 1 && storeLocations.keys.size <= 1)
		}

		if (settingsButtonVisible) {
			// navBarNotEmpty is chosen when basket, checkout and guest checkout are all off, or
			// when the style is not WithBasket; otherwise navBarEmpty is shown.
			val navBarNotEmptyVisible = vennConfig.infoConfig.run { !(basketEnabled || checkoutEnabled || this.guestCheckoutEnabled) } || toolbarStyle != ToolbarStyle.WithBasket

			if (navBarNotEmptyVisible) {
				navBarNotEmpty.visibility = View.VISIBLE
				navBarEmpty.visibility = View.GONE
			} else {
				navBarEmpty.visibility = View.VISIBLE
				navBarNotEmpty.visibility = View.GONE
			}
		} else {
			navBarEmpty.visibility = View.GONE
			navBarNotEmpty.visibility = View.GONE
		}

		basketIcon.visibility = if (toolbarStyle == ToolbarStyle.WithBasket) View.VISIBLE else View.GONE
	}
}

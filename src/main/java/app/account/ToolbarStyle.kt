package app.account

/**
 * Chooses how the toolbar is shown. ToolbarVisibilityHelper only shows the basket for WithBasket.
 */
enum class ToolbarStyle {
	/** Shows the basket icon */
	WithBasket,
	/** Hides the basket icon */
	WithoutBasket,
	NoToolbar
}

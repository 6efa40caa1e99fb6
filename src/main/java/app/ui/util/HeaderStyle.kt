/*
 * Lists the header variants; because a style is passed by name, renaming a constant changes the
 * value kept in arguments.
 */
package app.ui.util

/**
 * How a screen's header looks: no action bar, an upper-case title, a back button with a
 * lower-case title, or the search bar. Passed by name or serialized in a screen's arguments.
 */
enum class HeaderStyle {
    NoActionBar,
    UppercaseTitle,
    BackButtonLowercaseTitle,
    SearchBar
}

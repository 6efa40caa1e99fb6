package app.ui.util

/**
 * How a screen's header is drawn: a title in upper case, a back button with a lower-case title, no
 * action bar, or a search bar. Screens pass it by name through their arguments.
 */
enum class HeaderStyle {
    UppercaseTitle,
    BackButtonLowercaseTitle,
    NoActionBar,
    SearchBar,
}

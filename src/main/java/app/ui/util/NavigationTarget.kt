/*
 * A one-constant enum of deep-link destinations; Blog is its only value.
 */
package app.ui.util

/**
 * What a deep link handed to the main screen (or to login, and on after it) opens; the link's
 * extra names the item.
 */
enum class NavigationTarget {
    Blog
}

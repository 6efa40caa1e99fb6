/*
 * Lists font styles, each paired with a style-name string.
 */
package app.ui.util

enum class FontStyle(val styleName: String) {
    DEFAULT(""),
    HYPATIA("hypatia"),
    LAPLACE("laplace"),
    EULER("euler")
}

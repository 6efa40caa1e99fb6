/*
 * Six theme names, each carrying the lowercase key string given beside it.
 */
package app.product.options

enum class ThemeName(val key: String) {
    Hypatia("hypatia"),
    Euler("euler"),
    Cardano("cardano"),
    Laplace("laplace"),
    Pythagoras("pythagoras"),
    Tao("tao"),
}

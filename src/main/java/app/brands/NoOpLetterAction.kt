/*
 * A letter callback that accepts a letter and does nothing.
 */
package app.brands

internal object NoOpLetterAction : (String) -> Unit {
    override fun invoke(letter: String) = Unit
}

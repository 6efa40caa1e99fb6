/*
 * Default letter callback for FastScroller2, which ignores every selected letter.
 */
package app.brands

object NoOpLetterListener : (String) -> Unit {
    override fun invoke(letter: String) = Unit
}

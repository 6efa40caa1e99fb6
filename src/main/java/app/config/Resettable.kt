/*
 * Declares a single reset operation for anything that can return to its starting state.
 */
package app.config

interface Resettable {
    fun reset()
}

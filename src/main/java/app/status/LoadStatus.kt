/*
 * Four singleton load states, each printing and hashing by its own class name.
 */
package app.status

sealed class LoadStatus : NamedType() {
    object Loading : LoadStatus()
    object Success : LoadStatus()
    object Failure : LoadStatus()
    object Empty : LoadStatus()
}

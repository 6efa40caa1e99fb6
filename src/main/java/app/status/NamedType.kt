/*
 * Sealed base whose objects print their class's simple name and hash by it, so objects with equal
 * names hash equally.
 */
package app.status

sealed class NamedType {

    object Unknown : NamedType()
    object None : NamedType()

    override fun toString(): String = this::class.simpleName!!

    override fun hashCode(): Int = toString().hashCode()
}

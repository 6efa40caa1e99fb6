/*
 * Single-method interface whose self() returns some SelfReference.
 */
package coroutines.internal

internal interface SelfReference {

    public fun self(): SelfReference
}

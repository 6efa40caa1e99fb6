/*
 * Supplies a lazy value for one fragment argument.
 */
package app.account.ui

import androidx.fragment.app.Fragment

/**
 * Reads one argument of a fragment, for `lazy`: the value under [key], else [default]; with
 * neither, it fails with the key as the message.
 */
class BundleArgumentProvider(
    private val fragment: Fragment,
    private val key: String,
    private val default: Any?,
) : () -> Any {

    /**
     * Example: key "id" stored as 5 returns 5 even if the default is 0; with no arguments and a
     * null default, it throws with the message "id".
     */
    override fun invoke(): Any =
        fragment.arguments?.get(key) ?: default ?: throw IllegalArgumentException(key)
}

package app.imagemodule

import androidx.fragment.app.Fragment

/**
 * Always returns the same fragment it was given.
 */
internal class FragmentHolder(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}

package app.modular.product

/**
 * Bundles a fragment manager so it can be passed around as a single value.
 */
class FragmentManagerHolder(
    val fragmentManager: androidx.fragment.app.k_2
)

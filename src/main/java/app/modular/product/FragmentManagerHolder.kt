package app.modular.product

/**
 * Bundles the activity that starts the share chooser, so it can be passed around as a single value.
 */
class FragmentManagerHolder(
    val fragmentManager: androidx.fragment.app.FragmentActivity
)

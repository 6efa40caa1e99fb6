package app.pdp

/**
 * Supplies the product page's back action by holding the fragment so it can reach its activity.
 */
class BackPressHandler(
    private val screen: PdpFragment
) : () -> Unit {
    override fun invoke() {
        // Only hands the back press to the activity when the fragment manager call returns false.
        if (!screen.requireActivity().supportFragmentManager.popBackStackImmediate()) {
            screen.requireActivity().onBackPressed()
        }
    }
}

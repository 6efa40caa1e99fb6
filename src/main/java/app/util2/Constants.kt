/*
 * Holds the argument key for CategoryMenuAdapter's start tab index.
 */
package app.util2

class Constants {
    companion object {
        const val BUNDLE_START_TAB_INDEX: String = "BUNDLE_START_TAB_INDEX"
    }
}

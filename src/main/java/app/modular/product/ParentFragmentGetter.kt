/*
 * Defines a callback type that returns a parent Fragment.
 */
package app.modular.product

import androidx.fragment.app.Fragment

typealias ParentFragmentGetter = () -> Fragment

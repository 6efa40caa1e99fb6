/*
 * Watches fragment view creation on a FragmentManager: each time a view is created, it shows or
 * hides the given view and records a Sentry breadcrumb.
 */
package app.homepage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.startscreen.StartFragment
import io.sentry.Breadcrumb
import io.sentry.Sentry

class FragmentBreadcrumbCallback(
    val view: View,
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?,
    ) {
        // The view is only shown while no StartFragment is attached
        view.visibility =
            if (fm.fragments.filterIsInstance<StartFragment>().isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val crumb =
            Breadcrumb().apply {
                // A fragment without a tag produces a message starting with "null -".
                message = "${f.tag} - ${f::class.java.simpleName}"
                type = "fragment_navigation"
            }
        // Each argument is recorded as its toString text, so a null value becomes "null". A
        // fragment with no arguments adds no data.
        f.arguments?.keySet()?.forEach { key ->
            crumb.setData(key, f.arguments?.get(key).toString())
        }
        Sentry.addBreadcrumb(crumb)
    }
}

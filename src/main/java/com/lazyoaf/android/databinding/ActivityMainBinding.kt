/*
 * Gives the main activity typed access to its tab bar and fragment container, both found once by
 * id when inflate builds the layout.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lazyoaf.android.R

/**
 * The views of R.layout.activity_main: the tab bar and the container the screens replace.
 */
class ActivityMainBinding private constructor(
    @JvmField val root: View,
    @JvmField val bottomNavigation: BottomNavigationView,
    @JvmField val fragmentContainer: FragmentContainerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Inflated without a parent, so the caller must attach root itself, and the root's own
            // layout params are not applied.
            val root = inflater.inflate(R.layout.activity_main, null, false)
            // Arguments follow the constructor's parameter order.
            return ActivityMainBinding(
                root,
                root.findViewById(R.id.bottomNavigation),
                root.findViewById(R.id.fragmentContainer),
            )
        }
    }
}

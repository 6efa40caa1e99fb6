/*
 * Wraps an existing button view and finds the Button and ProgressBar by id once. It neither
 * inflates the layout nor implements ViewBinding.
 */
package com.lazyoaf.android.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_venn_button: the button and the spinner shown over it while loading.
 */
class ViewVennButtonBinding private constructor(
    @JvmField val root: View,
    @JvmField val button: Button,
    @JvmField val progressBar: ProgressBar,
) {
    companion object {
        /**
         * Root is kept as a plain View, so its type is never checked.
         */
        @JvmStatic
        fun bind(root: View): ViewVennButtonBinding =
            ViewVennButtonBinding(root, root.findViewById(R.id.button), root.findViewById(R.id.progressBar))
    }
}

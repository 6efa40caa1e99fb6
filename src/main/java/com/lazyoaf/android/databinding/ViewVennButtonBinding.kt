package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.lazyoaf.android.R

/**
 * The views of R.layout.view_venn_button: the button and the progress spinner shown while loading.
 */
class ViewVennButtonBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val button: Button,
    @JvmField val progressBar: ProgressBar,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): ViewVennButtonBinding =
            ViewVennButtonBinding(
                root as FrameLayout,
                root.findViewById(R.id.button),
                root.findViewById(R.id.progressBar),
            )
    }
}

/*
 * Gives the web view fragment typed references to its views, found by id right after inflation.
 * Unlike the activity bindings, inflate takes the parent and attach flag that a fragment receives
 * in onCreateView.
 */
package com.lazyoaf.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R

/**
 * The views of R.layout.fragment_web_view: the app bar with its title, the web view and the
 * loading cover (an animation or a progress bar) laid over it.
 */
class FragmentWebViewBinding private constructor(
    @JvmField val root: View,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val titleTextView: TextView,
    @JvmField val webView: WebView,
    @JvmField val loadingHider: View,
    @JvmField val lottieView: LottieAnimationView,
    @JvmField val progressBar: ProgressBar,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWebViewBinding {
            // Both values go straight to LayoutInflater: with attachToParent true, inflate returns
            // the parent rather than the layout's root, so root becomes the parent and the lookups
            // below search the parent's whole tree. Passing the container with false keeps root as
            // the layout itself.
            val root = inflater.inflate(R.layout.fragment_web_view, parent, attachToParent)
            // Arguments must match the constructor's parameter order.
            return FragmentWebViewBinding(
                root,
                root.findViewById(R.id.appBarLayout),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.titleTextView),
                root.findViewById(R.id.webView),
                root.findViewById(R.id.loadingHider),
                root.findViewById(R.id.lottieView),
                root.findViewById(R.id.progressBar),
            )
        }
    }
}

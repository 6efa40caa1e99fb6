/*
 * Shows a CheckoutWebViewFragment for the CHECKOUT_URL intent extra, and sends back presses to an
 * active Stateful fragment before finishing.
 */
package com.dorravex.android.ui.webview

import android.os.Bundle
import androidx.core.os.bundleOf
import app.base.Stateful
import app.checkout2.CheckoutWebViewActivityBase
import app.checkout2.CheckoutWebViewFragment
import timber.log.Timber
import com.lazyoaf.android.R

class CheckoutWebViewActivity : CheckoutWebViewActivityBase() {
    /**
     * The debug log in onCreate reads this first, so a missing or non-String CHECKOUT_URL throws
     * there.
     */
    private val webUrl: String by lazy {
        intent?.extras?.get("CHECKOUT_URL") as? String
            ?: throw IllegalArgumentException("CHECKOUT_URL")
    }
    override fun onBackPressed() {
        // Only the topmost Stateful fragment is checked; if it is active, back releases it instead
        // of closing the screen.
        val fragment = supportFragmentManager.fragments.filterIsInstance<Stateful>().lastOrNull()
        if (fragment != null && fragment.isActive()) {
            fragment.release()
            return
        }
        supportFinishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)

        Timber.d("Showing Basic WebView Activity url for $webUrl")

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            replace(
                R.id.fragmentContainer,
                CheckoutWebViewFragment().apply {
                    arguments = bundleOf("CHECKOUT_URL" to webUrl)
                },
                null
            )
            commit()
        }
    }

    companion object {
    }
}

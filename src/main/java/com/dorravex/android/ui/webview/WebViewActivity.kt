/*
 * Hosts a WebViewFragment set up from intent extras: a required URL, an optional title, and two
 * flags that default to false when absent or of the wrong type. A back press releases an active
 * Stateful fragment first; otherwise the activity finishes with its transition.
 */
package com.dorravex.android.ui.webview

import android.os.Bundle
import app.base.Stateful
import app.checkout2.WebViewActivityBase
import app.checkout2.WebViewFragment
import timber.log.Timber
import com.lazyoaf.android.R

class WebViewActivity : WebViewActivityBase() {
    /**
     * The debug log in onCreate reads this first, so a missing or non-String WEB_URL throws there.
     */
    private val webUrl: String by lazy {
        intent?.extras?.get("WEB_URL") as? String
            ?: throw IllegalArgumentException("WEB_URL")
    }
    /**
     * Stays null when the extra is missing or is not a String.
     */
    private val titleOverride: String? by lazy {
        intent?.extras?.get("TITLE_OVERRIDE_EXTRA") as? String
    }
    private val runFormattingRules: Boolean by lazy {
        (intent?.extras?.get("RUN_FORMATTING_RULES_EXTRA") as? Boolean) ?: false
    }
    private val doNotGoToChrome: Boolean by lazy {
        (intent?.extras?.get("DO_NOT_GO_TO_CHROME_EXTRA") as? Boolean) ?: false
    }
    override fun onBackPressed() {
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

        Timber.d("Showing WebView Activity url for $webUrl")

        // Runs only on first creation; after recreation the restored fragment is kept and not
        // replaced.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            replace(
                R.id.fragmentContainer,
                WebViewFragment.newInstance(
                        webUrl,
                        runFormattingRules = runFormattingRules,
                        titleOverride = titleOverride,
                        doNotGoToChrome = doNotGoToChrome
                ),
                null
            )
            commit()
        }
    }

    companion object {
    }
}

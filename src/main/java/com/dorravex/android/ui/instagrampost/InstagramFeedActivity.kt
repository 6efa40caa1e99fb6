/*
 * Hosts a single InstagramFeedFragment and hands it the username and type read from the launching
 * intent's extras. Both extras are required. The fragment is added only on first creation, so the
 * extras are read only then.
 */
package com.dorravex.android.ui.instagrampost

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lazyoaf.android.R
import app.instagram.base.HiltInstagramFeedActivity
import app.instagram.base.InstagramFeedFragment
import timber.log.Timber
class InstagramFeedActivity : HiltInstagramFeedActivity() {
    companion object {
        const val USERNAME_EXTRA = "USERNAME_EXTRA"
        const val TYPE_EXTRA = "TYPE_EXTRA"
    }

    /**
     * This and type are both read lazily, on first use in onCreate. A missing extra, or one that
     * isn't a String, throws IllegalArgumentException with the extra's key as its message.
     */
    private val username by lazy {
        intent?.extras?.get(USERNAME_EXTRA) as? String
            ?: throw IllegalArgumentException(USERNAME_EXTRA)
    }

    private val type by lazy {
        intent?.extras?.get(TYPE_EXTRA) as? String
            ?: throw IllegalArgumentException(TYPE_EXTRA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_instagram_feed)

        Timber.d("Showing InstagramFeedActivity")

        // Added only on first creation; after a restore the fragment manager brings back the
        // existing fragment in the container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, InstagramFeedFragment().apply {
                // These are passed on under the keys BUNDLE_USERNAME and BUNDLE_TYPE, which differ
                // from the intent's extra names.
                arguments = bundleOf(
                    "BUNDLE_USERNAME" to username,
                    "BUNDLE_TYPE" to type
                )
            }, null)
            commit()
        }
    }
}

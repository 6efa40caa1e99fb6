/*
 * Hosts the bookmarks screen inside the basket layout: the back button finishes the activity, and
 * only a fresh start adds BookmarksFragment, with a back-button lowercase-title header.
 */
package com.dorravex.android.ui.basket

import android.os.Bundle
import app.bookmarks.BookmarksFragment
import app.checkout.CheckoutActivityV2ComponentBase
import com.lazyoaf.android.R
import kotlinx.android.synthetic.main.activity_basket.*
import app.ui.util.HeaderStyle

class BookmarksActivity : CheckoutActivityV2ComponentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basket)

        backButton.setOnClickListener { finish() }
        // After a restore the fragment manager brings back the bookmarks fragment.
        if (savedInstanceState != null) return

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // Unlike the basket screen, this fragment is added without a tag, so it can only be found
        // by its container id.
        fragmentTransaction.replace(
            R.id.fragmentContainer,
            BookmarksFragment.newInstance(HeaderStyle.BackButtonLowercaseTitle)
        )

        fragmentTransaction.commit()
    }
}

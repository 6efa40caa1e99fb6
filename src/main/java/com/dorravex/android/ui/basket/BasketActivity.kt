/*
 * Hosts the basket screen: it sets the layout, wires the back button to finish, and on a fresh
 * start puts BasketContainerFragment, with an uppercase title header, into the fragment container.
 */
package com.dorravex.android.ui.basket

import android.os.Bundle
import app.basket.BasketContainerFragment
import app.checkout.CheckoutActivityComponentBase
import com.lazyoaf.android.R
import kotlinx.android.synthetic.main.activity_basket.*
import app.ui.util.HeaderStyle

class BasketActivity : CheckoutActivityComponentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basket)

        backButton.setOnClickListener { finish() }
        // After a restore the fragment manager brings back the container fragment.
        if (savedInstanceState != null) return

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // The tag lets this container fragment be found again later through the fragment manager.
        fragmentTransaction.replace(
            R.id.fragmentContainer,
            BasketContainerFragment.newInstance(HeaderStyle.UppercaseTitle),
            "BasketFragmentContainer"
        )

        fragmentTransaction.commit()
    }
}

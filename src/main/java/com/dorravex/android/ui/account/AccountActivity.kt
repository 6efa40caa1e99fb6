/*
 * Hosts the account screen: on creation it inflates the account layout, wires the back button, and
 * asks the navigator for the logged-in fragment or the login screen, depending on the session
 * preferences. Back presses pop fragments until one remains, then close the activity.
 */
package com.dorravex.android.ui.account

import android.os.Bundle
import android.widget.ImageView
import com.lazyoaf.android.R
import app.homepage.BackstackNavigator
import app.homepage.ClickHandler
import app.account.AccountActivityBase
import app.account.ToolbarStyle
import app.storage.CustomerSessionPreferences

class AccountActivity : AccountActivityBase() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onBackPressed() {
        // With one back stack entry or none, the activity finishes with its transition instead of
        // popping the last fragment.
        if(supportFragmentManager.backStackEntryCount > 1){
            supportFragmentManager.popBackStack()
        } else {
            supportFinishAfterTransition()
        }
    }

    lateinit var shopifySharedPreferences: CustomerSessionPreferences

    lateinit var mainActivityRouter: BackstackNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)

        findViewById<ImageView>(R.id.backButton).setOnClickListener(ClickHandler(this))
        if (shopifySharedPreferences.isLoggedIn) {
            mainActivityRouter.showToolbarStyleFragment(ToolbarStyle.WithoutBasket)
        } else {
            mainActivityRouter.showAccountLogin(ToolbarStyle.WithoutBasket)
        }
    }
}

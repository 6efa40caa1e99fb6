/*
 * Shows either the welcome screen or the login screen through LoginRouter, chosen by the
 * showWelcomeScreen flag in its config. Back is handled by popping the fragment back stack.
 */
package com.dorravex.android.ui.login

import android.os.Bundle
import app.login.HiltLoginActivity
import app.login.LoginRouter
import com.lazyoaf.android.R
import javax.inject.Inject

class LoginActivity : HiltLoginActivity() {
    @Inject
    lateinit var loginRouter: LoginRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        if (loginRouter.vennConfig.infoConfig.showWelcomeScreen) {
            loginRouter.showWelcome()
        } else {
            loginRouter.showLogin()
        }
    }

    override fun onBackPressed() {
        // Pops only while more than one entry is stacked; with one entry or none, the activity
        // finishes instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }
}

// Stand-in for Facebook Login's LoginManager (com.facebook.android:facebook-login, a sign-in
// service the build doesn't have). No Facebook sign-in happens here: a sign-in started from
// LoginButton ends at once as cancelled, and logOut clears the current access token.
package com.facebook.login

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginManager private constructor() {

    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        this.callback = callback
    }

    fun unregisterCallback(callbackManager: CallbackManager?) {
        callback = null
    }

    /** There is no sign-in service to ask, so the attempt reports cancelled. */
    internal fun logIn(permissions: Collection<String>) {
        callback?.onCancel()
    }

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    companion object {
        private val sharedInstance by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = sharedInstance
    }
}

// Stand-in for Facebook Login's LoginManager (com.facebook.android:facebook-login, a sign-in
// service the build doesn't have). No Facebook sign-in happens here: a sign-in started from
// LoginButton ends at once as cancelled, unless a test's own call (answerNextSignInWith) gave the
// token that sign-in answers with; logOut clears the current access token.
package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import java.util.Date

class LoginManager private constructor() {

    private var callback: FacebookCallback<LoginResult>? = null

    /** The token the next sign-in answers with, set only by a test's own call; used once. */
    @Volatile
    private var nextToken: String? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        // callbackManager is ignored and logIn calls the callback directly. In Facebook's SDK,
        // results arrive only once the activity forwards them to CallbackManager.onActivityResult.
        this.callback = callback
    }

    fun unregisterCallback(callbackManager: CallbackManager?) {
        callback = null
    }

    /** The next sign-in succeeds with this Facebook access token (a test's own call). */
    fun answerNextSignInWith(token: String) {
        nextToken = token
    }

    /**
     * There is no sign-in service to ask: the attempt succeeds with the token a test set, as the
     * service would (the token becomes the current one), else reports cancelled.
     */
    internal fun logIn(permissions: Collection<String>) {
        val token = nextToken
        nextToken = null
        if (token == null) {
            callback?.onCancel()
            return
        }
        val accessToken = AccessToken(
            token, "stand-in-app", "stand-in-user", permissions, emptyList(), emptyList(),
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(System.currentTimeMillis() + 3_600_000), Date(), Date(System.currentTimeMillis() + 3_600_000)
        )
        AccessToken.setCurrentAccessToken(accessToken)
        callback?.onSuccess(LoginResult(accessToken, permissions.toSet(), emptySet()))
    }

    fun logOut() {
        // Clears only the access token; Facebook's LoginManager also clears the current Profile.
        AccessToken.setCurrentAccessToken(null)
    }

    companion object {
        private val sharedInstance by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = sharedInstance
    }
}

/*
 * Bridges the SDK login flow to a replayable token stream. The relay starts empty and is then
 * given the SDK's current token at construction. After that it is updated on each successful
 * login, but that callback fires only when the host forwards activity results through
 * onActivityResult. logOut pushes empty before telling LoginManager to log out, and
 * observeAccessToken subscribers get the latest value first.
 */
package app.facebook

import android.content.Intent
import io.reactivex.BackpressureStrategy
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.util.Optional
import timber.log.Timber
import io.reactivex.Flowable
import com.jakewharton.rxrelay2.BehaviorRelay

class FacebookAuthProvider : AuthProvider {

    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Seeded with empty in init, so every subscriber receives a value even before any login.
     */
    private val tokenSubject = BehaviorRelay.create<Optional<String>>()

    init {
        tokenSubject.accept(Optional.empty())
        publishAccessToken()

        val loginManager = LoginManager.getInstance()
        // Error and cancel only log, so the relay keeps whatever token it last held.
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    publishAccessToken()
                }

                override fun onError(error: FacebookException) {
                    Timber.e(error, "Facebook login manager error")
                }

                override fun onCancel() {
                    Timber.d("Facebook login manager called onCancel")
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun logOut() {
        val token = AccessToken.getCurrentAccessToken()
        // With no current token, nothing is emitted and LoginManager is not called, so subscribers
        // keep their last value.
        if (token != null && token.token != null) {
            tokenSubject.accept(Optional.empty())
            LoginManager.getInstance().logOut()
        }
    }

    override fun observeAccessToken(): Flowable<Optional<String>> {
        // BUFFER keeps every relay emission for slow subscribers rather than dropping any.
        return tokenSubject.toFlowable(BackpressureStrategy.BUFFER)
    }

    private fun publishAccessToken() {
        val token = AccessToken.getCurrentAccessToken()
        // Null or empty tokens are skipped rather than turned into empty, leaving the previous
        // value in place; requireNotNull below cannot fail after this check.
        if (token?.token.isNullOrEmpty().not()) {
            tokenSubject.accept(Optional.of(requireNotNull(token).token))
        }
    }
}

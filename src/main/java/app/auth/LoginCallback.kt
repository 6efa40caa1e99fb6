/*
 * Stores the result of a successful login. RxJava calls accept with the customer access token, and
 * it is saved beside the email and password that were captured when this callback was built.
 */
package app.auth

import app.account.LoginRepository
import androidx.core.content.edit
import io.reactivex.functions.Consumer

/**
 * Keeps the session of a successful email and password login: the customer access token and the
 * email it was made for. The password goes through CustomerSessionPreferences.setPassword.
 */
class LoginCallback(
    private val repository: LoginRepository,
    private val email: String,
    private val password: String
) : Consumer<String> {

    override fun accept(accessToken: String) {
        val preferences = repository.shopifySharedPreferences
        // The core-ktx edit call applies the change asynchronously, because commit defaults to
        // false.
        preferences.preferences.edit { putString("customerShopifyAccessToken", accessToken) }
        preferences.username = email
        preferences.setPassword(password)
    }
}

/*
 * Runs a WeChat sign-in as an extension on LoginFragment. It gets a WeChat access token, settles
 * on an email, logs in with both, then routes by screen type. Any exception shows a login error,
 * and the WeChat button's loading state is cleared in every outcome.
 */
package app.login

import app.sso.WeChatAuthRepository
import timber.log.Timber
import app.checkout.isValidEmail
import app.ui.util.showMessageDialog
import com.google.android.material.textfield.TextInputEditText
import com.lazyoaf.android.R
import com.dorravex.ui.views.VennButton
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext

suspend fun LoginFragment.WeChatLoginCoroutine(authRepository: WeChatAuthRepository) {
    try {
        // The token, requested with the snsapi_userinfo scope, is reused for both the customer
        // lookup and the multipass login.
        val wechatAccessToken = authRepository.fetchTokenDescription(listOf("snsapi_userinfo"))

        // Use the typed email address unless it passes the check, in which case the customer's email is fetched
        val userEmail = withContext(loginStateStore.dispatcher) {
            val onboardedUserEmail = (view?.findViewById<TextInputEditText>(R.id.emailAddressEditText) as TextInputEditText)
                .text?.toString()
            if (onboardedUserEmail != null && onboardedUserEmail.isValidEmail()) {
                val customerState = customerService.fetchCustomer(wechatAccessToken.token).awaitFirst()
                customerState.email
            } else {
                onboardedUserEmail
            }
        }
        // userEmail is null only when the email field yielded no text; any non-null typed string
        // goes on to login.
        if (userEmail == null) {
            showMessageDialog(R.string.email_required_title, R.string.email_required_message)
        } else {
            withContext(loginStateStore.dispatcher) {
                loginService.loginWithMultipass(
                    wechatAccessToken,
                    email = userEmail)
                    .awaitFirst()
            }

            // An app-level login restarts the main activity, while an account login swaps in the
            // toolbar-style fragment.
            when (getLoginScreenType()) {
                LoginFragment.LoginScreenType.AppLogin -> router.restartMainActivity()
                LoginFragment.LoginScreenType.AccountLogin -> mainScreensRouter.showToolbarStyleFragment(
                    getToolbarStyle())
            }
        }
    } catch(th: Exception) {
        Timber.e("Error in WeChat login")
        showLoginError()
    } finally {
        view?.findViewById<VennButton>(R.id.weChatButton)?.setIsLoadingSafely(false)
    }
}

package app.login

import app.auth.WeChatAuthRepository
import timber.log.Timber
import app.regex.isValidEmail
import app.ui.util.showDialog
import com.google.android.material.textfield.TextInputEditText
import com.lazyoaf.android.R
import com.dorravex.ui.views.VennButton
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

suspend fun LoginFragment.WeChatLoginCoroutine(authRepository: WeChatAuthRepository) {
    try {
        // The token from the "snsapi_userinfo" scope is used for both the customer fetch and the
        // email login below.
        val wechatAccessToken = authRepository.fetchToken(listOf("snsapi_userinfo"))

        // Use the typed email address unless it passes the check, in which case the customer's email is fetched
        val userEmail = withContext(dispatcherProvider.io()) {
            val onboardedUserEmail = (view?.findViewById<TextInputEditText>(R.id.emailAddressEditText) as TextInputEditText)
                .text?.toString()
            if (onboardedUserEmail != null && isValidEmail(email = onboardedUserEmail)) {
                // When the typed text passes isValidEmail, the email on the customer record
                // fetched with the WeChat token is used instead of the typed text.
                val customerState = customerService.fetchCustomer(token = wechatAccessToken.token).await()
                customerState.email
            } else {
                onboardedUserEmail
            }
        }
        // Null here means no email is available, so login is skipped and only the dialog is shown.
        if (userEmail == null) {
            showDialog(R.string.email_required_title, R.string.email_required_message)
        } else {
            withContext(dispatcherProvider.io()) {
                loginService.loginWithEmail(
                    wechatAccessToken,
                    email = userEmail)
                    .await()
            }

            // Navigation runs only after loginWithEmail has completed without throwing.
            when (loginScreenType) {
                LoginFragment.LoginScreenType.AppLogin -> router.openAppLogin()
                LoginFragment.LoginScreenType.AccountLogin -> mainScreensRouter.show(
                    style = toolbarStyle)
                LoginFragment.LoginScreenType.Null -> {/* Nothing to do */}
            }
        }
    } catch(th: Exception) {
        // Any Exception from the token fetch, customer fetch or login ends here.
        Timber.e("Error in WeChat login")
        showLoginError()
    } finally {
        (view?.findViewById<VennButton>(R.id.weChatButton) as VennButton).setIsLoadingSafely(isLoading = false)
    }
}

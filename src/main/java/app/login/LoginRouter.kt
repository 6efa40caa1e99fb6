package app.login

import androidx.fragment.app.FragmentActivity
import com.lazyoaf.android.R
import app.account.ToolbarStyle
import app.config.StoreConfig

class LoginRouter(
    val activity: FragmentActivity,
    val vennConfig: StoreConfig
) {
    /**
     * The login screen is added to the back stack, so pressing back returns to the previous
     * fragment.
     */
    fun showLogin() {
        val fragment = LoginFragment.newInstance(ToolbarStyle.NoToolbar, LoginFragment.LoginScreenType.AppLogin)
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, null)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The welcome screen comes first when the store configures it; its continue button leads on
     * to the login screen.
     */
    fun showWelcome() {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, WelcomeFragment(), null)
            .addToBackStack(null)
            .commit()
    }
}

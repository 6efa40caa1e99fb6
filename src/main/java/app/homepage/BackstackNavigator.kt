/*
 * Swaps the activity's fragment container between the account host, the login screen and the shop
 * home screen, with fade animations. Every call goes through replaceFragment, which first removes
 * the previous entry, so this class keeps at most one entry of its own on the back stack.
 */
package app.homepage

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.lazyoaf.android.R
import account2.AccountHostFragment
import app.config.StoreConfig
import app.login.LoginFragment
import app.account.ToolbarStyle
import javax.inject.Inject

class BackstackNavigator @Inject constructor(
    private val activity: FragmentActivity,
    private val vennConfig: StoreConfig
) {

    fun showToolbarStyleFragment(toolbarStyle: ToolbarStyle) {
        val f = AccountHostFragment()
        f.arguments = bundleOf("toolbar_style" to toolbarStyle)
        replaceFragment(f, backstackRootTag)
    }

    private val backstackRootTag = "backstackRootTag"

    fun replaceFragment(fragment: Fragment, tag: String?) {
        val fm = activity.supportFragmentManager
        // Pops back to and including the latest entry named backstackRootTag, or does nothing if
        // there is none. The pop is queued and runs before the commit below.
        fm.popBackStack(backstackRootTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        activity.supportFragmentManager.commit {
            setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
            )
            replace(R.id.fragmentContainer, fragment, tag)
            // Every entry gets the same name, so the pop above can find it on the next call. Back
            // from the new screen returns to whatever was shown before this class first added an
            // entry.
            addToBackStack(backstackRootTag)
        }
    }

    fun showAccountLogin(toolbarStyle: ToolbarStyle) {
        replaceFragment(
            LoginFragment.newInstance(toolbarStyle, LoginFragment.LoginScreenType.AccountLogin),
            backstackRootTag
        )
    }

    /**
     * The shop's home screen in place of the account stack (the account menu's Shop entry); the
     * toolbar style is the account screen's and the home screen keeps its own.
     */
    fun openShop(toolbarStyle: ToolbarStyle) {
        // Passing false makes the home screen follow the router's selected homepage rather than a
        // fixed secondary one.
        replaceFragment(HomeFragment.newInstance(false), "Home")
    }

}

/*
 * Robolectric tests that drive the app's sign-in, sign-up, registration and account screens
 * against the stub backend held by AppRun. They check both what the screens show and the customers
 * the backend has stored. Each test begins from the backend's reset state and may rewrite its
 * info.json config, always before the app is started in that test. Helpers launch the splash,
 * follow the activity it starts, find fragments in the nested fragment tree, and type and tap
 * through views or Compose nodes, polling with AppRun.runUntil rather than sleeping. Sign-in state
 * is read through CustomerSessionPreferences and the app's SharedPreferences data store, both
 * built afresh on each access.
 */
package app

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.Spinner
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.AppActivityComponent
import app.login.CustomerRegistrationFragment
import app.login.LoginFragment
import app.login.BusinessRegistrationFragment
import app.account.AddressesFragment
import app.account.SettingsFragment
import app.account.details.AccountDetailsFragment
import app.account.details.AccountDetailsFragment2
import app.checkout2.WebViewFragment
import org.robolectric.Shadows.shadowOf
import app.storage.CustomerSessionPreferences
import app.storage.LocalePreferences
import app.storage.SharedPreferencesAppDataStore
import account2.AccountFragment2
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.account.AuctionBidsFragment
import app.account.ui.AccountFragment as ComposeAccountFragment
import app.sso.stub.StubSsoTokenProvider
import com.dorravex.android.ui.login.LocationPickerActivity
import com.facebook.login.LoginManager
import stubs.MapHost
import com.dorravex.library.storeInfo.LinkConfig
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import com.dorravex.android.ui.account.AccountActivity
import com.dorravex.android.ui.login.LoginActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lazyoaf.android.R
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Account and sign-in: login, sign-up, registration, password reset, account screens, addresses, settings. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun backend() {
        // Each test starts from the backend's reset state, and the config and customer edits below
        // are all made on top of it.
        AppRun.backend.reset()
    }

    /** The WeChat stand-in is one object for the whole test JVM: no sign-in token outlives its test. */
    @After
    fun signInServices() {
        StubSsoTokenProvider.signedInToken = null
        // Facebook's SDK keeps the current token for the JVM as well: signed out as the app does.
        LoginManager.getInstance().logOut()
    }

    // ---- helpers -------------------------------------------------------------------------------

    private val session get() = CustomerSessionPreferences(AppRun.app)

    /**
     * Launches MainActivity with whatever intent the splash started, without checking its target.
     * Callers leave loginRequired unset so that intent is the main screen's.
     */
    private fun startToMain(): MainActivity = AppRun.launch(MainActivity::class.java, start())

    /** What a start from the launcher (or from a notification's [tap]) opens after the splash. */
    private fun start(tap: Intent = Intent(AppRun.app, SplashActivity::class.java)): Intent {
        // The splash is launched with the tap intent so extras such as a deep link reach it.
        AppRun.launch(SplashActivity::class.java, tap)
        // The first start in a test JVM loads the config over the network: a longer wait on a busy machine.
        var next: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the loop stores it
        // in next as soon as it appears. Reading it a second time would give the following start,
        // or null.
        AppRun.runUntil(60_000) { org.robolectric.Shadows.shadowOf(AppRun.app).nextStartedActivity.also { next = it } != null }
        // Throws if the wait ended without any activity being started.
        return next!!
    }

    /** The app's own login, which a start opens instead of the main screen when the config sets loginRequired and nobody is signed in. */
    private fun openLogin(tap: Intent = Intent(AppRun.app, SplashActivity::class.java)): LoginActivity {
        // Kotlin's replaceFirst with a String argument matches literally, so the config's first
        // brace gains a leading member. For example, {"a": 1} becomes {"loginRequired": true, "a":
        // 1}. The trailing comma needs the object to already have a member.
        AppRun.backend.edit("info.json") { it.replaceFirst("{", "{\"loginRequired\": true, ") }
        val next = start(tap)
        // The splash chose the login over the main screen, which is what the config edit is for.
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        return AppRun.launch(LoginActivity::class.java, next)
    }

    /** The account screen as the app's router opens it from the main screen. */
    private fun openAccount(): AccountActivity {
        // router.openAccount only asks for the start; AppRun.nextStarted takes that intent so it
        // can be launched here.
        startToMain().router.openAccount()
        val next = AppRun.nextStarted()
        assertEquals(AccountActivity::class.java.name, next.component!!.className)
        return AppRun.launch(AccountActivity::class.java, next)
    }

    /**
     * Polls until a fragment of type T with a created view exists anywhere in the fragment tree,
     * including child fragments, and returns the first found depth-first. A fragment that is added
     * but not yet laid out is passed over, so requireView doesn't throw afterwards.
     */
    private inline fun <reified T : Fragment> FragmentActivity.shown(): T {
        var found: T? = null
        AppRun.runUntil {
            found = all(supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    /**
     * Each fragment comes before its own children, so a parent of type T is found before a nested
     * one.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Sets the text directly, without focus or key events.
     */
    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    /** Clicks a view, or the clickable view inside it (a VennButton hands its listener to its inner button). */
    private fun Fragment.tap(id: Int) = tapView(requireView().findViewById(id))

    private fun tapView(view: View) {
        // Returns the view itself if it has a click listener, else the first descendant with one,
        // searched depth-first. If none is found, the outer view is clicked.
        fun clickable(view: View): View? = view.takeIf { it.hasOnClickListeners() }
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        (clickable(view) ?: view).performClick()
        // Every tap ends with this same runUntil pass before the test reads the screen.
        AppRun.runUntil { true }
    }

    /**
     * Null when the layout shows no error.
     */
    private fun Fragment.error(id: Int): String? = requireView().findViewById<TextInputLayout>(id).error?.toString()

    /** Waits for a dialog the app shows and gives its message, dismissing it. */
    private fun dialogMessage(): String {
        var dialog: Dialog? = null
        // Waits until the latest dialog is showing; a dialog that was already dismissed doesn't
        // satisfy the wait.
        AppRun.runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }.also { dialog = it } != null }
        // Reads the message view that an AlertDialog uses; a dialog without that view would make
        // this throw.
        val message = dialog!!.findViewById<TextView>(android.R.id.message).text.toString()
        // Dismissed so that the next dialogMessage waits for a new dialog, instead of finding this
        // one still showing and returning its message again.
        dialog!!.dismiss()
        return message
    }

    private fun customer(email: String): JsonObject? {
        // Reads the backend's customer document fresh on each call, so assertions see what the
        // app's requests changed. Null means no customer has that exact email, which the tests use
        // to prove nothing was created.
        val doc = JsonParser.parseString(stubs.AccountRoutes.customers(AppRun.backend)).asJsonObject
        return doc.getAsJsonArray("customers").map { it.asJsonObject }.firstOrNull { it["email"].asString == email }
    }

    /** Clicks the row or button that shows the text (the clickable view around it). */
    private fun Fragment.tapText(text: String) {
        fun find(view: View): View? = when {
            // Only a shown TextView whose whole text matches counts, so hidden rows and partial
            // matches are skipped. The search is depth-first and takes the first match.
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Fails here if no such text is on screen.
        var view: View? = find(requireView())!!
        // Climbs to the nearest ancestor with a click listener, since rows can put the listener on
        // a container. If no ancestor has one, the walk ends at null and the next line throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppRun.runUntil { true }
    }

    /** Signs in through the account screen's login form (the config changed first); the account home follows. */
    private fun signIn(email: String, password: String, config: (String) -> String = { it }): AccountActivity {
        // The config must change before openAccount, which starts the app.
        AppRun.backend.edit("info.json", config)
        val account = openAccount()
        val form = account.shown<LoginFragment>()
        form.type(R.id.emailAddressEditText, email)
        form.type(R.id.passwordEditText, password)
        // Checks that the button shows its login label before tapping; the label is read from the
        // inner view with id button.
        assertEquals("Log in", form.requireView().findViewById<View>(R.id.logInButton).findViewById<TextView>(R.id.button).text.toString())
        form.tap(R.id.logInButton)
        // Returns as soon as the session reports a sign-in. The account screen may still be
        // loading the customer, which is why callers then wait on appData.customer.
        AppRun.runUntil { session.isLoggedIn }
        return account
    }

    /**
     * Uses the same literal first-brace insertion as openLogin. Other config lambdas apply this
     * one first and insert their own key the same way, so the later key ends up first. For the
     * credit test, {"a": 1} becomes {"creditBalanceEnabled": true, "useAlternativeAccountScreen":
     * true, "a": 1}.
     */
    private val alternativeAccountScreen: (String) -> String = { it.replaceFirst("{", "{\"useAlternativeAccountScreen\": true, ") }

    /** The app's data store, as AppComponent opens it. */
    private val appData get() = SharedPreferencesAppDataStore(AppRun.app.getSharedPreferences("VENN_SHARED_PREFERENCES", Context.MODE_PRIVATE))

    private val FragmentActivity.navigator
        get() = ((this as GeneratedComponentManager<*>).generatedComponent() as AppActivityComponent).navigator

    // ---- sign-in -------------------------------------------------------------------------------

    /** The login went back to the main screen, signed in as Ada with one of her storefront tokens. */
    private fun assertBackInTheMainScreenSignedInAsAda() {
        // nextStarted takes the next started intent off the queue, so this check must run before
        // anything else reads the queue.
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertTrue(session.isLoggedIn)
        assertEquals("1001", session.customerId)
        assertEquals("ada@example.com", session.username)
        // Uses any rather than equality: the backend may hold several tokens for the customer, and
        // the session must hold one of them.
        assertTrue(customer("ada@example.com")!!.getAsJsonArray("accessTokens").any { it.asString == session.customerShopifyAccessToken })
    }

    @Test
    fun logsInWithTheRightPasswordAndNotWithAWrongOne() {
        // Starts with a wrong password for the seeded customer. The same form is reused for the
        // correct attempt, with only the password retyped.
        val form = openLogin().shown<LoginFragment>()
        form.type(R.id.emailAddressEditText, "ada@example.com")
        form.type(R.id.passwordEditText, "wrong-password")
        form.tap(R.id.logInButton)
        assertEquals(AppRun.app.getString(R.string.check_login_details), dialogMessage())
        assertFalse(session.isLoggedIn)

        form.type(R.id.passwordEditText, "analytical1")
        form.tap(R.id.logInButton)
        // The app login goes back to the main screen, signed in with the customer's token and id.
        assertBackInTheMainScreenSignedInAsAda()
    }

    @Test
    fun aNotificationsLinkWaitsForTheRequiredSignInAndASignedInStartGoesStraightToTheMainScreen() {
        val form = openLogin(Intent(AppRun.app, SplashActivity::class.java)
            .putExtra(SplashActivity.DEEP_LINK_EXTRA, "https://localhost/blogs/news/winter-layering-guide")).shown<LoginFragment>()
        // Carrying a link, the login can't be skipped.
        assertFalse(form.requireView().findViewById<View>(R.id.skipForNowTextView).isShown)
        form.type(R.id.emailAddressEditText, "ada@example.com")
        form.type(R.id.passwordEditText, "analytical1")
        form.tap(R.id.logInButton)
        val main = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // After sign-in, the main screen receives the value the app resolved the link to, with
        // NavigationTarget.Blog, not the link text itself.
        assertEquals("9001", main.getStringExtra("DEEP_LINK_EXTRA"))
        assertEquals(app.ui.util.NavigationTarget.Blog, main.getSerializableExtra("DEEP_LINK_TYPE"))
        // loginRequired is still set from openLogin, so reaching Main on a fresh start shows that
        // the sign-in persisted.
        assertEquals(MainActivity::class.java.name, start().component!!.className)
    }

    @Test
    fun blankOrWhitespaceFieldsShowTheLoginErrorWithoutSigningIn() {
        val form = openLogin().shown<LoginFragment>()
        // Tapped with both fields empty.
        form.tap(R.id.logInButton)
        assertEquals(AppRun.app.getString(R.string.check_login_details), dialogMessage())
        // The button is out of its loading state again.
        val button = form.requireView().findViewById<View>(R.id.logInButton)
        assertTrue(button.isEnabled)
        assertEquals(View.GONE, button.findViewById<View>(R.id.progressBar).visibility)
        form.type(R.id.emailAddressEditText, "ada@example.com")
        // A password of whitespace alone is refused just like a blank one.
        form.type(R.id.passwordEditText, "   ")
        form.tap(R.id.logInButton)
        assertEquals(AppRun.app.getString(R.string.check_login_details), dialogMessage())
        assertFalse(session.isLoggedIn)
        // No token was issued to the customer, so no sign-in request got through.
        assertTrue(customer("ada@example.com")!!.getAsJsonArray("accessTokens").isEmpty)
    }

    @Test
    fun passwordResetAsksTheStorefrontForTheTypedEmailAndNeedsOne() {
        val form = openLogin().shown<LoginFragment>()
        // With the email field empty, the reset is refused on the field itself, and no dialog
        // appears.
        form.tap(R.id.forgotPasswordTextView)
        assertEquals(AppRun.app.getString(R.string.the_email_address_that_you_have_entered_is_invalid), form.error(R.id.emailAddressInputLayout))

        form.type(R.id.emailAddressEditText, "grace@example.com")
        form.tap(R.id.forgotPasswordTextView)
        assertEquals(AppRun.app.getString(R.string.reset_password_result), dialogMessage())
        // Exactly one reset request reached the backend for that one tap.
        assertEquals(1, customer("grace@example.com")!!["passwordResetRequests"].asInt)
    }

    @Test
    fun facebookSignInIsExchangedThroughTheMultipassLogin() {
        val form = openLogin().shown<LoginFragment>()
        // Visibility is checked on one view id, while the tap below goes to facebookLoginButton.
        assertTrue(form.requireView().findViewById<View>(R.id.vennFacebookLoginButton).isShown)
        // The sign-in service answers with the Facebook token the stub backend knows as Ada's.
        LoginManager.getInstance().answerNextSignInWith("fb-token-ada")
        form.tap(R.id.facebookLoginButton)
        assertBackInTheMainScreenSignedInAsAda()
    }

    @Test
    fun weChatSignInIsExchangedThroughTheMultipassLoginAndShowsTheAccountHome() {
        // The config is edited before openAccount starts the app.
        AppRun.backend.edit("info.json", alternativeAccountScreen)
        // The sign-in service answers with the WeChat token the stub backend knows as Grace's.
        StubSsoTokenProvider.signedInToken = "wx-token-grace"
        val account = openAccount()
        val form = account.shown<LoginFragment>()
        assertTrue(form.requireView().findViewById<View>(R.id.weChatButton).isShown)
        form.tap(R.id.weChatButton)
        // Waiting on customerId rather than isLoggedIn checks that the session belongs to the
        // customer the token maps to.
        AppRun.runUntil { session.customerId == "1002" }
        assertTrue(session.isLoggedIn)
        assertEquals("grace@example.com", session.username)
        // The alternative account screen config makes the signed-in home an AccountFragment2.
        account.shown<AccountFragment2>()
    }

    @Test
    fun aSignInTokenTheBackendDoesNotKnowShowsTheLoginError() {
        // Set before the login screen opens; the backend has no customer for this token.
        StubSsoTokenProvider.signedInToken = "wx-token-unknown"
        val form = openLogin().shown<LoginFragment>()
        form.tap(R.id.weChatButton)
        // The multipass exchange is refused: the login error, and nobody signed in.
        assertEquals(AppRun.app.getString(R.string.check_login_details), dialogMessage())
        assertFalse(session.isLoggedIn)
        // No storefront token is stored either.
        assertNull(session.customerShopifyAccessToken)
    }

    // ---- sign-up -------------------------------------------------------------------------------

    @Test
    fun quickSignUpRevealsTheNameFieldsThenCreatesTheCustomerAndLogsIn() {
        val form = openAccount().shown<LoginFragment>()
        // Opened from the account screen, the login is in its AccountLogin mode, where sign-up
        // happens on the same form.
        assertEquals(LoginFragment.LoginScreenType.AccountLogin, form.getLoginScreenType())
        assertFalse(form.requireView().findViewById<View>(R.id.firstNameInputLayout).isShown)
        // The first sign-up tap only reveals the name fields; it creates no customer.
        form.tap(R.id.signUpButton)
        assertTrue(form.requireView().findViewById<View>(R.id.firstNameInputLayout).isShown)

        form.type(R.id.emailAddressEditText, "new@example.com")
        form.type(R.id.passwordEditText, "secret99")
        form.tap(R.id.signUpButton)
        // Blank names are refused before any request.
        assertEquals(AppRun.app.getString(R.string.required_field), form.error(R.id.firstNameInputLayout))
        // No customer exists yet, so validation stopped before any request was made.
        assertNull(customer("new@example.com"))

        form.type(R.id.firstNameEditText, "Nia")
        form.type(R.id.lastNameEditText, "Newton")
        form.tap(R.id.signUpButton)
        AppRun.runUntil { session.isLoggedIn }
        val created = customer("new@example.com")!!
        assertEquals("Nia", created["firstName"].asString)
        assertEquals("Newton", created["lastName"].asString)
        // The session keeps only the part of the backend's id after its last slash; for example,
        // an id ending in /7 gives 7.
        AppRun.runUntil { session.customerId == created["id"].asString.substringAfterLast('/') }
    }

    @Test
    fun fullRegistrationRefusesAShortPasswordThenRegistersAndReturnsToTheMainScreen() {
        // From the app's own login, sign-up opens the full registration form instead of the inline
        // name fields.
        val login = openLogin()
        val form = login.shown<LoginFragment>()
        form.type(R.id.emailAddressEditText, "reg@example.com")
        // The short password gets past this screen; it is refused on the registration form.
        form.type(R.id.passwordEditText, "short")
        form.tap(R.id.signUpButton)
        val registration = login.shown<CustomerRegistrationFragment>()
        // The login screen hands over what was typed.
        assertEquals("reg@example.com", registration.requireView().findViewById<EditText>(R.id.emailAddressEditText).text.toString())
        registration.type(R.id.firstNameEditText, "Rita")
        registration.type(R.id.lastNameEditText, "Levi")
        registration.type(R.id.confirmPasswordEditText, "short")
        registration.type(R.id.addressLine1EditText, "1 Via Roma")
        registration.type(R.id.cityEditText, "Turin")
        registration.tap(R.id.continueButton)
        // One continue tap reports both the password error and the missing postcode, so every
        // field is checked before errors are shown.
        assertEquals(AppRun.app.getString(R.string.password_is_invalid), registration.error(R.id.passwordInputLayout))
        // The config's address rules want a postcode as well.
        assertEquals(AppRun.app.getString(R.string.required_field), registration.error(R.id.postcodeInputLayout))
        assertNull(customer("reg@example.com"))

        registration.type(R.id.passwordEditText, "longenough1")
        registration.type(R.id.confirmPasswordEditText, "longenough1")
        registration.type(R.id.postcodeEditText, "10121")
        registration.tap(R.id.continueButton)
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        val created = customer("reg@example.com")!!
        assertEquals("Rita", created["firstName"].asString)
        // The backend stored the second, accepted password.
        assertEquals("longenough1", created["password"].asString)
        assertTrue(session.isLoggedIn)
    }

    @Test
    fun businessRegistrationFollowsTheCustomerFormWithTypeAndBranchLocationFromThePicker() {
        // Two business types are configured. The picker shows their businessType labels, and the
        // form saves the matching key.
        AppRun.backend.edit("info.json") {
            it.replaceFirst("{", "{\"businessRegistrationEnabled\": true, \"businessTypes\": " +
                "[{\"businessType\": \"Retailer\", \"key\": \"retail\"}, {\"businessType\": \"Wholesaler\", \"key\": \"wholesale\"}], ")
        }
        val login = openLogin()
        val form = login.shown<LoginFragment>()
        form.type(R.id.emailAddressEditText, "biz@example.com")
        form.type(R.id.passwordEditText, "tradeonly1")
        form.tap(R.id.signUpButton)
        val registration = login.shown<CustomerRegistrationFragment>()
        registration.type(R.id.firstNameEditText, "Bea")
        registration.type(R.id.lastNameEditText, "Baker")
        registration.type(R.id.confirmPasswordEditText, "tradeonly1")
        registration.type(R.id.addressLine1EditText, "1 Trade Road")
        registration.type(R.id.cityEditText, "Dubai")
        registration.type(R.id.postcodeEditText, "00000")
        registration.tap(R.id.continueButton)

        // The business form follows the customer form in the same activity.
        val business = login.shown<BusinessRegistrationFragment>()
        // Every business field is required, the branch location too.
        business.tap(R.id.continueButton)
        assertEquals(AppRun.app.getString(R.string.required_field), business.error(R.id.branchLocationInputLayout))
        business.type(R.id.businessNameEditText, "Bea's Bakes")
        business.type(R.id.tradeLicenseEditText, "TL-123")
        business.type(R.id.vatNumberEditText, "VAT-456")
        business.tap(R.id.businessTypeEditText)
        val types = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Position 1 is the second configured type, so the form shows Wholesaler and the saved
        // businessType is wholesale.
        types.listView.performItemClick(null, 1, 1)
        assertEquals("Wholesaler", business.requireView().findViewById<EditText>(R.id.businessTypeEditText).text.toString())

        business.tap(R.id.branchLocationEditText)
        val pickerIntent = AppRun.nextStarted()
        assertEquals(LocationPickerActivity::class.java.name, pickerIntent.component!!.className)
        val picker = AppRun.launch(LocationPickerActivity::class.java, pickerIntent)
        // Places the picker's map at the given coordinates before continuing.
        MapHost.showAt(picker, 25.1972295, 55.2744117)
        tapView(picker.findViewById(R.id.continueButton))
        // The picker finishes on continue and hands back its location. 25.1972295 rounds to
        // 25.197230 and 55.2744117 to 55.274412, and the form drops the trailing zero.
        assertTrue(picker.isFinishing)
        // Rounded to six places, shown on the form.
        AppRun.runUntil { business.requireView().findViewById<EditText>(R.id.branchLocationEditText).text.toString() == "25.19723, 55.274412" }

        business.tap(R.id.continueButton)
        // The main screen restarts once the registration is saved (other starts before it are passed over).
        AppRun.runUntil { org.robolectric.Shadows.shadowOf(AppRun.app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        val saved = customer("biz@example.com")!!.getAsJsonObject("businessRegistration")
        assertEquals("wholesale", saved["businessType"].asString)
        assertEquals("Bea's Bakes", saved["businessName"].asString)
        // A delta of 0.0 asks for exact equality, which the stored values meet because they are
        // the rounded ones.
        assertEquals(25.19723, saved["branchLocationLatitude"].asDouble, 0.0)
        assertEquals(55.274412, saved["branchLocationLongitude"].asDouble, 0.0)
        // The trade licence is also kept in the app's own data store, not only on the backend.
        assertEquals("TL-123", appData.businessRegistration!!.tradeLicense)
    }

    // ---- account screens -----------------------------------------------------------------------

    @Test
    fun theAccountTabOffersTheLoginThenShowsTheSignedInCustomer() {
        AppRun.backend.edit("info.json", alternativeAccountScreen)
        val main = startToMain()
        val menu = main.binding.bottomNavigation
        // Picks the last bottom-navigation item, which this test takes to be the account tab.
        menu.selectedItemId = menu.menu.getItem(menu.menu.size() - 1).itemId
        val form = main.shown<LoginFragment>()
        assertEquals(LoginFragment.LoginScreenType.AccountLogin, form.getLoginScreenType())
        form.type(R.id.emailAddressEditText, "ada@example.com")
        form.type(R.id.passwordEditText, "analytical1")
        form.tap(R.id.logInButton)
        val home = main.shown<AccountFragment2>()
        // Polls because the name appears only after the customer is loaded.
        AppRun.runUntil { home.requireView().findViewById<TextView>(R.id.nameTextView).text.toString() == "Ada Lovelace" }
        assertEquals("ada@example.com", appData.customer!!.email)
    }

    @Test
    fun editedDetailsAreSavedToTheCustomer() {
        val account = signIn("ada@example.com", "analytical1", alternativeAccountScreen)
        val home = account.shown<AccountFragment2>()
        // Waits until the app has stored the customer before using the home's rows.
        AppRun.runUntil { appData.customer != null }
        home.tapText(AppRun.app.getString(R.string.account_details))
        val details = account.shown<AccountDetailsFragment>()
        assertEquals("Ada", details.requireView().findViewById<EditText>(R.id.firstNameEditText).text.toString())
        details.type(R.id.firstNameEditText, "Augusta")
        details.tap(R.id.saveButton)
        // Waits first for the backend to hold the new name, then for the app's stored copy to
        // catch up.
        AppRun.runUntil { customer("ada@example.com")!!["firstName"].asString == "Augusta" }
        AppRun.runUntil { appData.customer?.firstName == "Augusta" }
    }

    @Test
    fun anAddressAddedOnTheAddressesScreenIsSavedAsBillingAndShipping() {
        val account = signIn("ada@example.com", "analytical1", alternativeAccountScreen)
        val home = account.shown<AccountFragment2>()
        AppRun.runUntil { appData.customer != null }
        home.tapText(AppRun.app.getString(R.string.addresses))
        val addresses = account.shown<AddressesFragment>()
        // A customer without addresses sees both forms; billing and shipping the same here.
        addresses.requireView().findViewById<android.widget.Switch>(R.id.shippingAddressIsTheSameSwitch).isChecked = true
        addresses.type(R.id.addressLine1EditText, "221B Baker Street")
        addresses.type(R.id.cityEditText, "London")
        addresses.type(R.id.postcodeEditText, "NW1 6XE")
        addresses.tap(R.id.saveAddressButton)
        AppRun.runUntil { customer("ada@example.com")!!.has("billingAddress") }
        val saved = customer("ada@example.com")!!
        assertEquals("221B Baker Street", saved.getAsJsonObject("billingAddress")["addressLine1"].asString)
        // The postcode was typed with a space, and the saved shipping zip has none.
        assertEquals("NW16XE", saved.getAsJsonObject("shippingAddress")["zip"].asString)
        // The local customer copy picks up the new billing address after the save.
        AppRun.runUntil { appData.customer?.billingAddress?.city == "London" }
    }

    @Test
    fun theCreditScreenShowsTheCustomersAvailableCreditOfItsLimit() {
        // Composes the alternative-screen edit with a credit flag, which is inserted ahead of it
        // in the config.
        val credit: (String) -> String = { alternativeAccountScreen(it).replaceFirst("{", "{\"creditBalanceEnabled\": true, ") }
        val account = signIn("ada@example.com", "analytical1", credit)
        val home = account.shown<AccountFragment2>()
        AppRun.runUntil { appData.customer != null }
        home.tapText(AppRun.app.getString(R.string.credit_balance_limit))
        val screen = account.shown<app.account.AccountCreditFragment>()
        // Limit 500, 120 used: 380 of 500 available.
        AppRun.runUntil {
            screen.requireView().findViewById<TextView>(R.id.creditUsedTextView).text.toString().let { it.contains("380") && it.contains("500") }
        }
    }

    @Test
    fun currencyAndLanguageChangesAreConfirmedStoredAndReloadTheApp() {
        // Plain replace needs the exact text "languages": ["en"] in the config. If the text
        // differed, nothing would change and the language spinner would have only one option.
        AppRun.backend.edit("info.json") { it.replace("\"languages\": [\"en\"]", "\"languages\": [\"en\", \"fr\"]") }
        val account = openAccount()
        account.shown<LoginFragment>().tap(R.id.settingsButtonEnd)
        choose(account.shown<SettingsFragment>(), R.id.currencySpinner, 1)
        // Position 1 of the currency spinner stores EUR once the choice is confirmed.
        assertEquals("EUR", appData.currencyCodeSelected)
        // Confirming a change restarts the app from the splash.
        assertEquals(SplashActivity::class.java.name, AppRun.nextStarted().component!!.className)

        // A second full start, from the main screen again, reaches the settings after the reload.
        val again = openAccount()
        again.shown<LoginFragment>().tap(R.id.settingsButtonEnd)
        choose(again.shown<SettingsFragment>(), R.id.languagesSpinner, 1)
        // The language choice is read back from LocalePreferences, not from the app data store.
        assertEquals("fr", LocalePreferences(AppRun.app).languageSelected)
        assertEquals(SplashActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }

    /** Picks a settings spinner's option and confirms the app's prompt. */
    private fun choose(settings: SettingsFragment, spinner: Int, position: Int) {
        AppRun.runUntil { true }
        // With no currency stored yet the screen prompts for the current one first: not this choice.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        settings.requireView().findViewById<Spinner>(spinner).setSelection(position)
        var dialog: androidx.appcompat.app.AlertDialog? = null
        AppRun.runUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }.also { dialog = it } != null }
        // The positive button confirms the change the spinner proposed.
        dialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.runUntil { true }
    }

    @Test
    fun logoutClearsTheSessionAndShowsTheLogin() {
        val account = signIn("ada@example.com", "analytical1", alternativeAccountScreen)
        val home = account.shown<AccountFragment2>()
        AppRun.runUntil { appData.customer != null }
        home.tapText(AppRun.app.getString(R.string.log_out))
        // Checked right after the tap with no further wait; the single pass inside tapText is all
        // the logout needs here.
        assertFalse(session.isLoggedIn)
        assertNull(session.customerId)
        assertNull(appData.customer)
        account.shown<LoginFragment>()
    }

    @Test
    fun theHypatiaProfileStyleShowsTheComposeAccountMenuWhoseRowsOpenTheirScreens() {
        // Sets the profile screen style to hypatia and turns on accountNeeded. With these, the
        // signed-in account shows the Compose account screen rather than AccountFragment2.
        val hypatia: (String) -> String = { it.replaceFirst("{", "{\"screenStyles\": {\"profile\": \"hypatia\"}, \"accountNeeded\": true, ") }
        val account = signIn("ada@example.com", "analytical1", hypatia)
        account.shown<ComposeAccountFragment>()
        // Compose needs frames to render, so runFramesUntil is used instead of runUntil.
        AppRun.runFramesUntil { composeTexts(account).contains("Ada Lovelace") }
        val texts = composeTexts(account)
        // The profile section as AccountScreenViewModel builds it from the config.
        val profile = listOf(R.string.account_details, R.string.addresses, R.string.orders, R.string.help).map { AppRun.app.getString(it) }
        // filter keeps screen order, so this passes only when those four rows each appear exactly
        // once and in this order, whatever other rows are shown.
        assertEquals(profile, texts.filter { it in profile })
        tapCompose(account, AppRun.app.getString(R.string.addresses))
        account.shown<AddressesFragment>()
    }

    @Test
    fun theComposeAccountMenusWebsiteRowOpensTheStoresWebsite() {
        // The second replaceFirst inserts websiteUrl into the theme object, so the config must
        // contain the text "theme": { for it to take effect.
        val website: (String) -> String = {
            it.replaceFirst("{", "{\"screenStyles\": {\"profile\": \"hypatia\"}, \"accountNeeded\": true, \"websiteEnabled\": true, ")
                .replaceFirst("\"theme\": {", "\"theme\": {\"websiteUrl\": \"https://shop.example.com/\", ")
        }
        val account = signIn("ada@example.com", "analytical1", website)
        account.shown<ComposeAccountFragment>()
        AppRun.runFramesUntil { composeTexts(account).contains(AppRun.app.getString(R.string.website)) }
        // Drains the starts queued during sign-in, so the next started intent after the tap is the
        // website's.
        while (shadowOf(AppRun.app).nextStartedActivity != null) Unit
        tapCompose(account, AppRun.app.getString(R.string.website))
        // The web screen receives the configured URL unchanged in WEB_URL.
        assertEquals("https://shop.example.com/", AppRun.nextStarted().getStringExtra("WEB_URL"))
    }

    @Test
    fun theHypatiaDetailsStyleShowsTheCustomerInTheComposeDetailsScreen() {
        val hypatia: (String) -> String = { alternativeAccountScreen(it).replaceFirst("{", "{\"screenStyles\": {\"accountDetails\": \"hypatia\"}, ") }
        val account = signIn("ada@example.com", "analytical1", hypatia)
        val home = account.shown<AccountFragment2>()
        AppRun.runUntil { appData.customer != null }
        home.tapText(AppRun.app.getString(R.string.account_details))
        account.shown<AccountDetailsFragment2>()
        // The first of its fields (the screen shows what fits) holds the stored customer's email.
        AppRun.runFramesUntil {
            // Reads the editable text of each node from the Compose semantics tree.
            AppRun.composeNodes(account.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
                .contains("ada@example.com")
        }
    }

    /**
     * Turns on loyalty and sets the theme's loyaltyTitle to Rewards, which is the text the home
     * row shows and openLoyaltyDashboard taps.
     */
    private val loyalty: (String) -> String = {
        alternativeAccountScreen(it).replaceFirst("{", "{\"loyaltyEnabled\": true, ").replaceFirst("\"theme\": {", "\"theme\": {\"loyaltyTitle\": \"Rewards\", ")
    }

    /** Signs in, taps the account home's Rewards row and gives the web view it opens. */
    private fun openLoyaltyDashboard(email: String): WebViewFragment {
        val account = signIn(email, "analytical1", loyalty)
        val home = account.shown<AccountFragment2>()
        AppRun.runUntil { appData.customer != null }
        // The row is found by the configured title, not by a string resource.
        home.tapText("Rewards")
        return account.shown<WebViewFragment>()
    }

    @Test
    fun theLoyaltyRowOpensTheSignedInCustomersDashboardInTheWebView() {
        val web = openLoyaltyDashboard("ada@example.com")
        // The dashboard under the backend's base URL, for the store and the signed-in customer.
        val url = shadowOf(web.binding!!.webView).lastLoadedUrl
        val store = AppRun.app.getString(R.string.store_key)
        // The URL joins the backend's base URL with the dashboard path, the store key resource,
        // the customer's email and the customer's numeric id.
        assertEquals(AppRun.backend.baseUrl() + "loyalty-lion/dashboard?storekey=$store&customerEmail=ada@example.com&customerId=1001", url)
        assertEquals("Rewards", web.binding!!.titleTextView.text.toString())
    }

    @Test
    fun theLoyaltyDashboardCarriesAnEmailWithAPlusSignEncoded() {
        // replace, not replaceFirst, changes every occurrence of the email in the customer
        // fixtures, so the new address can sign in.
        AppRun.backend.edit("account-customers.json") { it.replace("\"ada@example.com\"", "\"ada+shop@example.com\"") }
        val url = shadowOf(openLoyaltyDashboard("ada+shop@example.com").binding!!.webView).lastLoadedUrl
        // The plus sign is percent-encoded as %2B while the @ is left as it is; the URL also
        // serves as the assertion message.
        assertTrue(url, url.contains("&customerEmail=ada%2Bshop@example.com&"))
    }

    @Test
    fun yourBidsListsTheCustomersAuctionBidsWithTheirProducts() {
        // auctionsEnabled adds the Your bids row to the alternative home.
        val auctions: (String) -> String = { alternativeAccountScreen(it).replaceFirst("{", "{\"auctionsEnabled\": true, ") }
        val account = signIn("ada@example.com", "analytical1", auctions)
        val home = account.shown<AccountFragment2>()
        AppRun.runUntil { appData.customer != null }
        home.tapText(AppRun.app.getString(R.string.your_bids))
        val bids = account.shown<AuctionBidsFragment>()
        // Ada's two bids (not Grace's), each with the product it was placed on.
        AppRun.runUntil { bids.getBidAdapter().itemCount == 2 }
        // Both product titles must be among the texts on screen, in any order.
        AppRun.runUntil { AppRun.texts(bids.requireView()).containsAll(listOf("Classic Tee", "Denim Jacket")) }
    }

    private fun composeTexts(activity: FragmentActivity) = AppRun.composeTexts(activity.window.decorView)

    /** Clicks the Compose row that shows the text (the clickable node around it). */
    private fun tapCompose(activity: FragmentActivity, text: String) {
        // Clicks the Compose node showing the text, then runs frames so the click's effect is
        // drawn.
        AppRun.composeClick(activity.window.decorView, text)
        AppRun.runFramesUntil { true }
    }

    @Test
    fun theApprovalGateBlocksAnUnapprovedCustomerAndLetsAnApprovedOneThrough() {
        val approval: (String) -> String = { alternativeAccountScreen(it).replaceFirst("{", "{\"approvalRequired\": true, ") }
        // Signs in as the second seeded customer, whose stored record is not yet manually
        // approved.
        val account = signIn("grace@example.com", "compiler42", approval)
        AppRun.runUntil { appData.customer != null }
        val component = (account as GeneratedComponentManager<*>).generatedComponent() as AppActivityComponent
        // An addToBasket link, which the approval gate stops for this customer.
        component.buttonLinker.openLink(LinkConfig(type = "addToBasket"))
        assertEquals(AppRun.app.getString(R.string.waiting_for_approval_description), dialogMessage())
        assertFalse(component.accountApprovalGate.isEnabled)

        // Only the stored customer copy changes, with no new sign-in, and the gate's state follows
        // it at once.
        appData.customer = appData.customer!!.copy(isManuallyApproved = true)
        assertTrue(component.accountApprovalGate.isEnabled)
    }
}

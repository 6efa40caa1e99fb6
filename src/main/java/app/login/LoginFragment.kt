package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import com.dorravex.model.SSOTokenProvider
import com.dorravex.ui.views.VennButton
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.account.LoginRepository
import app.account.MultipassFlowStep
import app.account.ToolbarStyle
import app.account.ToolbarVisibilityHelper
import account.AccountRepository
import account.PasswordResetRepository
import app.homepage.AppNavigator
import app.homepage.BackstackNavigator
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.config.CoroutineScopeProvider
import app.plugins.LoginPlugins
import app.loginplugin.LoginPluginType
import app.appbar.AppBarElevationBinder
import app.checkout.trimmedText
import app.checkout.setVisibleOrGone
import app.startscreen.applySchedulers
import app.ui.util.parseColorOrBlack
import app.ui.util.showMessageDialog

@AndroidEntryPoint
class LoginFragment : HiltProfileFragmentBase() {

	@Inject
	lateinit var vennConfig: StoreConfig
	@Inject
	lateinit var mainScreensRouter: BackstackNavigator
	@Inject
	lateinit var shopifyCreateAccountService: AccountRepository
	@Inject
	lateinit var shopifyForgotPasswordService: PasswordResetRepository
	@Inject
	lateinit var loginService: LoginRepository
	@Inject
	lateinit var router: AppNavigator
	@Inject
	lateinit var loginRouter: LoginRouter
	@Inject
	lateinit var accountToolbarViewModel: ToolbarVisibilityHelper
	@Inject
	lateinit var vennSharedPreferences: VennSharedPreferences
	@Inject
	lateinit var customerService: CustomerRepository
	@Inject
	lateinit var supportNotificationService: SessionCleaner
	@Inject
	lateinit var loginPlugins: LoginPlugins
	@Inject
	lateinit var loginStateStore: CoroutineScopeProvider

	/**
	 * Read from the arguments bundle on first access. A missing key or a non-String value makes
	 * requireNotNull throw IllegalArgumentException, with the key name as its message.
	 */
	private val toolbarType: String by lazy {
		requireNotNull(arguments?.get(BUNDLE_TOOLBAR_TYPE) as? String) {
			BUNDLE_TOOLBAR_TYPE
		}
	}
	
	/**
	 * Same lazy argument lookup as toolbarType, so it only works once arguments from newInstance
	 * are attached.
	 */
	private val loginScreenType: String by lazy {
		requireNotNull(arguments?.get(BUNDLE_LOGIN_SCREEN_TYPE) as? String) {
			BUNDLE_LOGIN_SCREEN_TYPE
		}
	}
	
	enum class LoginScreenType {
		AppLogin, AccountLogin
	}
	
	/**
	 * setScreenName runs before super.onCreate, so arguments must already be present at this
	 * point; choosing the name forces the lazy loginScreenType read.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		when (getLoginScreenType()) {
			LoginScreenType.AppLogin -> setScreenName("login")
			LoginScreenType.AccountLogin -> setScreenName("account")
		}
		
		super.onCreate(savedInstanceState)
	}
	
	/**
	 * valueOf throws IllegalArgumentException when the stored string matches no constant.
	 * newInstance stores the enum's name, so any value it wrote parses back.
	 */
	fun getLoginScreenType(): LoginScreenType {
		return LoginScreenType.valueOf(this.loginScreenType)
	}
	
	/**
	 * The result is not cached, so each call re-runs valueOf on the lazily read string.
	 */
	fun getToolbarStyle(): ToolbarStyle {
		return ToolbarStyle.valueOf(this.toolbarType)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.fragment_login, container, false)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireView().findViewById<TextView>(R.id.titleTextView)
			.setText(getString(R.string.account))

		AppBarElevationBinder.bindElevationToScrollView(requireView().findViewById<AppBarLayout>(R.id.appBarLayout),
			requireView().findViewById(R.id.scrollView))
		
		// Skip is shown only when the hosting activity's intent has no DEEP_LINK_TYPE extra and
		// this is the AppLogin variant. An AccountLogin screen, or any launch carrying that extra,
		// hides it.
		requireView().findViewById<View>(R.id.skipForNowTextView).isVisible =
			activity?.intent?.getSerializableExtra(DEEP_LINK_TYPE) == null &&
			getLoginScreenType() == LoginScreenType.AppLogin

		requireView().findViewById<TextView>(R.id.skipForNowTextView)
			.setOnClickListener {
				activity?.onBackPressed()
			}
		
		// NoToolbar hides the app bar containers. applyToolbarVisibility below is still called
		// with the same style for the individual buttons.
		if (getToolbarStyle() == ToolbarStyle.NoToolbar) {
			requireView().findViewById<View>(R.id.appBarLayout).isVisible = false
			requireView().findViewById<View>(R.id.appBarButtonsLayout).isVisible = false
		}
		
		accountToolbarViewModel.applyToolbarVisibility(
			requireView().findViewById<View>(R.id.settingsButtonStart),
			requireView().findViewById<View>(R.id.settingsButtonEnd),
			requireView().findViewById<View>(R.id.basketToolbarEndButtonView),
			getToolbarStyle()
		)
		
		// The tint is applied only when a logo color is configured; otherwise the logo keeps the
		// colors set in the layout.
		vennConfig.infoConfig.colors.logoTintColor?.let {
			requireView().findViewById<ImageView>(R.id.logo)
				.setColorFilter(it.hex.parseColorOrBlack())
		}

		// A null provider list compares as null to true, so it hides the Facebook button just as a
		// list without Facebook does.
		requireView().findViewById<View>(R.id.vennFacebookLoginButton).isVisible =
			vennConfig.infoConfig.ssoTokenProviders?.contains(SSOTokenProvider.Facebook) == true

		// Visible when at least one plugin is both of WeChat type and enabled; an empty plugin
		// list hides it. The click listener below is attached regardless of visibility.
		requireView().findViewById<View>(R.id.weChatButton).isVisible =
			loginPlugins.plugins.any {
				it.type == LoginPluginType.WECHAT &&
					it.isEnabled
			}

		requireView().findViewById<VennButton>(R.id.weChatButton)
			// Starts the WeChat sign-in with the first WeChat plugin.
			.setOnClickListener(LoginFragmentClickListener(this, 1))
		
		requireView().findViewById<VennButton>(R.id.signUpButton)
			.setOnClickListener(LoginFragmentClickListener(this, 2))
		
		requireView().findViewById<TextView>(R.id.forgotPasswordTextView)
			.setOnClickListener(LoginFragmentClickListener(this, 3))
		
		// Without a configured URL, the terms view keeps the visibility the layout gives it. With
		// one, it is shown and opens the URL through router.showPrompt.
		vennConfig.infoConfig.termsOfServiceUrl?.let { termsOfServiceUrl ->
			requireView().findViewById<View>(R.id.termsOfServiceTextView).isVisible = true
			requireView().findViewById<TextView>(R.id.termsOfServiceTextView)
				.setOnClickListener {
					router.showPrompt(termsOfServiceUrl, null, false)
				}
		}
		
		requireView().findViewById<VennButton>(R.id.logInButton)
			.setOnClickListener {
				attemptLogin()
			}
		
		requireView().findViewById<ImageView>(R.id.settingsButtonStart)
			.setOnClickListener {
				activity?.onBackPressed()
			}
		
		requireView().findViewById<ImageView>(R.id.settingsButtonEnd)
			.setOnClickListener {
				router.onSave()
			}
		
		// Each access token emitted by the Facebook auth stream goes through MultipassFlowStep,
		// then triggers the same success callback as email login. Errors reach an empty handler.
		// The disposable is kept in createDestroyDisposables, like the login request's.
		createDestroyDisposables.add(
			loginService.facebookAuthService.observeAccessToken()
				.toObservable()
				.flatMap(MultipassFlowStep(loginService, 0))
				.applySchedulers()
				.subscribe(
					{
						LoginFragmentCallback(this, 6).accept(Unit)
					},
					{},
				)
		)
	}
	
	/**
	 * Starting a delayed transition on the parent before toggling visibility lets the layout
	 * animate the change; a null transition uses the platform default.
	 */
	fun setNameFieldsVisible(isVisible: Boolean) {
		TransitionManager.beginDelayedTransition(
			requireView().findViewById<ViewGroup>(R.id.constraintLayout),
			null
		)

		requireView().findViewById<View>(R.id.firstNameInputLayout).setVisibleOrGone(isVisible)
		requireView().findViewById<View>(R.id.lastNameInputLayout).setVisibleOrGone(isVisible)
	}
	
	fun attemptLogin() {
		// The loading state is set before validation, so the empty-input branch resets it before
		// the dialog shows.
		requireView().findViewById<VennButton>(R.id.logInButton)
			.setIsLoadingSafely(true)
		
		val emailAddress = requireView().findViewById<EditText>(R.id.emailAddressEditText)
			.trimmedText
		val password = requireView().findViewById<EditText>(R.id.passwordEditText)
			.trimmedText
		
		if (password.isEmpty() || emailAddress.isEmpty()) {
			requireView().findViewById<VennButton>(R.id.logInButton)
				.setIsLoadingSafely(false)
			showLoginError()
		} else {
			// The email is saved and the session cleared before the request, so both happen even
			// when login then fails.
			vennSharedPreferences.email = emailAddress
			supportNotificationService.clearSession()
			// The login result is first flat-mapped through LoginFragmentCallback with code 0.
			// Only if that inner step also succeeds does the success handler reset the button and
			// run code 6. Otherwise the error handler resets it and shows the dialog.
			loginService.login(
				emailAddress,
				password
			)
				.flatMap(LoginFragmentCallback(this, 0))
				.applySchedulers()
				.subscribe(
					{
						requireView().findViewById<VennButton>(R.id.logInButton)
							.setIsLoadingSafely(false)
						LoginFragmentCallback(this, 6).accept(Unit)
					},
					{
						requireView().findViewById<VennButton>(R.id.logInButton)
							.setIsLoadingSafely(false)
						showLoginError()
					},
				)
				.addTo(createDestroyDisposables)
		}
	}
	
	/**
	 * Shared by the empty-input branch and the request error handler, so both cases show the same
	 * title and message.
	 */
	fun showLoginError() {
		showMessageDialog(
			title = R.string.login_error,
			message = R.string.check_login_details
		)
	}
	
	companion object {
		private const val BUNDLE_TOOLBAR_TYPE = "BUNDLE_TOOLBAR_TYPE"
		private const val BUNDLE_LOGIN_SCREEN_TYPE = "BUNDLE_LOGIN_SCREEN_TYPE"
		private const val DEEP_LINK_TYPE = "DEEP_LINK_TYPE"
		
		/**
		 * Stores both enums by name under the private keys read by the lazy fields. DEEP_LINK_TYPE
		 * is not set here, since it is read from the activity intent instead.
		 */
		fun newInstance(
			toolbarStyle: ToolbarStyle,
			loginScreenType: LoginScreenType
		) = LoginFragment().apply {
			arguments = bundleOf(
				BUNDLE_TOOLBAR_TYPE to toolbarStyle.name,
				BUNDLE_LOGIN_SCREEN_TYPE to loginScreenType.name,
			)
		}
	}
}

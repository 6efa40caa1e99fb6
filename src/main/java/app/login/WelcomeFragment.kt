/*
 * Shows the welcome screen: a terms and privacy statement whose two substrings become tappable
 * links, and a continue button handled by ClickHandler. Tapping a link opens the matching URL from
 * StoreConfig.infoConfig in a custom tab through AppNavigator.
 */
package app.login

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.StoreConfig
import app.homepage.AppNavigator
import app.homepage.ClickHandler
import app.ui.util.applyClickSpan
import com.lazyoaf.android.R
import com.dorravex.ui.views.VennButton
import javax.inject.Inject

class WelcomeFragment : InjectableFragment() {
    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var loginRouter: LoginRouter
    @Inject lateinit var router: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("welcome")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = getString(R.string.terms_and_privacy_statement)
        val spannableString = SpannableString(text)

        // Makes the terms substring clickable in the jumla_purple colour; a null termsURL falls
        // back to an empty string before it reaches openCustomTab. The privacy substring below
        // follows the same pattern.
        applyClickSpan(spannableString, requireContext(),
            R.string.terms_and_privacy_statement_substring_terms,
            { router.openCustomTab(vennConfig.infoConfig.termsURL ?: "")}, R.color.jumla_purple)
        applyClickSpan(spannableString, requireContext(),
            R.string.terms_and_privacy_statementy_substring_privacy,
            { router.openCustomTab(vennConfig.infoConfig.privacyURL ?: "")}, R.color.jumla_purple)

        requireView().findViewById<TextView>(R.id.termsPrivacyTextView).text = spannableString
        // LinkMovementMethod is what sends taps on the TextView to clickable spans such as the
        // ones applied above.
        requireView().findViewById<TextView>(R.id.termsPrivacyTextView).movementMethod =
            LinkMovementMethod.getInstance()

        // ClickHandler gets this fragment, and the continue action is decided there.
        requireView().findViewById<VennButton>(R.id.continueButton).apply {
            setOnClickListener(ClickHandler(this@WelcomeFragment))
        }
    }

    companion object {}
}

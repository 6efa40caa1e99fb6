/*
 * Hosts one of two account details screens inside a FragmentContainerView it creates itself,
 * choosing the child by the style named under "accountDetails" in the injected StoreConfig's
 * screen styles. The child is built from fragmentFactories and added only on a fresh start. After
 * a restore, the child fragment manager keeps the child it already has.
 */
package app.account.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.base.BaseFragment
import app.config.StoreConfig
import app.ui.util.FontStyle
import com.lazyoaf.android.R
import javax.inject.Inject

class AccountDetailsContainerFragment : HiltFragment() {

    @Inject
    lateinit var vennConfig: StoreConfig

    /**
     * A style that exists in FontStyle but has no entry here makes the forced !! lookup in
     * onViewCreated throw.
     */
    val fragmentFactories: Map<FontStyle, () -> BaseFragment> =
        mapOf(
            FontStyle.DEFAULT to ::AccountDetailsFragment,
            FontStyle.HYPATIA to ::AccountDetailsFragment2,
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentContainerView(requireContext()).apply {
        // The fixed id lets the replace transaction below target this container.
        id = R.id.account_details_fragment_container_id
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fontStyle = vennConfig.infoConfig.screenStyles.getOrDefault("accountDetails", "")
        // When no styleName matches the configured name, DEFAULT is used.
        val enabledStyle = FontStyle.values().find { it.styleName == fontStyle } ?: FontStyle.DEFAULT
        // A restored child fragment is kept as it is.
        if (savedInstanceState != null) return

        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.account_details_fragment_container_id,
                fragmentFactories[enabledStyle]!!(),
                "AccountDetails",
            )
        }.commit()
    }

    companion object
}

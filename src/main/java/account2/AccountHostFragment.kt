/*
 * Hosts one account screen as a child fragment. The screen is chosen by the FontStyle configured
 * for "profile". Factories in a map build only the chosen screen, and a guard stops the child from
 * being replaced when the fragment manager has restored it.
 */
package account2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import app.account.ToolbarStyle
import app.base.BaseFragment
import app.config.StoreConfig
import app.account.ui.AccountFragment as HypatiaAccountFragment
import app.ui.util.FontStyle
import com.lazyoaf.android.R
import javax.inject.Inject

class AccountHostFragment : BaseHiltFragment() {

    companion object {

        private const val ARGUMENT_TOOLBAR_STYLE = "toolbar_style"
    }

    @Inject lateinit var vennConfig: StoreConfig

    private val toolbarStyle: ToolbarStyle by lazy {
        // The non-null cast throws when the argument is missing.
        arguments?.getSerializable(ARGUMENT_TOOLBAR_STYLE) as ToolbarStyle
    }

    /**
     * Lambdas delay the vennConfig access until a factory is invoked, after injection. A direct
     * value here would touch the lateinit field during construction.
     */
    private val fragmentsByStyle: Map<FontStyle, () -> BaseFragment> = mapOf(
        FontStyle.DEFAULT to {
            if (vennConfig.infoConfig.useAlternativeAccountScreen) {
                AccountFragment2().apply {
                    // This is the same literal as AccountFragment's private key, holding the enum
                    // name.
                    arguments = bundleOf("BUNDLE_TOOLBAR_TYPE" to toolbarStyle.name)
                }
            } else {
                AccountFragment.newInstance(toolbarStyle)
            }
        },
        FontStyle.HYPATIA to {
            HypatiaAccountFragment.newInstance(toolbarStyle)
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fixed id lets replace and findFragmentById target this container.
        return FragmentContainerView(requireContext()).apply { id = R.id.account_fragment_container_id }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // DEFAULT is used when no FontStyle's styleName matches the configured value.
        val fontStyle = FontStyle.values().firstOrNull { it.styleName == vennConfig.infoConfig.screenStyles.getOrDefault("profile", "") } ?: FontStyle.DEFAULT

        if (childFragmentManager.findFragmentById(R.id.account_fragment_container_id) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.account_fragment_container_id, fragmentsByStyle[fontStyle]!!.invoke(), "Account")
                .commit()
        }
    }
}

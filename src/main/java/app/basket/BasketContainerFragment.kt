/*
 * Shows one of two basket screens inside an empty container, picked by the style configured for
 * the "basket" screen. onCreateView builds only the container view. onViewCreated then resolves
 * the style and adds the matching child fragment once, under the tag "Basket". newInstance stores
 * the header style name in this fragment's arguments, and those same arguments are handed on to
 * the child, so the child reads the style from them.
 */
package app.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.lazyoaf.android.R
import app.config.StoreConfig
import app.ui.util.FontStyle
import app.ui.util.HeaderStyle
import javax.inject.Inject

class BasketContainerFragment : HiltBasketFragmentV2() {

    @Inject
    lateinit var vennConfig: StoreConfig

    /**
     * Each value is a lambda that returns a fragment class. Only DEFAULT and HYPATIA have entries.
     */
    private val fragmentClassByStyle: Map<FontStyle, () -> Class<out Fragment>> = mapOf(
        FontStyle.DEFAULT to { BasketFragment::class.java },
        FontStyle.HYPATIA to { app.basket2.BasketFragment::class.java }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frameLayout = FragmentContainerView(requireContext()).apply {
            // The transaction in onViewCreated targets this id, so the two must stay the same.
            id = R.id.basket_fragment_container_id
        }

        return frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Matches the configured "basket" style name against each FontStyle's styleName. If the
        // key is missing or no name matches, DEFAULT is used.
        val fontStyle = enumValues<FontStyle>().firstOrNull { style ->
            style.styleName == vennConfig.infoConfig.screenStyles.getOrDefault("basket", "")
        } ?: FontStyle.DEFAULT

        // After recreation the child fragment manager restores the existing child, so adding again
        // would stack a second basket on top of it.
        if (childFragmentManager.findFragmentByTag("Basket") != null) return
        val transaction = childFragmentManager.beginTransaction()
        // A style with no entry in the map gets a plain, empty Fragment.
        val fragmentClass: Class<out Fragment> = fragmentClassByStyle[fontStyle]?.invoke() ?: Fragment::class.java
        transaction.add(
            R.id.basket_fragment_container_id,
            fragmentClass,
            arguments,
            "Basket"
        )
        transaction.commit()
    }

    companion object {
        fun newInstance(
            fragmentStyle: HeaderStyle,
        ): BasketContainerFragment {
            val fragment = BasketContainerFragment()
            val args = bundleOf(
                "BUNDLE_FRAGMENT_STYLE" to fragmentStyle.name
            )
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a store homepage: configured modules stacked in a scroll view, plus a toolbar, an optional
 * homepage switcher and logo, and a contact button. onViewCreated picks the module list and hands
 * it to bindHomepage, which rebuilds the module views and records them in moduleViews. A secondary
 * homepage picks its list once; otherwise the list comes from each index the router emits. Scroll
 * events, and a post after each rebuild, call onScrollChanged, which tells ScreenModule views when
 * they move on or off screen.
 */
package app.homepage

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import coil.load
import coil.size.Scale
import com.lazyoaf.android.R
import com.dorravex.model.config.HomepageSwitcherTheme
import com.dorravex.model.config.HomepageThemeNavLogo
import com.dorravex.model.config.ModuleConfig
import com.dorravex.library.storeInfo.LinkConfig
import app.images.ImagePreferenceContext
import app.appbar.AppBarElevationBinder
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.config.VennSharedPreferences
import app.core.InfoConfigService
import app.databinding.HomeBinding
import app.checkout.setVisibleOrGone
import intercom.IntercomHelper
import timber.log.Timber
import app.module.views.ModuleViewFactory
import app.startscreen.applySchedulers
import app.ui.util.safeParseColor
import app.ui.util.ScreenModule
import javax.inject.Inject

class HomeFragment : ManagedFragment() {

    private val isSecondaryHomepage: Boolean by lazy {
        // Throws IllegalArgumentException, with the key as its message, if the argument is missing
        // or not a Boolean. newInstance always sets it.
        requireNotNull(arguments?.get(BUNDLE_IS_SECONDARY_HOMEPAGE) as? Boolean) { BUNDLE_IS_SECONDARY_HOMEPAGE }
    }

    private var binding: HomeBinding? = null

    //  Per-title overrides of module visibility.
    private val visibilityOverrides = mutableMapOf<String, Boolean>()

    @Inject lateinit var moduleFactory: ModuleViewFactory
    @Inject lateinit var homePageRouter: HomePageRouter
    @Inject lateinit var appConfigProvider: StoreLinkGateway
    @Inject lateinit var infoConfigService: InfoConfigService
    @Inject lateinit var moduleVisibilityService: ModuleVisibilityService
    @Inject lateinit var eventTracker: ImagePreferenceContext
    @Inject lateinit var userSession: VennSharedPreferences

    @Inject lateinit var vennConfig: StoreConfig

    fun addModuleView(config: ModuleConfig) {
        val moduleView = moduleFactory.createModuleView(config, requireContext())
        binding?.listContainer?.addView(moduleView)
        // Starts as not visible, so the next onScrollChanged reports onVisible if the view is on
        // screen.
        moduleViews += ViewData(moduleView, false)
    }

    //  Module views on the page, with the visibility last reported to them.
    private val moduleViews: MutableList<ViewData> = mutableListOf()

    //  Tells each module view whether it is now on screen.
    fun onScrollChanged() {
        try {
            for (viewData in moduleViews) {
                // getHitRect fills the scroll view's bounds in its parent's coordinates. If
                // binding or scrollView is null, the rect stays empty.
                val scrollRect = Rect()
                binding?.scrollView?.getHitRect(scrollRect)
                when (val view = viewData.view) {
                    is ScreenModule -> {
                        when {
                            // With no usable scroll bounds, every ScreenModule gets onVisible on
                            // each call, even when it is already marked visible.
                            scrollRect.isEmpty -> {
                                view.onVisible()
                                viewData.isVisible = true
                            }
                            // getLocalVisibleRect overwrites scrollRect with the part of the
                            // module that is shown. It returns true when any part is on screen,
                            // and onVisible fires only on the change from hidden.
                            view.getLocalVisibleRect(scrollRect) -> {
                                if (!viewData.isVisible) {
                                    view.onVisible()
                                    viewData.isVisible = true
                                }
                            }
                            // Off screen: onHidden fires only if visible was the last state
                            // reported. Views that are not ScreenModule are never notified.
                            viewData.isVisible -> {
                                view.onHidden()
                                viewData.isVisible = false
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // A throw ends this pass, so views after the failing one are left unchecked until the
            // next scroll.
            Timber.e(e, "Error in onScrollChange")
        }
    }


    fun bindHomepage(
        list: List<ModuleConfig>,
        theme: HomepageSwitcherTheme?,
        logo: HomepageThemeNavLogo?
    ) {

        binding?.let { views ->
            views.homepageSwitcher?.let {
                // Without a switcher theme the switcher is hidden.
                it.isVisible = theme != null
                it.load(theme?.imageUrl) {
                    crossfade(true)
                    scale(Scale.FILL)
                }

                it.setOnClickListener(ClickHandler2(this, theme))
            }
        }
        logo?.let { navLogo ->
            binding?.let { views ->
                views.toolbarLogo?.let {
                    it.load(navLogo.imageUrl) {
                        crossfade(true)
                        scale(Scale.FIT)
                    }
                }
            }
        } ?: run {
            // Without a nav logo, the default logo drawable is shown.
            binding?.toolbarLogo?.setImageResource(R.drawable.ic_logo)
        }

        // Clearing both the container and the list before rebuilding keeps a rebind from stacking
        // a second copy of every module.
        binding?.listContainer?.removeAllViews()
        moduleViews.clear()
        for (i in list) {
            try {
                val title: CharSequence? = i.title
                // A module with an empty or null title, or with no entry in the map, is shown
                // unless the visibility service hides it. An entry of false hides it either way.
                val hasOverride = !title.isNullOrEmpty() && visibilityOverrides[i.title] != null
                val shouldShow = if (hasOverride) visibilityOverrides[i.title]!! else true
                if (moduleVisibilityService.isModuleVisible(i) && shouldShow) {
                    addModuleView(i)
                }
            } catch (e: Throwable) {
                Timber.e(e, "Failed to build module")
            }
        }

        // Queued on the view's message queue rather than run now, so the first visibility check
        // comes after the new views have been added.
        binding?.listContainer?.post {
            onScrollChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("home")
        super.onCreate(savedInstanceState)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return HomeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires onCreateView to have set binding.
        binding!!.let {
            AppBarElevationBinder.bindElevationToScrollView(it.appBarLayout, it.scrollView)

            // showSearchBar chooses between the search bar and the standard toolbar. hideToolbar,
            // below, hides both along with the app bar.
            it.standardToolbarLayout.setVisibleOrGone(vennConfig.infoConfig.showSearchBar.not())
            it.searchBarView.setVisibleOrGone(vennConfig.infoConfig.showSearchBar)
            it.searchBarView.setLogoVisible(true)
            if (vennConfig.infoConfig.hideToolbar) {
                it.appBarLayout.isVisible = false
                it.searchBarView.isVisible = false
                it.standardToolbarLayout.isVisible = false
            }
            it.scrollView.setOnScrollChangeListener(
                ScrollChangeHandler(
                    this
                )
            )

            vennConfig.theme.homepageTheme?.navBar?.backgroundColor?.let {
                // R.color.brand is passed as the fallback colour when the configured string is
                // parsed.
                val colour = safeParseColor(it, requireActivity().getColor(R.color.brand))
                binding?.appBarLayout?.setBackgroundColor(colour)
            }

            if (isSecondaryHomepage) {
                val homepageIndex = vennConfig.infoConfig.currentHomepageIndex
                // A secondary homepage binds once to currentHomepageIndex and does not follow
                // later router changes. The index must be within homepages, or List.get throws.
                val modules = vennConfig.infoConfig.homepages[homepageIndex]
                val theme = vennConfig.theme.homepageTheme?.navBar
                bindHomepage(
                    modules,
                    theme?.switchers?.let { it1 -> it1.getOrNull(homepageIndex) },
                    theme?.logos?.let { it1 -> it1.getOrNull(homepageIndex) }
                )
            } else {
                //  With several homepages, the router's selected index decides which one is shown.
                if (vennConfig.infoConfig.homepages.isNotEmpty()) {
                    // selectedHomepage is a BehaviorSubject, so it emits its current index on
                    // subscribe: the page binds at once, then again on each new selection.
                    homePageRouter.selectedHomepage.applySchedulers().subscribe(
                        { homepageIndex ->
                            val theme = vennConfig.theme.homepageTheme?.navBar
                            bindHomepage(
                                vennConfig.infoConfig.homepages[homepageIndex],
                                theme?.switchers?.let { it1 -> it1.getOrNull(homepageIndex) },
                                theme?.logos?.let { it1 -> it1.getOrNull(homepageIndex) }
                            )
                        },
                        { error -> Timber.e(error, "Failed to switch homepage") }
                    ).let {
                        createDestroyDisposables.add(it)
                    }
                } else {
                    // With no homepage list, the flat module list is used, and the theme lists are
                    // read at index 0.
                    val homepageIndex = 0
                    val modules = vennConfig.infoConfig.homepageModules
                    val theme = vennConfig.theme.homepageTheme?.navBar
                    bindHomepage(
                        modules,
                        theme?.switchers?.let { it1 -> it1.getOrNull(homepageIndex) },
                        theme?.logos?.let { it1 -> it1.getOrNull(homepageIndex) }
                    )
                }

                // Intercom takes priority over WhatsApp. If neither is set, the button keeps its
                // layout visibility. Secondary homepages skip this setup.
                if (IntercomHelper.isConfigured(
                        vennConfig.infoConfig.intercomApiKey,
                        vennConfig.infoConfig.intercomAppId
                    )
                ) {
                    requireContext().getDrawable(
                        io.intercom.android.sdk.R.drawable.intercom_launcher_icon
                    )?.let {
                        binding?.floatingActionButton?.setImageDrawable(
                            it
                        )
                    }
                    val brandColor = requireContext().getColor(R.color.widgetTintColor)
                    binding?.floatingActionButton?.backgroundTintList = ColorStateList.valueOf(brandColor)
                    binding?.floatingActionButton?.setOnClickListener(
                        IntercomMessengerClickListener.INSTANCE
                    )
                    binding?.floatingActionButton?.visibility = View.VISIBLE
                } else {
                    val contactNumber = vennConfig.infoConfig.whatsappLink

                    contactNumber?.apply {
                        binding?.floatingActionButton?.visibility = View.VISIBLE

                        binding?.floatingActionButton?.setImageResource(R.drawable.ic_whatsapp)
                        val whatsAppColor = requireContext().getColor(R.color.whatsappGreen)
                        binding?.floatingActionButton?.backgroundTintList = ColorStateList.valueOf(whatsAppColor)
                        // Here this is the WhatsApp link string, opened as a url link by the click
                        // handler.
                        binding?.floatingActionButton?.setOnClickListener(ClickHandler2(this@HomeFragment, LinkConfig(type = "url", payload = this)))
                    }
                }
            }

            Timber.i("Requesting refresh of info config on homepage start")
            // The result is discarded; only errors are logged. The refresh runs for both primary
            // and secondary homepages.
            infoConfigService.fetchInfoConfig()
                .applySchedulers()
                .subscribe(
                    { },
                    { error -> Timber.e(error, "Failed to refresh info config") }
                )
                .let { createDestroyDisposables.add(it) }
        }

    }

    /**
     * isVisible is the last state reported to the view, not its current on-screen state.
     */
    data class ViewData(val view: View, var isVisible: Boolean)

    companion object {

        private const val BUNDLE_IS_SECONDARY_HOMEPAGE = "BUNDLE_IS_SECONDARY_HOMEPAGE"

        fun newInstance(isSecondaryHomepage: Boolean) = HomeFragment().apply {
            arguments = bundleOf(BUNDLE_IS_SECONDARY_HOMEPAGE to isSecondaryHomepage)
        }
    }
}

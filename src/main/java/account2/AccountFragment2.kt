/*
 * Builds the account screen from the store configuration and the stored customer data. After the
 * view exists, it fills the profile header, then builds profile, contact, settings and logout
 * sections. Each row is a ClickableRowItem, and every row except the logout row is added only when
 * a config flag, link or count allows it. Every section is drawn by addRowsWithDividers. Two
 * subscriptions kept in createDestroyDisposables fetch the customer and rerun updateProfileHeader
 * on each update, so header code must only run while requireView() returns a view.
 */
package account2

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.lazyoaf.android.R
import com.dorravex.android.ui.common.widget.ClickableRowView
import app.account.LoyaltyDashboardUrlBuilder
import app.appbar.AppBarElevationBinder
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.config.StoreSettings
import app.config.VennSharedPreferences
import app.core.AnalyticsTracker
import app.core.UserDataReset
import app.homepage.BackstackNavigator
import app.homepage.ClickHandler
import app.login.CustomerRepository
import timber.log.Timber
import app.network.ErrorLogger
import app.network.ResponseMapper
import app.shopify.ShopifyHandler
import app.startscreen.DensityUtils
import app.startscreen.applySchedulers
import app.ui.util.BasketDialogListener
import app.ui.util.parseColorOrBlack
import app.core.AppNameProvider
import javax.inject.Inject

class AccountFragment2 : BaseHiltChildFragment() {
    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var cartStore: AnalyticsTracker
    @Inject lateinit var router: BasketDialogListener
    @Inject lateinit var cachedDataClearer: UserDataReset
    @Inject lateinit var vennSharedPreferences: VennSharedPreferences
    @Inject lateinit var mainActivityRouter: BackstackNavigator
    @Inject lateinit var customerService: CustomerRepository
    @Inject lateinit var buttonLinker: StoreLinkGateway
    @Inject lateinit var analyticsTracker: AppNameProvider
    @Inject lateinit var localeManager: LoyaltyDashboardUrlBuilder
    @Inject lateinit var appConstants: StoreSettings

    /**
     * Read lazily, so a missing key or a non-String value only fails when the logout row is first
     * clicked. It then throws IllegalArgumentException, not while the fragment is created.
     */
    private val toolbarType by lazy { arguments?.get("BUNDLE_TOOLBAR_TYPE") as? String ?: throw IllegalArgumentException("BUNDLE_TOOLBAR_TYPE") }

    /** Refills the profile header from the stored values (CallbackDispatcher kind 19). */
    fun refreshProfileHeader() = updateProfileHeader()

    /**
     * Reads customer and business registration from preferences on every call, so it always shows
     * the last stored values. It calls requireView(), so calling it with no view throws
     * IllegalStateException.
     */
    private fun updateProfileHeader() {
        val customer = vennSharedPreferences.customer
        val businessRegistration = vennSharedPreferences.businessRegistration

        requireView().findViewById<View>(R.id.customerTagMessages).apply {
            // Shown only when the config has tag messages and the customer has at least one tag. A
            // null customer or null tags counts as no tags, giving GONE. It can be VISIBLE yet
            // hold no chips when no configured message shares a tag with the customer.
            visibility = if (vennConfig.infoConfig.tagMessages.isNotEmpty() && customer?.tags?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }

        if (customer != null) {
            requireView().findViewById<LinearLayout>(R.id.customerTagMessages).apply {
                // Clearing first keeps repeated refreshes, such as those from the updates
                // subscription, from stacking duplicate chips.
                removeAllViews()
            }
            val tags: List<String> = customer.tags ?: emptyList()
            // Keeps config order. Example: customer tags ["vip"]; message A tags ["vip","staff"],
            // message B tags ["trade"]. Only A passes, because it shares "vip".
            val tagMessages = vennConfig.infoConfig.tagMessages.filter { tagMessage -> tagMessage.tags.any { tag -> tags.contains(tag) } }
            tagMessages.forEachIndexed { index, tagMessage ->
                requireView().findViewById<LinearLayout>(R.id.customerTagMessages).apply {
                    addView(Chip(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        text = tagMessage.message
                        setChipBackgroundColorResource(R.color.black)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    })
                }
                // Adds an 8dp spacer between chips but not after the last one. Three chips give
                // chip, spacer, chip, spacer, chip.
                if (index != tagMessages.size - 1) {
                    requireView().findViewById<LinearLayout>(R.id.customerTagMessages).apply {
                        addView(View(requireContext()).apply {
                            layoutParams = LinearLayout.LayoutParams(DensityUtils.dpToPxInt(8), ViewGroup.LayoutParams.WRAP_CONTENT)
                        })
                    }
                }
            }
        }

        // The business layout needs the flag, a customer and a registration together; otherwise
        // the plain customer layout is used. With no customer, neither text view is touched and
        // each keeps whatever text it already had.
        if (vennConfig.infoConfig.businessDetailsEnabled && customer != null && businessRegistration != null) {
            requireView().findViewById<TextView>(R.id.nameTextView).apply {
                text = businessRegistration.businessName
            }
            requireView().findViewById<TextView>(R.id.secondaryNameTextView).apply {
                text = customer.getFullName()
            }
        } else if (customer != null) {
            requireView().findViewById<TextView>(R.id.nameTextView).apply {
                text = customer.getFullName()
            }
            requireView().findViewById<TextView>(R.id.secondaryNameTextView).apply {
                text = getString(R.string.account_description_header)
            }
        }
    }

    data class ClickableRowItem(
            @DrawableRes
            val iconId: Int,
            val title: String,
            @JvmField val action: () -> Unit
    )

    /**
     * Appends to the container without clearing it, so calling it twice on one container
     * duplicates rows. For n items it adds n rows and n−1 dividers; an empty list adds nothing.
     */
    private fun addRowsWithDividers(containerLayout: LinearLayout, items: List<ClickableRowItem>) {
        items.forEachIndexed { i, item ->
            val row = ClickableRowView(containerLayout.context).apply {
                setTitle(item.title)
                setIcon(item.iconId)
                setOnClickListener(ClickHandler(item))
            }
            containerLayout.addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            if (i != items.size - 1) {
                // The short divider style is applied both through the themed context and as the
                // default style. Each divider is 1dp tall, full width, minus 32dp on each side.
                containerLayout.addView(
                        View(ContextThemeWrapper(containerLayout.context, R.style.BoxFormDivider_Short), null, R.style.BoxFormDivider_Short, R.style.BoxFormDivider_Short),
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPxInt(1)).apply {
                            marginStart = DensityUtils.dpToPxInt(32)
                            marginEnd = DensityUtils.dpToPxInt(32)
                        }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the screen name is already set when the base class's
        // onCreate runs.
        setScreenName("profile")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_account_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        val scrollView = requireView().findViewById<ScrollView>(R.id.scrollView)
        AppBarElevationBinder.bindElevationToScrollView(appBarLayout, scrollView)

        // With no scroll background configured, the layout's own background stays.
        vennConfig.theme.scrollBackground?.let { scrollBackground ->
            requireView().findViewById<ScrollView>(R.id.scrollView).apply {
                setBackgroundColor(scrollBackground.hex.parseColorOrBlack())
            }
        }

        requireView().findViewById<TextView>(R.id.appVersionTextView).apply {
            // A fixed string, not read from package information at runtime.
            text = "1.0.4317"
        }

        vennConfig.infoConfig.copyrightMessage?.let { copyrightMessage ->
            requireView().findViewById<View>(R.id.copyrightMessageTextView).apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.copyrightMessageTextView).apply {
                text = copyrightMessage
            }
        }

        // Fills the header once here; later refreshes come from the customer updates subscription
        // or refreshProfileHeader.
        updateProfileHeader()

        // Rows appear in the order they are added below.
        val profileSectionItems = ArrayList<ClickableRowItem>()

        profileSectionItems.add(ClickableRowItem(
                R.drawable.ic_profile_account,
                getString(R.string.account_details)
        ) {
            Timber.i("Clicked account_details")
            router.openAccountDetails()
        })

        // The same flag also selects the business layout in updateProfileHeader.
        if (vennConfig.infoConfig.businessDetailsEnabled) {
            profileSectionItems.add(ClickableRowItem(
                    R.drawable.ic_business,
                    getString(R.string.business_details)
            ) {
                router.onHide()
                Timber.i("Clicked business_details")
            })
        }

        profileSectionItems.add(ClickableRowItem(
                R.drawable.ic_address,
                getString(R.string.addresses)
        ) {
            Timber.i("Clicked addresses")
            router.onClose()
        })

        profileSectionItems.add(ClickableRowItem(
                R.drawable.ic_orders,
                getString(R.string.orders)
        ) {
            Timber.i("Clicked orders")
            router.openOrdersList()
        })

        if (vennConfig.infoConfig.loyaltyEnabled) {
            // A missing theme title still adds the row, with a blank title passed to both the row
            // and its click object.
            val loyaltyTitle = vennConfig.theme.loyaltyTitle ?: ""
            profileSectionItems.add(ClickableRowItem(
                    R.drawable.ic_loyalty,
                    loyaltyTitle,
                    LoyaltyLionClick(this, loyaltyTitle)
            ))
        }

        profileSectionItems.add(ClickableRowItem(
                R.drawable.ic_bookmark_menu,
                getString(R.string.wishlist),
                WishlistClick(this)
        ))

        // The row depends only on returnsUrl being non-null; the click object receives the
        // fragment, not the URL.
        if (vennConfig.infoConfig.returnsUrl != null) {
            profileSectionItems.add(ClickableRowItem(
                    R.drawable.ic_profile_returns,
                    getString(R.string.returns),
                    HelpLinkClick(this)
            ))
        }

        if (vennConfig.infoConfig.creditBalanceEnabled) {
            profileSectionItems.add(ClickableRowItem(
                    R.drawable.ic_credit, getString(R.string.credit_balance_limit),
                    SettingsClick(this)
            ))
        }

        if (vennConfig.infoConfig.auctionsEnabled) {
            profileSectionItems.add(ClickableRowItem(
                    R.drawable.ic_auction,
                    getString(R.string.your_bids),
                    SignOutClick(this)
            ))
        }

        addRowsWithDividers(
            requireView().findViewById<LinearLayout>(R.id.profileSectionLayout),
            profileSectionItems
        )

        val contactSectionItems = ArrayList<ClickableRowItem>()

        // The null check decides whether the row appears; the click opens that link.
        vennConfig.infoConfig.phoneLink?.let {
            contactSectionItems.add(ClickableRowItem(
                    R.drawable.ic_phone, getString(R.string.phone),
                    {
                        Timber.i("Clicked phone link")
                        // it is the link captured when the row was built, so the click opens that
                        // value even if the config changes later.
                        buttonLinker.openLink(it)
                    }
            ))
        }

        vennConfig.infoConfig.whatsAppLink?.let {
            contactSectionItems.add(ClickableRowItem(
                    R.drawable.ic_whatsapp,
                    getString(R.string.whatsapp),
                    {
                        Timber.i("Clicked whatsapp")
                        buttonLinker.openLink(it)
                    }
            ))
        }

        vennConfig.infoConfig.weChatLink?.let {
            contactSectionItems.add(ClickableRowItem(
                    R.drawable.ic_wechat,
                    getString(R.string.wechat),
                    {
                        Timber.i("Clicked wechat")
                        buttonLinker.openLink(it)
                    }
            ))
        }

        vennConfig.infoConfig.emailLink?.let {
            contactSectionItems.add(ClickableRowItem(
                    R.drawable.ic_email, getString(R.string.email),
                    {
                        Timber.i("Clicked email")
                        buttonLinker.openLink(it)
                    }
            ))
        }

        // The title and box stay at their layout visibility unless at least one contact link
        // exists.
        if (contactSectionItems.count() > 0) {
            requireView().findViewById<View>(R.id.contactSectionTitle).apply { visibility = View.VISIBLE }
            requireView().findViewById<View>(R.id.contactSectionBox).apply { visibility = View.VISIBLE }

            addRowsWithDividers(
                requireView().findViewById<LinearLayout>(R.id.contactSectionLayout),
                contactSectionItems
            )
        }

        val settingsItems = ArrayList<ClickableRowItem>()

        // Needs at least two currency codes; a null list counts as zero, so no row is added.
        if ((vennConfig.infoConfig.currencyCodes?.size ?: 0) > 1) {
            settingsItems.add(ClickableRowItem(
                    R.drawable.ic_switch_currency,
                    getString(R.string.currency),
                    CurrencyClick(this)
            ))
        }

        // Location and language rows likewise need more than one option each.
        if (vennConfig.infoConfig.locations.size > 1) {
            settingsItems.add(ClickableRowItem(
                    R.drawable.ic_location,
                    getString(R.string.location),
                    StoreLocationClick(this)
            ))
        }

        if (vennConfig.infoConfig.languages.size > 1) {
            settingsItems.add(ClickableRowItem(
                    R.drawable.ic_language,
                    getString(R.string.language),
                    LanguageClick(this)
            ))
        }

        if (settingsItems.count() > 0) {
            requireView().findViewById<View>(R.id.settingsSectionTitle).apply { visibility = View.VISIBLE }
            requireView().findViewById<View>(R.id.settingsSectionBox).apply { visibility = View.VISIBLE }

            addRowsWithDividers(
                requireView().findViewById<LinearLayout>(R.id.settingsSectionLayout),
                settingsItems
            )
        }

        // A single-item list, so the logout section never gets a divider.
        addRowsWithDividers(
            requireView().findViewById<LinearLayout>(R.id.logoutSectionLayout),
            listOf(
                ClickableRowItem(
                    R.drawable.ic_logout,
                    getString(R.string.log_out)
                ) {
                    Timber.i("Clicked logout")

                    // The session is cleared before either navigation branch runs.
                    cachedDataClearer.clearUserSession()

                    // A when on Boolean covers both cases. In the false branch, toolbarType is
                    // evaluated here, and ToolbarStyle.valueOf throws IllegalArgumentException for
                    // a name it does not know.
                    when (vennConfig.infoConfig.routerSignOutEnabled) {
                        true -> router.openLogout()
                        false -> mainActivityRouter.showAccountLogin(
                            app.account.ToolbarStyle.valueOf(
                                toolbarType
                            )
                        )
                    }
                }
            )
        )

        // Results go to ShopifyHandler.SLOT_FOURTEEN and errors to ResponseMapper.errorConsumer.
        // The subscription is kept in createDestroyDisposables with the updates subscription
        // below.
        createDestroyDisposables.add(
            customerService.fetchCustomer(null)
                    .applySchedulers()
                    .subscribe(ShopifyHandler.SLOT_FOURTEEN, ResponseMapper.errorConsumer)
        )

        createDestroyDisposables.add(
            customerService
                    .updates
                    .applySchedulers()
                    .subscribe({ updateProfileHeader() }, { e -> ErrorLogger.reportError(e) })
        )
    }

    companion object
}

package com.dorravex.android.ui.account.account.presentation

import androidx.lifecycle.LiveData
import app.account.LoyaltyDashboardUrlBuilder
import app.account.model.AccountFooter
import app.account.model.AccountMenuItem
import app.account.model.AccountNavigation
import app.account.model.AccountScreenState
import app.account.model.AccountSection
import app.account.model.ShopifyApi
import androidx.lifecycle.ViewModel
import app.config.StoreConfig
import app.config.StoreSettings
import app.core.UserDataReset
import app.livedata.SingleLiveEvent

class AccountScreenViewModel(
    private val screenDependencies: ShopifyApi,
    private val vennConfig: StoreConfig,
    private val endpoints: StoreSettings,
    private val pathProvider: LoyaltyDashboardUrlBuilder,
    private val eventTracker: UserDataReset,
) : ViewModel() {

    /**
     * Kept private and exposed below as read-only LiveData, so only onMenuItemClicked emits
     * navigation.
     */
    private val mutableState: SingleLiveEvent<AccountNavigation> = SingleLiveEvent()
    val state: LiveData<AccountNavigation> = mutableState

    /**
     * lazy computes this on first read and caches it, so later changes to the customer or config
     * are not reflected in this view model.
     */
    val screenState by lazy {
        val customer = screenDependencies.appDataStore.customer

        // With no customer the subtitle is empty and hasAccount is false. Footer links pair each
        // image with the link at the same index. An image with no link there is dropped and extra
        // links are ignored, so 3 images and 2 links give 2 entries. Null images give an empty
        // list.
        AccountScreenState(
            subtitle = customer?.getFullName() ?: "",
            hasAccount = screenDependencies.appDataStore.customer != null,
            footer = AccountFooter(
                links = screenDependencies.vennConfig.infoConfig.socialMedia?.images?.mapIndexedNotNull { index, it ->
                    AccountFooter.SocialLink(
                        socialImageUrl = it,
                        link = screenDependencies.vennConfig.infoConfig.socialMedia?.links?.getOrNull(index)
                            ?: return@mapIndexedNotNull null
                    )
                } ?: emptyList(),
                appId = "1.0.4317",
                // Copyright text comes from the first module of the first group that mentions it
                copyright = screenDependencies.vennConfig.moduleGroups.firstOrNull()?.firstOrNull {
                    it.attributes.text?.contains("Copyright") == true
                }?.attributes?.text ?: ""
            ),
            sections = buildMap<AccountSection, List<AccountMenuItem>> {
                // Sections are added as Profile, Settings, Contact. The final filter keeps that
                // order but drops any section with no rows, such as Settings when there are no
                // notification options, languages or currencies.
                put(
                    AccountSection.Profile,
                    buildList {
                        if (screenDependencies.vennConfig.infoConfig.loyaltyConfig != null) add(AccountMenuItem.Loyalty)
                        // PersonalDetails, Addresses, Orders and Help are always added, so Profile
                        // is never dropped. The other rows depend on config values and keep this
                        // order.
                        add(AccountMenuItem.PersonalDetails)
                        if (screenDependencies.vennConfig.infoConfig.walletEnabled) add(AccountMenuItem.Wallet)
                        add(AccountMenuItem.Addresses)
                        add(AccountMenuItem.Orders)
                        // The products from the customer's orders, under the flag the push topic
                        // worker reads for them.
                        if (screenDependencies.vennConfig.infoConfig.productsFromOrdersEnabled) add(AccountMenuItem.MyProducts)
                        if (screenDependencies.vennConfig.infoConfig.websiteEnabled) {
                            // A missing theme website URL gives the row an empty url instead of
                            // hiding it.
                            add(
                                AccountMenuItem.Website(
                                    url = screenDependencies.vennConfig.theme.websiteUrl.orEmpty()
                                )
                            )
                        }
                        add(AccountMenuItem.Help)
                        if (screenDependencies.vennConfig.infoConfig.supportLink != null) add(
                            AccountMenuItem.Support
                        )
                        if (screenDependencies.vennConfig.infoConfig.favouritesEnabled) add(AccountMenuItem.Favourites)
                        if (screenDependencies.vennConfig.infoConfig.rewardsEnabled) add(AccountMenuItem.Rewards)
                    }
                )

                put(
                    AccountSection.Settings,
                    buildList<AccountMenuItem> {
                        // A null or empty notification option list hides this row, and a null
                        // currency list counts as empty below.
                        if (!screenDependencies.vennConfig.infoConfig.notificationOptions.isNullOrEmpty()) add(
                            AccountMenuItem.Notifications
                        )
                        if (screenDependencies.vennConfig.infoConfig.languages.isNotEmpty()) add(
                            AccountMenuItem.Language
                        )
                        if (screenDependencies.vennConfig.infoConfig.currencies.orEmpty().isNotEmpty()) add(
                            AccountMenuItem.Currency
                        )
                    }
                )

                put(
                    AccountSection.Contact,
                    buildList<AccountMenuItem> {
                        // Methods go in the order Phone, WhatsApp, WeChat, Email, each only when
                        // its link is non-null, and all share one ContactLinks row. The row is
                        // added only when at least one link exists.
                        val links = buildMap {
                            screenDependencies.vennConfig.infoConfig.phoneLink?.let { put(AccountMenuItem.ContactLinks.Method.Phone, it) }
                            screenDependencies.vennConfig.infoConfig.whatsAppLink?.let { put(AccountMenuItem.ContactLinks.Method.WhatsApp, it) }
                            screenDependencies.vennConfig.infoConfig.weChatLink?.let { put(AccountMenuItem.ContactLinks.Method.WeChat, it) }
                            screenDependencies.vennConfig.infoConfig.emailLink?.let { put(AccountMenuItem.ContactLinks.Method.Email, it) }
                        }
                        if (links.isNotEmpty()) add(AccountMenuItem.ContactLinks(links))
                    }
                )
            }.filter { it.value.isNotEmpty() }
        )
    }

    fun onMenuItemClicked(menuItem: AccountMenuItem) {
        // Every row this view model builds has a destination; other rows lead nowhere.
        val nav = when (menuItem) {
            AccountMenuItem.PersonalDetails -> AccountNavigation.Screen(AccountNavigation.Screen.Destination.PersonalDetails)
            AccountMenuItem.Wallet -> AccountNavigation.Screen(AccountNavigation.Screen.Destination.Wallet)
            AccountMenuItem.Addresses -> AccountNavigation.Screen(AccountNavigation.Screen.Destination.Addresses)
            AccountMenuItem.Orders -> AccountNavigation.Screen(AccountNavigation.Screen.Destination.Orders)
            AccountMenuItem.MyProducts -> AccountNavigation.Screen(AccountNavigation.Screen.Destination.MyProducts)
            is AccountMenuItem.Website -> AccountNavigation.Screen(
                AccountNavigation.Screen.Destination.WebPage(
                    url = menuItem.url,
                    userAgent = vennConfig.theme.websiteUrl.orEmpty()
                )
            )
            AccountMenuItem.Help -> {
                AccountNavigation.Screen(AccountNavigation.Screen.Destination.Help)
            }
            AccountMenuItem.Loyalty -> AccountNavigation.Screen(AccountNavigation.Screen.Destination.Loyalty)
            AccountMenuItem.Support -> AccountNavigation.Link(
                link = vennConfig.infoConfig.supportLink
            )
            AccountMenuItem.Favourites -> AccountNavigation.Screen(AccountNavigation.Screen.Destination.Favourites)
            AccountMenuItem.Rewards -> AccountNavigation.Screen(AccountNavigation.Screen.Destination.Rewards)
            is AccountMenuItem.ContactLinks -> AccountNavigation.Link(
                link = menuItem.methodLinks.values.first()
            )
            // Currency, Language and Notifications all lead to the same Settings screen.
            AccountMenuItem.Currency,
            AccountMenuItem.Language,
            AccountMenuItem.Notifications -> AccountNavigation.Screen(AccountNavigation.Screen.Destination.Settings)
            else -> return
        }
        // LiveData's value setter must run on the main thread; every tap that reaches here posts a
        // new event.
        mutableState.value = nav
    }
}

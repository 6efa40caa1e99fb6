/*
 * Turns configured link actions into app navigation and basket actions. openLink switches on the
 * link's type string and calls the navigator, the fragment manager, the home-page router, the
 * locale selector or the shared product view model; it logs unknown types as errors. Several
 * branches run in the activity's lifecycleScope and wait for the product view model to reach Ready
 * before they use the product id. The basket branches go through hasLinkAccess, which sends a
 * basket update and waits for the view model's BasketUpdated event, and they stop early when the
 * session gate's isVisible is false.
 */
package app.imagemodule

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.account.AccountApprovalGate
import basket.BasketRepository
import app.blog.ui.BlogCategoryFragment
import app.config.BasketState
import app.config.CoroutineScopeProvider
import app.config.StoreConfig
import app.config.StoreLinkGateway
import app.core.LocaleSelector
import app.homepage.AppNavigator
import app.homepage.HomePageRouter
import timber.log.Timber
import app.modular.product.ProductFragment
import app.product.ProductRepository
import app.product.options.ProductState
import app.productview.state.ProductEvent
import app.productview.state.ProductViewState
import app.productview.state.updateProductInBasket
import app.ui.util.CommonDialogs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lazyoaf.android.R
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.account.AccountActivity
import com.dorravex.library.storeInfo.LinkConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext

/**
 * Bound to one FragmentActivity: dialogs, back-stack pops, coroutine launches and the view model
 * all belong to that activity, while some intents start from navigator.activity instead.
 */
class ButtonLinkerImpl(
    private val vennConfig: StoreConfig,
    private val activity: FragmentActivity,
    private val commonDialogs: CommonDialogs,
    private val navigator: AppNavigator,
    private val localeUtil: LocaleSelector,
    private val homePageRouter: HomePageRouter,
    private val sessionChecker: AccountApprovalGate,
    private val productService: ProductRepository,
    private val dispatcherProvider: CoroutineScopeProvider
) : StoreLinkGateway {

    /**
     * The viewModels() delegate on the activity yields the activity-scoped instance, so this class
     * reads the same state and events as the product screen; it is resolved lazily on first use.
     */
    private val viewModel: ModularProductViewViewModel by activity.viewModels()

    /**
     * Suspends until uiState holds a Ready state, which can be the current value, then returns its
     * product. first() stops collecting after that single match, so the caller stays suspended for
     * as long as the state is not Ready.
     */
    private suspend fun awaitFirstState(): ProductState {
        return viewModel.uiState.filterIsInstance<ProductViewState.Ready>().first().product
    }

    /**
     * Returns true only when a variation is selected and the resulting BasketUpdated event reports
     * Added; every other path returns false. When no variation is selected it looks for an
     * in-stock variation and only dismisses or shows a dialog.
     */
    override suspend fun hasLinkAccess(quantity: Int?): Boolean {
        val viewState = viewModel.uiState.value as? ProductViewState.Ready
        if (viewState?.selectedVariation != null) {
            return coroutineScope {
                // The wait for the event starts before the update is sent, so it can catch the
                // event this update produces; waiting only after the update could let that event
                // go by uncollected. coroutineScope does not return until this child finishes.
                val awaitAddToBasketAsync = this.async {
                    viewModel.events.filterIsInstance<ProductEvent.BasketUpdated>().first()
                }

                // Passes null for variantId and forwards the quantity as given, which is null when
                // the link carried no BasketQuantity.
                viewModel.updateProductInBasket(variantId = null, quantity = quantity)

                val event = awaitAddToBasketAsync.await()

                val addToBasketResult = event.result
                addToBasketResult == BasketRepository.AddToBasketResult.Added
            }
        } else {
            // Searches the variations matching the selected options first, then all of the
            // product's variations. Example: options list [A out of stock, B in stock] gives B; if
            // that list is null or has nothing in stock, the full list is searched; a null view
            // state gives null.
            val variationInStock = viewState?.let {
                it.variationsForSelectedOptions?.firstOrNull { variation -> variation.isInStock }
                    ?: it.product?.variations?.firstOrNull { variation -> variation.isInStock }
            }
            if (variationInStock != null) {
                commonDialogs.dismiss()
            } else {
                commonDialogs.showAddedToBasket()
            }
        }

        // Reached only from the no-selection branch, because the other branch returns the
        // coroutineScope result.
        return false
    }



    /**
     * Each type is handled independently; a bare return exits the whole method. additionalData is
     * read only by the addToBasket and buyNow branches.
     */
    override fun openLink(config: LinkConfig, additionalData: BasketState) {
        if (config == null) {
            Timber.e(RuntimeException("Link was null"))
            return
        }
        when (config.type) {
            "category" -> {
                // A missing payload ends the call without navigating.
                val payload = config.payload ?: return

                navigator.navigateCategory(payload)
            }

            "product" -> {
                // A null payload is passed on as an empty id.
                navigator.openProduct(config.payload.orEmpty())
            }

            "nativeWebPage" -> {
                navigator.showOptions(config.payload.orEmpty(), true, config.title)
            }

            "basket" -> navigator.openBasket()

            "empty" -> Timber.d("Clicked empty link")

            "back" -> {

                // Pops the top entry of this activity's fragment back stack; the pop is queued
                // rather than run at once.
                activity.supportFragmentManager.popBackStack()
            }

            "brands" -> navigator.onFinish()

            "account" -> {
                navigator.activity.startActivity(Intent(navigator.activity, AccountActivity::class.java))
            }

            "restockNotifications" -> {
                // launchWhenCreated runs the block only while the lifecycle is at least CREATED
                // and suspends it otherwise.
                activity.lifecycleScope.launchWhenCreated {
                    val product = awaitFirstState()

                    navigator.showMessage(product.id)
                }
            }

            "url" -> {
                val link = config.payload.orEmpty()
                // Any payload containing .pdf, for example one ending in terms.pdf, goes to the
                // external opener; everything else opens in a custom tab.
                if (link.contains(".pdf")) {
                    navigator.openExternalUrl(link)
                } else {
                    navigator.openCustomTab(link)
                }
            }

            "deeplink" -> {
                try {
                    // payloadAndroid takes priority over payload when both are set.
                    val deeplink = config.payloadAndroid ?: config.payload.orEmpty()
                    // The order matters: tel: is matched only as a prefix, mailto: anywhere, and
                    // the article pattern is checked before the generic scheme check because
                    // article links also contain ://. A string that matches none of these does
                    // nothing.
                    if (deeplink.startsWith("tel:")) {
                        val intent = Intent(Intent.ACTION_DIAL).setData(Uri.parse(deeplink))
                        navigator.activity.startActivity(intent)
                    } else if (deeplink.contains("mailto:")) {
                        val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse(deeplink))
                        navigator.activity.startActivity(intent)
                    } else if (deeplink.contains("://article/")) {
                        // Article deep links open the blog post named by the last path segment
                        val articleName = deeplink.split("/").last()
                        navigator.openBlogPost(articleName)
                    } else if(deeplink.contains("://")){
                        navigator.openExternalUrl(deeplink)
                    }
                } catch (e: Throwable) {
                    // Any Throwable from parsing, an intent or the navigator lands here; the log
                    // names payload even when payloadAndroid was the one used. The fallback web
                    // URL then opens in a custom tab if it is non-empty.
                    Timber.e(RuntimeException("Failed to open ${config.payload}"))
                    if (!config.fallbackWebUrl.isNullOrEmpty()) {
                        Timber.d("Attempting to open fallback ${config.fallbackWebUrl}")
                        navigator.openCustomTab(config.fallbackWebUrl!!)
                    }
                }
            }

            "homepage" -> {


                // A missing payload selects homepage 0; the value is pushed to the router's
                // selectedHomepage subject.
                val payload = config.payload?.toInt() ?: 0
                homePageRouter.selectedHomepage.onNext(payload)
            }
            "variationSelectorTray" -> {
                // A fresh ProductFragment is created and shown under the variationSelectorTray tag
                // each time.
                val fragment = ProductFragment()
                fragment.show(activity.supportFragmentManager, "variationSelectorTray")
            }

            "addToBasket" -> {
                activity.lifecycleScope.launchWhenCreated {

                    // When the gate reports isVisible false, the block returns without touching
                    // the basket.
                    if (!sessionChecker.isVisible) return@launchWhenCreated
                    // Quantity is only taken from a BasketQuantity; other states pass null.
                    val quantity = (additionalData as? BasketState.BasketQuantity)?.quantity
                    // The Boolean result is ignored here; buyNow is the branch that acts on it.
                    hasLinkAccess(quantity)
                }
            }

            "storekey" -> {
                val storeKey = config.payload.toString()
                // The store switch runs before restartApp.
                localeUtil.switchToCloneStore(storeKey)
                navigator.restartApp()

            }

            "tabBar" -> {
                // Payload numbers 0 to 4 map in order to the five bottom navigation items; any
                // other number is logged, and a null payload does nothing.
                config.payload?.toInt()?.let { tab ->
                    val mainActivity = navigator.activity
                    if (mainActivity is MainActivity) {
                        // Selecting the item programmatically goes through the view's own
                        // selection handling, the same as a tap.
                        val bottomNav = mainActivity.binding.bottomNavigation as BottomNavigationView
                        when(tab) {
                            0 -> bottomNav.setSelectedItemId(R.id.navigation_one)
                            1 -> bottomNav.setSelectedItemId(R.id.navigation_two)
                            2 -> bottomNav.setSelectedItemId(R.id.navigation_three)
                            3 -> bottomNav.setSelectedItemId(R.id.navigation_four)
                            4 -> bottomNav.setSelectedItemId(R.id.navigation_five)
                            else -> Timber.e("Could not navigate to tab: $tab")
                        }
                    } else {
                        Timber.e("Attempted to navigate to Discover from outside MainActivity")

                    }
                }
            }

            "discoverTab" -> {
                // A null payload skips navigation.
                config.payload?.toInt()?.let { tab ->
                    navigator.navigateToDiscoverTab(tab)
                }
            }

            "blogs" -> {
                // Replaces the current fragment with the blog category list for the
                // BLOG_CATEGORY_ALL key.
                navigator.replaceWithFragment(
                    BlogCategoryFragment.newInstance("BLOG_CATEGORY_ALL")
                )
            }

            "blog" -> {
                val blog = config.payload.orEmpty()
                navigator.openBlogPost(blog)
            }

            "buyNow" -> {
                activity.lifecycleScope.launchWhenCreated {

                    if (!sessionChecker.isVisible) return@launchWhenCreated
                    val quantity = (additionalData as? BasketState.BasketQuantity)?.quantity

                    // Only an Added result opens the basket and then finishes this activity.
                    if (hasLinkAccess(quantity)) {
                        navigator.openBasket()
                        activity.finish()
                    }
                }
            }

            "placeBid" -> {
                activity.lifecycleScope.launchWhenCreated {

                    if (!sessionChecker.isVisible) return@launchWhenCreated

                    // Waits for a Ready product before opening the bid screen, passing null as the
                    // second argument.
                    val product = awaitFirstState()

                    navigator.openAuctionBid(product.id, null)
                }
            }

            "bookmarks" -> {
                navigator.openBookmarks()
            }

            "shoppableInstagramFeed" -> {
                // Both the payload and the instagramId from store config must be present; either
                // being null ends the call.
                val productId = config.payload ?: return
                val instagramId = vennConfig.infoConfig.instagramId ?: return

                navigator.openInstagramFeed(productId, instagramId)
            }
            "brandTag" -> {
                activity.lifecycleScope.launchWhenCreated {
                    val productState = awaitFirstState()

                    // Fetches the full product on the provider's dispatcher and suspends until the
                    // Rx stream's first emission.
                    val product = withContext(dispatcherProvider.dispatcher) {
                        productService.fetchProduct(productState.id).awaitFirst()
                    }

                    // Example: tags [Sale, BrandCollection_Knitwear] navigate to category
                    // Knitwear; the first matching tag wins, and with no match nothing happens.
                    val supplierOrBrandTag = product.getTagList().firstOrNull {
                        it.startsWith("BrandCollection_")
                    }

                    if (supplierOrBrandTag != null) {
                        val brandTagName = supplierOrBrandTag.removePrefix("BrandCollection_")
                        navigator.navigateCategory(brandTagName)
                    }
                }

            }

            "supplierTag" -> {
                activity.lifecycleScope.launchWhenCreated {
                    val productState = awaitFirstState()

                    val product = withContext(dispatcherProvider.dispatcher) {
                        productService.fetchProduct(productState.id).awaitFirst()
                    }

                    // Same as brandTag but for the SupplierCollection_ prefix;
                    // SupplierCollection_Mills opens category Mills.
                    val supplierOrBrandTag = product.getTagList().firstOrNull {
                        it.startsWith("SupplierCollection_")
                    }

                    if (supplierOrBrandTag != null) {
                        val supplierTagName = supplierOrBrandTag.removePrefix("SupplierCollection_")
                        navigator.navigateCategory(supplierTagName)
                    }
                }

            }

            else -> Timber.e(RuntimeException("Unknown link type ${config.type}"))
        }
    }
}

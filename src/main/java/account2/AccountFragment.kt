/*
 * Builds the account screen: a toolbar, a horizontal list of recently viewed products, buttons
 * that hand off to navigators, and an address load that is logged. The toolbar style comes from
 * the fragment arguments, so instances must be made through newInstance (or given the same key)
 * before toolbarType is read. onCreate configures productAdapterWrapper before onViewCreated
 * attaches its adapter to the RecyclerView. Recently viewed products load on an injected
 * dispatcher after start and drive the section's visibility. The address subscription is kept in
 * createDestroyDisposables.
 */
package account2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ToolbarStyle
import app.account.ToolbarVisibilityHelper
import app.product.list.ProductAdapterWrapper
import app.appbar.AppBarElevationBinder
import app.base.Dimension
import app.ui.ProductCellAdapter
import app.config.CoroutineScopeProvider
import app.config.StoreConfig
import app.core.UserDataReset
import app.homepage.AppNavigator
import app.homepage.BackstackNavigator
import app.injection.RecentlyViewedService
import app.layout.applyPadding
import app.logging.ErrorLogger
import app.productlist.SpacingItemDecoration
import app.startscreen.applySchedulers
import account.AddressRepository
import com.lazyoaf.android.R
import com.dorravex.ui.views.VennButton
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class AccountFragment : BaseHiltListFragment() {

    companion object {

        /**
         * AccountHostFragment writes the same literal key when it builds AccountFragment2, so both
         * screens read the style the same way.
         */
        private const val BUNDLE_TOOLBAR_TYPE = "BUNDLE_TOOLBAR_TYPE"

        /**
         * The enum is stored by name as a String, and onViewCreated turns it back with
         * ToolbarStyle.valueOf.
         */
        fun newInstance(toolbarStyle: ToolbarStyle): AccountFragment = AccountFragment().apply {
            arguments = bundleOf(BUNDLE_TOOLBAR_TYPE to toolbarStyle.name)
        }
    }

    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var recentlyViewedService: RecentlyViewedService
    @Inject lateinit var shopifyAddressService: AddressRepository
    @Inject lateinit var accountRepository: BackstackNavigator
    @Inject lateinit var router: AppNavigator
    @Inject lateinit var accountToolbarViewModel: ToolbarVisibilityHelper
    @Inject lateinit var basketService: UserDataReset
    @Inject lateinit var productAdapterWrapper: ProductAdapterWrapper
    @Inject lateinit var dispatcherProvider: CoroutineScopeProvider

    /**
     * This is read lazily on first use, in onViewCreated or the logout click. It throws
     * IllegalArgumentException when the fragment has no arguments or the value is not a String,
     * for example when it is built with the bare constructor.
     */
    private val toolbarType: String by lazy {
        arguments?.get(BUNDLE_TOOLBAR_TYPE) as? String ?: throw IllegalArgumentException(BUNDLE_TOOLBAR_TYPE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName("profile")
        super.onCreate(savedInstanceState)

        // This runs once per fragment instance, so the adapter that onViewCreated assigns already
        // exists and survives view recreation.
        productAdapterWrapper.setup(ProductCellAdapter(Dimension.height))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.account)

        AppBarElevationBinder.bindElevationToScrollView(
            requireView().findViewById(R.id.appBarLayout),
            requireView().findViewById(R.id.scrollView)
        )

        accountToolbarViewModel.applyToolbarVisibility(
            navBarEmpty = requireView().findViewById(R.id.settingsButtonStart),
            navBarNotEmpty = requireView().findViewById(R.id.settingsButtonEnd),
            basketIcon = requireView().findViewById(R.id.basketToolbarEndButtonView),
            toolbarStyle = ToolbarStyle.valueOf(toolbarType)
        )

        // The config flag chooses the spacing. Either an item decoration is added whose lambda
        // asks for a spacer at every position, or padding is taken from the config.
        if (vennConfig.infoConfig.useSpacingDecoration) {
            (requireView().findViewById<RecyclerView>(R.id.recentlyViewedRecyclerView))
                .addItemDecoration(
                    SpacingItemDecoration(
                        spacing = ProductAdapterWrapper.DEFAULT_RECYCLERVIEW_VERTICAL_SPACING,
                        shouldAddSpacer = { _, _, _ -> true }
                    )
                )
        } else {
            requireView().findViewById<RecyclerView>(R.id.recentlyViewedRecyclerView)
                .applyPadding(vennConfig)
        }

        (requireView().findViewById<RecyclerView>(R.id.recentlyViewedRecyclerView)).adapter = productAdapterWrapper.adapter
        (requireView().findViewById<RecyclerView>(R.id.recentlyViewedRecyclerView)).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<VennButton>(R.id.yourOrdersButton).setOnClickListener {
            router.openOrdersList()
        }

        // The block starts once the lifecycle reaches STARTED. The list is fetched on the
        // provider's dispatcher, and the view updates then resume on lifecycleScope's main-thread
        // context.
        lifecycleScope.launchWhenStarted {
            val products = withContext(dispatcherProvider.dispatcher) {
                recentlyViewedService.getRecentlyViewedProducts()
            }

            // Title and list share one condition. With 0 products both are GONE, and with 3 both
            // are VISIBLE.
            requireView().findViewById<View>(R.id.recentlyViewedTitle).visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<View>(R.id.recentlyViewedRecyclerView).visibility = if (products.isNotEmpty()) View.VISIBLE else View.GONE
            // asReversed gives a reversed view of the list, so [A, B, C] from the service is shown
            // as C, B, A.
            productAdapterWrapper.submitList(products.asReversed())
        }

        requireView().findViewById<VennButton>(R.id.saveAddressButton)
            .setOnClickListener {
                router.onClose()
            }

        requireView().findViewById<ImageView>(R.id.settingsButtonStart)
            .setOnClickListener {
                activity?.onBackPressed()
            }

        requireView().findViewById<ImageView>(R.id.settingsButtonEnd)
            .setOnClickListener {
                router.onSave()
            }

        requireView().findViewById<VennButton>(R.id.logoutButton)
            .setOnClickListener {
                // The user session is cleared before the login screen replaces this one, so no data
                // from the logged-out user stays visible.
                basketService.clearUserSession()
                // The login screen gets the same toolbar style this screen was created with.
                accountRepository.showAccountLogin(ToolbarStyle.valueOf(toolbarType))
            }

        // Errors go to ErrorLogger.LOG_ERROR, so a failed load is logged and does not reach
        // RxJava's missing-handler path. The disposable is added to createDestroyDisposables so it
        // is disposed along with the other subscriptions held there.
        shopifyAddressService.loadAddress()
            .applySchedulers()
            .subscribe(
                { customer -> Timber.e("Account customer address:$customer") },
                ErrorLogger.LOG_ERROR
            )
            .also { createDestroyDisposables.add(it) }
    }
}

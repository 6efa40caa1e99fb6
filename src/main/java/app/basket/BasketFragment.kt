/*
 * Shows the basket as a vertical list of product cells with checkout and Google Pay buttons,
 * styled from StoreConfig. onCreate builds the adapter before any view exists, and onViewCreated
 * attaches it, loads the items, and themes the views. Rx work is split across two containers:
 * viewDisposable is cleared when the view is destroyed, and compositeDisposable lasts until
 * onDestroy. The list is reloaded through refreshBasket on every total or count change.
 * BasketProductListener also calls refreshBasket, and reaches the public fields, after each change
 * it makes.
 */
package app.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lazyoaf.android.R
import com.dorravex.model.config.FontType
import com.dorravex.ui.views.GooglePayButton
import com.dorravex.ui.views.VennButton
import app.appbar.AppBarElevationBinder
import app.bookmarks2.BookmarkRepository
import app.bookmarks.BookmarksService
import app.checkout3.CheckoutAnalytics
import app.checkout.setWidth
import app.checkout.toFontType
import app.config.PriceFormatter
import app.config.ScheduleProvider
import app.config.StoreConfig
import app.config.StoreSettings
import app.productcell.ProductCellFactory
import app.productcell.ProductInteractionListener
import app.ui.util.BasketDialogListener
import app.ui.util.HeaderStyle
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack
import app.startscreen.dpToPx
import app.venn.wrapper.ServiceHolder
import basket.BasketRepository
import basket.BasketService
import plp.aggregation.ProductCellMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

class BasketFragment : HiltBasketFragment() {

    @Inject
    lateinit var router: BasketDialogListener

    @Inject
    lateinit var basketService: BasketService

    @Inject
    lateinit var basketRepository: BasketRepository

    @Inject
    lateinit var localFormat: PriceFormatter

    @Inject
    lateinit var releaseValues: StoreSettings

    @Inject
    lateinit var typefaces: TypefaceProvider

    @Inject
    lateinit var checkoutService: ServiceHolder

    @Inject
    lateinit var wishlistRepository: BookmarksService

    @Inject
    lateinit var productCardProvider: ProductCellFactory

    @Inject
    lateinit var productStateMapper: ProductCellMapper

    @Inject
    lateinit var bookmarkRepository: BookmarkRepository

    @Inject
    lateinit var scheduleProvider: ScheduleProvider

    @Inject
    lateinit var analytics: CheckoutAnalytics

    @JvmField
    val compositeDisposable = CompositeDisposable()

    /**
     * Holds every subscription that writes to views, so none of their callbacks outlive the view.
     */
    private val viewDisposable = CompositeDisposable()

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var basketItemAdapter: BasketAdapter

    @Inject
    lateinit var vennConfig: StoreConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading productCardListener here is its first access, so the lazy delegate creates the
        // listener at this point.
        basketItemAdapter = BasketAdapter(
            settingsProvider = vennConfig,
            itemFactory = productCardProvider,
            mapper = productStateMapper,
            interactionListener = productCardListener
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_basket, container, false)
    }

    override fun onDestroy() {
        // Subscriptions in compositeDisposable are tied to the fragment's lifetime, not the view's,
        // so they outlive a destroyed view until onDestroy.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        viewDisposable.clear()
        super.onDestroyView()
    }

    @Suppress("LongMethod", "ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties the app bar's elevation to the scroll state of the list.
        AppBarElevationBinder.bindElevationToRecycler(
            requireView().findViewById(R.id.appBarLayout),
            requireView().findViewById(R.id.recyclerView)
        )

        requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.basket)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = basketItemAdapter
            layoutManager = LinearLayoutManager(this@BasketFragment.context, RecyclerView.VERTICAL, false)
        }

        // Loads the items at once rather than waiting for the first combined total and count
        // emission.
        refreshBasket()

        // combineLatest waits until both sources have emitted once. After that it emits on every
        // change to either one. For example, a total followed by a count gives the first emission,
        // and a later count change gives a second.
        Observables.combineLatest(basketService.basketTotal(), basketService.itemCount())
            .subscribeOn(scheduleProvider.io())
            .observeOn(scheduleProvider.main())
            // The total branch writes the count and the formatted total into totalTextView.
            .doOnNext(CheckoutObserver(this, 3))
            .subscribe(
                {
                    // Each combined emission reloads the whole list.
                    refreshBasket()
                },
                { error -> error.printStackTrace() }
            )
            .addTo(viewDisposable)

        // The title is hidden for NoActionBar, which is also the style used when no style argument
        // was passed.
        requireView().findViewById<View>(R.id.titleTextView).visibility = if (fragmentStyle == HeaderStyle.NoActionBar) {
            View.GONE
        } else {
            View.VISIBLE
        }

        requireView().findViewById<VennButton>(R.id.checkoutButton).setOnClickListener {
            // The spinner stays on until stopCheckoutLoading is called.
            requireView().findViewById<VennButton>(R.id.checkoutButton).setLoading(true)
            router.openCart()
        }

        requireView().findViewById<GooglePayButton>(R.id.googlePayButton).setOnClickListener {
            router.openGooglePay()
        }

        // A basket theme replaces the whole styling path. Without one, the general theme fields
        // and the config's basket message are used instead.
        val basketTheme = vennConfig.theme.basketWishlistTheme
        if (basketTheme != null) {
            requireView().findViewById<View>(R.id.bottomButtonsLineAbove).visibility = View.GONE

            basketTheme.checkoutButtonBackgroundColor?.let { color ->
                requireView().findViewById<VennButton>(R.id.checkoutButton).setButtonBackgroundColor(color)
            }

            // A missing text size is passed as 0f, and a missing font becomes FontType.regular.
            requireView().findViewById<VennButton>(R.id.checkoutButton).applyTextStyle(
                basketTheme.checkoutButtonTextSize ?: 0f,
                basketTheme.checkoutButtonTextColor?.hex?.parseColorOrBlack(),
                basketTheme.checkoutButtonFont?.toFontType() ?: FontType.regular
            )

            // Both buttons get 32 dp margins, start and end alike.
            requireView().findViewById<View>(R.id.buttonMarginStart).setWidth(32.dpToPx())
            requireView().findViewById<View>(R.id.buttonMarginEnd).setWidth(32.dpToPx())

            // In this branch the basket message visibility and text are left as the layout sets
            // them.
            requireView().findViewById<TextView>(R.id.totalTextView).isAllCaps = true
            basketTheme.totalTextSize?.let { size -> requireView().findViewById<TextView>(R.id.totalTextView).textSize = size.toFloat() }
            basketTheme.totalTextColor?.hex?.let { color -> requireView().findViewById<TextView>(R.id.totalTextView).setTextColor(color.parseColorOrBlack()) }
            basketTheme.basketMessageFont?.let { font ->
                typefaces.getTypefaceByName(font)?.let { typeface ->
                    requireView().findViewById<TextView>(R.id.basketMessageTextView).typeface = typeface
                }
            }
        } else {
            // The message view is shown only when the config supplies a message.
            vennConfig.infoConfig.basketMessage?.let {
                requireView().findViewById<View>(R.id.basketMessageTextView).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.basketMessageTextView).text = it
            }
            vennConfig.theme.basketMessageFont?.let { font ->
                typefaces.getTypefaceByName(font)?.let { typeface ->
                    requireView().findViewById<TextView>(R.id.basketMessageTextView).typeface = typeface
                }
            }
            // toInt drops any fraction before the size is set, so 14.7 becomes 14f.
            vennConfig.theme.basketMessageTextSize?.let { size ->
                requireView().findViewById<TextView>(R.id.basketMessageTextView).textSize = size.toInt().toFloat()
            }
            vennConfig.theme.basketMessageTextColor?.hex?.let { color ->
                requireView().findViewById<TextView>(R.id.basketMessageTextView).setTextColor(color.parseColorOrBlack())
            }
            vennConfig.theme.checkoutButtonBackgroundColor?.let { color ->
                requireView().findViewById<VennButton>(R.id.checkoutButton).setButtonBackgroundColor(color)
            }
            vennConfig.theme.checkoutButtonAllCaps?.let { allCaps ->
                requireView().findViewById<VennButton>(R.id.checkoutButton).setAllCaps(allCaps)
            }
        }

        // Each login-state emission shows the Google Pay button when it is true and hides it when
        // it is false.
        releaseValues.loginState
                .subscribeOn(scheduleProvider.io())
                .observeOn(scheduleProvider.main())
                .doOnNext { enabled ->
                    requireView().findViewById<GooglePayButton>(R.id.googlePayButton).visibility =
                        if (enabled) View.VISIBLE else View.GONE
                }
                .doOnError { error -> error.printStackTrace() }
                .subscribe()
                .addTo(viewDisposable)
    }

    /**
     * Clears the stored basket, then reloads the list on every basketTotal emission. The
     * subscription sits in compositeDisposable, so it is released in onDestroy, not when the view
     * goes.
     */
    fun onCheckoutCompleted() {
        Timber.i("Checkout completed, emptying basket")
        basketRepository.clearBasket()
        basketService.basketTotal()
            .subscribeOn(scheduleProvider.io())
            .observeOn(scheduleProvider.main())
            .subscribe({ refreshBasket() }, { error -> error.printStackTrace() })
            .addTo(compositeDisposable)
        stopCheckoutLoading()
    }

    fun stopCheckoutLoading() {
        // Undoes the loading state that the checkout click sets.
        requireView().findViewById<VennButton>(R.id.checkoutButton).setLoading(false)
    }

    /**
     * Every call starts a fresh subscription. Each emission replaces the adapter's items outright,
     * and notifyDataSetChanged redraws every row.
     */
    fun refreshBasket() {
        // Each load keeps its own container, released once the load completes
        val disposable = CompositeDisposable()
        basketService.observeBasket()
            .subscribeOn(scheduleProvider.io())
            .observeOn(scheduleProvider.main())
            .doOnComplete { disposable.dispose() }
            .subscribe({ items ->
                basketItemAdapter.basketItems = items
                basketItemAdapter.notifyDataSetChanged()
            }, { error -> error.printStackTrace() })
            .addTo(disposable)
    }

    /**
     * lazy builds the listener on first access, which is in onCreate.
     */
    private val productCardListener: ProductInteractionListener by lazy {
        BasketProductListener(this)
    }

    /**
     * Reads the name stored by BasketContainerFragment.newInstance and converts it back with
     * valueOf. NoActionBar is used when no arguments or no name are present.
     */
    val fragmentStyle: HeaderStyle
        get() = arguments?.getString("BUNDLE_FRAGMENT_STYLE")?.let { HeaderStyle.valueOf(it) } ?: HeaderStyle.NoActionBar

    companion object
}

/*
 * Shows the basket as a horizontal scrolling row of product cells that follows the basket
 * repository's state. The constructor inflates the layout, gives the injected adapter wrapper a
 * cell adapter and a row factory, and puts the wrapper's current adapter on a horizontal list
 * before it starts a subscription. Each basket state is mapped by one BasketItemsUpdater on a
 * background thread and handed to a second one on the main thread. The subscription lives in one
 * CompositeDisposable, which detaching clears and attaching refills.
 */
package com.dorravex.android.ui.common.widget

import app.product.list.ProductAdapterWrapper
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import basket.BasketRepository
import com.lazyoaf.android.R
import app.config.StoreConfig
import app.productlist.SpacingItemDecoration
import app.shopify.ShopifyHandler
import app.network.ResponseMapper
import app.startscreen.dpToPx
import extensions.observeOnMain
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_basket_row.view.*
import app.product.options.ProductCellOptions
import app.product.ProductsService
import app.base.Dimension
import app.ui.AlwaysTrueCallback
import app.ui.BasketItemsUpdater
import app.ui.BasketRowProductFactory
import app.ui.HiltBasketRowView
import app.ui.ProductCellAdapter

class BasketRowView(
        context: Context,
        attrs: AttributeSet?
) : HiltBasketRowView(context, attrs, 0, 0) {

    @Inject
    lateinit var productAdapterWrapper: ProductAdapterWrapper
    @Inject
    lateinit var vennConfig : StoreConfig
    @Inject
    lateinit var productsService: ProductsService
    @Inject lateinit var basketRepository: BasketRepository

    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Fixed height of the row: 180 dp converted to pixels when the companion is first used.
        val rowHeight = 180.dpToPx
    }

    init {
        View.inflate(context, R.layout.view_basket_row, this)

        // The adapters must be attached before the next line, because that line reads the
        // wrapper's current adapter.
        productAdapterWrapper.attachAdapters(ProductCellAdapter(Dimension.height, null, productCellConfig = ProductCellOptions(showLoadingState = false)), BasketRowProductFactory(this))

        recyclerView.adapter = productAdapterWrapper.currentAdapter()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)

        // Item spacing is added only when the store config enables the basket.
        if (vennConfig.infoConfig.isBasketEnabled) {
            recyclerView.addItemDecoration(SpacingItemDecoration(ProductAdapterWrapper.ITEM_SPACING, AlwaysTrueCallback))
        }

        // The migration is started before subscribeToBasket sets up the basket stream.
        basketRepository.migrateLegacyBasket()

        subscribeToBasket()
    }

    private fun subscribeToBasket() {
        basketRepository.basketState
                .subscribeOn(Schedulers.io())
                .map(BasketItemsUpdater(this, 0))
                .observeOnMain()
                .subscribe(
                        BasketItemsUpdater(
                                this, 1
                        ),
                        ResponseMapper.errorConsumer
                )
                .addTo(compositeDisposable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The constructor has already subscribed, so on the first attach the container holds one
        // subscription and nothing is added. It subscribes again only after onDetachedFromWindow
        // has emptied it, which keeps a single live subscription at a time.
        if (compositeDisposable.size() == 0) {
            subscribeToBasket()
        }
    }

    override fun onDetachedFromWindow() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so onAttachedToWindow can
        // add a new subscription to it later.
        compositeDisposable.clear()

        super.onDetachedFromWindow()
    }
}

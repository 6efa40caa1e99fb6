package app.brands2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dispatch.CallbackDispatcher
import callbacks.BrandsTabsCallbacks
import com.lazyoaf.android.R
import app.config.StoreConfig
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import services.BrandsService
import startscreen.ShopifyApi
import ui.BaseTabsFragment
import javax.inject.Inject

@AndroidEntryPoint
class BrandsTabsFragment : BaseTabsFragment() {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var brandsService: BrandsService

    companion object {
        const val defaultTabIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_brands_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.titleTextView).text = getString(R.string.brands)
        ShopifyApi.styleTabLayout(vennConfig.theme, requireView().findViewById(R.id.tabLayout))
        // Brands are only loaded while a fragment manager is attached
       fragmentManager?.apply {
           ShopifyApi.applySchedulers(
               brandsService.menuBrands.map(BrandsTabsCallbacks.FIRST_LETTER_SORT)
           )
               .subscribe(
                       CallbackDispatcher(this@BrandsTabsFragment),
                       BrandsTabsCallbacks.ERROR_LOGGER
               )
               .apply { disposables.add(this) }
       } ?: run {
            Timber.e("Fragment manager was null", *arrayOf())
        }
    }
}

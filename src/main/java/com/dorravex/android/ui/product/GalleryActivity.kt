/*
 * Shows a product's image gallery. onCreate reads the product id from the intent, fetches the
 * product, passes the result to DispatchCallback and then emits the starting index to the shared
 * CounterState. Each later ViewPager page selection emits its position to that same state, so
 * observers of the tracker see the start index first and then the user's swipes.
 */
package com.dorravex.android.ui.product

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.dispatch2.DispatchCallback
import app.homepage.ClickHandler
import com.lazyoaf.android.R
import app.modular.product.CounterState
import app.images.ImagePreferenceContext
import coil.ImageLoader
import io.reactivex.internal.functions.Functions
import app.injection.GalleryHiltActivity
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.product.ProductService
import app.startscreen.applySchedulers

class GalleryActivity : GalleryHiltActivity() {

    @Inject
    lateinit var productService: ProductService

    @Inject
    lateinit var galleryPositionTracker: CounterState

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var imagePreferenceContext: ImagePreferenceContext

    private val productId: String by lazy {
        // This is evaluated on first access in onCreate. A missing or non-String extra throws
        // IllegalArgumentException carrying the key name.
        intent?.extras?.get(PRODUCT_ID_EXTRA) as? String ?: throw IllegalArgumentException(PRODUCT_ID_EXTRA)
    }

    private val galleryImageStart by lazy {
        // A missing or non-Int extra yields null instead of failing.
        intent?.extras?.get(GALLERY_IMAGE_START_EXTRA) as? Int
    }

    /** The start index from the intent's extras, or null when none was given. */
    val imageStart: Int? get() = galleryImageStart

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gallery)

        findViewById<ImageView>(R.id.backButton).setOnClickListener(
            ClickHandler(this)
        )

        // The subscription joins createDestroyDisposables so it is disposed with that set. Fetch
        // errors go to Functions.ERROR_CONSUMER.
        productService.fetchProduct(productId)
            .applySchedulers()
            .subscribe({
                DispatchCallback(this).accept(it)
                lifecycleScope.launch {
                    // This runs only after the product arrives. With no start extra the tracker
                    // receives 0, and an extra of 3 emits 3.
                    galleryPositionTracker.state.emit(galleryImageStart ?: 0)
                }
            }, Functions.ERROR_CONSUMER)
            .addTo(createDestroyDisposables)

        findViewById<ViewPager>(R.id.viewPager).apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Publish the newly selected page to the position tracker
                    lifecycleScope.launch {
                        galleryPositionTracker.state.emit(position)
                    }
                }
            })
        }
    }

    companion object {
        const val PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA"
        const val GALLERY_IMAGE_START_EXTRA = "GALLERY_IMAGE_START_EXTRA"
    }
}

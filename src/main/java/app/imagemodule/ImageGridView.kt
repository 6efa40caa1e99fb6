/*
 * Lays out images as a rows-by-columns grid inside the ConstraintLayout imageGridLayout. setup
 * stores the config, applies the background colour, and fills the grid from one of two sources.
 * The first is the configured URLs, with one ClickHandler2 per link. The second, used when there
 * are no URLs and an accountId is set, is posts fetched through the lazily obtained
 * InstagramPostsService. Both paths end in addImageViews, which creates the views and wires every
 * cell to its neighbours or the parent edges with a ConstraintSet. The fetch subscription lives in
 * compositeDisposable and is cleared on detach.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.checkout.setAspectRatio
import app.config.StoreLinkGateway
import io.reactivex.rxkotlin.addTo
import app.dispatch2.InstagramPostsService
import app.homepage.ClickHandler2
import timber.log.Timber
import app.startscreen.applySchedulers
import app.startscreen.DensityUtils
import app.ui.IntParser
import app.ui.util.BasketDialogListener
import app.ui.util.ScreenModule
import app.ui.util.isGifOrWebp
import coil.load
import com.lazyoaf.android.R
import com.dorravex.model.config.AttributesConfig
import com.dorravex.model.config.ModuleConfig
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.android.synthetic.main.view_v_custom_image_grid.view.imageGridLayout

/**
 * Displays a grid of images. Image URLs come from config or from the shoppable Instagram posts service.
 */
class ImageGridView  @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_VALUE, defStyleRes: Int = DEFAULT_VALUE
    ) :
        ComponentFrameLayout(context, attrs, defStyleAttr, defStyleRes, 5),
        ScreenModule {


    /**
     * Wrapped in dagger Lazy so the service is only obtained when a grid actually has to fetch
     * posts.
     */
    @Inject
    lateinit var shoppableInstagramPostsServiceLazy: Lazy<InstagramPostsService>
    /**
     * Set by setup; gridIndex, onVisible and onHidden read it, so calling them, or addImageViews,
     * before setup throws.
     */
    lateinit var moduleConfig: ModuleConfig
    /**
     * Views in creation order, which is row-major grid order, so gridIndex results index straight
     * into this list.
     */
    private val imageViews = mutableListOf<ImageView>()
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var buttonLinker: StoreLinkGateway

    @Inject
    lateinit var router: BasketDialogListener

    /* ---------------- Initialize ----------------*/

    init {
        inflate(context, R.layout.view_v_custom_image_grid, this)


    }

    /**
     * Returns without fetching when either locationId or accountId is null. On success both lists
     * are mapped from the same posts list, so the URL and the ClickHandler2 at each index belong
     * to the same post; on error the exception is only logged and the grid stays empty.
     */
    private fun setupWithInstagramService(attributesConfig: AttributesConfig) {
        val locationId: String = attributesConfig.locationId ?: return
        val accountId: String = attributesConfig.accountId ?: return
        val shoppableInstagramPostsService: InstagramPostsService =
            this.shoppableInstagramPostsServiceLazy.get()

        // The subscription goes into compositeDisposable, so detaching the view disposes it and a
        // late result no longer adds views.
        shoppableInstagramPostsService.fetchPosts(locationId, accountId, 0)
            .applySchedulers()
            .subscribe({ images ->
                addImageViews(
                    images.map {
                        // A missing image URL becomes an empty string passed to the image loader.
                        it.imageUrl ?: ""
                    },
                    images.map {
                        ClickHandler2(this, it)
                    },
                    attributesConfig
                )
            }) {
                Timber.e(it)
            }.addTo(compositeDisposable)
    }


    /**
     * Row-major index: with 3 columns, col 1 of row 2 is 3 * 2 + 1 = 7. The column count comes
     * from moduleConfig, not from the attributesConfig passed to addImageViews.
     */
    private fun gridIndex(col: Int, row: Int): Int {
        return (moduleConfig.attributes.columns * row) + col
    }

    /**
     * Reissues the load for each configured URL that isGifOrWebp accepts, matching URL to view by
     * index; the indices line up because the config path adds one view per URL in order, and
     * getOrNull skips a URL with no view.
     */
    override fun onVisible() {
        super.onVisible()
        moduleConfig.attributes.imageUrls.forEachIndexed { index, imageUrl ->
            if (imageUrl.isGifOrWebp()) {
                imageViews.getOrNull(index)?.load(imageUrl)
            }
        }
    }

    /**
     * Runs the same reload as onVisible when the module is hidden.
     */
    override fun onHidden() {
        super.onHidden()
        moduleConfig.attributes.imageUrls.forEachIndexed { index, imageUrl ->
            if (imageUrl.isGifOrWebp()) {
                imageViews.getOrNull(index)?.load(imageUrl)
            }
        }
    }

    /**
     * Appends one view per URL, then rebuilds constraints for the whole grid; views beyond rows ×
     * columns are added but get no constraints, and a listener is attached only where
     * clickListeners has an entry at the same index.
     */
    fun addImageViews(imageUrls: List<String>, clickListeners: List<View.OnClickListener>, attributesConfig:AttributesConfig) {
        for (i in imageUrls.indices) {
            // ConstraintSet.clone requires every child of the layout to have an id, and connect
            // refers to views by id, so each view gets one here.
            val imageViewId = Random.nextInt()

            val imageUrl = imageUrls[i]
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                id = imageViewId
                load(imageUrl)
            }

            val clickListener = clickListeners.getOrNull(i)

            if (clickListener != null) {
                imageView.setOnClickListener(clickListener)
            }
            imageViews.add(imageView)

            // MATCH_CONSTRAINT sizes each cell from its constraints, so cell widths come from the
            // start and end links set below.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
            imageGridLayout.addView(imageView, layoutParams)
            // The aspect ratio defaults to 1.0 when the config has none.
            imageGridLayout.setAspectRatio(imageView.id, attributesConfig.aspectRatio ?: 1.0)
        }

        // Calculate and apply d padding
        val d = DensityUtils.dpToPxInt(attributesConfig.padding ?: DEFAULT_VALUE)
        // Padding defaults to 0 dp, and the same pixel value d pads all four sides of the grid.
        imageGridLayout.setPadding(
            d,
            d,
            d,
            d
        )

        // Calculate margin based on d padding
        val margin = d / 2

        val constraintSet = ConstraintSet()
        // Cloning copies the constraints already on the layout's children, so applyTo keeps them
        // while adding the grid links.
        constraintSet.clone(imageGridLayout)
        // Zero or negative rows or columns leave every view without grid constraints.
        if (attributesConfig.rows > 0) {
            for (row in 0 until attributesConfig.rows) {
                if (attributesConfig.columns > 0) {
                    for (col in 0 until attributesConfig.columns) {
                        val index = gridIndex(col, row)
                        // A position past the last image, as in a partial last row, is skipped.
                        val imageView = imageViews.getOrNull(index) ?: continue
                        val imageViewId = imageView.id


                        // The top row pins to the parent top; other rows hang from the bottom of
                        // the cell above, which always exists because its index is smaller than
                        // this one.
                        if (row == 0) {
                            constraintSet.connect(
                                imageViewId,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                                DEFAULT_VALUE
                            )
                        } else {
                            // DEFAULT_VALUE.inc() is 1, so this is the cell one row up.
                            val prevIndex = gridIndex(col, row - DEFAULT_VALUE.inc())
                            val prevImageViewId = imageViews.get(prevIndex).id
                            // Neighbours are linked both ways, each side carrying margin d / 2, so
                            // the gap between two cells is two margins: with d = 9 the margin is 4
                            // and the gap 8.
                            constraintSet.connect(
                                imageViewId,
                                ConstraintSet.TOP,
                                prevImageViewId,
                                ConstraintSet.BOTTOM,
                                margin
                            )
                        }

                        // The last configured row pins to the parent bottom; any other row links
                        // to the top of the cell below only if that cell exists.
                        if (row == (attributesConfig.rows - DEFAULT_VALUE.inc())) {
                            constraintSet.connect(
                                imageViewId,
                                ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM,
                                DEFAULT_VALUE
                            )
                        } else {
                            val nextIndex = gridIndex(col, row + DEFAULT_VALUE.inc())
                            val nextImageViewId = imageViews.getOrNull(nextIndex)?.id
                            nextImageViewId?.let {
                                constraintSet.connect(
                                    imageViewId,
                                    ConstraintSet.BOTTOM,
                                    nextImageViewId,
                                    ConstraintSet.TOP,
                                    margin
                                )
                            }
                        }

                        // The first column pins to the parent start; other columns link to the end
                        // of the cell at index − 1, which always exists.
                        if (col == DEFAULT_VALUE) {
                            constraintSet.connect(
                                imageViewId,
                                ConstraintSet.START,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.START,
                                DEFAULT_VALUE
                            )
                        } else {
                            val prevIndex = gridIndex(col - DEFAULT_VALUE.inc(), row)
                            val prevImageViewId = imageViews.get(prevIndex).id
                            constraintSet.connect(
                                imageViewId,
                                ConstraintSet.START,
                                prevImageViewId,
                                ConstraintSet.END,
                                margin
                            )
                        }

                        // The last column pins to the parent end; otherwise the cell links to its
                        // right neighbour only when one exists, so the final cell of a partial row
                        // gets no end link.
                        if (col == (attributesConfig.columns - DEFAULT_VALUE.inc())) {
                            constraintSet.connect(
                                imageViewId,
                                ConstraintSet.END,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.END,
                                DEFAULT_VALUE
                            )
                        } else {
                            val nextIndex = gridIndex(col + DEFAULT_VALUE.inc(), row)
                            val nextImageViewId = imageViews.getOrNull(nextIndex)?.id
                            nextImageViewId?.let {
                                constraintSet.connect(
                                    imageViewId,
                                    ConstraintSet.END,
                                    nextImageViewId,
                                    ConstraintSet.START,
                                    margin
                                )
                            }
                        }
                    }
                }
            }
        }
        // All connections are written to the layout in one step, and requestLayout then asks for a
        // fresh layout pass.
        constraintSet.applyTo(imageGridLayout)

        imageGridLayout.requestLayout()
    }

    /**
     * clear disposes the pending fetch but leaves the container usable, so a later setup can
     * subscribe again.
     */
    override fun onDetachedFromWindow() {
        this.compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Replaces moduleConfig and empties imageViews before filling the grid again.
     */
    override fun setup(moduleConfig: ModuleConfig) {
        this.moduleConfig = moduleConfig
        val attributesConfig = moduleConfig.attributes

        // The background changes only when a hex value is present.
        val backgroundColor = attributesConfig.backgroundColor?.hex?.let {
            IntParser.parseInt(it)
        }
        backgroundColor?.let {
            imageGridLayout.setBackgroundColor(it)
        }

        imageViews.clear()

        val imageUrls = attributesConfig.imageUrls


        when {
            // With no configured URLs and no accountId, no views are added at all.
            imageUrls.isNullOrEmpty() -> {
                // Fetch data
                if (attributesConfig.accountId != null) {
                    setupWithInstagramService(attributesConfig)
                }
            }
            else -> {
                // links may be absent or shorter than imageUrls; an image without a link at its
                // index gets no click listener.
                addImageViews(
                    imageUrls,
                    attributesConfig.links?.map { ClickHandler2(this, it) } ?: listOf(),
                    attributesConfig
                )
            }
        }

    }

    /**
     * DEFAULT_VALUE serves as 0 for padding, edge margins and the first column, and
     * DEFAULT_VALUE.inc() gives the step of 1 between rows and columns.
     */
    private companion object {

        const val DEFAULT_VALUE = 0
    }

}

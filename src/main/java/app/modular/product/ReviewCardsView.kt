package app.modular.product

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.findNavController
import app.checkout.setHeight
import app.config.CoroutineScopeProvider
import app.config.StoreConfig
import app.productview.state.ProductViewState
import app.reviews.JudgeMeService
import app.startscreen.dpToPx
import app.ui.util.parseColorInt
import app.ui.util.ScreenModule
import app.ui.util.TypefaceProvider
import app.ui.util.parseColorOrBlack
import com.lazyoaf.android.R
import com.lazyoaf.android.databinding.ViewVReviewCardsBinding
import com.dorravex.model.config.ModuleConfig
import com.dorravex.presentation.modular.product.ModularProductViewViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.withContext

/**
 * Horizontal strip of review cards for the product whose state first turns Ready; the whole block
 * is hidden when that product has no reviews.
 */
class ReviewCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defRes: Int = 0,
) : AbstractModuleView(context, null, defStyle, defRes, 15), ScreenModule {
    @Inject lateinit var typefaces: TypefaceProvider
    @Inject lateinit var dispatcherProvider: CoroutineScopeProvider
    private lateinit var reviewCardAdapter: ReviewAdapter
    @Inject lateinit var vennConfig: StoreConfig
    @Inject lateinit var vennEndpoint: JudgeMeService
    private lateinit var binding: ViewVReviewCardsBinding

    // Uses the hosting fragment's view model when there is one, otherwise the activity's.
    private val viewModel: ModularProductViewViewModel by try {
        // findFragment throws IllegalStateException when the view is not attached under a
        // fragment, which triggers the activity fallback.
        findFragment<Fragment>().viewModels<ModularProductViewViewModel>()
    } catch (e: IllegalStateException) {
        when (context) {
            is ViewComponentManager.FragmentContextWrapper -> {
                ((context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity)
                    .viewModels<ModularProductViewViewModel>()
            }
            is AppCompatActivity -> {
                (context as AppCompatActivity).viewModels<ModularProductViewViewModel>()
            }
            else -> throw IllegalStateException("Unknown context")
        }
    }

    init {
        // Inflated with attachToRoot false and then added, so root is the layout's own
        // ConstraintLayout and can be cast below.
        val root = LayoutInflater.from(context).inflate(R.layout.view_v_review_cards, this, false)
        addView(root)
        val ratingBar = root.findViewById<RatingBar>(R.id.ratingBar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ratingBar))
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recyclerView))
        val reviewCountTextView = root.findViewById<TextView>(R.id.reviewCountTextView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reviewCountTextView))
        // The same ConstraintLayout serves as both rootLayout and container in the binding.
        val contentView = root as ConstraintLayout
        val titleTextView = root.findViewById<TextView>(R.id.titleTextView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.titleTextView))
        binding = ViewVReviewCardsBinding(
            rootLayout = contentView,
            ratingBar = ratingBar,
            recyclerView = recyclerView,
            reviewCountTextView = reviewCountTextView,
            container = contentView,
            titleTextView = titleTextView
        )
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // Height is given in dp and truncated to whole dp before conversion, e.g. 120.7 becomes
        // 120 dp.
        moduleConfig.height?.let {
            binding.rootLayout.setHeight(dpToPx(it.toInt()))
        }
        val attrs = moduleConfig.attributes
        attrs.backgroundColor?.hex?.let {
            setBackgroundColor(it.parseColorOrBlack())
        }
        attrs.progressTintColor?.hex?.let {
            binding.ratingBar.progressTintList = ColorStateList.valueOf(it.parseColorInt())
        }
        attrs.textSize?.let { size ->
            binding.titleTextView.textSize = size.toInt().toFloat()
        }
        attrs.textColor?.hex?.let { hex ->
            binding.titleTextView.setTextColor(hex.parseColorInt())
        }
        attrs.fontName?.let { fontName ->
            typefaces.getTypefaceByName(fontName)?.let { typeface ->
                binding.titleTextView.typeface = typeface
            }
        }

        // A new adapter is made on every setup call, so the cards always use the latest module
        // config.
        reviewCardAdapter = ReviewAdapter(moduleConfig, typefaces)
        binding.recyclerView.adapter = reviewCardAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

        findNavController().launch {
            // Waits for the first Ready state; if the flow ends without one, nothing is shown or
            // changed.
            val state = viewModel.uiState.filterIsInstance<ProductViewState.Ready>().firstOrNull() ?: return@launch
            val reviews = withContext(dispatcherProvider.dispatcher) {
                // The service is given the handle with "/products/" removed, so a path-style
                // handle becomes the bare product handle.
                vennEndpoint.fetchReviews(state.product.handle.replace("/products/", "")).awaitFirstOrNull()
            }
            val showReviewCount = attrs.showReviewCount ?: false
            val reviewCount = reviews?.totalReviews
            // The count label changes only when both the option is on and a total came back;
            // otherwise it keeps its layout visibility.
            if (showReviewCount && reviewCount != null) {
                val reviewCountStr = context.getString(R.string.review_count, reviewCount.toString())
                binding.reviewCountTextView.visibility = View.VISIBLE
                binding.reviewCountTextView.text = reviewCountStr
            }
            // A failed fetch gives null reviews, which hides the module just like an empty list
            // does.
            binding.rootLayout.visibility = if (reviews?.reviews.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.ratingBar.rating = reviews?.averageRating?.toFloat() ?: 0.0f
            // The whole list is replaced, so the full data set is refreshed.
            reviewCardAdapter.reviews = reviews?.reviews ?: listOf()
            reviewCardAdapter.notifyDataSetChanged()
        }
    }
}

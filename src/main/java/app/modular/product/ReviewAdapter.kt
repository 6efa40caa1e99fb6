/*
 * Binds each entry of reviews to a card holder inflated from the review card layout, passing the
 * module config and typeface provider to every holder it creates.
 */
package app.modular.product

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.inflateView
import app.ui.util.TypefaceProvider
import com.lazyoaf.android.R
import com.dorravex.model.JudgeMeReview
import com.dorravex.model.config.ModuleConfig
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ReviewAdapter(
    private val config: ModuleConfig,
    private val typefaces: TypefaceProvider,
): RecyclerView.Adapter<ReviewViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself; a notify call is needed
     * afterwards for rows to refresh.
     */
    var reviews = listOf<JudgeMeReview>()

    override fun getItemCount() = reviews.size

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val review = reviews[position]
        // The date suffix appears only when showDateInReview is exactly true, so null counts as
        // off; review.date must parse as an ISO zoned date-time and is shown as day/month/year.
        if (holder.moduleConfig.attributes.showDateInReview == true) {
            holder.binding.apply {
                title.text = "${review.title} - ${ZonedDateTime.parse(review.date).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))}"
            }
        } else {
            holder.binding.apply {
                title.text = review.title
            }
        }
        holder.binding.body.text = review.body
        // The numeric rating is converted to Float for the rating widget.
        holder.binding.rating.rating = review.rating.toFloat()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val view = parent.inflateView(R.layout.view_holder_review_card)
        return ReviewViewHolder(view, config, typefaces)
    }
}

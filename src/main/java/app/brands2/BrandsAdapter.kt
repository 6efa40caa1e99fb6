/*
 * Feeds the alphabetized brand list to a RecyclerView and to the fast scroller. The caller sets
 * items and then notifies the adapter. getItemViewType maps each row to a brand or header type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. getSectionTitle
 * gives the fast scroller a letter for any position, so a brand row gets the same label as its
 * header.
 */
package app.brands2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.brands2.BrandListItem.BrandHeaderItem
import app.brands2.BrandListItem.BrandItem
import coil.load
import com.lazyoaf.android.R
import app.checkout.inflateView
import app.checkout.resolveItemLabel
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider

class BrandsAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        SectionTitleProvider {

    /**
     * BrandsFragment replaces this list wholesale; setting it does not notify, so the caller must
     * call notifyDataSetChanged.
     */
    var items: List<BrandListItem> = emptyList()

    companion object {
        private const val TYPE_BRAND = 1
        // Public so the sticky-header decoration can tell header rows apart.
        const val TYPE_HEADER = 2
    }

    /**
     * A brand row's label is the first character of its title, e.g. "Nike" gives "N", which
     * matches the header the fragment inserted above it.
     */
    override fun getSectionTitle(position: Int): String {
        return when (val item = items[position]) {
            is BrandHeaderItem -> item.title
            is BrandItem -> item.categoryMenuItem.title.first().toString()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is BrandItem -> TYPE_BRAND
            is BrandHeaderItem -> TYPE_HEADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // Any type other than TYPE_BRAND is bound as a header, matching onCreateViewHolder's
            // choice.
            getItemViewType(position) == TYPE_BRAND -> {
                (holder as BrandLineViewHolder).let { brandHolder ->
                    (items[position] as BrandListItem.BrandItem).let { brandItem ->
                        val item = brandItem.categoryMenuItem
                        brandHolder.lineItemView.categoryMenuItem = item
                        brandHolder.lineItemView.findViewById<TextView>(R.id.brandNameTextView).text =
                                item.title
                        // The logo is loaded only when the store config turns brand logos on;
                        // otherwise the image view is removed from layout with GONE.
                        if (brandHolder.lineItemView.vennConfig.infoConfig.showBrandLogos) {
                            brandHolder.lineItemView.findViewById<ImageView>(R.id.brandLogoImageView).visibility =
                                    View.VISIBLE
                            brandHolder.lineItemView.findViewById<ImageView>(R.id.brandLogoImageView)
                                    .load(uri = item.resolveItemLabel(brandHolder.lineItemView.vennConfig))
                        } else {
                            brandHolder.lineItemView.findViewById<ImageView>(R.id.brandLogoImageView).visibility =
                                    View.GONE
                        }
                    }
                }
            }
            else -> {
                (holder as BrandHeaderViewHolder).let { headerHolder ->
                    (items[position] as BrandListItem.BrandHeaderItem).let { headerItem ->
                        headerHolder.headerItemView.findViewById<TextView>(R.id.brandHeaderTextView).text =
                                headerItem.title
                    }
                }
            }
        }

    }

    /**
     * Any view type other than TYPE_BRAND inflates the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_BRAND) {
            BrandLineViewHolder(
                parent.inflateView(
                    R.layout.view_holder_brand_name
                )
            )
        } else {
            BrandHeaderViewHolder(
                parent.inflateView(
                    R.layout.view_holder_brand_header
                )
            )
        }
    }
}

/*
 * Binds one category row: the row view is found once per holder, and each bind copies the
 * category's id, title and the selectable flag onto it, then loads or clears its image. The image
 * view's tag remembers the last requested URL, so rebinding the same category skips a reload.
 * Under the expandedText discover style, the bind also wires the title click and rebuilds the
 * sub-menu items whose parent is this category.
 */
package discover

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import coil.size.Scale
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.lazyoaf.android.R
import com.dorravex.android.ui.discover.CategoryRowView
import timber.log.Timber
import app.ui.SubMenuItemView

class CategoryRowAdapterDelegate(
    private val selectable: Boolean
) : (AdapterDelegateViewHolder<CategoryAdapterModel>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewHolder<CategoryAdapterModel>) {
        val categoryRowView = holder.findViewById<CategoryRowView>(R.id.categoryRowView)

        holder.bind {
            val category = holder.item.category
            // Id and title are stored on the view because the title click handler reads them back
            // when it is clicked, not at bind time.
            categoryRowView.categoryId = category.id
            categoryRowView.categoryTitle = category.name
            categoryRowView.subChild = selectable

            categoryRowView.findViewById<TextView>(R.id.titleTextView).text = category.name

            // Categories without an image clear the image view, so a recycled row does not
            // keep showing the previous category's picture.
            category.image?.let { image ->
                // Bind image, preferring a configured URL for this category
                val url = categoryRowView.vennConfig.infoConfig.categoryImageUrls[category.id]
                    ?: image.url
                val imageView: ImageView =
                    categoryRowView.findViewById(R.id.imageView)
                // An equal tag means this view already requested the URL. A different category, a
                // changed config URL or a cleared tag starts a new load.
                if (imageView.tag != url) {
                    Timber.d("Binding category image for ${category.name} - $url")
                    imageView.load(url) {
                        setParameter("width", "300")
                        // Only the exact value fit selects FIT; any other setting falls back to
                        // FILL.
                        val scaleType = if (categoryRowView.vennConfig.theme.categoryImageScaleType == "fit") {
                            Scale.FIT
                        } else {
                            Scale.FILL
                        }
                        scale(scaleType)

                        // A radius of 0.0 adds no transformation; any other value rounds all four
                        // corners equally.
                        val radius = categoryRowView.vennConfig.theme.categoryImageCornerRadius.takeIf { it != 0.0 }
                        radius?.let {
                            transformations(
                                RoundedCornersTransformation(
                                    it.toFloat(),
                                    it.toFloat(),
                                    it.toFloat(),
                                    it.toFloat()
                                )
                            )
                        }
                    }
                }
                // Written after the check, so the next bind compares against this URL.
                imageView.tag = url
            } ?: run {
                val imageView: ImageView =
                    categoryRowView.findViewById(R.id.imageView)
                imageView.load(null as String?)
                imageView.tag = null
            }
            // Only expandedText adds click handling and sub-items; any other style leaves those
            // views untouched here.
            when (categoryRowView.vennConfig.infoConfig.discoverStyle) {
                "expandedText" -> {
                    val titleTextView = categoryRowView.findViewById<TextView>(R.id.titleTextView)
                    titleTextView.setOnClickListener {
                        categoryRowView.onClick(
                            categoryRowView.categoryId,
                            categoryRowView.categoryTitle
                        )
                    }

                    val subItemLayout = categoryRowView.findViewById<LinearLayout>(R.id.subItemLayout)
                    // Emptied first so a recycled or rebound row does not keep sub-items from an
                    // earlier bind.
                    subItemLayout.removeAllViews()
                    // All three menu levels are searched for entries whose parentId equals this
                    // row's id, with parents first, then children, then subChildren. For example,
                    // a category with two matching children and one matching subChild gets three
                    // items in that order.
                    val subItems =
                        categoryRowView.vennConfig.infoConfig.categoryMenu.let { it.parents + it.children + it.subChildren }.filter { subItem ->
                            subItem.parentId == categoryRowView.categoryId
                        }
                    subItems.forEach { subItem ->
                        val subItemView = SubMenuItemView(categoryRowView.context)
                        subItemView.setTitle(subItem.title)
                        subItemView.setOnClickListener {
                            categoryRowView.onClick(subItem)
                        }
                        val subItemLayout =
                            categoryRowView.findViewById<LinearLayout>(R.id.subItemLayout)
                        subItemLayout.addView(subItemView)
                    }
                }
            }
        }
    }
}

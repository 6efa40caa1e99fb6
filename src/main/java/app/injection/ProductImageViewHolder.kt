/*
 * Holds one product image view and loads a URL into it with Coil.
 */
package app.injection

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.lazyoaf.android.R

class ProductImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.productImageView)

    fun bind(imageUrl: String) {
        // Attaches width=500 as a Coil request parameter for pipeline components that read it.
        imageView.load(imageUrl) { setParameter("width", "500") }
    }
}

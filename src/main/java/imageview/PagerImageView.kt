/*
 * The scale type is set in init, so it holds for every instance before any image is set.
 */
package imageview

import android.content.Context
import android.widget.ImageView

/**
 * The image view of one gallery pager page (ImagePagerAdapter): the whole image, fitted to the
 * page.
 */
class PagerImageView(context: Context?) : ImageView(context) {
    init {
        scaleType = ScaleType.FIT_CENTER
    }
}

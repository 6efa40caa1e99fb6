/*
 * Holds two image helpers. The first queues an asynchronous Coil load into an ImageView with a
 * placeholder, a width parameter and fit-or-fill scaling. The second returns a copy of a bitmap
 * whose opaque pixels are recoloured by a left-to-right gradient.
 */
package app.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Scale
import com.lazyoaf.android.R

/**
 * width travels as a string request parameter. type "fit" selects Scale.FIT, and any other value,
 * including null, selects FILL. block is applied last, so it can override every setting above.
 */
fun loadImage(view: ImageView, url: String?, type: String? = null, width: Int = 500, block: ImageRequest.Builder.() -> Unit = {}) {
    val context = view.context
    val imageLoader = context.imageLoader
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(view)
        .placeholder(R.mipmap.placeholder_white)
        .setParameter("width", width.toString())
        .scale(if (type == "fit") Scale.FIT else Scale.FILL)
        .apply(block)
        .build()

    // enqueue returns at once, and the image reaches the view later.
    imageLoader.enqueue(request)
}

fun applyHorizontalFade(bitmap: Bitmap, startColor: Int, endColor: Int): Bitmap {
    val width = bitmap.width
    val height = bitmap.height
    // The input bitmap is drawn into this new one and is not modified.
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    canvas.drawBitmap(bitmap, 0f, 0f, null)

    val paint = Paint()
    // With CLAMP, x=0 gets startColor and x=width gets endColor. For width 200, x=100 gets the
    // halfway mix.
    paint.shader = LinearGradient(
        0f, 0f, width.toFloat(), 0f,
        startColor, endColor,
        Shader.TileMode.CLAMP
    )
    // SRC_IN keeps the gradient only where the drawn bitmap has alpha, so transparent areas stay
    // transparent and opaque ones take the gradient colour.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    return output
}

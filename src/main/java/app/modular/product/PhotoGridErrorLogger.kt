/*
 * Writes a throwable, with its message, to the Android error log under a fixed tag.
 */
package app.modular.product

import android.util.Log

class PhotoGridErrorLogger {
    fun log(error: Throwable) {
        Log.e("VProductPhotoGrid", error.message, error)
    }
}

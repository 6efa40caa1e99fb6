/*
 * A function object that returns no image loader on every call.
 */
package state

import coil.ImageLoader

object NullProvider : () -> ImageLoader? {
    override fun invoke(): ImageLoader? = null

}

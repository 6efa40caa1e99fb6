/*
 * Holds two nullable strings that start unset; @JvmField exposes them to Java as plain public
 * fields, with no getters or setters.
 */
package app.images

/**
 * Which product images the user is browsing for, shared by the screens (one instance): the home
 * tab's image preference (a fragment of the images' alt text) and the handle of the collection
 * being browsed (an image's exact alt text). Product images that match come first.
 */
class ImagePreferenceContext {
    @JvmField
    var imagePreference: String? = null

    @JvmField
    var preferredCollectionHandle: String? = null
}

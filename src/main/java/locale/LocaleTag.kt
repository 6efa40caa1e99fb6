/*
 * Wraps a PlatformLocale as a value that is compared, hashed and printed by its language tag
 * alone.
 */
package locale

class LocaleTag(
    private val platformLocale : PlatformLocale
) {

    /**
     * The language tag, such as en-US
     */
    val languageTag : String
        get() = platformLocale.languageTag

    /**
     * Two instances are equal when their tags match, even if they wrap different locale objects.
     */
    override fun equals(other: Any?): Boolean {

        if (other == null) {
            return false
        }

        if (other !is LocaleTag) {
            return false
        }

        if (this === other) {
            return true
        }

        return this.languageTag == other.languageTag

    }

    /**
     * Hashing the same tag keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

}

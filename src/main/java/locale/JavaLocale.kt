/*
 * Adapts java.util.Locale to PlatformLocale by reporting its BCP 47 language tag.
 */
package locale

import java.util.Locale

class JavaLocale(
    private val locale : Locale
) : PlatformLocale {

    override val languageTag: String
        get() = locale.toLanguageTag()

}

/*
 * Exposes a locale as a single read-only string property.
 */
package locale

/**
 * A platform's locale as LocaleTag sees it: only its BCP 47 language tag, such as en-US.
 */
interface PlatformLocale {
    val languageTag: String
}

/*
 * Read-only here; how the locale changes is up to the implementation.
 */
package app.config

import java.util.Locale

/**
 * The locale the app's texts and formats follow (implemented by LocaleSelector).
 */
interface LocaleStore {
    val locale: Locale
}

/*
 * Exposes app settings: an observable login state, debug flag, version code, base URL, locale and
 * a feature switch.
 */
package app.config

interface StoreSettings {
    val loginState: io.reactivex.Observable<Boolean>
    val isDebug: Boolean
    val versionCode: Int
    val baseUrl: String
    val locale: String?
    val isEnabledFeature: Boolean
}

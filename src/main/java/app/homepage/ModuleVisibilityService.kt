/*
 * Answers whether one module config may be shown, reading the session's isLoggedIn on every call
 * rather than caching it. Rules match exactly and case-sensitively, so "LoggedIn" or "logged_in"
 * reaches the else branch and the module is shown.
 */
package app.homepage

import app.storage.CustomerSessionPreferences
import com.dorravex.model.config.ModuleConfig
import javax.inject.Inject

/**
 * Decides which home modules HomeFragment builds, by each module's visibilityRule: "loggedIn" and
 * "loggedOut" follow the customer's session; a missing or unknown rule (the product page's stock
 * rules among them) never hides a module.
 */
class ModuleVisibilityService @Inject constructor(private val customerSession: CustomerSessionPreferences) {

    fun isModuleVisible(moduleConfig: ModuleConfig): Boolean = when (moduleConfig.visibilityRule) {
        "loggedIn" -> customerSession.isLoggedIn
        "loggedOut" -> !customerSession.isLoggedIn
        else -> true
    }
}

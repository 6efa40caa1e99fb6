/*
 * Contract for a WeChat sign-in provider: it reports its status and whether it is enabled, and
 * returns a multipass token description for the requested scopes.
 */
package app.sso

import app.loginplugin.LoginPluginType
import com.dorravex.model.MultipassTokenDescription

/**
 * A WeChat sign-in plugin: it tells whether it can be used and hands out the sign-in token, which
 * the app then exchanges for a customer session through its multipass login.
 */
interface WeChatAuthRepository {
    /** The kind of sign-in this plugin offers; the login screen looks for WECHAT. */
    val type: LoginPluginType
        get() = LoginPluginType.WECHAT

    val status: AuthStatus

    val isEnabled: Boolean

    /** Asks the sign-in service for a token with the given scopes. */
    suspend fun fetchTokenDescription(scopes: List<String>): MultipassTokenDescription
}

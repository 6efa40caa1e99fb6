/*
 * Wraps a list of WeChatAuthRepository instances in a single data class value.
 */
package app.plugins

import app.sso.WeChatAuthRepository

data class LoginPlugins(val plugins: List<WeChatAuthRepository>)

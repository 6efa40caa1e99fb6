/*
 * Chrome client that returns true for every console message, marking each one handled.
 */
package app.modular.product

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class ConsoleSilencingChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return true
    }
}

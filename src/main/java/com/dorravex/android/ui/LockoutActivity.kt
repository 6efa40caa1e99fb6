/*
 * Shows a lockout screen whose message, button text and button link come from the launching
 * intent's extras. All three are read in onCreate, so a missing or non-String extra throws
 * IllegalArgumentException there, before the screen shows. An empty value keeps the layout's
 * default for that part.
 */
package com.dorravex.android.ui

import android.os.Bundle
import android.widget.TextView
import app.homepage.ClickHandler
import app.homepage.LockoutActivityBase
import com.lazyoaf.android.R
import com.dorravex.ui.views.VennButton

class LockoutActivity: LockoutActivityBase() {
    /**
     * Lazy, so the intent is read on first use in onCreate rather than at construction.
     */
    private val lockoutMessage: String by lazy { requireExtra(LOCKOUT_MESSAGE_KEY) }
    private val lockoutButtonText: String by lazy { requireExtra(LOCKOUT_BUTTON_TEXT_KEY) }
    private val lockoutButtonLink: String by lazy { requireExtra(LOCKOUT_BUTTON_LINK_KEY) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lockout)

        if (lockoutMessage.isNotEmpty()) {
            findViewById<TextView>(R.id.lockoutMessageTextView).text = lockoutMessage
        }

        if (lockoutButtonText.isNotEmpty()){
            findViewById<VennButton>(R.id.lockoutButton).setButtonText(lockoutButtonText)
        }

        if (lockoutButtonLink.isNotEmpty()) {
            // With an empty link, no click handler is attached.
            findViewById<VennButton>(R.id.lockoutButton).setOnClickListener(ClickHandler(this))
        }

    }

    // Reads a String extra from the launching intent; fails if it is absent or not a String.
    @Suppress("NOTHING_TO_INLINE", "DEPRECATION")
    private inline fun requireExtra(key: String): String =
        intent?.extras?.get(key) as? String ?: throw IllegalArgumentException(key)

    companion object {
        // Launchers must put extras under these exact key strings.
        const val LOCKOUT_MESSAGE_KEY = "LOCKOUT_MESSAGEs"
        const val LOCKOUT_BUTTON_TEXT_KEY = "LOCKOUT_BUTTON_TEXT"
        const val LOCKOUT_BUTTON_LINK_KEY = "LOCKOUT_BUTTON_LINK"
    }

}

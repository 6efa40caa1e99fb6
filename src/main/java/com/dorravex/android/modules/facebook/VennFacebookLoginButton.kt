/*
 * Hosts a Facebook SDK login button by inflating a layout into this frame layout.
 */
package com.dorravex.android.modules.facebook

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.facebook.login.widget.LoginButton
import com.lazyoaf.android.R

class VennFacebookLoginButton(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, 0) {
    init {
        View.inflate(context, R.layout.venn_facebook_login_button, this)
        // The lookup must follow inflation so the inner button exists; it requests only the email
        // permission.
        findViewById<LoginButton>(R.id.facebookLoginButton)
            .setPermissions(listOf("email"))
    }
}

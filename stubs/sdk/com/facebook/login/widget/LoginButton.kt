// Stand-in for Facebook Login's LoginButton (com.facebook.android:facebook-login, a sign-in
// service the build doesn't have): a plain button that starts a sign-in through the stand-in
// LoginManager with the permissions set on it.
package com.facebook.login.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.facebook.login.LoginManager

class LoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    private var permissions: List<String> = emptyList()

    init {
        if (text.isNullOrEmpty()) {
            text = "Continue with Facebook"
        }
        setOnClickListener { LoginManager.getInstance().logIn(permissions) }
    }

    fun setPermissions(permissions: List<String>) {
        this.permissions = permissions
    }
}

// Stand-in for Facebook Login's LoginResult (com.facebook.android:facebook-login, a sign-in
// service the build doesn't have): the token and permissions of a finished sign-in.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(
    val accessToken: AccessToken,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)

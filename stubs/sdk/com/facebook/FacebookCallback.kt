// Stand-in for Facebook Login's FacebookCallback (com.facebook.android:facebook-common, part of
// the Facebook sign-in service, which the build doesn't have): the result callback that
// LoginManager calls.
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}

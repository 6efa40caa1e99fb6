/*
 * Declares login handling: forwarding activity results, logging out, and streaming an optional
 * access token.
 */
package app.facebook

import android.content.Intent
import io.reactivex.Flowable
import java.util.Optional

interface AuthProvider {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun logOut()

    fun observeAccessToken(): Flowable<Optional<String>>
}

package app.facebook

import android.content.Intent
import reactive.Flow
import java.util.Optional

/**
 * Contract for a login provider that exposes its access token as a stream of optional values.
 */
interface AuthProvider {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun logOut()

    fun observeAccessToken(): Flow<Optional<String>>
}

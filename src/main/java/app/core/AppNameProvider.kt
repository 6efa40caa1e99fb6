/*
 * Returns the app_name string resource through the held Context.
 */
package app.core

import android.content.Context
import com.lazyoaf.android.R

class AppNameProvider(val context: Context) {
    fun getAppName(): String {
        return context.getString(R.string.app_name)
    }
}

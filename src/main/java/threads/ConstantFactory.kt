/*
 * Returns one shared EventListener for every OkHttp call it creates listeners for.
 */
package threads

import okhttp3.Call
import okhttp3.EventListener

class ConstantFactory(private val source: EventListener) : EventListener.Factory {
    override fun create(call: Call): EventListener = source
}

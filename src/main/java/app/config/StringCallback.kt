/*
 * Callback that receives a single nullable string result.
 */
package app.config

interface StringCallback {
    fun onResult(string: String?)
}

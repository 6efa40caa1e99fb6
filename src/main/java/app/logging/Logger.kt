/*
 * Contract for writing one log entry: priority, tag, optional throwable and arguments.
 */
package app.logging

interface Logger {
    fun log(priority: Int, tag: String, throwable: Throwable?, vararg args: Any?)
}

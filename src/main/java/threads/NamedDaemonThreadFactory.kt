/*
 * Creates threads that all share one fixed name, with their daemon flag set from the constructor
 * argument.
 */
package threads

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
    private val threadName: String,
    private val daemon: Boolean
) : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        val t = Thread(r, threadName)
        t.isDaemon = daemon
        return t
    }
}

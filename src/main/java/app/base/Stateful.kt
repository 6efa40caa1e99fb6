package app.base

/**
 * A common interface for things with state.
 */
interface Stateful
{
    /**
     * Releases what a [Stateful] holds while it is closed or paused.
     */
    fun release()

    /**
     * Tells if a session is currently active.
     * @return `true` if active, `false` otherwise
     */
    fun isActive(): Boolean
}

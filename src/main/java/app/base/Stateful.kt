package app.base

/**
 * A common interface for things with state.
 */
interface Stateful
{
    /**
     * Opens a [Stateful] which may have been closed or paused.
     */
    fun open()

    /**
     * Tells if a session is currently active.
     * @return `true` if active, `false` otherwise
     */
    fun isActive(): Boolean
}

package rx.operators

/**
 * A value on its way in: success is false while it is loading and true once data has arrived.
 */
data class Resource<T>(
    @JvmField val success: Boolean,
    @JvmField val data: T?,
)

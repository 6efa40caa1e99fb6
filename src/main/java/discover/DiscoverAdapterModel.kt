/*
 * Open base type for the row models that discover adapter lists hold.
 */
package discover

open class DiscoverAdapterModel

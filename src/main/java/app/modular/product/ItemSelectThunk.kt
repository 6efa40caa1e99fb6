/*
 * Defines an internal no-argument callback run when an item is selected.
 */
package app.modular.product

internal typealias ItemSelectThunk = () -> Unit

/*
 * Holds a single ClickHandler, typed on Callback and Any, as block.
 */
package app.callbacks

import app.click.ClickHandler

class CallbackHolder(val block: ClickHandler<Callback<*>, Any>)

/*
 * Marks product detail listeners as Resettable, adding no members of its own.
 */
package app.product.contract

import app.config.Resettable

interface ProductDetailListener : Resettable

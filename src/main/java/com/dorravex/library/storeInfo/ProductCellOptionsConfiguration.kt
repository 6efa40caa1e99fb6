package com.dorravex.library.storeInfo

import kotlinx.serialization.Serializable

/**
 * The config's "productCellOptions"; nothing reads its fields yet.
 */
@Serializable
class ProductCellOptionsConfiguration

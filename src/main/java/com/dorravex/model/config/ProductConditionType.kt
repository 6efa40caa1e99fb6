/*
 * Kinds of product condition that ProductConditionConfig can carry.
 */
package com.dorravex.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProductConditionType {
    @SerialName("tag")
    TAG,

    /**
     * Unknown has no SerialName, so it is encoded under its own constant name.
     */
    Unknown,
}

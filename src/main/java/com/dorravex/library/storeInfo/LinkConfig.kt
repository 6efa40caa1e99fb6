/*
 * Serializable link data; missing type decodes as empty, other missing fields as null.
 */
package com.dorravex.library.storeInfo

import kotlinx.serialization.Serializable

@Serializable
data class LinkConfig(
    val type: String = "",
    val title: String? = null,
    val fallbackWebUrl: String? = null,
    val payload: String? = null,
    val payloadAndroid: String? = null
)

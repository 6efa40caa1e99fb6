/*
 * Enumerates token providers, serialized under the uppercase names given by SerialName.
 */
package com.dorravex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SSOTokenProvider {
    @SerialName("FACEBOOK")
    Facebook,
    @SerialName("WECHAT")
    WeChat,
    @SerialName("UNKNOWN")
    Unknown
}

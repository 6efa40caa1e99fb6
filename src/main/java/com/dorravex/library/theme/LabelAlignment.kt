/*
 * Lists the label alignments, each serialized by its lowercase name, which textValue repeats for
 * manual string lookups.
 */
package com.dorravex.library.theme

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LabelAlignment(val textValue: String) {
    @SerialName("start")
    Start("start"),
    @SerialName("end")
    End("end"),
    @SerialName("center")
    Center("center");

    fun override(new: LabelAlignment?) = new ?: this
}

/*
 * Turns TabStyleResponse, whose fields may each be absent, into a TabStyle where the indicator
 * colour, indicator height and label are all required. The custom serializer decodes the response
 * and then checks each field. Encoding wraps the model back into a response and shares that
 * response's descriptor.
 */
package com.dorravex.library.theme

import com.dorravex.library.theme.raw.TabStyleResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(TabStyle.TabStyleSerializer::class)
data class TabStyle(
    val indicatorColor: String,
    val indicatorHeight: Int,
    val label: LabelTheme
) {
    object TabStyleSerializer : KSerializer<TabStyle> {

        override val descriptor: SerialDescriptor
            get() = TabStyleResponse.serializer().descriptor

        override fun deserialize(decoder: Decoder): TabStyle {
            val r = decoder.decodeSerializableValue(TabStyleResponse.serializer())
            // Fields are checked in the order colour, height, label, so when several are missing
            // the exception names the first one. For example, a response with no colour and no
            // label reports indicatorColor.
            return TabStyle(
                indicatorColor = r.indicatorColor
                    ?: throw IllegalStateException("TabStyle.indicatorColor cannot be null"),
                indicatorHeight = r.indicatorHeight
                    ?: throw IllegalStateException("TabStyle.indicatorHeight cannot be null"),
                label = r.label
                    ?: throw IllegalStateException("TabStyle.label cannot be null")
            )
        }

        override fun serialize(encoder: Encoder, value: TabStyle) {
            // Every model value goes into the response unchanged, since the model holds no nulls
            // to handle.
            encoder.encodeSerializableValue(
                TabStyleResponse.serializer(),
                TabStyleResponse(
                    indicatorColor = value.indicatorColor,
                    indicatorHeight = value.indicatorHeight,
                    label = value.label
                )
            )
        }
    }
}

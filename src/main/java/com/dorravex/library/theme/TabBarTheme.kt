package com.dorravex.library.theme

import com.dorravex.library.theme.raw.TabBarThemeResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(TabBarTheme.TabBarThemeSerializer::class)
data class TabBarTheme(
    val selectedTabStyle: TabStyle?,
    val tabStyle: TabStyle
) {
    object TabBarThemeSerializer : KSerializer<TabBarTheme> {

        /**
         * Reusing the response's descriptor makes the model advertise exactly the shape it reads
         * and writes.
         */
        override val descriptor: SerialDescriptor
            get() = TabBarThemeResponse.serializer().descriptor

        override fun deserialize(decoder: Decoder): TabBarTheme {
            val r = decoder.decodeSerializableValue(TabBarThemeResponse.serializer())
            // A null tabStyle throws IllegalStateException only after the response has fully
            // decoded, so the whole decode fails instead of yielding a partial theme.
            return TabBarTheme(
                selectedTabStyle = r.selectedTabStyle,
                tabStyle = r.tabStyle
                    ?: throw IllegalStateException("TabBarTheme.tabStyle cannot be null")
            )
        }

        /**
         * No checks are needed here, because both model values are passed into the response as
         * they are.
         */
        override fun serialize(encoder: Encoder, value: TabBarTheme) {
            encoder.encodeSerializableValue(
                TabBarThemeResponse.serializer(),
                TabBarThemeResponse(
                    selectedTabStyle = value.selectedTabStyle,
                    tabStyle = value.tabStyle
                )
            )
        }
    }
}

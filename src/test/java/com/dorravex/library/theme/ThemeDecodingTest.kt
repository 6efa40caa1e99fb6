/*
 * Tests that theme JSON decoded through JsonSettings fills StoreInfo's theme models: the values
 * given, defaults for keys left out, a fallback for an unknown image mode, and a throw when a
 * required key is missing. storeInfo wraps a theme object in a minimal StoreInfo document. image
 * nests an image object under wishlistTheme's default product cell, so one case can be tried at a
 * time.
 */
package com.dorravex.library.theme

import app.json.JsonSettings
import com.dorravex.library.StoreInfo
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The store's theme JSON decoding into the models through their own serializers. */
class ThemeDecodingTest {

    /**
     * Gives no padding or backgroundColor, so the test can check the defaults the decoder fills in
     * for them.
     */
    private val label = """{"textAlignment": "center",
        "textStyle": {"fontStyle": "bold", "fontSize": 14, "textColor": "#111111"},
        "borderStyle": {"color": "#222222", "width": 1, "cornerRadius": 4}}"""

    private fun storeInfo(theme: String): StoreInfo =
        JsonSettings.decodeFromString("""{"productPreviewTag": "preview", "theme": $theme}""")

    /**
     * getValue throws when no default entry is decoded, and the !! calls throw when productCell or
     * image comes out null.
     */
    private fun image(json: String): ImageTheme =
        storeInfo("""{"wishlistTheme": {"default": {"productCell": {"image": $json}}}}""")
            .theme.wishlistTheme.getValue("default").productCell!!.image!!

    @Test
    fun decodesAThemeDocumentThroughTheCustomSerializers() {
        val info = storeInfo(
            """{
              "categoryCellTheme": {"default": {"label": $label}},
              "wishlistTheme": {"default": {"productCell": {"image":
                  {"contentMode": "aspectFill", "height": 300, "padding": {"top": 2}}}}},
              "blogTheme": {"default": {"blogCategories": {"backgroundColor": "#333333"},
                  "padding": {"top": 9}}}
            }"""
        )
        assertEquals("preview", info.productPreviewTag)

        val cellLabel = info.theme.categoryCellTheme.getValue("default").label!!
        assertEquals(LabelAlignment.Center, cellLabel.textAlignment)
        // The last two values are what TextStyle gets for the keys the label's textStyle leaves
        // out.
        assertEquals(TextStyle("bold", 14, "#111111", false, null), cellLabel.textStyle)
        assertEquals(BorderStyle("#222222", 1, 4), cellLabel.borderStyle)
        assertEquals(Padding.DEFAULT, cellLabel.padding)
        assertEquals("#00FFFFFF", cellLabel.backgroundColor)

        val image = info.theme.wishlistTheme.getValue("default").productCell!!.image!!
        assertEquals(ImageTheme(ImageTheme.ImageScale.FILL, 300, Padding(top = 2)), image)

        // blogCategories fills categoriesList; the blog theme's own padding is never applied
        val blog = info.theme.blogTheme.getValue("default")
        assertEquals("#333333", blog.categoriesList!!.backgroundColor)
        assertEquals(BorderStyle.DEFAULT, blog.categoriesList!!.borderStyle)
        assertEquals(Padding.DEFAULT, blog.padding)
        assertEquals("#00FFFFFF", blog.backgroundColor)
        assertNull(blog.blogList)
    }

    @Test
    fun unknownOrMissingValuesFallBackOrFailAsTheSerializersSay() {
        // An unknown contentMode falls back to FIT instead of throwing. An empty object gives FIT
        // with no height and default padding.
        assertEquals(ImageTheme.ImageScale.FIT, image("""{"contentMode": "stretch"}""").scale)
        assertEquals(ImageTheme(ImageTheme.ImageScale.FIT, null, Padding.DEFAULT), image("{}"))

        val noAlignment = """{"categoryCellTheme": {"default": {"label":
            {"textStyle": {"fontStyle": "bold", "fontSize": 14, "textColor": "#111111"}}}}}"""
        // textAlignment and fontSize are required, and leaving either out throws
        // IllegalStateException. The second case gives a valid alignment, end, so only the missing
        // fontSize can cause its throw.
        assertThrows(IllegalStateException::class.java) { storeInfo(noAlignment) }

        val noFontSize = """{"categoryCellTheme": {"default": {"label":
            {"textAlignment": "end", "textStyle": {"fontStyle": "bold", "textColor": "#111111"}}}}}"""
        assertThrows(IllegalStateException::class.java) { storeInfo(noFontSize) }
    }
}

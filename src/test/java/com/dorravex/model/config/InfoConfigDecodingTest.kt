/*
 * Decodes the stub backend's info.json into InfoConfig and checks its defaults and enum mappings,
 * and that StoreInfo decoded from the same text gives the same tab bar.
 */
package com.dorravex.model.config

import app.json.JsonSettings
import com.dorravex.library.StoreInfo
import com.dorravex.model.SSOTokenProvider
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The stub backend's info document decoding into the config model. */
class InfoConfigDecodingTest {

    /**
     * Walks from the working directory up through its parents to the first one holding
     * stubs/data/info.json, so the test finds the file from the project root or from a module.
     * absoluteFile keeps parentFile from ending early on a relative path, and first throws
     * NoSuchElementException when no ancestor has the file.
     */
    private val json: String = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
        .map { File(it, "stubs/data/info.json") }
        .first { it.isFile }
        .readText()

    @Test
    fun decodesTheStubInfoDocument() {
        val config = JsonSettings.decodeFromString<InfoConfig>(json)

        // Keys the document leaves out fall back to the model's defaults
        assertEquals(2, config.currencyFractionDigits)
        assertEquals("standard", config.basketItemStyle)
        assertEquals("#FFFFFF", config.theme.productListBackgroundColor.hex)
        assertTrue(config.modules.first().attributes.variationDisplay.hideSingleVariationOption)

        // Wire names become enums, and the tab bar is the list StoreInfo reads too
        assertEquals(listOf(SSOTokenProvider.Facebook), config.ssoTokenProviders)
        assertEquals(Alignment.center, config.homepageModules[2].attributes.textAlignment)
        assertEquals(ProductConditionType.TAG, config.modules.last().productConditions.single().type)
        val storeInfo = JsonSettings.decodeFromString<StoreInfo>(json)
        assertEquals(storeInfo.vennTabBarItems, config.tabBarItems)
        assertEquals("bookmarks", config.tabBarItems!![3].id)
    }
}

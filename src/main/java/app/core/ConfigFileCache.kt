/*
 * Reads the config JSON file in the app's private files directory as UTF-8 text; isCached checks
 * that the file exists.
 */
package app.core

import android.content.Context

class ConfigFileCache(val context: Context) {

    val fileName = "infoConfig.json"

    fun readCachedConfig(): String {
        return context.openFileInput(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    fun isCached(): Boolean {
        return context.fileList().contains(fileName)
    }
}

/*
 * Each value is stored as one JSON string under its key, written with apply: in memory at once, on
 * disk later. A null string removes the key, so it then reads as missing.
 */
package prefs

import android.content.SharedPreferences
import app.json.JsonSettings
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

/**
 * Values kept in SharedPreferences as JSON strings: models through their serializers, string
 * lists as JSON arrays. A missing or unreadable entry reads as null (an empty list for lists).
 */
inline fun <reified T> SharedPreferences.getParsable(key: String): T? =
    getString(key, null)?.let { runCatching { JsonSettings.decodeFromString(serializer<T>(), it) }.getOrNull() }

/**
 * The serializer comes from the static type T, so a subtype passed as T is encoded with T's
 * serializer.
 */
inline fun <reified T> SharedPreferences.setParsable(key: String, value: T?) {
    edit().putString(key, value?.let { JsonSettings.encodeToString(serializer<T>(), it) }).apply()
}

/**
 * A missing key and text that isn't a JSON string array both give emptyList, so callers can't tell
 * them apart.
 */
fun SharedPreferences.getStringList(key: String): List<String> =
    getString(key, null)?.let { runCatching { JsonSettings.decodeFromString(stringList, it) }.getOrNull() }
        ?: emptyList()

fun SharedPreferences.putStringList(key: String, value: List<String>) {
    edit().putString(key, JsonSettings.encodeToString(stringList, value)).apply()
}

fun SharedPreferences.putString(key: String, value: String?) {
    edit().putString(key, value).apply()
}

/**
 * Same storage as putStringList; read it back with getStringList.
 */
fun SharedPreferences.putList(key: String, value: List<String>) = putStringList(key, value)

/** For Java callers: the value's own serializer, found from its class. */
@Suppress("UNCHECKED_CAST")
fun SharedPreferences.putObject(key: String, value: Any?) {
    // The serializer is looked up by runtime class, outside any runCatching, so a class without
    // one throws and nothing is written.
    val json = value?.let {
        JsonSettings.encodeToString(serializer(it.javaClass) as KSerializer<Any>, it)
    }
    edit().putString(key, json).apply()
}

/**
 * getStringList and putStringList share this serializer, so reads and writes use one format.
 */
private val stringList = ListSerializer(String.serializer())

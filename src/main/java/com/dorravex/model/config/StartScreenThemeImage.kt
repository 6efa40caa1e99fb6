package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * An image of the start screen theme; nothing reads its fields yet.
 */
@Serializable
class StartScreenThemeImage

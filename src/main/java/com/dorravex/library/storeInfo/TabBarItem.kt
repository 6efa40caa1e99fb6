package com.dorravex.library.storeInfo

import kotlinx.serialization.Serializable

/**
 * A tab of the store's tab bar as the config lists it; nothing reads its fields yet.
 */
@Serializable
class TabBarItem

/*
 * Defines a serializable theme holder that collects string-keyed maps of category cell, shop,
 * wishlist, order and blog themes, plus one optional web view theme, on top of ThemeBase.
 */
package com.dorravex.library.theme

import base.ThemeBase
import com.dorravex.library.theme.blog.BlogFeedTheme
import com.dorravex.library.theme.blog.BlogTheme
import com.dorravex.library.theme.orders.OrderTheme
import com.dorravex.library.theme.orders.OrdersTheme
import com.dorravex.library.theme.shop.ShopTheme
import com.dorravex.library.theme.webview.WebViewTheme
import com.dorravex.library.theme.wishlist.WishlistTheme
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that leaves out any
 * field: a missing map becomes empty and a missing web view theme stays null.
 */
@Serializable
data class VennTheme(
    val categoryCellTheme: Map<String, ListCellTheme> = emptyMap(),
    val shopTheme: Map<String, ShopTheme> = emptyMap(),
    val webViewTheme: WebViewTheme? = null,
    val wishlistTheme: Map<String, WishlistTheme> = emptyMap(),
    val ordersTheme: Map<String, OrdersTheme> = emptyMap(),
    val orderTheme: Map<String, OrderTheme> = emptyMap(),
    val blogTheme: Map<String, BlogTheme> = emptyMap(),
    val blogFeedTheme: Map<String, BlogFeedTheme> = emptyMap(),
): ThemeBase(5)

package basket

import app.config.StoreConfig
import com.dorravex.library.theme.basket.BasketTheme

/** The store's basket themes, by section style name (ThemeConfig.basketThemes). */
val StoreConfig.themes: Map<String, BasketTheme>
    get() = theme.basketThemes

/*
 * Builds product cell views for a given orientation and theme style, and works out the cell theme
 * they draw with. resolveTheme picks a base ProductCellTheme from the store config by style and
 * orientation, then lays an optional runtime theme over it field by field. createView sends three
 * styles to a ProductCellView2 whose composable content resolves the theme and lays out the cell.
 * Every other style goes to the view-based ButtonProductCellView2, which createView assembles,
 * positions and themes in place. createCell forwards to createView with no runtime theme.
 */
package app.productcell

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.config.StoreConfig
import app.pdp.buttons.ProductCellView2 as ButtonProductCellView2
import app.pdp.buttons.ProductImageTile
import app.product.cell.layoutByOrientation
import app.product.cell2.ProductCellLayoutByOrientation
import app.product.options.Orientation
import app.product.options.ProductCardSupportedOptions
import app.product.options.ThemeName
import app.productcell2.ProductCellByOrientation
import app.ui.util.TypefaceProvider
import com.dorravex.library.theme.ImageTheme
import com.dorravex.model.config.ProductCellQuantityPickerTheme
import com.dorravex.model.config.ProductCellTheme
import com.dorravex.model.config.ProductListThemeProductCellCurrentPrice

/**
 * Holds the store config and typeface provider shared by every cell it creates; createView passes
 * this constructor config into resolveTheme.
 */
class ProductCellFactory(
    private val config: StoreConfig,
    private val typefaces: TypefaceProvider,
) {

    /**
     * Returns null when the config has neither a style-specific theme nor a list fallback for the
     * orientation, and then the runtime theme is dropped too. With no runtime theme the base theme
     * is returned unchanged. Otherwise a new theme is built in which each nested part exists only
     * if the base has it, since each part is reached through ?. on the base value.
     */
    fun resolveTheme(
        config: StoreConfig,
        orientation: Orientation,
        style: ThemeName,
        runtimeTheme: ProductCellTheme?,
    ): ProductCellTheme? {
        val baseTheme = when (orientation) {
            Orientation.VERTICAL -> {
                // Looks up the style's key in the vertical map. When the key is absent the grid
                // theme's cell is used, and that fallback is itself null if productList or
                // gridTheme is missing.
                config.theme.verticalProductCellThemes.getOrDefault(style.key, config.theme.productList?.gridTheme?.cell)
            }

            Orientation.HORIZONTAL -> {
                // Same lookup for horizontal cells, falling back to the list theme's cell.
                config.theme.horizontalProductCellThemes.getOrDefault(style.key, config.theme.productList?.listTheme?.cell)
            }
        }
            ?: return null

        if (runtimeTheme == null) return baseTheme

        // Nested styles go through the base value's merge or override with the runtime value,
        // while plain values such as backgroundColor and separator take the runtime value when it
        // is non-null. For example, base backgroundColor set and runtime backgroundColor null
        // keeps the base color, while both set gives the runtime one.
        return ProductCellTheme(
            borderStyle = baseTheme.borderStyle?.merge(runtimeTheme.borderStyle),
            elevation = baseTheme.elevation?.override(runtimeTheme.elevation),
            image = baseTheme.image?.run {
                // Image settings are rebuilt piece by piece. The runtime height replaces the base
                // height only when it is non-null, so runtime 120 over base 200 yields 120, and a
                // missing runtime image keeps 200.
                val overrides = runtimeTheme.image
                ImageTheme(
                    scale = scale.override(overrides?.scale),
                    height = overrides?.height ?: height,
                    padding = padding.merge(overrides?.padding),
                )
            },
            title = baseTheme.title?.merge(runtimeTheme.title),
            subtitle = baseTheme.subtitle?.merge(runtimeTheme.subtitle),
            originalPrice = baseTheme.originalPrice?.merge(runtimeTheme.originalPrice),
            discountPercentage = baseTheme.discountPercentage?.merge(runtimeTheme.discountPercentage),
            currentPrice = baseTheme.currentPrice?.run {
                // Discounted and not-discounted price styles merge separately, and each stays null
                // when the base lacks it.
                val overrides = runtimeTheme.currentPrice
                ProductListThemeProductCellCurrentPrice(
                    notDiscounted = notDiscounted?.merge(overrides?.notDiscounted),
                    discounted = discounted?.merge(overrides?.discounted),
                )
            },
            backgroundColor = runtimeTheme.backgroundColor ?: baseTheme.backgroundColor,
            quantityPicker = baseTheme.quantityPicker?.run {
                // Quantity picker parts merge one by one with the runtime picker's matching parts.
                // A null runtime picker passes null to every merge and keeps the base background
                // color.
                val overrides = runtimeTheme.quantityPicker
                ProductCellQuantityPickerTheme(
                    borderStyle = borderStyle?.merge(overrides?.borderStyle),
                    backgroundColor = overrides?.backgroundColor ?: backgroundColor,
                    plus = plus?.merge(overrides?.plus),
                    minus = minus?.merge(overrides?.minus),
                    quantity = quantity?.merge(overrides?.quantity),
                )
            },
            separator = runtimeTheme.separator ?: baseTheme.separator,
        )
    }

    /**
     * Laplace, Cardano and Tao each get a ProductCellView2 that differs only in the composable
     * laying out the cell; any other style gets a ButtonProductCellView2 wired up here. The
     * optional theme is the runtime override handed to resolveTheme.
     */
    fun createView(
        context: Context,
        orientation: Orientation,
        style: ThemeName,
        options: ProductCardSupportedOptions,
        theme: ProductCellTheme? = null,
    ): ProductCellRenderer {
        return when (style) {
            ThemeName.Laplace -> {
                ProductCellView2(context).apply {
                    // The theme is resolved inside the composable, so it runs each time this
                    // content composes, which happens only after bind has supplied a product state
                    // and listener.
                    setComposable { ps, listener ->
                        val cell = resolveTheme(
                            config = config,
                            orientation = orientation,
                            style = style,
                            runtimeTheme = theme,
                        )
                        layoutByOrientation(
                            modifier = Modifier.fillMaxSize(),
                            state = ps,
                            interactionListener = listener,
                            orientation = orientation,
                            options = options,
                            theme = cell,
                        )
                    }
                }
            }

            ThemeName.Cardano -> {
                ProductCellView2(context).apply {
                    setComposable { ps, listener ->
                        val cell = resolveTheme(
                            config = config,
                            orientation = orientation,
                            style = style,
                            runtimeTheme = theme,
                        )
                        ProductCellByOrientation(
                            modifier = Modifier.fillMaxSize(),
                            state = ps,
                            interactionListener = listener,
                            orientation = orientation,
                            options = options,
                            theme = cell,
                        )
                    }
                }
            }

            ThemeName.Tao -> {
                ProductCellView2(context).apply {
                    setComposable { ps, listener ->
                        val cell = resolveTheme(
                            config = config,
                            orientation = orientation,
                            style = style,
                            runtimeTheme = theme,
                        )
                        ProductCellLayoutByOrientation(
                            modifier = Modifier.fillMaxSize(),
                            state = ps,
                            interactionListener = listener,
                            orientation = orientation,
                            options = options,
                            theme = cell,
                        )
                    }
                }
            }

            else -> {
                // The container's orientation follows the cell orientation, and the image tile and
                // then the description are added to it. The wishlist overlay joins the container
                // only for horizontal cells.
                ButtonProductCellView2(context).apply {
                    container.orientation = when (orientation) {
                        Orientation.VERTICAL -> LinearLayout.VERTICAL
                        Orientation.HORIZONTAL -> LinearLayout.HORIZONTAL
                    }

                    container.addView(imageTile)
                    container.addView(description)
                    if (orientation == Orientation.HORIZONTAL) {
                        container.addView(wishlistOverlay)
                    }
                    addView(container)

                    // In this block unqualified names resolve to the image tile first, so this@run
                    // in the Hypatia branch adds the badge to the tile itself.
                    imageTile.run {
                        productCellOrientation = orientation
                        // Vertical cells let the tile span the width; horizontal cells let it span
                        // the height beside the description.
                        layoutParams = when (orientation) {
                            Orientation.VERTICAL -> LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            Orientation.HORIZONTAL -> LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
                        }
                        details.configure(orientation, options, style)
                        details.layoutParams = FrameLayout.LayoutParams(
                            MATCH_PARENT,
                            WRAP_CONTENT
                        ).apply {
                            // Hypatia pins the details to the top and Pythagoras to the bottom.
                            // Other styles keep the gravity the fresh FrameLayout params started
                            // with.
                            gravity = when (style) {
                                ThemeName.Hypatia -> Gravity.TOP

                                ThemeName.Pythagoras -> Gravity.BOTTOM

                                else -> gravity
                            }
                        }
                        // Clears whatever sits at index 1 before details are re-added, so details
                        // are not added twice. In horizontal cells the details are not put back
                        // into this slot.
                        if (tileContainer.childCount > 1) {
                            tileContainer.removeViewAt(1)
                        }
                        if (orientation == Orientation.VERTICAL) {
                            tileContainer.addView(details, 1)
                        }

                        with(badge) {
                            when (style) {
                                // Hypatia places the badge, with top and bottom margins, straight
                                // into the image tile rather than into tileContainer.
                                ThemeName.Hypatia -> {
                                    layoutParams = LinearLayout.LayoutParams(
                                        MATCH_PARENT, WRAP_CONTENT
                                    ).apply {
                                        setMargins(
                                            0, ProductImageTile.MARGIN,
                                            0, ProductImageTile.MARGIN
                                        )
                                    }
                                    gravity = Gravity.CENTER
                                    this@run.addView(this)
                                }

                                ThemeName.Pythagoras -> {
                                    // Pythagoras clears index 2 of tileContainer first, then
                                    // inserts the badge after the details. That is index 2 in
                                    // vertical cells, where details sit at 1, and index 1 in
                                    // horizontal cells, where details were not added.
                                    if (tileContainer.childCount > 2) {
                                        tileContainer.removeViewAt(2)
                                    }
                                    layoutParams = FrameLayout.LayoutParams(
                                        MATCH_PARENT, WRAP_CONTENT
                                    ).apply {
                                        setMargins(
                                            0, ProductImageTile.MARGIN,
                                            0, ProductImageTile.MARGIN
                                        )
                                        gravity = Gravity.TOP
                                    }
                                    val index =
                                        if (orientation == Orientation.VERTICAL) 2
                                        else 1
                                    tileContainer.addView(this, index)
                                    gravity = Gravity.CENTER_VERTICAL or Gravity.START
                                }

                                else -> {
                                }
                            }

                            // Tag visibility applies to every style, including those whose badge
                            // is not repositioned above.
                            visibility = if (options.shouldDisplayTags) View.VISIBLE
                            else View.GONE
                        }
                    }

                    description.setOrientation(orientation)
                    wishlistOverlay.configure(
                        orientation, options, style
                    )

                    // Unlike the composable styles, this theme is resolved once, at creation. It
                    // is assigned together with the image scale and typefaces.
                    val cell = resolveTheme(
                        config = config,
                        orientation = orientation,
                        style = style,
                        runtimeTheme = theme,
                    )
                    imageScale = config.infoConfig.styleInfo
                    this.theme = cell
                    // this@ProductCellFactory is needed because inside apply the name typefaces
                    // refers to the view's own property.
                    typefaces = this@ProductCellFactory.typefaces
                }
            }
        }
    }

    /** The basket row's cell (basket.CellViewFactory): createView with the style as its theme. */
    fun createCell(
        context: Context,
        orientation: Orientation,
        theme: ThemeName,
        supportedOptions: ProductCardSupportedOptions,
    ): ProductCellRenderer = createView(context, orientation, theme, supportedOptions)
}

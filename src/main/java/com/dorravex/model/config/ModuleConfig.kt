package com.dorravex.model.config

import kotlinx.serialization.Serializable

/**
 * One module of a home page or of the product page. type picks the view ("VTextBox",
 * "VImageCarousel", "VProductGrid", ...; an unknown type shows a placeholder) and attributes hold
 * that view's settings. The product page keeps a module only when its visibilityRule, pageTypes
 * and productConditions all allow it; absent, they allow it. Sizes are in dp; absent ones leave
 * the view's own.
 */
@Serializable
data class ModuleConfig(
    val type: String = "",
    val title: String = "",
    val name: String? = null,
    val height: Int? = null,
    val margin: Int? = null,
    val aspectRatio: Double? = null,
    val attributes: AttributesConfig = AttributesConfig(),
    val visibilityRule: String? = null,
    val pageTypes: List<String>? = null,
    val productConditions: List<ProductConditionConfig> = emptyList(),
)

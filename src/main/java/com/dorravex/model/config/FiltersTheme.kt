/*
 * Groups the optional theme sections of the filters screen; each defaults to null, so a config
 * that omits some sections still decodes.
 */
package com.dorravex.model.config

import com.dorravex.library.theme.ListTheme
import kotlinx.serialization.Serializable

@Serializable
data class FiltersTheme(
    val activeFiltersStack: ActiveFiltersStackTheme? = null,
    val buttons: FiltersButtonsTheme? = null,
    val detailList: ListTheme? = null,
    val masterList: ListTheme? = null,
    val navigationBar: FiltersNavigationBarTheme? = null,
)

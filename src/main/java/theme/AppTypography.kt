package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the app's bottom navigation bar that screens keep their content clear of. */
data class BottomNavigationTypography(val height: Dp = 56.dp)

/** Measures the Compose screens share with the app's view-based chrome. */
data class AppTypography(val bottomNavigation: BottomNavigationTypography = BottomNavigationTypography())

/** The app's measures; the defaults match the material bottom navigation bar (56 dp). */
val LocalAppTypography: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { AppTypography() }

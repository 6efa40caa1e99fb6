package app.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import com.lazyoaf.android.R

@Composable
fun LinkRow(text: String, onClick: () -> Unit) {
    val layoutDirection = LocalLayoutDirection.current
    // In right-to-left layouts the chevron is rotated 180 degrees so it still points in the
    // reading direction.
    val rtl = layoutDirection == LayoutDirection.Rtl
    val accountTheme = LocalConfigProvider.current.account[AccountMenuActionName.HYPATIA.styleName]

    Label(
        text = text,
        theme = accountTheme?.list?.cell?.label,
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth(),
        trailingIcon = {
            Image(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = "",
                colorFilter = ColorFilter.tint(
                    accountTheme?.list?.cell?.icon?.tint?.let { Color(it.parseColorInt()) }
                        ?: Color.Black
                ),
                modifier = Modifier
                    .rotate(if (rtl) 180f else 0f)
            )
        },
    )
}

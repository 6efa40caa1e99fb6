/*
 * Builds the Compose version of the account details screen for AccountDetailsFragment2. It is an
 * AppTheme scaffold with a transparent, flat top bar whose circular 48 dp back button pops the
 * activity's fragment back stack. The body provides the fragment's configured theme as
 * LocalThemeConfig. It renders AccountDetailsContent from the fragment's view model state once
 * that state holds a value.
 */
package app.account.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.accountdetails.ui.AccountDetailsContent
import app.lazylist.LocalThemeConfig
import app.theme.AppTheme
import com.lazyoaf.android.R

/**
 * vennConfig, viewModel and localeUtil are read straight from the fragment, so they must be set
 * before this is composed.
 */
@Composable
fun DetailsScreenContent(
    fragment: AccountDetailsFragment2,
    enabled: Boolean,
) {
    AppTheme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = AccountDetailsComposables.title,
                    modifier = Modifier.padding(start = 6.dp, top = 20.dp),
                    navigationIcon = {
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .clickable {
                                    // The Box, not the Icon, takes the click, so the whole 48 dp
                                    // circle is the touch target.
                                    fragment.requireActivity().supportFragmentManager.popBackStack()
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            // The back arrow is turned around when enabled
                            Icon(
                                painter = painterResource(R.drawable.ic_back),
                                contentDescription = "",
                                modifier = Modifier.rotate(if (enabled) 180.0f else 0.0f),
                            )
                        }
                    },
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp,
                )
            },
        ) {
            // Composables under this provider read the fragment's configured theme through
            // LocalThemeConfig.
            CompositionLocalProvider(LocalThemeConfig provides fragment.vennConfig.theme) {
                // observeAsState starts from the LiveData's current value. While that is null
                // nothing is drawn, and the content appears once a value arrives.
                val state = fragment.viewModel.state.observeAsState().value
                if (state != null) {
                    AccountDetailsContent(fragment.viewModel, fragment.localeUtil, state)
                }
            }
        }
    }
}

package app.account.details

import androidx.lifecycle.ViewModelProvider
import app.core.LocaleSelector
import com.dorravex.android.ui.account.accountdetails.presentation.AccountDetailsViewModel

/**
 * The fragment's view model as its Compose content reads it: the same instance its `viewModels()`
 * delegate holds (same owner, same default factory and key).
 */
val AccountDetailsFragment2.viewModel: AccountDetailsViewModel
    get() = ViewModelProvider(this)[AccountDetailsViewModel::class.java]

/** The injected locale selector, which the fragment holds in its `analytics` field. */
val AccountDetailsFragment2.localeUtil: LocaleSelector
    get() = analytics!!

/*
 * Keeps the store config and shared preferences for the start screen, and exposes linkConfigState
 * as a read-only stream.
 */
package com.dorravex.android.ui.startscreen.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.livedata.SingleLiveEvent
import com.dorravex.library.storeInfo.LinkConfig

class StartFragmentViewModel constructor(
    val vennConfig: StoreConfig,
    val vennSharedPreferences: VennSharedPreferences,
) : ViewModel() {
    val linkConfigState = SingleLiveEvent<LinkConfig>()
    /**
     * This is the same object as linkConfigState, typed as LiveData so observers cannot post
     * values.
     */
    val linkConfigLiveData: LiveData<LinkConfig> = linkConfigState
}

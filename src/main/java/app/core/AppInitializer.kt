package app.core

import account.LoginRepository
import app.venn.VennApiClient
import disposables.DisposableGroup
import inject.LazyValue
import relay.UndoHistory
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.storage.CustomerSessionPreferences

/**
 * Intercom, Zendesk and post-config setup are held as LazyValue, so constructing this class does
 * not build them.
 */
class AppInitializer (
    val appSettings: VennApiClient,
    val vennConfig: StoreConfig,
    val vennSharedPreferences: VennSharedPreferences,
    val infoConfigService: InfoConfigService,
    var shopifySharedPreferences: CustomerSessionPreferences,
    var storeLoader: LoginRepository,
    val intercomInitialiser: LazyValue<IntercomInitialiser>,
    val zendeskInitialiser: LazyValue<ZendeskInitialiser>,
    val postConfigInitialisation: LazyValue<ResetConfig>
) {
    /**
     * Carries Unit, so it signals events without data.
     */
    val stateRelay: UndoHistory<Unit> = UndoHistory()
    val lifecycleHolder: DisposableGroup = DisposableGroup(0)
}

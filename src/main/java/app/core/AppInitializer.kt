package app.core

import account.LoginRepository
import app.venn.VennApiClient
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.config.StoreConfig
import app.config.VennSharedPreferences
import app.storage.CustomerSessionPreferences

/**
 * Intercom, Zendesk and post-config setup are held as Lazy, so constructing this class does
 * not build them.
 */
class AppInitializer (
    val appSettings: VennApiClient,
    val vennConfig: StoreConfig,
    val vennSharedPreferences: VennSharedPreferences,
    val infoConfigService: InfoConfigService,
    var shopifySharedPreferences: CustomerSessionPreferences,
    var storeLoader: LoginRepository,
    val intercomInitialiser: Lazy<IntercomInitialiser>,
    val zendeskInitialiser: Lazy<ZendeskInitialiser>,
    val postConfigInitialisation: Lazy<ResetConfig>
) {
    /**
     * Carries Unit, so it signals events without data.
     */
    val stateRelay: PublishSubject<Unit> = PublishSubject.create()
    val lifecycleHolder: CompositeDisposable = CompositeDisposable()
}

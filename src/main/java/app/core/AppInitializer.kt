/*
 * Holds start-up dependencies and two Rx helpers with no logic of its own; @JvmField exposes the
 * marked properties to Java as plain public fields instead of getters.
 */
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
    @JvmField
    val vennConfig: StoreConfig,
    @JvmField
    val vennSharedPreferences: VennSharedPreferences,
    val infoConfigService: InfoConfigService,
    @JvmField
    var shopifySharedPreferences: CustomerSessionPreferences,
    var storeLoader: LoginRepository,
    @JvmField
    val intercomInitialiser: Lazy<IntercomInitialiser>,
    val zendeskInitialiser: Lazy<ZendeskInitialiser>,
    @JvmField
    val postConfigInitialisation: Lazy<ResetConfig>
) {
    /**
     * A PublishSubject replays nothing, so only subscribers present when a Unit is emitted receive
     * it.
     */
    @JvmField
    val stateRelay: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Disposing or clearing it disposes every Disposable added to it at once.
     */
    val lifecycleHolder: CompositeDisposable = CompositeDisposable()
}

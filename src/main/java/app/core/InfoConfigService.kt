/*
 * Produces the store's InfoConfig as an Observable. With a readable cache file, loadInfoConfig
 * makes one API call and sends errors to onErrorReturn with a CallbackDispatcher built from the
 * cached copy. With a missing or unreadable file, it uses fetchInfoConfig, which retries and
 * writes each result to the file. Every route stores the config in memory, and only the no-file
 * route also schedules first-start pushes.
 */
package app.core

import app.venn.VennApiClient
import com.dorravex.model.config.InfoConfig
import app.events.ErrorLogger
import dagger.Lazy
import app.json.JsonSettings
import kotlinx.serialization.decodeFromString
import timber.log.Timber
import app.dispatch.CallbackDispatcher
import retry.retryWithDelay
import io.reactivex.Observable

class InfoConfigService(
    val appSettings: VennApiClient,
    val vennConfig: CachedVennConfig,
    val configFileCache: ConfigFileCache,
    val firstStartupServiceLazy: Lazy<FirstStartupService>
) {

    /**
     * doOnError sits above the retry, so every failed attempt is logged, and the file is written
     * only for values that get through.
     */
    fun fetchInfoConfig(): Observable<InfoConfig> {
        return appSettings.getInfo()
            .doOnError(ErrorLogger.logFetchInfoError)
            .retryWithDelay(100, 1000)
            .doOnNext(ConfigConsumer(this, 2))
    }

    fun loadInfoConfig(): Observable<InfoConfig> {
        return if (configFileCache.isCached()) {
            var infoConfig: InfoConfig? = null
            try {
                // A read or decode failure leaves infoConfig null, so the call goes to
                // fetchInfoConfig.
                try {
                    infoConfig =
                        JsonSettings.decodeFromString<InfoConfig>(configFileCache.readCachedConfig())
                } catch (e: Exception) { }
                Timber.d("Loaded info config from cache")
                if (null != infoConfig) {
                    appSettings.getInfo()
                        .doOnError(ErrorLogger.logError)
                        .onErrorReturn(CallbackDispatcher(infoConfig) as io.reactivex.functions.Function<Throwable, InfoConfig>)
                } else {
                    fetchInfoConfig()
                }
            } catch (ex: Throwable) {
                Timber.d("Exception occurred while loading info config from cache - fetching from server")
                Timber.e(ex)
                fetchInfoConfig()
            }
        } else {
            Timber.d("Info config isn't cached - fetching from server")
            fetchInfoConfig().doOnNext(ConfigConsumer(this, 1))
        }.doOnNext(ConfigConsumer(this, 0))
    }
}

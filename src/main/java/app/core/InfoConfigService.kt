package app.core

import app.venn.VennApiClient
import com.dorravex.model.config.InfoConfig
import defaults.Callbacks
import app.events.ErrorLogger
import inject.LazyValue
import app.json.JsonSettings
import kotlinx.serialization.decodeFromString
import lambdas.VennLambdas
import timber.log.Timber
import app.dispatch.CallbackDispatcher
import retry.retryWithDelay
import stream.EventStream

class InfoConfigService(
    val appSettings: VennApiClient,
    val vennConfig: CachedVennConfig,
    val configFileCache: ConfigFileCache,
    val firstStartupServiceLazy: LazyValue<FirstStartupService>
) {

    /**
     * Errors go to onFetchError before the retry, and only emitted configs reach the kind 2 cache
     * writer.
     */
    fun fetchInfoConfig(): EventStream<InfoConfig> {
        return appSettings.requestInfoConfig()
            .doOnEach(Callbacks.emptyConsumer, VennLambdas.onFetchError, Callbacks.emptyAction, Callbacks.emptyAction)
            .retryWithDelay(100, 1000)
            .doOnEach(ConfigConsumer(this, 2), Callbacks.emptyConsumer, Callbacks.emptyAction, Callbacks.emptyAction)
    }

    /**
     * A readable cache makes the network result fall back to the cached config, and that path does
     * not rewrite the file. First-start pushes are scheduled only when no cache file existed.
     * Every path ends by storing the config in memory.
     */
    fun loadInfoConfig(): EventStream<InfoConfig> {
        return if (configFileCache.isCached()) {
            var infoConfig: InfoConfig? = null
            try {
                try {
                    infoConfig =
                        JsonSettings.decodeFromString<InfoConfig>(configFileCache.readCachedConfig())
                } catch (e: Exception) { }
                Timber.d("Loaded info config from cache")
                if (null != infoConfig) {
                    appSettings.requestInfoConfig()
                        .doOnEach(Callbacks.emptyConsumer, ErrorLogger.instance, Callbacks.emptyAction, Callbacks.emptyAction)
                        .withFallback(CallbackDispatcher(infoConfig))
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
            fetchInfoConfig().doOnEach(ConfigConsumer(this, 1), Callbacks.emptyConsumer, Callbacks.emptyAction, Callbacks.emptyAction)
        }.doOnEach(ConfigConsumer(this, 0), Callbacks.emptyConsumer, Callbacks.emptyAction, Callbacks.emptyAction)
    }
}

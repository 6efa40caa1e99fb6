/*
 * Starts the app by subscribing to the startup state relay, then loading the store config and the
 * shipping destinations, each load ending in its own StartupCallback. Once the relay signals,
 * control passes to the version check. handleDeepLink turns the launching notification's link into
 * a screen and falls back to openMain. openMain is the common exit: it reads loginFirst on every
 * call and picks the login, the main screen with a link, or a plain restart of the main screen.
 */
package com.dorravex.android.ui

import android.os.Bundle
import app.core.AppInitializer
import app.core.StartupCallback
import app.config.StoreConfig
import app.homepage.AppNavigator
import app.homepage.DeepLinkFailureHandler
import app.homepage.DeepLinkSuccessHandler
import app.homepage.SplashActivityBase
import app.startscreen.applySchedulers
import app.ui.util.NavigationTarget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

/**
 * The launcher. Loads the store's config (the cached copy first, else the backend's `info`) and
 * runs the startup tasks; once the config is in memory it locks out a build below the config's
 * minimum version, follows the deep link of the notification that opened it, or else opens the
 * main screen. A config with `loginRequired` puts the app's own login before the main screen while
 * nobody is signed in.
 */
class SplashActivity : SplashActivityBase() {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var appInitializer: AppInitializer

    /**
     * Lazy so that the lateinit config is read on first use, after injection, rather than while
     * the activity is being constructed.
     */
    val router: AppNavigator by lazy { AppNavigator(this, vennConfig) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, so a recreated activity subscribes to the relay and starts both
        // loads again.
        runStartupTasks()
    }

    /**
     * The config load ends in StartupCallback, which sets up what needs the config and then
     * signals the state relay; that signal goes on to the version check (DeepLinkSuccessHandler
     * kind 2). The relay keeps no signal, so it is subscribed here, before the load starts, and
     * only its signal moves to the main thread.
     */
    fun runStartupTasks() {
        // Inside with, this is the AppInitializer, and that is what StartupCallback receives; the
        // relay's handler needs the activity, hence this@SplashActivity.
        with(appInitializer) {
            stateRelay
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeepLinkSuccessHandler(this@SplashActivity, 2)) { Timber.e(it) }
                .addTo(createDestroyDisposables)

            // take(1) lets only the first config emitted reach StartupCallback; a failure is only
            // logged.
            infoConfigService.loadInfoConfig()
                .take(1)
                .applySchedulers()
                .subscribe(StartupCallback(this, 1)) { Timber.e(it, "Failed to load the info config") }
                .addTo(lifecycleHolder)

            // Loaded alongside the config with a different callback kind and no take(1); a failure
            // is only logged.
            appSettings.service.getAvailableShippingDestinations()
                .applySchedulers()
                .subscribe(StartupCallback(this, 0)) { Timber.e(it, "Failed to load shipping destinations") }
                .addTo(lifecycleHolder)
        }
    }

    /**
     * A notification's `deeplink` extra names a store page ("…/blogs/<blog>/<article>",
     * "…/products/<handle>", "…/collections/<handle>"), which opens once it is loaded, or the
     * basket ("deeplink://basket", the abandoned-basket reminder's), which opens at once; a page
     * that fails to load, another link, or none opens the main screen. When the login comes first,
     * only a blog post's link goes on through it (the one link the login carries).
     */
    fun handleDeepLink() {
        val segments = intent.getStringExtra(DEEP_LINK_EXTRA)
            ?.substringAfter("://")
            ?.split("/")
            ?.filter { it.isNotEmpty() }
            .orEmpty()
        val at = segments.indexOfFirst { it == "blogs" || it == "products" || it == "collections" }
        val handle = segments.getOrNull(at + 1)?.takeIf { at >= 0 }
        val services = appInitializer.appSettings.service
        when {
            // With the login first, every link but a blog one ends here; with at at -1,
            // getOrNull(-1) is null, so a basket link or no link matches too.
            loginFirst && segments.getOrNull(at) != "blogs" -> openMain()
            // Only a link without a page handle whose last segment is "basket" opens the basket;
            // the splash then finishes, since no load follows.
            handle == null && segments.lastOrNull() == "basket" -> {
                router.openBasket()
                finish()
            }
            handle == null -> openMain()
            segments[at] == "blogs" && segments.size > at + 2 ->
                services.getBlogPost(handle, segments[at + 2])
                    .applySchedulers()
                    .subscribe(DeepLinkSuccessHandler(this, 3), DeepLinkFailureHandler(handle, this, 0))
                    .addTo(createDestroyDisposables)
            segments[at] == "products" ->
                services.getProduct("", handle, false)
                    .applySchedulers()
                    .subscribe(DeepLinkSuccessHandler(this, 4), DeepLinkFailureHandler(handle, this, 1))
                    .addTo(createDestroyDisposables)
            segments[at] == "collections" ->
                services.getCategory(handle)
                    .applySchedulers()
                    .subscribe(DeepLinkSuccessHandler(this, 5), DeepLinkFailureHandler(handle, this, 2))
                    .addTo(createDestroyDisposables)
            else -> openMain()
        }
    }

    /** With `loginRequired` and nobody signed in, the app's own login comes first. */
    private val loginFirst: Boolean
        get() = vennConfig.infoConfig.loginRequired && !appInitializer.shopifySharedPreferences.isLoggedIn

    /**
     * Opens the main screen, with the deep link when one is given, or the app's own login first
     * ([loginFirst]), which hands the deep link on to the main screen after sign-in.
     */
    fun openMain(type: NavigationTarget? = null, link: String? = null) = when {
        // Checked first, so while the login comes first, a given type and link travel through it
        // rather than straight to the main screen.
        loginFirst -> router.openLogin(true, type, link)
        // A deep link opens only when both type and link are given; otherwise the main activity
        // restarts.
        type != null && link != null -> router.startMainWithDeepLink(type, link)
        else -> router.restartMainActivity()
    }

    companion object {
        /** The extra PushNotifier puts the notification's deep link in. */
        const val DEEP_LINK_EXTRA = "deeplink"
    }
}

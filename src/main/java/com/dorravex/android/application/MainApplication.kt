/*
 * Sets up process-wide services when the app starts: an image loader that can decode animated
 * images, a global Rx error handler, a notification channel, a Firebase topic subscription and a
 * first push token. onCreate reads the injected preferences and app-name provider after
 * super.onCreate(), so they must be filled by then. WorkManager also reads the injected worker
 * factory through getWorkManagerConfiguration.
 */
package com.dorravex.android.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.Configuration
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.lazyoaf.android.R
import app.config.VennSharedPreferences
import app.core.AppNameProvider
import app.core.BaseApplication
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.plugins.RxJavaPlugins
import app.shopify.ShopifyHandler
import androidx.hilt.work.HiltWorkerFactory

open class MainApplication : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var vennSharedPreferences: VennSharedPreferences

    @Inject
    lateinit var appConstants: AppNameProvider

    @Inject
    lateinit var workerFactory: HiltWorkerFactory
    companion object {}

    /**
     * WorkManager calls this to build its configuration, so it creates workers through the Hilt
     * factory instead of its default reflective one.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()

        val imageLoader = ImageLoader.Builder(this)
            .componentRegistry {
                // ImageDecoderDecoder relies on the platform ImageDecoder from API 28 (P); older
                // devices fall back to GifDecoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder())
                } else {
                    add(GifDecoder())
                }
            }
            .build()
        // Makes this loader the process-wide default for Coil image requests.
        Coil.setImageLoader(imageLoader)

        // Errors no subscriber can take any more are logged instead of crashing the app.
        RxJavaPlugins.setErrorHandler(ShopifyHandler.SLOT_THREE)

        // Notification channels exist only from API 26 (O). The channel id is the app name, the
        // same id MessagingService passes when it shows pushes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("Setting up notification channel")
            val channelName = getString(R.string.app_name)
            val channelId = appConstants.getAppName()
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Runs on every start, so each install is subscribed to the shared "all" topic.
        FirebaseMessaging.getInstance().subscribeToTopic("all")

        // request a token if none is stored yet
        if (vennSharedPreferences.fcmToken.isNullOrEmpty()) {
            // The token arrives asynchronously. It is stored only if the task succeeds and yields
            // a non-null token; otherwise nothing is stored and the next start asks again.
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.token?.let { vennSharedPreferences.putFcmToken(it) }
                }
            }
        }
    }
}

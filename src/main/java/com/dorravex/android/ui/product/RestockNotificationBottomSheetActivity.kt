/*
 * Shows the product's restock sheet with two buttons. Each button gets a
 * RestockNotificationClickListener holding the activity, and the listeners are told apart by kind:
 * 0 for close and 1 for remove all.
 */
package com.dorravex.android.ui.product

import android.os.Bundle
import android.view.View
import app.bookmarks.RestockNotificationService
import app.config.CoroutineScopeProvider
import app.injection.RestockNotificationClickListener
import app.injection.RestockNotificationHiltActivity
import com.lazyoaf.android.R
import javax.inject.Inject

/**
 * The restock-notification sheet of a product (AppNavigator.showMessage): it closes, or removes
 * every restock notification the device holds for the product.
 */
class RestockNotificationBottomSheetActivity : RestockNotificationHiltActivity() {

    @Inject
    lateinit var restockNotificationsService: RestockNotificationService

    @Inject
    lateinit var dispatcherProvider: CoroutineScopeProvider

    val productId: String by lazy {
        // Read lazily, so a missing extra throws only when something first reads productId, not
        // when the sheet is created.
        intent?.extras?.getString(PRODUCT_ID_EXTRA) ?: throw IllegalArgumentException(PRODUCT_ID_EXTRA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restock_notification_bottom_sheet)

        findViewById<View>(R.id.closeButton).setOnClickListener(RestockNotificationClickListener(this, 0))
        findViewById<View>(R.id.removeAllNotificationsButton).setOnClickListener(RestockNotificationClickListener(this, 1))
    }

    companion object {
        const val PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA"
    }
}

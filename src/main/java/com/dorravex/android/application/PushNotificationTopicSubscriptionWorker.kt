/*
 * Background job that keeps the device's Firebase topic subscriptions in step with the products
 * the user has ordered. It reads the email and feature config, fetches products for the purchases
 * tag, and swaps the old topics for the new ones. It uses preferences to remember which topics it
 * subscribed to, so later runs know which ones to drop.
 */
package com.dorravex.android.application

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import app.config.StoreConfig
import app.config.VennSharedPreferences
import repositories.ProductsRepository

class PushNotificationTopicSubscriptionWorker(
    context: Context,
    params: WorkerParameters,
    private val ordersProductsRepository: ProductsRepository,
    private val vennSharedPreferences: VennSharedPreferences,
    private val vennConfig: StoreConfig
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val email = vennSharedPreferences.email
        val productsFromOrdersTopic = vennConfig.infoConfig.productsFromOrders?.purchasesTag
        val firebaseMessaging = FirebaseMessaging.getInstance()
        // If the feature is disabled, the email is blank, or the tag is null or blank, every
        // stored topic is unsubscribed and the work still succeeds.
        return if (
            !vennConfig.infoConfig.productsFromOrdersEnabled ||
            email.isBlank() ||
            productsFromOrdersTopic == null ||
            productsFromOrdersTopic.isBlank()
        ) {
            vennSharedPreferences.getSubscribedProductsFromOrdersNotificationTopics().forEach {
                firebaseMessaging.unsubscribeFromTopic(it)
            }
            Result.success()
        } else {
            try {
                val productsFromOrders = ordersProductsRepository.getProductsFromOrders(
                    vennSharedPreferences.email,
                    productsFromOrdersTopic
                )
                // Old topics are dropped only after the fetch returns, so a failed fetch leaves
                // the previous subscriptions in place.
                vennSharedPreferences.getSubscribedProductsFromOrdersNotificationTopics().forEach {
                    firebaseMessaging.unsubscribeFromTopic(it)
                }
                // Each product's handle becomes a topic name; for example, two products give two
                // topics. The list is saved before subscribing.
                val subscribedTopics = productsFromOrders.map { it.handle() }
                vennSharedPreferences.putSubscribedProductsFromOrdersNotificationTopics(subscribedTopics)
                subscribedTopics.forEach {
                    firebaseMessaging.subscribeToTopic(it)
                }
                Result.success()
            } catch (e: Exception) {
                // Any exception from the fetch or the later calls ends the work as failed;
                // WorkManager does not retry a failure result.
                Result.failure()
            }
        }
    }
}

/*
 * Runs when a restock-notification request completes and updates the locally stored list of
 * notification records to match. Subscribing logs an analytics event and appends a record for the
 * product and variation. Unsubscribing logs a removal event and removes the record, but only when
 * that record is already stored. On each change the stored list is read, altered and written back
 * as a new list.
 */
package app.bookmarks;

import com.dorravex.model.RestockNotificationRecord;

import androidx.core.os.BundleKt;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import app.storage.SharedPreferencesAppDataStore;

final public class RestockNotificationAction implements Consumer< Unit >
{

	public final String productId;

	public final String variationId;

	public final boolean subscribe;

	public final RestockNotificationService handler;

	public RestockNotificationAction( String productId , String variationId , boolean subscribe , RestockNotificationService handler )
	{
		this.productId = productId;
		this.variationId = variationId;
		this.subscribe = subscribe;
		this.handler = handler;
	}

	@Override
	public final void accept( Unit unit )
	{
		RestockNotificationService service = handler;

		String productId = this.productId;
		String variationId = this.variationId;
		boolean subscribeValue = this.subscribe;

		Timber.d( "Updating restock notification record for " + productId + ", " + variationId );

		// Built up front because both branches use it; whether it counts as stored depends on the
		// record type's equality.
		RestockNotificationRecord record = new RestockNotificationRecord( productId, variationId );

		if( subscribeValue )
		{
			Timber.d( "Created restock notification for " + productId + ", " + variationId );
			service.getAnalytics().logEvent( "added_restock_notification", BundleKt.bundleOf(
							new Pair<>( "product_id", productId ),
							new Pair<>( "variation_id", variationId )
			) );
			SharedPreferencesAppDataStore dataStore = (SharedPreferencesAppDataStore) service.getSharedPreferences();
			dataStore.setRestockNotifications(
							CollectionsKt.plus( dataStore.getRestockNotifications(), record  ) );

		}
		else if( ( (SharedPreferencesAppDataStore) service.getSharedPreferences() ).getRestockNotifications().contains( record ) )
		{
			Timber.d( "Removed restock notification for " + productId + ", " + variationId );
			service.getAnalytics().logEvent( "removed_restock_notification", BundleKt.bundleOf(
							new Pair<>( "product_id", productId ),
							new Pair<>( "variation_id", variationId )
			) );
			SharedPreferencesAppDataStore dataStore = (SharedPreferencesAppDataStore) service.getSharedPreferences();
			dataStore.setRestockNotifications(
					CollectionsKt.minus( dataStore.getRestockNotifications(), record  ) );
		}
	}
}

package app.bookmarks;

import com.dorravex.model.RestockNotificationRecord;

import collections.ListUtils;

import lang.Pair;
import lang.Unit;

import timber.log.Timber;
import params.EventParams;

import rx.Consumer;

import app.storage.SharedPreferencesAppDataStore;

/**
 * Adds or removes one product and variation pair from the stored restock list and logs an
 * analytics event.
 */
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
	public final void onEvent( Unit unit )
	{
		RestockNotificationService service = handler;

		String productId = this.productId;
		String variationId = this.variationId;
		boolean subscribeValue = this.subscribe;

		Timber.d( "Updating restock notification record for " + productId + ", " + variationId );

		RestockNotificationRecord record = new RestockNotificationRecord( productId, variationId );

		if( subscribeValue )
		{
			Timber.d( "Created restock notification for " + productId + ", " + variationId );
			service.analytics.track( "added_restock_notification", EventParams.of(
							new Pair<>( "product_id", productId ),
							new Pair<>( "variation_id", variationId )
			) );
			SharedPreferencesAppDataStore dataStore = (SharedPreferencesAppDataStore) service.sharedPreferences;
			dataStore.setRestockNotifications(
							ListUtils.plus( dataStore.getRestockNotifications(), record  ) );

		}
		else if( ( (SharedPreferencesAppDataStore) service.sharedPreferences ).getRestockNotifications().contains( record ) )
		{
			Timber.d( "Removed restock notification for " + productId + ", " + variationId );
			service.analytics.track( "removed_restock_notification", EventParams.of(
							new Pair<>( "product_id", productId ),
							new Pair<>( "variation_id", variationId )
			) );
			SharedPreferencesAppDataStore dataStore = (SharedPreferencesAppDataStore) service.sharedPreferences;
			dataStore.setRestockNotifications(
					ListUtils.minus( dataStore.getRestockNotifications(), record  ) );
		}
	}
}

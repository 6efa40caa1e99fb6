/*
 * Packs many small callbacks into one class. Each instance carries a kind number. apply, accept
 * and writeUserErrorFields switch on that number to pick a body, while extract,
 * appendAddressesQuery and writeAddressFields ignore it. The constants give one ready instance for
 * each kind from 1 to 29, so callers can reuse them as functions, consumers or query writers.
 * apply turns cursors, bid counts, product lists and menus into values, accept mostly logs errors
 * through Timber, and the query methods write a customer addresses selection into the
 * QueryBuilder's StringBuilder.
 */
package app.shopify;

import android.content.Context;
import android.database.Cursor;

import com.dorravex.android.application.MainApplication;
import com.dorravex.android.network.AuctionBidCount;
import com.dorravex.android.ui.basket.CheckoutActivity;
import com.dorravex.android.ui.basket.CheckoutActivityV2;
import com.dorravex.android.ui.basket.GooglePayCheckoutActivity;
import com.dorravex.android.ui.bookmarks.BookmarkWithVariationView;
import com.dorravex.android.ui.common.widget.BasketRowView;
import com.dorravex.android.ui.common.widget.ProductCellView;
import com.dorravex.library.product.Product;
import com.dorravex.model.Customer;
import com.dorravex.model.PagedProducts;
import com.dorravex.model.config.CategoryMenu;
import com.dorravex.model.config.InfoConfig;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import app.account.details.AccountDetailsFragment;

import app.blog.ui.BlogCategoryFragment;

import app.brands2.BrandsTabsFragment;

import app.homepage.HomeFragment;

import app.imagemodule.ImageGridView;

import account2.AccountFragment2;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.graphql.QueryWriter;

import com.google.android.datatransport.Encoding;

import timber.log.Timber;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.events.SQLiteStorageManager;

import io.reactivex.exceptions.UndeliverableException;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

public final class ShopifyHandler implements SQLiteStorageManager.StoreOperation, LibraryVersionComponent.VersionExtractor, Consumer, Function, QueryWriter.QueryAppender {
	/**
	 * One shared instance per kind. If an instance's kind does not match the input its case
	 * expects, the cast in that case throws ClassCastException.
	 */
	public static final ShopifyHandler CURSOR_ID = new ShopifyHandler(1);
	public static final ShopifyHandler CURSOR_HAS_NEXT = new ShopifyHandler(2);

	public static final ShopifyHandler SLOT_THREE = new ShopifyHandler(3);
	public static final ShopifyHandler SLOT_FOUR = new ShopifyHandler(4);
	public static final ShopifyHandler SLOT_FIVE = new ShopifyHandler(5);
	public static final ShopifyHandler SLOT_SIX = new ShopifyHandler(6);
	public static final ShopifyHandler SLOT_SEVEN = new ShopifyHandler(7);
	public static final ShopifyHandler SLOT_EIGHT = new ShopifyHandler(8);
	public static final ShopifyHandler SLOT_NINE = new ShopifyHandler(9);
	public static final ShopifyHandler SLOT_TEN = new ShopifyHandler(10);
	public static final ShopifyHandler SLOT_ELEVEN = new ShopifyHandler(11);
	public static final ShopifyHandler USER_ERRORS_WRITER = new ShopifyHandler(12);

	public static final ShopifyHandler SLOT_THIRTEEN = new ShopifyHandler(13);
	public static final ShopifyHandler SLOT_FOURTEEN = new ShopifyHandler(14);
	public static final ShopifyHandler SLOT_FIFTEEN = new ShopifyHandler(15);
	public static final ShopifyHandler SLOT_SIXTEEN = new ShopifyHandler(16);
	public static final ShopifyHandler SLOT_SEVENTEEN = new ShopifyHandler(17);
	public static final ShopifyHandler SLOT_EIGHTEEN = new ShopifyHandler(18);
	public static final ShopifyHandler SLOT_NINETEEN = new ShopifyHandler(19);
	public static final ShopifyHandler SLOT_TWENTY = new ShopifyHandler(20);
	public static final ShopifyHandler SLOT_TWENTY_ONE = new ShopifyHandler(21);
	public static final ShopifyHandler SLOT_TWENTY_TWO = new ShopifyHandler(22);
	public static final ShopifyHandler SLOT_TWENTY_THREE = new ShopifyHandler(23);
	public static final ShopifyHandler SLOT_TWENTY_FOUR = new ShopifyHandler(24);
	public static final ShopifyHandler SLOT_TWENTY_FIVE = new ShopifyHandler(25);
	public static final ShopifyHandler SLOT_TWENTY_SIX = new ShopifyHandler(26);
	public static final ShopifyHandler SLOT_TWENTY_SEVEN = new ShopifyHandler(27);
	public static final ShopifyHandler SLOT_TWENTY_EIGHT = new ShopifyHandler(28);
	public static final ShopifyHandler SLOT_TWENTY_NINE = new ShopifyHandler(29);

	// Selects which callback body this instance runs.
	public final int kind;
	/**
	 * Any int is accepted. A kind with no case of its own falls to the default branch of each
	 * switch, so kind 3 logs a Throwable in accept but expects a CategoryMenu in apply.
	 */
	public ShopifyHandler(int kind) {
		this.kind = kind;
	}

	@Override public Object apply(Object input) {
		switch (kind) {
			case 1: {
				Cursor cursor = (Cursor)input;
				Encoding row = SQLiteStorageManager.DEFAULT_ENCODING;
				// Reads only the first column of the next row as a long and returns 0L when no row
				// is left, so an empty result and a stored zero look the same to the caller.
				return cursor.moveToNext()
       				? cursor.getLong(0)
       				: 0L;
			}
			case 2: {
				Cursor cursor = (Cursor)input;
				// Returns Boolean true when the cursor moved to another row, so callers can test
				// for a row without reading any column.
				return cursor.moveToNext();
			}
			case 6: {
				AuctionBidCount count = (AuctionBidCount)input;
				// Unwraps the bid count object into its count value for the next stage of the
				// stream.
				return count.getCount();
			}
			case 25: {
				List list = (List)input;
				// For an empty list first is null, so the page is built with a null cursor;
				// otherwise the last product's shopifyCursor is used.
				Product first = !list.isEmpty() ? (Product)CollectionsKt.lastOrNull(list) : null;
				return new PagedProducts(list, first != null ? first.shopifyCursor : null);
			}
			case 27: {
				Customer customer = (Customer)input;
				// The customer is not read; returning Unit.INSTANCE only signals that a value
				// arrived.
				return Unit.INSTANCE;
			}
			default: {
				// Every kind without its own case here, including 3, 4 and 5, casts its input to
				// CategoryMenu and returns that menu's parents.
				CategoryMenu menu = (CategoryMenu)input;
				return menu.getParents();
			}
		}
	}

	@Override public String extract(Object input) {
		Context context = (Context)input;
		// Looks up the installer of this app's own package, whatever the instance's kind. As a
		// worked case, an installer name "a b/c" would come back as "a_b_c".
		String packageManager = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		// The installer package name is null when the platform does not record an installer, such
		// as for sideloaded builds; that case yields an empty string.
		// Spaces and slashes become underscores, as Firebase writes its user-agent values.
		return packageManager != null ? packageManager.replace(' ', '_').replace('/', '_') : "";
	}

	@Override public void accept(Object input) {
		switch (kind) {
			case 4: {
				// Kind 4 sorts errors that RxJava could not deliver to a subscriber. The cause is
				// unwrapped only once, so a nested UndeliverableException is judged as it stands.
				Throwable error = (Throwable)input;
				MainApplication.Companion companion = MainApplication.Companion;
				// Undelivered errors are judged by their cause.
				if (error instanceof UndeliverableException) {
					// requireNonNull makes an UndeliverableException without a cause throw here
					// instead of passing null into the checks below.
					error = error.getCause();
					Objects.requireNonNull(error);
				}
				// I/O and interruption errors are dropped; programming errors go to the thread's handler.
				if (!(error instanceof IOException) && !(error instanceof SocketException) && !(error instanceof InterruptedException)) {
					// NullPointerException, IllegalArgumentException and IllegalStateException all
					// go to the current thread's uncaught handler. Thread falls back to its thread
					// group when no handler is set, so the lookup returns a handler.
					if (!(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException)) {
						if (error instanceof IllegalStateException) {
							Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
						} else {
							// Any other type, such as a RuntimeException subclass not listed
							// above, is only logged at error level.
							Timber.e(error, "Undelivered RxJava exception");
						}
					} else {
						Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
					}
				}
				return;
			}
			case 5: {
				Throwable error = (Throwable)input;
				// Token refresh failures are logged and swallowed, so the stream that raised them
				// sees no further error from this consumer.
				Timber.e(error, "Unable to refresh shopify access token");
				return;
			}
			case 13: {
				InfoConfig config = (InfoConfig)input;
				HomeFragment.Companion companion2 = HomeFragment.Companion;
				// Logs at debug level only; the config value itself is not read.
				Timber.d("Received an info config value on homepage");
				return;
			}
			case 14: {
				Customer customer = (Customer)input;
				AccountFragment2.Companion companion3 = AccountFragment2.Companion;
				// Nothing is done with the customer, so this consumer only completes the
				// subscription.
				return;
			}
			case 15: {
				Throwable error = (Throwable)input;
				AccountDetailsFragment.Companion companion4 = AccountDetailsFragment.Companion;
				Timber.e(error);
				return;
			}
			case 16: {
				Timber.e((Throwable)input);
				return;
			}
			case 17: {
				Throwable error = (Throwable)input;
				int flags = CheckoutActivity.$stable;
				Timber.e(error);
				return;
			}
			case 18: {
				Throwable error = (Throwable)input;
				int flags = CheckoutActivityV2.$stable;
				Timber.e(error);
				return;
			}
			case 19: {
				Throwable error = (Throwable)input;
				GooglePayCheckoutActivity.Companion companion5 = GooglePayCheckoutActivity.Companion;
				Timber.e(error);
				return;
			}
			case 20: {
				Throwable error = (Throwable)input;
				BlogCategoryFragment.Companion companion6 = BlogCategoryFragment.Companion;
				Timber.e(error, "Could not get blog category");
				return;
			}
			case 21: {
				Throwable error = (Throwable)input;
				int defaultValue = BookmarkWithVariationView.$stable;
				Timber.e(error);
				return;
			}
			case 22: {
				Throwable error = (Throwable)input;
				int defaultTabIndex = BrandsTabsFragment.$stable;
				Timber.e(error);
				return;
			}
			case 23: {
				Throwable error = (Throwable)input;
				BasketRowView.Companion companion7 = BasketRowView.Companion;
				Timber.e(error);
				return;
			}
			case 24: {
				Throwable error = (Throwable)input;
				int defaultInt = ProductCellView.$stable;
				Timber.e(error);
				return;
			}
			case 26: {
				Throwable error = (Throwable)input;
				// Logs the failure with a fixed message and lets the caller's stream carry on
				// without rethrowing.
				Timber.e(error, "Failed to load initial results");
				return;
			}
			// Kinds without their own case, including 3, expect a Throwable and log it.
			default: {
				Throwable error = (Throwable)input;
				Timber.e(error);
				return;
			}
		}
	}

	@Override public void appendAddressesQuery(QueryWriter.QueryBuilder param) {
		// Writes the addresses connection with a first argument of 250. The argument set would
		// throw if first were named twice within this call.
		param.field("addresses");
		StringBuilder query = param.query;
		// The set is local to this call, so the duplicate check only spans arguments added here,
		// not anything already in the query.
		HashSet argsAppended = new HashSet<>();
		Integer first = Integer.valueOf(250);
		boolean noArguments = true;
		// first is always 250 at this point, so the parenthesis is opened here and closed below on
		// every call.
		if (first != null) {
			if (!argsAppended.add("first")) {
				throw new RuntimeException("Already specified argument first");
			}

			query.append('(');
			query.append("first");
			query.append(':');
			param.query.append(first);
			noArguments = false;
		}

		// The closing parenthesis is written only when an argument opened one, so a call with no
		// arguments leaves no empty pair behind.
		if (!noArguments) {
			query.append(')');
		}

		// After the addresses field, the text continues as (first:250){edges{node{ and then the
		// seven address fields. The three braces opened from here are closed in reverse order
		// below.
		param.query.append('{');
		StringBuilder edges = param.query;
		edges.append("edges");
		edges.append('{');
		ShopifyHandler addressNode = ShopifyHandler.SLOT_NINE;
		edges.append("node");
		edges.append('{');
		// The writer wraps the same StringBuilder, so the address fields land inside node before
		// the closing braces are added.
		addressNode.writeAddressFields(new QueryWriter.AddressWriter(edges));
		edges.append('}');
		edges.append('}');
		param.query.append('}');
	}

	/**
	 * Writes the seven address fields in a fixed order. kind is not read, so every instance gives
	 * the same output.
	 */
	public void writeAddressFields(QueryWriter.AddressWriter param) {
		param.field("address1");
		param.field("address2");
		param.field("city");
		param.field("province");
		param.field("country");
		param.field("countryCodeV2");
		param.field("zip");
	}

	/**
	 * Kinds 8, 10 and every other kind write field then message, so the output is the same
	 * whichever instance is used.
	 */
	public void writeUserErrorFields(QueryWriter.UserErrorWriter param) {
		switch (kind) {
			case 8: {
				param.field("field");
				param.field("message");
				return;
			}
			case 10: {
				param.field("field");
				param.field("message");
				return;
			}
			default: {
				param.field("field");
				param.field("message");
				return;
			}
		}
	}
}

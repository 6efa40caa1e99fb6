/*
 * Bundles many small callbacks into one class whose int kind, fixed at construction, picks the
 * branch taken in apply and accept; the static fields are the kinds in use. Kind 0 queries
 * transport contexts that have events and passes the cursor through
 * SQLiteStorageManager.withCursor to the kind 1 instance, which turns each row into a
 * TransportContext. Other apply kinds map categories, product pages and basket items, while accept
 * logs throwables through Timber. extract and addIdField ignore kind.
 */
package app.events;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.dorravex.android.ui.basket.CheckoutActivity;
import com.dorravex.android.ui.basket.CheckoutActivityV2;
import com.dorravex.android.ui.category.CategoryActivity;
import com.dorravex.android.ui.discover.NostoProductsActivity;
import com.dorravex.library.product.Product;
import com.dorravex.model.BasketItem;
import com.dorravex.model.Category;
import com.dorravex.model.Customer;
import com.dorravex.model.PagedProducts;

import account2.AccountFragment;
import account2.AccountFragment2;
import app.brands2.BrandsFragment;
import kotlin.collections.CollectionsKt;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import app.graphql.QueryWriter;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import app.product.ProductQuery;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.List;

public final class ErrorLogger implements SQLiteStorageManager.StoreOperation, LibraryVersionComponent.VersionExtractor, Consumer, QueryWriter.FieldAdder, Function {
    /**
     * Kinds 5 to 11 have no instance; a kind with no matching case in apply or accept falls to
     * that switch's default branch.
     */
    public static final ErrorLogger loadTransportContexts = new ErrorLogger(0);
    public static final ErrorLogger readTransportRows = new ErrorLogger(1);
    /**
     * Kind 2 has no case in apply, so like basketItemIds and reportGenericError it reaches the
     * default branch and maps basket items to quantities.
     */
    public static final ErrorLogger mapBasketItemIds = new ErrorLogger(2);
    public static final ErrorLogger logFetchInfoError = new ErrorLogger(3);
    public static final ErrorLogger logError = new ErrorLogger(4);
    public static final ErrorLogger acceptString = new ErrorLogger(12);
    public static final ErrorLogger reportSectionError = new ErrorLogger(13);
    public static final ErrorLogger reportAccount2Error = new ErrorLogger(14);
    public static final ErrorLogger reportCheckoutError = new ErrorLogger(15);
    public static final ErrorLogger reportCheckoutV2Error = new ErrorLogger(16);
    public static final ErrorLogger reportCheckoutV2ErrorAlt = new ErrorLogger(17);
    public static final ErrorLogger reportBrandsError = new ErrorLogger(18);
    public static final ErrorLogger wrapCategory = new ErrorLogger(19); // category -> navigation target
    public static final ErrorLogger reportError = new ErrorLogger(20);
    public static final ErrorLogger reportUnhandledError = new ErrorLogger(21);
    public static final ErrorLogger toPagedProducts = new ErrorLogger(22); // products -> last shopifyCursor or null
    public static final ErrorLogger reportNostoError = new ErrorLogger(23);
    public static final ErrorLogger acceptCustomer = new ErrorLogger(24);
    public static final ErrorLogger acceptCustomerEvent = new ErrorLogger(25);
    public static final ErrorLogger reportCategoryRowError = new ErrorLogger(26);
    public static final ErrorLogger firstCategory = new ErrorLogger(27); // categories -> first element
    public static final ErrorLogger basketItemIds = new ErrorLogger(28); // basket items -> quantities
    public static final ErrorLogger reportGenericError = new ErrorLogger(29);

    /**
     * Set once and never changed, so each instance keeps one behavior for its lifetime.
     */
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        int k = kind;
        String str = null;
        switch (k) {
            case 0: {
                SQLiteDatabase database = (SQLiteDatabase) input;
                Encoding encoding = SQLiteStorageManager.DEFAULT_ENCODING;
                // The join keeps only contexts with at least one event, and distinct collapses a
                // context joined to many events into one row. Columns are read by index in kind 1,
                // so the select order _id, backend_name, priority, extras must stay as is; _id is
                // selected but not read there.
                return (List) SQLiteStorageManager.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), ErrorLogger.readTransportRows);
            }
            case 1: {
                Cursor cursor = (Cursor) input;
                Encoding encoding = SQLiteStorageManager.DEFAULT_ENCODING;
                ArrayList rows = new ArrayList<>();
                // Reads from the cursor's current position to the end, so a fresh cursor yields
                // one TransportContext per row and an empty result gives an empty list.
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    // Priority is stored as an int and turned back into a Priority through
                    // PriorityMapping.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String encodedExtras = cursor.getString(3);
                    // Extras are stored as Base64 text decoded with flag 0 (DEFAULT); a NULL
                    // column gives null extras instead of an empty array.
                    byte[] extras = encodedExtras == null ? null : Base64.decode(encodedExtras, 0);
                    builder.setExtras(extras);
                    rows.add(builder.build());
                }
                return rows;
            }
            case 12:
                // Only checks that the string is non-null, then returns Unit; the value is
                // otherwise ignored.
                Intrinsics.checkNotNullParameter((String) input, "it");
                return Unit.INSTANCE;
            case 19: {
                Category category = (Category) input;
                CategoryActivity.Companion companion = CategoryActivity.Companion;
                Intrinsics.checkNotNullParameter(category, "it");
                // Wraps the category as a ProductQuery.Category; a null category throws before the
                // wrap.
                return new ProductQuery.Category(category);
            }
            case 22: {
                List<Product> products = (List<Product>) input;
                Intrinsics.checkNotNullParameter(products, "it");
                // The paging cursor comes from the last product only. An empty list, or a null
                // last element, gives a PagedProducts with a null cursor.
                if (!products.isEmpty()) {
                    Product first = (Product) CollectionsKt.lastOrNull(products);
                    if (first != null) {
                        str = first.shopifyCursor;
                    }
                }
                return new PagedProducts(products, str);
            }
            case 24: {
                Customer customer = (Customer) input;
                // Kinds 24 and 25 behave the same: a null check, then Unit.
                Intrinsics.checkNotNullParameter(customer, "it");
                return Unit.INSTANCE;
            }
            case 25: {
                Customer customer = (Customer) input;
                Intrinsics.checkNotNullParameter(customer, "it");
                return Unit.INSTANCE;
            }
            case 27: {
                List<Category> list = (List<Category>) input;
                Intrinsics.checkNotNullParameter(list, "it");
                // Returns the first element with no size check, so an empty list throws
                // IndexOutOfBoundsException.
                return list.get(0);
            }
            default: {
                // Reached by kinds 2, 28, 29 and any other unmatched kind; input must be a List of
                // BasketItem or the cast fails.
                List<BasketItem> items = (List<BasketItem>) input;
                Intrinsics.checkNotNullParameter(items, "items");
                // Presizes the result to the number of items. Example: items with quantities 2, 1
                // and 5 give [2, 1, 5], in the same order.
                int size = CollectionsKt.collectionSizeOrDefault(items, 10);
                ArrayList<Integer> quantities = new ArrayList<>(size);
                for (BasketItem item : items) {
                    quantities.add(Integer.valueOf(item.getQuantity()));
                }
                // Callers get a copy of the quantities, not the list built here.
                return CollectionsKt.toList(quantities);
            }
        }
    }

    @Override
    public String extract(Object context) {
        ApplicationInfo info = ((Context) context).getApplicationInfo();
        // minSdkVersion is returned as decimal text, so 21 gives "21"; a null ApplicationInfo
        // gives an empty string rather than throwing.
        return info == null ? "" : String.valueOf(info.minSdkVersion);
    }

    /**
     * Kind 3 attaches a message. Every other kind, including ones not listed, logs the bare
     * throwable.
     */
    @Override
    public void accept(Object error) {
        // Every branch casts to Throwable, so passing anything else throws ClassCastException
        // before logging. Apart from kind 3, the branches differ only in which companion or
        // $stable value they read, which does not change what is logged.
        switch (kind) {
            case 3:
                Timber.e(((Throwable) error), "Error thrown trying to fetch info endpoint - retrying");
                break;
            case 4: {
                Throwable t = (Throwable) error;
                Timber.e(t);
                break;
            }
            case 13: {
                Throwable t = (Throwable) error;
                AccountFragment.Companion companion = AccountFragment.Companion;
                Timber.e(t);
                break;
            }
            case 14: {
                Throwable t = (Throwable) error;
                AccountFragment2.Companion companion = AccountFragment2.Companion;
                Timber.e(t);
                break;
            }
            case 15: {
                Throwable t = (Throwable) error;
                int requestCode = CheckoutActivity.$stable;
                Timber.e(t);
                break;
            }
            case 16: {
                Throwable t = (Throwable) error;
                int requestCode = CheckoutActivityV2.$stable;
                Timber.e(t);
                break;
            }
            case 17: {
                Throwable t = (Throwable) error;
                int requestCode = CheckoutActivityV2.$stable;
                Timber.e(t);
                break;
            }
            case 18: {
                Throwable t = (Throwable) error;
                BrandsFragment.Companion companion = BrandsFragment.Companion;
                Timber.e(t);
                break;
            }
            case 20:
                Timber.e(((Throwable) error));
                break;
            case 21: {
                Throwable t2 = (Throwable) error;
                Timber.e(t2);
                break;
            }
            case 23: {
                Throwable t = (Throwable) error;
                NostoProductsActivity.Companion companion = NostoProductsActivity.Companion;
                Timber.e(t);
                break;
            }
            case 26:
                Timber.e(((Throwable) error));
                break;
            default: {
                Throwable t3 = (Throwable) error;
                Timber.e(t3);
                break;
            }
        }
    }

    @Override
    public void addIdField(QueryWriter.FieldWriter writer) {
        // Adds only the id field, whatever the kind.
        writer.addField("id");
    }
}

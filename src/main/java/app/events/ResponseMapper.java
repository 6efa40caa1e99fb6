/*
 * Packs many small callbacks into one class. The kind given to the constructor picks which branch
 * of apply, accept or define runs, and each static constant fixes one kind. apply converts values:
 * it throws on lock timeout, joins blob rows, wraps categories, pages products or null-checks.
 * accept logs errors through Timber, and define writes customer fields into a query. extract
 * returns the target SDK version whatever the kind. A kind with no case in a method's switch runs
 * that method's default branch.
 */
package app.events;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import com.dorravex.android.ui.MainActivity;
import com.dorravex.android.ui.account.AuctionBidRowView;
import com.dorravex.android.ui.basket.CheckoutActivity;
import com.dorravex.android.ui.basket.CheckoutActivityV2;
import com.dorravex.android.ui.blog.BlogCategoriesView;
import com.dorravex.android.ui.blog.MostRecentBlogPostsView;
import com.dorravex.android.ui.discover.RecentlyViewedActivity;
import com.dorravex.library.product.Product;
import com.dorravex.model.Category;
import com.dorravex.model.Customer;
import com.dorravex.model.PagedProducts;

import account2.AccountFragment2;

import app.blog.ui.BlogCategoryFragment;
import app.blog.ui.BlogPostFragment;
import app.category.CategoryFragment;
import app.homepage.HomeFragment;
import app.instagram.base.InstagramFeedFragment;
import app.login.BusinessRegistrationFragment;
import app.login.LoginFragment;

import app.product.ProductQuery;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import kotlin.Unit;

import com.google.android.datatransport.Encoding;

import app.graphql.QueryWriter;
import app.graphql.QueryWriter.Query;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.ArrayList;
import java.util.List;

// Each instance handles one kind of callback, chosen by its kind
public final class ResponseMapper implements SQLiteStorageManager.StoreOperation, LibraryVersionComponent.VersionExtractor,
    QueryWriter.CustomerQueryDefinition, Consumer, Function {
  public static final ResponseMapper THROW_LOCK_TIMEOUT = new ResponseMapper(0);
  public static final ResponseMapper JOIN_BLOBS = new ResponseMapper(1);
  public static final ResponseMapper CUSTOMER_NAME_FIELDS = new ResponseMapper(2);
  public static final ResponseMapper CUSTOMER_ADDRESS_FIELDS = new ResponseMapper(3);
  public static final ResponseMapper IGNORE_ERROR = new ResponseMapper(6);
  public static final ResponseMapper IGNORE_CUSTOMER = new ResponseMapper(7);
  public static final ResponseMapper LOG_INFO_CONFIG_ERROR = new ResponseMapper(10);
  public static final ResponseMapper LOG_MAIN_ERROR = new ResponseMapper(11);
  public static final ResponseMapper LOG_AUCTION_BID_ERROR = new ResponseMapper(12);
  public static final ResponseMapper LOG_ACCOUNT_ERROR = new ResponseMapper(13);
  public static final ResponseMapper LOG_CHECKOUT_ERROR = new ResponseMapper(14);
  public static final ResponseMapper LOG_CHECKOUT_V2_ERROR = new ResponseMapper(15);
  public static final ResponseMapper LOG_CHECKOUT_V2_OTHER_ERROR = new ResponseMapper(16);
  public static final ResponseMapper LOG_BLOG_CATEGORIES_ERROR = new ResponseMapper(17);
  public static final ResponseMapper LOG_BLOG_CATEGORY_POSTS_ERROR = new ResponseMapper(18);
  public static final ResponseMapper LOG_BLOG_POST_ERROR = new ResponseMapper(19);
  public static final ResponseMapper LOG_RECENT_BLOG_POSTS_ERROR = new ResponseMapper(20);
  public static final ResponseMapper TO_CATEGORY_ITEM = new ResponseMapper(21);
  public static final ResponseMapper LOG_HOME_ERROR = new ResponseMapper(22);
  public static final ResponseMapper TO_PAGED_PRODUCTS = new ResponseMapper(23);
  public static final ResponseMapper LOG_RECENTLY_VIEWED_ERROR = new ResponseMapper(24);
  public static final ResponseMapper LOG_ERROR = new ResponseMapper(25);
  public static final ResponseMapper LOG_INSTAGRAM_ERROR = new ResponseMapper(26);
  public static final ResponseMapper LOG_LOGIN_ERROR = new ResponseMapper(27);
  public static final ResponseMapper LOG_REGISTRATION_ERROR = new ResponseMapper(28);
  public static final ResponseMapper LOG_REGISTRATION_OTHER_ERROR = new ResponseMapper(29);
  /**
   * Selects the branch in every switch; the constants use kinds 0 to 3, 6, 7 and 10 to 29.
   */
  public final int kind;

  @Override
  public Object apply(Object o) {
    switch (kind) {
      // Never returns normally: it wraps the received cause in a SynchronizationException and
      // throws it to the caller.
      case 0:
        {
          Throwable cause = (Throwable) o;
          Encoding row = SQLiteStorageManager.DEFAULT_ENCODING;
          throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
        }
      case 1:
        {
          // Joins the blobs of all cursor rows into one array
          Cursor cursor = (Cursor) o;
          Encoding row = SQLiteStorageManager.DEFAULT_ENCODING;
          // Uses two passes. The first collects every blob and sums their lengths so the result is
          // allocated once; e.g. blobs of 3 and 5 bytes give an 8-byte array, with the second
          // copied at offset 3. An empty cursor yields a zero-length array.
          ArrayList<byte[]> blobs = new ArrayList<>();
          int totalLength = 0;
          while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            blobs.add(blob);
            totalLength += blob.length;
          }
          byte[] joined = new byte[totalLength];
          int offset = 0;
          for (int index = 0; index < blobs.size(); index++) {
            byte[] blob = blobs.get(index);
            System.arraycopy(blob, 0, joined, offset, blob.length);
            offset += blob.length;
          }
          return joined;
        }
      // Only checks that the error is non-null, then reports success as Unit.
      case 6:
        Intrinsics.checkNotNullParameter((Throwable) o, "it");
        return Unit.INSTANCE;
      // Null-checks the category, then wraps it in a ProductQuery.Category.
      case 21:
        {
          Category category = (Category) o;
          CategoryFragment.Companion companion = CategoryFragment.Companion;
          Intrinsics.checkNotNullParameter(category, "it");
          return new ProductQuery.Category(category);
        }
      // Pairs the product list with the shopifyCursor of its last product, or with null when the
      // list is empty or its last element is null. For example, [p1, p2] yields
      // PagedProducts(list, p2.shopifyCursor).
      case 23:
        {
          List products = (List) o;
          Intrinsics.checkNotNullParameter(products, "it");
          boolean empty = products.isEmpty();
          String cursor = null;
          if (!empty) {
            Product product = (Product) CollectionsKt.lastOrNull(products);
            if (product != null) {
              cursor = product.shopifyCursor;
            }
          }
          return new PagedProducts(products, cursor);
        }
      // Reached by IGNORE_CUSTOMER (7) and by any kind without its own case: it null-checks the
      // argument as a Customer and returns Unit.
      default:
        Intrinsics.checkNotNullParameter((Customer) o, "it");
        return Unit.INSTANCE;
    }
  }

  /**
   * Ignores kind: returns the app's targetSdkVersion as a decimal string, e.g. 33 gives "33", or
   * an empty string when the context has no ApplicationInfo.
   */
  @Override
  public String extract(Object o) {
    ApplicationInfo applicationInfo = ((Context) o).getApplicationInfo();
    return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
  }

  @Override
  public void accept(Object o) {
    switch (kind) {
      // Logs a fixed message without attaching the received throwable; the empty array fills
      // Timber's varargs parameter.
      case 10:
        {
          Throwable error = (Throwable) o;
          Object[] args = new Object[0];
          Timber.e("Failed to update info config", args);
          return;
        }
      // Kinds 11 to 19, 22 and 24 to 27 log the received throwable itself, with 17 to 19 adding a
      // fixed message.
      case 11:
        {
          Throwable error = (Throwable) o;
          MainActivity.Companion companion = MainActivity.Companion;
          Timber.e(error);
          return;
        }
      case 12:
        {
          Throwable error = (Throwable) o;
          int stability = AuctionBidRowView.$stable;
          Timber.e(error);
          return;
        }
      case 13:
        {
          Throwable error = (Throwable) o;
          AccountFragment2.Companion companion = AccountFragment2.Companion;
          Timber.e(error);
          return;
        }
      case 14:
        {
          Throwable error = (Throwable) o;
          int stability = CheckoutActivity.$stable;
          Timber.e(error);
          return;
        }
      case 15:
        {
          Throwable error = (Throwable) o;
          int stability = CheckoutActivityV2.$stable;
          Timber.e(error);
          return;
        }
      case 16:
        {
          Throwable error = (Throwable) o;
          int stability = CheckoutActivityV2.$stable;
          Timber.e(error);
          return;
        }
      case 17:
        {
          Throwable error = (Throwable) o;
          int stability = BlogCategoriesView.$stable;
          Timber.e(error, "Could not fetch blog categories");
          return;
        }
      case 18:
        {
          Throwable error = (Throwable) o;
          BlogCategoryFragment.Companion companion = BlogCategoryFragment.Companion;
          Timber.e(error, "Could not get blog category posts");
          return;
        }
      case 19:
        {
          Throwable error = (Throwable) o;
          BlogPostFragment.Companion companion = BlogPostFragment.Companion;
          Timber.e(error, "Failed to load blog post");
          return;
        }
      // Logs a newly built RuntimeException with a fixed message in place of the received error,
      // so the logged stack trace starts here.
      case 20:
        {
          Throwable error = (Throwable) o;
          int stability = MostRecentBlogPostsView.$stable;
          RuntimeException failure = new RuntimeException("Failed to get blog posts");
          Timber.e(failure);
          return;
        }
      case 22:
        {
          Throwable error = (Throwable) o;
          HomeFragment.Companion companion = HomeFragment.Companion;
          Timber.e(error);
          return;
        }
      case 24:
        {
          Throwable error = (Throwable) o;
          int stability = RecentlyViewedActivity.$stable;
          Timber.e(error);
          return;
        }
      case 25:
        {
          Throwable error = (Throwable) o;
          Timber.e(error);
          return;
        }
      case 26:
        {
          Throwable error = (Throwable) o;
          InstagramFeedFragment.Companion companion = InstagramFeedFragment.Companion;
          Timber.e(error);
          return;
        }
      case 27:
        {
          Throwable error = (Throwable) o;
          LoginFragment.Companion companion = LoginFragment.Companion;
          Timber.e(error);
          return;
        }
      // Covers LOG_REGISTRATION_ERROR (28) and LOG_REGISTRATION_OTHER_ERROR (29), plus any kind
      // without its own case.
      default:
        {
          Throwable error = (Throwable) o;
          BusinessRegistrationFragment.Companion companion = BusinessRegistrationFragment.Companion;
          Timber.e(error);
          return;
        }
    }
  }

  /**
   * Appends customer selection fields to the shared query text. Kind 3 writes the default address
   * block, and every other kind writes the name and email fields.
   */
  @Override
  public void define(QueryWriter.CustomerQuery customer) {
    switch (kind) {
      case 3:
        {
          customer.addField("defaultAddress");
          // AddressQuery is given the same queryBuilder, so its fields land between this brace and
          // the closing one in call order. The opening brace must therefore be appended before any
          // address field.
          customer.queryBuilder.append('{');
          Query<QueryWriter.AddressQuery> address = new QueryWriter.AddressQuery(customer.queryBuilder);
          address.addField("address1");
          address.addField("address2");
          address.addField("city");
          address.addField("province");
          address.addField("zip");
          address.addField("country");
          address.addField("countryCodeV2");
          customer.queryBuilder.append('}');
          return;
        }
      // Used by CUSTOMER_NAME_FIELDS (2) and by any other kind without a case here.
      default:
        customer.addField("firstName");
        customer.addField("lastName");
        customer.addField("email");
        return;
    }
  }

  public ResponseMapper(int kind) {
    this.kind = kind;
  }
}

/*
 * Holds many small callbacks in one class. Each instance carries a kind number, a receiver and one
 * captured value. The callback method the caller invokes switches on kind and runs the matching
 * branch, which casts both values back to the types its constructor took. A kind must therefore be
 * invoked through the interface its branch lives in: apply on an instance built for accept reaches
 * apply's default branch and fails on the cast there. The branches serve RxJava chains (apply,
 * accept, subscribe), Play review tasks (onComplete), GraphQL mutation text
 * (writeAddressMutation), a synchronization guard (execute), Sentry scope steps and profile
 * diagnostics.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lazyoaf.android.R;
import com.dorravex.android.network.CustomerRegistration;
import com.dorravex.android.network.ShoppableInstagramPost;
import com.dorravex.android.ui.MainActivity;
import com.dorravex.android.ui.account.AuctionBidRowView;
import com.dorravex.android.ui.account.AuctionBidWithProduct;
import com.dorravex.android.ui.basket.CheckoutActivity;
import com.dorravex.android.ui.basket.CheckoutActivityV2;
import com.dorravex.android.ui.common.widget.ProductCellView;
import com.dorravex.android.ui.module.widget.VCategoryRow;
import com.dorravex.library.blog.BlogPost;
import com.dorravex.library.product.Product;
import com.dorravex.model.Address;
import com.dorravex.model.AuctionBid;
import com.dorravex.model.Bookmark;
import com.dorravex.model.BusinessRegistration;
import com.dorravex.model.CheckoutRequestAddress;
import com.dorravex.model.CheckoutRequestBasketItem;
import com.dorravex.model.CheckoutSummaryRequest;
import com.dorravex.model.Customer;
import com.dorravex.model.RestockNotificationRecord;
import com.dorravex.model.config.AttributesConfig;
import com.dorravex.ui.basket.BookmarkView;
import com.dorravex.ui.views.VennButton;

import account.AddressRepository;
import account.ForgotPasswordHandler;
import account.MultipassLoginHandler;
import account.PasswordResetRepository;
import account.ShopifyClientHolder;

import app.basket.BasketFragment;
import app.blog.ui.BlogService;
import app.bookmarks.RestockNotificationService;
import app.callbacks2.MultiCallback;
import com.google.android.datatransport.runtime.TransportContext;
import basket.BasketItem2;
import app.checkout.BasketCheckoutContext;
import app.checkout.CheckoutActivityCallback;
import app.checkout.CheckoutActivityV2Callback;
import app.checkout.CheckoutDependencies;
import app.checkout3.CheckoutApi;
import kotlin.collections.CollectionsKt;
import app.config.VennSharedPreferences;
import kotlin.Unit;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import app.homepage.ClickHandler2;
import app.homepage.TabBarItem;
import app.imagemodule.ImageGridView;
import app.imagemodule.SwitchFunction;
import app.json2.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import app.login.CustomerRegistrationStore;
import app.events.ApiRequestAction;
import com.google.android.material.navigation.NavigationBarItemView;
import unnamed.PriceFormatter;
import app.account.AuctionBidService;
import app.account.BusinessRegistrationFragment;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import scheduling.QueryRunner;
import app.shopify.ShopifyHandler;
import app.storage.SharedPreferencesAppDataStore;
import com.shopify.buy3.MutationGraphCall;
import app.graphql.QueryWriter;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import app.dispatch2.TagGroupService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.venn.VennApiClient;
import app.venn.wrapper.ServiceHolder;

import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.SentryTracer;
import io.sentry.android.core.ActivityLifecycleIntegration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;

/**
 * Implements eight interfaces so one instance can be handed to whichever API its kind belongs to.
 * Kinds run from 0 to 26, one per constructor below, and the constructors are the only place that
 * links a kind to its argument types.
 */
public final class CaptureCallback
        implements SynchronizationGuard.CriticalSection, QueryWriter.Mutation, FlowableOnSubscribe, Consumer,
        Function, OnCompleteListener, Scope.IWithTransaction, ScopeCallback {
    // Which captured lambda this instance stands for; selects the branch run in each callback.
    public final int kind;
    /**
     * The object the branch acts on. For most kinds it is the enclosing object checked under the
     * name this$0. In kinds 6, 9, 10, 11, 21 and 23 the roles are swapped, and captured holds that
     * object instead.
     */
    public final Object receiver;
    /**
     * The second value the branch needs, such as an id, a request or the enclosing view. It is
     * typed Object here and cast in each branch to the type its constructor took.
     */
    public final Object captured;

    /**
     * RxJava mapping step for kinds 7, 12, 13, 16, 18 and 22. Any kind without a label of its own
     * reaches the default branch, which is written for kind 22.
     */
    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 7: {
                AuctionBidService receiver = (AuctionBidService) this.receiver;
                String productId = (String) this.captured;
                Long it = (Long) value;
                // Each checkNotNullParameter throws at once when a captured value or the incoming
                // item is null, so a null never reaches the service call.
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                Intrinsics.checkNotNullParameter(productId, "$productId");
                Intrinsics.checkNotNullParameter(it, "it");
                // The incoming Long is checked but not read. Every emission starts a fresh
                // bid-count request for the same captured product id, and ShopifyHandler.SLOT_SIX
                // maps the response before it goes downstream.
                return receiver.getEndpoint().getService().getAuctionBidCount(productId).map(ShopifyHandler.SLOT_SIX);
            }
            case 12: {
                CheckoutDependencies receiver = (CheckoutDependencies) this.receiver;
                Address shippingAddress = (Address) this.captured;
                Iterable iterable = (List) value;
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                Intrinsics.checkNotNullParameter(shippingAddress, "$shippingAddress");
                Intrinsics.checkNotNullParameter(iterable, "basket");
                // collectionSizeOrDefault presizes the list to the basket's size when the basket
                // is a Collection and to 10 otherwise. Each basket item then becomes one request
                // line, in the same order.
                ArrayList basketForRequest = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    BasketItem2 basketItem = (BasketItem2) it2.next();
                    // Each line carries the quantity, the variation id, the unit price, the
                    // product name and the product id. The price is parsed from PriceFormatter's
                    // text, so parseDouble throws NumberFormatException when that text is not a
                    // number it accepts; for example, "12.50" parses to 12.5.
                    basketForRequest.add(new CheckoutRequestBasketItem(basketItem.quantity, basketItem.variationConfig().getVariationId(), Double.parseDouble(PriceFormatter.priceFor(basketItem.variationConfig(), receiver.getConfig())), basketItem.product.name, basketItem.product.id));
                }
                // The summary request pairs the converted basket with the shipping address
                // captured when the callback was made, not the current one.
                // The request carries the address in its own form, as CheckoutActivityV2 builds it:
                // missing parts empty, an empty province none.
                CheckoutRequestAddress requestAddress = new CheckoutRequestAddress(
                        shippingAddress.getAddressLine1() == null ? "" : shippingAddress.getAddressLine1(),
                        shippingAddress.getAddressLine2() == null ? "" : shippingAddress.getAddressLine2(),
                        shippingAddress.getCity() == null ? "" : shippingAddress.getCity(),
                        shippingAddress.getProvince() == null || shippingAddress.getProvince().isEmpty() ? null : shippingAddress.getProvince(),
                        shippingAddress.getZip() == null ? "" : shippingAddress.getZip(),
                        shippingAddress.getCountryCode() == null ? "" : shippingAddress.getCountryCode());
                // An empty basket still sends a request, with an empty item list and the converted
                // address.
                return receiver.getHelper().getService().getCheckoutSummary(new CheckoutSummaryRequest(basketForRequest, requestAddress));
            }
            case 13: {
                BasketCheckoutContext receiver = (BasketCheckoutContext) this.receiver;
                String countryCode = (String) this.captured;
                BigDecimal basketCost = (BigDecimal) value;
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                Intrinsics.checkNotNullParameter(countryCode, "$countryCode");
                Intrinsics.checkNotNullParameter(basketCost, "basketCost");
                VennApiClient.VennRetrofit helper = receiver.getHelper().getService();
                // BigDecimal.toString keeps the scale, so 12.50 is sent as "12.50". A value with a
                // negative scale, such as 1E+3, is sent in exponent form.
                String total = basketCost.toString();
                Intrinsics.checkNotNullExpressionValue(total, "total.toString()");
                // Every emitted total starts its own shipping-rate-and-tax request for the
                // captured country code.
                return helper.getShippingRateTax(countryCode, total);
            }
            case 16: {
                ProductCellView receiver = (ProductCellView) this.receiver;
                Product product = (Product) this.captured;
                Long it3 = (Long) value;
                int i2 = ProductCellView.$stable;
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                Intrinsics.checkNotNullParameter(it3, "it");
                // Looks up the product by id on every emission, so the cell gets the service's
                // current copy. A missing product becomes Optional.empty, because an RxJava
                // mapping step may not return null.
                Product productById = receiver.getProductsService().findProductById(product.id);
                return productById != null ? Optional.of(productById) : Optional.empty();
            }
            case 18: {
                CustomerRegistrationStore receiver = (CustomerRegistrationStore) this.receiver;
                CustomerRegistration registration = (CustomerRegistration) this.captured;
                Unit unit = (Unit) value;
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                Intrinsics.checkNotNullParameter(registration, "$registrationRequest");
                Intrinsics.checkNotNullParameter(unit, "it");
                Timber.i("Doing shopify log in");
                // The Unit from the previous step only says that step finished. Login then uses
                // the email and password held in the registration captured at construction.
                return receiver.dataSource.login(registration.getEmailAddress(), registration.getPassword());
            }
            default: {
                // Kind 22. The incoming Unit only marks that the previous step finished, and the
                // checkout is fetched again by the id captured at construction.
                ServiceHolder receiver = (ServiceHolder) this.receiver;
                String checkoutId = (String) this.captured;
                Unit unit = (Unit) value;
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                Intrinsics.checkNotNullParameter(checkoutId, "$checkoutId");
                Intrinsics.checkNotNullParameter(unit, "it");
                return ((CheckoutApi) receiver.checkoutApi).getCheckout(checkoutId);
            }
        }
    }

    /**
     * Handles a finished in-app review request for kinds 9, 11 and 23, the last one as the default
     * branch. On success the ReviewInfo result launches the review flow on the captured screen. On
     * failure the two checkout activities go straight to onCheckoutCompleted, while the basket
     * fragment only logs.
     */
    @Override
    public void onComplete(Task reviewTask) {
        switch (this.kind) {
            case 9: {
                ReviewManager manager = (ReviewManager) this.receiver;
                CheckoutActivity this$0 = (CheckoutActivity) this.captured;
                int i2 = CheckoutActivity.$stable;
                Intrinsics.checkNotNullParameter(manager, "$manager");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(reviewTask, "request");
                // getResult is read only after isSuccessful, because a failed Task throws from
                // getResult.
                if (reviewTask.isSuccessful()) {
                    Timber.i("Review request was successful - starting flow");
                    Object result = reviewTask.getResult();
                    Intrinsics.checkNotNullExpressionValue(result, "request.result");
                    Task launchReviewFlow = manager.launchReviewFlow(this$0, (ReviewInfo) result);
                    Intrinsics.checkNotNullExpressionValue(launchReviewFlow, "manager.launchReviewFlow(this, reviewInfo)");
                    // The launched flow's completion goes to CheckoutActivityCallback with kind 6
                    // on the same activity, so the step after the review runs from there and not
                    // here.
                    launchReviewFlow.addOnCompleteListener(new CheckoutActivityCallback(this$0, 6));
                    return;
                }
                Timber.i("Review request was not successful");
                this$0.onCheckoutCompleted();
                return;
            }
            case 11: {
                ReviewManager manager = (ReviewManager) this.receiver;
                CheckoutActivityV2 this$02 = (CheckoutActivityV2) this.captured;
                int i3 = CheckoutActivityV2.$stable;
                Intrinsics.checkNotNullParameter(manager, "$manager");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(reviewTask, "request");
                if (reviewTask.isSuccessful()) {
                    Timber.i("Review request was successful - starting flow");
                    Object result2 = reviewTask.getResult();
                    Intrinsics.checkNotNullExpressionValue(result2, "request.result");
                    Task launchReviewFlow2 = manager.launchReviewFlow(this$02, (ReviewInfo) result2);
                    Intrinsics.checkNotNullExpressionValue(launchReviewFlow2, "manager.launchReviewFlow(this, reviewInfo)");
                    // Same handover as kind 9, through the V2 callback with kind 6 on this
                    // activity.
                    launchReviewFlow2.addOnCompleteListener(new CheckoutActivityV2Callback(this$02, 6));
                    return;
                }
                Timber.i("Review request was not successful");
                this$02.onCheckoutCompleted();
                return;
            }
            default:
                ReviewManager manager2 = (ReviewManager) this.receiver;
                BasketFragment this$03 = (BasketFragment) this.captured;
                BasketFragment.Companion companion = BasketFragment.Companion;
                Intrinsics.checkNotNullParameter(manager2, "$manager");
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(reviewTask, "request");
                if (reviewTask.isSuccessful()) {
                    Timber.i("Review request was successful - starting flow");
                    Object result3 = reviewTask.getResult();
                    Intrinsics.checkNotNullExpressionValue(result3, "request.result");
                    // The flow needs the fragment's host activity. requireActivity throws
                    // IllegalStateException if the fragment is no longer attached when the request
                    // completes.
                    Task launchReviewFlow3 = manager2.launchReviewFlow(this$03.requireActivity(), (ReviewInfo) result3);
                    Intrinsics.checkNotNullExpressionValue(launchReviewFlow3, "manager.launchReviewFlow(requireActivity(), reviewInfo)");
                    // Flow completion goes to a shared listener and not back to the fragment.
                    launchReviewFlow3.addOnCompleteListener(SwitchFunction.BookmarkErrorReporter);
                    return;
                }
                // Unlike kinds 9 and 11, no completion step follows a failed request here.
                Timber.i("Review request was not successful");
                return;
        }
    }

    /**
     * RxJava consumer for kinds 5, 6, 8, 10, 14, 15, 17, 19, 20 and 21, with kind 24 taking the
     * default branch. Each branch runs one side effect on its receiver and returns nothing.
     */
    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 5: {
                MainActivity this$0 = (MainActivity) this.receiver;
                TabBarItem tabBarItem = (TabBarItem) this.captured;
                Integer it = (Integer) value;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Finds the bottom-bar item for the captured tab by its navigation id. The badge
                // lives inside that item view, so it stays with the tab.
                NavigationBarItemView itemView = (NavigationBarItemView) ((BottomNavigationView) this$0.getBinding().bottomNavigation).findViewById(tabBarItem.getNavigationId());
                // This lookup is null until a badge has been inflated. That is how the branch
                // tells a first badge apart from an update.
                View tagWrapper = itemView.findViewById(R.id.notificationsBadgeRoot);
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // A positive count shows or updates the badge, and zero or a negative count
                // removes it. A count of 0 when there is no badge does nothing.
                if (it.intValue() > 0) {
                    if (tagWrapper == null) {
                        // With attachToRoot true, inflate returns itemView, the root it was given,
                        // and not the badge layout. The text view is still found because
                        // findViewById searches itemView's children.
                        tagWrapper = LayoutInflater.from(this$0).inflate(R.layout.notification_badge, itemView, true);
                    }
                    TextView tagView = (TextView) tagWrapper.findViewById(R.id.notificationsBadgeTextView);
                    // Autosizes the text uniformly from 1 to 11 in steps of 1, so a long count
                    // shrinks to fit the badge.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tagView, 1, 11, 1, 1);
                    // The full count is shown with no cap; for example, 123 shows as "123".
                    tagView.setText(String.valueOf(it));
                    return;
                }
                if (tagWrapper != null) {
                    itemView.removeView(tagWrapper);
                    return;
                }
                return;
            }
            case 6: {
                AuctionBidWithProduct auctionBidWithProduct = (AuctionBidWithProduct) this.receiver;
                AuctionBidRowView this$02 = (AuctionBidRowView) this.captured;
                AuctionBid bid = (AuctionBid) value;
                int i2 = AuctionBidRowView.$stable;
                Intrinsics.checkNotNullParameter(auctionBidWithProduct, "$auctionBid");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Compares the emitted bid with the row's own bid by id. A different id makes the
                // out-bid label visible. A matching id leaves the label as it is, because this
                // branch never hides it.
                if (!Intrinsics.areEqual(bid.getId(), auctionBidWithProduct.getAuctionBid().getId())) {
                    TextView textView = (TextView) this$02.findViewById(R.id.outBidTextView);
                    Intrinsics.checkNotNullExpressionValue(textView, "outBidTextView");
                    // 0 is View.VISIBLE.
                    textView.setVisibility(0);
                    return;
                }
                return;
            }
            case 8: {
                BusinessRegistrationFragment this$03 = (BusinessRegistrationFragment) this.receiver;
                BusinessRegistration newBusiness = (BusinessRegistration) this.captured;
                Unit unit = (Unit) value;
                BusinessRegistrationFragment.Companion companion2 = BusinessRegistrationFragment.Companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(newBusiness, "$newBusiness");
                // Clears the save button's loading state first, which needs the fragment's view to
                // exist when the save completes.
                View view = this$03.getView();
                ((VennButton) (view == null ? null : view.findViewById(R.id.saveButton))).setIsLoadingSafely(false);
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this$03.getContext(), R.string.business_details_saved_success, 0).show();
                VennSharedPreferences sharedPreferencesOfType = this$03.vennSharedPreferences;
                // The preferences field is assigned after construction, and reading it while unset
                // throws UninitializedPropertyAccessException. The registration is persisted only
                // after the success toast has been shown.
                if (sharedPreferencesOfType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vennSharedPreferences");
                    throw null;
                }
                ((SharedPreferencesAppDataStore) sharedPreferencesOfType).setBusinessRegistration(newBusiness);
                return;
            }
            case 10: {
                String checkoutDataFlowId = (String) this.receiver;
                CheckoutActivityV2 this$04 = (CheckoutActivityV2) this.captured;
                String flowId = (String) value;
                int i3 = CheckoutActivityV2.$stable;
                Intrinsics.checkNotNullParameter(checkoutDataFlowId, "$checkoutDataFlowId");
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Closes the screen only when the event's flow id equals the id captured for this
                // checkout, so events for any other flow are ignored.
                if (Intrinsics.areEqual(flowId, checkoutDataFlowId)) {
                    this$04.finish();
                    return;
                }
                return;
            }
            case 14: {
                BlogService this$05 = (BlogService) this.receiver;
                String blogCategoryId = (String) this.captured;
                Iterable iterable = (List) value;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(blogCategoryId, "$blogCategoryId");
                Intrinsics.checkNotNullExpressionValue(iterable, "blogPosts");
                // Indexes each post by id, with a null id stored under the empty key, so several
                // posts without an id overwrite one another and only the last is kept. The whole
                // list is then stored for the captured category, replacing any earlier list for
                // it.
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    BlogPost blogPost = (BlogPost) it2.next();
                    Map postsById = this$05.getPostsById();
                    String str = blogPost.getId();
                    if (str == null) {
                        str = "";
                    }
                    postsById.put(str, blogPost);
                }
                ((Map) this$05.getPostsByCollection()).put(blogCategoryId, iterable);
                return;
            }
            case 15: {
                RestockNotificationService this$06 = (RestockNotificationService) this.receiver;
                String str = (String) this.captured;
                Unit unit = (Unit) value;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter(str, "$productId");
                SharedPreferencesAppDataStore prefs = (SharedPreferencesAppDataStore) this$06.getSharedPreferences();
                // Rewrites the stored restock list without any record for the captured product id,
                // so several records for that product all go at once. When no record matches, the
                // same list is still written back.
                Iterable restockNotifications = prefs.getRestockNotifications();
                ArrayList destination = new ArrayList();
                Iterator it3 = restockNotifications.iterator();
                while (it3.hasNext()) {
                    Object elem = it3.next();
                    RestockNotificationRecord it4 = (RestockNotificationRecord) elem;
                    if (!Intrinsics.areEqual(it4.getProductId(), str)) {
                        destination.add(elem);
                    }
                }
                prefs.setRestockNotifications(destination);
                return;
            }
            case 17: {
                TagGroupService this$07 = (TagGroupService) this.receiver;
                String categoryId = (String) this.captured;
                List it5 = (List) value;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullParameter(categoryId, "$categoryId");
                // Caches the emitted tag list under the captured category id, replacing any
                // earlier list for that category.
                Map map = this$07.tagsByCategory;
                Intrinsics.checkNotNullExpressionValue(it5, "it");
                map.put(categoryId, it5);
                return;
            }
            case 19: {
                CustomerRegistrationStore receiver = (CustomerRegistrationStore) this.receiver;
                BusinessRegistration businessRegistration = (BusinessRegistration) this.captured;
                Customer customer = (Customer) value;
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                Intrinsics.checkNotNullParameter(businessRegistration, "$businessRegistration");
                // The emitted Customer is not read. Its arrival is only the signal to persist the
                // business details captured at construction.
                Timber.i("Saving business to shared prefs");
                ((SharedPreferencesAppDataStore) receiver.vennSharedPreferences).setBusinessRegistration(businessRegistration);
                return;
            }
            case 20: {
                VCategoryRow this$08 = (VCategoryRow) this.receiver;
                String productId2 = (String) this.captured;
                List products = (List) value;
                VCategoryRow.Companion defaultCompanion = VCategoryRow.Companion;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Intrinsics.checkNotNullExpressionValue(products, "products");
                // Leaves the captured product out of the row; for example, a row built with id
                // "42" shows every product but "42". areEqual treats two nulls as equal, so a null
                // captured id removes only products whose id is null.
                ArrayList productsToDisplay = new ArrayList();
                Iterator it6 = products.iterator();
                while (it6.hasNext()) {
                    Object elem2 = it6.next();
                    Product it7 = (Product) elem2;
                    if (!Intrinsics.areEqual(it7.id, productId2)) {
                        productsToDisplay.add(elem2);
                    }
                }
                // addProducts receives only the filtered list, in the order the products arrived.
                this$08.getProductAdapterWrapper().addProducts(productsToDisplay);
                return;
            }
            case 21: {
                AttributesConfig attributes = (AttributesConfig) this.receiver;
                ImageGridView this$09 = (ImageGridView) this.captured;
                List it8 = (List) value;
                int i4 = ImageGridView.$stable;
                Intrinsics.checkNotNullParameter(attributes, "$attributes");
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                // The grid shows at most rows times columns posts. With 2 rows and 3 columns, a
                // list of 10 posts is cut to its first 6, while a shorter list is shown whole.
                // take returns an empty list for 0 and throws IllegalArgumentException for a
                // negative product.
                int itemsToDisplay = attributes.rows * attributes.columns;
                Intrinsics.checkNotNullExpressionValue(it8, "it");
                Iterable items = CollectionsKt.take(it8, itemsToDisplay);
                // Two parallel lists are built from the same cut list, so the i-th URL and the
                // i-th click handler belong to the same post. A null URL becomes "" to keep the
                // positions in step.
                ArrayList destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator it9 = items.iterator();
                while (it9.hasNext()) {
                    ShoppableInstagramPost shoppableInstagramPost = (ShoppableInstagramPost) it9.next();
                    String str2 = shoppableInstagramPost.imageUrl;
                    destination2.add(str2 == null ? "" : str2);
                }
                ArrayList destination3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator it10 = items.iterator();
                while (it10.hasNext()) {
                    destination3.add(new ClickHandler2(this$09, (ShoppableInstagramPost) it10.next()));
                }
                this$09.addImageViews(destination2, destination3, attributes);
                return;
            }
            default:
                // Kind 24. Passes the view, the captured string and the emitted bookmark to
                // BookmarkView's static handler.
                BookmarkView.onBookmarkChanged((BookmarkView) this.receiver, (String) this.captured, (Bookmark) value);
                return;
        }
    }

    /**
     * Written for kind 1 as a synchronization guard's critical section. It has no switch, so it
     * always casts to QueryRunner, and it returns whatever the runner's client loads for the
     * captured transport context.
     */
    @Override
    public Object execute() {
        QueryRunner receiver = (QueryRunner) this.receiver;
        TransportContext query = (TransportContext) this.captured;
        return receiver.client.loadBatch(query);
    }

    /**
     * Sets up the Flowable for kinds 3 and 4 by sending one GraphQL mutation. Nothing is emitted
     * here: the handler built around the emitter is the only code shown that can emit to it or
     * complete it, so the Flowable stays open until the enqueued call reports back.
     */
    @Override
    public void subscribe(FlowableEmitter emitter) {
        switch (this.kind) {
            case 3: {
                PasswordResetRepository receiver = (PasswordResetRepository) this.receiver;
                String email = (String) this.captured;
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                Intrinsics.checkNotNullParameter(email, "$email");
                // Tag 1 builds the mutation text around the email; tag 2 below does the same
                // around the multipass token.
                QueryWriter.MutationWriter execute = QueryWriter.build(new ApiRequestAction(email, 1));
                MutationGraphCall execute1 = receiver.getShopifyGraphClientFactory().getClient().mutateGraph(execute);
                ForgotPasswordHandler passwordHandler = new ForgotPasswordHandler(emitter);
                // enqueue runs the call asynchronously, so subscribe returns before any result
                // arrives.
                execute1.enqueue(passwordHandler);
                return;
            }
            default:
                ShopifyClientHolder receiver2 = (ShopifyClientHolder) this.receiver;
                String multipassToken = (String) this.captured;
                Intrinsics.checkNotNullParameter(receiver2, "this$0");
                Intrinsics.checkNotNullParameter(multipassToken, "$multipassToken");
                QueryWriter.MutationWriter execute2 = QueryWriter.build(new ApiRequestAction(multipassToken, 2));
                MutationGraphCall execute12 = receiver2.getShopifyGraphClientFactory().getClient().mutateGraph(execute2);
                MultipassLoginHandler multipassLoginHandler = new MultipassLoginHandler(emitter);
                execute12.enqueue(multipassLoginHandler);
                return;
        }
    }

    /**
     * Kind 2. Writes a customerAddressCreate mutation into the writer's buffer: the stored access
     * token, an address object holding only the fields marked present, and then a selection of the
     * created address's fields and userErrors. Fields go out in a fixed order. Each value is
     * quoted by JsonWriter, and a field that is present but null is written as the bare literal
     * null.
     */
    @Override
    public void writeAddressMutation(QueryWriter.MutationWriter execute) {
        AddressRepository receiver = (AddressRepository) this.receiver;
        QueryWriter.AddressInput input = (QueryWriter.AddressInput) this.captured;
        Intrinsics.checkNotNullParameter(receiver, "this$0");
        Intrinsics.checkNotNullParameter(input, "$input");
        String token = receiver.shopifySharedPreferences.getCustomerShopifyAccessToken();
        execute.startField("customerAddressCreate");
        execute.builder.append("(customerAccessToken:");
        // Needs a stored access token. A null token makes toString throw, and by then the field
        // name is already in the buffer.
        JsonWriter.writeQuoted(execute.builder, token.toString());
        execute.builder.append(",address:");
        StringBuilder $this$writeWithCoersions$iv = execute.builder;
        $this$writeWithCoersions$iv.append('{');
        // The separator written before the next present field. It is empty until a field has been
        // written and a comma after that, so the object never starts with a comma or holds two in
        // a row. For example, with only city and zip present the object reads {city:<quoted
        // city>,zip:<quoted zip>}.
        String str = "";
        // A field that is not present is left out entirely, which is different from being present
        // with a null value.
        if (input.address1.present) {
            $this$writeWithCoersions$iv.append("");
            $this$writeWithCoersions$iv.append("address1:");
            String str2 = (String) input.address1.value;
            if (str2 != null) {
                JsonWriter.writeQuoted($this$writeWithCoersions$iv, str2);
            } else {
                $this$writeWithCoersions$iv.append("null");
            }
            str = ",";
        }
        if (input.address2.present) {
            $this$writeWithCoersions$iv.append(str);
            $this$writeWithCoersions$iv.append("address2:");
            String str3 = (String) input.address2.value;
            if (str3 != null) {
                JsonWriter.writeQuoted($this$writeWithCoersions$iv, str3);
            } else {
                $this$writeWithCoersions$iv.append("null");
            }
            str = ",";
        }
        if (input.city.present) {
            $this$writeWithCoersions$iv.append(str);
            $this$writeWithCoersions$iv.append("city:");
            String str4 = (String) input.city.value;
            if (str4 != null) {
                JsonWriter.writeQuoted($this$writeWithCoersions$iv, str4);
            } else {
                $this$writeWithCoersions$iv.append("null");
            }
            str = ",";
        }
        if (input.company.present) {
            $this$writeWithCoersions$iv.append(str);
            $this$writeWithCoersions$iv.append("company:");
            String str5 = (String) input.company.value;
            if (str5 != null) {
                JsonWriter.writeQuoted($this$writeWithCoersions$iv, str5);
            } else {
                $this$writeWithCoersions$iv.append("null");
            }
            str = ",";
        }
        if (input.country.present) {
            $this$writeWithCoersions$iv.append(str);
            $this$writeWithCoersions$iv.append("country:");
            String str6 = (String) input.country.value;
            if (str6 != null) {
                JsonWriter.writeQuoted($this$writeWithCoersions$iv, str6);
            } else {
                $this$writeWithCoersions$iv.append("null");
            }
            str = ",";
        }
        if (input.firstName.present) {
            $this$writeWithCoersions$iv.append(str);
            $this$writeWithCoersions$iv.append("firstName:");
            String str7 = (String) input.firstName.value;
            if (str7 != null) {
                JsonWriter.writeQuoted($this$writeWithCoersions$iv, str7);
            } else {
                $this$writeWithCoersions$iv.append("null");
            }
            str = ",";
        }
        if (input.lastName.present) {
            $this$writeWithCoersions$iv.append(str);
            $this$writeWithCoersions$iv.append("lastName:");
            String str8 = (String) input.lastName.value;
            if (str8 != null) {
                JsonWriter.writeQuoted($this$writeWithCoersions$iv, str8);
            } else {
                $this$writeWithCoersions$iv.append("null");
            }
            str = ",";
        }
        if (input.phone.present) {
            $this$writeWithCoersions$iv.append(str);
            $this$writeWithCoersions$iv.append("phone:");
            String str9 = (String) input.phone.value;
            if (str9 != null) {
                JsonWriter.writeQuoted($this$writeWithCoersions$iv, str9);
            } else {
                $this$writeWithCoersions$iv.append("null");
            }
            str = ",";
        }
        if (input.province.present) {
            $this$writeWithCoersions$iv.append(str);
            $this$writeWithCoersions$iv.append("province:");
            String str10 = (String) input.province.value;
            if (str10 != null) {
                JsonWriter.writeQuoted($this$writeWithCoersions$iv, str10);
            } else {
                $this$writeWithCoersions$iv.append("null");
            }
            str = ",";
        }
        // zip comes last, so no separator update follows it.
        if (input.zip.present) {
            $this$writeWithCoersions$iv.append(str);
            $this$writeWithCoersions$iv.append("zip:");
            String str11 = (String) input.zip.value;
            if (str11 != null) {
                JsonWriter.writeQuoted($this$writeWithCoersions$iv, str11);
            } else {
                $this$writeWithCoersions$iv.append("null");
            }
        }
        $this$writeWithCoersions$iv.append('}');
        execute.builder.append(')');
        // The selection set follows the arguments: customerAddress with the listed fields, then
        // userErrors, whose inner fields come from the shared error schema.
        execute.builder.append('{');
        StringBuilder $this$writeWithCoersions$iv2 = execute.builder;
        $this$writeWithCoersions$iv2.append("customerAddress");
        StringBuilder $this$unsafeWriteValue$iv = $this$writeWithCoersions$iv2;
        $this$unsafeWriteValue$iv.append('{');
        // AddressFields writes each name with its own separator into the same builder, in the
        // order of the calls below.
        QueryWriter.AddressFields addressFields = new QueryWriter.AddressFields($this$unsafeWriteValue$iv);
        addressFields.appendSeparated("address1");
        addressFields.appendSeparated("address2");
        addressFields.appendSeparated("city");
        addressFields.appendSeparated("province");
        addressFields.appendSeparated("zip");
        addressFields.appendSeparated("country");
        addressFields.appendSeparated("countryCodeV2");
        $this$unsafeWriteValue$iv.append('}');
        MultiCallback errorSchema = MultiCallback.fieldMessageSchema;
        $this$writeWithCoersions$iv2.append(',');
        $this$writeWithCoersions$iv2.append("userErrors");
        $this$writeWithCoersions$iv2.append('{');
        errorSchema.describeErrorSchema(new QueryWriter.UserErrorsWriter($this$writeWithCoersions$iv2));
        $this$writeWithCoersions$iv2.append('}');
        // Closes the selection set opened after the arguments. The braces balance only when every
        // step above has run.
        execute.builder.append('}');
    }

    /**
     * Kind 0. Reports a profile file's state to the diagnostics callback through the captured
     * executor, and has no switch. Two results are always dispatched, one per compiled-file group.
     * A third is dispatched, and true returned, only when fileSize is positive and equal to or
     * below either count. Example: fileSize 12, critical group compiled with 12 files, secondary
     * group not compiled with 0 files, dispatches 1, then 4, then the third, and returns true.
     */
    public boolean onProfileResult(long fileSize, ProfileCacheSummary cacheSummary) {
        Executor executor = (Executor) this.receiver;
        androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback callback = (androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback) this.captured;
        boolean criticalFilesCompiled = cacheSummary.criticalFilesCompiled;
        long criticalFilesCompiledCount = cacheSummary.criticalFilesCompiledCount;
        boolean secondaryFilesCompiled = cacheSummary.secondaryFilesCompiled;
        long secondaryFilesCompiledCount = cacheSummary.secondaryFilesCompiledCount;
        boolean result = false;
        // The test is strictly more than 10, so a group with exactly 10 compiled files takes the
        // else dispatch.
        if (criticalFilesCompiled && criticalFilesCompiledCount > 10L) {
            TaskDispatcher.dispatch(callback, 1, null, 0, executor);
        } else {
            TaskDispatcher.dispatch(callback, 2, null, 0, executor);
        }
        if (secondaryFilesCompiled && secondaryFilesCompiledCount > 10) {
            TaskDispatcher.dispatch(callback, 3, null, 0, executor);
        } else {
            TaskDispatcher.dispatch(callback, 4, null, 0, executor);
        }
        // All three conditions below lead to the same dispatch. Any positive size equal to or
        // below either count gets it, whichever test matches first.
        if (fileSize > 0 && fileSize == criticalFilesCompiledCount) {
            TaskDispatcher.dispatch(callback, 2, null, 1, executor);
        } else if (fileSize > 0 && fileSize == secondaryFilesCompiledCount) {
            TaskDispatcher.dispatch(callback, 2, null, 1, executor);
        } else if (fileSize > 0 && (fileSize < criticalFilesCompiledCount || fileSize < secondaryFilesCompiledCount)) {
            TaskDispatcher.dispatch(callback, 2, null, 1, executor);
        } else {
            // A size of zero or less, or one above both counts, skips the third dispatch and
            // returns false.
            return result;
        }
        result = true;
        return result;
    }

    /**
     * Each constructor fixes the kind for its pair of argument types. The
     * CustomerRegistrationStore and ReviewManager overloads differ only in the second argument's
     * type, which is what picks their kind.
     */
    public CaptureCallback(MainActivity mainActivity, TabBarItem tabBarItem) {
        this.kind = 5;
        this.receiver = mainActivity;
        this.captured = tabBarItem;
    }

    public CaptureCallback(AuctionBidWithProduct auctionBidWithProduct, AuctionBidRowView auctionBidRowView) {
        this.kind = 6;
        this.receiver = auctionBidWithProduct;
        this.captured = auctionBidRowView;
    }

    public CaptureCallback(ProductCellView productCellView, Product product) {
        this.kind = 16;
        this.receiver = productCellView;
        this.captured = product;
    }

    public CaptureCallback(VCategoryRow vCategoryRow, String str) {
        this.kind = 20;
        this.receiver = vCategoryRow;
        this.captured = str;
    }

    public CaptureCallback(AttributesConfig attributesConfig, ImageGridView imageGridView) {
        this.kind = 21;
        this.receiver = attributesConfig;
        this.captured = imageGridView;
    }

    /**
     * Kind 24 has no case label; it is handled only as accept's default branch.
     */
    public CaptureCallback(BookmarkView bookmarkView, String str) {
        this.kind = 24;
        this.receiver = bookmarkView;
        this.captured = str;
    }

    public CaptureCallback(AddressRepository addressRepository, QueryWriter.AddressInput addressInput) {
        this.kind = 2;
        this.receiver = addressRepository;
        this.captured = addressInput;
    }

    public CaptureCallback(PasswordResetRepository passwordResetRepository, String str) {
        this.kind = 3;
        this.receiver = passwordResetRepository;
        this.captured = str;
    }

    public CaptureCallback(ShopifyClientHolder shopifyClientHolder, String str) {
        this.kind = 4;
        this.receiver = shopifyClientHolder;
        this.captured = str;
    }

    public CaptureCallback(BusinessRegistrationFragment businessRegistrationFragment, BusinessRegistration businessRegistration) {
        this.kind = 8;
        this.receiver = businessRegistrationFragment;
        this.captured = businessRegistration;
    }

    public CaptureCallback(AuctionBidService auctionBidService, String str) {
        this.kind = 7;
        this.receiver = auctionBidService;
        this.captured = str;
    }

    public CaptureCallback(CustomerRegistrationStore customerRegistrationStore, CustomerRegistration customerRegistration) {
        this.kind = 18;
        this.receiver = customerRegistrationStore;
        this.captured = customerRegistration;
    }

    public CaptureCallback(CustomerRegistrationStore customerRegistrationStore, BusinessRegistration businessRegistration) {
        this.kind = 19;
        this.receiver = customerRegistrationStore;
        this.captured = businessRegistration;
    }

    public CaptureCallback(SentryTracer sentryTracer, Scope scope) {
        this.kind = 25;
        this.receiver = sentryTracer;
        this.captured = scope;
    }

    public CaptureCallback(ActivityLifecycleIntegration activityLifecycleIntegration, ITransaction iTransaction) {
        this.kind = 26;
        this.receiver = activityLifecycleIntegration;
        this.captured = iTransaction;
    }

    /**
     * The flow id comes first here, and the activity is stored as captured.
     */
    public CaptureCallback(String str, CheckoutActivityV2 checkoutActivityV2) {
        this.kind = 10;
        this.receiver = str;
        this.captured = checkoutActivityV2;
    }

    /**
     * Kind 0 is the onProfileResult pair.
     */
    public CaptureCallback(Executor executor, androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback callback) {
        this.kind = 0;
        this.receiver = executor;
        this.captured = callback;
    }

    public CaptureCallback(CheckoutDependencies checkoutDependencies, Address address) {
        this.kind = 12;
        this.receiver = checkoutDependencies;
        this.captured = address;
    }

    public CaptureCallback(BasketCheckoutContext basketCheckoutContext, String str) {
        this.kind = 13;
        this.receiver = basketCheckoutContext;
        this.captured = str;
    }

    /**
     * Kind 22 has no case label; it is handled as apply's default branch.
     */
    public CaptureCallback(ServiceHolder serviceHolder, String str) {
        this.kind = 22;
        this.receiver = serviceHolder;
        this.captured = str;
    }

    /**
     * Kind 23 has no case label; it is handled as onComplete's default branch.
     */
    public CaptureCallback(ReviewManager reviewManager, BasketFragment basketFragment) {
        this.kind = 23;
        this.receiver = reviewManager;
        this.captured = basketFragment;
    }

    public CaptureCallback(ReviewManager reviewManager, CheckoutActivity checkoutActivity) {
        this.kind = 9;
        this.receiver = reviewManager;
        this.captured = checkoutActivity;
    }

    public CaptureCallback(ReviewManager reviewManager, CheckoutActivityV2 checkoutActivityV2) {
        this.kind = 11;
        this.receiver = reviewManager;
        this.captured = checkoutActivityV2;
    }

    public CaptureCallback(BlogService blogService, String str) {
        this.kind = 14;
        this.receiver = blogService;
        this.captured = str;
    }

    public CaptureCallback(RestockNotificationService restockNotificationService, String str) {
        this.kind = 15;
        this.receiver = restockNotificationService;
        this.captured = str;
    }

    public CaptureCallback(TagGroupService tagGroupService, String str) {
        this.kind = 17;
        this.receiver = tagGroupService;
        this.captured = str;
    }

    /**
     * Kind 1 is the pair that execute casts to.
     */
    public CaptureCallback(QueryRunner queryRunner, TransportContext query) {
        this.kind = 1;
        this.receiver = queryRunner;
        this.captured = query;
    }

    /**
     * Kind 25. SentryTracer's finish step for the captured scope: the scope lets go of its
     * transaction when that transaction is this tracer (the library keeps that step private).
     */
    @Override
    public void accept(ITransaction iTransaction) {
        // Compared by identity, so a transaction from any other tracer stays in the scope.
        if (iTransaction == (SentryTracer) this.receiver) {
            ((Scope) this.captured).clearTransaction();
        }
    }

    /**
     * Kind 26. ActivityLifecycleIntegration's scope step for the captured transaction: it is bound
     * to the supplied scope unless the scope already holds one (the library keeps applyScope
     * package-private).
     */
    @Override
    public void run(Scope scope) {
        ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration) this.receiver;
        ITransaction transaction = (ITransaction) this.captured;
        scope.withTransaction(scopeTransaction -> {
            if (scopeTransaction == null) {
                // The check and the set both run inside the withTransaction callback, so the
                // decision uses the transaction handed to it there.
                scope.setTransaction(transaction);
            }
        });
    }

    /** The compiled-profile counts that onProfileResult compares a profile file's size with. */
    public static final class ProfileCacheSummary {
        /**
         * Compiled-file counts per group. onProfileResult needs both a count above 10 and its flag
         * set before it reports a group as compiled, and it compares the file size with these
         * counts.
         */
        public final long criticalFilesCompiledCount;
        public final long secondaryFilesCompiledCount;
        public final boolean criticalFilesCompiled;
        public final boolean secondaryFilesCompiled;

        /**
         * Arguments come counts first, then flags, each in critical-then-secondary order.
         */
        public ProfileCacheSummary(long criticalFilesCompiledCount, long secondaryFilesCompiledCount,
                boolean criticalFilesCompiled, boolean secondaryFilesCompiled) {
            this.criticalFilesCompiledCount = criticalFilesCompiledCount;
            this.secondaryFilesCompiledCount = secondaryFilesCompiledCount;
            this.criticalFilesCompiled = criticalFilesCompiled;
            this.secondaryFilesCompiled = secondaryFilesCompiled;
        }
    }
}

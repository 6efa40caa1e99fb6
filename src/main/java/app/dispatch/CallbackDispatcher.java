/*
 * Routes many unrelated callbacks through one class: each constructor stores a kind number and a
 * target object, and each interface method switches on kind and casts target to the type that
 * constructor took. The paths include a GraphQL mutation builder for customer sign-up and login,
 * an HTTP upload of gzip-compressed log batches, a bridge that turns a Task into an Observable,
 * cursor grouping, and consumers that bind loaded data to fragments and views. A kind 9 instance
 * feeds subscribe, which attaches a kind 10 instance to the task, so the two work as a pair. Both
 * fields are final and set once, so an instance's behaviour is fixed by the constructor chosen.
 * Calling a method whose switch does not handle the instance's kind lands in that method's default
 * branch, whose cast throws ClassCastException when target is not the expected type.
 */
package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;
import com.dorravex.android.application.MainApplication;
import com.dorravex.android.ui.MainActivity;
import com.dorravex.android.ui.account.AddressView;
import com.dorravex.android.ui.account.AuctionBidWithProduct;
import com.dorravex.android.ui.account.accountdetails.presentation.AccountDetailsViewModel;
import com.dorravex.android.ui.blog.BlogCategoriesView;
import com.dorravex.android.ui.blog.MostRecentBlogPostsView;
import com.dorravex.android.ui.common.widget.ColoredSquareGridView;
import com.dorravex.android.ui.common.widget.ProductCellView;
import com.dorravex.library.blog.BlogCategory;
import com.dorravex.library.product.Product;
import com.dorravex.model.Address;
import com.dorravex.model.AuctionBid;
import com.dorravex.model.config.CategoryMenuItem;
import com.dorravex.model.config.ColorConfig;
import com.dorravex.model.config.HomepageImagePreferences;
import com.dorravex.model.config.HomepageNavBarTheme;
import com.dorravex.model.config.HomepageSwitcherTheme;
import com.dorravex.model.config.HomepageTheme;
import com.dorravex.model.config.HomepageThemeNavLogo;
import com.dorravex.model.config.InfoConfig;
import com.dorravex.model.config.ModuleConfig;

import account2.AccountFragment2;
import accountdetails.AccountDetailsEvent;
import app.core.AnalyticsTracker;
import app.account.AuctionBidAdapter;
import app.account.AuctionBidService;
import app.account.AuctionBidsFragment;
import app.account.AuctionProductsCoroutineKt;
import app.events.SQLiteStorageManager;
import basket2.BasketWishlistFragment;
import app.blog.ui.BlogFragment;
import app.blog.ui.CategoryAllClickListener;
import app.blog.ui.CategoryClickListener;
import app.brands2.BrandListItem;
import app.brands2.BrandNameComparator;
import app.brands2.BrandsAdapter;
import app.brands2.BrandsFragment;
import app.brands2.BrandsPagerAdapter;
import app.brands2.BrandsTabsFragment;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import kotlin.collections.CollectionsKt;
import com.google.android.datatransport.runtime.TransportContext;
import app.callbacks2.MultiCallback;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import app.ui.ColoredSquareGridItem;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import app.homepage.HomeFragment;
import com.google.firebase.iid.InstanceIdResult;
import app.images.ImagePreferenceContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;
import app.product.ui.LoadingViewHolder;
import timber.log.Timber;
import app.config.VennSharedPreferences;
import prefs.SharedPreferencesExtKt;
import app.json2.JsonWriter;
import com.google.android.datatransport.Encoding;
import rx.operators.Resource;
import app.bookmarks.RestockNotificationService;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import app.events.SchedulingInitializer;
import app.shopify.CctTransportBackend;
import app.shopify.ShopifyHandler;
import app.storage.SharedPreferencesAppDataStore;
import app.graphql.QueryWriter;
import kotlin.text.StringsKt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.ui.util.CommonUtilsKt;
import app.checkout.BasketViewUtilsKt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Shared implementation of several callback interfaces; {@link #kind} selects
 * which behaviour applies to {@link #target}.
 */
public final class CallbackDispatcher implements
        SynchronizationGuard.CriticalSection,
        SQLiteStorageManager.StoreOperation,
        Function,
        OnCompleteListener,
        ObservableOnSubscribe,
        QueryWriter.MutationDefinition,
        Consumer,
        CountryCodePicker.OnCountryChangeListener {

    /**
     * Selects the branch in every switch: 1 transport backend, 2 event store, 3 scheduling
     * initializer, 6 metadata map, 7 cached InfoConfig, 8 application, 9 task, 10 emitter, 11
     * address, 12 and 13 mutation inputs, 14 to 29 UI targets. Kinds 5 and 15 are set by
     * constructors but matched by no case.
     */
    public final int kind;
    /**
     * Holds the object the callback acts on; its runtime type always matches the constructor that
     * set kind, and each branch relies on that when it casts.
     */
    public final Object target;

    /**
     * Kind 3 is handled by the default branch of execute.
     */
    public CallbackDispatcher(SchedulingInitializer target) {
        this.kind = 3;
        this.target = target;
    }

    /**
     * Kind 2 cleans up the event store and returns how many events it dropped. Every other kind,
     * in practice kind 3, falls through to the scheduling branch, which returns null.
     */
    @Override
    public Object execute() {
        // Runs as a SynchronizationGuard critical section, so each branch does its store work
        // inside that guard.
        switch (kind) {
            case 2: {
                EventStore executor = (EventStore) target;
                // Returns the store's cleanUp result unchanged, boxed as the critical section's
                // return value.
                return executor.cleanUp();
            }
            default: {
                // Reaches this branch for kind 3; any other kind whose target is not a
                // SchedulingInitializer fails on this cast.
                SchedulingInitializer request = (SchedulingInitializer) target;
                // Schedules each context from loadActiveContexts once, in the order the store
                // returns them, passing 1 as the scheduler's second argument; an empty result
                // schedules nothing.
                for (TransportContext listener : request.store.loadActiveContexts()) {
                    request.scheduler.schedule(listener, 1);
                }
                return null;
            }
        }
    }

    /**
     * Kind 2 gives the cleanup branch of execute.
     */
    public CallbackDispatcher(EventStore target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public void writeTo(QueryWriter.MutationQuery writer) {
        // Kind 12 writes customerCreate; any other kind, in practice 13, writes
        // customerAccessTokenCreate.
        switch (kind) {
            case 12: {
                QueryWriter.CustomerCreateInput input = (QueryWriter.CustomerCreateInput) target;
                writer.startField("customerCreate");
                // The argument object is built straight into the writer's own StringBuilder, so
                // every append below extends the query text in order.
                StringBuilder inputBuilder = writer.builder;
                inputBuilder.append("(input:");
                StringBuilder fieldBuilder = inputBuilder;
                Objects.requireNonNull(input);
                // Email and password are always written; optional fields follow only when their
                // defined flag is set. For example, email a@b, password p and firstName defined as
                // null give {email:"a@b",password:"p",firstName:null}.
                fieldBuilder.append('{');
                fieldBuilder.append("");
                fieldBuilder.append("email:");
                JsonWriter.writeQuoted(fieldBuilder, input.email.toString());
                fieldBuilder.append(",");
                fieldBuilder.append("password:");
                JsonWriter.writeQuoted(fieldBuilder, input.password.toString());
                // A field that is not defined is left out entirely, while a defined field with a
                // null value is sent as the literal null; the two mean different things to the
                // server.
                if (input.firstName.defined) {
                    fieldBuilder.append(",");
                    fieldBuilder.append("firstName:");
                    Object first = input.firstName.value;
                    if (first != null) {
                        JsonWriter.writeQuoted(fieldBuilder, (String) first);
                    } else {
                        fieldBuilder.append("null");
                    }
                }
                if (input.lastName.defined) {
                    fieldBuilder.append(",");
                    fieldBuilder.append("lastName:");
                    Object last = input.lastName.value;
                    if (last != null) {
                        JsonWriter.writeQuoted(fieldBuilder, (String) last);
                    } else {
                        fieldBuilder.append("null");
                    }
                }
                if (input.phone.defined) {
                    fieldBuilder.append(",");
                    fieldBuilder.append("phone:");
                    Object phone = input.phone.value;
                    if (phone != null) {
                        JsonWriter.writeQuoted(fieldBuilder, (String) phone);
                    } else {
                        fieldBuilder.append("null");
                    }
                }
                // acceptsMarketing is appended through StringBuilder.append(Object), so its value
                // appears unquoted, e.g. true, unlike the string fields.
                if (input.acceptsMarketing.defined) {
                    fieldBuilder.append(",");
                    fieldBuilder.append("acceptsMarketing:");
                    Object acceptsMarketing = input.acceptsMarketing.value;
                    if (acceptsMarketing != null) {
                        fieldBuilder.append(acceptsMarketing);
                    } else {
                        fieldBuilder.append("null");
                    }
                }
                // Closes the input object and then the argument list; opening the selection set
                // here means the result fields follow the arguments.
                fieldBuilder.append('}');
                writer.builder.append(')');
                writer.builder.append('{');
                // The selection set is customer{…} followed by userErrors{…}, with the field lists
                // inside each pair of braces written by the two helper calls.
                StringBuilder payloadBuilder = writer.builder;
                MultiCallback customerFields = MultiCallback.customerFields;
                payloadBuilder.append("customer");
                payloadBuilder.append('{');
                // The customer field list comes from MultiCallback.customerFields, writing into
                // the same builder through a CustomerQuery wrapper.
                customerFields.describeCustomerSchema(new QueryWriter.CustomerQuery(payloadBuilder));
                payloadBuilder.append('}');
                // User error fields come from ShopifyHandler.SLOT_TEN; the comma appended first
                // separates this block from the customer block.
                ShopifyHandler userErrorFields = ShopifyHandler.SLOT_TEN;
                payloadBuilder.append(',');
                payloadBuilder.append("userErrors");
                payloadBuilder.append('{');
                userErrorFields.writeUserErrorFields(new QueryWriter.UserErrorQuery(payloadBuilder));
                payloadBuilder.append('}');
                // This brace closes the selection set opened after the arguments, so the whole
                // customerCreate field is balanced.
                writer.builder.append('}');
                break;
            }
            // Kind 13: builds
            // customerAccessTokenCreate(input:{email:"…",password:"…"}){customerAccessToken{accessToken,expiresAt},userErrors{…}}
            // from the captured input.
            default: {
                QueryWriter.CustomerAccessTokenCreateInput input = (QueryWriter.CustomerAccessTokenCreateInput) target;
                Intrinsics.checkNotNullParameter(input, "$input");
                writer.startField("customerAccessTokenCreate");
                StringBuilder queryBuilder = writer.builder;
                queryBuilder.append("(input:");
                StringBuilder inputBuilder = queryBuilder;
                inputBuilder.append('{');
                inputBuilder.append("");
                inputBuilder.append("email:");
                JsonWriter.writeQuoted(inputBuilder, input.email.toString());
                inputBuilder.append(",");
                inputBuilder.append("password:");
                JsonWriter.writeQuoted(inputBuilder, input.password.toString());
                inputBuilder.append('}');
                writer.builder.append(')');
                writer.builder.append('{');
                // queryBuilder is reset to the writer's builder, the same object, before the
                // selection set is written.
                queryBuilder = writer.builder;
                queryBuilder.append("customerAccessToken");
                queryBuilder.append('{');
                queryBuilder.append("accessToken");
                queryBuilder.append(',');
                queryBuilder.append("expiresAt");
                queryBuilder.append('}');
                // The user error fields for the token mutation come from
                // MultiCallback.tokenErrorFields rather than the helper used by kind 12.
                MultiCallback errorFields = MultiCallback.tokenErrorFields;
                queryBuilder.append(',');
                queryBuilder.append("userErrors");
                queryBuilder.append('{');
                errorFields.describeErrorSchema(new QueryWriter.UserErrorQuery(queryBuilder));
                queryBuilder.append('}');
                writer.builder.append('}');
                break;
            }
        }
    }

    /**
     * Kind 9 wraps a Task for subscribe, which turns its completion into Observable events.
     */
    public CallbackDispatcher(Task target) {
        this.kind = 9;
        this.target = target;
    }

    /**
     * Kind 10 is the OnCompleteListener that subscribe attaches; it forwards the task's outcome to
     * this emitter.
     */
    public CallbackDispatcher(ObservableEmitter target) {
        this.kind = 10;
        this.target = target;
    }

    /**
     * Ignores kind and casts target to Task, so only a kind 9 instance should be subscribed; each
     * subscription adds a new listener bound to that subscriber's emitter.
     */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        ((Task) target).addOnCompleteListener(new CallbackDispatcher(emitter));
    }

    /**
     * Kind 8 stores a messaging token; any other kind, in practice kind 10, forwards a Boolean
     * task result to an emitter.
     */
    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 8: {
                MainApplication application = (MainApplication) target;
                MainApplication.Companion companion = MainApplication.Companion;
                Intrinsics.checkNotNullParameter(application, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                // A failed task is only logged as a warning; no token is written and any
                // previously stored one is kept.
                if (!task.isSuccessful()) {
                    Timber.w(task.getException(), "getInstanceId failed");
                } else {
                    InstanceIdResult result = (InstanceIdResult) task.getResult();
                    String token = result == null ? null : result.getToken();
                    // A successful task with a null result or null token leaves the preferences
                    // untouched.
                    if (token != null) {
                        VennSharedPreferences preferences = application.vennSharedPreferences;
                        // An unset vennSharedPreferences property throws an uninitialized-property
                        // exception instead of silently skipping the save.
                        if (preferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vennSharedPreferences");
                            throw null;
                        }
                        // The cast reaches the underlying preferences of
                        // SharedPreferencesAppDataStore, where the token is saved under the key
                        // fcmToken.
                        SharedPreferencesExtKt.putString(((SharedPreferencesAppDataStore) preferences).preferences, "fcmToken", token);
                    }
                }
                break;
            }
            default: {
                ObservableEmitter emitter = (ObservableEmitter) target;
                Intrinsics.checkNotNullParameter(emitter, "$emitter");
                Intrinsics.checkNotNullParameter(task, "task");
                try {
                    // Outcomes: success emits the Boolean and completes; failure with an exception
                    // emits onError and then onComplete at the end; failure without an exception
                    // only completes; anything thrown here emits onError and completes in the
                    // finally block.
                    if (task.isSuccessful()) {
                        Boolean result = (Boolean) task.getResult();
                        // A successful task whose result is null is emitted as false, so
                        // subscribers never receive null.
                        emitter.onNext(result == null ? Boolean.FALSE : result);
                    } else {
                        Exception error = task.getException();
                        if (error != null) {
                            emitter.onError(error);
                        }
                    }
                } catch (Throwable error) {
                    // The finally makes onComplete run even if onError itself throws; the break
                    // then skips the second onComplete below.
                    try {
                        emitter.onError(error);
                    } finally {
                        emitter.onComplete();
                    }
                    break;
                }
                // Reached after the try block ends normally, including the failure paths, so each
                // of them ends with onComplete.
                emitter.onComplete();
                break;
            }
        }
    }

    /**
     * Kind 1 makes apply perform the HTTP upload for this backend.
     */
    public CallbackDispatcher(CctTransportBackend target) {
        this.kind = 1;
        this.target = target;
    }

    /**
     * Kind 28 makes accept toggle this holder's progress bar.
     */
    public CallbackDispatcher(LoadingViewHolder target) {
        this.kind = 28;
        this.target = target;
    }

    public CallbackDispatcher(SQLiteDatabase target) {
        this.kind = 5;
        this.target = target;
    }

    /**
     * Kind 8 makes onComplete store the messaging token on this application.
     */
    public CallbackDispatcher(MainApplication target) {
        this.kind = 8;
        this.target = target;
    }

    public CallbackDispatcher(MainActivity target) {
        this.kind = 15;
        this.target = target;
    }

    /**
     * Kind 16 serves onCountrySelected for this address form.
     */
    public CallbackDispatcher(AddressView target) {
        this.kind = 16;
        this.target = target;
    }

    public CallbackDispatcher(AccountDetailsViewModel target) {
        this.kind = 20;
        this.target = target;
    }

    public CallbackDispatcher(BlogCategoriesView target) {
        this.kind = 22;
        this.target = target;
    }

    public CallbackDispatcher(MostRecentBlogPostsView target) {
        this.kind = 24;
        this.target = target;
    }

    public CallbackDispatcher(ProductCellView target) {
        this.kind = 29;
        this.target = target;
    }

    /**
     * Kind 11 makes apply pick a matching saved address or fall back to this one.
     */
    public CallbackDispatcher(Address target) {
        this.kind = 11;
        this.target = target;
    }

    /**
     * Kind 7 makes apply return this config whatever error it receives.
     */
    public CallbackDispatcher(InfoConfig target) {
        this.kind = 7;
        this.target = target;
    }

    public CallbackDispatcher(HomeFragment target) {
        this.kind = 14;
        this.target = target;
    }

    public CallbackDispatcher(AuctionBidService target) {
        this.kind = 17;
        this.target = target;
    }

    public CallbackDispatcher(AuctionBidsFragment target) {
        this.kind = 18;
        this.target = target;
    }

    public CallbackDispatcher(AccountFragment2 target) {
        this.kind = 19;
        this.target = target;
    }

    /**
     * Kind 6 makes apply group cursor rows into this map; the map is filled in place, not copied.
     */
    public CallbackDispatcher(Map target) {
        this.kind = 6;
        this.target = target;
    }

    public CallbackDispatcher(QueryWriter.CustomerAccessTokenCreateInput target) {
        this.kind = 13;
        this.target = target;
    }

    public CallbackDispatcher(QueryWriter.CustomerCreateInput target) {
        this.kind = 12;
        this.target = target;
    }

    public CallbackDispatcher(BasketWishlistFragment target) {
        this.kind = 21;
        this.target = target;
    }

    public CallbackDispatcher(BlogFragment target) {
        this.kind = 23;
        this.target = target;
    }

    public CallbackDispatcher(RestockNotificationService target) {
        this.kind = 25;
        this.target = target;
    }

    public CallbackDispatcher(BrandsFragment target) {
        this.kind = 26;
        this.target = target;
    }

    public CallbackDispatcher(BrandsTabsFragment target) {
        this.kind = 27;
        this.target = target;
    }

    /**
     * Maps an input to an output according to kind; checked exceptions raised inside are rethrown
     * unchanged through sneakyThrow, so callers see the original exception type.
     */
    @Override
    public Object apply(Object o) {
        try {
            switch (kind) {
                // Kind 1: sends one POST and converts the outcome into an HttpResponse of status,
                // redirect URL and wait time.
                case 1: {
                    CctTransportBackend backend = (CctTransportBackend) target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) o;
                    Objects.requireNonNull(backend);
                    Timber.tag("CctTransportBackend").d("Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms (30 s); the read timeout comes from
                    // the backend's readTimeout field.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically; a 301, 302 or 307 is returned
                    // below with its Location URL so the caller can decide whether to resend.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is added only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, so the gzip stream writes its trailer
                    // before the connection's output stream closes.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        DataEncoder encoder = backend.dataEncoder;
                        BatchedLogRequest requestBody = request.requestBody;
                        // The writer is never closed itself, so the flush is what pushes its
                        // buffered characters into the gzip stream before that stream is closed;
                        // without it the body would be cut short.
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                        encoder.encode(requestBody, writer);
                        writer.flush();
                    } catch (ConnectException | UnknownHostException e) {
                        Timber.tag("CctTransportBackend").e(e, "Couldn't open connection, returning with 500");
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Timber.tag("CctTransportBackend").e(e, "Couldn't encode request, returning with 400");
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    Timber.tag("CctTransportBackend").d("Status Code: " + responseCode);
                    Timber.tag("CctTransportBackend").d(
                            "Content-Type: " + connection.getHeaderField("Content-Type"));
                    Timber.tag("CctTransportBackend").d(
                            "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // Redirects skip the body and go to the Location branch; for example a 404
                    // returns (404, null, 0), and only 200 reads a body.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                        }
                        // The response is decompressed only when its Content-Encoding header is
                        // exactly gzip; any other value is read as plain text.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            // Reads the JSON LogResponse and keeps only its nextRequestWaitMillis,
                            // returned alongside the 200 status.
                            long nextRequestWaitMillis = LogResponse.fromJson(
                                    new BufferedReader(new InputStreamReader(stream))).getNextRequestWaitMillis();
                            return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
                        }
                    }
                    // A redirect without a Location header passes null to the URL constructor,
                    // which throws and leaves through the outer handler.
                    String location = connection.getHeaderField("Location");
                    return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                }
                // Kind 6: groups rows by the long in column 0, adding a Metadata built from
                // columns 1 and 2 to that key's set; rows (5,a,b), (5,c,d), (7,e,f) give one key 5
                // with two entries and one key 7 with one.
                case 6: {
                    Map<Long, Set<SQLiteStorageManager.Metadata>> map = (Map<Long, Set<SQLiteStorageManager.Metadata>>) target;
                    Cursor rows = (Cursor) o;
                    Encoding defaultRow = SQLiteStorageManager.DEFAULT_ENCODING;
                    // Consumes the cursor from its current position to the end; the cursor is not
                    // closed here.
                    while (rows.moveToNext()) {
                        long variantId = rows.getLong(0);
                        Set<SQLiteStorageManager.Metadata> saved = map.get(variantId);
                        // Creates the set the first time a key appears, so later rows with the
                        // same key add to it.
                        if (saved == null) {
                            saved = new HashSet<>();
                            map.put(variantId, saved);
                        }
                        saved.add(new SQLiteStorageManager.Metadata(
                                rows.getString(1),
                                rows.getString(2)));
                    }
                    return null;
                }
                // Kind 7: ignores the incoming throwable and returns the captured config, turning
                // any error into that fallback value.
                case 7: {
                    InfoConfig cachedValue = (InfoConfig) target;
                    Throwable it = (Throwable) o;
                    Intrinsics.checkNotNullParameter(cachedValue, "$cachedValue");
                    Intrinsics.checkNotNullParameter(it, "it");
                    return cachedValue;
                }
                // Looks for an existing address with the same addressLine1, addressLine2, city, province,
                // countryCode and zip. Other fields are ignored. The first such match is returned,
                // otherwise the given address.
                case 11: {
                    Address address = (Address) target;
                    List it = (List) o;
                    Intrinsics.checkNotNullParameter(address, "$address");
                    Intrinsics.checkNotNullParameter(it, "it");
                    Object found = null;
                    // Intrinsics.areEqual treats two nulls as equal, so a saved address with no
                    // addressLine2 matches a new one that also has none.
                    for (Object next : it) {
                        Address current = (Address) next;
                        if (Intrinsics.areEqual(current.getAddressLine1(), address.getAddressLine1())
                                && Intrinsics.areEqual(current.getAddressLine2(), address.getAddressLine2())
                                && Intrinsics.areEqual(current.getCity(), address.getCity())
                                && Intrinsics.areEqual(current.getProvince(), address.getProvince())
                                && Intrinsics.areEqual(current.getCountryCode(), address.getCountryCode())
                                && Intrinsics.areEqual(current.getZip(), address.getZip())) {
                            found = next;
                            break;
                        }
                    }
                    Address match = (Address) found;
                    return match != null ? match : address;
                }
                // Kind 17: pairs each bid with the product whose id equals the bid's product id.
                case 17: {
                    AuctionBidService service = (AuctionBidService) target;
                    List list = (List) o;
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(list, "auctionBids");
                    // Loads the bid products synchronously before pairing them with their bids.
                    Iterable products = (List) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                            (scope, continuation) -> AuctionProductsCoroutineKt.fetchAuctionProducts(service, list, continuation));
                    // The result has one entry per bid, in bid order; collectionSizeOrDefault
                    // sizes the list to the bid count.
                    ArrayList bidsWithProducts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (AuctionBid bid : (List<AuctionBid>) list) {
                        Product product = null;
                        // A linear search per bid takes the first matching product; with three
                        // bids and products for only two, the third pair holds a null product.
                        for (Object candidate : products) {
                            if (Intrinsics.areEqual(((Product) candidate).id, bid.getProductId())) {
                                product = (Product) candidate;
                                break;
                            }
                        }
                        // Each pair is created with the flag set to false.
                        bidsWithProducts.add(new AuctionBidWithProduct(bid, product, false));
                    }
                    return bidsWithProducts;
                }
                // Reached by kind 25: logs removed_restock_notifications with an empty Bundle for
                // every Unit received and returns Unit.
                default: {
                    RestockNotificationService service = (RestockNotificationService) target;
                    Unit unit = (Unit) o;
                    Intrinsics.checkNotNullParameter(service, "this$0");
                    Intrinsics.checkNotNullParameter(unit, "it");
                    service.getAnalytics().logEvent("removed_restock_notifications", new android.os.Bundle());
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this outer throw is never reached; it only lets the
            // method end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Pushes emitted values into UI or view-model targets according to kind; kind 29 and any other
     * unmatched kind go to the default branch.
     */
    @Override
    public void accept(Object o) {
        switch (kind) {
            // Kind 14: the value is the selected homepage index, used to choose the image
            // preference, module list, switcher theme and logo for that tab.
            case 14: {
                HomeFragment fragment = (HomeFragment) target;
                Integer index = (Integer) o;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(index, "currentIndex");
                int currentIndex = index;
                List<HomepageImagePreferences> homepageImagePreferences = fragment.getVennConfig().getInfoConfig().homepageImagePreferences;
                List<ModuleConfig> list = null;
                HomepageImagePreferences selectedPreference = null;
                if (homepageImagePreferences != null) {
                    // Takes the first preference whose tabIndex equals the index; with no match or
                    // no list the image preference is cleared to null.
                    for (HomepageImagePreferences preference : homepageImagePreferences) {
                        if (preference.tabIndex == currentIndex) {
                            selectedPreference = preference;
                            break;
                        }
                    }
                }
                ImagePreferenceContext imagePreferenceContext = fragment.eventTracker;
                // eventTracker must be set before any index arrives, otherwise this throws an
                // uninitialized-property exception.
                if (imagePreferenceContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imagePreferenceContext");
                    throw null;
                }
                imagePreferenceContext.imagePreference = selectedPreference == null ? null : selectedPreference.imagePreference;

                // The module list comes from getHomepages() at the same index; the themes below
                // use getOrNull, so an index beyond the switcher or logo lists gives null, e.g.
                // index 1 with one switcher.
                list = (List) fragment.getVennConfig().getInfoConfig().getHomepages().get(index);
                HomepageTheme homepageTheme = fragment.getVennConfig().getTheme().homepageTheme;
                HomepageNavBarTheme navBarTheme = homepageTheme == null ? null : homepageTheme.navBar;
                HomepageSwitcherTheme homepageSwitcherTheme = navBarTheme == null || navBarTheme.switchers == null
                        ? null : (HomepageSwitcherTheme) CollectionsKt.getOrNull(navBarTheme.switchers, index);
                HomepageTheme homepageTheme2 = fragment.getVennConfig().getTheme().homepageTheme;
                HomepageNavBarTheme navBarTheme2 = homepageTheme2 == null ? null : homepageTheme2.navBar;
                HomepageThemeNavLogo homepageThemeNavLogo = navBarTheme2 == null || navBarTheme2.logos == null
                        ? null : (HomepageThemeNavLogo) CollectionsKt.getOrNull(navBarTheme2.logos, index);

                // Binding happens after the image preference is set, so the homepage is built with
                // the preference for its own tab.
                fragment.bindHomepage(list, homepageSwitcherTheme, homepageThemeNavLogo);
                break;
            }
            // Kind 18: an empty bid list hides the progress bar and shows the no-orders view;
            // otherwise it shows the list and hands the adapter a copy of the bids.
            case 18: {
                AuctionBidsFragment fragment = (AuctionBidsFragment) target;
                List list = (List) o;
                AuctionBidsFragment.Companion companion = AuctionBidsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (list.isEmpty()) {
                    BasketViewUtilsKt.setVisibleOrGone(
                            fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.progressBar), false);
                    View view = fragment.getView();
                    BasketViewUtilsKt.setVisibleOrGone(view == null ? null : view.findViewById(com.lazyoaf.android.R.id.noOrdersView), true);
                } else {
                    BasketViewUtilsKt.setVisibleOrGone(
                            fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.progressBar), false);
                    BasketViewUtilsKt.setVisibleOrGone(
                            fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.recyclerView), true);
                    AuctionBidAdapter adapter = fragment.getBidAdapter();
                    // toList copies the emitted list, so the adapter keeps its own list;
                    // notifyDataSetChanged then redraws every row.
                    List<AuctionBidWithProduct> data = CollectionsKt.toList(list);
                    adapter.getClass();
                    adapter.setBids(data);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            // Kind 19: every Unit emission refreshes the profile header, whatever caused it.
            case 19: {
                AccountFragment2 fragment = (AccountFragment2) target;
                Unit unit = (Unit) o;
                AccountFragment2.Companion companion = AccountFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.refreshProfileHeader();
                break;
            }
            // Kind 20: every Unit emission posts AccountDetailsEvent.Completed to the view model's
            // event stream.
            case 20: {
                AccountDetailsViewModel viewModel = (AccountDetailsViewModel) target;
                Unit unit = (Unit) o;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.getMutableEvents().postValue(AccountDetailsEvent.Completed.INSTANCE);
                break;
            }
            // Kind 21: the Pair carries the basket count first and the wishlist count second, each
            // formatted into its tab's title.
            case 21: {
                final BasketWishlistFragment fragment = (BasketWishlistFragment) target;
                Pair item = (Pair) o;
                BasketWishlistFragment.Companion companion = BasketWishlistFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TabLayout.Tab basketTab = ((TabLayout) (fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.tabLayout)))
                        .getTabAt(BasketWishlistFragment.Tab.Basket.getIndex());
                // A tab missing at the enum's index is skipped, leaving the other tab's title
                // updated.
                if (basketTab != null) {
                    basketTab.setText(fragment.getString(com.lazyoaf.android.R.string.your_basket_count, item.getFirst()));
                }
                TabLayout.Tab wishlistTab = ((TabLayout) (fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.tabLayout)))
                        .getTabAt(BasketWishlistFragment.Tab.Wishlist.getIndex());
                if (wishlistTab != null) {
                    wishlistTab.setText(fragment.getString(com.lazyoaf.android.R.string.wishlist_count, item.getSecond()));
                }
                break;
            }
            // Kind 22: only a successful resource rebuilds the grid; any other state leaves the
            // grid and the progress bar as they are.
            case 22: {
                BlogCategoriesView categoriesView = (BlogCategoriesView) target;
                Resource resource = (Resource) o;
                int flags = BlogCategoriesView.$stable;
                Intrinsics.checkNotNullParameter(categoriesView, "this$0");
                boolean loaded = resource.success;
                if (loaded) {
                    List categories = (List) resource.data;
                    int index = 0;
                    // Builds one grid item per category, with its color and image both taken at
                    // the category's position.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));
                    for (Object obj : categories) {
                        int nextIndex = index + 1;
                        // The index would turn negative only after Int.MAX_VALUE items; the check
                        // stops with an overflow error instead of using a wrong index.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        BlogCategory item = (BlogCategory) obj;

                        // Color is chosen by colorAt with the category's position; a null config
                        // gives a null color.
                        ColorConfig colorConfig = CommonUtilsKt.colorAt(categoriesView.getVennConfig().getInfoConfig().colors.blogCategoryColors, index);
                        String color = colorConfig == null ? null : colorConfig.hex;
                        List<String> imageUrls = categoriesView.getVennConfig().getTheme().blogCategoryImageUrls;
                        // getOrNull gives a null image when there are fewer URLs than categories,
                        // e.g. the fourth category with three URLs.
                        String imageUrl = imageUrls == null ? null : (String) CollectionsKt.getOrNull(imageUrls, index);

                        String name = item.getName();
                        String label;
                        // A category with no name gets an empty label; other names are
                        // upper-cased.
                        if (name == null) {
                            label = "";
                        } else {
                            label = name.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue(label, "(this as java.lang.String).toUpperCase()");
                        }

                        CategoryClickListener clickListener = new CategoryClickListener(categoriesView, item);
                        arrayList.add(new ColoredSquareGridItem(color, label, clickListener, imageUrl));
                        index = nextIndex;
                    }

                    List<ColoredSquareGridItem> items = arrayList;
                    // When showBlogViewAll is on, one more view-all item is appended; with three
                    // categories it takes the color at position 3 and the last image URL.
                    if (categoriesView.getVennConfig().getInfoConfig().showBlogViewAll) {
                        ColorConfig colorConfig = CommonUtilsKt.colorAt(categoriesView.getVennConfig().getInfoConfig().colors.blogCategoryColors, categories.size());
                        String color = colorConfig == null ? null : colorConfig.hex;
                        List<String> imageUrls = categoriesView.getVennConfig().getTheme().blogCategoryImageUrls;
                        String imageUrl = imageUrls == null ? null : (String) CollectionsKt.lastOrNull(imageUrls);
                        String string = categoriesView.getContext().getString(com.lazyoaf.android.R.string.view_all);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.view_all)");
                        String upperCase = string.toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");

                        CategoryAllClickListener categoryAllClickListener = new CategoryAllClickListener(categoriesView);
                        items = CollectionsKt.plus(arrayList, new ColoredSquareGridItem(color, upperCase, categoryAllClickListener, imageUrl));
                    }

                    ((ColoredSquareGridView) categoriesView.findViewById(com.lazyoaf.android.R.id.colorSquareGridView)).setItems(items);
                    ProgressBar progressBar = (ProgressBar) categoriesView.findViewById(com.lazyoaf.android.R.id.progressBar);
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    // 8 is View.GONE: once the items are set the progress bar is removed from
                    // layout.
                    progressBar.setVisibility(8);
                }
                break;
            }
            // Kind 23: for a successful resource, an empty post list shows the no-results view and
            // hides the list, a non-empty one does the reverse; then the progress bar goes and the
            // adapter gets the posts.
            case 23: {
                BlogFragment fragment = (BlogFragment) target;
                Resource resource = (Resource) o;
                int flags = BlogFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                boolean loaded = resource.success;
                if (loaded) {
                    List posts = (List) resource.data;
                    BasketViewUtilsKt.setVisibleOrGone(fragment.getView() == null
                            ? null
                            : fragment.getView().findViewById(com.lazyoaf.android.R.id.noResultsView), posts.isEmpty());
                    BasketViewUtilsKt.setVisibleOrInvisible(fragment.getView() == null
                            ? null
                            : fragment.getView().findViewById(com.lazyoaf.android.R.id.recyclerView), !posts.isEmpty());
                    View progressBar = fragment.getView() == null
                            ? null
                            : fragment.getView().findViewById(com.lazyoaf.android.R.id.progressBar);
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    progressBar.setVisibility(8);
                    fragment.getAdapter().setPosts(posts);
                }
                break;
            }
            // Kind 24: a successful resource hands its posts to the adapter and hides the progress
            // bar.
            case 24: {
                MostRecentBlogPostsView mostRecentPostsView = (MostRecentBlogPostsView) target;
                Resource resource = (Resource) o;
                int flags = MostRecentBlogPostsView.$stable;
                Intrinsics.checkNotNullParameter(mostRecentPostsView, "this$0");
                boolean loaded = resource.success;
                if (loaded) {
                    List posts = (List) resource.data;
                    mostRecentPostsView.getAdapter().setPosts(posts);
                    ProgressBar progressBar = (ProgressBar) mostRecentPostsView.findViewById(com.lazyoaf.android.R.id.progressBar);
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    // 4 is View.INVISIBLE, so the progress bar still takes its space here, unlike
                    // the other branches that use GONE.
                    progressBar.setVisibility(4);
                }
                break;
            }
            // Kind 26: hides the progress bar, shows the list, and fills the adapter with the
            // brands sorted and split under letter headers.
            case 26: {
                BrandsFragment fragment = (BrandsFragment) target;
                List<CategoryMenuItem> items = (List) o;
                BrandsFragment.Companion companion = BrandsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View progressBar = (fragment.getView() == null
                        ? null
                        : fragment.getView().findViewById(com.lazyoaf.android.R.id.progressBar));
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                progressBar.setVisibility(8);
                View recyclerView = (fragment.getView() == null
                        ? null
                        : fragment.getView().findViewById(com.lazyoaf.android.R.id.recyclerView));
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                recyclerView.setVisibility(0);
                BrandsAdapter adapter = fragment.getAdapter();
                Intrinsics.checkNotNullExpressionValue(items, "it");
                adapter.getClass();
                // Sorts with BrandNameComparator before grouping; headers come out right only
                // because items sharing a first letter are adjacent after this sort.
                List<CategoryMenuItem> alphabetized = CollectionsKt.sortedWith(items, new BrandNameComparator());
                ArrayList items2 = new ArrayList();
                String letter = "";
                // A header row is inserted whenever the first letter of the brand title changes.
                for (CategoryMenuItem item : alphabetized) {
                    // The first character is compared exactly, so a and A open separate headers;
                    // an empty title makes StringsKt.first throw.
                    String currentLetter = String.valueOf(StringsKt.first(item.getTitle()));
                    // Titles Apple, Avocado, Banana give header A, Apple, Avocado, header B,
                    // Banana.
                    if (!Intrinsics.areEqual(currentLetter, letter)) {
                        items2.add(new BrandListItem.BrandHeaderItem(currentLetter));
                        letter = currentLetter;
                    }
                    items2.add(new BrandListItem.BrandItem(item));
                }
                adapter.setItems(CollectionsKt.toMutableList(items2));
                // The adapter receives a new mutable list and redraws all rows.
                adapter.notifyDataSetChanged();
                break;
            }
            // Kind 27: shows the pager, then sets tab mode from the count: over four categories
            // uses 0 (scrollable tabs), four or fewer use 1 (fixed tabs).
            case 27: {
                BrandsTabsFragment fragment = (BrandsTabsFragment) target;
                List<CategoryMenuItem> items = (List) o;
                int flags = BrandsTabsFragment.$stable;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View view = (fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.progressBar));
                Intrinsics.checkNotNullExpressionValue(view, "progressBar");
                view.setVisibility(8);
                View view2 = (fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.viewPager));
                Intrinsics.checkNotNullExpressionValue(view2, "viewPager");
                view2.setVisibility(View.VISIBLE);
                ((TabLayout) (fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.tabLayout))).setTabMode(items.size() > 4 ? 0 : 1);
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                // The pager uses the child fragment manager; the adapter is set before
                // setupWithViewPager so the tabs are built from its pages, and the first page is
                // then selected.
                BrandsPagerAdapter pagerAdapter = new BrandsPagerAdapter(fragmentManager, items);
                ((ViewPager) (fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.viewPager))).setAdapter(pagerAdapter);
                ((TabLayout) (fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.tabLayout))).setupWithViewPager((ViewPager) (fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.viewPager)));
                ((ViewPager) (fragment.getView() == null ? null : fragment.getView().findViewById(com.lazyoaf.android.R.id.viewPager))).setCurrentItem(0);
                break;
            }
            // Kind 28: each Boolean both logs the new state and shows or hides the holder's
            // progress bar.
            case 28: {
                LoadingViewHolder holder = (LoadingViewHolder) target;
                Boolean isVisible = (Boolean) o;
                LoadingViewHolder.Companion companion = LoadingViewHolder.Companion;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                String message = Intrinsics.stringPlus("progress bar visible: ", isVisible);
                Object[] emptyArray = new Object[0];
                Timber.d(message, emptyArray);
                ProgressBar progressBar = holder.getProgressBar();
                Intrinsics.checkNotNullExpressionValue(isVisible, "it");
                BasketViewUtilsKt.setVisibleOrGone(progressBar, isVisible);
                break;
            }
            // Kind 29 and any other unmatched kind: a present Product updates the cell's price
            // text.
            default: {
                ProductCellView view = (ProductCellView) target;
                Optional optional = (Optional) o;
                int defaultInt = ProductCellView.$stable;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // An empty Optional leaves the current price text unchanged.
                if (optional.isPresent()) {
                    Object obj = optional.get();
                    Intrinsics.checkNotNullExpressionValue(obj, "it.get()");
                    view.setPriceText((Product) obj);
                }
                break;
            }
        }
    }

    /**
     * Kind 16: the address form follows the country picked, as AddressView.setupAddress does for a
     * stored country: the country field shows its name and the fields are laid out for its code.
     */
    @Override
    public void onCountrySelected() {
        // Casts target to AddressView without checking kind, so only a kind 16 instance should be
        // registered with the picker.
        AddressView view = (AddressView) target;
        CountryCodePicker picker = view.findViewById(com.lazyoaf.android.R.id.countryPicker);
        ((android.widget.TextView) view.findViewById(com.lazyoaf.android.R.id.countryEditText)).setText(picker.getSelectedCountryName());
        // Uses the picker's name code, not the display name shown above, to set up the fields.
        view.setupForCountry(picker.getSelectedCountryNameCode());
    }

    // Rethrows any throwable without declaring it on the calling method.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is, checked
        // or not, without being wrapped.
        throw (T) thrown;
    }
}

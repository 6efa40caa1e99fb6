/*
 * Bundles many unrelated callbacks and helpers into one class. Each constructor fixes the integer
 * kind and stores one wrapped object in target. The shared interface methods switch on kind and
 * cast target back to the type that constructor stored. A method whose kind does not match the
 * stored object fails with a ClassCastException, so each instance must only be used through the
 * methods that fit how it was built. Some kinds keep mutable state in target, such as a HashMap of
 * per-key event collections, a subscription set, a grid of rows or an indicator config, which the
 * helper methods read and write directly.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import bb.DisplayUnits;

import ce.IntentHandler;
import ce.TaskRunner;
import ce.MessagingRpc;

import com.facebook.m_2;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import eb.Overrides;
import eb.PhenotypeFlags;
import eb.Absent;
import eb.Maybe;
import eb.PlaceBidWrapperStoreProvider;
import eb.Present;
import eb.ProductWebChromeClient;
import eb.ContentConfig;
import eb.ValueSupplier;
import eb.Suppression;

import f7.Navigator;

import fb.ShopifyQueries;

import h8.ModuleVisibilityService;
import h8.CollectionsUtil;

import ja.ClientFlags;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import nb.ProductListViewModel;

import u8.Preconditions;

import xa.RegistrationController;
import xa.TaskCallback;

/**
 * Implements several callback interfaces so one instance can be passed wherever any of them is
 * expected; which of those methods is meaningful depends on kind.
 */
public class TaggedDelegate implements c7.DataEncoder, r7.ResourceConverter, com.google.android.gms.common.api.internal.c_2, ValueSupplier, ProductWebChromeClient, dd.SuccessCallback, nb.CompleteListener, nb.ResultContinuation, nb.SuccessListener {
    public static volatile TaggedDelegate instance;
    // Selects which of the wrapped behaviours the shared callback methods perform.
    public final int kind;
    /**
     * The single wrapped object. Its runtime type is set by the constructor and must match what
     * each method casts it to; kind 19 leaves it null.
     */
    public Object target;

    /**
     * For any kind other than 14, this loads the Google Play services package's flag preferences
     * into target, or null when they cannot be reached. Kind 14 keeps the Context itself, which is
     * the form the default branch of get reads.
     */
    public TaggedDelegate(Context context, int i) throws PackageManager.NameNotFoundException {
        this.kind = i;
        if (i != 14) {
            try {
                boolean initialized = ClientFlags.initialized;
                Context gmsContext = null;
                try {
                    // A missing package is swallowed here, so target simply becomes null instead
                    // of the constructor failing.
                    gmsContext = context.createPackageContext("com.google.android.gms", 3);
                } catch (PackageManager.NameNotFoundException unused) {
                }
                this.target = gmsContext == null ? null : gmsContext.getSharedPreferences("google_ads_flags", 0);
            } catch (Throwable th) {
                Log.w("GmscoreFlag", "Error while getting SharedPreferences ", th);
                this.target = null;
            }
        } else {
            this.target = context;
        }
    }

    public TaggedDelegate(Object obj) {
        this.kind = 1;
        this.target = obj;
    }

    /**
     * Keeps only the group's overlay, not the group itself, so removeView detaches views from the
     * overlay layer.
     */
    public TaggedDelegate(ViewGroup viewGroup) {
        this.kind = 4;
        this.target = viewGroup.getOverlay();
    }

    /**
     * Builds a grid of rows by columns for getValue, setValue and getRow. Each Row is created with
     * the column count and 2, and the cell accessors treat its value field as a Float array
     * indexed by column.
     */
    public TaggedDelegate(int rows, int columns) {
        this.kind = 3;
        b0.Row[] rowArray = new b0.Row[rows];
        for (int i = 0; i < rows; i++) {
            rowArray[i] = new b0.Row(columns, 2);
        }
        this.target = rowArray;
    }

    /**
     * Chooses an empty container by kind: 2 gets a z0.Registry, 6 a handler built from the main
     * looper, 9 the HashMap used by the account-key methods, and 19 leaves target null. Any other
     * kind gets a HashSet, such as the one getSubscriptions exposes.
     */
    public TaggedDelegate(int i) {
        this.kind = i;
        if (i != 2) {
            if (i == 6) {
                this.target = v2.HandlerFactory.create(Looper.getMainLooper());
                return;
            } else if (i == 19) {
                return;
            } else if (i != 9) {
                this.target = new HashSet();
                return;
            } else {
                this.target = new HashMap();
                return;
            }
        }
        this.target = new z0.Registry();
    }

    public TaggedDelegate(xa.Request request) {
        this.kind = 12;
        this.target = request;
    }

    public TaggedDelegate(ob.PaymentRequest paymentRequest) {
        this.kind = 18;
        this.target = paymentRequest;
    }

    public TaggedDelegate(hb.ClientSettings clientSettings) {
        this.kind = 16;
        // A null argument fails here with "null reference" instead of at a later cast.
        Objects.requireNonNull(clientSettings, "null reference");
        this.target = clientSettings;
    }

    public TaggedDelegate(PlaceBidWrapperStoreProvider placeBidWrapperStoreProvider) {
        this.kind = 17;
        this.target = placeBidWrapperStoreProvider;
    }

    public TaggedDelegate(ua.ServiceSettings serviceSettings) {
        this.kind = 15;
        // A null argument fails here with "null reference" instead of at a later cast.
        Objects.requireNonNull(serviceSettings, "null reference");
        this.target = serviceSettings;
    }

    public TaggedDelegate(td.RegistrationRpc registrationRpc) {
        this.kind = 22;
        this.target = registrationRpc;
    }

    public TaggedDelegate(AssetManager assetManager) {
        this.kind = 28;
        this.target = assetManager;
    }

    public TaggedDelegate(app.widget.IndicatorConfig indicatorConfig) {
        this.kind = 27;
        this.target = indicatorConfig;
    }

    public TaggedDelegate(ScheduledFuture scheduledFuture) {
        this.kind = 26;
        this.target = scheduledFuture;
    }

    public TaggedDelegate(Resources resources) {
        this.kind = 8;
        this.target = resources;
    }

    public TaggedDelegate(j9.FadeController fadeController) {
        this.kind = 10;
        this.target = fadeController;
    }

    public TaggedDelegate(CountDownLatch countDownLatch) {
        this.kind = 21;
        this.target = countDownLatch;
    }

    public TaggedDelegate(FirebaseMessaging firebaseMessaging) {
        this.kind = 23;
        this.target = firebaseMessaging;
    }

    public TaggedDelegate(MessagingRpc messagingRpc) {
        this.kind = 24;
        this.target = messagingRpc;
    }

    public TaggedDelegate(ContentConfig contentConfig) {
        this.kind = 13;
        this.target = contentConfig;
    }

    public TaggedDelegate(g7.BufferPool bufferPool) {
        this.kind = 7;
        this.target = bufferPool;
    }

    public TaggedDelegate(com.google.android.play.core.assetpacks.c_2 packStorage) {
        this.kind = 20;
        this.target = packStorage;
    }

    public TaggedDelegate(TaskRunner.Job job) {
        this.kind = 25;
        this.target = job;
    }

    /**
     * Wraps the decoded bitmap resource in a BitmapDrawable resource, using the Resources stored
     * by the kind-8 constructor; options are ignored.
     */
    @Override
    public Navigator<BitmapDrawable> convert(Navigator<Bitmap> resource, c7.Consumer options) {
        return m7.BitmapDrawableResource.obtain((Resources) this.target, resource);
    }

    /**
     * The task itself is not inspected. Kind 21 releases the waiting latch, kind 25 finishes the
     * job, and any other kind cancels the stored ScheduledFuture.
     */
    @Override
    public void onComplete(ProductListViewModel task) {
        switch (kind) {
            case 21: {
                CountDownLatch latch = (CountDownLatch) this.target;
                com.google.firebase.iid.a_2 store = FirebaseInstanceId.j;
                latch.countDown();
                return;
            }
            case 25: {
                TaskRunner.Job job = (TaskRunner.Job) this.target;
                int version = IntentHandler.version;
                job.finish();
                return;
            }
            default: {
                ((ScheduledFuture) this.target).cancel(false);
                return;
            }
        }
    }

    /**
     * Kind 20 receives a List of names and prunes stored pack directories. Any other kind treats
     * target as the messaging instance and the result as a sync object, calling g() on it only
     * when messaging.g.b() returns true.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 20: {
                com.google.android.play.core.assetpacks.c_2 packStorage = (com.google.android.play.core.assetpacks.c_2) this.target;
                List names = (List) result;
                // The version the storage currently expects; a file survives pruning if it is
                // listed or carries this version.
                int version = packStorage.b.a();
                ArrayList<File> files = (ArrayList) packStorage.p();
                int size = files.size();
                // Removes stored packs that are no longer listed and have another version.
                for (int i = 0; i < size; i++) {
                    File file = files.get(i);
                    // Example: with names [a] and version 5, file b at version 4 is deleted. File
                    // a at any version and file c at version 5 are kept.
                    if (!names.contains(file.getName()) && com.google.android.play.core.assetpacks.c_2.e(file) != version) {
                        com.google.android.play.core.assetpacks.c_2.j(file);
                    }
                }
                return;
            }
            default: {
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                com.google.firebase.messaging.c_2 syncResult = (com.google.firebase.messaging.c_2) result;
                if (messaging.g.b()) {
                    syncResult.g();
                }
                return;
            }
        }
    }

    /**
     * Issues the remote call for a request. Kind 12 passes a TaskCallback wrapping the task source
     * to the registration client's remote service. Any other kind asks the wallet service for
     * payment data for the stored PaymentRequest, and the answer is delivered through the callback
     * to the same task source.
     */
    @Override
    public void d(Object client, Object source) {
        try {
            switch (kind) {
                case 12: {
                    xa.Request request = (xa.Request) this.target;
                    com.google.android.gms.common.internal.b_2 registrationClient = (RegistrationController) client;
                    nb.TaskSource taskSource = (nb.TaskSource) source;
                    ((xa.RemoteService) registrationClient.u()).request(new TaskCallback(taskSource));
                    return;
                }
                default: {
                    ob.PaymentRequest paymentRequest = (ob.PaymentRequest) this.target;
                    fb.WalletClient walletClient = (fb.WalletClient) client;
                    nb.TaskSource taskSource = (nb.TaskSource) source;
                    Bundle bundle = walletClient.createBundle();
                    // Sets the auto-resolvable-result extra on the bundle before it reaches the
                    // service.
                    bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true);
                    fb.PaymentDataCallback callback = new fb.PaymentDataCallback(taskSource, 1);
                    try {
                        ((ShopifyQueries) walletClient.u()).loadPaymentData(paymentRequest, bundle, callback);
                    } catch (RemoteException e) {
                        // When the remote call fails, the callback is still completed with
                        // Status.A and an empty bundle, so the task source receives a result.
                        Log.e("WalletClientImpl", "RemoteException getting payment data", e);
                        callback.deliver(Status.A, null, Bundle.EMPTY);
                    }
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // The interface method declares no checked exceptions, so any checked exception from
            // the remote calls is rethrown unchanged through sneakyThrow0.
            throw sneakyThrow0(undeclared);
        }
    }

    /**
     * Merges a batch of persisted events into the kind-9 map. For each account key in the batch,
     * it fetches or creates that key's collection through getOrCreate and adds the key's events to
     * it; a null batch is ignored. Every read of the batch goes through CrashGuard. This method is
     * synchronized on the instance, as are find, getOrCreate, getEventCount and keySet, so these
     * methods do not change the map at the same time.
     */
    public synchronized void addPersistedEvents(ModuleVisibilityService persistedEvents) {
        if (persistedEvents == null) {
            return;
        }
        Set<h8.AccountKey> keys;
        if (!x8.CrashGuard.isDisabled(persistedEvents)) {
            try {
                keys = persistedEvents.events.keySet();
            } catch (Throwable e) {
                x8.CrashGuard.handle(e, persistedEvents);
                keys = null;
            }
        } else {
            keys = null;
        }
        for (h8.AccountKey key : keys) {
            CollectionsUtil state = getOrCreate(key);
            List<h8.Event> events;
            if (!x8.CrashGuard.isDisabled(persistedEvents)) {
                try {
                    events = persistedEvents.events.get(key);
                } catch (Throwable e) {
                    x8.CrashGuard.handle(e, persistedEvents);
                    events = null;
                }
            } else {
                events = null;
            }
            for (h8.Event event : events) {
                state.add(event);
            }
        }
    }

    /**
     * Copies the whole input stream into the file through a 64 KiB buffer borrowed from the pool
     * stored by the kind-7 constructor. It returns true only when the copy and the close finish
     * without an IOException; on failure it returns false.
     */
    @Override
    public boolean encode(Object data, File file, c7.Consumer options) {
        InputStream inputStream = (InputStream) data;
        g7.BufferPool bufferPool = (g7.BufferPool) this.target;
        byte[] buffer = bufferPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is written to the log only when debug logging
            // is enabled for the StreamEncoder tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            // The borrowed buffer goes back to the pool on both success and failure.
            bufferPool.put(buffer);
        }
        return success;
    }

    /**
     * Reads one cell of the grid. Row and column must lie within the sizes given to the grid
     * constructor, otherwise an ArrayIndexOutOfBoundsException is thrown.
     */
    public float getValue(int row, int column) {
        return ((Float[]) ((b0.Row[]) this.target)[row].value)[column];
    }

    /**
     * Turns the Bundle result of a registration call into a token string. registration_id is
     * preferred, then unregistered. Otherwise an error field raises an IOException with that text,
     * with RST reported as INSTANCE_ID_RESET, and a bundle with none of these fields is logged and
     * reported as SERVICE_NOT_AVAILABLE. Kind 22 and all other kinds run the same steps and differ
     * only in the RPC type cast and the log tag.
     */
    @Override
    public Object then(ProductListViewModel task) {
        try {
            switch (kind) {
                case 22: {
                    Objects.requireNonNull((td.RegistrationRpc) this.target);
                    Bundle bundle = (Bundle) task.getResult(IOException.class);
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    // Example: a bundle holding only error=RST throws INSTANCE_ID_RESET, and one
                    // holding only error=X throws an IOException with message X.
                    String token = bundle.getString("registration_id");
                    if (token == null) {
                        token = bundle.getString("unregistered");
                        if (token == null) {
                            String error = bundle.getString("error");
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (error != null) {
                                throw new IOException(error);
                            }
                            String response = String.valueOf(bundle);
                            int length = response.length();
                            // The builder is sized for the bundle text plus the 21 characters of
                            // "Unexpected response: ". The new Throwable makes the log record the
                            // current call stack.
                            Log.w("FirebaseInstanceId",
                                    j2.StringBuilders.build(new StringBuilder(length + 21), "Unexpected response: ", response),
                                    new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return token;
                }
                default: {
                    Objects.requireNonNull((MessagingRpc) this.target);
                    Bundle bundle = (Bundle) task.getResult(IOException.class);
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    String token = bundle.getString("registration_id");
                    if (token == null) {
                        token = bundle.getString("unregistered");
                        if (token == null) {
                            String error = bundle.getString("error");
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (error != null) {
                                throw new IOException(error);
                            }
                            String response = String.valueOf(bundle);
                            int length = response.length();
                            Log.w("FirebaseMessaging",
                                    j2.StringBuilders.build(new StringBuilder(length + 21), "Unexpected response: ", response),
                                    new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return token;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow0(undeclared);
        }
    }

    /**
     * Returns the key's collection from the kind-9 map, or null when the key has none. Unlike
     * getOrCreate, it never adds an entry.
     */
    public synchronized CollectionsUtil find(h8.AccountKey key) {
        return (CollectionsUtil) ((HashMap) this.target).get(key);
    }

    /**
     * Maps 0 through 9 to the ten animation types; any other value falls back to NONE.
     */
    public cf.AnimationType animationTypeOf(int value) {
        switch (value) {
            case 0:
                return cf.AnimationType.NONE;
            case 1:
                return cf.AnimationType.COLOR;
            case 2:
                return cf.AnimationType.SCALE;
            case 3:
                return cf.AnimationType.WORM;
            case 4:
                return cf.AnimationType.SLIDE;
            case 5:
                return cf.AnimationType.FILL;
            case 6:
                return cf.AnimationType.THIN_WORM;
            case 7:
                return cf.AnimationType.DROP;
            case 8:
                return cf.AnimationType.SWAP;
            case 9:
                return cf.AnimationType.SCALE_DOWN;
            default:
                return cf.AnimationType.NONE;
        }
    }

    /**
     * Sums the entry counts of all per-key collections, locking each collection while its size is
     * read. A collection whose read is disabled or throws counts as zero. Example: keys holding 3
     * and 4 entries give 7.
     */
    public synchronized int getEventCount() {
        int count = 0;
        for (CollectionsUtil state : (Collection<CollectionsUtil>) ((HashMap) this.target).values()) {
            int size;
            synchronized (state) {
                if (!x8.CrashGuard.isDisabled(state)) {
                    try {
                        size = state.entries.size();
                    } catch (Throwable e) {
                        x8.CrashGuard.handle(e, state);
                        size = 0;
                    }
                } else {
                    size = 0;
                }
            }
            count += size;
        }
        return count;
    }

    /**
     * Returns a read-only view of the subscription set. The view reflects later changes to the
     * set, and the lock covers only the creation of the view, not the caller's later iteration.
     */
    public Set<Subscription> getSubscriptions() {
        synchronized ((Set) this.target) {
            return Collections.unmodifiableSet((Set) this.target);
        }
    }

    /**
     * Has the same bounds as getValue. It returns the row object itself, so changes made through
     * it show in the grid.
     */
    public b0.Row getRow(int row) {
        return ((b0.Row[]) this.target)[row];
    }

    /**
     * 0 maps to On, 1 to Off, and every other value, including 2, to Auto.
     */
    public app.widget.RtlMode rtlModeOf(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    return app.widget.RtlMode.Auto;
                }
                return app.widget.RtlMode.Auto;
            }
            return app.widget.RtlMode.Off;
        }
        return app.widget.RtlMode.On;
    }

    /**
     * Looks up the key's collection. When none exists, it builds a new one from two values derived
     * from the SDK's static Context, after ensureInitialized has run. The entry is then stored
     * under the key; when the collection already existed, the put stores the same object again.
     */
    public synchronized CollectionsUtil getOrCreate(h8.AccountKey key) {
        CollectionsUtil state = (CollectionsUtil) ((HashMap) this.target).get(key);
        if (state == null) {
            HashSet<m_2> behaviors = com.facebook.f_2.a;
            Preconditions.ensureInitialized();
            Context context = com.facebook.f_2.i;
            state = new CollectionsUtil(com.facebook.internal.a_2.c(context), h8.DeviceIdentity.getId(context));
        }
        ((HashMap) this.target).put(key, state);
        return state;
    }

    /**
     * Copies the animation settings from the styled attributes into the config. Missing attributes
     * default to 350 for the duration, 3000 for the idle duration, and NONE and Off for the type
     * and RTL mode. Example: a duration of -5 is stored as 0.
     */
    public void initAnimation(TypedArray array) {
        boolean interactiveAnimation = array.getBoolean(7, false);
        long duration = array.getInt(0, 350);
        long animationDuration = duration < 0L ? 0L : duration;
        // The type is read as an integer and converted back through animationTypeOf; the RTL mode
        // goes through rtlModeOf the same way.
        cf.AnimationType animationType = animationTypeOf(array.getInt(1, cf.AnimationType.NONE.ordinal()));
        app.widget.RtlMode rtlMode = rtlModeOf(array.getInt(11, app.widget.RtlMode.Off.ordinal()));
        boolean fadeOnIdle = array.getBoolean(5, false);
        long idleDuration = array.getInt(6, 3000);
        app.widget.IndicatorConfig config = (app.widget.IndicatorConfig) this.target;
        config.animationDuration = animationDuration;
        config.interactiveAnimation = interactiveAnimation;
        config.animationType = animationType;
        config.rtlMode = rtlMode;
        config.fadeOnIdle = fadeOnIdle;
        config.idleDuration = idleDuration;
    }

    /**
     * When the attributes are not set, unselected indicators fall back to translucent white and
     * selected ones to opaque white.
     */
    public void initColors(TypedArray array) {
        int unselectedColor = array.getColor(16, Color.parseColor("#33ffffff"));
        int selectedColor = array.getColor(14, Color.parseColor("#ffffff"));
        app.widget.IndicatorConfig config = (app.widget.IndicatorConfig) this.target;
        config.unselectedColor = unselectedColor;
        config.selectedColor = selectedColor;
    }

    /**
     * Reads the view pager id (-1 when absent), the visibility and dynamic-count flags, and the
     * indicator count. The count is 3 unless the attribute supplies a value other than -1.
     */
    public void initCount(TypedArray array) {
        int viewPagerId = array.getResourceId(17, -1);
        boolean autoVisibility = array.getBoolean(2, true);
        int selected = 0;
        boolean dynamicCount = array.getBoolean(4, false);
        int count = 3;
        int countValue = array.getInt(3, -1);
        if (countValue != -1) {
            count = countValue;
        }
        int requested = array.getInt(13, 0);
        // Keeps the selected position inside the range of indicators.
        if (requested >= 0) {
            // Example: count 3 with requested 5 gives selected 2, and requested 1 stays 1. A
            // negative request leaves 0. With a count of 0 or less, the request is taken without
            // clamping.
            if (count > 0) {
                selected = count - 1;
                if (requested <= selected) {
                    selected = requested;
                }
            } else {
                selected = requested;
            }
        }
        app.widget.IndicatorConfig config = (app.widget.IndicatorConfig) this.target;
        config.viewPagerId = viewPagerId;
        config.autoVisibility = autoVisibility;
        config.dynamicCount = dynamicCount;
        config.count = count;
        config.selectedPosition = selected;
        config.selectingPosition = selected;
        config.lastSelectedPosition = selected;
    }

    /**
     * Derives the indicator geometry. Any orientation value other than 0 means VERTICAL, negative
     * radius and padding become 0, the scale factor is clamped to 0.3 through 1.0, and the stroke
     * is capped at the radius. The stroke is kept only when the config's animation type is already
     * FILL, so initAnimation must run before this method for the stroke to apply.
     */
    public void initSizes(TypedArray array) {
        app.widget.Orientation orientation = app.widget.Orientation.HORIZONTAL;
        if (array.getInt(8, orientation.ordinal()) != 0) {
            orientation = app.widget.Orientation.VERTICAL;
        }
        int radius = (int) array.getDimension(10, DisplayUnits.dpToPx(6));
        int noStroke = 0;
        if (radius < 0) {
            radius = 0;
        }
        int padding = (int) array.getDimension(9, DisplayUnits.dpToPx(8));
        if (padding < 0) {
            padding = 0;
        }
        float scaleFactor = array.getFloat(12, 0.7F);
        if (scaleFactor < 0.3F) {
            scaleFactor = 0.3F;
        } else if (scaleFactor > 1.0F) {
            scaleFactor = 1.0F;
        }
        int strokeValue = (int) array.getDimension(15, DisplayUnits.dpToPx(1));
        // Example: a stroke of 10 with radius 6 becomes 6, and a scale of 1.4 becomes 1.0.
        int stroke = strokeValue > radius ? radius : strokeValue;
        int appliedStroke = ((app.widget.IndicatorConfig) this.target).getAnimationType() == cf.AnimationType.FILL ? stroke : noStroke;
        app.widget.IndicatorConfig config = (app.widget.IndicatorConfig) this.target;
        config.radius = radius;
        config.orientation = orientation;
        config.padding = padding;
        config.scaleFactor = scaleFactor;
        config.stroke = appliedStroke;
    }

    /**
     * Returns the map's live key set. The synchronization covers only fetching the set, not the
     * caller's later use of it.
     */
    public synchronized Set<h8.AccountKey> keySet() {
        return ((HashMap) this.target).keySet();
    }

    /**
     * Cancels any running hide animation first so a hide in progress stops. Only when the view is
     * INVISIBLE (4) does it make the view VISIBLE (0), prepare it and start the show animation; a
     * visible or GONE view is left as it is.
     */
    public void reveal() {
        j9.FadeController controller = (j9.FadeController) this.target;
        controller.hideAnimator.cancel();
        if (controller.view.getVisibility() == 4) {
            controller.view.setVisibility(0);
            controller.prepare();
            controller.showAnimator.start();
        }
    }

    /**
     * Removes a view that was added to the overlay captured at construction.
     */
    public void removeView(View view) {
        ((ViewGroupOverlay) this.target).remove(view);
    }

    /**
     * Writes one cell of the grid. The float is boxed into the row's Float array, with the same
     * bounds as getValue.
     */
    public void setValue(int row, int column, float value) {
        ((Float[]) ((b0.Row[]) this.target)[row].value)[column] = value;
    }

    /**
     * Kind 13 loads a key-value map from a content provider query. Any other kind expects the
     * Context from kind 14 and returns a Maybe of flag overrides read from a file.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 13: {
                ContentConfig config = (ContentConfig) this.target;
                Cursor query = config.resolver.query(config.uri, ContentConfig.PROJECTION, null, null, null);
                // A null cursor and a cursor with no rows both give an immutable empty map.
                if (query == null) {
                    return Collections.emptyMap();
                }
                try {
                    int count = query.getCount();
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    Map<String, String> map;
                    // Up to 256 rows go into a compact map sized exactly. Larger results use a
                    // HashMap with load factor 1.0, so count entries fit without a resize.
                    if (count <= 256) {
                        map = new u.CompactMap<>(count);
                    } else {
                        map = new HashMap<>(count, 1.0f);
                    }
                    while (query.moveToNext()) {
                        // Column 0 is the key and column 1 the value; a repeated key keeps the
                        // value from the last row.
                        map.put(query.getString(0), query.getString(1));
                    }
                    return map;
                } finally {
                    // Once the cursor is non-null, it is closed on every path, including the early
                    // return and exceptions.
                    query.close();
                }
            }
            default: {
                Context context = (Context) this.target;
                Object lock = PhenotypeFlags.lock;
                String type = Build.TYPE;
                String tags = Build.TAGS;
                Maybe result;
                // Override files are only read on debuggable builds.
                if (!type.equals("eng") && !type.equals("userdebug")
                        || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
                    // Example: a user build signed with release-keys returns Absent without
                    // touching storage.
                    result = Absent.INSTANCE;
                } else {
                    // The file is read from device-protected storage, which stays reachable before
                    // the user unlocks the device.
                    if (!context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // Disk reads and writes are allowed for this thread while the file is handled.
                    // The policy that was in force before is restored in the finally block.
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        StrictMode.allowThreadDiskWrites();
                        Maybe fileResult;
                        File overridesFile = null;
                        try {
                            // A RuntimeException while getting the directory is logged and treated
                            // the same as a missing file.
                            overridesFile = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                        } catch (RuntimeException e) {
                            Log.e("HermeticFileOverrides", "no data dir", e);
                        }
                        if (overridesFile == null) {
                            fileResult = Absent.INSTANCE;
                        } else if (overridesFile.exists()) {
                            fileResult = new Present<>(overridesFile);
                        } else {
                            fileResult = Absent.INSTANCE;
                        }
                        if (fileResult.isPresent()) {
                            File file = (File) fileResult.get();
                            Overrides overrides;
                            try {
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                                try {
                                    HashMap<String, Map<String, String>> overridesByPackage = new HashMap<>();
                                    HashMap<String, String> decodedValues = new HashMap<>();
                                    while (true) {
                                        String line = bufferedReader.readLine();
                                        if (line == null) {
                                            break;
                                        }
                                        // Each line must be a package, a flag and a value
                                        // separated by spaces. The split limit of 3 keeps any
                                        // further spaces inside the value, and lines with fewer
                                        // parts are logged and skipped. Example: "pkg a%20b x y"
                                        // gives flag "a b" and value "x y".
                                        String[] parts = line.split(" ", 3);
                                        if (parts.length != 3) {
                                            Log.e("HermeticFileOverrides", line.length() != 0 ? "Invalid: ".concat(line) : new String("Invalid: "));
                                            continue;
                                        }
                                        String packageName = new String(parts[0]);
                                        String flagName = Uri.decode(new String(parts[1]));
                                        // Decoded values are cached by their raw text, so a
                                        // repeated value is decoded only once.
                                        String value = decodedValues.get(parts[2]);
                                        if (value == null) {
                                            String rawValue = new String(parts[2]);
                                            value = Uri.decode(rawValue);
                                            // Caches short or unchanged decoded values for reuse.
                                            if (value.length() < 1024 || value == rawValue) {
                                                decodedValues.put(rawValue, value);
                                            }
                                        }
                                        // A later line for the same package and flag overwrites
                                        // the earlier value.
                                        if (!overridesByPackage.containsKey(packageName)) {
                                            overridesByPackage.put(packageName, new HashMap<>());
                                        }
                                        overridesByPackage.get(packageName).put(flagName, value);
                                    }
                                    String path = String.valueOf(file);
                                    // The capacity is the path length plus the 7 characters of
                                    // "Parsed ".
                                    StringBuilder sb = new StringBuilder(path.length() + 7);
                                    sb.append("Parsed ");
                                    sb.append(path);
                                    Log.i("HermeticFileOverrides", sb.toString());
                                    overrides = new Overrides(overridesByPackage);
                                } catch (Throwable th) {
                                    // On any failure the reader is closed, and an error from
                                    // closing is attached as suppressed to the original error,
                                    // which is then rethrown.
                                    try {
                                        bufferedReader.close();
                                    } catch (Throwable th2) {
                                        Suppression.instance.addSuppressed(th, th2);
                                    }
                                    throw th;
                                }
                                bufferedReader.close();
                            } catch (IOException e) {
                                // IO failures while reading become unchecked, so a caller of get
                                // sees a RuntimeException rather than Absent.
                                throw new RuntimeException(e);
                            }
                            result = new Present<>(overrides);
                        } else {
                            result = Absent.INSTANCE;
                        }
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                }
                return result;
            }
        }
    }

    /**
     * Reads a boolean from the preferences captured by the context constructor. It returns false
     * when no preferences were found, when the key is absent, or when reading throws.
     */
    public boolean getFlag(String key) {
        try {
            SharedPreferences preferences = (SharedPreferences) this.target;
            if (preferences == null) {
                return false;
            }
            return preferences.getBoolean(key, false);
        } catch (Throwable e) {
            Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", e);
            return false;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow0(Throwable th) throws T {
        // The cast to T is erased at runtime, so this compiles as an unchecked throw while the
        // thrown object keeps its checked type. The RuntimeException return type only lets callers
        // write throw sneakyThrow0(...).
        throw (T) th;
    }
}

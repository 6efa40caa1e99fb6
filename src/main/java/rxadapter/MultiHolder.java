/*
 * Packs many unrelated behaviours into one class: each constructor fills the untyped slots first
 * and second and records a kind, and each method casts the slots back to what its matching
 * constructor stored, so a method works only on instances built by that constructor. Kind 20's i()
 * joins an ongoing request for the same scope string and leaves removal of the map entry to a kind
 * 21 instance. Kind 17, reached through getInstance, holds a keyset manager for decrypt and
 * getPublicKey. Kind 9 maps function names to plugins for resolveFunction, kind 12 holds the rule
 * maps applyRules walks, and the default int layout keeps per-thread values.
 */
package rxadapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import bb.n3_2;
import bb.o1_2;
import bb.r3_2;
import bb.s1_2;
import bb.u3_2;
import bb.v3_2;

import ce.r_2;
import ce.v_2;
import ce.z_2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.play.core.assetpacks.i_2;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lazyoaf.android.R;
import com.dorravex.library.product.OptionValueConfig;

import tasks.l_2;

import app.shared.a0_2;
import app.shared.b0_2;
import app.shared.c0_2;
import app.shared.h_2;
import app.shared.n_2;
import app.shared.o_2;
import app.shared.p_2;
import app.shared.s3_2;
import app.shared.u_2;
import app.shared.v0_2;
import app.shared.w_2;
import app.shared.x3_2;
import app.shared.x_2;
import app.shared.y6_2;
import app.shared.z3_2;

import f7.m_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import jb.v5_2;
import jb.z2_2;
import jb.z5_2;

import wc.g0_2;
import wc.i0_2;
import wc.j0_2;

import app.product.options.j_2;

/**
 * Each interface method reads the slots in one fixed layout: b expects kind 19, c kind 10, a kind
 * 15, zza kind 11, and i kinds 18, 20 or 21 (the last through its default branch).
 */
public class MultiHolder<T> implements a0_2, x3_2, i0_2, nb.a_2, nb.c_2 {
    /**
     * Shared instance handed out by getInstance; it is replaced whenever a call asks for a
     * different appId than the one held in its first slot.
     */
    public static MultiHolder instance;
    public Object first;
    /**
     * For kind 17 this is the keyset manager, or null when crypto setup threw; decrypt and
     * getPublicKey test for that null and return null.
     */
    public Object second;
    // Selects which of the merged behaviours this instance has.
    public int kind;

    /**
     * Kind 0 just keeps the response and the throwable as passed.
     */
    public MultiHolder(mo.z_2<?> response, Throwable throwable) {
        kind = 0;
        this.first = response;
        this.second = throwable;
    }

    /**
     * Kind 19: passes the completed result and the intent stored at construction to the stored
     * service's callback.
     */
    @Override
    public void b(nb.h_2 result) {
        ((ce.e_2) first)._lambda$onStartCommand$1$EnhancedIntentService((android.content.Intent) second, result);
    }

    /**
     * Kind 21 instances are created inside i() for kind 20 as the continuation of a new request;
     * their i() takes the default branch and removes the scope key from this same pending map, so
     * a later call can start a new request.
     */
    public MultiHolder(z_2 getTokenOperation, String scope) {
        kind = 21;
        this.first = getTokenOperation;
        this.second = scope;
    }


    /**
     * Kind 11: the stored object and string are read by zza, which uses the string as the lookup
     * key.
     */
    public MultiHolder(z3_2 getInstanceIdOperation, String scope) {
        kind = 11;
        this.first = getInstanceIdOperation;
        this.second = scope;
    }

    /**
     * Kind 16: the Handler is bound to the main looper and later given to the result receiver in
     * launchDialog; the service is used by requestInAppReview.
     */
    public MultiHolder(bd.f_2 installReviewService) {
        kind = 16;
        second = new android.os.Handler(android.os.Looper.getMainLooper());
        first = installReviewService;
    }

    /**
     * Kind 18: i() removes this Pair key from the stored object's pending map under that object's
     * lock.
     */
    public MultiHolder(td.m_2 pair, Pair pair2) {
        kind = 18;
        this.first = pair;
        this.second = pair2;
    }


    /**
     * Kind 15: the listener and the bundle are read by a().
     */
    public MultiHolder(j0_2 fileInstallationStateListener, Bundle intent) {
        kind = 15;
        this.first = fileInstallationStateListener;
        this.second = intent;
    }

    /**
     * Both fragment constructors use kind 7: the support fragment goes in first and the platform
     * fragment in second, so exactly one slot is set.
     */
    public MultiHolder(Fragment fragment) {
        kind = 7;
        u8.p_2.c(fragment, "fragment");
        first = fragment;
    }

    public MultiHolder(android.app.Fragment fragment) {
        kind = 7;
        u8.p_2.c(fragment, "fragment");
        second = fragment;
    }

    public MultiHolder(Paint paint, ff.a_2 invalidator) {
        kind = 22;
        first = paint;
        second = invalidator;
    }


    /**
     * Kind 13 leaves first null until a callback is stored; cleanUp treats a null first as nothing
     * to remove.
     */
    public MultiHolder(z5_2 secondaryAudioPlayerHelper) {
        kind = 13;
        this.second = secondaryAudioPlayerHelper;
    }

    public void cleanUp() {
        ((z5_2)second).h();
        v5_2 videoPlayState =(v5_2) first;
        // Callback removal is skipped when first is null, so cleanUp can run before any callback
        // was stored.
        if (videoPlayState != null) {
            ((z5_2)second).c.removeCallbacks(videoPlayState);
        }

        if (((z5_2)second).a.g.s(null, z2_2.r0)) {
            ((z5_2)second).a.q().q.b(false);
        }
    }

    public MultiHolder(ce.e_2 service, Intent myIntent) {
        kind = 19;
        first = service;
        second = myIntent;
    }

    /**
     * Kind 8: keeps the app's Resources plus the package name that owns a known string resource,
     * which getStringResource then searches.
     */
    public MultiHolder(Context context) {
        kind = 8;
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        first = resources;
        second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Kind 2: the motionEvent argument goes through g1.d_2.i before both values are stored.
     */
    public MultiHolder(Map sensorRects, MotionEvent motionEvent) {
        kind = 2;
        g1.d_2.i(motionEvent, "motionEvent");
        this.first = sensorRects;
        this.second = motionEvent;
    }

    /**
     * Kind 10: c() works on the object returned by p() of this scope and passes it the stored
     * name.
     */
    public MultiHolder(n4.g_2 scope, String name) {
        kind = 10;
        this.first = scope;
        this.second = name;
    }

    /**
     * Kind 17: builds a keyset manager whose keyset name string and master key URI both include
     * appId, so each appId gets separate key material.
     */
    public MultiHolder(Context context, String appId, boolean enabled) {
        kind = 17;
        v3_2 manager = null;
        first = appId;
        try {
            n3_2.a();
            u3_2 builder = new u3_2();
            builder.c(context, "GenericIdpKeyset", String.format("com.google.firebase.auth.api.crypto.%s", appId));
            builder.b(r3_2.a);
            String masterKeyUri = String.format("android-keystore://firebear_master_key_id.%s", appId);
            if (!masterKeyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            } else {
                builder.w = masterKeyUri;
                manager = builder.d();
            }
        } catch (GeneralSecurityException | IOException e) {
            // Setup failures are only logged; manager stays null and is stored as second, so the
            // object is still created but its crypto methods return null.
            String message = String.valueOf(e.getMessage());
            Log.e("FirebearCryptoHelper", message.length() != 0 ? "Exception encountered during crypto setup:\n".concat(message) : new String("Exception encountered during crypto setup:\n"));
        }

        second = manager;
    }



    /**
     * Pulls the MotionEvent out of field b of the wrapper and reuses the kind 2 constructor.
     */
    public MultiHolder(Map sensorRects, i1.c_2 motionEvent) {
        this(sensorRects, (MotionEvent) motionEvent.b);
    }


    /**
     * Kind is the argument itself, so any value not listed below, such as 1, gets the default
     * per-thread layout.
     */
    public MultiHolder(int mapType) {
        kind = mapType;
        switch (mapType) {
            case 23:
                first = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                second = new SimpleDateFormat("MMM dd", Locale.getDefault());
                break;
            // Kind 12: both maps are keyed by Integer and walked in ascending key order by
            // applyRules.
            case 12:
                first = new TreeMap();
                second = new TreeMap();
                break;
            // Kind 9: registerPlugin fills first, and the b0_2 in second is the fallback plugin
            // for unknown names; since a later registration overwrites an earlier one under the
            // same name, the order of these seven calls matters.
            case 9:
                first = new HashMap();
                second = new b0_2();
                registerPlugin(new u_2(0));
                registerPlugin(new w_2(0));
                registerPlugin(new x_2(0));
                registerPlugin(new u_2(1));
                registerPlugin(new w_2(1));
                registerPlugin(new x_2(1));
                registerPlugin(new u_2(2));
                break;
            case 6:
                this.first = new AtomicReference<>();
                this.second = new u.a_2<>();
                break;
            // Kind 5: selectMap chooses one of these two maps by its boolean.
            case 5:
                this.first = new HashMap();
                this.second = new HashMap();
                break;
            // Kind 4 leaves both slots null, which is the state equals, hashCode and toString rely
            // on.
            case 4:
                break;
            // Default layout: first holds the snapshot read by value and replaced by setCurrent,
            // second is the lock setCurrent synchronizes on.
            default:
                this.first = new AtomicReference<>(p0.d_2.a);
                this.second = new Object();
        }
    }



    /**
     * Keeps the input order and drops any config that is null, has a null name or value, or whose
     * name or value makes qm.j_2.F return true; for example three configs where the second is null
     * and the third has a null name produce at most one option.
     */
    public List<j_2> filterOptions(List<OptionValueConfig> options) {
        ArrayList validSelectedOptions = new ArrayList();

        for (final OptionValueConfig optionValueConfig : options) {
            j_2 validSelectedOption = null;

            boolean valueInvalid;
            final String name;

            if (optionValueConfig == null) {
                name = null;
            } else {
                name = optionValueConfig.name;
            }

            final String value;

            if (optionValueConfig == null) {
                value = null;
            } else {
                value = optionValueConfig.value;
            }
            // The value is only examined once the name has passed, so a bad name alone drops the
            // entry.
            if (name == null || qm.j_2.F(name)) {
                valueInvalid = true;
            } else {
                valueInvalid = false;
            }
            if (!valueInvalid) {
                if (value == null || qm.j_2.F(value)) {
                    valueInvalid = true;
                } else {
                    valueInvalid = false;
                }
                if (!valueInvalid) {
                    validSelectedOption = new j_2(name, value);
                }
            }
            if (validSelectedOption != null) {
                validSelectedOptions.add(validSelectedOption);
            }
        }
        return validSelectedOptions;
    }

    /**
     * Kind 3: the set is backed by an IdentityHashMap, so members are compared by reference rather
     * than by equals.
     */
    public MultiHolder(androidx.room.d_2 presenter) {
        second = presenter;
        first = (Set) Collections.newSetFromMap(new IdentityHashMap<>());
        kind = 3;
    }

    /**
     * For example getInstance(ctx, "a") followed by getInstance(ctx, "a") returns the same object,
     * while a following getInstance(ctx, "b") builds and stores a new one; a null appId matches an
     * instance whose first slot is null.
     */
    public static MultiHolder getInstance(Context context, String appId) {
        if (instance == null || !(instance.first == appId || instance.first != null && instance.first.equals(appId))) {
             instance = new MultiHolder<>(context, appId, true);

        }

        return instance;
    }

    /**
     * Evaluates the expression with the context as its only argument; a result of type h_2 is
     * converted through v9.c_2.q, and any other result gives -1, which applyRules treats like 2.
     */
    public static final int evaluateNumber(n4.g_2 app,
                                           n_2 expression,
                                           o_2 context) {
        o_2 result = expression.a(app, Collections.singletonList(context));
        return result instanceof h_2 ? v9.c_2.q(result.d()) : -1;
    }

    /**
     * Looks up the current thread's id in the snapshot held in first; a negative index means this
     * thread never stored a value, so null is returned.
     */
    public T value() {
            p0.c_2 value = (p0.c_2) ((AtomicReference) first).get();

            int index = value.a(Thread.currentThread().getId());

            return index < 0 ? null : (T) value.c[index];
    }

    /**
     * For kind 5: true selects second, false selects first.
     */
    public Map<c7.c_2, m_2<?>> selectMap(boolean isObWrite) {
        return (Map) (isObWrite ? this.second : this.first);
    }

    @Override
    public n4.g_2 c(o_2 selectionName) {
        n4.g_2 requestObject = ((n4.g_2) this.first).p();
        requestObject.s((String) this.second, selectionName);
        return requestObject;
    }

    /**
     * Returns TRUE when session_id is 0 or unknown to the listener, FALSE when the stored
     * session's state field equals 6, and otherwise the negation of i_2.b applied to the stored
     * state and the status read from the bundle.
     */
    @Override
    public Object a() {


                j0_2 listener = (j0_2) this.first;
                Bundle bundle = (Bundle) this.second;

                Objects.requireNonNull(listener);

                int sessionId = bundle.getInt("session_id");
                if (sessionId == 0) {
                    return Boolean.TRUE;
                }
                Map<Integer, g0_2> map = listener.e;
                Integer valueOf = sessionId;
                if (!map.containsKey(valueOf)) {
                    return Boolean.TRUE;
                }
                g0_2 session = listener.e.get(valueOf);
                if (session.c.c == 6) {
                    return Boolean.FALSE;
                }
                return !i_2.b(
                        session.c.c,
                        bundle.getInt(ka.d_2.a("status", j0_2.b(bundle))));


    }


    /**
     * Writes under the lock in second so two threads adding slots at once cannot both build from
     * the same snapshot and lose one entry; value() reads without the lock.
     */
    public void setCurrent(T current) {



                long currentThreadId = Thread.currentThread().getId();
                synchronized (this.second) {

                    p0.c_2 snapshot = (p0.c_2) ((AtomicReference) first).get();

                    int indexToAdjust = snapshot.a(currentThreadId);
                    boolean adjusted;
                    // An existing slot for this thread is overwritten in place in the current
                    // snapshot's array.
                    if (indexToAdjust < 0) {
                        adjusted = false;
                    } else {
                        adjusted = true;
                        snapshot.c[indexToAdjust] = current;
                    }

                    // With no slot yet, snapshot.b builds the snapshot that replaces the reference
                    // in first.
                    if (!adjusted) {
                        ((AtomicReference) first).set(snapshot.b(currentThreadId, current));
                    }
                }
    }


    /**
     * Every entry in plugin.a is keyed by the string form of its zzb(), so one plugin can serve
     * several names.
     */
    public void registerPlugin(eb.v_2 plugin) {
        Iterator methods = plugin.a.iterator();

        while(methods.hasNext()) {
            c0_2 method = (c0_2)methods.next();
            String version = method.zzb().toString();
            ((Map) first).put(version, plugin);
        }
    }

    /**
     * Non-function expressions come back unchanged; a function is dispatched by its name v to the
     * registered plugin, or to the fallback in second, together with its argument list w.
     */
    public o_2 resolveFunction(n4.g_2 executingApp,
                               o_2 expression) {
        v9.c_2.u(executingApp);
        if (!(expression instanceof p_2)) {
            return expression;
        } else {
            p_2 function = (p_2)expression;
            ArrayList arguments = function.w;
            String name = function.v;
            eb.v_2 plugin;
            if (((Map) first).containsKey(name)) {
                plugin = (eb.v_2) ((Map) first).get(name);
            }  else {
                plugin = (b0_2) second;
            }
            return plugin.a(name, executingApp, arguments);
        }
    }



    /** Parses the input and directly returns the decrypted data as String. */
    public String decrypt(String encryptedData) {
        // Second is null only when kind 17 setup failed.
        if (second == null) {
            Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to decrypt payload");
            return null;
        }
        try {
            // Locking the manager keeps decrypt and getPublicKey from using it at the same time.
            synchronized ((v3_2)second) {
                o1_2 keyHandle = ((v3_2)second).b.b();
                s1_2 decrypter = (s1_2) keyHandle.o(s1_2.class);

                // The input is Base64-decoded before decryption and the plaintext bytes are read
                // as UTF-8; a GeneralSecurityException is logged and gives null.
                return new String((byte[])decrypter
                        .a(Base64.decode(encryptedData, 8), (byte[]) null), "UTF-8");
            }
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            String message = String.valueOf(e.getMessage());
            Log.e("FirebearCryptoHelper", message.length() != 0 ? "Exception encountered while decrypting bytes:\n".concat(message) : new String("Exception encountered while decrypting bytes:\n"));
            return null;
        }
    }

    /** Returns public key if available. */
    public String getPublicKey() {
        if (second == null) {
            Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to get Public key");
            return null;
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            o1_2 publicKeysetHandleWriter = new o1_2(stream);
            try {
                synchronized((v3_2)second) {
                    ((v3_2)second).b.b().k().r(publicKeysetHandleWriter);
                }
                // The public keyset written into the stream is returned Base64-encoded; any
                // failure is logged and gives null.
                return Base64.encodeToString(stream.toByteArray(), 8);
            } catch (GeneralSecurityException | IOException e) {
                String message = String.valueOf(e.getMessage());
                Log.e("FirebearCryptoHelper", message.length() != 0 ? "Exception encountered when attempting to get Public Key:\n".concat(message) : new String("Exception encountered when attempting to get Public Key:\n"));
                return null;
            }
        }
    }

    /**
     * Runs each rule in first in ascending key order against the same context, then runs every
     * rule in second with its result ignored.
     */
    public void applyRules(n4.g_2 app,
                           eb.c_2 event) {
        y6_2 context =new y6_2(event);
        Iterator keys = ((TreeMap)this.first).keySet().iterator();

        while(keys.hasNext()) {
            Integer ruleIndex = (Integer)keys.next();
            // A clone of event.b is taken before each rule so that rule's changes can be undone.
            eb.b_2 clone = event.b.clone();
            int status = evaluateNumber(app, (n_2)((TreeMap) this.first).get(ruleIndex), context);
            boolean isTwo = status == 2;
            boolean isUnset = status == -1;
            // Example: a rule returning 2, or a non-numeric result mapped to -1, resets event.b to
            // the clone taken just before it; a rule returning 0 or 1 keeps whatever it changed.
            if (isTwo || isUnset) {
                event.b = clone;
            }
        }

        for(keys = ((TreeMap)this.second).keySet().iterator();
            keys.hasNext();
        )
        {
            evaluateNumber(app, (n_2)((TreeMap)this.second).get((Integer)keys.next()), context);
        }

    }

    /**
     * For kind 4 the result is true only when o is a y2.b_2 and both of this object's slots are
     * null; other kinds use identity.
     */
    @Override
    public boolean equals(Object o) {
        switch (kind) {
            default:
                return super.equals(o);
            case 4:
                if (!(o instanceof y2.b_2)) {
                    return false;
                } else {
                    return first == null && second == null;
                }
        }
    }

    /**
     * Kind 4 XORs the slot hashes, treating null as 0, so the empty kind 4 layout hashes to 0.
     */
    @Override
    public int hashCode() {
        switch (kind) {
            default:
                return super.hashCode();
            case 4:
                int h = (first == null ? 0 : first.hashCode());
                return h ^ (second == null ? 0 : second.hashCode());
        }
    }

    /**
     * Kind 4 prints both slots, for example "Pair{null null}" for the empty layout.
     */
    @Override
    public String toString() {
        switch (kind) {
            default:
                return super.toString();
            case 4:
                StringBuilder builder = new StringBuilder();
                builder.append("Pair{").append("" + first).append(" ").append("" + second).append("}");
                return builder.toString();
        }
    }

    /**
     * Kind 11: returns the string stored for the key in second, served from a static cache in s3_2
     * and filled from a content provider on a miss.
     */
    @Override
    public Object zza() {
        z3_2 instanceIdStore =  (z3_2) this.first;
        String packageName =  (String) this.second;
        ContentResolver contentResolver = ((Context) instanceIdStore.w).getContentResolver();
        Uri uri = s3_2.a;
        Object token;
        String value;
        synchronized (s3_2.class) {
            // First use creates the cache maps and the token object and registers a content
            // observer on the provider URI.
            if (s3_2.e == null) {
                s3_2.d.set(false);
                s3_2.e = new HashMap<>();
                s3_2.j = new Object();
                contentResolver.registerContentObserver(s3_2.a, true, new eb.r3_2());
            } else if (s3_2.d.getAndSet(false)) {
                s3_2.e.clear();
                s3_2.f.clear();
                s3_2.g.clear();
                s3_2.h.clear();
                s3_2.i.clear();
                s3_2.j = new Object();
            }
            // The token is captured under the lock and passed along with the query result to
            // s3_2.a.
            token = s3_2.j;
            boolean containsKey = s3_2.e.containsKey(packageName);
            value = null;
            // A cached key returns at once, including a cached null, so a missing entry is not
            // queried again until the cache is cleared.
            if (containsKey) {
                String cached = s3_2.e.get(packageName);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
            int length = s3_2.k.length;
        }
        // The query runs outside the class lock; a null cursor leaves value null and caches
        // nothing.
        Cursor cursor = contentResolver.query(s3_2.a, null, null, new String[]{packageName}, null);
        if (cursor != null) {
            try {
                // No row caches null for the key, and the method returns null.
                if (!cursor.moveToFirst()) {
                    s3_2.a(token, packageName, null);
                } else {
                    // Column 1 of the first row is cached and returned.
                    String string = cursor.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    s3_2.a(token, packageName, string);
                    if (string != null) {
                        value = string;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return value;
    }

    @Override
    public Object i(nb.h_2 task) {
        switch (kind) {
            // Kind 18: drops the finished request's key and returns the task unchanged.
            case 18:
                {
                    td.m_2 pendingRequests = (td.m_2) this.first;
                    Pair key = (Pair) this.second;
                    synchronized (pendingRequests) {
                        pendingRequests.b.remove(key);
                    }
                    return task;
                }
            // Kind 20: all work happens under the lock of the pending-request map, so two callers
            // with the same key share one task.
            case 20:
                {
                    FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                    String pair = (String) this.second;
                    z_2 pendingRequest = firebaseMessaging.f;
                    z3_2 operation = new z3_2(firebaseMessaging, task);
                    synchronized (pendingRequest) {
                        // An entry for the key means a request is already running and its task is
                        // returned instead of starting another.
                        task = (nb.h_2) pendingRequest.b.get(pair);
                        if (task != null) {
                            if (Log.isLoggable("FirebaseMessaging", 3)) {
                                String valueOf = String.valueOf(pair);
                                Log.d("FirebaseMessaging", valueOf.length() != 0 ? "Joining ongoing request for: ".concat(valueOf) : new String("Joining ongoing request for: "));
                            }
                        } else {
                            if (Log.isLoggable("FirebaseMessaging", 3)) {
                                String valueOf2 = String.valueOf(pair);
                                Log.d("FirebaseMessaging", valueOf2.length() != 0 ? "Making new request for: ".concat(valueOf2) : new String("Making new request for: "));
                            }
                            FirebaseMessaging firebaseMessaging2 = (FirebaseMessaging) operation.w;
                            String publicIdentifier = (String) ((nb.h_2) operation.x).j();
                            r_2 data = firebaseMessaging2.e;
                            Bundle args = new Bundle();
                            task = data.a(data.b(publicIdentifier, v_2.b(data.a), "*", args));

                            // The new task is chained with a kind 21 holder for the same map and
                            // key, which removes the entry again.
                            task = task.h(pendingRequest.a, new MultiHolder<>(pendingRequest, pair));

                            // The chained task is stored before the lock is released, so callers
                            // arriving later join it.
                            pendingRequest.b.put(pair, task);
                        }
                    }
                    return task;
                }
            // Kind 21 and any other kind reach this branch: the key is removed under the map's
            // lock and the task passed in is returned.
            default:
                {
                    z_2 pendingTopicsUpdates = (z_2) this.first;
                    String pendingKey = (String) this.second;
                    synchronized (pendingTopicsUpdates) {
                        pendingTopicsUpdates.b.remove(pendingKey);
                    }
                    return task;
                }
        }
    }

    /**
     * Kind 14: the listener goes in first and the service in second.
     */
    public MultiHolder(AppMeasurementDynamiteService service, v0_2 listener) {
        kind = 14;
        second = service;
        first = listener;
    }

    /**
     * Kind 20: i() uses the messaging instance and the scope string as the pending-request key.
     */
    public MultiHolder(FirebaseMessaging messaging, String scope) {
        kind = 20;
        first = messaging;
        second = scope;
    }

    /**
     * Kind 8: getIdentifier returns 0 for an unknown name, which becomes null rather than an
     * exception from getString.
     */
    public String getStringResource(String name) {
        int resId = ((Resources) first).getIdentifier(name, "string", (String) second);
        if (resId == 0) {
            return null;
        }
        return ((Resources) first).getString(resId);
    }

    /**
     * Kind 16: the dialog activity gets the confirmation intent and a result receiver built on the
     * main-looper Handler; the returned task comes from the completion source handed to that
     * receiver.
     */
    public l_2 launchDialog(Activity activity, bd.a_2 confirmationDetect) {
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", confirmationDetect.a());
        dd.m_2 taskCompletionSource = new dd.m_2();
        intent.putExtra("result_receiver", new bd.c_2((Handler) second, taskCompletionSource));
        activity.startActivity(intent);
        return (l_2) taskCompletionSource.v;
    }

    /**
     * Kind 16: logs the request, queues a wc.g_2 job on the service's field a with the completion
     * source, and returns that source's task.
     */
    public l_2 requestInAppReview() {
        bd.f_2 installReviewService = (bd.f_2) this.first;
        bd.f_2.c.b(4,"requestInAppReview (%s)", new Object[]{((bd.f_2) this.first).b});
        dd.m_2 taskCompletionSource = new dd.m_2();
        installReviewService.a.b(new wc.g_2(installReviewService, taskCompletionSource, taskCompletionSource));
        return (l_2) taskCompletionSource.v;
    }

}

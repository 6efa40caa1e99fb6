/*
 * Packs many unrelated roles into one class, selected by the int kind that each constructor sets,
 * with two untyped slots, primary and secondary, whose types depend on that kind. Every interface
 * or helper method casts the slots back to the types its kind stores, so calling a method on a
 * binding of a different kind fails with a ClassCastException. The roles include binding SQLite
 * arguments (kind 4), handling an upload response (kind 10), Reed-Solomon encoding with a growing
 * cache of generator polynomials (kind 19), a cross-process file lock (kind 16) and a lazily
 * created singleton that reads values through a registered content observer (kind 0). The only
 * shared state is the static instance, which getInstance and reset guard with the class monitor.
 */
package app.shared;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dorravex.ui.views.StyledButton;

import app.shared.s3_2;
import app.shared.s4_2;
import app.shared.y3_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds two values whose meaning depends on {@link #kind}; each kind backs a different role.
 */
public class StyledButtonBinding implements w3.d_2, c7.f_2, nb.c_2, jb.g3_2, zc.z_2, wc.i0_2, nb.e_2, nb.a_2 {
    /**
     * Singleton created on first getInstance and cleared by reset. Both methods lock
     * StyledButtonBinding.class, so creation and teardown cannot interleave.
     */
    public static StyledButtonBinding instance;
    /**
     * Role selector, set to a value from 0 to 23 by the constructors. Of the methods, only a()
     * reads it, handling 11 and 12 explicitly and treating every other kind as kind 13.
     */
    public int kind;
    /**
     * Meaning depends on kind. For kinds 8, 9 and 10 it holds the smaller value (a listener or a
     * string), while the owning object sits in secondary.
     */
    public Object primary;
    public Object secondary;

    /**
     * Builds the roles that need nothing passed in. Kind 1 gets two empty linked maps, kind 3 gets
     * an edit state plus a buffer, kind 5 gets a single-thread scheduled executor and kind 7 gets
     * a fixed string and object. Any other value leaves both slots null; for example,
     * getInstance's fallback new StyledButtonBinding(0) takes that path.
     */
    public StyledButtonBinding(int bindingKind) {
        this.kind = bindingKind;
        if (bindingKind != 1) {
            if (bindingKind != 3) {
                if (bindingKind != 5) {
                    if (bindingKind != 7) {
                        // A kind-0 binding built here has a null Context, which makes readGservice
                        // return null and reset skip unregistering.
                        this.primary = null;
                        this.secondary = null;
                        return;
                    }
                    this.primary = "googlepay";
                    this.secondary = new g8.q_2(9);
                    return;
                }
                // Only primary is filled for kind 5; secondary stays null.
                ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
                g1.d_2.d(newSingleThreadScheduledExecutor, "newSingleThreadScheduledExecutor()");
                this.primary = newSingleThreadScheduledExecutor;
                return;
            }
            s1.a_2 text = s1.b_2.a;
            s1.y_2.a_2 rangeCompanion = s1.y_2.b_5;
            long range = s1.y_2.c;
            // The state and the buffer start from the same text. The buffer also takes the state's
            // b_5 value, so applyEdits later begins from a matching pair.
            this.primary = new x1.v_2(text, range, null, null);
            x1.v_2 editState = (x1.v_2) this.primary;
            this.secondary = new x1.e_2(text, editState.b_5, null);
            return;
        }
        // Used as a two-way index: removeKey looks up key to value in primary and value back to
        // key in secondary.
        this.primary = new LinkedHashMap();
        this.secondary = new LinkedHashMap();
    }

    /**
     * Kind 0 role behind getInstance. The observer is registered with notifyForDescendants set to
     * true for s3_2.a, so it stays registered until reset unregisters it.
     */
    public StyledButtonBinding(Context context) {
        this.kind = 0;
        this.primary = context;
        this.secondary = new y3_2();
        context.getContentResolver().registerContentObserver(s3_2.a, true, (ContentObserver) this.secondary);
    }

    /**
     * Kind 16 owns an open channel and a held lock; release2 must be called to free both.
     */
    public StyledButtonBinding(FileChannel fileChannel, FileLock fileLock) {
        this.kind = 16;
        this.primary = fileChannel;
        this.secondary = fileLock;
    }

    /**
     * Delegates with a null argument array, so d() later binds nothing. Setting the kind again
     * keeps it at 4.
     */
    public StyledButtonBinding(String str) {
        this(str, (Object[]) null);
        this.kind = 4;
    }

    /**
     * Kind 4: primary is the SQL text returned by h(), and secondary holds the positional
     * arguments that d() binds.
     */
    public StyledButtonBinding(String str, Object[] objArr) {
        this.kind = 4;
        this.primary = str;
        this.secondary = objArr;
    }

    /**
     * Kind 6: f() wraps a drawable's bitmap with this pool, then hands it to the wrapped encoder,
     * which g() also delegates to.
     */
    public StyledButtonBinding(g7.c_2 bitmapPool, c7.f_2 resourceEncoder) {
        this.kind = 6;
        this.primary = bitmapPool;
        this.secondary = resourceEncoder;
    }

    /**
     * Kind 8: the registry goes in secondary and the listener in primary, the reverse of most
     * kinds; b() relies on that order.
     */
    public StyledButtonBinding(la.r_2 listenerRegistry, nb.i_2 listener) {
        this.kind = 8;
        this.secondary = listenerRegistry;
        this.primary = listener;
    }

    /**
     * Kind 17: the Context and Intent used by i() when it retries.
     */
    public StyledButtonBinding(Context context, Intent intent) {
        this.kind = 17;
        this.primary = context;
        this.secondary = intent;
    }

    public StyledButtonBinding(String str, Map map) {
        this.kind = 14;
        this.primary = str;
        this.secondary = map;
    }

    /**
     * Kind 9 also stores the object in secondary and the string in primary.
     */
    public StyledButtonBinding(jb.x3_2 configSource, String str) {
        this.kind = 9;
        this.secondary = configSource;
        this.primary = str;
    }

    public StyledButtonBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2) {
        this.kind = 21;
        this.primary = relativeLayout;
        this.secondary = relativeLayout2;
    }

    public StyledButtonBinding(FrameLayout frameLayout, StyledButton styledButton) {
        this.kind = 22;
        this.primary = frameLayout;
        this.secondary = styledButton;
    }

    public StyledButtonBinding(FrameLayout frameLayout, LinearLayout linearLayout) {
        this.kind = 23;
        this.primary = frameLayout;
        this.secondary = linearLayout;
    }

    /**
     * Kind 12: a() merges this bundle's session update into the store.
     */
    public StyledButtonBinding(wc.j0_2 sessionStore, Bundle bundle) {
        this.kind = 12;
        this.primary = sessionStore;
        this.secondary = bundle;
    }

    /**
     * Kind 13: a() picks, from the store, the newest session for each name in this list.
     */
    public StyledButtonBinding(wc.j0_2 sessionStore, List list) {
        this.kind = 13;
        this.primary = sessionStore;
        this.secondary = list;
    }

    /**
     * Kind 15: c() compares incoming tokens against the stored token info, which may be null.
     */
    public StyledButtonBinding(FirebaseInstanceId firebaseInstanceId, com.google.firebase.iid.a_2.a_3 tokenInfo) {
        this.kind = 15;
        this.primary = firebaseInstanceId;
        this.secondary = tokenInfo;
    }

    /**
     * Kind 19: seeds the polynomial cache with the one-coefficient polynomial {1} at index 0.
     * Entry k is then built from entry k-1 by one more degree-one factor, so
     * getGeneratorPolynomial(0) returns {1} without computing.
     */
    public StyledButtonBinding(ie.a_2 field) {
        this.kind = 19;
        this.primary = field;
        ArrayList arrayList = new ArrayList();
        this.secondary = arrayList;
        arrayList.add(new ie.b_2(field, new int[]{1}));
    }

    public StyledButtonBinding(FirebaseMessaging firebaseMessaging, nb.h_2 result) {
        this.kind = 18;
        this.primary = firebaseMessaging;
        this.secondary = result;
    }

    /**
     * Kind 11: a() calls a() on both providers and combines the results into a wc.j_2.
     */
    public StyledButtonBinding(zc.z_2 provider, zc.z_2 provider2) {
        this.kind = 11;
        this.primary = provider;
        this.secondary = provider2;
    }

    /**
     * Kind 10: e() handles the upload response for the service in secondary, with the string in
     * primary.
     */
    public StyledButtonBinding(jb.g6_2 uploadService, String str) {
        this.kind = 10;
        this.secondary = uploadService;
        this.primary = str;
    }

    /**
     * Builds the singleton once. When s1.t_2.d returns 0 for the given permission string, the
     * Context-backed observer role is created. Otherwise a kind-0 binding with null slots is
     * stored, and every readGservice call on it returns null until reset.
     */
    public static StyledButtonBinding getInstance(Context context) {
        synchronized (StyledButtonBinding.class) {
            if (instance == null) {
                instance = s1.t_2.d(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0 ? new StyledButtonBinding(context) : new StyledButtonBinding(0);
            }
            return instance;
        }
    }

    /**
     * Unregisters the observer only when the instance, its Context and its observer all exist, so
     * the null-slot fallback is simply dropped. Afterwards, the next getInstance builds a fresh
     * instance.
     */
    public static synchronized void reset() {
        StyledButtonBinding gservicesLoader = instance;
        if (!(gservicesLoader == null || ((Context) gservicesLoader.primary) == null || ((ContentObserver) gservicesLoader.secondary) == null)) {
            ((Context) instance.primary).getContentResolver().unregisterContentObserver((ContentObserver) instance.secondary);
        }
        instance = null;
    }

    /**
     * Kind 4: binds each argument by position. A null array binds nothing, a null element binds
     * SQL NULL, Float widens to double, Long, Integer, Short and Byte widen to long, and Boolean
     * becomes 1 or 0.
     */
    @Override
    public void d(w3.c_2 statement) {
        Object[] objArr = (Object[]) this.secondary;
        if (objArr != null) {
            int length = objArr.length;
            int i = 0;
            while (i < length) {
                Object obj = objArr[i];
                // SQLite bind indexes start at 1
                i++;
                // Example: arguments {"abc", 5, true} bind a string at 1, then long 5 at 2, then
                // long 1 at 3. The increment has already moved i to the next position.
                if (obj == null) {
                    ((x3.e_2) statement).v.bindNull(i);
                } else if (obj instanceof byte[]) {
                    ((x3.e_2) statement).v.bindBlob(i, (byte[]) obj);
                } else if (obj instanceof Float) {
                    ((x3.e_2) statement).v.bindDouble(i, (double) ((Float) obj).floatValue());
                } else if (obj instanceof Double) {
                    ((x3.e_2) statement).v.bindDouble(i, ((Double) obj).doubleValue());
                } else if (obj instanceof Long) {
                    ((x3.e_2) statement).v.bindLong(i, ((Long) obj).longValue());
                } else if (obj instanceof Integer) {
                    ((x3.e_2) statement).v.bindLong(i, (long) ((Integer) obj).intValue());
                } else if (obj instanceof Short) {
                    ((x3.e_2) statement).v.bindLong(i, (long) ((Short) obj).shortValue());
                } else if (obj instanceof Byte) {
                    ((x3.e_2) statement).v.bindLong(i, (long) ((Byte) obj).byteValue());
                } else if (obj instanceof String) {
                    ((x3.e_2) statement).v.bindString(i, (String) obj);
                } else if (obj instanceof Boolean) {
                    ((x3.e_2) statement).v.bindLong(i, ((Boolean) obj).booleanValue() ? 1 : 0);
                } else {
                    // Any other type, such as a Character, stops binding with an exception.
                    // Positions bound before it stay bound.
                    StringBuilder sb = new StringBuilder("Cannot bind ");
                    sb.append(obj);
                    sb.append(" at index ");
                    sb.append(i);
                    sb.append(" Supported types: null, byte[], float, double, long, int, short, byte, string");
                    throw new IllegalArgumentException(sb.toString());
                }
            }
        }
    }

    /**
     * Kind 10: processes the result of one network upload. It takes the in-flight row id list w
     * and clears it, then on success deletes the uploaded queue rows and on failure records retry
     * timestamps. The finally block always resets s to false and calls A(), even when an exception
     * escapes.
     */
    @Override
    public void e(String str, int i, Throwable th, byte[] bArr, Map<String, List<String>> map) {
        jb.g6_2 uploadService = (jb.g6_2) this.secondary;
        String str2 = (String) this.primary;
        uploadService.c().h();
        uploadService.L();
        try {
            // A null body is treated as empty, so the success log reports size 0.
            byte[] bArr2 = bArr == null ? new byte[0] : bArr;
            List<Long> list = uploadService.w;
            // Fails fast when no row id list is pending for this response.
            Objects.requireNonNull(list, "null reference");
            uploadService.w = null;
            // Only status 200 or 204 with no throwable counts as success. For example, 200 with an
            // exception, or 500 with none, takes the failure path.
            if (!((i == 200 || i == 204) && th == null)) {
                uploadService.f().n.c("Network upload failed. Will retry later. code, error", Integer.valueOf(i), th);
                jb.m3_2 j = uploadService.i.j;
                Objects.requireNonNull((ra.b_2) uploadService.b());
                j.b(System.currentTimeMillis());
                // Status 503 and 429 additionally stamp the h timestamp on top of the j timestamp
                // set for every failure.
                if (i == 503 || i == 429) {
                    jb.m3_2 h = uploadService.i.h;
                    Objects.requireNonNull((ra.b_2) uploadService.b());
                    h.b(System.currentTimeMillis());
                }
                // The pending ids are passed back to c.m so the rows remain for a later attempt.
                jb.j_2 c = uploadService.c;
                jb.g6_2.E(c);
                c.m(list);
                uploadService.z();
            } else {
                try {
                    jb.m3_2 i2 = uploadService.i.i;
                    Objects.requireNonNull((ra.b_2) uploadService.b());
                    i2.b(System.currentTimeMillis());
                    // After a success, the failure timestamp j is reset to 0.
                    uploadService.i.j.b(0L);
                    uploadService.z();
                    uploadService.f().n.c("Successful upload. Got network response. code, size", Integer.valueOf(i), Integer.valueOf(bArr2.length));
                    jb.j_2 c2 = uploadService.c;
                    jb.g6_2.E(c2);
                    // The deletes run between c2.x() and the c5.z() in the finally block. c4.y()
                    // is reached only if every row passes, because a rethrown exception skips it.
                    c2.x();
                    try {
                        for (Long next : list) {
                            try {
                                jb.j_2 c3 = uploadService.c;
                                jb.g6_2.E(c3);
                                long longValue = next.longValue();
                                c3.h();
                                c3.i();
                                SQLiteDatabase database = c3.A();
                                try {
                                    // rowid is unique, so any count other than 1 means the row was
                                    // absent, and it is reported as an exception.
                                    int delete = database.delete("queue", "rowid=?", new String[]{String.valueOf(longValue)});
                                    if (delete != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    c3.a.f().f.b("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e2) {
                                // A failed delete is tolerated only for ids listed in
                                // uploadService.x. Any other id rethrows to the outer catch, which
                                // stops the remaining deletions.
                                List<Long> list2 = uploadService.x;
                                if (list2 == null || !list2.contains(next)) {
                                    throw e2;
                                }
                            }
                        }
                        jb.j_2 c4 = uploadService.c;
                        jb.g6_2.E(c4);
                        c4.y();
                    } finally {
                        jb.j_2 c5 = uploadService.c;
                        jb.g6_2.E(c5);
                        c5.z();
                    }
                    uploadService.x = null;
                    com.google.android.gms.measurement.internal.i_2 b5 = uploadService.b_5;
                    jb.g6_2.E(b5);
                    // Calls g() when b5.l() and y() both hold. Otherwise it sets y to -1 and calls
                    // z().
                    if (b5.l() && uploadService.y()) {
                        uploadService.g();
                    } else {
                        uploadService.y = -1L;
                        uploadService.z();
                    }
                    // Clears the disable time after success. The catch below sets it to the
                    // current elapsedRealtime when deletion fails.
                    uploadService.n = 0L;
                } catch (SQLiteException e3) {
                    uploadService.f().f.b("Database error while trying to delete uploaded bundles", e3);
                    Objects.requireNonNull((ra.b_2) uploadService.b());
                    uploadService.n = SystemClock.elapsedRealtime();
                    uploadService.f().n.b("Disable upload, time", Long.valueOf(uploadService.n));
                }
            }
        } finally {
            // Runs on every path, including a SQLiteException rethrown at 309 that the outer
            // handler catches.
            uploadService.s = false;
            uploadService.A();
        }
    }

    /**
     * Kind 8: removes the stored listener from the registry's b collection whenever the result
     * arrives, whatever the result holds.
     */
    @Override
    public void b(nb.h_2 result) {
        ((la.r_2) this.secondary).b.remove((nb.i_2) this.primary);
    }

    /**
     * Kind 15: notifies every listener in h with the new token string, unless the stored info
     * holds the same string. For example, stored "t1" with incoming "t1" notifies nobody, while
     * incoming "t2" or no stored info notifies all listeners.
     */
    @Override
    public void c(Object tokenResult) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.primary;
        com.google.firebase.iid.a_2.a_3 tokenInfo = (com.google.firebase.iid.a_2.a_3) this.secondary;
        td.f_2 result = (td.f_2) tokenResult;
        Objects.requireNonNull(firebaseInstanceId);
        String a = result.a();
        if (tokenInfo == null || !a.equals(tokenInfo.a)) {
            for (ud.a_2.a_3 listener : firebaseInstanceId.h) {
                listener.a(a);
            }
        }
    }

    @Override
    public String h() {
        return (String) this.primary;
    }

    /**
     * Kind 17: returns the result unchanged unless ra.e_2.a() holds and the result's value is 402.
     * In that case it returns a new task from ce.l_2.a for the stored Context and Intent,
     * continued with ce.k_2.v; Runnable::run runs that continuation on the completing thread.
     */
    @Override
    public Object i(nb.h_2 result) {
        Context context = (Context) this.primary;
        Intent intent = (Intent) this.secondary;
        Object intents = ce.l_2.b;
        if (!ra.e_2.a() || ((Integer) result.j()).intValue() != 402) {
            return result;
        }
        return ce.l_2.a(context, intent).f(Runnable::run, ce.k_2.v);
    }

    /**
     * Kind 6: unwraps the resource's BitmapDrawable, wraps its Bitmap with the pool as m7.d_2, and
     * returns whatever the wrapped encoder reports.
     */
    @Override
    public boolean f(Object obj, File file, c7.e_2 options) {
        m7.d_2 bitmapResource = new m7.d_2(((BitmapDrawable) ((f7.u_2) obj).get()).getBitmap(), (g7.c_2) this.primary);
        return ((c7.f_2) this.secondary).f(bitmapResource, file, options);
    }

    @Override
    public com.bumptech.glide.load.c_2 g(c7.e_2 options) {
        return ((c7.f_2) this.secondary).g(options);
    }

    @Override
    public Object a() {
        // Kinds 11 and 12 have their own cases; every other kind, including 13, falls to the
        // default branch and casts its slots to a store and a list.
        switch (this.kind) {
            case 11:
                return new wc.j_2(((wc.h1_2) ((zc.z_2) this.primary)).a(), (wc.b0_2) ((zc.z_2) this.secondary).a());
            case 12:
                wc.j0_2 sessionStore = (wc.j0_2) this.primary;
                Bundle bundle = (Bundle) this.secondary;
                Objects.requireNonNull(sessionStore);
                // A bundle with session_id 0 or no session_id is ignored and reported as FALSE.
                // Every other path returns TRUE.
                int i = bundle.getInt("session_id");
                if (i == 0) {
                    return Boolean.FALSE;
                }
                // Known session: the incoming status is checked against the stored one with i_2.b
                // before anything is updated.
                if (sessionStore.e.containsKey(Integer.valueOf(i))) {
                    wc.g0_2 c = sessionStore.c(i);
                    int i2 = bundle.getInt(ka.d_2.a("status", c.c.a));
                    // When i_2.b holds for the stored and incoming status, the update is only
                    // logged. For stored status 4, 5 or 6, a matching call on sessionStore.b.a()
                    // is repeated. The stored status stays as it was.
                    if (com.google.android.play.core.assetpacks.i_2.b(c.c.c, i2)) {
                        wc.j0_2.g.b(3, "Found stale update for session %s with status %d.", new Object[]{Integer.valueOf(i), Integer.valueOf(c.c.c)});
                        wc.f0_2 sessionInfo = c.c;
                        String str = sessionInfo.a;
                        int i3 = sessionInfo.c;
                        if (i3 == 4) {
                            sessionStore.b.a().g(i, str);
                        } else if (i3 == 5) {
                            sessionStore.b.a().h(i);
                        } else if (i3 == 6) {
                            sessionStore.b.a().e(Arrays.asList(new String[]{str}));
                        }
                    } else {
                        // Otherwise the incoming status replaces the stored one. Then, if i_2.d
                        // holds for it, a wc.d0_2 task is passed to the store and c.a receives the
                        // pack name; if not, the chunk flags are refreshed.
                        c.c.c = i2;
                        if (com.google.android.play.core.assetpacks.i_2.d(i2)) {
                            sessionStore.a(new wc.d0_2(sessionStore, i, 1));
                            sessionStore.c.a(c.c.a);
                        } else {
                            List<wc.h0_2> list = c.c.e;
                            int size = list.size();
                            for (int i4 = 0; i4 < size; i4++) {
                                wc.h0_2 chunkInfo = list.get(i4);
                                List<Intent> parcelableArrayList = bundle.getParcelableArrayList(ka.d_2.b("chunk_intents", c.c.a, chunkInfo.a));
                                if (parcelableArrayList != null) {
                                    for (int i5 = 0; i5 < parcelableArrayList.size(); i5++) {
                                        if (!(parcelableArrayList.get(i5) == null || ((Intent) parcelableArrayList.get(i5)).getData() == null)) {
                                            // Intent position i5 matches chunk position i5. A
                                            // chunk is marked only when its intent exists and has
                                            // data, and marks are never cleared here.
                                            chunkInfo.d.get(i5).a = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // New session: builds its state entirely from bundle keys scoped by the pack
                    // name. A missing slice list or chunk intent list counts as empty, and each
                    // chunk is recorded as present when its intent is non-null.
                    String b = wc.j0_2.b(bundle);
                    long j = bundle.getLong(ka.d_2.a("pack_version", b));
                    int i6 = bundle.getInt(ka.d_2.a("status", b));
                    long j2 = bundle.getLong(ka.d_2.a("total_bytes_to_download", b));
                    List<String> stringArrayList = bundle.getStringArrayList(ka.d_2.a("slice_ids", b));
                    ArrayList arrayList = new ArrayList();
                    if (stringArrayList == null) {
                        stringArrayList = Collections.emptyList();
                    }
                    for (String str2 : stringArrayList) {
                        List<Intent> parcelableArrayList2 = bundle.getParcelableArrayList(ka.d_2.b("chunk_intents", b, str2));
                        ArrayList arrayList2 = new ArrayList();
                        if (parcelableArrayList2 == null) {
                            parcelableArrayList2 = Collections.emptyList();
                        }
                        for (Intent intent : parcelableArrayList2) {
                            arrayList2.add(new wc.e0_2(intent != null));
                        }
                        String string = bundle.getString(ka.d_2.b("uncompressed_hash_sha256", b, str2));
                        long j3 = bundle.getLong(ka.d_2.b("uncompressed_size", b, str2));
                        int i7 = bundle.getInt(ka.d_2.b("patch_format", b, str2), 0);
                        // A nonzero patch format forces compression to 0; otherwise the
                        // compression format is read and the patch format stays 0. For example,
                        // patch_format 2 gives (…, 0, 2), and patch_format 0 with
                        // compression_format 1 gives (…, 1, 0).
                        if (i7 != 0) {
                            arrayList.add(new wc.h0_2(str2, string, j3, arrayList2, 0, i7));
                        } else {
                            arrayList.add(new wc.h0_2(str2, string, j3, arrayList2, bundle.getInt(ka.d_2.b("compression_format", b, str2), 0), 0));
                        }
                    }
                    wc.g0_2 sessionState = new wc.g0_2(i, bundle.getInt("app_version_code"), new wc.f0_2(b, j, i6, j2, arrayList));
                    sessionStore.e.put(Integer.valueOf(i), sessionState);
                }
                return Boolean.TRUE;
            default:
                // Kind 13: for each listed name, keeps the session with the largest a. A name with
                // no entry yet counts as -1. For example, two sessions for "p" with a = 3 and a =
                // 7 leave 7 in the map. Listed names with no session are left out of the result.
                wc.j0_2 sessionStore2 = (wc.j0_2) this.primary;
                List list2 = (List) this.secondary;
                Objects.requireNonNull(sessionStore2);
                HashMap hashMap = new HashMap();
                for (wc.g0_2 sessionState2 : sessionStore2.e.values()) {
                    String str3 = sessionState2.c.a;
                    if (list2.contains(str3)) {
                        wc.g0_2 sessionState3 = (wc.g0_2) hashMap.get(str3);
                        if ((sessionState3 == null ? -1 : sessionState3.a) < sessionState2.a) {
                            hashMap.put(str3, sessionState2);
                        }
                    }
                }
                return hashMap;
        }
    }

    /**
     * Kind 3: applies every command in list order to the buffer in secondary, then snapshots the
     * buffer into a new state. The new state replaces primary and is returned. An empty list skips
     * the loop and still produces a snapshot.
     */
    public x1.v_2 applyEdits(List<? extends x1.d_2> editCommands) {
        g1.d_2.i(editCommands, "editCommands");
        int last = editCommands.size() - 1;
        if (last >= 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                editCommands.get(index).a((x1.e_2) this.secondary);
                // Stops after index last, so each command runs exactly once.
                if (next > last) {
                    break;
                }
                index = next;
            }
        }
        String text = ((x1.e_2) this.secondary).toString();
        s1.y_2 secondRange = null;
        s1.a_2 annotatedText = new s1.a_2(text, null, null, 6);
        // The first range comes from the buffer's b and c. A second range from d and e is added
        // only when e() returns true; otherwise it stays null.
        long range = q1.y_2.c(((x1.e_2) this.secondary).b, ((x1.e_2) this.secondary).c);
        if (((x1.e_2) this.secondary).e()) {
            secondRange = new s1.y_2(q1.y_2.c(((x1.e_2) this.secondary).d, ((x1.e_2) this.secondary).e));
        }
        x1.v_2 editState = new x1.v_2(annotatedText, range, secondRange, null);
        this.primary = editState;
        return editState;
    }

    /**
     * Kind 19: returns cached entry i, first extending the cache one entry at a time up to index
     * i. Each new entry is the previous one multiplied by the degree-one polynomial {1,
     * field.a[(size-1) + field.f]}. For example, with only {1} cached, a request for 2 builds
     * entries 1 and 2, whose degrees are 1 and 2.
     */
    public ie.b_2 getGeneratorPolynomial(int i) {
        if (i >= ((List) this.secondary).size()) {
            ie.b_2 polynomial = (ie.b_2) ((List) this.secondary).get(((List) this.secondary).size() - 1);
            for (int size = ((List) this.secondary).size(); size <= i; size++) {
                ie.a_2 field = (ie.a_2) this.primary;
                int[] iArr = new int[2];
                iArr[0] = 1;
                iArr[1] = ((ie.a_2) this.primary).a[(size - 1) + ((ie.a_2) this.primary).f];
                ie.b_2 factor = new ie.b_2(field, iArr);
                // Both factors must come from the same field, or the product is rejected.
                if (!polynomial.a.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                if (!polynomial.d() && !factor.d()) {
                    // multiply the two coefficient arrays over the field
                    int[] coefficients = polynomial.b;
                    int length = coefficients.length;
                    int[] otherCoefficients = factor.b;
                    int otherLength = otherCoefficients.length;
                    // The product has one fewer slot than the total coefficient count. For
                    // example, two 2-coefficient polynomials give 3 slots.
                    int[] product = new int[length + otherLength - 1];
                    for (int i2 = 0; i2 < length; i2++) {
                        int coefficient = coefficients[i2];
                        for (int i3 = 0; i3 < otherLength; i3++) {
                            int index = i2 + i3;
                            int previous = product[index];
                            // Each cross term comes from the field's a and is summed into its slot
                            // by XOR.
                            product[index] = polynomial.a.a(coefficient, otherCoefficients[i3]) ^ previous;
                        }
                    }
                    polynomial = new ie.b_2(polynomial.a, product);
                } else {
                    // When either factor's d() holds, the product is taken as the field's c rather
                    // than being multiplied out.
                    polynomial = polynomial.a.c;
                }
                ((List) this.secondary).add(polynomial);
            }
        }
        return (ie.b_2) ((List) this.secondary).get(i);
    }

    /**
     * Kind 19: treats the leading toEncode.length - ecBytes values as data and overwrites the
     * trailing ecBytes values with the remainder of the shifted data divided by the generator of
     * degree ecBytes. For example, a 10-value array with ecBytes 4 keeps 6 data values and gets 4
     * check values.
     */
    public void encodeReedSolomon(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        // Fails when ecBytes is at least the array length, leaving no data values.
        int length = toEncode.length - ecBytes;
        if (length <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        ie.b_2 generatorPolynomial = getGeneratorPolynomial(ecBytes);
        int[] iArr = new int[length];
        System.arraycopy(toEncode, 0, iArr, 0, length);
        // e(ecBytes, 1) on the data polynomial makes room for the ecBytes check values that the
        // remainder supplies.
        ie.b_2 info = new ie.b_2((ie.a_2) this.primary, iArr).e(ecBytes, 1);
        if (!info.a.equals(generatorPolynomial.a)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generatorPolynomial.d()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        // polynomial long division; the remainder gives the error correction values
        ie.b_2 quotient = info.a.c;
        int leadingCoefficient = generatorPolynomial.b(generatorPolynomial.c());
        ie.a_2 field = info.a;
        Objects.requireNonNull(field);
        if (leadingCoefficient == 0) {
            throw new ArithmeticException();
        }
        // The value named inverse is read from field.a at index field.d minus field.b of the
        // leading coefficient minus 1, and it scales each division step.
        int inverse = field.a[field.d - field.b[leadingCoefficient] - 1];
        ie.b_2 remainder;
        ie.b_2 term;
        // Each pass cancels the remainder's top term. The top coefficient times inverse gives
        // scale, the generator shifted by degreeDifference and scaled by it is combined into the
        // remainder, and a matching monomial is added to the quotient. The loop ends once the
        // remainder's degree falls below the generator's or its d() holds.
        for (remainder = info; remainder.c() >= generatorPolynomial.c() && !remainder.d(); remainder = remainder.a(term)) {
            int degreeDifference = remainder.c() - generatorPolynomial.c();
            int scale = info.a.a(remainder.b(remainder.c()), inverse);
            term = generatorPolynomial.e(degreeDifference, scale);
            ie.a_2 termField = info.a;
            Objects.requireNonNull(termField);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            ie.b_2 monomial;
            if (scale == 0) {
                monomial = termField.c;
            } else {
                // A monomial of degree n needs n+1 slots, with scale stored at index 0.
                degreeDifference++;
                int[] monomialCoefficients = new int[degreeDifference];
                monomialCoefficients[0] = scale;
                monomial = new ie.b_2(termField, monomialCoefficients);
            }
            quotient = quotient.a(monomial);
        }
        int[] coefficients = (new ie.b_2[]{quotient, remainder})[1].b;
        // A short remainder is right-aligned with leading zeros. For example, ecBytes 4 and 3
        // coefficients write one 0, then the 3 values.
        int padding = ecBytes - coefficients.length;
        for (int i = 0; i < padding; i++) {
            toEncode[length + i] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, length + padding, coefficients.length);
    }

    /**
     * Kind 16: releases the lock, then closes the channel. An IOException is logged and swallowed,
     * and if release throws, the close does not run.
     */
    public void release2() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Kind 1: removes the key from the forward map. The reverse entry is removed only when the key
     * had a non-null value, and a missing key leaves both maps unchanged.
     */
    public void removeKey(h0.b_2 key) {
        h0.m_2 value = (h0.m_2) ((Map) this.primary).get(key);
        if (value != null) {
            h0.b_2 key2 = (h0.b_2) ((Map) this.secondary).remove(value);
        }
        ((Map) this.primary).remove(key);
    }

    /**
     * Returns null when the lock cannot be created or acquired.
     */
    public static StyledButtonBinding acquireFileLock(Context context, String str) {
        // Creates or opens the named file in the app's files directory and blocks in lock() until
        // it holds an exclusive lock. The caller owns the returned binding and must call release2.
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), str);
            channel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = channel.lock();
            return new StyledButtonBinding(channel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Throwable th = e;
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", th);
            // Releases whatever was acquired before the failure. Errors while cleaning up are
            // ignored, and null is returned on every failure path.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel == null) {
                return null;
            }
            try {
                channel.close();
                return null;
            } catch (IOException ignored) {
                return null;
            }
        }
    }

    /**
     * Returns null when the instance has no Context, as with the kind-0 fallback. Otherwise it
     * runs s4_2.b on a no.d_2 built from this binding and the key. IllegalStateException and
     * SecurityException are logged and turned into null, while any other exception propagates.
     */
    public String readGservice(String str) {
        if (((Context) this.primary) == null) {
            return null;
        }
        try {
            return (String) s4_2.b(new no.d_2<>(this, str));
        } catch (IllegalStateException | SecurityException e) {
            String valueOf = String.valueOf(str);
            Log.e("GservicesLoader", valueOf.length() != 0 ? "Unable to read GServices for: ".concat(valueOf) : new String("Unable to read GServices for: "), e);
            return null;
        }
    }

    /**
     * Kind 2: keeps the root coordinates in primary with a fresh i1.f_2 in secondary.
     */
    public StyledButtonBinding(k1.m_2 layoutCoordinates) {
        this.kind = 2;
        g1.d_2.i(layoutCoordinates, "rootCoordinates");
        this.primary = layoutCoordinates;
        this.secondary = new i1.f_2();
    }

    /**
     * Kind 20: holds the mapper in primary and the repository in secondary.
     */
    public StyledButtonBinding(plp.aggregation.ProductCellMapper productCellMapper, app.bookmarks2.BookmarkRepository bookmarkRepository) {
        this.kind = 20;
        g1.d_2.i(bookmarkRepository, "bookmarkRepository");
        this.primary = productCellMapper;
        this.secondary = bookmarkRepository;
    }
}

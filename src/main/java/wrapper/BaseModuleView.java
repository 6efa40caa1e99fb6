/*
 * Acts as a holder for many unrelated roles: each constructor stamps a distinct kind and fills
 * four untyped slots, and each method casts those slots back to the types its matching constructor
 * stored. The roles include saving an instance-ID token to shared preferences, ordering a
 * dependency graph depth-first, building basket and checkout streams, checking basket stock, and
 * turning raw pointer input into change records merged into a hit-path tree before dispatch.
 * Another role is a chain of nested variable scopes for a script evaluator, with declare, assign
 * and lookup walking parent links. The remaining constructors only hold four layout views. A
 * method called on an instance made by a different constructor fails with a ClassCastException.
 */
package wrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dorravex.library.product.ProductVariationConfig;
import com.dorravex.model.Address;
import com.dorravex.model.CreateCheckoutResponse;
import com.dorravex.ui.views.VennButton;

import eb.l1_2;
import eb.nc_2;
import eb.o_2;
import eb.q3_2;
import eb.z3_2;

import fl.j_2;
import fl.s_2;
import fl.t_2;
import fl.w_2;

import i1.i_2;
import i1.l_2;
import i1.m_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import m3.r_2;

import app.venn.wrapper.a_2;
import app.venn.wrapper.b_2;
import app.venn.wrapper.e_2;
import app.venn.wrapper.f_2;

import nb.h_2;
import nb.k_2;

import uk.p_2;

import wl.u_2;

import basket.BasketItem2;
import basket.BasketService;
import app.bookmarks2.BookmarkRepository;
import app.callback.CaptureCallback;
import app.checkout3.CheckoutApi;
import app.checkout3.CheckoutCallbacks;
import app.checkout3.CheckoutFulfilledConsumer;
import app.checkout3.CheckoutRequestBuilder;
import config.AppSharedPreferences;
import app.config.StoreConfig;
import app.config.StoreCurrencyProvider;
import deps.ServiceDependency;
import app.dispatch2.DispatchCallback;
import app.imagemodule.ConfigSelectorFunction;
import checkout.PaymentMethodOptions;
import source.Provider;
import source.Store;
import store.ListStore;

public class BaseModuleView implements nb.g_2 {
    /**
     * Lazily created shared instance of the kind 0 role, set only through getInstance.
     */
    public static BaseModuleView instance;
    /**
     * Identifies which constructor built the object and therefore which types the four slots hold;
     * the int constructor also accepts any caller-chosen value.
     */
    public final int kind;
    /**
     * The slots' meaning depends entirely on kind, so every reader must know which constructor
     * produced the object before casting.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Kind 8 keeps the instance-ID object, entity, scope and an id, all of which a() reads back.
     */
    public BaseModuleView(FirebaseInstanceId instanceId, String authorizedEntity, String scope, String id){
        this.kind = 8;
        this.primary = instanceId;
        this.secondary = authorizedEntity;
        this.tertiary = scope;
        this.quaternary = id;
    }

    /**
     * Synchronizing on the class lets concurrent first calls create only one object; once it
     * exists, the context and executor of later calls are ignored.
     */
    public synchronized static BaseModuleView getInstance(Context context, s4.a_2 executor){
        if(instance == null){
            instance = new BaseModuleView(context, executor);
        }
        return instance;
    }
    // Stores the encoded token before handing back the result.
    @Override
    public h_2 a(Object firebaseToken) {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) this.primary;
        String authorizedEntity = (String) this.secondary;
        String scope = (String) this.tertiary;
        String id = (String) this.quaternary;
        String token = (String) firebaseToken;

        // The lock is the shared static token store, so concurrent saves cannot interleave their
        // edits to its preferences.
        com.google.firebase.iid.a_2 tokenStore = FirebaseInstanceId.j;
        // The first value becomes part of the preferences key, and the second is encoded together
        // with the token.
        String fcm = instanceId.f();
        String subtype = instanceId.c.a();

        synchronized (tokenStore) {
            // The entry is stamped with the current time; a null result skips the write, but the
            // result is still returned below.
            String s = com.google.firebase.iid.a_2.a_3.a(token, subtype, System.currentTimeMillis());

            if(s != null){
                SharedPreferences.Editor editor = tokenStore.a.edit();
                editor.putString(tokenStore.b(fcm, authorizedEntity, scope), s);
                // commit writes synchronously while the lock is held, so the entry under the key
                // built from the first value, entity and scope exists before the method returns.
                editor.commit();
            }
        }

        // Wraps the kind 8 id and the token whether or not anything was stored.
        return k_2.e(new td.g_2(id, token));
    }
    /**
     * Graph role (kind 3): the map in secondary maps each node to its edge list; a missing node is
     * added with a null list, and visit treats that null list as having no edges.
     */
    public void ensureKey(Object key) {
        u.h_2 map = (u.h_2) this.secondary;

        // A negative index means the key is absent; an existing key keeps its edge list untouched.
        int index = map.e(key);
        boolean contains;
        if(index >= 0){
            contains = true;
        } else{
            contains = false;
        }

        if (!contains) {
            map.put(key, null);
        }
    }
    /**
     * Kind 14 role: the basket stream's output is handed to a request builder that receives this
     * object along with the address and contact fields, so it can reach the other slots.
     */
    public uk.k_2<CreateCheckoutResponse> createCheckout(Address address, String firstName, String lastName, String email, String phoneNumber, String senderId){
        uk.k_2<CreateCheckoutResponse> basketHasPriorityOffer = ((BasketService) this.primary)
                .observeBasket()
                .z(1L)
                .j(new CheckoutRequestBuilder(this, address, firstName, lastName, email, phoneNumber, senderId));

        return basketHasPriorityOffer;
    }
    // Depth-first walk that appends each node after all of its dependencies.
    public void visit(Object node, ArrayList result, HashSet visiting) {
        // Nodes already in result are skipped, so a shared dependency is appended once; meeting a
        // node still in visiting means the current path loops back on itself. Example: with A→[B]
        // and B→[C], visit(A) appends C, then B, then A.
        if (!result.contains(node)) {
            if (visiting.contains(node)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            } else {
                visiting.add(node);
                // A node with no entry, or with a null entry from ensureKey, is treated as a leaf.
                ArrayList edges = (ArrayList) ((u.h_2) this.secondary).getOrDefault(node, null);
                if (edges != null) {
                    Iterator edgeIterator = edges.iterator();

                    while(edgeIterator.hasNext()) {
                        Object edge = edgeIterator.next();
                        this.visit(edge, result, visiting);
                    }
                }

                // The node leaves visiting before it is appended, so reaching it again by another
                // path hits the result check instead of raising a false cycle error.
                visiting.remove(node);
                result.add(node);
            }
        }
    }
    /**
     * Returns a new empty list when the store holds nothing; that fresh list is not written back.
     */
    public ArrayList getList(){
        ArrayList stored = (ArrayList) ((ListStore) primary).read();

        ArrayList list = stored;
        if (stored == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Clears the caller's list in place before storing it, so the store and the caller's reference
     * both end up empty.
     */
    public void refreshList(ArrayList list){
        list.clear();
        ((ListStore) primary).write(list);
    }
    /**
     * Pairs the caller's flag with the webview setting from the StoreConfig that kind 15 keeps in
     * quaternary.
     */
    public PaymentMethodOptions buildOptions(boolean question){
        return new PaymentMethodOptions(question, ((StoreConfig) quaternary).getInfoConfig().useCheckoutWebView);
    }

    /**
     * A single unit value is wrapped with a delay of 1 SECONDS on scheduler pl.a_2.a before the
     * checkout lookup, which receives this object and the id.
     */
    public uk.k_2<u_2> fetchCheckout(String checkoutId){
        im.u_2 sharedRef = new im.u_2();
        s_2 justUnit = new s_2<>(u_2.a);

        long delay = 1L;
        TimeUnit unit = TimeUnit.SECONDS;
        p_2 scheduler = pl.a_2.a;
        // Fails fast with a named NullPointerException if either constant is missing.
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        fl.e_2 delayed = new fl.e_2<>(justUnit, delay, unit, scheduler, false);
        // Both consumers share sharedRef, with modes 0 and 1, so the stage before the lookup and
        // the stage after it can pass state to each other.
        CheckoutFulfilledConsumer firstConsumer = new CheckoutFulfilledConsumer(sharedRef, 0);
        uk.k_2 polled =
                new w_2<>(delayed, firstConsumer).j(new CaptureCallback(this, checkoutId));

        CheckoutFulfilledConsumer secondConsumer = new CheckoutFulfilledConsumer(sharedRef, 1);

        // The remaining three callback slots get the shared defaults from bl.a_2.
        zk.d_2<Object> emptyConsumer = bl.a_2.d;
        zk.a_2 emptyAction = bl.a_2.c;
        uk.k_2 withCallbacks = polled.i(secondConsumer, emptyConsumer, emptyAction, emptyAction);

        // Errors go through the bookmark error handler before the final mapping by
        // ConfigSelectorFunction.
        j_2 mapped = new j_2<>(withCallbacks, CheckoutCallbacks.bookmarkErrorHandler);
        return new t_2<>(mapped, ConfigSelectorFunction.INSTANCE);
    }
    /**
     * Kind 1 role: builds one change per pointer using remembered per-pointer state, merges each
     * qualifying change's hit path into the tree in secondary, then dispatches. Bit 1 of the
     * result is set when the tree's b() is true or dispatch returns true; bit 2 is set when any
     * change passes Q. Both together give 3.
     */
    public int process(i1.c_2 event, i1.s_2 positionCalculator) {
        i1.k_2 pointerState = (i1.k_2) tertiary;
        // A LinkedHashMap keeps changes in event order for the later loops and is sized to the
        // pointer count.
        Map changes = new LinkedHashMap<>(event.c.size());
        List<l_2> pointers = event.c;
        // An empty pointer list gives -1 here, skipping the loop; the tree is still dispatched
        // with an empty map.
        int lastPointer = pointers.size() - 1;
        if (lastPointer >= 0) {
            int pointerIndex = 0;
            while (true) {
                int nextPointer = pointerIndex + 1;
                l_2 pointer = pointers.get(pointerIndex);
                i1.k_2.a_2 previous = pointerState.a.get(new i_2(pointer.a));
                boolean previousDown;
                long previousTime;
                long previousPosition;
                // For a pointer with no remembered state, the previous time and position equal the
                // current ones and previous down is false.
                if (previous == null) {
                    previousTime = pointer.b_5;
                    previousPosition = pointer.d;
                    previousDown = false;
                } else {
                    previousTime = previous.a;
                    previousDown = previous.c;
                    // The remembered position is converted through the calculator, which must be
                    // an AndroidComposeView or the cast fails.
                    previousPosition = ((AndroidComposeView) positionCalculator).y(previous.b);
                }
                long pointerId = pointer.a;
                changes.put(new i_2(pointerId),
                        new i1.j_2(pointerId, pointer.b_5, pointer.d, pointer.e, previousTime, previousPosition, previousDown, new i1.b_2(false, false, 3), pointer.f, null));
                boolean down = pointer.e;
                // Only pointers that are still down are remembered; removing released ones makes a
                // later press with the same id start fresh.
                if (down) {
                    pointerState.a.put(new i_2(pointer.a), new i1.k_2.a_2(pointer.b_5, pointer.c, down, null));
                } else {
                    pointerState.a.remove(new i_2(pointer.a));
                }
                if (nextPointer > lastPointer) {
                    break;
                }
                pointerIndex = nextPointer;
            }
        }
        no.d_2 internalEvent = new no.d_2<>(changes, event);
        Iterator changeIterator = ((Map) internalEvent.w).values().iterator();
        while (true) {
            boolean hasNext = changeIterator.hasNext();
            // merging is reset to 1 for each change, so every hit path starts matching from the
            // tree root again.
            int merging = 1;
            if (!hasNext) {
                break;
            }
            i1.j_2 change = (i1.j_2) changeIterator.next();
            if (i.c_2.m(change)) {
                l1.f_2 root = (l1.f_2) this.primary;
                long position = change.c;
                List hitFilters = (List) this.quaternary;
                // The position is mapped through root.W.A and hit-tested into the shared list in
                // quaternary, which is cleared after merging so the next change starts empty.
                long localPosition = root.W.A.H0(position);
                root.W.A.M0(localPosition, hitFilters);
                if (!((List) this.quaternary).isEmpty()) {
                    z3_2 tracker = (z3_2) secondary;
                    long changeId = change.a;
                    List filters = (List) this.quaternary;
                    // parent descends one level for each filter, in list order.
                    i1.f_2 parent = (i1.f_2) tracker.x;
                    int lastFilter = filters.size() - 1;
                    if (lastFilter >= 0) {
                        int filterIndex = 0;
                        while (true) {
                            int nextFilter = filterIndex + 1;
                            m_2 filter = (m_2) filters.get(filterIndex);
                            attach: {
                                // Reuse an existing child node for this filter while the path still matches.
                                if (merging != 0) {
                                    // A linear scan picks the first child whose b_5 compares equal
                                    // to this filter under g1.d_2.c.
                                    j0.c_2 children = parent.a;
                                    int childCount = children.x;
                                    Object found;
                                    search: {
                                        if (childCount > 0) {
                                            Object[] items = children.v;
                                            int childIndex = 0;
                                            do {
                                                found = items[childIndex];
                                                if (g1.d_2.c(((i1.e_2) found).b_5, filter)) {
                                                    break search;
                                                }
                                            } while (++childIndex < childCount);
                                        }
                                        found = null;
                                    }
                                    i1.e_2 existing = (i1.e_2) found;
                                    if (existing != null) {
                                        // The change id is added only if absent, so a node never
                                        // lists it twice.
                                        if (!existing.c.i(new i_2(changeId))) {
                                            existing.c.d(new i_2(changeId));
                                        }
                                        parent = existing;
                                        break attach;
                                    }
                                    // Once a level has no match, every deeper filter gets a new
                                    // node without searching, because a new node has no children.
                                    // Example: for the path [A,B,C] with an existing A→B, nodes A
                                    // and B are reused and C is created under B.
                                    merging = 0;
                                }
                                i1.e_2 node = new i1.e_2(filter);
                                node.c.d(new i_2(changeId));
                                parent.a.d(node);
                                parent = node;
                            }
                            if (nextFilter > lastFilter) {
                                break;
                            }
                            filterIndex = nextFilter;
                        }
                    }
                    ((List) this.quaternary).clear();
                }
            }
        }
        ((i1.f_2) ((z3_2) secondary).x).e();
        z3_2 tracker = (z3_2) secondary;
        boolean dispatched = ((i1.f_2) tracker.x).c((Map) internalEvent.w, (k1.m_2) tracker.w, internalEvent);
        // A value of 0 only when the tree's b() is false and dispatch returned false; otherwise 1.
        int changed = !((i1.f_2) tracker.x).b() && !dispatched ? 0 : 1;
        Iterator removalIterator = ((Map) internalEvent.w).values().iterator();
        int flagged = 0;
        while (removalIterator.hasNext()) {
            i1.j_2 change = (i1.j_2) removalIterator.next();
            // After dispatch, each change passing o has its id handed to the tree's d.
            if (i.c_2.o(change)) {
                z3_2 removalTracker = (z3_2) secondary;
                long changeId = change.a;
                ((i1.f_2) removalTracker.x).d(changeId);
            }
            if (i.c_2.Q(change)) {
                flagged = 1;
            }
        }
        return changed | (flagged != 0 ? 2 : 0);
    }
    /**
     * Each item's variation is the first one whose id equals item.variationId; a missing variation
     * counts as stock -1, so both a missing variation and zero stock return false. An empty basket
     * returns true.
     */
    public boolean allInStock(List<BasketItem2> basketItems){
        if (!basketItems.isEmpty()) {
            for (BasketItem2 item : basketItems) {
                Iterator<ProductVariationConfig> variations = item.product.variations.iterator();

                Object match;
                do {
                    if (!variations.hasNext()) {
                        match = null;
                        break;
                    }

                    match = variations.next();
                } while(!g1.d_2.c(((ProductVariationConfig) match).id, item.variationId));
                ProductVariationConfig config = (ProductVariationConfig) match;
                int remaining = config == null ? -1 : config.stock;
                if (remaining <= 0) {
                    return false;
                }
            }
        }
        return true;
    }
    public uk.k_2<CreateCheckoutResponse> loadBasket(){
        // Same basket pipeline as createCheckout, but the result is built by DispatchCallback from
        // this object.
        uk.k_2<CreateCheckoutResponse> basketHasPriorityOffer = ((BasketService) this.primary).observeBasket().z(1L).j(new DispatchCallback(this));
        return basketHasPriorityOffer;

    }
    /**
     * Scope role (kind 7): evaluates in this scope with the evaluator held in secondary.
     */
    public o_2 evaluate(o_2 source) {
        return ((no.d_2) this.secondary).o(this, source);
    }
    /**
     * Kind 6 runtime: each statement's result replaces the previous one, and only p_2 or n_2
     * results are evaluated again through primary in the given context; with no statements, o_2.e
     * is returned.
     */
    public o_2 evaluateAll(BaseModuleView context, q3_2... statements) {
        o_2 result = o_2.e;

        for (q3_2 statement : statements) {

            result = v9.c_2.j(statement);

            // Called with the root scope after every statement.
            v9.c_2.u((BaseModuleView) this.tertiary);

            if (result instanceof eb.p_2 || result instanceof eb.n_2) {
                result = ((no.d_2) this.primary).o(context, result);
            }
        }

        return result;
    }
    /**
     * Evaluates the indexed items in the order given by p(), returning the first g_2 result at
     * once; otherwise it returns the last result, or o_2.e for an empty block.
     */
    public o_2 evaluateBlock(eb.e_2 block){
        o_2 returnValue = o_2.e;
        for (Iterator<Integer> iterator = block.p(); iterator.hasNext(); ) {
            int index = iterator.next().intValue();
            returnValue = ((no.d_2) secondary).o(this, block.w(index));
            if (returnValue instanceof eb.g_2) {
                break;
            }
        }
        return returnValue;
    }
    public BaseModuleView fork() {
        // The child's own maps start empty and its parent is this scope, so its declarations
        // shadow outer names without changing them.
        return new BaseModuleView(this, (no.d_2) this.secondary);
    }
    /**
     * Checks only the binding maps (tertiary) up the parent chain, not the write-blocking maps.
     */
    public boolean isDefined(String s) {
        if (((Map) this.tertiary).containsKey(s)) {
            return true;
        }

        BaseModuleView parent = (BaseModuleView) this.primary;
        if (parent != null) {
            return parent.isDefined(s);
        }

        return false;
    }

    /**
     * A name that is not bound here but is bound in an ancestor is updated in the nearest such
     * ancestor, so assignment does not shadow. Otherwise the binding is local: a name in the block
     * map is silently ignored, and a null value removes the binding.
     */
    public void assign(String string, o_2 value) {
        if (!((Map) this.tertiary).containsKey(string)) {
            BaseModuleView parent = (BaseModuleView) this.primary;
            if (parent != null && parent.isDefined(string)) {
                ((BaseModuleView) this.primary).assign(string, value);
                return;
            }
        }

        if (((Map) this.quaternary).containsKey(string)) {
            return;
        }

        if (value == null) {
            ((Map) this.tertiary).remove(string);
            return;
        }

        ((Map) this.tertiary).put(string, value);
    }
    /**
     * Always binds locally, even when an ancestor has the name, which is how shadowing happens;
     * the block-map and null rules match assign.
     */
    public void declare(String s, o_2 value) {
        if (((Map) this.quaternary).containsKey(s)) {
            return;
        }

        if (value == null) {
            ((Map) this.tertiary).remove(s);
        } else {

            ((Map) this.tertiary).put(s, value);
        }
    }
    /**
     * The nearest scope holding the name wins, so a child sees a parent's value unless it shadows
     * it; reaching the root without finding the name throws.
     */
    public o_2 lookup(String string) {
        if (((Map) this.tertiary).containsKey(string)) {

            return (o_2) ((Map) this.tertiary).get(string);
        }

        BaseModuleView context = (BaseModuleView) this.primary;
        if (context == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", string));
        }

        return context.lookup(string);
    }
    /**
     * Kind 1 for process: the root node, a tracker built from root.V, an empty pointer-state store
     * and an empty hit-result list.
     */
    public BaseModuleView(l1.f_2 root) {
        super();

        this.kind = 1;
        this.primary = root;
        this.secondary = new z3_2(root.V);
        this.tertiary = new i1.k_2();

        this.quaternary = new ArrayList<>();
    }
    /**
     * Kind 14 slots are read by createCheckout and loadBasket.
     */
    public BaseModuleView(BasketService basketService, CheckoutApi authService, AppSharedPreferences sharedPreferences, StoreCurrencyProvider storeConfig) {
        super();

        this.kind = 14;

        this.primary = basketService;
        this.secondary = authService;
        this.tertiary = sharedPreferences;
        this.quaternary = storeConfig;
    }

    /**
     * Kind 15 slots; buildOptions reads the StoreConfig in quaternary.
     */
    public BaseModuleView(BookmarkRepository bookmarkRepository, StoreCurrencyProvider currencyProvider, ServiceDependency dependency, StoreConfig storeConfig) {
        super();

        this.kind = 15;

        this.primary = bookmarkRepository;
        this.secondary = currencyProvider;
        this.tertiary = dependency;
        this.quaternary = storeConfig;
    }

    /**
     * Kind 7 scope: primary is the parent (null at the root), secondary the evaluator, tertiary
     * the bindings, and quaternary the names that assign and declare refuse to write.
     */
    public BaseModuleView(BaseModuleView owner, no.d_2 secondary) {
        this.kind = 7;

        this.tertiary = new HashMap<>();
        this.quaternary = new HashMap<>();
        this.primary = owner;
        this.secondary = secondary;
    }
    /**
     * Kind 3 builds the graph collections, kind 4 four other collections, and kind 6 the script
     * runtime; any other value gets three i2.d_2 of size 256 and an array of 32.
     */
    public BaseModuleView(int kindValue) {
        this.kind = kindValue;
        if (kindValue != 3) {
            if (kindValue != 4) {
                if (kindValue != 6) {

                    this.primary = new i2.d_2<>(256, 0);
                    this.secondary = new i2.d_2<>(256, 0);
                    this.tertiary = new i2.d_2<>(256, 0);

                    this.quaternary = new i2.f_2[32];

                } else {

                    no.d_2 primary = new no.d_2<>(9);
                    this.primary = primary;

                    // The root scope goes in tertiary and its child in secondary, so names
                    // declared through the child stay out of the root, while assignments to names
                    // the root already binds go to the root.
                    BaseModuleView secondary = new BaseModuleView(null, primary);
                    this.tertiary = secondary;

                    this.secondary = secondary.fork();

                    r_2 quaternary = new r_2(2, null);
                    this.quaternary = quaternary;

                    ((BaseModuleView) this.tertiary).assign("require", new nc_2(quaternary));

                    r_2 platformMap = (r_2) this.quaternary;
                    Callable platformFactory = l1_2.v;

                    ((Map) platformMap.a).put("internal.platform", platformFactory);
                    ((BaseModuleView) this.tertiary).assign("runtime.counter", new eb.h_2(0.0));

                }
            } else {
                this.primary = new u.a_2<>();
                this.secondary = new SparseArray<>();
                this.tertiary = new u.e_2<>(10);
                this.quaternary = new u.a_2<>();
            }
        } else {

            this.primary = new i2.d_2<>(10, 1);
            this.secondary = new u.h_2<>();
            this.tertiary = new ArrayList<>();
            this.quaternary = new HashSet<>();
        }

    }
    /**
     * This constructor and the layout constructors below it each hold four views of one layout,
     * told apart only by their kind values.
     */
    public BaseModuleView(LinearLayout oldParcel, LinearLayout clickablePicked, LinearLayout priceBarcodeFrame, TextView forcedOverride) {
        super();

        this.kind = 17;
        this.primary = oldParcel;
        this.secondary = clickablePicked;
        this.tertiary = priceBarcodeFrame;
        this.quaternary = forcedOverride;
    }
    public BaseModuleView(LinearLayout oldParcel, LinearLayout clickablePicked, VennButton priceText, LinearLayout forcedOverride) {
        super();

        this.kind = 18;
        this.primary = oldParcel;
        this.secondary = clickablePicked;
        this.tertiary = priceText;
        this.quaternary = forcedOverride;
    }
    public BaseModuleView(CoordinatorLayout oldParcel, LinearLayout clickablePicked, LinearLayout priceBarcodeFrame, CoordinatorLayout recyclerView) {
        super();

        this.kind = 10;
        this.primary = oldParcel;
        this.secondary = clickablePicked;
        this.tertiary = priceBarcodeFrame;
        this.quaternary = recyclerView;
    }
    public BaseModuleView(FrameLayout oldResult, FrameLayout dropdown, TextView pinReturn, ImageView okOverride) {
        super();

        this.kind = 16;
        this.primary = oldResult;
        this.secondary = dropdown;
        this.tertiary = pinReturn;
        this.quaternary = okOverride;
    }
    public BaseModuleView(ConstraintLayout oldResult, FrameLayout dropdown, TextView pinReturn, ConstraintLayout okOverride) {
        super();

        this.kind = 13;
        this.primary = oldResult;
        this.secondary = dropdown;
        this.tertiary = pinReturn;
        this.quaternary = okOverride;
    }
    public BaseModuleView(ConstraintLayout oldResult, ConstraintLayout dropdown, FragmentContainerView pinReturn, BottomNavigationView okOverride) {
        super();

        this.kind = 9;
        this.primary = oldResult;
        this.secondary = dropdown;
        this.tertiary = pinReturn;
        this.quaternary = okOverride;
    }
    public BaseModuleView(ConstraintLayout oldResult, ConstraintLayout dropdown, RecyclerView primaryKey, TextView okOverride) {
        super();

        this.kind = 12;
        this.primary = oldResult;
        this.secondary = dropdown;
        this.tertiary = primaryKey;
        this.quaternary = okOverride;
    }
    public BaseModuleView(CoordinatorLayout oldResult, CoordinatorLayout dropdown, ImageView primaryKey, LottieAnimationView okOverride) {
        super();

        this.kind = 11;
        this.primary = oldResult;
        this.secondary = dropdown;
        this.tertiary = primaryKey;
        this.quaternary = okOverride;
    }
    public BaseModuleView(Context context, s4.a_2 executor){
        this.kind = 0;

        // Every helper gets the application context, so the long-lived singleton holds no
        // reference to a shorter-lived context.
        Context applicationContext = context.getApplicationContext();
        this.primary = new a_2(applicationContext, executor);
        this.secondary = new b_2(applicationContext, executor);
        this.tertiary = new e_2(applicationContext, executor);
        this.quaternary = new f_2(applicationContext, executor);
    }
    public BaseModuleView(Provider r, Provider storeName, Store storeProvider, Store secondary){
        // Kind 5 holds two providers and two stores.
        this.kind = 5;
        this.primary = r;
        this.secondary = storeName;
        this.tertiary = storeProvider;
        this.quaternary = secondary;
    }

}

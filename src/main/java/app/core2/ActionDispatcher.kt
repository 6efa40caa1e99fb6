/*
 * ActionDispatcher packs many single-method callbacks into one class. Each secondary constructor
 * stores a kind code and three captured values in first, second and third. When the interface
 * method is called later, it casts those fields back to their types and runs the body for that
 * kind. Methods shared by several kinds (handle and accept(Any?)) branch on kind, so an instance
 * only works when it is passed as the interface that its constructor was written for. The work
 * covered includes writing and reading stored events in SQLite, a login mutation, saving
 * credentials, filling category views, advancing an image carousel, starting the review flow, and
 * forwarding Sentry callbacks.
 */
package app.core2

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.DisplayMetrics
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.account.LoginRepository
import app.accountlogin.AccountLoginRepository
import account.LoginHandler
import app.basket2.BasketFragment
import app.callbacks2.EventPayload
import app.callbacks2.StoredEvent
import app.callbacks2.StoredEventBuilderHolder.StoredEventBuilder
import app.callbacks2.TransportContext
import app.encoding.PayloadEncoding
import app.events.QueuedEvent
import app.events.ResponseMapper
import app.events.ShopifyGraph
import app.events.ShopifyGraph.StoreOperation
import app.graphql.ApiRequest
import app.graphql.GraphQlWriter
import app.graphql.GraphQlWriter.ApiCall
import app.graphql.GraphQlWriter.LoginRequest
import app.graphqlcall.ApiTask
import app.imagemodule.CategoriesCarouselView
import app.imagemodule.CategoryGridView
import app.imagemodule.ConfigSelectorFunction
import app.imagemodule.ImageCarouselPagerAdapter
import app.imagemodule.ImageCarouselView2
import timber.log.Timber
import app.prefs.SharedPreferencesExtKt
import app.priority.PriorityMapper
import app.reactive.CompletionListener
import app.reactive.Emitter
import util.function.Consumer
import app.review.ReviewInfo
import app.reviewclient.ReviewManager
import app.startscreen.DensityUtils
import app.state.DragState
import app.synchronization.LockGuard.DatabaseOperation
import tasks.OnCompleteListener
import tasks.Task
import app.ui.CategoryCellAdapter
import com.lazyoaf.android.R
import com.dorravex.android.ui.common.widget.CategoryCellView
import com.dorravex.model.Category
import com.dorravex.model.config.AttributesConfig
import com.dorravex.model.config.ModuleConfig
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.sentry.IHub
import io.sentry.ILogger
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.Sentry
import io.sentry.SentryClient
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.Session
import io.sentry.android.core.ANRWatchDog
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.ApplicationNotResponding
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import java.util.Arrays
import java.util.Collections
import kotlin.math.ceil
import app.dispatch.LoginMutationDefinition

/**
 * Shared implementation behind several callbacks; [kind] selects which one an instance performs.
 */
class ActionDispatcher private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : DatabaseOperation<Any?>,
    StoreOperation<Any?, Any?>,
    CompletionListener,
    Consumer<Any?>,
    OnCompleteListener<Any?>,
    Scope.IWithSession,
    Scope.IWithTransaction,
    ANRWatchDog.ANRListener,
    Sentry.OptionsConfiguration<SentryOptions> {
    /**
     * Kind 0 backs the DatabaseOperation path: run stores the captured event under its transport
     * context, asks the scheduler for work on that same context, and returns null because it has
     * no result to report.
     */
    constructor(w: EventSender, x: TransportContext, y: StoredEvent) : this(0, w, x, y)
    override fun run(): Any? {
        val w: EventSender = first as EventSender
        val x: TransportContext = second as TransportContext
        val y: StoredEvent = third as StoredEvent
        w.eventStore.persist(x, y)
        w.workScheduler.schedule(x, 1)
        return null
    }

    /**
     * Kind 2 stores the list in third and the context in second, which is the reverse of the
     * argument order. The else branch of handle reads the fields back in this layout and appends
     * the loaded events to that list.
     */
    constructor(w: ShopifyGraph, y: List<*>, x: TransportContext) : this(2, w, x, y)

    constructor(w: ShopifyGraph, x: TransportContext, y: StoredEvent) : this(1, w, x, y)
    /**
     * Kind 1 receives a SQLiteDatabase and returns the new event row id. Every other kind,
     * including 2, receives a Cursor and returns null after filling the captured list.
     */
    override fun handle(input: Any?): Any? {
        return when (kind) {
            1 -> {
                // Stores the event; gives -1 when the database has reached its size limit.
                val w: ShopifyGraph = first as ShopifyGraph
                val x: TransportContext = second as TransportContext
                val y: StoredEvent = third as StoredEvent
                val database = input as SQLiteDatabase
                val e: Long = w.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val i: Long = w.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong()
                if ((i * e) >= w.config.getMaxStorageSizeInBytes()) {
                    return -1L
                }
                // An existing transport_contexts row id is reused when one is found. Otherwise a
                // new row is inserted with next_request_ms set to 0, and the id returned by that
                // insert becomes the event's context_id.
                val g4: Long? = w.getTransportContextId(database, x)
                val g: Long
                if (g4 != null) {
                    g = g4
                } else {
                    val contentValues = ContentValues()
                    val str: String = x.getBackendName()
                    contentValues.put("backend_name", str)
                    val j: Int = PriorityMapper.toValue(x.getPriority())
                    contentValues.put("priority", j)
                    val valueOf: Int = 0
                    contentValues.put("next_request_ms", valueOf)
                    if (x.getExtras() != null) {
                        // A flag of 0 is Base64.DEFAULT, so the extras are stored as text with
                        // standard line wrapping.
                        val encoded: String = Base64.encodeToString(x.getExtras(), 0)
                        contentValues.put("extras", encoded)
                    }
                    g = database.insert("transport_contexts", null, contentValues)
                }
                val q2: Int = w.config.getMaxBlobByteSizePerRow()
                val p6: ByteArray = y.getEncodedPayload().bytes
                // Payloads larger than one row are stored in chunks in event_payloads.
                val z2: Boolean = p6.size <= q2
                val contentValues2 = ContentValues()
                contentValues2.put("context_id", g)
                val str2: String = y.getTransportName()
                contentValues2.put("transport_name", str2)
                val i2: Long = y.getEventMillis()
                contentValues2.put("timestamp_ms", i2)
                val i3: Long = y.getUptimeMillis()
                contentValues2.put("uptime_ms", i3)
                val str3: String = y.getEncodedPayload().encoding.name
                contentValues2.put("payload_encoding", str3)
                contentValues2.put("code", y.getCode())
                val valueOf3: Int = 0
                contentValues2.put("num_attempts", valueOf3)
                // The inline flag records where the payload lives. A row that is not inline stores
                // an empty blob, and the reading branch then collects the bytes from
                // event_payloads.
                contentValues2.put("inline", z2)
                contentValues2.put("payload", if (z2) p6 else ByteArray(0))
                val l: Long = database.insert("events", null, contentValues2)
                if (!z2) {
                    // Number of chunks, traced: a 2500-byte payload with a 1000-byte row limit
                    // gives ceil(2.5) = 3. Those chunks cover [0,1000), [1000,2000) and
                    // [2000,2500), with sequence_num 1 to 3. The reader orders by sequence_num to
                    // put them back together.
                    val d2: Double = p6.size.toDouble() / q2
                    val p5: Int = ceil(d2).toInt()
                    for (p2 in 1..p5) {
                        val e2_bytes: ByteArray = Arrays.copyOfRange(p6, (p2 - 1) * q2, Math.min(p2 * q2, p6.size))
                        val contentValues3 = ContentValues()
                        contentValues3.put("event_id", l)
                        contentValues3.put("sequence_num", p2)
                        contentValues3.put("bytes", e2_bytes)
                        database.insert("event_payloads", null, contentValues3)
                    }
                }
                // Each metadata entry becomes its own row linked by event_id, so an empty map
                // writes no rows at all.
                for (entry2 in Collections.unmodifiableMap(y.getMetadata()).entries) {
                    val contentValues3 = ContentValues()
                    contentValues3.put("event_id", l)
                    contentValues3.put("name", entry2.key)
                    contentValues3.put("value", entry2.value)
                    database.insert("event_metadata", null, contentValues3)
                }
                // The row id of the events insert becomes the result of the operation.
                l
            }
            else -> {
                // Reads every event row of the cursor into the list.
                val w: ShopifyGraph = first as ShopifyGraph
                val y: MutableList<Any?> = third as MutableList<Any?>
                val x: TransportContext = second as TransportContext
                val cursor = input as Cursor
                // Values are read by column position: 0 id, 1 transport name, 2 event millis, 3
                // uptime, 4 encoding, 5 inline payload, 6 code, 7 inline flag. The query that
                // produces this cursor must keep that column order.
                while (cursor.moveToNext()) {
                    val g: Long = cursor.getLong(0)
                    val z2: Boolean = cursor.getInt(7) != 0
                    val aVar = StoredEventBuilder()
                    aVar.metadata = hashMapOf()
                    aVar.setTransportName(cursor.getString(1))
                    aVar.setEventMillis(cursor.getLong(2))
                    aVar.setUptimeMillis(cursor.getLong(3))
                    if (z2) {
                        val c: String? = cursor.getString(4)
                        // A null encoding column falls back to ShopifyGraph.DEFAULT_ENCODING, and
                        // the non-inline branch does the same.
                        aVar.setEncodedPayload(EventPayload(if (c == null) ShopifyGraph.DEFAULT_ENCODING else PayloadEncoding(c), cursor.getBlob(5)))
                    } else {
                        val c: String? = cursor.getString(4)
                        val kVar: PayloadEncoding = if (c == null) ShopifyGraph.DEFAULT_ENCODING else PayloadEncoding(c)
                        val database = w.getDatabase()
                        val table = "event_payloads"
                        val columns = arrayOf("bytes")
                        val selection = "event_id = ?"
                        val selectionArgs = arrayOf(g.toString())
                        val groupBy: String? = null
                        val having: String? = null
                        val orderBy = "sequence_num"
                        // The chunks for this event id are fetched in sequence_num order.
                        // tryWithCursor with ResponseMapper.INSTANCE then produces the payload
                        // bytes from that cursor.
                        val cursor2 = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy)
                        val f: ByteArray = ShopifyGraph.tryWithCursor(cursor2, ResponseMapper.INSTANCE) as ByteArray
                        aVar.setEncodedPayload(EventPayload(kVar, f))
                    }
                    // The code column may be null, and the builder's code is set only when a value
                    // is present.
                    if (!cursor.isNull(6)) {
                        aVar.code = cursor.getInt(6)
                    }
                    val event: StoredEvent = aVar.build()
                    // Each event is wrapped with its row id and the transport context captured in
                    // second, then appended to the caller's list held in third.
                    y.add(QueuedEvent(g, x, event))
                }
                null
            }
        }
    }

    constructor(w: SentryClient, x: SentryEvent, y: Any?) : this(9, w, x, y)
    /**
     * Kind 9 passes the captured client, event and hint, together with the session supplied at
     * call time, to SentryClient.a.
     */
    override fun accept(session: Session?) {
        val w: SentryClient = first as SentryClient
        val x: SentryEvent = second as SentryEvent
        val captureEventHint: Any? = third
        SentryClient.a(w, x, captureEventHint, session)
    }

    constructor(w: String, x: String, y: AccountLoginRepository) : this(3, w, x, y)
    /**
     * Kind 3 builds a login mutation from the two captured strings. The emitter f is handed to a
     * LoginHandler, and that handler is enqueued on the request task.
     */
    override fun signIn(f: Emitter) {
        val w: String = first as String
        val x: String = second as String
        val y: AccountLoginRepository = third as AccountLoginRepository
        val loginRequest = LoginRequest(w, x)
        val kVar: ApiCall = GraphQlWriter.mutation(LoginMutationDefinition(loginRequest))
        val bVar: ApiRequest = y.shopifyGraphClientFactory.create().mutate(kVar)
        val dVar = LoginHandler(f)
        val fVar: ApiTask = bVar as ApiTask
        fVar.enqueue(dVar)
    }

    constructor(w: ActivityLifecycleIntegration, x: Scope, y: ITransaction) : this(10, w, x, y)
    /**
     * Kind 10 forwards the captured integration, scope and transaction, plus the transaction
     * supplied at call time, to ActivityLifecycleIntegration.d.
     */
    override fun accept(transaction: ITransaction?) {
        val w: ActivityLifecycleIntegration = first as ActivityLifecycleIntegration
        val x: Scope = second as Scope
        val y: ITransaction = third as ITransaction
        val span2: ITransaction? = transaction
        ActivityLifecycleIntegration.d(w, x, y, span2)
    }

    constructor(w: AnrIntegration, x: IHub, y: SentryAndroidOptions) : this(11, w, x, y)
    /**
     * Kind 11 forwards the captured integration, hub and options, plus the ANR error, to
     * AnrIntegration.a.
     */
    override fun onAppNotResponding(error: ApplicationNotResponding) {
        val w: AnrIntegration = first as AnrIntegration
        val x: IHub = second as IHub
        val y: SentryAndroidOptions = third as SentryAndroidOptions
        val anfError: ApplicationNotResponding = error
        AnrIntegration.a(w, x, y, anfError)
    }

    /**
     * Kind 4 stores the repository first, followed by the two strings; second is later saved under
     * the username key and third is passed to setPassword.
     */
    constructor(w: LoginRepository, x: String, y: String) : this(4, w, x, y)

    constructor(w: List<*>, x: CategoriesCarouselView, y: ModuleConfig) : this(5, w, x, y)

    constructor(w: CategoryGridView, x: ModuleConfig, y: AttributesConfig) : this(6, w, x, y)

    constructor(w: ImageCarouselView2, x: ImageCarouselPagerAdapter, y: DragState) : this(7, w, x, y)
    override fun accept(data: Any?) {
        when (kind) {
            4 -> {
                // Saves the credentials together with the received access token.
                val w: LoginRepository = first as LoginRepository
                val x: String = second as String
                val y: String = third as String
                // data is cast to String before any write, so a value that is not a String throws
                // before anything is saved.
                val token = data as String
                SharedPreferencesExtKt.putString(w.shopifyPreferences.preferences, "username", x)
                // The password goes through setPassword, which keeps none.
                w.shopifyPreferences.setPassword(y)
                SharedPreferencesExtKt.putString(w.shopifyPreferences.preferences, "customerShopifyAccessToken", token)
            }
            5 -> {
                // Shows the loaded categories in the order of the configured ids.
                val w: List<String> = first as List<String>
                val x: CategoriesCarouselView = second as CategoriesCarouselView
                val y: ModuleConfig = third as ModuleConfig
                val categoryList = data as List<Category>
                // Order comes from the configured ids. With ids [c, a, z] and loaded categories a,
                // b and c, the result is [c, a]: z has no match and is dropped. Because filter
                // only keeps ids that match, first never throws.
                val matchingIds = w.filter { id -> categoryList.any { it.id == id } }
                val categories = matchingIds.map { id -> categoryList.first { it.id == id } }
                val metrics = DisplayMetrics()
                // A Hilt fragment context wraps the activity, so it is unwrapped first; a direct
                // cast of that context to Activity would fail.
                val activity: Activity = if (x.context is ViewComponentManager.FragmentContextWrapper) {
                    (x.context as ViewComponentManager.FragmentContextWrapper).baseContext as Activity
                } else {
                    x.context as Activity
                }
                // The adapter receives the screen width in pixels before its data changes.
                // notifyDataSetChanged comes last, so the redraw sees the width, the categories
                // and the config together.
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                x.adapter.width = metrics.widthPixels
                val adapter: CategoryCellAdapter = x.adapter
                adapter.categories = categories
                adapter.moduleConfig = y
                adapter.notifyDataSetChanged()
            }
            6 -> {
                // Lays the category cells out alternately in two columns.
                val w: CategoryGridView = first as CategoryGridView
                val x: ModuleConfig = second as ModuleConfig
                val y: AttributesConfig = third as AttributesConfig
                val categoryList: List<Category> = data as List<Category>
                // Kind 6 places cells in the configured id order. An id with no loaded category
                // still gets a cell bound to Category(""), which keeps the positions of the other
                // cells unchanged.
                val categoryIds = y.categoryIds
                // Both columns are emptied first, so a repeated load replaces the cells rather
                // than adding a second set.
                w.findViewById<LinearLayout>(R.id.column1Layout).removeAllViews()
                w.findViewById<LinearLayout>(R.id.column2Layout).removeAllViews()
                categoryIds.forEachIndexed { i, s ->
                    val category = categoryList.firstOrNull { it.id == s } ?: Category("")
                    val context: Context = w.context
                    val view = CategoryCellView(context)
                    view.setup(x)
                    view.bind(category, x)
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and every cell
                    // gets an 8dp margin on each side.
                    val params = LinearLayout.LayoutParams(-1, -2)
                    params.topMargin = DensityUtils.dpToPx(8)
                    params.marginStart = DensityUtils.dpToPx(8)
                    params.marginEnd = DensityUtils.dpToPx(8)
                    params.bottomMargin = DensityUtils.dpToPx(8)
                    // Even indices go to the first column and odd indices to the second. With ids
                    // [a, b, c], a and c land in column 1 and b in column 2.
                    if (i % 2 == 0) {
                        w.findViewById<LinearLayout>(R.id.column1Layout).addView(view, params)
                    } else {
                        w.findViewById<LinearLayout>(R.id.column2Layout).addView(view, params)
                    }
                }
            }
            else -> {
                // Moves the carousel to the next page, back to the first after the last one.
                val w: ImageCarouselView2 = first as ImageCarouselView2
                val x: ImageCarouselPagerAdapter = second as ImageCarouselPagerAdapter
                val y: DragState = third as DragState
                // Next page, traced: with 4 pages, item 1 moves to 2 and item 3 wraps to 0. With 0
                // pages, the check 0 < -1 fails and the target is 0.
                var i = 0
                val currentItem = w.findViewById<ViewPager>(R.id.viewPager).currentItem
                if (currentItem < x.count - 1) {
                    i = currentItem + 1
                }
                // While the user is dragging, no move happens, so the automatic advance does not
                // fight a manual swipe.
                if (!y.dragging) {
                    w.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(i, true)
                }
            }
        }
    }

    constructor(w: Task<*>, x: ReviewManager, y: BasketFragment) : this(8, w, x, y)
    /**
     * Kind 8 reads the captured request task w and ignores the task passed in. On success it
     * launches the review flow on the fragment's activity. requireActivity throws if the fragment
     * is not attached.
     */
    override fun onComplete(l: Task<Any?>) {
        val w: Task<*> = first as Task<*>
        val x: ReviewManager = second as ReviewManager
        val y: BasketFragment = third as BasketFragment
        when {
            w.isSuccessful -> {
                Timber.d("Review request was successful - starting flow")
                val o = w.result
                val reviewInfo = o as ReviewInfo
                val launched: Task<*> = x.launchReviewFlow(y.requireActivity(), reviewInfo)
                launched.addOnCompleteListener(ConfigSelectorFunction.ON_REVIEW_FLOW_COMPLETE)
            }
            else -> Timber.d("Review request was not successful")
        }
    }

    constructor(w: Context, x: ILogger, y: Sentry.OptionsConfiguration<SentryAndroidOptions>) : this(12, w, x, y)
    /**
     * Kind 12 casts the options to SentryAndroidOptions, which throws for a plain SentryOptions.
     * It then passes the context, logger and the inner configuration, together with those options,
     * to SentryAndroid.b.
     */
    override fun configure(options: SentryOptions) {
        val w: Context = first as Context
        val x: ILogger = second as ILogger
        val y: Sentry.OptionsConfiguration<SentryAndroidOptions> = third as Sentry.OptionsConfiguration<SentryAndroidOptions>
        val o2: SentryOptions = options
        val m: SentryAndroidOptions = o2 as SentryAndroidOptions
        SentryAndroid.b(w, x, y, m)
    }
}

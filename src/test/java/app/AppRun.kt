/*
 * Drives the app in Robolectric tests against a stub backend that starts lazily and writes its
 * URLs into system properties. It launches activities, follows the intents they start, and pumps
 * the main looper until a condition holds. Screens are read by walking the view hierarchy depth
 * first, through TextViews and through Compose semantics trees. Compose roots can be measured by
 * hand, since no frames are drawn. Touching backend before launching anything makes the properties
 * hold the stub's addresses.
 */
package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

/**
 * Runs the app as a phone would, under Robolectric, against the local stub backend: the backend
 * starts once per test JVM and the app's backend base URL, storefront and recommendations endpoint
 * settings point at it.
 */
object AppRun {
    /**
     * Started only on the first access. The also block sets all three properties at that moment,
     * each the same base URL with its own route path appended.
     */
    val backend: StubBackend by lazy {
        StubBackend.start().also {
            System.setProperty("app.api.baseUrl", it.baseUrl())
            System.setProperty("app.storefront.url", it.baseUrl() + stubs.AccountRoutes.GRAPHQL_PATH)
            System.setProperty("app.nosto.url", it.baseUrl() + stubs.CatalogRoutes.RECOMMENDATIONS)
        }
    }

    /**
     * Read from Robolectric's application context on every access, so it follows the application
     * made for the current test.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Lets the main looper and the app's background work (network, Rx schedulers) run until [done] holds. */
    fun runUntil(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        // The deadline runs on wall-clock time. idle() does not advance the looper's clock.
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            // Checked before each pass: a condition that already holds returns at once, and a
            // timeout throws IllegalStateException, which callers may catch to add context.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives background threads real time to finish and post their results back
            // to the main looper.
            Thread.sleep(10)
        }
        // A final drain runs whatever the step that made done true posted, so runUntil { true }
        // amounts to a single drain of the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the activity an intent names and brings it to the resumed state. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The next activity the app started, waiting for it. */
    fun nextStarted(): Intent {
        // nextStartedActivity removes the intent from Robolectric's record, so successive calls
        // return successive started activities in start order.
        var next: Intent? = null
        runUntil { shadowOf(app).nextStartedActivity.also { next = it } != null }
        // The loop only ends once next has been set to a non-null intent.
        return next!!
    }

    /** The texts a screen shows, in layout order. */
    fun texts(view: View): List<String> = when {
        // An invisible or gone view hides its whole subtree, so nothing beneath it is collected.
        view.visibility != View.VISIBLE -> emptyList()
        // A TextView, Buttons included, yields at most one entry, and blank text yields none.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        // Depth first, with children in index order, which gives the layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Like [runUntil], but moves the main looper's clock a frame at a time, so Compose recomposes and lays out. */
    fun runFramesUntil(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            // Times out with the same IllegalStateException as runUntil. Unlike runUntil, there is
            // no final drain after done holds.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // Moving the clock 16 ms per pass runs delayed posts, such as frame callbacks, as they
            // fall due; plain idle() would leave them waiting.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    /** The semantics nodes of every Compose root under [view], in layout order. */
    fun composeNodes(view: View): List<SemanticsNode> {
        // Pre-order: each node precedes its descendants. Using the unmerged tree keeps text nodes
        // separate from the clickable nodes that hold them.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        // A Compose root is not walked further as views; its content is reached only through
        // semantics.
        return when (view) {
            is ViewRootForTest -> walk(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    /**
     * Measures and lays out every Compose root under [view]: Robolectric draws no frames, and a
     * change inside a fixed-size Compose layout asks only for a redraw, which is where Compose lays out.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun layOutCompose(view: View) {
        // Both checks run for the same view, so a root that is also a ViewGroup is laid out and
        // then searched for nested roots.
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOutCompose(view.getChildAt(i))
    }

    /** Clicks the Compose node under [root] showing the text, through its own click action as a tap would. */
    fun composeClick(root: View, text: String) {
        // The whole text must match: a node's Text parts are joined with no separator, so parts
        // "A" and "B" match only "AB". The first match in pre-order wins.
        var node = composeNodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { t -> t.text } == text }
            ?: error("no \"$text\" in ${composeTexts(root)}")
        // Climbs from the text node to the nearest ancestor carrying an OnClick action.
        while (node.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) node = node.parent!!
        // Invokes the action directly, without dispatching touch events.
        node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }

    /** The texts the Compose content under [view] shows, in layout order. */
    fun composeTexts(view: View): List<String> =
        composeNodes(view).mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } }
}

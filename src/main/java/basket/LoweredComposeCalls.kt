/*
 * Bridges calls written in the lowered convention, which pass an explicit Composer and changed and
 * default bit masks, to the ordinary Compose and app composables. Every wrapper goes through
 * composeLowered: it packs the real call into a composable body and invokes that body with the
 * caller's composer. asComposable casts the untyped content arguments back to composable function
 * types. Most wrappers forward only the modifier, the content and a few chosen arguments, and a
 * null modifier becomes the empty Modifier. stringResource lets lowered code read strings, and
 * composableLambdaInstance passes item bodies through unchanged.
 */
package basket

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.config.StoreLinkGateway
import app.lazylist.ListSeparatorComposables
import app.lazylist.NavigationBarComposables
import com.dorravex.library.theme.LabelTheme
import com.dorravex.library.theme.ListSeparatorTheme
import com.dorravex.library.theme.navbar.NavigationBarTheme

/*
 * The basket's composables came out of the compiled app in their lowered form: they hold the
 * Composer themselves and call the Compose library with the compiler's extra arguments
 * (`$composer`, `$changed`, the defaults bit mask). The calls below take those lowered argument
 * lists and run the library composable inside the caller's composer. Arguments the basket leaves
 * at their defaults (null, 0, 0L, false) are left at the library's defaults; the changed bits of
 * the old compiler are not carried over (0 makes Compose compare every argument).
 */

/** Runs a composable body in a composer held by lowered code. */
@Suppress("UNCHECKED_CAST")
internal fun composeLowered(composer: Composer, body: @Composable () -> Unit) {
    (body as Any as (Composer, Int) -> Unit)(composer, 0)
}

/** A lowered content lambda (ComposableLambda) as the composable function type it stands for. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.asComposable(): T = this as T

/**
 * Only modifier, topBar, backgroundColor and content reach Material's Scaffold. scaffoldState,
 * bottomBar, snackbarHost, the floating button and drawer arguments and the Long colours are
 * accepted but not forwarded, so Scaffold uses its own defaults for them.
 */
internal fun Scaffold(
    modifier: Modifier?,
    scaffoldState: ScaffoldState?,
    topBar: Any,
    bottomBar: Any?,
    snackbarHost: Any?,
    floatingActionButton: Any?,
    floatingActionButtonPosition: Int,
    isFloatingActionButtonDocked: Boolean,
    drawerContent: Any?,
    drawerGesturesEnabled: Boolean,
    drawerShape: Shape?,
    drawerElevation: Float,
    drawerBackgroundColor: Long,
    drawerContentColor: Long,
    drawerScrimColor: Long,
    backgroundColor: Color,
    contentColor: Long,
    content: Any,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) = composeLowered(composer) {
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = topBar.asComposable(),
        backgroundColor = backgroundColor,
        content = content.asComposable(),
    )
}

/**
 * visible, enter and exit are passed unchanged. content is cast to a composable with an
 * AnimatedVisibilityScope receiver, so the body can use that scope.
 */
internal fun AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier?,
    enter: EnterTransition,
    exit: ExitTransition,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeLowered(composer) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier ?: Modifier,
        enter = enter,
        exit = exit,
        content = content.asComposable<@Composable AnimatedVisibilityScope.() -> Unit>(),
    )
}

/**
 * enabled and interactionSource are not forwarded, so IconButton falls back to its defaults for
 * both.
 */
internal fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeLowered(composer) {
    IconButton(onClick = onClick, modifier = modifier ?: Modifier, content = content.asComposable())
}

/**
 * Forwards only the modifier; changed is unused.
 */
internal fun Spacer(modifier: Modifier, composer: Composer, changed: Int) =
    composeLowered(composer) { Spacer(modifier) }

/**
 * Only modifier, contentPadding and content are forwarded. state, reverseLayout, the arrangement,
 * the alignment and flingBehavior take LazyColumn's defaults, so the list keeps its scroll
 * position in its own remembered state.
 */
internal fun LazyColumn(
    modifier: Modifier,
    state: LazyListState?,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    verticalArrangement: Arrangement.Vertical?,
    horizontalAlignment: Alignment.Horizontal?,
    flingBehavior: FlingBehavior?,
    content: LazyListScope.() -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeLowered(composer) {
    LazyColumn(modifier = modifier, contentPadding = contentPadding, content = content)
}

/** Material's Card; the elevation is given in dp. */
internal fun Card(
    modifier: Modifier?,
    shape: Shape?,
    backgroundColor: Long,
    contentColor: Long,
    elevation: Float,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeLowered(composer) {
    // elevation.dp turns the raw Float into Dp, so 2f becomes 2.dp. shape and both Long colours
    // are left to Card's defaults.
    Card(modifier = modifier ?: Modifier, elevation = elevation.dp, content = content.asComposable())
}

internal fun ListSeparator(
    modifier: Modifier?,
    theme: ListSeparatorTheme?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeLowered(composer) {
    // A null modifier becomes Modifier; the theme is passed through even when it is null.
    ListSeparatorComposables.ListSeparator(modifier ?: Modifier, theme)
}

/** The app's themed top bar (NavigationBarComposables.TopAppBar). */
internal fun VennTopBar(
    modifier: Modifier?,
    theme: NavigationBarTheme?,
    buttonLinker: StoreLinkGateway,
    leading: Any?,
    trailing: Any?,
    mainContent: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeLowered(composer) {
    // A missing leading or trailing slot becomes an empty lambda, so the top bar always receives
    // both slots.
    NavigationBarComposables.TopAppBar(
        modifier = modifier ?: Modifier,
        theme = theme,
        buttonLinker = buttonLinker,
        leading = leading?.asComposable<@Composable RowScope.() -> Unit>() ?: {},
        trailing = trailing?.asComposable<@Composable RowScope.() -> Unit>() ?: {},
        mainContent = mainContent.asComposable(),
    )
}

/**
 * The app's ThemedLabel (app.lazylist) in its old lowered argument order; the two Ints and the
 * three nulls between are left at their defaults, the last flag is fillMaxWidth.
 */
internal fun ThemedLabel(
    modifier: Modifier?,
    maxLines: Int,
    minLines: Int,
    text: String,
    theme: LabelTheme?,
    onClick: (() -> Unit)?,
    contentPadding: PaddingValues?,
    uppercase: Boolean?,
    fillMaxWidth: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeLowered(composer) {
    // Bit 0x100 of defaults forces fillMaxWidth to true whatever the flag says. defaults 0x100
    // with fillMaxWidth false gives true, while defaults 0 uses the flag as passed. maxLines and
    // minLines are not forwarded.
    app.lazylist.ThemedLabel(
        modifier = modifier ?: Modifier,
        text = text,
        theme = theme,
        fillMaxWidth = if (defaults and 0x100 != 0) true else fillMaxWidth,
        onClick = onClick,
        contentPadding = contentPadding,
        uppercase = uppercase,
    )
}

/** A view hosted in composition (AndroidView); the factory's view is made once, update runs on each change. */
internal fun AndroidView(
    factory: (Context) -> Any,
    modifier: Modifier?,
    update: (View) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeLowered(composer) {
    // The factory's result is cast to View, so the factory has to return a View. update receives
    // that same view each time it runs.
    androidx.compose.ui.viewinterop.AndroidView(
        factory = { factory(it) as View },
        modifier = modifier ?: Modifier,
        update = update,
    )
}

/** A string resource read in the composer held by lowered code. */
internal fun stringResource(id: Int, composer: Composer): String {
    // The placeholder is overwritten inside the body before the return.
    var text = ""
    // composeLowered calls the body directly, so the assignment has happened by the time the next
    // line returns text.
    composeLowered(composer) { text = androidx.compose.ui.res.stringResource(id) }
    return text
}

/**
 * The compiler's composableLambdaInstance for a lowered body. The runtime's lambda class can't be
 * cast to the lazy list's item function types, so the body (already of that type) is handed on as
 * it is.
 */
internal fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): Any =
    block

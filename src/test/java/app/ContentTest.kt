/*
 * Robolectric tests that start the app through the splash into the main screen, open the Brands,
 * Blog or Home tab, and check the brands, blog and Instagram screens against content from
 * AppRun.backend. Each test begins from a reset backend. It may then rewrite info.json, rewrite a
 * content file or make an endpoint fail, and it does all of that before the app starts. From there
 * the tests drive screens through their views, the fragment container, and the activity's Hilt
 * component, which gives them buttonLinker and navigator. A test opens a fragment or list only
 * after AppRun.runUntil has seen the condition it depends on hold.
 */
package app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.blog.ui.BlogCategoryFragment
import app.blog.ui.BlogFragment
import app.blog.ui.BlogPostFragment
import app.brands.BrandListItem
import app.brands.BrandsListAdapter
import app.config.BasketState
import app.core.AppActivityComponent
import app.homepage.TabBarItemType
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import com.dorravex.android.ui.category.CategoryActivity
import com.dorravex.android.ui.common.widget.BlogCellView
import com.dorravex.android.ui.instagrampost.InstagramDottedImageView
import com.dorravex.android.ui.instagrampost.InstagramFeedActivity
import com.dorravex.android.ui.instagrampost.InstagramPostActivity
import com.dorravex.android.ui.product.ProductActivity
import com.dorravex.library.storeInfo.LinkConfig
import com.google.android.material.tabs.TabLayout
import com.lazyoaf.android.R
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Brands, blog and Instagram: each reached from the app's start, against the stub backend's content. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ContentTest {

    /**
     * Runs before every test, so no info.json edit or failing endpoint from one test carries into
     * the next.
     */
    @Before
    fun backend() {
        AppRun.backend.reset()
    }

    /** Serves a config whose tab bar holds these tab ids, in order. */
    private fun tabs(vararg ids: String) {
        // Builds one JSON object per id, using the id as its title too: tabs("home", "blog") gives
        // {"id": "home", "title": "home"}, {"id": "blog", "title": "blog"}.
        val items = ids.joinToString(", ") { """{"id": "$it", "title": "$it"}""" }
        // [^\]]* stops at the first closing bracket, so the whole vennTabBarItems array is
        // replaced only while it holds no nested arrays. If info.json lacks that exact key text,
        // replace changes nothing and the served tab bar stays as it was.
        AppRun.backend.edit("info.json") { it.replace(Regex("\"vennTabBarItems\": \\[[^\\]]*\\]"), "\"vennTabBarItems\": [$items]") }
    }

    /** Starts the app through the splash and opens the tab of this type from the bottom navigation. */
    private fun startToTab(type: TabBarItemType): MainActivity {
        // The main activity is launched with the intent the splash started, so it receives
        // whatever extras the splash put on it.
        AppRun.launch(SplashActivity::class.java)
        val main = AppRun.launch(MainActivity::class.java, AppRun.nextStarted())
        // first throws if the served config has no tab of this type, which is why callers pick
        // their tab ids with tabs(...) beforehand.
        main.binding.bottomNavigation.selectedItemId = main.tabBarManager.tabs.first { it.tabBarItemType == type }.navigationId
        // Waits only until some fragment is in the container, not a particular one; await narrows
        // that to a type.
        AppRun.runUntil { shown(main) != null }
        return main
    }

    /** The fragment the main screen's container shows. */
    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * reified lets the is T check run at runtime. The wait also requires the fragment's view,
     * because callers use binding or requireView on it straight away.
     */
    private inline fun <reified T : Fragment> await(main: MainActivity): T {
        AppRun.runUntil { shown(main) is T && shown(main)!!.view != null }
        return shown(main) as T
    }

    /**
     * The Hilt activity is cast to the manager type to fetch its generated component, which the
     * tests then read as AppActivityComponent.
     */
    private fun component(main: MainActivity) = (main as GeneratedComponentManager<*>).generatedComponent() as AppActivityComponent

    /**
     * Depth-first, with the view itself ahead of its children's subtrees in child order, so
     * results follow layout order. A view that is both a match and a group is listed and also
     * searched.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), type) } else emptyList())

    // ---- brands ------------------------------------------------------------------------------

    /** The brands screen (first form) of the Brands tab, once its pages are filled. */
    private fun brandsV1(): Pair<MainActivity, app.brands.BrandsFragment> {
        // Inserts brandsV1Enabled after the exact text "brandsMenuId": "brands",. If that text
        // were spelled differently, nothing would change and the second brands screen would load
        // instead.
        AppRun.backend.edit("info.json") { it.replace("\"brandsMenuId\": \"brands\",", "\"brandsMenuId\": \"brands\", \"brandsV1Enabled\": true,") }
        tabs("home", "brands")
        val main = startToTab(TabBarItemType.Brands)
        val brands = await<app.brands.BrandsFragment>(main)
        // The page and its adapter can be absent until the view pager creates them, hence the
        // null-safe chain; the screen counts as ready once the Women page has any items.
        AppRun.runUntil { page(brands, "Women")?.adapter?.itemCount?.let { it > 0 } == true }
        return main to brands
    }

    /**
     * Each page of the view pager carries its tab title as its tag, which is how a page is found
     * by name.
     */
    private fun page(brands: app.brands.BrandsFragment, title: String): RecyclerView? =
        brands.binding.fragmentBrandsViewPager.findViewWithTag(title)

    /**
     * Reads the list last submitted to the page's BrandsListAdapter, not the rows currently laid
     * out.
     */
    private fun items(brands: app.brands.BrandsFragment, title: String): List<BrandListItem> =
        (page(brands, title)!!.adapter as BrandsListAdapter).currentList

    /** A page's rows as text: "[favourites: …]", "# letter" or a brand name with "*" for a favourite. */
    private fun rows(brands: app.brands.BrandsFragment, title: String): List<String> = items(brands, title).mapNotNull {
        // Any other item kind maps to null and mapNotNull drops it, so the rows hold only the
        // favourites row, letter headers and brands.
        when (it) {
            is BrandListItem.FavouriteBrands -> "[favourites: ${it.brands.joinToString { b -> b.name }}]"
            is BrandListItem.Section -> "# ${it.text}"
            is BrandListItem.Item -> it.state.name + if (it.state.isFavourite) "*" else ""
            else -> null
        }
    }

    @Test
    fun theBrandsTabListsEachGroupsBrandsByLetterOnItsOwnPage() {
        val (_, brands) = brandsV1()
        val tabs = brands.binding.fragmentBrandsTabs as TabLayout
        // Tab titles are read in tab order, so the assertion also fixes Women before Men.
        assertEquals(listOf("Women", "Men"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // A leading digit files a brand under '#'; the letters come in order.
        assertEquals(
            listOf("[favourites: ]", "# #", "7 Seas", "# A", "Acme", "Atelier Nord", "# B", "Bramble & Co", "# C", "Cobalt"),
            rows(brands, "Women"),
        )
        // The Men page lists only the brands of its own group, again behind its own favourites
        // row.
        assertEquals(listOf("[favourites: ]", "# A", "Acme", "# D", "Dune Works"), rows(brands, "Men"))
    }

    private fun brandRow(brands: app.brands.BrandsFragment, title: String, name: String): app.brands.ItemViewHolder {
        // The position counts the favourites row and the headers. On Women, "Atelier Nord" is 5:
        // favourites 0, "# #" 1, "7 Seas" 2, "# A" 3, "Acme" 4.
        val position = items(brands, title).indexOfFirst { it is BrandListItem.Item && it.state.name == name }
        val list = page(brands, title)!!
        // A RecyclerView has view holders only for bound rows, so the list scrolls first and then
        // waits for the holder at that position.
        list.scrollToPosition(position)
        AppRun.runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position) as app.brands.ItemViewHolder
    }

    @Test
    fun aBrandsStarMakesItAFavouriteAndASecondTapTakesItOut() {
        val (_, brands) = brandsV1()
        // The row's iconButton is the star that toggles the favourite.
        brandRow(brands, "Women", "Atelier Nord").iconButton.performClick()
        // The starred name shows only once the adapter has been given a new list.
        AppRun.runUntil { rows(brands, "Women").contains("Atelier Nord*") }
        // The favourites row stays the first item and now names the starred brand.
        assertEquals("[favourites: Atelier Nord]", rows(brands, "Women").first())
        // Only that brand under its own group is a favourite.
        assertEquals("[favourites: ]", rows(brands, "Men").first())

        // The holder is looked up again because the list was resubmitted after the first tap.
        brandRow(brands, "Women", "Atelier Nord").iconButton.performClick()
        // The bare name, without "*", means the brand is no longer a favourite.
        AppRun.runUntil { rows(brands, "Women").contains("Atelier Nord") }
        assertEquals("[favourites: ]", rows(brands, "Women").first())
    }

    @Test
    fun aFavouriteBrandIsStillAFavouriteOnTheNextStart() {
        val (_, brands) = brandsV1()
        brandRow(brands, "Women", "Acme").iconButton.performClick()
        AppRun.runUntil { rows(brands, "Women").contains("Acme*") }

        // A second start within the same test, with no backend reset, whose Women page must still
        // lead with Acme as a favourite.
        val main = startToTab(TabBarItemType.Brands)
        val again = await<app.brands.BrandsFragment>(main)
        AppRun.runUntil { page(again, "Women")?.adapter?.itemCount?.let { it > 0 } == true }
        assertEquals("[favourites: Acme]", rows(again, "Women").first())
    }

    @Test
    fun tappingABrandOpensItsProducts() {
        val (_, brands) = brandsV1()
        brandRow(brands, "Women", "Cobalt").itemView.performClick()
        // Robolectric's nextStartedActivity hands over the next intent the app started and removes
        // it from the queue.
        val next = shadowOf(AppRun.app).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, next.component!!.className)
        // The category extra carries the brand's id from the stub menu.
        assertEquals("brand-cobalt", next.getStringExtra("CATEGORY_ID_EXTRA"))
    }

    @Test
    fun whileTheBrandsMenuLoadsTheBrandsScreenShowsItsProgressBar() {
        // The menu never comes, so the screen stays loading.
        AppRun.backend.fail("shopify/menu")
        // The same brandsV1Enabled insertion as brandsV1, made here after the menu endpoint is set
        // to fail.
        AppRun.backend.edit("info.json") { it.replace("\"brandsMenuId\": \"brands\",", "\"brandsMenuId\": \"brands\", \"brandsV1Enabled\": true,") }
        tabs("home", "brands")
        // Awaits only the fragment, not filled pages, because with the menu failing the pages
        // never fill.
        val brands = await<app.brands.BrandsFragment>(startToTab(TabBarItemType.Brands))
        // While loading, the progress bar shows and the view pager is gone.
        assertEquals(View.VISIBLE, brands.binding.fragmentBrandsProgress.visibility)
        assertEquals(View.GONE, brands.binding.fragmentBrandsViewPager.visibility)
    }

    @Test
    fun withoutTheFirstFormTheBrandsTabListsTheWholeMenuUnderLetterHeadersAndARowOpensTheBrand() {
        tabs("home", "brands")
        val main = startToTab(TabBarItemType.Brands)
        // Without brandsV1Enabled, the Brands tab shows the brands2 fragment.
        val brands = await<app.brands2.BrandsFragment>(main)
        AppRun.runUntil { brands.getAdapter().items.isNotEmpty() }
        val rows = brands.getAdapter().items.map {
            when (it) {
                is app.brands2.BrandListItem.BrandHeaderItem -> "# ${it.title}"
                is app.brands2.BrandListItem.BrandItem -> it.categoryMenuItem.title
            }
        }
        // Groups and brands together, sorted by name, a header where the first letter changes.
        assertEquals(
            listOf("# 7", "7 Seas", "# A", "Acme", "Acme", "Atelier Nord", "# B", "Bramble & Co", "# C", "Cobalt",
                "# D", "Dune Works", "# M", "Men", "# W", "Women"),
            rows,
        )
        // The rows are found as BrandLineItemView instances inside the list, after waiting for at
        // least one to be laid out.
        val list = brands.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppRun.runUntil { all(list, com.dorravex.android.ui.brands.BrandLineItemView::class.java).isNotEmpty() }
        // Picks the row whose only text is "7 Seas" and clicks its brandLineItemLayout, the view
        // that takes the tap.
        all(list, com.dorravex.android.ui.brands.BrandLineItemView::class.java).first { AppRun.texts(it) == listOf("7 Seas") }
            .findViewById<View>(R.id.brandLineItemLayout).performClick()
        val next = shadowOf(AppRun.app).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, next.component!!.className)
        // The opened category is the brand's id, "brand-7-seas".
        assertEquals("brand-7-seas", next.getStringExtra("CATEGORY_ID_EXTRA"))
    }

    // ---- blog --------------------------------------------------------------------------------

    private fun cells(root: View): List<BlogCellView> = all(root, BlogCellView::class.java)

    /**
     * Each cell's title is taken as the first text AppRun.texts finds in it.
     */
    private fun titles(root: View): List<String> = cells(root).map { AppRun.texts(it).first() }

    @Test
    fun theBlogTabShowsTheNewestPostsFirst() {
        tabs("home", "blog")
        val main = startToTab(TabBarItemType.Blog)
        val blog = await<BlogFragment>(main)
        // The stub blog holds three posts; the wait ends when all three cells are laid out.
        AppRun.runUntil { cells(blog.requireView()).size == 3 }
        assertEquals(listOf("New season denim", "Winter layering guide", "Behind the seams: our knitwear mill"), titles(blog.requireView()))
    }

    /** Opens a post from the blog tab's feed and waits for its body. */
    private fun openPost(title: String): Pair<MainActivity, BlogPostFragment> {
        tabs("home", "blog")
        val main = startToTab(TabBarItemType.Blog)
        val blog = await<BlogFragment>(main)
        // Waits for the post's cell to appear before clicking it.
        AppRun.runUntil { titles(blog.requireView()).contains(title) }
        cells(blog.requireView()).first { AppRun.texts(it).first() == title }.performClick()
        val post = await<BlogPostFragment>(main)
        val web = post.requireView().findViewById<WebView>(R.id.webView)
        // The post counts as open once its body has gone into the web view through
        // loadDataWithBaseURL, which the shadow records.
        AppRun.runUntil { shadowOf(web).lastLoadDataWithBaseURL != null }
        return main to post
    }

    /** The links of the post's body, in order. */
    private fun links(post: BlogPostFragment): List<String> {
        // The body is the data of the last loadDataWithBaseURL call on the post's web view.
        val body = shadowOf(post.requireView().findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        // Only double-quoted href values are found, and they come back in document order.
        return Regex("href=\"([^\"]+)\"").findAll(body).map { it.groupValues[1] }.toList()
    }

    /** Follows a link of the post's body as the post's web view would. */
    private fun follow(post: BlogPostFragment, url: String): Boolean {
        val web = post.requireView().findViewById<WebView>(R.id.webView)
        // Builds a main-frame GET request with a user gesture and no headers, as a tap on a link
        // in the page would send.
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client's answer is returned as is: true means the app handled the URL itself, false
        // leaves the load to the web view.
        return shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)
    }

    @Test
    fun aPostOpensFromTheFeedWithItsTitleAndBody() {
        val (_, post) = openPost("New season denim")
        // The post's title is written into its own view apart from the web body.
        AppRun.runUntil { AppRun.texts(post.requireView()).contains("New season denim") }
        assertTrue(shadowOf(post.requireView().findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("cropped cuts"))
    }

    @Test
    fun aPostsLinkOutsideTheStoreOpensInTheBrowser() {
        val (_, post) = openPost("New season denim")
        // single() also asserts that the denim post has exactly one link.
        val link = links(post).single()
        assertTrue(follow(post, link))
        val next = shadowOf(AppRun.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://www.example.org/denim-history", next.dataString)
        // No page loads in the post, so its loading overlay is down again.
        assertEquals(View.GONE, post.requireView().findViewById<View>(R.id.loadingHider).visibility)
    }

    @Test
    fun aPostThatFailsToLoadTakesDownItsLoadingOverlay() {
        // The article endpoint fails, so the post's body never arrives.
        AppRun.backend.fail("shopify/article")
        tabs("home", "blog")
        val main = startToTab(TabBarItemType.Blog)
        val blog = await<BlogFragment>(main)
        AppRun.runUntil { titles(blog.requireView()).contains("New season denim") }
        cells(blog.requireView()).first { AppRun.texts(it).first() == "New season denim" }.performClick()
        val hider = await<BlogPostFragment>(main).requireView().findViewById<View>(R.id.loadingHider)
        // The overlay must still come down even though no body is loaded.
        AppRun.runUntil { hider.visibility == View.GONE }
    }

    @Test
    fun aProductLinkWhoseProductCannotBeFetchedKeepsThePostOpen() {
        // The product endpoint fails, so following a product link cannot reach a product.
        AppRun.backend.fail("shopify/product")
        val (main, post) = openPost("Winter layering guide")
        val link = links(post).first { "/products/" in it }
        // The store's product links never load in the post.
        assertTrue(follow(post, link))
        val hider = post.requireView().findViewById<View>(R.id.loadingHider)
        // The overlay is up right after the tap, while the product is being fetched.
        assertEquals(View.VISIBLE, hider.visibility)
        AppRun.runUntil { hider.visibility == View.GONE }
        // Once the fetch fails, the post is still shown and no activity has been started.
        assertTrue(shown(main) is BlogPostFragment)
        assertEquals(null, shadowOf(AppRun.app).nextStartedActivity)
    }

    @Test
    fun aStoreLinkThatIsNeitherAProductNorACollectionLoadsInThePostOverHttps() {
        val (_, post) = openPost("New season denim")
        // An http store page is handled by the app and loaded in the post over https instead.
        assertTrue(follow(post, "http://shop.example.com/pages/about"))
        assertEquals("https://shop.example.com/pages/about", shadowOf(post.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The https form of the same page is not overridden; the web view loads it itself.
        assertEquals(false, follow(post, "https://shop.example.com/pages/about"))
    }

    @Test
    fun theBlogTabWithStyledCategoriesShowsTheirSquaresAndACategoryListsItsPosts() {
        // Adds showBlogViewAll and two category colours next to the brandsMenuId entry, which
        // brings up the categories form of the blog tab.
        AppRun.backend.edit("info.json") {
            it.replace("\"brandsMenuId\": \"brands\",", "\"brandsMenuId\": \"brands\", \"showBlogViewAll\": true, " +
                "\"colors\": {\"blogCategoryColors\": [{\"hex\": \"#8C6D4F\"}, {\"hex\": \"#1F1F1F\"}]},")
        }
        tabs("home", "blog")
        val main = startToTab(TabBarItemType.Blog)
        val home = await<app.blog.ui.BlogWithCategoriesFragment>(main)
        val squares = { all(home.requireView(), app.ui.ColoredSquareView::class.java) }
        // Four squares: three categories plus View all.
        AppRun.runUntil { squares().size == 4 && cells(home.requireView()).isNotEmpty() }
        // The most recent posts lead, newest first.
        assertEquals("New season denim", titles(home.requireView()).first())
        // Squares show uppercase titles, View all among them. The comparison is made as a set, so
        // square order is not checked.
        assertEquals(setOf("STYLE GUIDES", "NEW IN", "BEHIND THE SCENES", main.getString(R.string.view_all).uppercase()),
            squares().map { AppRun.texts(it).first() }.toSet())

        // A square's title takes the tap.
        squares().first { AppRun.texts(it).first() == "STYLE GUIDES" }.findViewById<View>(R.id.textView).performClick()
        val category = await<BlogCategoryFragment>(main)
        AppRun.runUntil { cells(category.requireView()).size == 2 }
        // The category screen shows the category's own title, in mixed case, not the uppercase
        // text of its square.
        assertEquals("Style guides", category.requireView().findViewById<android.widget.TextView>(R.id.titleTextView).text.toString())
        assertEquals(listOf("New season denim", "Winter layering guide"), titles(category.requireView()))
    }

    @Test
    fun theBlogsLinkListsEveryPostUnderViewAll() {
        tabs("home", "blog")
        val main = startToTab(TabBarItemType.Home)
        // The link opens with an empty basket state, straight through the activity's buttonLinker.
        component(main).buttonLinker.openLink(LinkConfig(type = "blogs"), BasketState.EmptyBasket)
        val all = await<BlogCategoryFragment>(main)
        AppRun.runUntil { cells(all.requireView()).size == 3 }
        // The blogs link opens the category screen titled View all, holding all three posts.
        assertEquals(main.getString(R.string.view_all), all.requireView().findViewById<android.widget.TextView>(R.id.titleTextView).text.toString())
    }

    // ---- Instagram ---------------------------------------------------------------------------

    /** The shoppable feed the link of this type opens from the main screen. */
    private fun openFeed(): InstagramFeedActivity {
        val main = startToTab(TabBarItemType.Home)
        // The payload names the Instagram account whose shoppable feed is requested.
        component(main).buttonLinker.openLink(LinkConfig(type = "shoppableInstagramFeed", payload = "demo.clothing"), BasketState.EmptyBasket)
        // The link has to start InstagramFeedActivity; that intent is then launched to get the
        // activity.
        val next = AppRun.nextStarted()
        assertEquals(InstagramFeedActivity::class.java.name, next.component!!.className)
        return AppRun.launch(InstagramFeedActivity::class.java, next)
    }

    private fun captions(feed: InstagramFeedActivity): List<String> {
        val list = feed.findViewById<RecyclerView>(R.id.recyclerView)
        // currentList is null until the first page arrives, and orEmpty turns that into an empty
        // list.
        return (list.adapter as androidx.paging.PagedListAdapter<*, *>).currentList.orEmpty()
            .map { (it as com.dorravex.android.network.ShoppableInstagramPost).caption.orEmpty() }
    }

    @Test
    fun theShoppableFeedLoadsTheAccountsPostsPageByPage() {
        val feed = openFeed()
        // Ten to a page: the first page, then the next as the list nears its end.
        AppRun.runUntil { captions(feed).size == 12 }
        // First and last captions place the first page ahead of the second.
        assertEquals("Knitwear weather", captions(feed).first())
        assertEquals("Cord season", captions(feed).last())
        // The first caption must also be on screen, not only in the adapter's list.
        assertTrue(AppRun.texts(feed.window.decorView).contains("Knitwear weather"))
    }

    @Test
    fun aNextPageThatFailsToLoadTakesDownTheFeedsLoadingRow() {
        // The second page holds a post the app can't read, so that page fails as a whole.
        AppRun.backend.edit("content-instagram-posts.json") { it.replace("\"caption\": \"Cord season\"", "\"caption\": {\"text\": \"Cord season\"}") }
        val feed = openFeed()
        // The first page, ten posts, still loads.
        AppRun.runUntil { captions(feed).size == 10 }
        val list = feed.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 10 sits past the ten posts, where the list shows its loading row.
        list.scrollToPosition(10)
        AppRun.runUntil {
            (list.findViewHolderForAdapterPosition(10) as? app.product.ui.LoadingViewHolder)?.progressBar?.visibility == View.GONE
        }
        // The failed page adds no posts.
        assertEquals(10, captions(feed).size)
    }

    @Test
    fun aPostsProductDotOpensTheProductByItsHandle() {
        val feed = openFeed()
        AppRun.runUntil { captions(feed).isNotEmpty() }
        (feed as GeneratedComponentManager<*>).generatedComponent().let { it as AppActivityComponent }.navigator.openInstagramPost("ig-101")
        // Opening a post by id has to start InstagramPostActivity.
        val next = AppRun.nextStarted()
        assertEquals(InstagramPostActivity::class.java.name, next.component!!.className)
        val post = AppRun.launch(InstagramPostActivity::class.java, next)
        assertTrue(AppRun.texts(post.window.decorView).contains("Knitwear weather"))
        val image = post.findViewById<InstagramDottedImageView>(R.id.instagramDottedImageView)
        // The image, then one dot per tagged product or collection.
        assertEquals(3, image.childCount)
        // Child 0 is the image, so child 1 is the first product dot.
        image.getChildAt(1).performClick()
        val product = shadowOf(AppRun.app).nextStartedActivity
        assertEquals(ProductActivity::class.java.name, product.component!!.className)
        // The product opens by its handle, not by an id.
        assertEquals("classic-tee", product.getStringExtra("PRODUCT_HANDLE_EXTRA"))
    }

    @Test
    fun aPostMissingFromTheLoadedFeedOpensEmpty() {
        val feed = openFeed()
        AppRun.runUntil { captions(feed).isNotEmpty() }
        // ig-901 is not in the loaded feed, and the post activity is launched with that id
        // directly.
        val post = AppRun.launch(InstagramPostActivity::class.java,
            Intent(AppRun.app, InstagramPostActivity::class.java).putExtra(InstagramPostActivity.POST_ID_EXTRA, "ig-901"))
        // Only the image is there: no dots are added.
        assertEquals(1, post.findViewById<InstagramDottedImageView>(R.id.instagramDottedImageView).childCount)
        // The caption view stays empty.
        assertEquals("", post.findViewById<android.widget.TextView>(R.id.captionTextView).text.toString())
    }
}

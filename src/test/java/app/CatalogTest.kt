/*
 * Drives the catalog screens under Robolectric against a stub backend that is reset before each
 * test and may then be rewritten by editing its info.json text before the app is launched. Tests
 * start the splash screen, then main, switch the bottom navigation to Shop, and poll with
 * AppRun.runUntil until a fragment, view or product count appears, because loading is
 * asynchronous. Started activities don't run by themselves: each intent is read back with
 * AppRun.nextStarted, checked, and launched by hand when the next screen is needed. Helpers walk
 * the view tree to find shown text and click the nearest clickable ancestor, and expected ids are
 * either literal or computed from the same catalog-products.json the stub serves.
 */
package app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.product.ui.ProductPagedListAdapter
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import com.dorravex.android.ui.category.CategoryActivity
import com.dorravex.android.ui.discover.NostoProductsActivity
import com.dorravex.android.ui.discover.RecentlyViewedActivity
import com.dorravex.android.ui.discover.SearchActivity
import com.lazyoaf.android.R
import discover.CategoriesFragment
import discover.DiscoverFragment
import discover.SubCategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalog: the Shop tab, category product lists, sort and filters, search, recently viewed. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    /**
     * Runs before every test so config edits and endpoint failures from an earlier test don't
     * carry over; the tests make their own edits after this and before launching any screen.
     */
    @Before
    fun backend() {
        AppRun.backend.reset()
    }

    /**
     * Evaluated on every access, not cached; the application is cast to its base class to reach
     * the generated component, which exposes the services the tests read directly (recently
     * viewed, basket, shared preferences, filter settings).
     */
    private val component get() = (AppRun.app as app.core.BaseApplication).generatedComponent() as app.core.AppComponent

    /** The stub's products, in the data's order. */
    private val catalog: List<org.json.JSONObject> by lazy {
        // Parsed once, on first use, from the stub's data folder, so expected ids follow the very
        // data the backend serves; each element is a product object read here for id, popularity,
        // categories and variations.
        val products = org.json.JSONArray(String(java.nio.file.Files.readAllBytes(stubs.StubBackend.DATA.resolve("catalog-products.json"))))
        (0 until products.length()).map { products.getJSONObject(it) }
    }

    /** The page of the Shop tab showing the given text. */
    private fun shopPage(main: MainActivity, text: String): View {
        // Assigned inside the polled condition; runUntil returns only once that condition holds,
        // so page is set by the time it is returned.
        lateinit var page: View
        // Searches the child fragments of the Discover fragment, not the activity's own list, for
        // a categories page whose view shows the text; if several pages show it, the first one
        // found wins.
        AppRun.runUntil {
            main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().firstOrNull()?.childFragmentManager
                ?.fragments?.filterIsInstance<CategoriesFragment>()?.mapNotNull { it.view }?.firstOrNull { shown(it, text) != null }
                ?.also { page = it } != null
        }
        return page
    }

    /**
     * The splash screen starts main, and launching main from that captured intent keeps whatever
     * extras the splash put on it.
     */
    private fun startToMain(): MainActivity {
        AppRun.launch(SplashActivity::class.java)
        return AppRun.launch(MainActivity::class.java, AppRun.nextStarted())
    }

    /** Main screen, then the Shop tab. */
    /** The Shop tab's split menu, once its view is up. */
    private fun shownSplitMenu(main: MainActivity): discover.CategoryMenuAdapter {
        // The split menu is one of the activity's own fragments; one that has no view yet is
        // skipped until it does.
        lateinit var menu: discover.CategoryMenuAdapter
        AppRun.runUntil {
            main.supportFragmentManager.fragments.filterIsInstance<discover.CategoryMenuAdapter>().firstOrNull { it.view != null }?.also { menu = it } != null
        }
        return menu
    }

    /**
     * Picks the Shop item by its title rather than an id; setting selectedItemId goes through the
     * same selection path as a tap, but the tab's content may not be built yet, so callers wait
     * with shopPage or shownSplitMenu.
     */
    private fun openShopTab(): MainActivity {
        val main = startToMain()
        val menu = main.binding.bottomNavigation.menu
        main.binding.bottomNavigation.selectedItemId =
            (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Shop" }.itemId
        return main
    }

    /**
     * Depth-first with each parent before its children, so for a layout the list follows the child
     * order of the view tree.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Matches only views that are shown and whose text equals the wanted text ignoring case, so a
     * label styled as DRESSES still matches "Dresses"; returns the first match in tree order, or
     * null.
     */
    private fun shown(root: View, text: String): TextView? = all(root)
        .filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().equals(text, ignoreCase = true) }

    /** Clicks the nearest clickable view holding the shown text. */
    private fun click(root: View, text: String) {
        // Fails with every text shown under root, so a missing label is easy to diagnose from the
        // test report.
        var view: View = shown(root, text) ?: error("no \"$text\" in ${AppRun.texts(root)}")
        // Labels usually sit inside a clickable row or cell, so the walk climbs parents until one
        // has a click listener and clicks that one.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * The paged adapter appends a placeholder item with id "loading" while a page is fetched;
     * dropping it keeps counts and ids to real products.
     */
    private fun products(list: RecyclerView): List<String> =
        (list.adapter as ProductPagedListAdapter).currentList.map { it.id }.filter { it != "loading" }

    /**
     * Opens the category screen directly with its id extra, as a menu row would, without going
     * through the Shop tab.
     */
    private fun categoryList(categoryId: String): CategoryActivity = AppRun.launch(
        CategoryActivity::class.java,
        Intent(AppRun.app, CategoryActivity::class.java).putExtra(CategoryActivity.CATEGORY_ID_EXTRA, categoryId),
    )

    /**
     * Waits for an exact count, not a minimum, so a list that loads more rows than expected never
     * satisfies it.
     */
    private fun waitForProducts(list: RecyclerView, count: Int) {
        AppRun.runUntil { products(list).size == count }
    }

    @Test
    fun theShopTabPagesTheMenuAndAChildlessCategoryOpensItsProducts() {
        val main = openShopTab()
        // Waiting for the page that shows Dresses makes sure the tab row has been built before its
        // texts are read.
        val page = shopPage(main, "Dresses")
        // Lowercased so the check doesn't depend on how the tabs style their letters; the order
        // follows the parents in the stub config.
        val tabs = AppRun.texts(main.findViewById(R.id.tabLayout)).map { it.lowercase() }
        assertEquals(listOf("women", "men", "sale"), tabs)
        assertTrue(shown(page, "Knitwear") != null)

        // Dresses has no children in the stub, so the tap starts the category screen with its own
        // id rather than showing sub-categories.
        click(page, "Dresses")
        val next = AppRun.nextStarted()
        assertEquals(CategoryActivity::class.java.name, next.component!!.className)
        assertEquals("women-dresses", next.getStringExtra(CategoryActivity.CATEGORY_ID_EXTRA))
        val category = AppRun.launch(CategoryActivity::class.java, next)
        // Twelve is the stub's dress count, ids 1001 to 1012, the same ids held in dressIds.
        waitForProducts(category.findViewById(R.id.recyclerView), 12)
        assertEquals("Dresses", category.findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    /** The product list shown in the main screen, once it has its view. */
    private fun productList(main: MainActivity): app.productlist.ProductListFragment {
        lateinit var found: app.productlist.ProductListFragment
        AppRun.runUntil {
            main.supportFragmentManager.fragments.filterIsInstance<app.productlist.ProductListFragment>()
                .firstOrNull { it.view != null }?.also { found = it } != null
        }
        return found
    }

    @Test
    fun withTheProductListFragmentACategoryOpensItsPagedListInTheMainScreen() {
        // Turns on the fragment-based product list, so the category opens inside main instead of
        // starting a new activity.
        config("\"productListFragmentEnabled\": true")
        val main = openShopTab()
        click(shopPage(main, "Knitwear"), "Knitwear")
        val plp = productList(main)
        // sectionAdapter can throw before the fragment has set it up, so a failure counts as no
        // rows yet; only product rows are kept and other item kinds are dropped.
        fun shownIds() = runCatching { plp.sectionAdapter }.getOrNull()?.currentList.orEmpty().filterIsInstance<app.productlist.ListItem.ProductRow>().map { it.productRow.product.id }
        AppRun.runUntil { shownIds().size == 12 }
        // Knitwear's twelve products are ids 1013 to 1024 in the stub data, listed in that order.
        assertEquals((1013..1024).map { it.toString() }, shownIds())
    }

    @Test
    fun aCategoryWithChildrenOpensItsSubCategories() {
        // Inserts a subChildren entry whose parent is women-dresses ahead of the children key, so
        // Dresses gains a sub-category and no longer counts as childless.
        AppRun.backend.edit("info.json") {
            it.replace("\"children\": [", "\"subChildren\": [{\"id\": \"sale\", \"parentID\": \"women-dresses\", \"title\": \"Dresses on sale\"}],\n    \"children\": [")
        }
        val main = openShopTab()
        AppRun.runUntil { shown(main.window.decorView, "Dresses") != null }
        click(main.window.decorView, "Dresses")
        lateinit var sub: SubCategoryFragment
        // With a child, the tap shows a sub-category fragment inside main instead of starting a
        // category activity.
        AppRun.runUntil {
            main.supportFragmentManager.fragments.filterIsInstance<SubCategoryFragment>().firstOrNull { it.view != null }?.also { sub = it } != null
        }
        assertEquals("Dresses", sub.requireView().findViewById<TextView>(R.id.titleTextView).text.toString())
        click(sub.requireView(), "Dresses on sale")
        val next = AppRun.nextStarted()
        // The category screen receives the sub-category's own id, sale, and not its parent's id.
        assertEquals("sale", next.getStringExtra(CategoryActivity.CATEGORY_ID_EXTRA))
    }

    @Test
    fun theSplitMenuShowsTheChosenParentsSubCategoriesAndARowOpensItsProducts() {
        // Adds a Maxi dresses sub-category under women-dresses and a style override for men; both
        // split-menu tests add that override before opening the Shop tab and expect the split menu
        // with it.
        AppRun.backend.edit("info.json") {
            it.replace("\"children\": [", "\"subChildren\": [{\"id\": \"dresses-maxi\", \"parentID\": \"women-dresses\", \"title\": \"Maxi dresses\"}],\n    \"children\": [")
                .replace("\"discoverStyle\"", "\"splitParentStyleOverrides\": [{\"id\": \"men\", \"style\": \"image\"}],\n  \"discoverStyle\"")
        }
        val menu = shownSplitMenu(openShopTab())
        // The secondary panel is refilled in place as parents and children are clicked, so later
        // reads of the same view see the new rows.
        val panel = menu.requireView().findViewById<ViewGroup>(R.id.secondaryMenuLayout)
        // The parents down the side, Sale (no children) disabled; the first enabled one's children beside.
        assertEquals(listOf("Women", "Men", "Sale"), AppRun.texts(menu.requireView().findViewById(R.id.sideMenuLayout)))
        // Enabled states come from the adapter's side items; Sale has no children in the stub, so
        // its row is disabled.
        assertEquals(listOf(true, true, false), menu.getSideMenuItems().map { it.isEnabled })
        assertEquals(listOf("Dresses", "Knitwear"), AppRun.texts(panel))
        // A child with sub-categories expands to their cells.
        click(panel, "Dresses")
        // The expanded sub-category is inserted right after its parent and before the next
        // sibling.
        assertEquals(listOf("Dresses", "Maxi dresses", "Knitwear"), AppRun.texts(panel))

        // Choosing Men replaces the panel's rows with Men's children.
        click(menu.requireView().findViewById(R.id.sideMenuLayout), "Men")
        assertEquals(listOf("Shirts", "Jackets"), AppRun.texts(panel))
        click(panel, "Jackets")
        val next = AppRun.nextStarted()
        assertEquals(CategoryActivity::class.java.name, next.component!!.className)
        assertEquals("men-jackets", next.getStringExtra(CategoryActivity.CATEGORY_ID_EXTRA))
    }

    @Test
    fun theSplitMenuPassesOverLeadingParentsWithoutChildrenToTheFirstThatHasThem() {
        AppRun.backend.edit("info.json") {
            // Prepends two parents that have no children, Gifts and Outlet, ahead of the stub's
            // own parents.
            it.replace("\"parents\": [", "\"parents\": [{\"id\": \"gifts\", \"title\": \"Gifts\", \"handle\": \"gifts\"}, {\"id\": \"outlet\", \"title\": \"Outlet\", \"handle\": \"outlet\"},")
                .replace("\"discoverStyle\"", "\"splitParentStyleOverrides\": [{\"id\": \"men\", \"style\": \"image\"}],\n  \"discoverStyle\"")
        }
        val menu = shownSplitMenu(openShopTab())
        assertEquals(listOf("Gifts", "Outlet", "Women", "Men", "Sale"), AppRun.texts(menu.requireView().findViewById(R.id.sideMenuLayout)))
        // The panel skips both and shows the children of Women, the first parent in the order that
        // has any.
        assertEquals(listOf("Dresses", "Knitwear"), AppRun.texts(menu.requireView().findViewById(R.id.secondaryMenuLayout)))
    }

    @Test
    fun aCategoryListPagesAsItScrollsToItsEnd() {
        // Main is started first even though the category screen is launched directly, so the app
        // has gone through its normal startup.
        startToMain()
        val category = categoryList("women")
        val list = category.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page holds twenty of women's products, ids 1001 to 1020.
        waitForProducts(list, 20)
        assertEquals((1001..1020).map { it.toString() }, products(list))
        // Scrolling to the last loaded row asks for the next page; the total then reaches 24 and
        // ends at 1024, so the second page brings the remaining four.
        list.scrollToPosition(19)
        waitForProducts(list, 24)
        assertEquals("1024", products(list).last())
    }

    @Test
    fun aCategoryListSwitchesToOneColumnWhileItsLoadingRowShows() {
        startToMain()
        val category = categoryList("women")
        val list = category.findViewById<RecyclerView>(R.id.recyclerView)
        waitForProducts(list, 20)
        // The next page never comes, so the loading row stays at the end.
        AppRun.backend.fail("shopify/products")
        list.scrollToPosition(19)
        AppRun.runUntil { (list.adapter as ProductPagedListAdapter).currentList.lastOrNull()?.id == "loading" }
        // Switches to one column while the placeholder is the last item; position 20 is the
        // placeholder itself, and the wait below needs it to get a view holder in the new layout.
        category.findViewById<View>(R.id.rowsColumnsButton).performClick()
        assertEquals(1, (list.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        list.scrollToPosition(20)
        AppRun.runUntil { list.findViewHolderForAdapterPosition(20) != null }
    }

    @Test
    fun theShopTabsSearchBarOpensTheSearchForItsTerm() {
        val main = openShopTab()
        shopPage(main, "Dresses")
        val field = main.findViewById<android.widget.EditText>(R.id.searchQueryEditText)
        // The surrounding spaces check trimming: the search screen receives plain jacket, and the
        // field is emptied once the search starts.
        field.setText("  jacket ")
        field.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        val next = AppRun.nextStarted()
        assertEquals(SearchActivity::class.java.name, next.component!!.className)
        assertEquals("jacket", next.getStringExtra("SEARCH_TERM_EXTRA"))
        assertEquals("", field.text.toString())
    }

    @Test
    fun searchListsTheProductsMatchingTheTermAndNoneForABlankTerm() {
        startToMain()
        val search = AppRun.launch(SearchActivity::class.java,
            Intent(AppRun.app, SearchActivity::class.java).putExtra("SEARCH_TERM_EXTRA", "jacket"))
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        // Six products in the stub data match jacket.
        waitForProducts(list, 6)

        // A term of a single space leaves nothing to search for, so the no-results view shows
        // instead of products.
        val blank = AppRun.launch(SearchActivity::class.java,
            Intent(AppRun.app, SearchActivity::class.java).putExtra("SEARCH_TERM_EXTRA", " "))
        AppRun.runUntil { blank.findViewById<View>(R.id.noResultsView).isShown }
    }

    @Test
    fun recentlyViewedKeepsTheLastTenViewsAndItsScreenListsThemNewestFirst() {
        val main = openShopTab()
        (1001..1012).forEach { component.recentlyViewedService.onResult(it.toString()) }
        component.recentlyViewedService.onResult("1005")
        val kept = listOf("1003", "1004", "1006", "1007", "1008", "1009", "1010", "1011", "1012", "1005")
        assertEquals(kept, component.vennSharedPreferences.recentlyViewed)

        // The shelf is found and clicked by its localized title, so the check follows the app's
        // string resources.
        click(shopPage(main, AppRun.app.getString(R.string.recently_viewed)), AppRun.app.getString(R.string.recently_viewed))
        val next = AppRun.nextStarted()
        assertEquals(RecentlyViewedActivity::class.java.name, next.component!!.className)
        val recent = AppRun.launch(RecentlyViewedActivity::class.java, next)
        AppRun.runUntil { recent.productCellConfig.products.isNotEmpty() }
        // The screen lists newest first, which is the stored order reversed.
        assertEquals(kept.reversed(), recent.productCellConfig.products.map { it.id })
    }

    @Test
    fun theTrendingShelfListsTheTopTenAndTheRecommendedShelfWhatRelatesToTheViewedProducts() {
        // Adds an API key to the config, with which the Shop tab is expected to offer the trending
        // and recommended shelves.
        AppRun.backend.edit("info.json") { it.replace("\"discoverStyle\"", "\"nostoApiKey\": \"stub-key\",\n  \"discoverStyle\"") }
        val main = openShopTab()
        val trendingTitle = AppRun.app.getString(R.string.trending_now)
        click(shopPage(main, trendingTitle), trendingTitle)
        val trendingIntent = AppRun.nextStarted()
        // The shelf kind travels as an extra that the products screen reads.
        assertEquals("TrendingNow", trendingIntent.getStringExtra("NOSTO_TYPE_EXTRA"))
        val trending = AppRun.launch(NostoProductsActivity::class.java, trendingIntent)
        AppRun.runUntil { trending.productCellConfig.products.isNotEmpty() }
        // The expected trending set is the ten stub products with the highest popularity; sets are
        // compared because the screen's order isn't checked.
        val topTen = catalog.sortedByDescending { it.getInt("popularity") }.take(10).map { it.getString("id") }
        assertEquals(topTen.toSet(), trending.productCellConfig.products.map { it.id }.toSet())

        // Recording a view is what the recommended shelf is based on; 1035 is filed under
        // men-jackets.
        component.recentlyViewedService.onResult("1035") // a jacket
        val recommendedTitle = AppRun.app.getString(R.string.recommended_for_you)
        click(shopPage(main, recommendedTitle), recommendedTitle)
        val recommended = AppRun.launch(NostoProductsActivity::class.java, AppRun.nextStarted())
        AppRun.runUntil { recommended.productCellConfig.products.isNotEmpty() }
        // Expected: every other product whose first category is men-jackets, with the viewed one
        // taken out.
        val otherJackets = catalog.filter { it.getJSONArray("categories").getString(0) == "men-jackets" }.map { it.getString("id") } - "1035"
        assertEquals(otherJackets.toSet(), recommended.productCellConfig.products.map { it.id }.toSet())
    }

    /** The cell of the list's product at the position, scrolled into view. */
    private fun cell(list: RecyclerView, position: Int): View {
        // A RecyclerView has holders only for laid-out positions, so it scrolls first and then
        // polls until the layout has produced one.
        list.scrollToPosition(position)
        var cell: View? = null
        AppRun.runUntil { list.findViewHolderForAdapterPosition(position)?.itemView?.also { cell = it } != null }
        return cell!!
    }

    /**
     * Inserts the given members ahead of the discoverStyle key in info.json, so json must be name
     * and value pairs without braces; for example "\"productListFragmentEnabled\": true" becomes a
     * new member just before discoverStyle.
     */
    private fun config(json: String) = AppRun.backend.edit("info.json") { it.replace("\"discoverStyle\"", "$json,\n  \"discoverStyle\"") }

    /**
     * Uses the default locale's currency pattern with the pound as currency, so expectations
     * follow how the test locale writes a pound amount.
     */
    private fun pounds(amount: Double): String =
        java.text.NumberFormat.getCurrencyInstance().apply { currency = java.util.Currency.getInstance("GBP") }.format(amount)

    @Test
    fun aCellShowsASalePriceBesideItsOriginalWithThePercentOffAndSoldOutInPlaceOfAPrice() {
        // Switches the product cell style from standard to singleLinePrices before anything is
        // loaded.
        AppRun.backend.edit("info.json") { it.replace("\"productCellStyle\": \"standard\"", "\"productCellStyle\": \"singleLinePrices\"") }
        startToMain()
        val list = categoryList("women-dresses").findViewById<RecyclerView>(R.id.recyclerView)
        waitForProducts(list, 12)
        // The fifth costs 60 instead of 80: a quarter off.
        val sale = AppRun.texts(cell(list, 4))
        // 60 against 80 is 20 off, a quarter, hence -25%; the texts are passed as the message so a
        // failure shows what the cell held.
        assertTrue(sale.toString(), sale.containsAll(listOf(pounds(60.0), pounds(80.0), "-25%")))
        // The fourth is at its full price.
        val full = AppRun.texts(cell(list, 3))
        // 53 is the fourth dress's full price; no text ending in % means the cell shows no
        // discount badge.
        assertTrue(full.toString(), pounds(53.0) in full && full.none { it.endsWith("%") })
        // The eleventh has no size in stock: a sold-out tag over its image (the config's cell tags).
        val soldOut = AppRun.texts(cell(list, 10))
        assertTrue(soldOut.toString(), AppRun.app.getString(R.string.sold_out) in soldOut)
    }

    @Test
    fun quickAddPutsAOneSizeProductInTheBasketAndOpensTheSizeSheetForOthers() {
        startToMain()
        // Accessories holds one product in the stub, with a single size, so quick add puts it
        // straight in the basket: product 1039, variant 100390, quantity 1.
        val accessories = categoryList("accessories").findViewById<RecyclerView>(R.id.recyclerView)
        waitForProducts(accessories, 1)
        cell(accessories, 0).findViewById<View>(R.id.quickAdd).performClick()
        assertEquals(listOf(com.dorravex.model.BasketItem("1039", "100390", 1)), component.basketManager.getBasket())

        val dresses = categoryList("women-dresses").findViewById<RecyclerView>(R.id.recyclerView)
        waitForProducts(dresses, 12)
        // Dress 1001 has several sizes, so quick add starts another screen with its product id
        // instead of filling the basket.
        cell(dresses, 0).findViewById<View>(R.id.quickAdd).performClick()
        val sheet = AppRun.nextStarted()
        assertEquals("1001", sheet.getStringExtra("PRODUCT_ID_EXTRA"))
    }

    @Test
    fun aCellOfACategoryListOpensItsProductsPage() {
        startToMain()
        val dresses = categoryList("women-dresses").findViewById<RecyclerView>(R.id.recyclerView)
        waitForProducts(dresses, 12)
        // The cell's clickable layout opens the product page; position 2 is the third dress, 1003.
        cell(dresses, 2).findViewById<View>(R.id.clickableLayout).performClick()
        val page = AppRun.nextStarted()
        assertEquals(com.dorravex.android.ui.product.ProductActivity::class.java.name, page.component!!.className)
        assertEquals("1003", page.getStringExtra("PRODUCT_ID_EXTRA"))
    }

    // ---- filters ----

    /** Presses a button view (a VennButton passes its listener to the button inside). */
    private fun press(button: View) = all(button).first { it.hasOnClickListeners() }.performClick()

    /**
     * The twelve women-dresses ids in the order the stub serves and the list shows them.
     */
    private val dressIds = (1001..1012).map { it.toString() }

    /** The dresses list's sort/filter button opens FilterActivity for the category, shown once its tags are in. */
    private fun openFilters(category: CategoryActivity): com.dorravex.android.ui.discover.FilterActivity {
        // The sort button opens the filter screen for the list's category; waiting for a Black
        // label means the category's tags have loaded.
        category.findViewById<View>(R.id.sortButton).performClick()
        val next = AppRun.nextStarted()
        assertEquals(com.dorravex.android.ui.discover.FilterActivity::class.java.name, next.component!!.className)
        assertEquals("women-dresses", next.getStringExtra("CATEGORY_ID_EXTRA"))
        val filters = AppRun.launch(com.dorravex.android.ui.discover.FilterActivity::class.java, next)
        AppRun.runUntil { shown(filters.window.decorView, "Black") != null }
        return filters
    }

    @Test
    fun theFilterScreenOfACategoryListShowsOnlyTheChosenTagsProductsAndResetBringsThemAllBack() {
        config("\"useVennCatalog\": true")
        startToMain()
        val category = categoryList("women-dresses")
        val list = category.findViewById<RecyclerView>(R.id.recyclerView)
        waitForProducts(list, 12)

        val filters = openFilters(category)
        // The category's tag groups as the config groups them, only the tags its products carry.
        val groups = AppRun.texts(filters.findViewById(R.id.tagFiltersLayout))
        // Group headers and their values come out as one flat list in view order: Colour with its
        // four colours, then Size with S, M and L.
        assertEquals(listOf("Colour", "Black", "White", "Green", "Red", "Size", "S", "M", "L"), groups)
        click(filters.window.decorView, "Black")
        // Applying finishes the screen and the list reloads with Black only: 1004, 1008 and 1012,
        // every fourth dress.
        press(filters.findViewById(R.id.applyFiltersButton))
        assertTrue(filters.isFinishing)
        AppRun.runUntil { products(list) == listOf("1004", "1008", "1012") }

        val again = openFilters(category)
        // Clearing leaves the screen open with the tags still listed, and applying with nothing
        // chosen brings all twelve dresses back.
        press(again.findViewById(R.id.clearFiltersButton))
        assertTrue(!again.isFinishing)
        assertTrue(shown(again.window.decorView, "Black") != null)
        press(again.findViewById(R.id.applyFiltersButton))
        AppRun.runUntil { products(list) == dressIds }
    }

    @Test
    fun backOnTheFilterScreenKeepsTheListAsItWas() {
        config("\"useVennCatalog\": true")
        startToMain()
        val category = categoryList("women-dresses")
        val list = category.findViewById<RecyclerView>(R.id.recyclerView)
        waitForProducts(list, 12)
        val filters = openFilters(category)
        click(filters.window.decorView, "Red")
        // The toolbar's navigation button is the first ImageButton inside it; pressing it leaves
        // the screen without applying.
        filters.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).let { toolbar ->
            all(toolbar).first { it is android.widget.ImageButton }.performClick()
        }
        assertTrue(filters.isFinishing)
        // One pass of the loop lets the finish and any pending work run before the store is read.
        AppRun.runUntil { true }
        // Red was chosen but never applied, so the stored tag filters stay empty and the list
        // keeps all twelve.
        assertEquals(emptyMap<String, Any>(), component.filterSettingsStore.filterSettingsSubject.value!!.tagFilters)
        assertEquals(dressIds, products(list))
    }

    /** Lets Compose run frame by frame until [done] holds, laying out the Compose roots under [root] each frame. */
    private fun composeFramesUntil(root: () -> View, done: () -> Boolean) =
        AppRun.runFramesUntil { AppRun.layOutCompose(root()); done() }

    /**
     * Reads the selection from the view model rather than the Compose tree; the cast throws unless
     * the state is Ready, and after the sort and Black are applied the keys read price_high_to_low
     * then colour-black.
     */
    private fun selectedKeys(fragment: app.filters.FiltersFragment): List<String> =
        (fragment.viewModel.state.value as filters.FiltersScreenState.Ready).data.filterGroupState
            .flatMap { it.valueStates }.filter { it.isSelected }.map { it.key }

    @Test
    fun theComposeFilterScreenOfTheProductListAppliesTheChosenSortAndValueAndResetClearsTheValue() {
        // Turns on both fragment-based screens, the product list and the Compose filter screen,
        // together with the catalog setting the view-based filter tests also use.
        config("\"productListFragmentEnabled\": true, \"filtersFragmentEnabled\": true, \"useVennCatalog\": true")
        val main = openShopTab()
        click(shopPage(main, "Dresses"), "Dresses")
        fun plp() = productList(main)
        // The list's state: the adapter's own list can lag behind it, as its scroll listener may append
        // the loading row to the old list while the new one is being diffed.
        fun shownIds() = (plp().viewModel.state.value as? app.productlist2.ProductListState.Ready)?.products.orEmpty()
            .filterIsInstance<app.productlist2.ProductListItem.ProductRow>().map { it.product.id }
        // Polls the view model's state rather than the adapter, for the reason given above.
        AppRun.runUntil { shownIds() == dressIds }

        fun openFilters(): app.filters.FiltersFragment {
            // The filter screen opens as a fragment in main; its Compose content shows text only
            // after frames are run and laid out, hence the frame loop instead of a plain wait.
            plp().requireView().findViewById<View>(R.id.fragment_product_list_filter_button).performClick()
            lateinit var found: app.filters.FiltersFragment
            composeFramesUntil({ main.window.decorView }) {
                main.supportFragmentManager.fragments.filterIsInstance<app.filters.FiltersFragment>()
                    .firstOrNull { it.view != null && "Colour" in AppRun.composeTexts(it.requireView()) }?.also { found = it } != null
            }
            return found
        }
        fun applyAndClose(filters: app.filters.FiltersFragment) {
            AppRun.composeClick(filters.requireView(), AppRun.app.getString(R.string.apply_filter))
            // Applying counts as done once no filter fragment remains in main.
            composeFramesUntil({ main.window.decorView }) { main.supportFragmentManager.fragments.none { it is app.filters.FiltersFragment } }
        }

        val filters = openFilters()
        // The sort is chosen by its label; clicking Colour opens that group, and its values such
        // as Black appear only after further frames.
        AppRun.composeClick(filters.requireView(), AppRun.app.getString(R.string.price_high_low))
        AppRun.composeClick(filters.requireView(), "Colour")
        composeFramesUntil({ filters.requireView() }) { "Black" in AppRun.composeTexts(filters.requireView()) }
        AppRun.composeClick(filters.requireView(), "Black")
        applyAndClose(filters)
        // The black ones, dearest first.
        AppRun.runUntil { shownIds() == listOf("1008", "1004", "1012") }

        // Opening a second time reads the selection back from the list's current filters.
        val again = openFilters()
        // The screen opens with the category's current selection marked.
        assertEquals(listOf("price_high_to_low", "colour-black"), selectedKeys(again))
        AppRun.composeClick(again.requireView(), AppRun.app.getString(R.string.reset))
        // Reset keeps the sort order, which can't be removed.
        assertEquals(listOf("price_high_to_low"), selectedKeys(again))
        applyAndClose(again)
        // Expected after reset: the twelve dresses ordered by the price of their first variation,
        // highest first, since the sort survives while Black is gone.
        val byPrice = catalog.filter { it.getString("id") in dressIds }
            .sortedByDescending { it.getJSONArray("variations").getJSONObject(0).getDouble("price") }.map { it.getString("id") }
        AppRun.runUntil { shownIds() == byPrice }
    }
}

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
import com.dorravex.android.ui.discover.FilterActivity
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

    @Before
    fun backend() {
        AppRun.backend.reset()
    }

    private fun startToMain(): MainActivity {
        AppRun.launch(SplashActivity::class.java)
        return AppRun.launch(MainActivity::class.java, AppRun.nextStarted())
    }

    /** Main screen, then the Shop tab. */
    private fun openShopTab(): MainActivity {
        val main = startToMain()
        val menu = main.binding.bottomNavigation.menu
        main.binding.bottomNavigation.selectedItemId =
            (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Shop" }.itemId
        return main
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun shown(root: View, text: String): TextView? = all(root)
        .filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().equals(text, ignoreCase = true) }

    /** Clicks the nearest clickable view holding the shown text. */
    private fun click(root: View, text: String) {
        var view: View = shown(root, text) ?: error("no \"$text\" in ${AppRun.texts(root)}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    private fun products(list: RecyclerView): List<String> =
        (list.adapter as ProductPagedListAdapter).currentList.map { it.id }.filter { it != "loading" }

    private fun categoryList(categoryId: String): CategoryActivity = AppRun.launch(
        CategoryActivity::class.java,
        Intent(AppRun.app, CategoryActivity::class.java).putExtra(CategoryActivity.CATEGORY_ID_EXTRA, categoryId),
    )

    private fun waitForProducts(list: RecyclerView, count: Int) {
        AppRun.runUntil { products(list).size == count }
    }

    @Test
    fun theShopTabPagesTheMenuAndAChildlessCategoryOpensItsProducts() {
        val main = openShopTab()
        lateinit var page: View
        AppRun.runUntil {
            main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().firstOrNull()?.childFragmentManager
                ?.fragments?.filterIsInstance<CategoriesFragment>()?.mapNotNull { it.view }?.firstOrNull { shown(it, "Dresses") != null }
                ?.also { page = it } != null
        }
        val tabs = AppRun.texts(main.findViewById(R.id.tabLayout)).map { it.lowercase() }
        assertEquals(listOf("women", "men", "sale"), tabs)
        assertTrue(shown(page, "Knitwear") != null)

        click(page, "Dresses")
        val next = AppRun.nextStarted()
        assertEquals(CategoryActivity::class.java.name, next.component!!.className)
        assertEquals("women-dresses", next.getStringExtra(CategoryActivity.CATEGORY_ID_EXTRA))
        val category = AppRun.launch(CategoryActivity::class.java, next)
        waitForProducts(category.findViewById(R.id.recyclerView), 12)
        assertEquals("Dresses", category.findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    @Test
    fun aCategoryWithChildrenOpensItsSubCategories() {
        AppRun.backend.edit("info.json") {
            it.replace("\"children\": [", "\"subChildren\": [{\"id\": \"sale\", \"parentID\": \"women-dresses\", \"title\": \"Dresses on sale\"}],\n    \"children\": [")
        }
        val main = openShopTab()
        AppRun.runUntil { shown(main.window.decorView, "Dresses") != null }
        click(main.window.decorView, "Dresses")
        lateinit var sub: SubCategoryFragment
        AppRun.runUntil {
            main.supportFragmentManager.fragments.filterIsInstance<SubCategoryFragment>().firstOrNull { it.view != null }?.also { sub = it } != null
        }
        assertEquals("Dresses", sub.requireView().findViewById<TextView>(R.id.titleTextView).text.toString())
        click(sub.requireView(), "Dresses on sale")
        val next = AppRun.nextStarted()
        assertEquals("sale", next.getStringExtra(CategoryActivity.CATEGORY_ID_EXTRA))
    }

    @Test
    fun aCategoryListPagesAsItScrollsToItsEnd() {
        val category = categoryList("women")
        val list = category.findViewById<RecyclerView>(R.id.recyclerView)
        waitForProducts(list, 20)
        assertEquals((1..20).map { "p%02d".format(it) }, products(list))
        list.scrollToPosition(19)
        waitForProducts(list, 24)
        assertEquals("p24", products(list).last())
    }

    @Test
    fun theFilterScreensSortAndTagsChangeTheList() {
        AppRun.backend.edit("info.json") {
            it.replace("\"discoverStyle\"", "\"useVennCatalog\": true, \"sortEnabled\": true, \"tagsByCategory\": {\"Colour\": " +
                "[{\"baseTitle\": \"Black\", \"value\": \"colour-black\"}, {\"baseTitle\": \"Green\", \"value\": \"colour-green\"}]},\n  \"discoverStyle\"")
        }
        startToMain() // reads the config
        val category = categoryList("women")
        val list = category.findViewById<RecyclerView>(R.id.recyclerView)
        waitForProducts(list, 20)

        category.findViewById<View>(R.id.sortButton).performClick()
        val next = AppRun.nextStarted()
        assertEquals(FilterActivity::class.java.name, next.component!!.className)
        val filters = AppRun.launch(FilterActivity::class.java, next)
        AppRun.runUntil { shown(filters.window.decorView, "Black") != null }
        click(filters.window.decorView, filters.getString(R.string.price_low_high))
        click(filters.window.decorView, "Black")
        click(filters.window.decorView, filters.getString(R.string.apply_filters))

        // Black women's products, cheapest first (from the data: p04, p08, p12, p16, p20, p24).
        AppRun.runUntil { products(list).size == 6 }
        val prices = products(list).map { id -> catalogPrice(id) }
        assertEquals(prices.sorted(), prices)
    }

    @Test
    fun searchListsTheProductsMatchingTheTermAndNoneForABlankTerm() {
        val search = AppRun.launch(SearchActivity::class.java,
            Intent(AppRun.app, SearchActivity::class.java).putExtra("SEARCH_TERM_EXTRA", "jacket"))
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitForProducts(list, 6)

        val blank = AppRun.launch(SearchActivity::class.java,
            Intent(AppRun.app, SearchActivity::class.java).putExtra("SEARCH_TERM_EXTRA", " "))
        AppRun.runUntil { blank.findViewById<View>(R.id.noResultsView).isShown }
    }

    /** A product's price in the stub's data. */
    private fun catalogPrice(id: String): Double {
        val products = org.json.JSONArray(String(java.nio.file.Files.readAllBytes(stubs.StubBackend.DATA.resolve("catalog-products.json"))))
        return (0 until products.length()).map { products.getJSONObject(it) }.first { it.getString("id") == id }
            .getJSONArray("variations").getJSONObject(0).getDouble("price")
    }
}

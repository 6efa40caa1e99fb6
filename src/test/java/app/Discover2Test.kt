/*
 * Robolectric tests that drive the app from the splash screen into the main screen, select the
 * Shop tab and check the Compose screens that the shop fragments host. Each test first rewrites
 * the backend's info.json through composeShop and only then calls openShopTab, so the edited
 * config is what the launched activities read. shopScreen runs frames until the newest
 * ShopFragment2 shows a given text. screens walks the nested ShopFragment child managers to count
 * how many shop screens are stacked. Taps go through composeClick, and the activity a tap starts
 * is read with nextStarted.
 */
package app

import android.view.View
import com.dorravex.android.ui.MainActivity
import com.dorravex.android.ui.SplashActivity
import com.dorravex.android.ui.category.CategoryActivity
import discover.DiscoverFragment
import discover2.ShopFragment
import discover2.ShopFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Compose shop (discover2): the Shop tab when the config's "shop" string names a style with a
 * shop theme. Its menu is the config's category menu: the first parent's children, tabs for the
 * parents; a category with sub-categories opens them in a nested shop screen, a leaf its products.
 */
@RunWith(RobolectricTestRunner::class)
class Discover2Test {

    @Before
    fun backend() {
        // The backend is reset before every test, so config edits made by one test never reach the
        // next.
        AppRun.backend.reset()
    }

    /** Selects the Compose shop (with the given shop theme) and gives Dresses two sub-categories. */
    private fun composeShop(theme: String = "{}") = AppRun.backend.edit("info.json") {
        // The first replace inserts a "strings" object before "theme", and a shopThemes entry at
        // the start of the theme object, keyed by the same name the shop string holds. The second
        // inserts a subChildren array just before "children", with both entries' parentID set to
        // women-dresses. String.replace edits every occurrence and does nothing if the text is
        // absent, so both edits depend on the served file's exact spacing.
        it.replace("\"theme\": {", "\"strings\": {\"shop\": \"hypatia\"},\n  \"theme\": {\n    \"shopThemes\": {\"hypatia\": $theme},")
            .replace(
                "\"children\": [",
                "\"subChildren\": [{\"id\": \"dresses-maxi\", \"parentID\": \"women-dresses\", \"title\": \"Maxi dresses\"}," +
                    " {\"id\": \"dresses-midi\", \"parentID\": \"women-dresses\", \"title\": \"Midi dresses\"}],\n    \"children\": [",
            )
    }

    /** Main screen, then the Shop tab. */
    private fun openShopTab(): MainActivity {
        AppRun.launch(SplashActivity::class.java)
        val main = AppRun.launch(MainActivity::class.java, AppRun.nextStarted())
        val menu = main.binding.bottomNavigation.menu
        // Setting selectedItemId switches the tab as a user tap would. first throws
        // NoSuchElementException when no item is titled "Shop".
        main.binding.bottomNavigation.selectedItemId =
            (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Shop" }.itemId
        return main
    }

    /** The view of the top shop screen (the latest ShopFragment2) once it shows the text. */
    private fun shopScreen(main: MainActivity, text: String): View {
        lateinit var view: View
        try {
            // The predicate assigns view only when the innermost screen (the last in outer-first
            // order) shows text, so the lateinit is always set by the time the wait returns
            // normally.
            AppRun.runFramesUntil {
                screens(main).lastOrNull()?.view?.takeIf { text in AppRun.composeTexts(it) }?.also { view = it } != null
            }
        } catch (e: IllegalStateException) {
            error("no \"$text\" in ${screens(main).map { s -> s.view?.let { AppRun.composeTexts(it) } }}; ${main.supportFragmentManager.fragments}")
        }
        return view
    }

    /** Every ShopFragment2 of the Shop tab, outer first (a sub-category screen nests in a ShopFragment). */
    private fun screens(main: MainActivity): List<ShopFragment2> {
        // A ShopFragment holds either a ShopFragment2 or a nested ShopFragment for a sub-category
        // screen. Recursing in child-manager order keeps the outer screens first, and other
        // children are skipped.
        fun under(fragment: ShopFragment): List<ShopFragment2> = fragment.childFragmentManager.fragments.flatMap {
            when (it) {
                is ShopFragment2 -> listOf(it)
                is ShopFragment -> under(it)
                else -> emptyList()
            }
        }
        return main.supportFragmentManager.fragments.filterIsInstance<ShopFragment>().flatMap { under(it) }
    }

    /** Taps the nearest clickable node holding the text. */
    private fun click(view: View, text: String) = AppRun.composeClick(view, text)

    @Test
    fun theShopTabShowsTheFirstParentsCategoriesAndATabSwitchesToAnother() {
        composeShop()
        val main = openShopTab()
        val texts = AppRun.composeTexts(shopScreen(main, "Dresses"))
        // The shop theme selects the Compose shop, so the older DiscoverFragment must not be added
        // at all.
        assertTrue(main.supportFragmentManager.fragments.none { it is DiscoverFragment })
        assertTrue(texts.containsAll(listOf("Women", "Men", "Sale", "Dresses", "Knitwear")))
        // Shirts only shows once the Men tab is chosen, so its absence proves that only the first
        // parent's children are listed.
        assertTrue("Shirts" !in texts)

        click(shopScreen(main, "Men"), "Men")
        val men = AppRun.composeTexts(shopScreen(main, "Shirts"))
        assertTrue(men.contains("Jackets") && "Dresses" !in men)
    }

    @Test
    fun aCategoryWithSubCategoriesOpensThemAndASubCategoryOpensItsProducts() {
        composeShop()
        val main = openShopTab()
        click(shopScreen(main, "Dresses"), "Dresses")
        val sub = shopScreen(main, "Maxi dresses")
        // The outer shop screen plus the nested sub-category screen.
        assertEquals(2, screens(main).size)
        assertTrue(AppRun.composeTexts(sub).containsAll(listOf("Midi dresses", "dresses")))

        click(sub, "Maxi dresses")
        val next = AppRun.nextStarted()
        assertEquals(CategoryActivity::class.java.name, next.component!!.className)
        assertEquals("dresses-maxi", next.getStringExtra(CategoryActivity.CATEGORY_ID_EXTRA))
    }

    @Test
    fun aCategoryWithoutSubCategoriesOpensItsProducts() {
        composeShop()
        val main = openShopTab()
        click(shopScreen(main, "Knitwear"), "Knitwear")
        val next = AppRun.nextStarted()
        assertEquals(CategoryActivity::class.java.name, next.component!!.className)
        assertEquals("women-knitwear", next.getStringExtra(CategoryActivity.CATEGORY_ID_EXTRA))
        val category = AppRun.launch(CategoryActivity::class.java, next)
        // Elvis binds tighter than the comparison, so this reads (itemCount ?: 0) > 0: a missing
        // list or adapter counts as 0 and the wait goes on.
        AppRun.runUntil { category.findViewById<androidx.recyclerview.widget.RecyclerView>(com.lazyoaf.android.R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
    }

    @Test
    fun withAMasterListTheParentsStandBesideSectionsThatOpenToTheirSubCategories() {
        // With masterList and list in the shop theme, sub-categories are not shown until their
        // section is tapped.
        composeShop("{\"masterList\": {}, \"list\": {}}")
        val main = openShopTab()
        val screen = shopScreen(main, "Dresses")
        assertTrue(AppRun.composeTexts(screen).containsAll(listOf("Women", "Men", "Sale", "Knitwear")))
        assertTrue("Maxi dresses" !in AppRun.composeTexts(screen))

        click(screen, "Dresses")
        click(shopScreen(main, "Maxi dresses"), "Maxi dresses")
        val next = AppRun.nextStarted()
        assertEquals("dresses-maxi", next.getStringExtra(CategoryActivity.CATEGORY_ID_EXTRA))
        // In the master-list layout, sub-categories open inside the same screen, so no nested
        // ShopFragment2 is added.
        assertEquals(1, screens(main).size)

        click(screen, "Men")
        assertTrue("Jackets" in AppRun.composeTexts(shopScreen(main, "Shirts")))
    }

    @Test
    fun withAMasterListTwoParentsOfTheSameTitleAreBothListed() {
        composeShop("{\"masterList\": {}, \"list\": {}}")
        AppRun.backend.edit("info.json") {
            // Adds a second parent titled "Men" after Sale. The filter keeps order, so both Men
            // entries must appear in config order.
            it.replace("{\"id\": \"sale\", \"title\": \"Sale\", \"handle\": \"sale\"}",
                "{\"id\": \"sale\", \"title\": \"Sale\", \"handle\": \"sale\"}, {\"id\": \"men-outlet\", \"title\": \"Men\", \"handle\": \"men-outlet\"}")
        }
        val main = openShopTab()
        val texts = AppRun.composeTexts(shopScreen(main, "Dresses"))
        assertEquals(listOf("Women", "Men", "Sale", "Men"), texts.filter { it in listOf("Women", "Men", "Sale") })
    }

    @Test
    fun aBrandsPageCategoryOpensTheBrandsScreen() {
        composeShop()
        AppRun.backend.edit("info.json") {
            it.replace("\"children\": [", "\"children\": [{\"id\": \"brands\", \"parentID\": \"women\", \"title\": \"Our brands\", \"type\": \"brands_page\"},")
        }
        val main = openShopTab()
        click(shopScreen(main, "Our brands"), "Our brands")
        // The brands screen is a fragment of the main activity rather than a new activity, and
        // opening it adds no shop screen.
        AppRun.runUntil { main.supportFragmentManager.fragments.any { it is app.brands2.BrandsFragment } }
        assertEquals(1, screens(main).size)
    }
}

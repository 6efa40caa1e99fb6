/*
 * Opens one menu item's child categories under a title bar with a back button, using the category
 * id passed in the arguments. The title and the children are both taken from the three menu levels
 * joined into one list. Rows are built selectable, so a tap opens products directly. Back pops the
 * parent manager's back stack.
 */
package discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.buildChildCategories
import app.config.StoreConfig
import com.lazyoaf.android.R
import javax.inject.Inject

/**
 * The categories under one menu item, opened from a category row that has children; its rows open
 * their products directly.
 */
class SubCategoryFragment : HiltGeneratedFragmentAlt() {

    @Inject
    lateinit var vennConfig: StoreConfig

    /**
     * Lazy, so the arguments are read on first use; a missing id fails here with the key name as
     * its message.
     */
    private val categoryId: String by lazy {
        requireNotNull(arguments?.getString(BUNDLE_SUBCATEGORY_ID)) { BUNDLE_SUBCATEGORY_ID }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_sub_category, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menu = vennConfig.infoConfig.categoryMenu
        val menuItems = menu.parents + menu.children + menu.subChildren
        // An id that matches no menu item leaves the title empty instead of failing.
        view.findViewById<TextView>(R.id.titleTextView).text =
            menuItems.firstOrNull { it.id == categoryId }?.title.orEmpty()
        // popBackStack removes the parent manager's top entry, so this fragment returns to the
        // previous page only if it was added to the back stack.
        view.findViewById<View>(R.id.backButton).setOnClickListener { parentFragmentManager.popBackStack() }
        val adapter = discoverAdapter(selectable = true)
        adapter.items = buildItems(vennConfig, buildChildCategories(categoryId, vennConfig, menuItems))
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    companion object {
        /**
         * The stored key differs from the constant's name, so writers and readers must both use
         * this constant rather than a literal.
         */
        const val BUNDLE_SUBCATEGORY_ID = "SUBCATEGORY_ID"
    }
}

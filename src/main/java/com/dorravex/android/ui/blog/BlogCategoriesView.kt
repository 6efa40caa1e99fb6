package com.dorravex.android.ui.blog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import app.blog.ui.BaseBlogCategoriesView
import app.blog.ui.BlogService
import app.blog.ui.CategoryAllClickListener
import app.blog.ui.CategoryClickListener
import app.checkout.FontTypeParser
import app.ui.ColoredSquareGridItem
import com.dorravex.android.ui.common.widget.ColoredSquareGridView
import com.dorravex.library.blog.BlogCategory
import com.lazyoaf.android.R
import app.config.StoreConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.operators.Resource
import javax.inject.Inject
import app.homepage.AppNavigator
import app.startscreen.applySchedulers

class BlogCategoriesView(
    context: Context,
    attrs: AttributeSet?
) : BaseBlogCategoriesView(context, attrs, 0, 0) {

    @Inject
    lateinit var vennConfig: StoreConfig

    @Inject
    lateinit var router: AppNavigator

    @Inject
    lateinit var blogService: BlogService

    /**
     * Holds the fetch subscription so it can be released when the view leaves the window.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        View.inflate(context, R.layout.view_blog_categories, this)

        // Cached categories are emitted first when available
        val disposable = FontTypeParser.wrapObservable(if (blogService.categories.isNotEmpty()) {
            blogService.fetchCategories().startWith(blogService.categories)
        } else {
            blogService.fetchCategories()
        })
            .applySchedulers()
            .subscribe(this::updateUI,
                {}
            )
        disposable.addTo(compositeDisposable)
    }

    /**
     * One coloured square per category, then a "view all" square when the config asks for it.
     * Nothing happens, and the progress bar stays, until a loaded resource arrives.
     */
    fun updateUI(resource: Resource<List<BlogCategory>>) {
        val categories = resource.data
        if (!resource.success || categories == null) return
        val colors = vennConfig.infoConfig.colors.blogCategoryColors
        val imageUrls = vennConfig.theme.blogCategoryImageUrls
        // Colour and image are picked by position; the colours repeat when there are more squares
        // than colours, a missing image gives none.
        fun colorAt(index: Int) = colors?.takeIf { it.isNotEmpty() }?.let { it[index % it.size].hex }
        var items = categories.mapIndexed { index, item ->
            ColoredSquareGridItem(
                colorAt(index),
                // A null name shows as an empty label. Otherwise it is upper-cased.
                item.name?.uppercase() ?: "",
                CategoryClickListener(this, item),
                imageUrls?.getOrNull(index)
            )
        }
        if (vennConfig.infoConfig.showBlogViewAll) {
            // The view-all square takes the colour for the position after the last category and
            // the last image URL.
            items = items + ColoredSquareGridItem(
                colorAt(categories.size),
                context.getString(R.string.view_all).uppercase(),
                CategoryAllClickListener(this),
                imageUrls?.lastOrNull()
            )
        }
        findViewById<ColoredSquareGridView>(R.id.colorSquareGridView).setItems(items)
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        // clear rather than dispose, so the container can still take subscriptions later, although
        // new ones are only made in init.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }
}

package com.dorravex.android.ui.blog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.blog.ui.BaseBlogCategoriesView
import app.blog.ui.BlogService
import checkout.applyDefaults
import com.lazyoaf.android.R
import app.config.StoreConfig
import core.addTo
import disposables.CompositeDisposable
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
        val disposable = (if (blogService.categories.isNotEmpty()) {
            blogService.fetchCategories().startWith(blogService.categories)
        } else {
            blogService.fetchCategories()
        }).applyDefaults()
            .applySchedulers()
            .subscribe(this::updateUI,
                {}
            )
        disposable.addTo(compositeDisposable)
    }

    override fun onDetachedFromWindow() {
        // clear rather than dispose, so the container can still take subscriptions later, although
        // new ones are only made in init.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }
}

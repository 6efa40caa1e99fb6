/*
 * Shows one shoppable Instagram post as a caption plus a dotted image view, with the whole root
 * layout clickable. The post is looked up in the service's post cache by the id given in the
 * launching intent.
 */
package com.dorravex.android.ui.instagrampost

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.lazyoaf.android.R
import com.dorravex.android.network.ShoppableInstagramPost
import app.homepage.ClickHandler
import app.instagram.base.HiltInstagramPostActivity
import timber.log.Timber
import app.dispatch2.InstagramPostsService
import javax.inject.Inject

class InstagramPostActivity : HiltInstagramPostActivity() {
    companion object {
        const val POST_ID_EXTRA = "POST_ID_EXTRA"
    }

    /**
     * Lazy: a missing or non-String extra throws IllegalArgumentException with the key as its
     * message.
     */
    private val postId by lazy {
        intent?.extras?.get(POST_ID_EXTRA) as? String
            ?: throw IllegalArgumentException(POST_ID_EXTRA)
    }

    @Inject
    lateinit var instagramPostsService: InstagramPostsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_instagram_post)

        // A cache miss is logged as an error but not thrown, and the screen still renders with a
        // default-constructed post.
        val post = instagramPostsService.postCache[postId] ?: run {
            Timber.e(RuntimeException("ShoppableInstagramPost $postId not found in cache"))
            ShoppableInstagramPost()
        }

        findViewById<TextView>(R.id.captionTextView).text = post.caption
        findViewById<InstagramDottedImageView>(R.id.instagramDottedImageView).bind(post)

        findViewById<FrameLayout>(R.id.rootLayout).setOnClickListener(
            ClickHandler(this)
        )
    }
}

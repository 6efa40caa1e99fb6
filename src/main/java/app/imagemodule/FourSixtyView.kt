/*
 * Shows a horizontal list of social posts fetched for the account and access token in the module's
 * attributes. setup must run first: it builds the adapter, attaches it with a horizontal layout
 * manager, starts the fetch and wires the view-all button. getFourSixtyAdapter throws until then.
 * Successful results refresh the adapter and failures are logged, and the subscription is kept in
 * a composite that is cleared when the view leaves the window.
 */
package app.imagemodule

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.setHeight
import app.dispatch2.InstagramPostsService
import app.homepage.AppNavigator
import app.homepage.ClickHandler2
import app.startscreen.DensityUtils
import app.startscreen.applySchedulers
import app.ui.util.ScreenModule
import timber.log.Timber
import com.lazyoaf.android.R
import com.dorravex.model.config.ModuleConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_v_four_sixty.view.*

class FourSixtyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ComponentFrameLayout(context, null, defStyleAttr, defStyleRes, 7), ScreenModule {

    @Inject
    lateinit var router: AppNavigator
    @Inject
    lateinit var shoppableInstagramPostsService: InstagramPostsService

    private lateinit var fourSixtyAdapter: InstagramPostAdapter

    fun getFourSixtyAdapter(): InstagramPostAdapter = fourSixtyAdapter

    private val compositeDisposable = CompositeDisposable()

    init {
        inflate(context, R.layout.view_v_four_sixty, this)
    }

    override fun onVisible() {
        super.onVisible()
    }

    override fun onHidden() {
        super.onHidden()
    }

    override fun onDetachedFromWindow() {
        // Clearing disposes pending fetches so no result reaches the adapter after detach, and it
        // keeps the composite usable if setup runs again.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    override fun setup(moduleConfig: ModuleConfig) {
        // The margin value sets the root height, e.g. 200 becomes 200dp converted to pixels.
        moduleConfig.margin?.let { margin ->
            val mar = margin.toInt()
            this.rootLayout.setHeight(DensityUtils.dpToPxInt(mar))
        }

        fourSixtyAdapter = InstagramPostAdapter(moduleConfig, router)
        recyclerView.adapter = fourSixtyAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)

        // The subscription is added to the composite so that detaching cancels delivery into the
        // adapter.
        with(moduleConfig.attributes) {
            shoppableInstagramPostsService
                .fetchPosts(accountId.orEmpty(), accessToken.orEmpty(), 0)
                .applySchedulers()
                .subscribe({ fourSixtyAdapter.refresh(it) }, { Timber.e(it) })
                .addTo(compositeDisposable)
        }
        viewAllButton.setOnClickListener(ClickHandler2(this, moduleConfig.attributes))
    }

    companion object {
        @JvmStatic
        fun handleError(error: Throwable) {
            Timber.e(error)
        }
    }
}

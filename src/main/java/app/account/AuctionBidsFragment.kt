/*
 * Screen that lists the signed-in customer's auction bids. onViewCreated wires the back arrow,
 * ties the app bar's elevation to the list's scrolling and attaches the adapter with a vertical
 * layout. It then requests the bids for the stored customer id and username. The response passes
 * through a CallbackDispatcher built on the service and then through one built on this fragment.
 * The subscription is disposed through createDestroyDisposables.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appbar.AppBarElevationBinder
import app.callbacks2.MultiCallback
import app.dispatch.CallbackDispatcher
import app.startscreen.applySchedulers
import com.google.android.material.appbar.AppBarLayout
import com.lazyoaf.android.R
import io.reactivex.rxkotlin.addTo

class AuctionBidsFragment : GeneratedFragmentBase() {

    /**
     * Kept as a field, so the same adapter and its bids are reattached if the view is created
     * again.
     */
    private val bidAdapter = AuctionBidAdapter()

    /** The bid list's adapter, which CallbackDispatcher (kind 18) fills with the loaded bids. */
    fun getBidAdapter(): AuctionBidAdapter = bidAdapter

    /**
     * Must be assigned before onViewCreated runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var auctionBidService: AuctionBidService

    override fun onCreate(savedInstanceState: Bundle?) {
        setScreenName(ANALYTICS_SCREEN_NAME)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auction_bids, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)

        AppBarElevationBinder.bindElevationToRecycler(
            appBarLayout,
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
        )

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { activity?.onBackPressed() }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = bidAdapter
        requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Loads the customer's bids together with their products
        with(auctionBidService) {
            // A missing customer id or username is sent as an empty string, so the request is
            // still made rather than skipped.
            endpoint.service.getCustomerAuctionBids(
                shopifySharedPreferences.customerId ?: "",
                shopifySharedPreferences.username ?: ""
            )
                .map(CallbackDispatcher(this))
                .applySchedulers()
                .subscribe(
                    CallbackDispatcher(this@AuctionBidsFragment),
                    MultiCallback.fetchErrorLogger
                ).addTo(createDestroyDisposables)
        }
    }

    companion object {
        private const val ANALYTICS_SCREEN_NAME = "auctionBids"
    }
}

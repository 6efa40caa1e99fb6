/*
 * Fragment whose own view is only a container. Into it, the fragment adds a ShopFragment2 child,
 * tagged "Shop" and given this fragment's arguments.
 */
package discover2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.lazyoaf.android.R.id as ViewIds

class ShopFragment : ShopBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentContainerView(requireContext()).apply {
            id = ViewIds.shop_fragment_container_id
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        view as FragmentContainerView
        // The tag check prevents adding a second child when the view is recreated and the child
        // manager has already restored the first.
        if (childFragmentManager.findFragmentByTag("Shop") == null) {
            val tran = childFragmentManager.beginTransaction()
            tran.add(view.id, ShopFragment2::class.java, arguments, "Shop")
            tran.commit()
        }
    }

    companion object
}

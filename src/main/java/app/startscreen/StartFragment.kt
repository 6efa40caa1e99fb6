/*
 * Hosts the start screen in an empty FrameLayout and hands link configuration to a dispatcher.
 * Once the view exists, it observes the view model's link config LiveData with the view lifecycle
 * owner, so updates stop when the view is destroyed. Each value goes to an ObserverDispatcher
 * built around this fragment. The injected fields are lateinit and throw if read before injection.
 */
package app.startscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.account.ui.ObserverDispatcher
import app.config.StoreLinkGateway
import app.homepage.BackstackNavigator
import com.dorravex.android.ui.startscreen.presentation.StartFragmentViewModel
import javax.inject.Inject

/**
 * The start screen that logging out leaves the user on (AppNavigator.openLogout). A link chosen
 * there opens through the link gateway, and Home then replaces the start screen
 * (ObserverDispatcher kind 4).
 */
class StartFragment : BaseStartFragment() {

    @Inject
    lateinit var buttonLinker: StoreLinkGateway

    @Inject
    lateinit var mainActivityRouter: BackstackNavigator

    @Inject
    lateinit var viewModel: StartFragmentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.linkConfigLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this))
    }

    companion object
}

package app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable

/**
 * A common fragment that logs its lifecycle, reports its screen name to firebase and manages its disposables.
 */
abstract class BaseFragment : Fragment(), DisposableHost
{
    /**
     * A set of disposables that are cleared when this [BaseFragment] has its view destroyed.
     */
    override lateinit var createDestroyDisposables: CompositeDisposable

    /**
     * A set of disposables that are cleared when this [BaseFragment] exits the STARTED lifecycle
     */
    private var startStopDisposable: CompositeDisposable? = null

    /** Store the current screen name to report to firebase once the activity is created*/
    private var screenName: String = ""

    protected fun setScreenName(newScreenName: String)
    {
        screenName = newScreenName
    }

    override fun onAttach(context: Context)
    {
        Timber.d("Fragment onAttach")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        Timber.d("Fragment onCreate")
        super.onCreate(savedInstanceState)
        // Skipped if the fragment has no activity yet or no name was set before this call.
        activity?.let { if (screenName.isNotEmpty()) FirebaseAnalytics.getInstance(it).setCurrentScreen(it, screenName, null) }
    }

    override fun onDestroy()
    {
        super.onDestroy()
        Timber.d("Fragment onDestroy")
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        Timber.d("Fragment onDestroyView")
        // Guards against the view being destroyed before onViewCreated ever assigned the
        // container.
        if (::createDestroyDisposables.isInitialized)
        {
            // Cleared rather than disposed, though onViewCreated replaces it anyway.
            createDestroyDisposables.clear()
        }
    }

    override fun onStart()
    {
        startStopDisposable = CompositeDisposable()
        Timber.d("Fragment onStart")
        super.onStart()
    }

    override fun onStop()
    {
        super.onStop()
        Timber.d("Fragment onStop")
        startStopDisposable?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Assigned before super so subclass code in onViewCreated can add to it; it is unavailable
        // before the first view creation.
        createDestroyDisposables = CompositeDisposable()
        Timber.d("Fragment onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }
}

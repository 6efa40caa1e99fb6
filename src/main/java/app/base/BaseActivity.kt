package app.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.lazyoaf.android.R
import java.util.Locale
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable

/**
 * A common [android.app.Activity] containing methods and behaviour common to all activities within the app.
 */
abstract class BaseActivity : AppCompatActivity(), DisposableHost
{
    /** Store the current screen name to report to firebase once the activity is created*/
    private var screenName: String = ""

    /**
     * Use this to make sure this activity cleans up its disposables when it enters the destroyed lifecycle
     */
    override var createDestroyDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Use this to make sure this activity cleans up its disposables when it exits the STARTED lifecycle
     */
    private var startStopDisposables: CompositeDisposable = CompositeDisposable()

    // The locale must be applied before the base context is attached so resources resolve in the
    // chosen language.
    override fun attachBaseContext(base: Context) {
        val wrapper = applyLocale(base)
        super.attachBaseContext(wrapper)
    }

    /**
     * Called to report an updated screen name
     */
    protected fun setScreenName(newScreenName: String)
    {
        screenName = newScreenName
    }

    // Reads the same preference file and key as the stored language selection, so a choice takes
    // effect on the next context attach.
    fun applyLocale(context: Context): Context
    {
        val fromPrefs = context.getSharedPreferences("LOCALE_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val language = fromPrefs.getString("languageSelected", null).let { language ->
            if (language == null) {
                val defaultLocale = Locale.getDefault().language
                // With nothing stored, the device language is upper-cased before building the
                // locale.
                defaultLocale.uppercase(Locale.getDefault())
            } else {
                language
            }
        }

        val locale = Locale(language)
        // Changes the process-wide default locale, which other code reading Locale.getDefault()
        // then sees.
        Locale.setDefault(locale)
        val config = context.resources.configuration.apply { setLocale(locale) }
        // The returned context carries the new configuration; the given context itself is not
        // replaced.
        return context.createConfigurationContext(config)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // The returned context is discarded here; only the default-locale change and the
        // configuration's locale update take effect.
        applyLocale(this)

        Timber.d("$localClassName onCreate")
        // A fresh container each creation, since a disposed one from a previous run cannot hold
        // new subscriptions.
        createDestroyDisposables = CompositeDisposable()
        super.onCreate(savedInstanceState)
        // Only reported when a subclass set a name before calling super.onCreate.
        if (screenName.isNotEmpty())
        {
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, screenName, null)
        }

        window?.decorView?.apply{
            // Register this activity as the view tree owners of the decor view
            setTag(R.id.view_tree_lifecycle_owner, this@BaseActivity)
            setTag(R.id.view_tree_view_model_store_owner, this@BaseActivity)
            setTag(R.id.view_tree_saved_state_registry_owner, this@BaseActivity)
        }
    }

    override fun onDestroy()
    {
        Timber.d("$localClassName onDestroy")
        super.onDestroy()
        // Disposed after super so teardown in the superclass can still use live subscriptions.
        createDestroyDisposables.dispose()
    }

    override fun onPause()
    {
        Timber.d("$localClassName onPause")
        super.onPause()
    }

    override fun onResume()
    {
        Timber.d("$localClassName onResume")
        super.onResume()
    }

    override fun onStart()
    {
        Timber.d("$localClassName onStart")
        // Recreated on every start because onStop disposes the previous one.
        startStopDisposables = CompositeDisposable()
        super.onStart()
    }

    override fun onStop()
    {
        Timber.d("$localClassName onStop")
        super.onStop()
        startStopDisposables.dispose()
    }
}

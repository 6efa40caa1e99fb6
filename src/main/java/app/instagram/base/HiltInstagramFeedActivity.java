/*
 * Hilt base for InstagramFeedActivity. The constructor registers a listener that injects the
 * activity once its context is available, and the component manager is created lazily under a
 * lock.
 */
package app.instagram.base;

import app.base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltInstagramFeedActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public boolean injected;
    public final Object lock;

    public HiltInstagramFeedActivity() {
        this.lock = new Object();
        this.injected = false;
        // Registered in the constructor, so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new InstagramFeedInjector(this));
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field keeps one manager per activity, even when
        // first calls run concurrently.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

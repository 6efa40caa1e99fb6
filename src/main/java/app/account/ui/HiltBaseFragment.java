package app.account.ui;

import app.basket.b0_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import m3.a0_2;

/**
 * Lazily builds the Hilt fragment component and wraps the context so injection runs once on
 * attach.
 */
public abstract class HiltBaseFragment extends BaseFragment implements ik.b_2 {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object c() {
        // Double-checked locking on a volatile field builds at most one component even under
        // concurrent calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    /**
     * The flag stops a second attach from injecting again; only AccountFragment subclasses can be
     * cast here.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) c()).inject((AccountFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with no wrapper yet, this returns null like a plain fragment would.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public a0_2.b_2 getDefaultViewModelProviderFactory() {
        return fk.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflaters are wrapped too, so views inflated here can reach the fragment's component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A second attach to a different activity fails this check; a retained fragment would hit
        // it.
        b0_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}

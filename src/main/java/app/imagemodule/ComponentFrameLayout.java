/*
 * Base for Hilt-injected FrameLayout views that share one class body and pick their injection
 * target by an integer viewType. The constructor stores viewType and then calls injectOnce.
 * injectOnce gets the Hilt component through generatedComponent, casts it to the injector
 * interface matching viewType, and passes this, cast to the concrete view class, to that injector.
 * The component manager is created lazily on first use and cached in componentManager, and the
 * injected flag limits injection to once per instance. A subclass must pass the viewType whose
 * cast matches its own class.
 */
package app.imagemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The GeneratedComponentManager contract is met by generatedComponent, which routes every viewType
 * to the same cached manager.
 */
public abstract class ComponentFrameLayout extends FrameLayout implements GeneratedComponentManager<Object> {

    /**
     * Null until getComponentManager first runs; afterwards it holds the one manager reused for
     * every generatedComponent call on this view. It is public and non-final, so an outside
     * assignment replaces the cached manager.
     */
    public ViewComponentManager componentManager;
    /**
     * Set to true before the injector is called, so a second injectOnce, including one made while
     * injection is still running, returns without injecting. It is never reset, so a view is
     * injected at most once in its lifetime.
     */
    public boolean injected;
    // Selects which generated injector is used for this view.
    public final int viewType;

    /**
     * defStyleAttr and defStyleRes go straight to the four-argument FrameLayout constructor.
     * Injection happens inside this constructor, so injected members are set before the subclass's
     * own field initializers and constructor body run.
     */
    public ComponentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int viewType) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // viewType must be assigned before injectOnce, because injectOnce, generatedComponent and
        // both manager methods switch on it; as a final field it cannot change afterwards.
        this.viewType = viewType;
        // Every branch calls injectOnce, including default, which takes 0, 19 and any value
        // outside 1..19. The outcome here therefore does not depend on viewType; the choice of
        // injector is made inside injectOnce.
        switch (viewType) {
            case 1:
                injectOnce();
                return;
            case 2:
                injectOnce();
                return;
            case 3:
                injectOnce();
                return;
            case 4:
                injectOnce();
                return;
            case 5:
                injectOnce();
                return;
            case 6:
                injectOnce();
                return;
            case 7:
                injectOnce();
                return;
            case 8:
                injectOnce();
                return;
            case 9:
                injectOnce();
                return;
            case 10:
                injectOnce();
                return;
            case 11:
                injectOnce();
                return;
            case 12:
                injectOnce();
                return;
            case 13:
                injectOnce();
                return;
            case 14:
                injectOnce();
                return;
            case 15:
                injectOnce();
                return;
            case 16:
                injectOnce();
                return;
            case 17:
                injectOnce();
                return;
            case 18:
                injectOnce();
                return;
            case 19:
                injectOnce();
                return;
            // viewType 0 has no case of its own in this switch and reaches injectOnce through this
            // branch.
            default:
                injectOnce();
                return;
        }
    }

    /**
     * Maps viewType to one injector and view class pair. Values 0 to 18 each pick their own pair,
     * and every other value, such as 19, 25 or -1, falls to FooterInjector with LinkTileView. For
     * example, viewType 12 casts the component to BannerInjector and this to ImageWithPaddingView.
     * A view whose class does not match the cast for its viewType throws ClassCastException on the
     * first call. The method is public, but the injected check turns repeat calls into no-ops.
     */
    public void injectOnce() {
        switch (viewType) {
            case 0:
                // The flag is raised before the injector runs, so if injection throws, the view
                // stays marked injected and later calls do not retry.
                if (!injected) {
                    injected = true;
                    ((ProductInjector) generatedComponent()).injectProduct((BlogPageView) this);
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    ((DetailInjector) generatedComponent()).injectDetail((TagButtonView) this);
                }
                return;
            case 2:
                if (!injected) {
                    injected = true;
                    ((CartInjector) generatedComponent()).injectCart((BookmarksRowView) this);
                }
                return;
            case 3:
                if (!injected) {
                    injected = true;
                    ((AccountInjector) generatedComponent()).injectAccount((CategoriesCarouselView) this);
                }
                return;
            case 4:
                if (!injected) {
                    injected = true;
                    ((OrderInjector) generatedComponent()).injectOrder((CategoryGridView) this);
                }
                return;
            case 5:
                if (!injected) {
                    injected = true;
                    ((ColorInjector) generatedComponent()).injectColor((ImageGridView) this);
                }
                return;
            case 6:
                if (!injected) {
                    injected = true;
                    ((SearchInjector) generatedComponent()).injectSearch((ExpandingLinkListView) this);
                }
                return;
            case 7:
                if (!injected) {
                    injected = true;
                    ((FourSixtyInjector) generatedComponent()).injectFourSixty((FourSixtyView) this);
                }
                return;
            case 8:
                if (!injected) {
                    injected = true;
                    ((CategoryInjector) generatedComponent()).injectCategory((AttributesInfoView) this);
                }
                return;
            case 9:
                if (!injected) {
                    injected = true;
                    ((HeaderInjector) generatedComponent()).injectHeader((HorizontalButtonStackView) this);
                }
                return;
            case 10:
                if (!injected) {
                    injected = true;
                    ((ItemInjector) generatedComponent()).injectItem((ImageCarouselView2) this);
                }
                return;
            case 11:
                if (!injected) {
                    injected = true;
                    ((SizeInjector) generatedComponent()).injectSize((ImageCarouselItemView) this);
                }
                return;
            case 12:
                if (!injected) {
                    injected = true;
                    ((BannerInjector) generatedComponent()).injectBanner((ImageWithPaddingView) this);
                }
                return;
            case 13:
                if (!injected) {
                    injected = true;
                    ((MenuInjector) generatedComponent()).injectMenu((ProductGridView) this);
                }
                return;
            case 14:
                if (!injected) {
                    injected = true;
                    ((WishlistInjector) generatedComponent()).injectWishlist((VProductRecommendations) this);
                }
                return;
            case 15:
                if (!injected) {
                    injected = true;
                    ((FilterInjector) generatedComponent()).injectFilter((VariationSelectorView) this);
                }
                return;
            case 16:
                if (!injected) {
                    injected = true;
                    ((ToolbarInjector) generatedComponent()).injectToolbar((SlidingButtonBarView) this);
                }
                return;
            case 17:
                if (!injected) {
                    injected = true;
                    ((ListInjector) generatedComponent()).injectList((VStackImageView) this);
                }
                return;
            case 18:
                if (!injected) {
                    injected = true;
                    ((ReviewInjector) generatedComponent()).injectReview((LinkSectionView) this);
                }
                return;
            // This branch covers 19 and every value outside 0..18, so an out-of-range viewType
            // injects as a LinkTileView instead of failing at the switch. A subclass that is not a
            // LinkTileView fails only at the cast.
            default:
                if (!injected) {
                    injected = true;
                    ((FooterInjector) generatedComponent()).injectFooter((LinkTileView) this);
                }
                return;
        }
    }

    /**
     * Returns the Hilt component held by the cached manager. All branches are identical, so the
     * result does not depend on viewType; the first call creates the manager through
     * getComponentManager.
     */
    @Override
    public final Object generatedComponent() {
        switch (viewType) {
            case 0:
                // Each call goes back to the manager; whether the same component object comes back
                // each time is up to ViewComponentManager.
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            case 2:
                return getComponentManager().generatedComponent();
            case 3:
                return getComponentManager().generatedComponent();
            case 4:
                return getComponentManager().generatedComponent();
            case 5:
                return getComponentManager().generatedComponent();
            case 6:
                return getComponentManager().generatedComponent();
            case 7:
                return getComponentManager().generatedComponent();
            case 8:
                return getComponentManager().generatedComponent();
            case 9:
                return getComponentManager().generatedComponent();
            case 10:
                return getComponentManager().generatedComponent();
            case 11:
                return getComponentManager().generatedComponent();
            case 12:
                return getComponentManager().generatedComponent();
            case 13:
                return getComponentManager().generatedComponent();
            case 14:
                return getComponentManager().generatedComponent();
            case 15:
                return getComponentManager().generatedComponent();
            case 16:
                return getComponentManager().generatedComponent();
            case 17:
                return getComponentManager().generatedComponent();
            case 18:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    /**
     * Creates the manager on the first call and returns that same instance on every later call,
     * whatever the viewType.
     */
    public final ViewComponentManager getComponentManager() {
        switch (viewType) {
            case 0:
                // This null check makes the manager one per view: createComponentManager runs only
                // while componentManager is still null.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                // Returning the stored field, not a fresh manager, keeps generatedComponent tied
                // to a single manager for this view.
                return componentManager;
            case 1:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 2:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 3:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 4:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 5:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 6:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 7:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 8:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 9:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 10:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 11:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 12:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 13:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 14:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 15:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 16:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 17:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            case 18:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
            // Values outside 0..18 share the same lazy path, so any viewType ends up with a stored
            // manager.
            default:
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
                return componentManager;
        }
    }

    /**
     * Builds a new manager bound to this view on every call, passing the same false flag for every
     * viewType. Only the instance that getComponentManager stores is reused; a direct call returns
     * a manager that is not cached.
     */
    public ViewComponentManager createComponentManager() {
        switch (viewType) {
            case 0:
                return new ViewComponentManager(this, false);
            case 1:
                return new ViewComponentManager(this, false);
            case 2:
                return new ViewComponentManager(this, false);
            case 3:
                return new ViewComponentManager(this, false);
            case 4:
                return new ViewComponentManager(this, false);
            case 5:
                return new ViewComponentManager(this, false);
            case 6:
                return new ViewComponentManager(this, false);
            case 7:
                return new ViewComponentManager(this, false);
            case 8:
                return new ViewComponentManager(this, false);
            case 9:
                return new ViewComponentManager(this, false);
            case 10:
                return new ViewComponentManager(this, false);
            case 11:
                return new ViewComponentManager(this, false);
            case 12:
                return new ViewComponentManager(this, false);
            case 13:
                return new ViewComponentManager(this, false);
            case 14:
                return new ViewComponentManager(this, false);
            case 15:
                return new ViewComponentManager(this, false);
            case 16:
                return new ViewComponentManager(this, false);
            case 17:
                return new ViewComponentManager(this, false);
            case 18:
                return new ViewComponentManager(this, false);
            // The default branch builds the same manager, so this succeeds for any viewType,
            // including those that injectOnce maps to LinkTileView.
            default:
                return new ViewComponentManager(this, false);
        }
    }
}

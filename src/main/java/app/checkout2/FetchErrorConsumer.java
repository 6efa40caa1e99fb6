package app.checkout2;

/**
 * Failure handler for fetch-by-handle, where kind 0 means a product and any other value means a
 * category.
 */
public final class FetchErrorConsumer implements zk.d_2 {
    public final int kind;

    public final String handle;

    public final WebViewFragment owner;

    public FetchErrorConsumer(String handle, WebViewFragment webViewFragment, int kind) {
        this.kind = kind;
        this.handle = handle;
        this.owner = webViewFragment;
    }

    @Override
    public final void c(Object object) {
        switch (this.kind) {
            default: {
                qo.a_2.a((Throwable) object, g1.d_2.r("Could not fetch category by handle: ", this.handle));
                // The loader is hidden even on failure so that the screen does not stay busy.
                this.owner.setLoadingVisible(false);
                return;
            }
            case 0: {
                qo.a_2.a((Throwable) object, g1.d_2.r("Could not fetch product by handle: ", this.handle));
                this.owner.setLoadingVisible(false);
            }
        }
    }
}

package app.events;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravex.model.Bookmark;
import com.dorravex.ui.basket.BookmarkView;

import io.reactivex.functions.Predicate;
import app.shopify.ShopifyHandler;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import kotlin.jvm.internal.Intrinsics;
import com.shopify.buy3.Storefront;

/**
 * One argument string serves every role: SQL to execute, a Sentry value, a GraphQL argument, or a
 * product id to match, depending on which method is called.
 */
public final class ApiRequestAction implements SQLiteStorageManager.StoreOperation, Storefront.MutationQueryDefinition, Predicate, Sentry.OptionsConfiguration {
    public final String argument;
    public final int kind;

    /**
     * Every branch stores the argument unchanged. Only kind affects behaviour later, in
     * define.
     */
    public ApiRequestAction(String apiRequestAction, int r2) {
        this.kind = r2;
        switch (r2) {
            case 1:
                this.argument = apiRequestAction;
                break;
            case 2:
                this.argument = apiRequestAction;
                break;
            case 3:
                this.argument = apiRequestAction;
                break;
            default:
                this.argument = apiRequestAction;
                break;
        }
    }

    @Override
    public Object apply(Object input) {
        // The argument is run as a complete SQL statement. The purge runs after it, so rows the
        // statement pushes to 16 attempts are deleted in the same call.
        String statementSql = this.argument;
        SQLiteDatabase database = (SQLiteDatabase) input;
        SQLiteStatement stmt = database.compileStatement(statementSql);
        stmt.execute();
        String dropSql = "DELETE FROM events WHERE num_attempts >= 16";
        database.compileStatement(dropSql).execute();
        return null;
    }

    @Override
    public void configure(SentryOptions options) {
        options.setDsn(this.argument);
    }

    @Override
    public void define(Storefront.MutationQuery apiCall) {
        int k = this.kind;
        // Kind 1 writes a password-recovery mutation and every other kind a multipass login. The
        // result looks like
        // customerAccessTokenCreateWithMultipass(multipassToken:"t"){customerAccessToken{accessToken,expiresAt},customerUserErrors{code,field,message}}.
        if (k != 1) {
            String multipassToken = this.argument;
            Intrinsics.checkNotNullParameter(multipassToken, "$multipassToken");
            apiCall.customerAccessTokenCreateWithMultipass(multipassToken, payload -> payload
                    .customerAccessToken(token -> token
                            .accessToken()
                            .expiresAt())
                    .customerUserErrors(errors -> errors
                            .code()
                            .field()
                            .message()));
            return;
        }
        // Only kind 1 reaches here, and then the argument is treated as an email address.
        String email = this.argument;
        Intrinsics.checkNotNullParameter(email, "$email");
        ShopifyHandler shopifyHandler = ShopifyHandler.USER_ERRORS_WRITER;
        // The user-error field list comes from the shared writer, so it matches other queries that
        // use USER_ERRORS_WRITER.
        apiCall.customerRecover(email, payload -> payload.userErrors(shopifyHandler));
    }

    @Override
    public boolean test(Object input) {
        Bookmark bookmark = (Bookmark) input;
        String expectedProductId = this.argument;
        BookmarkView.Companion companion = BookmarkView.Companion;
        Intrinsics.checkNotNullParameter(expectedProductId, "$productId");
        Intrinsics.checkNotNullParameter(bookmark, "it");
        // This is a null-safe equality check: it is true only for bookmarks whose productId equals
        // the stored id.
        return Intrinsics.areEqual(bookmark.getProductId(), expectedProductId);
    }
}

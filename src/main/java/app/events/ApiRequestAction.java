/*
 * Holds one string argument and a kind, and each implemented callback reads that argument in its
 * own way. It can be an SQL statement run on a database, followed by a purge of events that
 * reached 16 attempts. It can also be a Sentry DSN, a product id to match bookmarks against, or
 * the input of a GraphQL customer mutation. Kind only matters when writing the query.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravex.model.Bookmark;
import com.dorravex.ui.basket.BookmarkView;

import io.reactivex.functions.Predicate;
import app.shopify.ShopifyHandler;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import app.json2.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import app.graphql.QueryWriter;

public final class ApiRequestAction implements SQLiteStorageManager.StoreOperation, QueryWriter.QueryWritable, Predicate, Sentry.OptionsConfiguration {
    public final String argument;
    public final int kind;

    /**
     * Every branch stores the argument unchanged, so kind makes no difference here; it is kept for
     * writeQuery, where 1 selects the email recovery mutation and any other value the multipass
     * one.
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
        String statementSql = this.argument;
        SQLiteDatabase database = (SQLiteDatabase) input;
        // Input must be an SQLiteDatabase. The argument statement runs first and the purge second,
        // so the purge sees any change the argument made to num_attempts; a row at 15 stays and
        // one at 16 is deleted. Always returns null.
        SQLiteStatement stmt = database.compileStatement(statementSql);
        stmt.execute();
        String dropSql = "DELETE FROM events WHERE num_attempts >= 16";
        database.compileStatement(dropSql).execute();
        return null;
    }

    @Override
    public void configure(SentryOptions options) {
        // The argument is set as the DSN with no check or change.
        options.setDsn(this.argument);
    }

    @Override
    public void writeQuery(QueryWriter.ApiCall apiCall) {
        int k = this.kind;
        if (k != 1) {
            String multipassToken = this.argument;
            Intrinsics.checkNotNullParameter(multipassToken, "$multipassToken");
            // After the operation name this writes
            // (multipassToken:"..."){customerAccessToken{accessToken,expiresAt},customerUserErrors{code,field,message}},
            // with the token quoted by JsonWriter.
            apiCall.writeOperationName("customerAccessTokenCreateWithMultipass");
            apiCall.builder.append("(multipassToken:");
            JsonWriter.writeQuoted(apiCall.builder, multipassToken);
            apiCall.builder.append(')');
            apiCall.builder.append('{');
            StringBuilder sb = apiCall.builder;
            sb.append("customerAccessToken");
            sb.append('{');
            StringBuilder sb2 = apiCall.builder;
            sb2.append("accessToken");
            sb2.append(',');
            StringBuilder sb3 = apiCall.builder;
            sb3.append("expiresAt");
            sb3.append('}');
            apiCall.builder.append(',');
            StringBuilder sb4 = apiCall.builder;
            sb4.append("customerUserErrors");
            sb4.append('{');
            StringBuilder sb5 = apiCall.builder;
            sb5.append("code");
            sb5.append(',');
            StringBuilder sb6 = apiCall.builder;
            sb6.append("field");
            sb6.append(',');
            StringBuilder sb7 = apiCall.builder;
            sb7.append("message");
            sb7.append('}');
            apiCall.builder.append('}');
            return;
        }
        String email = this.argument;
        Intrinsics.checkNotNullParameter(email, "$email");
        // Writes (email:"..."){userErrors{...}}, where the fields inside userErrors come from
        // USER_ERRORS_WRITER writing through a NestedWriter over the same builder, between the
        // braces appended around that call.
        apiCall.writeOperationName("customerRecover");
        apiCall.builder.append("(email:");
        JsonWriter.writeQuoted(apiCall.builder, email);
        apiCall.builder.append(')');
        apiCall.builder.append('{');
        StringBuilder sb8 = apiCall.builder;
        ShopifyHandler shopifyHandler = ShopifyHandler.USER_ERRORS_WRITER;
        sb8.append("userErrors");
        sb8.append('{');
        shopifyHandler.writeUserErrorFields(new QueryWriter.NestedWriter(sb8));
        sb8.append('}');
        apiCall.builder.append('}');
    }

    @Override
    public boolean test(Object input) {
        Bookmark bookmark = (Bookmark) input;
        String expectedProductId = this.argument;
        BookmarkView.Companion companion = BookmarkView.Companion;
        Intrinsics.checkNotNullParameter(expectedProductId, "$productId");
        Intrinsics.checkNotNullParameter(bookmark, "it");
        // Matches by product id only; since the expected id was checked non-null, areEqual returns
        // false rather than throwing when the bookmark's id is null.
        return Intrinsics.areEqual(bookmark.getProductId(), expectedProductId);
    }
}

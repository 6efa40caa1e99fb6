/*
 * URL span that underlines itself in the paint's link colour and, when clicked, opens its url in
 * whichever activity handles a VIEW intent for it.
 */
package ui.text.spans;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;

import io.noties.markwon.LinkResolver;
import io.noties.markwon.core.MarkwonTheme;

public class LinkTextSpan extends URLSpan {
    public final LinkResolver tracker;
    public final MarkwonTheme style;
    public final String url;

    public LinkTextSpan(MarkwonTheme spanStyle, String str, LinkResolver linkTracker) {
        super(str);
        this.style = spanStyle;
        this.url = str;
        this.tracker = linkTracker;
    }

    public void onClick(View view) {
        Uri uri = Uri.parse(this.url);
        Context context = view.getContext();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // The extra passes this app's package name as the browser application id, which lets a
        // browser reuse one window for links from the same app.
        intent.putExtra("com.android.browser.application_id", context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("LinkResolverDef", new StringBuilder("Actvity was not found for intent, ").append(intent.toString()).toString());
        }
    }

    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(true);
        textPaint.setColor(textPaint.linkColor);
    }
}

/*
 * Opens the Intercom messenger on click, but only when the IntercomHelper enabled flag is set; a
 * single shared INSTANCE serves every view.
 */
package app.homepage;

import android.view.View;

import io.intercom.android.sdk.Intercom;

import intercom.IntercomHelper;

import java.util.Objects;

public final class IntercomMessengerClickListener implements View.OnClickListener {
    public static final IntercomMessengerClickListener INSTANCE = new IntercomMessengerClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment.Companion companion = HomeFragment.Companion;
        Objects.requireNonNull(IntercomHelper.Companion);
        // When the flag is false the click does nothing.
        if (IntercomHelper.enabled) {
            Intercom.client().displayMessenger();
        }
    }

}

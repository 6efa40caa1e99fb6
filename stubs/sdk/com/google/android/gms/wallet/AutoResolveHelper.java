// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay".
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    /** The result code Google Pay's activity result carries on an error (the SDK's value). */
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    /**
     * The SDK shows Google Pay's sheet and hands its result to the activity's onActivityResult
     * under requestCode; the stand-in has no sheet to show, so nothing is delivered.
     */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }

    public static Status getStatusFromIntent(Intent data) {
        return null;
    }
}

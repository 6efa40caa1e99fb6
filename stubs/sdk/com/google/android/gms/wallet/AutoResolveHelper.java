// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which Maven Central
// does not serve; a payment service, so a plain stand-in: it keeps the SDK's shape for the members
// the app calls, and its payments client answers "not ready to pay" unless a test's own call sets
// what its sheet answers (PaymentsClient.answerWith / cancelSheet).
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.lang.reflect.Method;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    /** The result code Google Pay's activity result carries on an error (the SDK's value). */
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    private static final String STATUS_CODE = "com.google.android.gms.common.api.AutoResolveHelper.status";

    /**
     * The SDK shows Google Pay's sheet and hands its result to the activity's onActivityResult
     * under requestCode, on the main thread: RESULT_OK with the payment data, RESULT_CANCELED, or
     * RESULT_ERROR with the status. The stand-in's sheet answers at once with the task's outcome.
     */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            Intent data = new Intent();
            int resultCode;
            if (done.isCanceled()) {
                resultCode = Activity.RESULT_CANCELED;
                data = null;
            } else if (done.isSuccessful()) {
                resultCode = Activity.RESULT_OK;
                if (done.getResult() instanceof PaymentData) ((PaymentData) done.getResult()).putInto(data);
            } else {
                resultCode = RESULT_ERROR;
                Exception e = done.getException();
                data.putExtra(STATUS_CODE, e instanceof ApiException ? ((ApiException) e).getStatusCode() : 8);
            }
            deliver(activity, requestCode, resultCode, data);
        });
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // Calling Activity's declared method by reflection runs the activity's own
                // override directly, bypassing the framework's activity-result dispatch that the
                // SDK's resolution uses.
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        // Only the code is stored, so the rebuilt Status has no message or resolution. The SDK
        // puts the whole Status parcelable under this key.
        return data == null || !data.hasExtra(STATUS_CODE) ? null : new Status(data.getIntExtra(STATUS_CODE, 8));
    }
}

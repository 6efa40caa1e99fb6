package app.errorlog;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.internal.instrument.InstrumentUtility;

/**
 * Deletes the uploaded log files once the upload has gone through.
 */
public final class ErrorLogUploadCallback implements GraphRequest.Callback {
    public final ArrayList entries;

    public ErrorLogUploadCallback(ArrayList e) {
        entries = e;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            // Files are deleted only when there is no error and success is true. A missing success flag
            // throws JSONException, and the files are kept.
            if (response.getError() == null) {
                JSONObject resp = response.getJSONObject();

                if (resp.getBoolean("success") == true) {
                    for (int i = 0; this.entries.size() > i; ++i) {
                        ErrorLogEntry e = (ErrorLogEntry) this.entries.get(i);
                        InstrumentUtility.deleteFile(e.fileName);
                    }
                }
            }
        } catch (JSONException e) {
            //Do not delete files if there was an error
        }
    }
}

package app.errorlog;

import com.facebook.h_2;
import com.facebook.k_2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import instrument.InstrumentFiles;

/**
 * Deletes the uploaded log files once the upload has gone through.
 */
public final class ErrorLogUploadCallback implements h_2.c_2 {
    public final ArrayList entries;

    public ErrorLogUploadCallback(ArrayList e) {
        entries = e;
    }

    @Override
    public void b(k_2 response) {
        try {
            // Files are deleted only when c is null and success is true. A missing success flag
            // throws JSONException, and the files are kept.
            if (response.c == null) {
                JSONObject resp = response.b_5;

                if (resp.getBoolean("success") == true) {
                    for (int i = 0; this.entries.size() > i; ++i) {
                        ErrorLogEntry e = (ErrorLogEntry) this.entries.get(i);
                        InstrumentFiles.deleteFile(e.fileName);
                    }
                }
            }
        } catch (JSONException e) {
            //Do not delete files if there was an error
        }
    }
}

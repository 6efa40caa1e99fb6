package app.errorlog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.internal.instrument.InstrumentUtility;

/**
 * One error log file's content, read when the entry is built.
 */
public final class ErrorLogEntry {

    public String errorMessage;
    public Long timestamp;
    public String fileName;

    /**
     * Construct error log entry from json file
     * @param file The error log file
     */
    public ErrorLogEntry(File file) {
        fileName = file.getName();
        // Only the file name is passed on. If no json comes back, timestamp and errorMessage stay
        // null.
        JSONObject json = InstrumentUtility.readFile(fileName, true);
        if (json != null) {
            // A file without a timestamp gets 0 here, not null.
            timestamp = json.optLong("timestamp", 0);
            errorMessage = json.optString("error_message", null);
        }
    }

    /**
     * Convert an error log entry to a json string
     * @return The json representation
     */
    @Override
    public String toString() {
        JSONObject data = new JSONObject();
        try {
            if (timestamp != null) {
                data.put("timestamp", timestamp);
            }

            data.put("error_message", errorMessage);
        } catch (JSONException e) {
            // A failure to build the json makes this return null rather than throw.
            data = null;
        }
        if (data == null)
            return null;

        return data.toString();
    }
}

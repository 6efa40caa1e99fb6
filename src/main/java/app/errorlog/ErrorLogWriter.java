package app.errorlog;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.internal.instrument.InstrumentUtility;

public final class ErrorLogWriter {

    /**
     * Write an error log string to a file
     * @param message The error message string to log
     */
    public static void writeErrorLog(String message) {
        //Never let a failure here propagate
        try {
            // Whole seconds, so two logs written in the same second get the same file name.
            Long timestamp = System.currentTimeMillis() / 1000L;
            String filename = (new StringBuffer()).append("error_log_").append(timestamp).append(".json").toString();

            // Nothing is written for a null message.
            if ((message == null || timestamp == null) == false) {
                JSONObject data = new JSONObject();
                try {
                    if (timestamp != null) {
                        data.put("timestamp", timestamp);
                    }

                    data.put("error_message", message);
                } catch (JSONException e) {
                    data = null;
                }

                // If the json cannot be built, null is passed as the content.
                InstrumentUtility.writeFile(filename, data != null ? data.toString() : null);
            }
        } catch (Exception e) {
            //Do nothing
        }
    }
}

/*
 * Accepts file names made of error_log_, then digits, then .json, such as error_log_42.json.
 */
package app.errorlog;

import java.io.File;
import java.io.FilenameFilter;

public final class ErrorLogFilenameFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.matches(String.format("^%s[0-9]+.json$", "error_log_"));
    }
}

/*
 * Carries one ProfileInstaller diagnostics call to an executor: kind 0 sends onDiagnosticReceived
 * and kind 1 sends onResultReceived to the stored callback, while kind 2 sends onResultReceived to
 * the callback inside a DeviceProfileWriter. The int code and payload are passed on unchanged, and
 * any other kind does nothing.
 */
package app.callback;

import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int argument;
    public final Object payload;
    public final int kind;

    /**
     * The caller chooses the kind here, and only kinds 0 and 1 cast the target as a
     * DiagnosticsCallback.
     */
    public TaskRunnable(ProfileInstaller.DiagnosticsCallback callback, int arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = callback;
        this.argument = arg1;
        this.payload = arg2;
    }

    // Constructor for case 2
    public TaskRunnable(DeviceProfileWriter profileInstallReceiver, int arg1, Object arg2) {
        this.kind = 2;
        this.target = profileInstallReceiver;
        this.argument = arg1;
        this.payload = arg2;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((ProfileInstaller.DiagnosticsCallback) this.target).onDiagnosticReceived(this.argument, this.payload);
                break;
            case 1:
                ((ProfileInstaller.DiagnosticsCallback) this.target).onResultReceived(this.argument, this.payload);
                break;
            case 2:
                DeviceProfileWriter receiver = (DeviceProfileWriter) this.target;
                // The writer's callback is looked up reflectively on every run, not cached.
                diagnosticsOf(receiver).onResultReceived(this.argument, this.payload);
                break;
        }
    }

    /**
     * The writer's diagnostics callback: DeviceProfileWriter keeps it in a private field and has
     * no getter, so it is read reflectively.
     */
    private static ProfileInstaller.DiagnosticsCallback diagnosticsOf(DeviceProfileWriter writer) {
        try {
            java.lang.reflect.Field field = DeviceProfileWriter.class.getDeclaredField("mDiagnostics");
            field.setAccessible(true);
            return (ProfileInstaller.DiagnosticsCallback) field.get(writer);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field is reported as IllegalStateException, with the
            // reflective error as its cause.
            throw new IllegalStateException("DeviceProfileWriter has no mDiagnostics field", e);
        }
    }
}

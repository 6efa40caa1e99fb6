package app.account;

/**
 * Injects the members of a {@link SettingsFragment}.
 */
public interface ResultHandler {
    /**
     * Fills the settings fragment's injected members.
     */
    void handle(SettingsFragment settingsFragment);
}

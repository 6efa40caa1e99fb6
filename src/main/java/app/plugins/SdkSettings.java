package app.plugins;

/**
 * The analytics SDK module: NostoModule.provideAnalyticsPlugins takes its instance first, as Dagger
 * passes a module to its providers, and only checks it is not null.
 */
public final class SdkSettings {
}

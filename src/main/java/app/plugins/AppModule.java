package app.plugins;

/**
 * The app's dependency module: the provider methods in JsonRetrofitModule and NostoModule take its
 * instance first, as Dagger passes a module to its providers, and only check it is not null.
 */
public final class AppModule {
}

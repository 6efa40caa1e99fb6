/*
 * Provides three analytics and network pieces. The first is a list of analytics plugins ending
 * with the Facebook event tracker. The second is an Apollo GraphQL client whose OkHttp client adds
 * an auth interceptor built from the store config. The third is a separate OkHttp client with
 * fixed timeouts, two TLS connection specs and a header interceptor. The Apollo client does not
 * use the third client.
 */
package app.plugins;

import android.app.Application;

import app.config.StoreConfig;
import app.facebook.FacebookEventTracker;
import listener.NoOpListener;
import app.venn.HeaderInterceptor;

import com.apollographql.apollo.ApolloClient;

import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class NostoModule {

    public static AnalyticsPlugins provideAnalyticsPlugins(SdkSettings sdkSettings, Application appContext) {
        Objects.requireNonNull(sdkSettings);
        ArrayList plugins = new ArrayList<>();
        plugins.add(NoOpListener.INSTANCE);
        plugins.add(NoOpListener.INSTANCE);
        FacebookEventTracker facebookEventTracker = FacebookEventTracker.INSTANCE;
        // Setting the logger changes the shared tracker INSTANCE, so every holder of the tracker
        // sees the logger from the latest call.
        facebookEventTracker.setLogger(AppEventsLogger.newLogger(appContext));
        plugins.add(facebookEventTracker);
        return new AnalyticsPlugins(plugins);
    }

    public static ApolloClient provideLoggingClient(AppModule appModule, StoreConfig vennConfig) {
        Objects.requireNonNull(appModule);
        OkHttpClient.Builder loggingOkBuilder = new OkHttpClient.Builder();

        // Only this interceptor is added; the client keeps OkHttp's default timeouts and
        // connection specs, unlike the client built below.
        loggingOkBuilder.addInterceptor(new NostoAuthInterceptor(vennConfig));
        OkHttpClient loggingOkClient = loggingOkBuilder.build();

        ApolloClient.Builder apolloBuilder = ApolloClient.builder();
        HttpUrl serverUrl = null;
        try {
            serverUrl = HttpUrl.get("https://api.nosto.com/v1/graphql");
        } catch (IllegalArgumentException e) {
            // an unparsable URL leaves the server URL null
        }
        apolloBuilder.serverUrl(serverUrl);
        apolloBuilder.okHttpClient(loggingOkClient);
        return apolloBuilder.build();
    }

    public static OkHttpClient provideNostoOkHttpClient(AppModule appModule, HeaderInterceptor headerInterceptor) {
        Objects.requireNonNull(appModule);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(20L, unit);
        builder.writeTimeout(20L, unit);
        builder.readTimeout(30L, unit);
        // MODERN_TLS is offered first, with COMPATIBLE_TLS as the fallback for servers that reject
        // the modern cipher suites.
        List<ConnectionSpec> connectionSpecs = Arrays.asList(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS});
        builder.connectionSpecs(connectionSpecs);
        builder.addInterceptor(headerInterceptor);
        return builder.build();
    }
}

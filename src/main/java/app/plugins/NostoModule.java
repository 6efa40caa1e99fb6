package app.plugins;

import android.app.Application;

import analytics.NoOpEventTracker;
import app.config.StoreConfig;
import app.facebook.FacebookEventTracker;
import app.ui.util.CommonUtilsKt;
import listener.NoOpListener;
import app.venn.HeaderInterceptor;

import com.apollographql.apollo.ApolloClient;

import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NostoModule implements vl.a_2 {

    /**
     * Builds the analytics plugin list in a fixed order; the Facebook tracker is added last.
     */
    public static AnalyticsPlugins provideAnalyticsPlugins(SdkSettings sdkSettings, Application appContext) {
        Objects.requireNonNull(sdkSettings);
        ArrayList plugins = new ArrayList<>();
        plugins.add(NoOpListener.INSTANCE);
        plugins.add(NoOpEventTracker.INSTANCE);
        FacebookEventTracker facebookEventTracker = FacebookEventTracker.INSTANCE;
        // The shared tracker instance gets its logger here, so it must be set before the tracker
        // is handed out.
        FacebookEventTracker.eventsLogger = h8.k_2.b(appContext);
        plugins.add(facebookEventTracker);
        return new AnalyticsPlugins(plugins);
    }

    /**
     * Builds an Apollo client whose HTTP calls all pass through the Nosto auth interceptor.
     */
    public static ApolloClient provideLoggingClient(AppModule appModule, StoreConfig vennConfig) {
        Objects.requireNonNull(appModule);
        OkHttpClient.Builder loggingOkBuilder = new OkHttpClient.Builder();

        loggingOkBuilder.a(new NostoAuthInterceptor(vennConfig));
        OkHttpClient loggingOkClient = new OkHttpClient(loggingOkBuilder);

        ApolloClient.Builder apolloBuilder = new ApolloClient.Builder();
        HttpUrl serverUrl = null;
        try {
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            // A parse failure leaves serverUrl null, and the null check below then fails fast with
            // a clear message.
            urlBuilder.e(null, "https://api.nosto.com/v1/graphql");
            serverUrl = urlBuilder.b();
        } catch (IllegalArgumentException e) {
            // an unparsable URL leaves the server URL null
        }
        apolloBuilder.b = serverUrl;
        apolloBuilder.a = loggingOkClient;
        f6.r_2.a(serverUrl, "serverUrl is null");
        f6.c_2 logger = new f6.c_2(null);
        Call.Factory configuredCallFactory = apolloBuilder.a;
        // Falls back to a plain OkHttpClient when no call factory was set, though one is always
        // set above.
        Call.Factory callFactory = configuredCallFactory == null ? new OkHttpClient() : configuredCallFactory;
        // No core threads and a hand-off queue: threads are made on demand and idle ones end after
        // 60 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), new c6.c_2(apolloBuilder));
        d6.q_2 scalarTypeAdapters = new d6.q_2(Collections.unmodifiableMap(apolloBuilder.g));
        i6.a_2 store = i6.a_2.a;
        u6.c_2 subscriptionManager = apolloBuilder.j;
        f6.i_2<x6.d_2.b_2> transportFactory = apolloBuilder.k;
        // A subscription manager is built only when a transport factory is present; otherwise the
        // builder's default is kept.
        if (transportFactory.e()) {
            c6.b_2 subscriptionCallback = new c6.b_2(apolloBuilder, store);
            subscriptionManager = new u6.b_2(scalarTypeAdapters, transportFactory.d(), apolloBuilder.l, executor,
                    apolloBuilder.m, subscriptionCallback, false);
        }
        q6.a_2 batchConfig = new q6.a_2();
        return new ApolloClient(apolloBuilder.b, callFactory, null, store, scalarTypeAdapters, executor,
                apolloBuilder.d, apolloBuilder.e, apolloBuilder.f, logger,
                Collections.unmodifiableList(apolloBuilder.h), Collections.unmodifiableList(apolloBuilder.i), null,
                false, subscriptionManager, false, false, false, batchConfig);
    }

    /**
     * Timeouts are 20 s for two settings and 30 s for the third, in seconds.
     */
    public static OkHttpClient provideNostoOkHttpClient(AppModule appModule, HeaderInterceptor headerInterceptor) {
        Objects.requireNonNull(appModule);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.b(20L, unit);
        builder.e(20L, unit);
        builder.c(30L, unit);
        // Allows only the two listed connection specs, in this order.
        List connectionSpecs = CommonUtilsKt.listOf(new ConnectionSpec[]{ConnectionSpec.e, ConnectionSpec.f});
        // a changed connection spec list invalidates the cached routes
        if (!g1.d_2.c(connectionSpecs, builder.s)) {
            builder.D = null;
        }
        // The list is assigned after the comparison, so the check above sees the old value.
        builder.s = jn.c_2.y(connectionSpecs);
        builder.a(headerInterceptor);
        return new OkHttpClient(builder);
    }
}

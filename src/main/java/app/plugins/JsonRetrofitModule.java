package app.plugins;

import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class JsonRetrofitModule implements vl.a_2 {

    /**
     * Returns a builder, not a Retrofit, so callers can still add a base URL.
     */
    public static Retrofit.Builder provideRetrofitBuilder(AppModule appModule, OkHttpClient okHttpClient) {
        Objects.requireNonNull(appModule);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        fn.a_2 json = ei.a_2.a;
        MediaType.Companion companion = MediaType.Companion;
        // Bodies are converted as JSON with the shared serializer instance.
        MediaType contentType = MediaType.Companion.a("application/json");
        te.b_2 converterFactory = new te.b_2(contentType, new te.d_2.a_2(json));
        builder.d.add(converterFactory);
        no.g_2 callAdapterFactory = new no.g_2(null, false);
        builder.e.add(callAdapterFactory);
        return builder;
    }
}

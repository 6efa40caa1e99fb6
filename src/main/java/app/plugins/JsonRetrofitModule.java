/*
 * Builds a Retrofit builder that sends calls through the given OkHttp client, reads and writes
 * JSON bodies with the app's shared kotlinx Json settings, and lets service methods return RxJava
 * 2 types.
 */
package app.plugins;

import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import kotlinx.serialization.json.Json;

import app.json.JsonSettingsKt;

public final class JsonRetrofitModule {

    public static Retrofit.Builder provideRetrofitBuilder(AppModule appModule, OkHttpClient okHttpClient) {
        Objects.requireNonNull(appModule);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        Json json = JsonSettingsKt.getJsonSettings();
        MediaType.Companion companion = MediaType.Companion;
        MediaType contentType = MediaType.get("application/json");
        // The converter uses the shared Json instance, so changing those settings changes how
        // bodies of every service built from this builder are parsed.
        Converter.Factory converterFactory = KotlinSerializationConverterFactory.create(json, contentType);
        builder.addConverterFactory(converterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        // No base URL is set here; Retrofit requires one before build, so the caller must add it.
        return builder;
    }
}

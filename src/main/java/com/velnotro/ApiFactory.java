/*
 * Builds a Retrofit client for an API interface. The base URL comes from the interface's Endpoint
 * annotation or from an explicit string. Each build call creates a new OkHttp client with its own
 * header and logging interceptors and keeps them in fields. The getters then return the
 * interceptors of the most recent build, which ApiSkeleton reads right after building.
 */
package com.velnotro;

import com.velnotro.annotation.Endpoint;
import com.velnotro.converter.GsonHALConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiFactory<T> {
    private ApiRequestInterceptor headerInterceptor;
    private HttpLoggingInterceptor loggingInterceptor;

    public T build(Class<T> clazz) {
        // An interface without Endpoint cannot supply a base URL, so it is rejected before
        // anything is built.
        if (!clazz.isAnnotationPresent(Endpoint.class)) throw new IllegalArgumentException("Endpoint not detected");
        String endpoint = clazz.getAnnotation(Endpoint.class).value();
        return build(clazz, endpoint);
    }

    public T build(Class<T> clazz, String endpoint) {
        if(endpoint == null || endpoint.isEmpty()) throw new IllegalArgumentException("Endpoint not set or empty");

        // The fields are overwritten on every call, so an earlier proxy keeps interceptors the
        // getters no longer return.
        headerInterceptor = new ApiRequestInterceptor();
        loggingInterceptor = new HttpLoggingInterceptor();
        // Logging starts silent; ApiSkeleton.debug switches the level later.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonHALConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(clazz);
    }

    public ApiRequestInterceptor getLastHeaderInterceptor(){
        return headerInterceptor;
    }

    public HttpLoggingInterceptor getLastLoggingInterceptor(){
        return loggingInterceptor;
    }
}

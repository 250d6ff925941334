/*
 * Base class for API wrappers that creates its Retrofit proxy in the constructor. It keeps that
 * build's header and logging interceptors, so headers and debug logging can be changed after
 * construction.
 */
package com.velnotro;

import java.lang.reflect.ParameterizedType;

import okhttp3.logging.HttpLoggingInterceptor;

public class ApiSkeleton<T> {
    protected T apiRetrofit;
    protected ApiRequestInterceptor interceptor;
    protected HttpLoggingInterceptor loggingInterceptor;

    public ApiSkeleton(){
        ApiFactory<T> factory = new ApiFactory<>();
        // The interface comes from the subclass's type argument, as in class UserApi extends
        // ApiSkeleton<Users>. The subclass must name a concrete type there.
        apiRetrofit = factory.build(
                (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]
        );
        interceptor = factory.getLastHeaderInterceptor();
        loggingInterceptor = factory.getLastLoggingInterceptor();
    }

    public ApiSkeleton(String endpoint){
        ApiFactory<T> factory = new ApiFactory<>();
        apiRetrofit = factory.build(
                (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0],
                endpoint
        );
        interceptor = factory.getLastHeaderInterceptor();
        loggingInterceptor = factory.getLastLoggingInterceptor();
    }

    public void addHeader(String key, String value){
        interceptor.addHeader(key, value);
    }

    public void debug(boolean flag){
        // BODY logs full requests and responses; NONE logs nothing.
        if (flag)
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        else
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    }
}

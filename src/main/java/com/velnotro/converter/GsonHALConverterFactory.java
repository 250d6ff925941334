/*
 * Supplies the Gson instance and Retrofit converter used for HAL models, with HAL field exclusion
 * applied on serialization.
 */
package com.velnotro.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonHALConverterFactory {
    public static Gson createGson(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        // This affects serialization only; deserialization still reads every field.
        gsonBuilder.addSerializationExclusionStrategy(new HALModelFieldExclusion());
        return gsonBuilder.create();
    }

    public static GsonConverterFactory create() {
        return GsonConverterFactory.create(createGson());
    }
}

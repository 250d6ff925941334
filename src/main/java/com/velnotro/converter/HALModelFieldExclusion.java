/*
 * Tells Gson, by field name, which HAL bookkeeping fields to leave out when serializing models; it
 * never excludes a whole class.
 */
package com.velnotro.converter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class HALModelFieldExclusion implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return ((field.getName() == "_links") || (field.getName() == "_embedded"));
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}

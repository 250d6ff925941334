package com.velnotro.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class level endpoint of API classes. Used by ApiFactory as the base URL.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Endpoint {
    // Must be non-empty. Retrofit also requires a base URL ending in '/'.
    String value();
}

package com.velnotro.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for the item class of List fields, to ease implementation of relational fetching and fix
 * decoding of json for a List<Class> where Class extends HALModel.
 * The value is the collection resource class the fetched json is decoded into; its resources
 * become the list.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Collection {
    // Must implement CollectionResource. HALModel casts the decoded object to it.
    Class<?> value();
}

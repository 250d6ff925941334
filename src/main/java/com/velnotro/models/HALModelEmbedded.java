package com.velnotro.models;

/**
 * Use it: HAL pages with embedded resources
 */
@SuppressWarnings("WeakerAccess, unused")
public abstract class HALModelEmbedded<T> extends HALModel {
    /**
     * T decides how the "_embedded" JSON object is decoded. The field name must match that key.
     */
    private T _embedded;                                                                            //Again, case sensitive

    /** Use it: embedded content resource: Properties are the subenties/collections with its item list */
    public T getEmbedded() {
        return _embedded;
    }
}

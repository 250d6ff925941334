/*
 * A decoded collection resource that yields its items as a list.
 */
package com.velnotro.interfaces;

import java.util.List;

public interface CollectionResource<T> {
    List<T> getResources();
}

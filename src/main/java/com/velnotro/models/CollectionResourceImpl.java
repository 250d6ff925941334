package com.velnotro.models;

import com.velnotro.interfaces.CollectionResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

//Build on Hashmap because of the unknown naming of the key-value in ArrayList<ItemsClass>
@SuppressWarnings("unused")
public abstract class CollectionResourceImpl<T> extends HALPagedModel< HashMap<String, List<T>> > implements CollectionResource<T> {
    @SuppressWarnings("unchecked")
    @Override
    public List<T> getResources() {
        // Embedded maps relation name to item list. Only the first list is returned, and with
        // several relations the choice is unspecified.
        Collection<List<T>> values = getEmbedded().values();

        // An empty embedded map yields a new empty list.
        if(values.isEmpty()) return new ArrayList<>();
        return values.iterator().next();
    }
}

/*
 * Writes a HALModel as one JSON string holding the href of its "self" link, instead of its fields.
 */
package com.velnotro.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.velnotro.models.HALLink;
import com.velnotro.models.HALModel;

import java.lang.reflect.Type;

public class HALModelSerializer implements JsonSerializer<HALModel> {
    @Override
    public JsonElement serialize(HALModel src, Type typeOfSrc, JsonSerializationContext context) {
        // The model must have a links map with a "self" entry whose href is set.
        return new JsonPrimitive(src.getLinks().get("self").href.toString());
    }
}

package com.velnotro.models;

import com.google.gson.Gson;
import com.velnotro.annotation.Collection;
import com.velnotro.interfaces.CollectionResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A base object for any model which wants transparent fetching of links. Further it handles json
 * and hateoas object trees and subtrees to proper java object.
 */
@SuppressWarnings({"unused", "Duplicates"})
public abstract class HALModel {
    private static final String PARAM_EMBEDDED = "_embedded";               //Case sensitive

    // Filled by Gson from the "_links" JSON key, so the field name must stay exactly that.
    private HashMap<String, HALLink> _links;

    public HashMap<String, HALLink> getLinks() {
        return _links;
    }

    /**
     * @param name field name
     * @return Name field from declared class, and then from the parent class
     */
    private Field getDeclaredField(String name) throws NoSuchFieldException {
        // Looks only in this class and its direct parent. Fields declared higher up are not found.
        try {
            return this.getClass().getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            return this.getClass().getSuperclass().getDeclaredField(name);
        }
    }


    /**
     * Fetches all HAL links except "self" into fields with the same name.
     */
    public void fetchLinks() throws IOException {
        // A model without links is left unchanged.
        if (_links == null) return;
        // One client and one Gson instance serve every link in this call.
        OkHttpClient client = new OkHttpClient();
        Gson gson = new Gson();
        for (Map.Entry<String, HALLink> link : _links.entrySet()) {
            if(link.getKey().equals("self")) continue;
            try {
                // The link name must equal the field name exactly.
                Field field = getDeclaredField(link.getKey());

                // Allows private fields to be filled.
                field.setAccessible(true);
                // An IOException here stops the remaining links, but fields already set keep their
                // values.
                Object value = fetchLink(client, gson, link.getValue().href, field.getType(), field);
                field.set(this, value);
            } catch (NoSuchFieldException | IllegalAccessException e) {/*Ignore uncompatible/not-exist field*/}
        }
    }

    /**
     * Fetches a single HAL link into the public field with the same name.
     * @param linkName name of the link and of the field
     * @throws IllegalArgumentException if the link does not exist or no public field has its name
     */
    public void fetchLinks(String linkName) throws IOException{
        // Returns silently when there are no links at all, unlike a missing link name, which
        // throws.
        if (_links == null)
            return;
        if (_links.containsKey(linkName)) {
            try {
                // getField only finds public fields, including inherited ones.
                Field field = this.getClass().getField(linkName);
                field.setAccessible(true);
                Object value = fetchLink(new OkHttpClient(), new Gson(), _links.get(linkName).href, field.getType(), field);
                field.set(this, value);
            } catch (NoSuchFieldException e) {
                throw new IllegalArgumentException("link '" + linkName + "' not declared in class");
            } catch (IllegalAccessException e) { /*Ignore*/ }
        } else
            throw new IllegalArgumentException("link '" + linkName + "' does not exist");
    }


    //Fetch the given link url and decode it into the type of the field
    private Object fetchLink(OkHttpClient client, Gson gson, URL url, Class type, Field field) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        // Blocking call, so on Android this must run off the main thread.
        Response response = client.newCall(request).execute();
        // An error status has no resource to decode, so the field is left as it was.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response.code() + " for " + url);
        }
        String jsonBody = response.body().string();

        //Hack around constraints json decoding of Java+GSON
        if (type.equals(List.class)) {
            ///Get the class of this list
            Type listContent = field.getGenericType();
            // The field must be declared with a type argument, such as List<Item>. A raw List
            // fails this cast.
            ParameterizedType pt = (ParameterizedType) listContent;
            // The type argument must be a plain class, not a wildcard or type variable.
            Class listClass = (Class) pt.getActualTypeArguments()[0];
            //And now the Collection annotation of this class
            Collection a = (Collection) listClass.getAnnotation(Collection.class);
            // The item class must carry @Collection, or a is null here.
            CollectionResource collection = (CollectionResource) gson.fromJson(jsonBody, a.value());  //Annotation holds the collection resource class to decode into

            // The list comes from the collection's resources, not from decoding the body as a
            // list.
            return collection.getResources();
        } else
            return gson.fromJson(jsonBody, type);
    }
}

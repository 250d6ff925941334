/*
 * Stand-in for Realm's RealmObjectSchema (io.realm:realm-android-library), which cannot run on a
 * desktop JVM. Part of the in-memory Realm replacement in this package; see RealmSchema.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one class, each with whether it is required (may not hold null).
 */
public class RealmObjectSchema {

    private final Map<String, Boolean> requiredByField = new LinkedHashMap<>();

    RealmObjectSchema(Class<?> modelClass) {
        if (modelClass != null) {
            for (Field field : RealmStore.fields(modelClass)) {
                requiredByField.put(field.getName(), field.getType().isPrimitive());
            }
        }
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        boolean required = fieldType.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED);
        requiredByField.put(fieldName, required);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        requiredByField.remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        boolean required = isRequired(currentFieldName);
        requiredByField.remove(currentFieldName);
        requiredByField.put(newFieldName, required);
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        isRequired(fieldName); // throws for a field the class does not have
        requiredByField.put(fieldName, required);
        return this;
    }

    public boolean isRequired(String fieldName) {
        Boolean required = requiredByField.get(fieldName);
        if (required == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        return required;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        requiredByField.put(fieldName, false);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        requiredByField.put(fieldName, false);
        return this;
    }
}

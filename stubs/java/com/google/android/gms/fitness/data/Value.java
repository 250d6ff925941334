// Stand-in for Google Fit's Value (play-services-fitness, which no registry serves): read only in its field's format.
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private final float value;

    Value(int format, float value) {
        this.format = format;
        this.value = value;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Value is not in float format");
        }
        return value;
    }

    public int asInt() {
        if (format != Field.FORMAT_INT32) {
            throw new IllegalStateException("Value is not in int format");
        }
        return (int) value;
    }
}

// Stand-in for Google Fit's Value (play-services-fitness, which no registry serves).
package com.google.android.gms.fitness.data;

public final class Value {
    private final float value;

    Value(float value) {
        this.value = value;
    }

    public float asFloat() {
        return value;
    }
}

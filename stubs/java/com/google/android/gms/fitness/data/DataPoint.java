// Stand-in for Google Fit's DataPoint (play-services-fitness, which no registry serves): one sample over a time span.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class DataPoint {
    private final long startNanos;
    private final long endNanos;
    private final Field field;
    private final Value value;

    public DataPoint(long startNanos, long endNanos, Field field, float value) {
        this.startNanos = startNanos;
        this.endNanos = endNanos;
        this.field = field;
        this.value = new Value(field.getFormat(), value);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    /**
     * Holds a single field; a real Google Fit DataPoint holds one value per field of its type.
     */
    public Value getValue(Field field) {
        if (field != this.field) {
            throw new IllegalArgumentException(field + " is not a field of this data point (" + this.field + ")");
        }
        return value;
    }
}

// Stand-in for Google Fit's DataReadRequest (play-services-fitness, which no registry serves).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataReadRequest {
    private final long startNanos;
    private final long endNanos;
    private final List<DataType> dataTypes;

    private DataReadRequest(Builder builder) {
        startNanos = builder.startNanos;
        endNanos = builder.endNanos;
        dataTypes = new ArrayList<>(builder.dataTypes);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public static class Builder {
        private long startNanos;
        private long endNanos;
        private final List<DataType> dataTypes = new ArrayList<>();

        public Builder setTimeRange(long startTime, long endTime, TimeUnit unit) {
            startNanos = unit.toNanos(startTime);
            endNanos = unit.toNanos(endTime);
            return this;
        }

        /** Accepted for the caller's sake; the stand-in hands back the stored points unbucketed. */
        public Builder bucketByTime(int duration, TimeUnit unit) {
            return this;
        }

        public Builder read(DataType dataType) {
            if (!dataTypes.contains(dataType)) {
                dataTypes.add(dataType);
            }
            return this;
        }

        /**
         * Builds without checks; Google Fit's builder rejects a missing or reversed time range and
         * a request that reads nothing.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}

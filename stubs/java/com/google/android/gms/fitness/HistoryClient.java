// Stand-in for Google Fit's HistoryClient (play-services-fitness, which no registry serves). The samples a device
// would hold live in an in-memory store of the process, filled with addDataPoint (by the start command or tests)
// and emptied with clearDataPoints. Reads need the user's consent to every requested data type (GoogleSignIn).
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    private static final Map<DataType, List<DataPoint>> store = new HashMap<>();

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public static synchronized void addDataPoint(DataType dataType, long startTime, long endTime, TimeUnit unit,
                                                 Field field, float value) {
        store.computeIfAbsent(dataType, type -> new ArrayList<>())
                .add(new DataPoint(unit.toNanos(startTime), unit.toNanos(endTime), field, value));
    }

    public static synchronized void clearDataPoints() {
        store.clear();
    }

    /** One DataSet per requested type, with the stored points that lie within the time range (no bucketing). */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        FitnessOptions.Builder needed = FitnessOptions.builder();
        for (DataType dataType : request.getDataTypes()) {
            needed.addDataType(dataType, FitnessOptions.ACCESS_READ);
        }
        if (!GoogleSignIn.hasPermissions(account, needed.build())) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        long start = request.getStartTime(TimeUnit.NANOSECONDS);
        long end = request.getEndTime(TimeUnit.NANOSECONDS);
        List<DataSet> dataSets = new ArrayList<>();
        synchronized (HistoryClient.class) {
            for (DataType dataType : request.getDataTypes()) {
                List<DataPoint> points = new ArrayList<>();
                for (DataPoint point : store.getOrDefault(dataType, new ArrayList<>())) {
                    if (point.getStartTime(TimeUnit.NANOSECONDS) >= start && point.getEndTime(TimeUnit.NANOSECONDS) <= end) {
                        points.add(point);
                    }
                }
                dataSets.add(new DataSet(dataType, points));
            }
        }
        return Tasks.forResult(new DataReadResponse(dataSets));
    }
}

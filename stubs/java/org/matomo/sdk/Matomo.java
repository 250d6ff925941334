// Stand-in for the Matomo Android SDK's entry point (org.matomo.sdk.Matomo), which no registry serves.
// One instance per application; it keeps the trackers built with it so that tests can read their hits.
package org.matomo.sdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Matomo {
    private static Matomo instance;

    private final Context context;
    private final List<Tracker> trackers = new CopyOnWriteArrayList<>();

    private Matomo(Context context) {
        this.context = context;
    }

    public static synchronized Matomo getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new Matomo(application);
        }
        return instance;
    }

    public List<Tracker> getTrackers() {
        return trackers;
    }

    void addTracker(Tracker tracker) {
        trackers.add(tracker);
    }
}

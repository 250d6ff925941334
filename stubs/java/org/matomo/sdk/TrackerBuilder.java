// Stand-in for the Matomo Android SDK's TrackerBuilder (org.matomo.sdk.TrackerBuilder), which no registry serves.
// The tracker it builds sends nothing, so the server address and site id are not kept.
package org.matomo.sdk;

public class TrackerBuilder {

    private TrackerBuilder() {
    }

    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder();
    }

    public Tracker build(Matomo matomo) {
        Tracker tracker = new Tracker();
        matomo.addTracker(tracker);
        return tracker;
    }
}

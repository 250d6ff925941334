// Stand-in for the Matomo Android SDK's TrackerBuilder (org.matomo.sdk.TrackerBuilder), which no registry serves.
package org.matomo.sdk;

public class TrackerBuilder {
    private final String apiUrl;
    private final int siteId;

    private TrackerBuilder(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder(apiUrl, siteId);
    }

    public Tracker build(Matomo matomo) {
        Tracker tracker = new Tracker(apiUrl, siteId);
        matomo.addTracker(tracker);
        return tracker;
    }
}

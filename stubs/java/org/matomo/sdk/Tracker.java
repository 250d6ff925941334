// Stand-in for the Matomo Android SDK's Tracker (org.matomo.sdk.Tracker), which no registry serves.
// It sends nothing: every hit is kept in memory, in the order tracked, for tests to read.
package org.matomo.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker() {
    }

    public synchronized void track(Map<String, String> hit) {
        hits.add(Collections.unmodifiableMap(hit));
    }

    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}

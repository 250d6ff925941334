// Stand-in for the Matomo Android SDK's TrackHelper (org.matomo.sdk.extra.TrackHelper), which no registry serves.
// Builds a hit as a map of named values ("type", "path", "title", "category", "action", "name", "value",
// "exception", "dimension<N>") and hands it to Tracker.track.
package org.matomo.sdk.extra;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.matomo.sdk.Tracker;

/**
 * Dimensions set on the helper are copied into every hit it starts; each builder then adds its own
 * fields, and with() passes a copy of the map to Tracker.track, which keeps it in memory and sends
 * nothing.
 */
public class TrackHelper {
    private final Map<String, String> dimensions = new LinkedHashMap<>();

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public TrackHelper dimension(int id, String value) {
        dimensions.put("dimension" + id, value);
        return this;
    }

    public Screen screen(String path) {
        return new Screen(this, path);
    }

    public Screen screen(Activity activity) {
        return new Screen(this, "/" + activity.getClass().getSimpleName());
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(this, category, action);
    }

    public ExceptionBuilder exception(Throwable throwable) {
        return new ExceptionBuilder(this, throwable);
    }

    public abstract static class BaseBuilder {
        final Map<String, String> hit = new LinkedHashMap<>();

        BaseBuilder(TrackHelper helper, String type) {
            hit.put("type", type);
            hit.putAll(helper.dimensions);
        }

        public void with(Tracker tracker) {
            tracker.track(new LinkedHashMap<>(hit));
        }
    }

    public static class Screen extends BaseBuilder {
        Screen(TrackHelper helper, String path) {
            super(helper, "screen");
            hit.put("path", path);
        }

        public Screen title(String title) {
            hit.put("title", title);
            return this;
        }

        public Screen dimension(int id, String value) {
            hit.put("dimension" + id, value);
            return this;
        }
    }

    public static class EventBuilder extends BaseBuilder {
        EventBuilder(TrackHelper helper, String category, String action) {
            super(helper, "event");
            hit.put("category", category);
            hit.put("action", action);
        }

        public EventBuilder name(String name) {
            hit.put("name", name);
            return this;
        }

        public EventBuilder value(Float value) {
            hit.put("value", String.valueOf(value));
            return this;
        }
    }

    public static class ExceptionBuilder extends BaseBuilder {
        ExceptionBuilder(TrackHelper helper, Throwable throwable) {
            super(helper, "exception");
            hit.put("exception", String.valueOf(throwable));
        }
    }
}

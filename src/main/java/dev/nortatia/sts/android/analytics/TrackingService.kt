/*
 * Sends Matomo analytics hits (screen views, events and exceptions) through one tracker built when
 * this singleton is created, or only logs them through Timber once tracking is disabled. Every
 * public method checks the shared disableTracking flag first. It then starts from getTrackerHelper
 * so the app version dimension is attached, adds any optional parts and sends the hit with the
 * tracker. The sync helpers pass through to trackEvent with a fixed category from
 * TrackingCategory.
 */
package dev.nortatia.sts.android.analytics

import android.app.Activity
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import dev.nortatia.sts.android.BuildConfig
import javax.inject.Inject
import javax.inject.Singleton
import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder
import org.matomo.sdk.extra.TrackHelper
import timber.log.Timber

@Singleton
class TrackingService @Inject constructor(@ApplicationContext private val context: Context) {

    companion object {
        const val ANALYTICS_DOMAIN = "https://analytics.sample-app.example/matomo.php"
        const val SITE_ID = 3
    }

    /**
     * Once disableTracking sets this flag, no method in this class clears it, so the service stays
     * in log-only mode for the rest of its life.
     */
    private var disableTracking: Boolean = false
    private var appVersion: String = BuildConfig.VERSION_NAME

    /**
     * Built eagerly from the application context, so the tracker lives as long as this singleton;
     * the site id and endpoint come from the companion constants.
     */
    private var tracker: Tracker = TrackerBuilder.createDefault(ANALYTICS_DOMAIN, SITE_ID).build(Matomo.getInstance(context))

    fun disableTracking() {
        disableTracking = true
    }

    fun trackSyncEvent(action: String) {
        trackEvent(TrackingCategory.SYNC.value, action)
    }

    fun trackSyncError(action: String, throwable: Throwable?) {
        // A null throwable or a null message leaves the event without a name, since trackEvent
        // only sets the name when it is non-null.
        trackEvent(TrackingCategory.SYNC_ERROR.value, action, throwable?.message)
    }

    // Every tracked hit carries the app version as a custom dimension
    private fun getTrackerHelper(): TrackHelper {
        return TrackHelper.track().dimension(TrackingVariable.APP_VERSION.id, appVersion)
    }

    fun trackScreenView(path: String, title: String? = null) {
        try {
            if (disableTracking) {
                Timber.i("track screen view: " + path + " " + title)
                return
            }
            var screen = getTrackerHelper().screen(path)
            if (title != null) screen = screen.title(title)
            screen.dimension(TrackingVariable.APP_VERSION.id, appVersion)
            screen.with(tracker)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun trackScreenView(activity: Activity, title: String? = null) {
        try {
            if (disableTracking) {
                Timber.i("track screen view: " + activity + " " + title)
                return
            }
            var screen = getTrackerHelper().screen(activity)
            if (title != null) screen = screen.title(title)
            screen.with(tracker)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun trackError(throwable: Throwable) {
        try {
            if (disableTracking) {
                Timber.e("track error: " + throwable.message)
                return
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // This send sits outside the try, so an exception while building or sending the exception
        // hit reaches the caller instead of being logged.
        getTrackerHelper().exception(throwable).with(tracker)
    }

    fun trackEvent(category: String, action: String, name: String? = null, value: Float? = null) {
        try {
            if (disableTracking) {
                Timber.i("track event: " + category + " " + action + " " + name + " " + value)
                return
            }
            // Name and value are attached only when given; for example, trackSyncEvent("start")
            // sends category sync and action start, with neither a name nor a value.
            var event = getTrackerHelper().event(category, action)
            if (name != null) event = event.name(name)
            if (value != null) event = event.value(value)
            event.with(tracker)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

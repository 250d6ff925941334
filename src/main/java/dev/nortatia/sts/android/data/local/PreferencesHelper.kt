/*
 * Stores app settings, session data and the encrypted Realm key in one private SharedPreferences
 * file, with a getter and setter for each key. Setters use apply, so the in-memory value changes
 * at once and the disk write happens in the background. Getters supply defaults when a key was
 * never written.
 */
package dev.nortatia.sts.android.data.local

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PreferencesHelper @Inject constructor(@ApplicationContext context: Context) {

    companion object {
        private const val PREF_FILE_NAME = "android_boilerplate_pref_file"
        private const val PREF_DAILY_REMINDER_TIME = "pref_daily_reminder_time"
        private const val PREF_DAILY_REMINDER_ENABLED = "pref_daily_reminder_enabled"
        private const val REALM_KEY = "realm_iv_and_encrypted_key"
        private const val REALM_KEY_LEVEL = "realm_key_api_level"

        private const val PREF_AUTH_TOKEN = "auth_token"
        private const val PREF_ENDPOINT = "endpoint"
        private const val LOGGED_IN_USER_ID = "logged_in_user_id"
        private const val LOGGED_IN_USER = "logged_in_user"
    }

    private val mPref: SharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    fun clear() {
        // Removes every key, including the encrypted Realm key and its API level, so
        // realmKeyExists returns false afterwards.
        mPref.edit().clear().apply()
    }

    fun getEndpoint(): String? {
        return mPref.getString(PREF_ENDPOINT, null)
    }

    fun setEndpoint(endpoint: String?) {
        // Passing null removes the entry, after which getEndpoint returns null again.
        mPref.edit().putString(PREF_ENDPOINT, endpoint).apply()
    }

    fun getDailyReminderTime(): String {
        // The elvis repeats the default because the platform call is typed as nullable.
        return mPref.getString(PREF_DAILY_REMINDER_TIME, "10:00") ?: "10:00"
    }

    fun setDailyReminderTime(time: String) {
        mPref.edit().putString(PREF_DAILY_REMINDER_TIME, time).apply()
    }

    fun getDailyReminderEnabled(): Boolean {
        return mPref.getBoolean(PREF_DAILY_REMINDER_ENABLED, true)
    }

    fun setDailyReminderEnabled(dailyReminderEnabled: Boolean) {
        mPref.edit().putBoolean(PREF_DAILY_REMINDER_ENABLED, dailyReminderEnabled).apply()
    }

    fun getLoggedInUserId(): String? {
        return mPref.getString(LOGGED_IN_USER_ID, null)
    }

    fun setLoggedInUserId(id: String?) {
        val editor = mPref.edit()
        editor.putString(LOGGED_IN_USER_ID, id)
        editor.apply()
    }

    fun realmKeyExists(): Boolean {
        // An empty stored string counts as no key, the same as an absent one.
        return !mPref.getString(REALM_KEY, null).isNullOrEmpty()
    }

    fun getEncryptedRealmKey(): String? {
        return mPref.getString(REALM_KEY, null)
    }

    fun setEncryptedRealmKey(realmKey: String?) {
        val editor = mPref.edit()
        editor.putString(REALM_KEY, realmKey)
        editor.apply()
    }

    fun getEncryptionAPILevel(): Int {
        // Returns 0 when no level has been stored.
        return mPref.getInt(REALM_KEY_LEVEL, 0)
    }

    fun setEncryptionAPILevel(level: Int) {
        val editor = mPref.edit()
        editor.putInt(REALM_KEY_LEVEL, level)
        editor.apply()
    }

    fun printPrefs(contextMessage: String? = null) {
        if (contextMessage != null) Timber.d(contextMessage)
        // Logs each entry on its own line at debug level, with its position, key and value.
        mPref.all.entries.forEachIndexed { index, entry -> Timber.d("  $index [${entry.key}, (${entry.value}]") }
    }

}

/*
 * Serves devices below KitKat: it never yields a key, and each getRealmKey call throws with the
 * required and current API levels in the message.
 */
package dev.nortatia.sts.android.data.local.keystore

import android.os.Build
import dev.nortatia.sts.android.data.local.PreferencesHelper
import javax.inject.Inject

class ApiLevelTooLowKeyStoreHandler @Inject constructor(preferencesHelper: PreferencesHelper) :
    KeyStoreHandler(preferencesHelper) {

    override fun getRealmKey(): ByteArray {
        throw RuntimeException("Encryption requires android api level " + Build.VERSION_CODES.KITKAT + " or greater. Current value is " + Build.VERSION.SDK_INT)
    }
}

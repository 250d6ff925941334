/*
 * Gives the app its Realm key as a singleton. At construction it picks one KeyStoreHandler for the
 * running API level and forwards every getRealmKey call to it.
 */
package dev.nortatia.sts.android.data.local.keystore

import android.content.Context
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import dev.nortatia.sts.android.data.local.PreferencesHelper
import javax.inject.Inject
import javax.inject.Singleton

const val TAG = "REALM_ENCRYPTION"

const val ANDROID_KEY_STORE = "AndroidKeyStore"

/**
 * Generation and decryption both use this alias, so changing it leaves stored blobs undecryptable.
 */
const val ALIAS = "mma_android_realm_key"

@Singleton
class KeyStoreHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferencesHelper: PreferencesHelper
) {

    private var keysStoreHandler: KeyStoreHandler

    init {
        // The checks run from newest to oldest: 23+ uses the keystore handler, 19–22 uses
        // ApiLevel19KeyStoreHandler, and anything older gets the throwing handler.
        keysStoreHandler = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> ApiLevel23KeyStoreHandler(preferencesHelper)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> ApiLevel19KeyStoreHandler(context, preferencesHelper)
            else -> ApiLevelTooLowKeyStoreHandler(preferencesHelper)
        }
    }

    fun getRealmKey(): ByteArray {
        return keysStoreHandler.getRealmKey()
    }
}

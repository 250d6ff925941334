package dev.nortatia.sts.android.data.local.keystore

import dev.nortatia.sts.android.data.local.PreferencesHelper

/**
 * Subclasses use the same PreferencesHelper to store the encrypted key and the level it was saved
 * with.
 */
abstract class KeyStoreHandler(private val preferencesHelper: PreferencesHelper) {

    /**
     * Gets the realm key from the keystore
     * If the Realm key does not exist then a new one is generated, stored and returned
     *
     * @return The realm key as a byte[]
     */
    abstract fun getRealmKey(): ByteArray
}

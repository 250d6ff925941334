@file:JvmName("KeyStoreHelperKt")

package dev.nortatia.sts.android.data.local.keystore

const val TAG = "REALM_ENCRYPTION"

/**
 * Provider name of the Android keystore.
 */
const val ANDROID_KEY_STORE = "AndroidKeyStore"

/**
 * Both handlers store their keys under this alias; changing it leaves previously stored realm keys
 * undecryptable.
 */
const val ALIAS = "mma_android_realm_key"

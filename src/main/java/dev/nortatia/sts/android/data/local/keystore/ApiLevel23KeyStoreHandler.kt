/*
 * Supplies the 64-byte Realm encryption key on API 23 and newer. The key is created once and only
 * an encrypted copy of it is kept in preferences. A random key is encrypted with an AES/CBC/PKCS7
 * key generated inside the Android Keystore under ALIAS, and the IV plus ciphertext are stored
 * Base64-encoded together with the API level that produced them. Later calls split that blob back
 * into IV and ciphertext and decrypt it with the same Keystore entry. Failures are logged and
 * rethrown as RuntimeException, so a caller gets either a key or an exception.
 */
package dev.nortatia.sts.android.data.local.keystore

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import dev.nortatia.sts.android.data.local.PreferencesHelper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import timber.log.Timber

class ApiLevel23KeyStoreHandler(private val preferencesHelper: PreferencesHelper) :
    KeyStoreHandler(preferencesHelper) {

    override fun getRealmKey(): ByteArray {
        // The stored blob and the Keystore entry under ALIAS must stay paired, because the blob
        // can only be decrypted with that entry.
        return if (preferencesHelper.realmKeyExists()) {
            getExistingKey()
        } else {
            getNewKey()
        }
    }

    private fun getNewKey(): ByteArray {
        val keyStore: KeyStore
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
        } catch (e: Exception) {
            Timber.tag(TAG).v("Failed tor open the keystore")
            throw RuntimeException(e)
        }

        // These 64 random bytes are the plaintext key handed to the caller; getExistingKey rejects
        // a decrypted key of any other length.
        val newKey = ByteArray(64)
        SecureRandom().nextBytes(newKey)

        val cipher: Cipher
        // Create a cipher
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7)
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to create a cipher.")
            throw RuntimeException(e)
        }


        // create the encryption key
        val keyGenerator: KeyGenerator
        try {
            keyGenerator =
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        } catch (e: NoSuchAlgorithmException) {
            Timber.tag(TAG).e("Failed to access the key generator.")
            throw RuntimeException(e)
        }

        val spec = KeyGenParameterSpec.Builder(
            ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(false)
            .build()

        try {
            keyGenerator.init(spec)
        } catch (e: InvalidAlgorithmParameterException) {
            Timber.tag(TAG).e("Failed to generate a secret key.")
            throw RuntimeException(e)
        }


        // The generated key stays inside the keystore, so its return value is ignored and the key
        // is fetched back by alias below.
        keyGenerator.generateKey()
        val secretKey: SecretKey?
        val iv: ByteArray
        val cipherText: ByteArray
        //  Encrypt the realm key
        try {
            // Create the encrypted version of the database key
            secretKey = keyStore.getKey(ALIAS, null) as SecretKey
            // No IV is passed here, so the cipher supplies one on init; it has to be read back and
            // stored, or the ciphertext could never be decrypted.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            cipherText = cipher.doFinal(newKey)

            // get a buffer which contains the initialization vector
            iv = cipher.iv
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed encrypting the key with the secret key.")
            throw RuntimeException(e)
        }


        // encode data
        val byteStream = ByteArray(4 + iv.size + cipherText.size)
        // The layout is a 4-byte big-endian IV length, then the IV, then the ciphertext. For
        // example, a 16-byte IV and a 64-byte key padded to 80 bytes give 4 + 16 + 80 = 100 bytes.
        val buf = ByteBuffer.wrap(byteStream)
        buf.order(ByteOrder.BIG_ENDIAN)
        buf.putInt(iv.size) // the initialization vector must be of 16 bytes
        buf.put(iv)
        buf.put(cipherText)

        // save config
        preferencesHelper.setEncryptedRealmKey(Base64.encodeToString(byteStream, Base64.NO_WRAP))
        // Recording M tags the blob as this handler's format; getExistingKey checks this value
        // before trying to decrypt.
        preferencesHelper.setEncryptionAPILevel(Build.VERSION_CODES.M)

        return newKey
    }

    private fun getExistingKey(): ByteArray {
        // A blob tagged with an older level is not decrypted; a fresh key is generated and stored
        // instead, so the caller receives a different key from the one saved before.
        if (preferencesHelper.getEncryptionAPILevel() < Build.VERSION_CODES.M) {
            Timber.tag(TAG)
                .w("Saved Encryption Key is from an an Encryption API Level < " + Build.VERSION_CODES.M + "! (" + preferencesHelper.getEncryptionAPILevel() + ")")
            return getNewKey()
        }

        val cipher: Cipher
        var keyStore: KeyStore? = null
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to open the keystore.")
            throw RuntimeException(e)
        }


        // read data from prefs and decode them
        val buf = ByteBuffer.wrap(
            Base64.decode(
                preferencesHelper.getEncryptedRealmKey(),
                Base64.DEFAULT
            )
        )
        buf.order(ByteOrder.BIG_ENDIAN)
        // This reads the length prefix written by getNewKey, so the IV can be sliced off.
        val ivLength = buf.int
        val iv = ByteArray(ivLength)
        buf.get(iv)
        // The ciphertext is whatever remains after the prefix and IV, for example 100 - 4 - 16 =
        // 80 bytes.
        val cipherText = ByteArray(buf.capacity() - 4 - iv.size)
        buf.get(cipherText)

        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7)
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to create cipher.")
            throw RuntimeException(e)
        }


        val keyBytes: ByteArray
        try {
            // decrypt
            val key = keyStore!!.getKey(ALIAS, null) as SecretKey

            val spec = IvParameterSpec(iv)
            // Decryption must be given the exact IV that was stored; a different IV corrupts the
            // first block of plaintext.
            cipher.init(Cipher.DECRYPT_MODE, key, spec)

            keyBytes = cipher.doFinal(cipherText)
        } catch (e: InvalidKeyException) {
            Timber.tag(TAG).e("Failed to decrypt. Invalid key.")
            throw RuntimeException(e)
        } catch (e: Exception) {
            Timber.tag(TAG)
                .e("Failed to decrypt the encrypted realm key with the secret key.")
            throw RuntimeException(e)
        }


        // Verify the size of the key
        if (keyBytes.size != 64) {
            throw RuntimeException("Realm Key must be 64 bytes. Currently: " + keyBytes.size)
        }

        return keyBytes
    }
}

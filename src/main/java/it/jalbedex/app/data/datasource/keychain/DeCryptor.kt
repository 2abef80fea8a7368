/*
 * Decrypts AES/GCM ciphertext into a UTF-8 string using a secret key found by alias in the Android
 * keystore, which is loaded once when the object is built. Callers must pass the same IV that was
 * used for encryption.
 */
package it.jalbedex.app.data.datasource.keychain

import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class DeCryptor {

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
    }

    private var keyStore: KeyStore? = null

    init {
        initKeyStore()
    }

    private fun initKeyStore() {
        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
    }

    fun decryptData(alias: String, encryptedData: ByteArray, encryptionIv: ByteArray): String {

        val cipher = Cipher.getInstance(TRANSFORMATION)
        // A 128-bit GCM tag length is used, so doFinal throws if the ciphertext, IV or key do not
        // match what was used to encrypt.
        val spec = GCMParameterSpec(128, encryptionIv)
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(alias), spec)
        return String(cipher.doFinal(encryptedData), Charset.forName("UTF-8"))
    }

    fun containsAlias(alias: String): Boolean {
        // If the keystore reference is null, it is reloaded before the alias is looked up.
        return keyStore?.containsAlias(alias) ?: run {
            initKeyStore()
            return keyStore!!.containsAlias(alias)
        }
    }

    private fun getSecretKey(alias: String): SecretKey {
        // getEntry returns null for an unknown alias, so the cast throws for a missing alias or
        // for a non-secret-key entry.
        val secretKeyEntry = keyStore!!.getEntry(alias, null) as KeyStore.SecretKeyEntry
        return secretKeyEntry.secretKey
    }
}

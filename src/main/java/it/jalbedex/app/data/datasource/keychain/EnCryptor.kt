package it.jalbedex.app.data.datasource.keychain

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class EnCryptor {

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
    }

    var encryption: ByteArray? = null
        private set

    private var cachedIv: ByteArray? = null

    /**
     * IV of the most recent encryptText call; decryption needs this same IV.
     */
    val iv: ByteArray
        get() = cachedIv ?: run {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.iv
        }

    fun encryptText(alias: String, textToEncrypt: String): ByteArray {

        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The keystore generates the IV during init; read it afterwards.
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(alias))
        // Read after init, because the IV only exists once the cipher is initialised.
        cachedIv = cipher.iv

        return cipher
            .doFinal(textToEncrypt.toByteArray(Charset.forName("UTF-8")))
            .also { encryption = it }
    }

    /**
     * Returns the AES/GCM key that the Android keystore holds under the alias, generating it there
     * on the first call, so what was encrypted under the alias before still decrypts. The key
     * allows both encryption and decryption.
     */
    fun getSecretKey(alias: String): SecretKey {
        KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
            .getKey(alias, null)?.let { return it as SecretKey }

        val keyGenParameterSpec =
            KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()

        val keyGenerator =
            KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                ANDROID_KEY_STORE
            )
        keyGenerator.init(keyGenParameterSpec)

        return keyGenerator.generateKey()
    }
}

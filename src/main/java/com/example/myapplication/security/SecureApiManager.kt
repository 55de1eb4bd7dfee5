/*
 * Stores API keys per provider name, encrypting each with AES-GCM and writing the result to
 * private SharedPreferences under "key_" plus the normalized provider. Writes also go to a
 * process-wide map. Reads prefer decrypting the stored value and fall back to that map, so cipher
 * or storage failures never throw to callers. The AES key comes from the Android Keystore, or from
 * a fixed software key when the Keystore throws.
 */
package com.example.myapplication.security

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class SecureApiManager(
    private val context: Context? = null
) {
    companion object {
        private const val PREFS_FILE = "zolai_secure_vault.prefs"
        private const val KEY_ALIAS = "zolai_gpt_provider_keys"
        private const val ANDROID_KEYSTORE_PROVIDER = "AndroidKeyStore"
        private const val AES_MODE = "AES/GCM/NoPadding"
        private const val GCM_TAG_LENGTH_BITS = 128
        private const val IV_LENGTH_BYTES = 12

        @Volatile
        private var instance: SecureApiManager? = null
        // Plaintext copy of the keys for the current process; still holds a key
        // when the encrypted storage path fails. Cleared by delete and clearAllKeys.
        private val inMemoryVault: MutableMap<String, String> = mutableMapOf()

        /**
         * Double-checked locking on the volatile instance. Only the first call's context is kept
         * and later arguments are ignored, so a first call without a context leaves prefs null for
         * the whole process.
         */
        fun getInstance(context: Context? = null): SecureApiManager {
            return instance ?: synchronized(this) {
                instance ?: SecureApiManager(context?.applicationContext).also { instance = it }
            }
        }

        /**
         * Example: "abcdefghij" becomes "abcd...ghij". Any key of 8 characters or fewer gets the
         * fixed dot mask, so none of its characters are shown.
         */
        fun maskApiKey(apiKey: String?): String {
            val raw = apiKey?.trim().orEmpty()
            if (raw.isBlank()) return ""
            if (raw.length <= 8) return "••••••••"
            return "${raw.take(4)}...${raw.takeLast(4)}"
        }
    }

    /**
     * The lazy value is null when there is no context or getSharedPreferences throws, and every
     * caller then skips persistence through the safe calls.
     */
    private val prefs: SharedPreferences? by lazy {
        runCatching { context?.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE) }.getOrNull()
    }

    /**
     * Fallback key used when any step of getOrCreateSecretKey throws.
     * It is derived deterministically, so it obfuscates rather than protects.
     */
    private var softwareKey: SecretKey? = null

    /**
     * Expects the "iv:ciphertext" form that encrypt produces. Base64 never contains ':', so
     * splitting on the first one is enough. Bad Base64 or a failed GCM tag check throws, and
     * getApiKey catches that.
     */
    private fun decrypt(cipherTextWithIv: String): String {
        val parts = cipherTextWithIv.split(":", limit = 2).takeIf { it.size == 2 } ?: return ""
        val iv = Base64.decode(parts[0], Base64.NO_WRAP)
        val cipherBytes = Base64.decode(parts[1], Base64.NO_WRAP)
        val key = getOrCreateSecretKey()
        val cipher = Cipher.getInstance(AES_MODE)
        val spec = GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv)
        cipher.init(Cipher.DECRYPT_MODE, key, spec)
        val decryptedBytes = cipher.doFinal(cipherBytes)
        return String(decryptedBytes, StandardCharsets.UTF_8)
    }

    private fun encrypt(plainText: String): String {
        val key = getOrCreateSecretKey()
        val cipher = Cipher.getInstance(AES_MODE)
        // No IV is passed, so the cipher generates a fresh one on every call, and it must be
        // stored alongside the ciphertext for decrypt.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val iv = cipher.iv
        val encryptedBytes = cipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8))
        val ivString = Base64.encodeToString(iv, Base64.NO_WRAP)
        val cipherString = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        return "$ivString:$cipherString"
    }

    /**
     * The return inside the lambda exits this whole function with the existing Keystore key.
     * Otherwise a key is generated under the same alias, so later processes can decrypt earlier
     * values.
     */
    private fun getOrCreateSecretKey(): SecretKey {
        return runCatching {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE_PROVIDER).apply { load(null) }
            if (keyStore.containsAlias(KEY_ALIAS)) {
                val entry = keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry
                if (entry != null) return entry.secretKey
            }
            val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE_PROVIDER)
            val spec = KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).apply {
                setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                setKeySize(256)
                // Makes the Keystore refuse caller-chosen IVs on encryption, which is why encrypt
                // reads cipher.iv after init.
                setRandomizedEncryptionRequired(true)
            }.build()
            keyGen.init(spec)
            keyGen.generateKey()
        }.getOrElse {
            // Keystore unavailable: use the software key so encrypt() can still
            // attempt; if it throws anyway, the caller keeps the key in memory.
            getSoftwareFallbackKey()
        }
    }

    /**
     * The key is cached per instance; a value written with it fails the tag check once the
     * Keystore works again, and getApiKey then falls back to memory.
     */
    private fun getSoftwareFallbackKey(): SecretKey {
        softwareKey?.let { return it }
        val rawKey = ByteArray(32) { (it * 7 + 13).toByte() } // same bytes in every process
        return SecretKeySpec(rawKey, KeyProperties.KEY_ALGORITHM_AES).also {
            softwareKey = it
        }
    }

    /**
     * Saves the API key. It always lands in the in-memory vault, so it is
     * readable in this process even when encrypted persistence into
     * SharedPreferences fails.
     */
    @Synchronized
    fun saveApiKey(provider: String, apiKey: String) {
        // Normalizes the provider so that "MyProvider " and "myprovider" share the entry
        // "key_myprovider".
        val p = provider.lowercase().trim()
        val trimmed = apiKey.trim()
        // A blank key is treated as a removal rather than stored as empty.
        if (trimmed.isEmpty()) {
            deleteApiKey(p)
            return
        }

        // 1. In-memory first — survives the cipher failure path.
        inMemoryVault[p] = trimmed

        // 2. Best-effort encrypted persistence; failures are ignored because
        //    inMemoryVault still has the key for this process.
        runCatching {
            val encryptedString = encrypt(trimmed)
            prefs?.edit()?.putString("key_$p", encryptedString)?.apply()
        }
    }

    /**
     * Returns the key from encrypted prefs if present and decryptable; else
     * whatever the in-memory vault holds from any prior saveApiKey() call in
     * this process, or "" when there is none.
     */
    @Synchronized
    fun getApiKey(provider: String): String {
        val p = provider.lowercase().trim()

        // 1. Try encrypted prefs (happy path, after process restart)
        val encrypted = prefs?.getString("key_$p", null)
        // The non-blank check keeps a blank decryption from overwriting the in-memory value; any
        // exception from decrypt is swallowed here.
        if (!encrypted.isNullOrBlank()) {
            runCatching {
                val decrypted = decrypt(encrypted)
                if (decrypted.isNotBlank()) {
                    // Mirror to in-memory so it is also available from the vault
                    inMemoryVault[p] = decrypted
                    return decrypted
                }
            }
        }

        // 2. Fall back to in-memory vault (same-session access)
        return inMemoryVault[p].orEmpty()
    }

    @Synchronized
    fun deleteApiKey(provider: String) {
        val p = provider.lowercase().trim()
        // apply() writes to disk asynchronously, but the removal is visible to reads from this
        // prefs object right away.
        prefs?.edit()?.remove("key_$p")?.apply()
        inMemoryVault.remove(p)
    }

    /**
     * Goes through the full getApiKey path, so it can also copy a decrypted key into memory.
     */
    @Synchronized
    fun hasApiKey(provider: String): Boolean = getApiKey(provider).isNotBlank()

    @Synchronized
    fun clearAllKeys() {
        // Clears every entry in the prefs file, not only the "key_" entries.
        prefs?.edit()?.clear()?.apply()
        inMemoryVault.clear()
    }
}

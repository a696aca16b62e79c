/*
 * Provides password hashing, key derivation and authenticated encryption, with no state except one
 * shared SecureRandom. To store an item, gzip it, seal it under the itemAad of its kind and id,
 * then b64 the result. To read it, reverse the steps with unb64, open and gunzip, passing the same
 * AAD string.
 */
package com.valtato.browser.sync

import com.valtato.browser.compat.Compat
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * End-to-end crypto helpers: PBKDF2 key derivation, AES-256-GCM sealing,
 * gzip compression and URL-safe base64.
 *
 * The data is sealed with a per-account key, which is wrapped under a
 * key-encryption-key (KEK) derived from the password. PBKDF2 is delegated
 * to `Compat`.
 */
object Crypto {

    /** PBKDF2 iterations for the wrapping KEK. */
    const val KDF_ITER = 200_000
    /** AAD binding for the wrapped-key record. */
    const val AAD_KEY = "reef-key-v1"
    /** AAD prefix for sealed items. */
    const val AAD_ITEM = "reef-item-v1"

    /**
     * One shared generator supplies every IV and every random(n) result, so each seal draws a
     * fresh nonce.
     */
    private val rng = SecureRandom()

    /** Login hash derived from the password, salted with the trimmed, lowercased username. */
    fun rippleHash(username: String, password: String): String {
        // Trimming and lowercasing make "  Alice " and "alice" produce the same salt and therefore
        // the same hash.
        val salt = "ripple:" + username.trim().lowercase()
        // The iteration count is fixed at 100_000 and does not depend on KDF_ITER, so changing
        // KDF_ITER leaves login hashes as they are.
        return b64(pbkdf2(password, salt.toByteArray(), 100_000))
    }

    /** Key-encryption-key from the password + the account's KDF salt. */
    fun kek(password: String, salt: ByteArray, iter: Int = KDF_ITER): ByteArray =
        pbkdf2(password, salt, iter)

    /** Short key id: the first 16 characters of the base64 SHA-256 of "reef-kid:" + [dek]. */
    fun kid(dek: ByteArray): String {
        val md = MessageDigest.getInstance("SHA-256")
        // SHA-256 yields 32 bytes, which encode to 43 unpadded base64 characters, and only the
        // first 16 are kept.
        return b64(md.digest("reef-kid:".toByteArray() + dek)).take(16)
    }

    /** AES-256-GCM seal → iv‖ciphertext‖tag. AAD authenticates [aad] unencrypted. */
    fun seal(key: ByteArray, plain: ByteArray, aad: String): ByteArray {
        // A 12-byte nonce is used, and open reads it back from the first 12 bytes of the sealed
        // buffer.
        val iv = random(12)
        val c = Cipher.getInstance("AES/GCM/NoPadding")
        // With a 128-bit tag the output is 12 + plaintext + 16 bytes, so 100 plaintext bytes seal
        // to 128.
        c.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        // Open must pass exactly the same AAD string, or the tag check fails even when the key is
        // right.
        c.updateAAD(aad.toByteArray())
        return iv + c.doFinal(plain)
    }

    /** Inverse of [seal]; throws AEADBadTagException if tampered or the key is wrong. */
    fun open(key: ByteArray, sealed: ByteArray, aad: String): ByteArray {
        val c = Cipher.getInstance("AES/GCM/NoPadding")
        // The IV is read from bytes 0 to 11 of the sealed buffer.
        c.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, sealed, 0, 12))
        c.updateAAD(aad.toByteArray())
        // Decrypts and verifies everything after the IV, meaning the ciphertext plus the tag, so a
        // buffer shorter than 28 bytes can never open.
        return c.doFinal(sealed, 12, sealed.size - 12)
    }

    // ---- item binding + compression ----

    /** AAD that binds a sealed item to its logical kind+id. */
    fun itemAad(kind: String, id: String) = "$AAD_ITEM:$kind:$id"

    /** gzip-wrap a plaintext before sealing. */
    fun gzip(plain: ByteArray): ByteArray {
        val b = java.io.ByteArrayOutputStream()
        // The use block closes the stream before the buffer is read, which writes the gzip trailer
        // that gunzip needs.
        java.util.zip.GZIPOutputStream(b).use { it.write(plain) }
        return b.toByteArray()
    }

    /** gunzip an opened item back to its plaintext. */
    fun gunzip(data: ByteArray): ByteArray =
        java.util.zip.GZIPInputStream(data.inputStream()).use { it.readBytes() }

    fun b64(b: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(b)
    /**
     * Expects the unpadded URL-safe form that b64 produces, and throws on the standard '+' or '/'
     * characters.
     */
    fun unb64(s: String): ByteArray = Base64.getUrlDecoder().decode(s)
    fun random(n: Int): ByteArray = ByteArray(n).also { rng.nextBytes(it) }

    private fun pbkdf2(password: String, salt: ByteArray, iter: Int): ByteArray =
        Compat.pbkdf2Sha256(password.toCharArray(), salt, iter, 256)
}

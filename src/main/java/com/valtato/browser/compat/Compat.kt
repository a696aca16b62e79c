package com.valtato.browser.compat

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/** Platform crypto that older Android versions name differently. */
object Compat {
    /** PBKDF2-HMAC-SHA256 of [chars] over [salt], [bits] long. */
    fun pbkdf2Sha256(chars: CharArray, salt: ByteArray, iter: Int, bits: Int): ByteArray {
        val spec = PBEKeySpec(chars, salt, iter, bits)
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        } finally {
            spec.clearPassword()
        }
    }
}

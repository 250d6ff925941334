/*
 * Builds HMAC-signed JWT strings and reads their claims back, using the jjwt library. Each
 * instance wraps one JwtBuilder; claim and expires add to it and return the same instance for
 * chaining, and build signs it with a key made from the bytes of a string. The companion's two
 * parse functions either verify the signature with a key made the same way or cut the signature
 * off and read the claims unchecked. Both turn any JwtException into UnAuthorizedException.
 */
package dev.nortatia.sts.android.util

import dev.nortatia.sts.android.exception.UnAuthorizedException
import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwtBuilder
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import java.util.Calendar
import java.util.Date

class AccessTokenBuilder {

    /**
     * The issue time is taken when the instance is created, not when build is called.
     */
    private var builder: JwtBuilder = Jwts.builder().setIssuedAt(Date())

    @Suppress("SameParameterValue")
    fun claim(name: String, value: Any): AccessTokenBuilder {
        builder.claim(name, value)
        return this
    }

    @Suppress("SpellCheckingInspection")
    fun expires(days: Int = 0, minutes: Int = 0): AccessTokenBuilder {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DATE, days)
        calendar.add(Calendar.MINUTE, minutes)
        builder.setExpiration(calendar.time)
        return this
    }

    fun build(key: String): String {
        // jjwt's hmacShaKeyFor rejects keys shorter than 256 bits, so the key string needs at
        // least 32 bytes.
        return builder.signWith(
            Keys.hmacShaKeyFor(key.toByteArray())
        ).compact()
    }

    companion object {
        fun parse(token: String, key: String): Claims {
            val claims =
                try {
                    Jwts.parserBuilder().setSigningKey(
                        Keys.hmacShaKeyFor(key.toByteArray())
                    ).build()
                        .parseClaimsJws(token).body
                } catch (e: JwtException) {
                    throw UnAuthorizedException()
                }
            return claims
        }

        /**
         * Reads the claims without verifying the signature.
         */
        fun parse(token: String): Claims {
            @Suppress("KotlinConstantConditions")
            val claims =
                try {
                    // Keeps everything up to and including the last dot, so "h.p.s" becomes
                    // "h.p.", the unsigned form that parseClaimsJwt accepts.
                    val unsignedToken = token.substring(0, token.lastIndexOf('.') + 1)
                    Jwts.parserBuilder().build().parseClaimsJwt(unsignedToken).body
                } catch (e: JwtException) {
                    throw UnAuthorizedException()
                }
            return claims
        }
    }
}

/*
 * Auth request payload; every field is nullable and roles default to ROLE_USER.
 */
package dev.nortatia.sts.android.data.remote.models

data class AuthMessage(
    var email: String? = null,
    var password: String? = null,
    var authToken: String? = null,
    var asRoles: List<String>? = listOf("ROLE_USER"),
    var alias: String? = null
)

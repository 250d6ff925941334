/*
 * Auth reply holding an optional token with its Person and User.
 */
package dev.nortatia.sts.android.data.remote.models

data class AuthResponse(
    var token: String? = null,
    var person: Person? = null,
    var user: User? = null
)

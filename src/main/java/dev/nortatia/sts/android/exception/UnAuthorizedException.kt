/*
 * Declares an unchecked exception type with no message or cause.
 */
package dev.nortatia.sts.android.exception

class UnAuthorizedException : RuntimeException()

/*
 * Defines a runtime-retained javax.inject scope annotation for dependency scoping.
 */
package dev.nortatia.sts.android.injection

import javax.inject.Scope

@Scope @Retention(AnnotationRetention.RUNTIME) annotation class ConfigPersistent

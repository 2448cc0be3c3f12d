/*
 * Defines a custom javax.inject scope annotation whose retention lets it be read at runtime.
 */
package com.skt.tmaphot.di.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope

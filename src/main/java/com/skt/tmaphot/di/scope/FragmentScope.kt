/*
 * Defines another javax.inject scope annotation, also retained at runtime, for fragment-level
 * bindings.
 */
package com.skt.tmaphot.di.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope

/*
 * Dagger scope that caches bindings for one ActivityComponent instance's lifetime.
 */
package com.evrarel.coinfree.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope

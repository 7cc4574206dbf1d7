/*
 * Supplies the HttpManager from an AppModule. get() and the static provideHttpManager both call
 * the module and throw a NullPointerException if it returns null.
 */
package com.evrarel.coinfree.di.module;

import com.evrarel.coinfree.http.HttpManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHttpManagerFactory implements Factory<HttpManager> {
  private final AppModule module;

  public AppModule_ProvideHttpManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpManager get() {
    // Nothing is cached here: each get() calls the module again.
    return provideHttpManager(module);
  }

  public static AppModule_ProvideHttpManagerFactory create(AppModule module) {
    return new AppModule_ProvideHttpManagerFactory(module);
  }

  public static HttpManager provideHttpManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideHttpManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

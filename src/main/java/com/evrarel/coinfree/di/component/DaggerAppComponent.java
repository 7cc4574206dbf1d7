/*
 * Holds the application-wide HttpManager. Builder takes an AppModule, the constructor wraps the
 * module's factory in a DoubleCheck provider, and getHttpManager returns that one cached instance,
 * which the activity component passes into each presenter.
 */
package com.evrarel.coinfree.di.component;

import com.evrarel.coinfree.di.module.AppModule;
import com.evrarel.coinfree.di.module.AppModule_ProvideHttpManagerFactory;
import com.evrarel.coinfree.http.HttpManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once by initialize. The first get() calls the module factory, and later calls return that
   * same HttpManager.
   */
  private Provider<HttpManager> provideHttpManagerProvider;

  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam) {
    this.provideHttpManagerProvider = DoubleCheck.provider(AppModule_ProvideHttpManagerFactory.create(appModuleParam));
  }

  @Override
  public HttpManager getHttpManager() {
    return provideHttpManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException if appModule was never set.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}

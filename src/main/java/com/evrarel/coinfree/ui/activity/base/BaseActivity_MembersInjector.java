/*
 * Hands a BaseActivity its presenter from a Provider. injectMembers asks the provider for an
 * instance on each call and passes it to injectMPresenter, which writes the field directly, so
 * mPresenter cannot be private in BaseActivity.
 */
package com.evrarel.coinfree.ui.activity.base;

import com.evrarel.coinfree.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseActivity's @Inject mPresenter. The per-activity injectors and DaggerActivityComponent
 * call injectMPresenter directly.
 */
public final class BaseActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // Whether calls share one presenter depends on the Provider given to create.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

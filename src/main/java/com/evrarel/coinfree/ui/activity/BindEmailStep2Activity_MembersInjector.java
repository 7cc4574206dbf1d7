/*
 * Dagger injector for BindEmailStep2Activity, which uses the same BindEmailPresenter type as the
 * first email step. injectMembers takes one presenter from the provider and passes it to the base
 * activity's injectMPresenter.
 */
package com.evrarel.coinfree.ui.activity;

import com.evrarel.coinfree.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.coinfree.ui.presenter.BindEmailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindEmailStep2Activity_MembersInjector implements MembersInjector<BindEmailStep2Activity> {
  private final Provider<BindEmailPresenter> mPresenterProvider;

  public BindEmailStep2Activity_MembersInjector(Provider<BindEmailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindEmailStep2Activity> create(
      Provider<BindEmailPresenter> mPresenterProvider) {
    return new BindEmailStep2Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindEmailStep2Activity instance) {
    // The provider is called once per injection, and this class caches nothing.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Dagger injector for BindEmailActivity. injectMembers asks the BindEmailPresenter provider for
 * one instance and passes it to the base activity's injectMPresenter, the only member set here.
 */
package com.evrarel.coinfree.ui.activity;

import com.evrarel.coinfree.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.coinfree.ui.presenter.BindEmailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindEmailActivity_MembersInjector implements MembersInjector<BindEmailActivity> {
  private final Provider<BindEmailPresenter> mPresenterProvider;

  public BindEmailActivity_MembersInjector(Provider<BindEmailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<BindEmailActivity> create(
      Provider<BindEmailPresenter> mPresenterProvider) {
    return new BindEmailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindEmailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

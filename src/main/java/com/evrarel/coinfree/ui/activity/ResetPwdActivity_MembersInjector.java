/*
 * Gives a ResetPwdActivity its ResetPwdPresenter: injectMembers fetches one from the provider and
 * passes it, with the activity, to the base activity's static injector.
 */
package com.evrarel.coinfree.ui.activity;

import com.evrarel.coinfree.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.coinfree.ui.presenter.ResetPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdActivity_MembersInjector implements MembersInjector<ResetPwdActivity> {
  /**
   * Final and set once; the provider is asked for a presenter only inside injectMembers.
   */
  private final Provider<ResetPwdPresenter> mPresenterProvider;

  public ResetPwdActivity_MembersInjector(Provider<ResetPwdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Equivalent to the public constructor; both just store the provider.
   */
  public static MembersInjector<ResetPwdActivity> create(
      Provider<ResetPwdPresenter> mPresenterProvider) {
    return new ResetPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ResetPwdActivity instance) {
    // If the provider's get throws, the exception propagates and no presenter is handed on.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

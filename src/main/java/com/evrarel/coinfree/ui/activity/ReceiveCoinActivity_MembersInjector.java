/*
 * Injects a ReceivePresenter into a ReceiveCoinActivity by fetching one from the provider and
 * passing both to the base activity's injector method.
 */
package com.evrarel.coinfree.ui.activity;

import com.evrarel.coinfree.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.coinfree.ui.presenter.ReceivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveCoinActivity_MembersInjector implements MembersInjector<ReceiveCoinActivity> {
  /**
   * Kept for the injector's lifetime; get is called once per injectMembers call, so injecting two
   * activities asks the provider twice.
   */
  private final Provider<ReceivePresenter> mPresenterProvider;

  public ReceiveCoinActivity_MembersInjector(Provider<ReceivePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReceiveCoinActivity> create(
      Provider<ReceivePresenter> mPresenterProvider) {
    return new ReceiveCoinActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReceiveCoinActivity instance) {
    // The provider's get runs here, inside injectMembers, not when the injector is built.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

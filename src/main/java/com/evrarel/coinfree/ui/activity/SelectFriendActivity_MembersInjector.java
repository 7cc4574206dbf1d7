/*
 * Injects a SelectFriendPresenter into a SelectFriendActivity: each injectMembers call pulls a
 * presenter from the provider and hands both to the base activity's injector.
 */
package com.evrarel.coinfree.ui.activity;

import com.evrarel.coinfree.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.coinfree.ui.presenter.SelectFriendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectFriendActivity_MembersInjector implements MembersInjector<SelectFriendActivity> {
  /**
   * Final, so an injector always uses the same provider.
   */
  private final Provider<SelectFriendPresenter> mPresenterProvider;

  public SelectFriendActivity_MembersInjector(Provider<SelectFriendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory, equivalent to the constructor.
   */
  public static MembersInjector<SelectFriendActivity> create(
      Provider<SelectFriendPresenter> mPresenterProvider) {
    return new SelectFriendActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectFriendActivity instance) {
    // The presenter is taken from the provider at this moment, so each call can yield a different
    // one if the provider is unscoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Gives a SelectCoinActivity its SelectCoinPresenter: each injectMembers call asks the provider
 * for one and passes it, with the activity, to the base activity's injector.
 */
package com.evrarel.coinfree.ui.activity;

import com.evrarel.coinfree.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.coinfree.ui.presenter.SelectCoinPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCoinActivity_MembersInjector implements MembersInjector<SelectCoinActivity> {
  /**
   * Stored once in the constructor; the provider is not called until injection.
   */
  private final Provider<SelectCoinPresenter> mPresenterProvider;

  public SelectCoinActivity_MembersInjector(Provider<SelectCoinPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Same result as the constructor, offered as a static factory.
   */
  public static MembersInjector<SelectCoinActivity> create(
      Provider<SelectCoinPresenter> mPresenterProvider) {
    return new SelectCoinActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectCoinActivity instance) {
    // The instance is the activity to fill, and it is passed through unchanged.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

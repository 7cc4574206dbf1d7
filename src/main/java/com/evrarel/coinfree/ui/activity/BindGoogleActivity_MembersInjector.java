/*
 * Dagger injector that supplies a BindGoogleActivity with a BindGooglePresenter. injectMembers
 * pulls one from the provider held since construction and passes both to the base activity's
 * injectMPresenter.
 */
package com.evrarel.coinfree.ui.activity;

import com.evrarel.coinfree.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.coinfree.ui.presenter.BindGooglePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindGoogleActivity_MembersInjector implements MembersInjector<BindGoogleActivity> {
  private final Provider<BindGooglePresenter> mPresenterProvider;

  public BindGoogleActivity_MembersInjector(Provider<BindGooglePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same presenter provider.
   */
  public static MembersInjector<BindGoogleActivity> create(
      Provider<BindGooglePresenter> mPresenterProvider) {
    return new BindGoogleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindGoogleActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

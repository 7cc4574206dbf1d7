/*
 * Takes a SafeCenterPresenter from the provider and hands it to the base activity's injector along
 * with the SafetyCenterActivity being injected.
 */
package com.evrarel.coinfree.ui.activity;

import com.evrarel.coinfree.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.coinfree.ui.presenter.SafeCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafetyCenterActivity_MembersInjector implements MembersInjector<SafetyCenterActivity> {
  /**
   * The only dependency; it is final and never replaced.
   */
  private final Provider<SafeCenterPresenter> mPresenterProvider;

  public SafetyCenterActivity_MembersInjector(Provider<SafeCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory that just wraps the constructor.
   */
  public static MembersInjector<SafetyCenterActivity> create(
      Provider<SafeCenterPresenter> mPresenterProvider) {
    return new SafetyCenterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SafetyCenterActivity instance) {
    // get is called on every injection, so the provider's scoping decides whether two activities
    // share a presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

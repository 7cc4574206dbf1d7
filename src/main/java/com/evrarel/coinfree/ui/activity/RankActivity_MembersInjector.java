/*
 * Supplies a RankActivity with its presenter. Each injectMembers call asks the provider for a
 * RankPresenter and passes it, with the instance, to the base activity's injector.
 */
package com.evrarel.coinfree.ui.activity;

import com.evrarel.coinfree.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.coinfree.ui.presenter.RankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankActivity_MembersInjector implements MembersInjector<RankActivity> {
  /**
   * Whether get returns a fresh or a shared presenter depends on how the provider is scoped, not
   * on this class.
   */
  private final Provider<RankPresenter> mPresenterProvider;

  public RankActivity_MembersInjector(Provider<RankPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same result as calling the constructor.
   */
  public static MembersInjector<RankActivity> create(Provider<RankPresenter> mPresenterProvider) {
    return new RankActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RankActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Injects the reward screen's presenter: injectMembers takes a RewardPresenter from the provider
 * and hands it, with the activity, to the base activity's injector.
 */
package com.evrarel.coinfree.ui.activity;

import com.evrarel.coinfree.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.coinfree.ui.presenter.RewardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardActivity_MembersInjector implements MembersInjector<RewardActivity> {
  /**
   * Read once per injection; the injector itself holds no presenter.
   */
  private final Provider<RewardPresenter> mPresenterProvider;

  public RewardActivity_MembersInjector(Provider<RewardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RewardActivity> create(
      Provider<RewardPresenter> mPresenterProvider) {
    // Static factory with the same effect as the constructor.
    return new RewardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RewardActivity instance) {
    // Calling injectMembers again fetches from the provider again rather than reusing an earlier
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

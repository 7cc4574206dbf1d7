/*
 * Wires presenters into fragments. A Builder collects a FragmentModule and an AppComponent,
 * build() checks that both were supplied, and the constructor keeps the AppComponent and wraps the
 * module's activity factory in a DoubleCheck provider. Each inject overload passes its fragment to
 * a private helper, which creates a new presenter from the AppComponent's HttpManager and stores
 * it through BaseFragment_MembersInjector.injectMPresenter. Presenters are not cached, so every
 * inject call yields a new instance. getActivity, by contrast, hands back the same Activity once
 * the provider has resolved it.
 */
package com.evrarel.coinfree.di.component;

import android.app.Activity;

import com.evrarel.coinfree.di.module.FragmentModule;
import com.evrarel.coinfree.di.module.FragmentModule_ProvideActivityFactory;
import com.evrarel.coinfree.ui.fragment.AddressListFragment;
import com.evrarel.coinfree.ui.fragment.AwardRecordFragment;
import com.evrarel.coinfree.ui.fragment.BoxRecordFragment;
import com.evrarel.coinfree.ui.fragment.BoxShopFragment;
import com.evrarel.coinfree.ui.fragment.EarnCoinFragment;
import com.evrarel.coinfree.ui.fragment.GameRecordFragment;
import com.evrarel.coinfree.ui.fragment.HallfameFragment;
import com.evrarel.coinfree.ui.fragment.InviteLeagueFragment;
import com.evrarel.coinfree.ui.fragment.PocketFragment;
import com.evrarel.coinfree.ui.fragment.TaskFragment;
import com.evrarel.coinfree.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.coinfree.ui.presenter.AddrListPresenter;
import com.evrarel.coinfree.ui.presenter.BoxShopPresenter;
import com.evrarel.coinfree.ui.presenter.EarnCoinPresenter;
import com.evrarel.coinfree.ui.presenter.InviteLeaguePresenter;
import com.evrarel.coinfree.ui.presenter.PocketPresenter;
import com.evrarel.coinfree.ui.presenter.RecordPresenter;
import com.evrarel.coinfree.ui.presenter.RewardPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Assigned once in initialize. Because DoubleCheck caches the first value the module factory
     * returns, this component only ever hands out one Activity.
     */
    private Provider<Activity> provideActivityProvider;

    /**
     * Source of the HttpManager that every presenter getter passes to its constructor. Set in the
     * constructor before anything can read it.
     */
    private final AppComponent appComponent;

    /**
     * Private, so instances come only from Builder.build, which has already rejected a missing
     * module or AppComponent.
     */
    private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(fragmentModuleParam, appComponentParam);

    }

    /**
     * Usage order is fragmentModule(...) and appComponent(...) in any order, then build().
     * Skipping either setter makes build throw.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Activity getActivity() {
        // The first call resolves the Activity through the module; every later call returns that
        // same cached object.
        return provideActivityProvider.get();
    }

    private EarnCoinPresenter getEarnCoinPresenter() {
        // Builds a new presenter on every call. checkNotNull throws a NullPointerException with
        // this message if getHttpManager returns null, so a presenter is never constructed with a
        // null HttpManager.
        return new EarnCoinPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private RecordPresenter getRecordPresenter() {
        // Serves three fragments (AwardRecordFragment, BoxRecordFragment and GameRecordFragment),
        // each of which receives its own instance.
        return new RecordPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private AddrListPresenter getAddrListPresenter() {
        return new AddrListPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private InviteLeaguePresenter getInviteLeaguePresenter() {
        // Serves both InviteLeagueFragment and HallfameFragment.
        return new InviteLeaguePresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private RewardPresenter getRewardPresenter() {
        return new RewardPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private BoxShopPresenter getBoxShopPresenter() {
        return new BoxShopPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private PocketPresenter getPocketPresenter() {
        return new PocketPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
        // Wrapping the factory in DoubleCheck makes the module's activity method run at most once.
        // It also stays once under concurrent getActivity calls, because DoubleCheck locks around
        // the first resolution.
        this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
    }

    @Override
    public void inject(EarnCoinFragment fragment) {
        // Overloads are picked by the argument's declared type. Each one only forwards to the
        // matching helper below.
        injectEarnCoinFragment(fragment);
    }

    @Override
    public void inject(AwardRecordFragment fragment) {
        injectAwardRecordFragment(fragment);
    }

    @Override
    public void inject(BoxRecordFragment fragment) {
        injectBoxRecordFragment(fragment);
    }

    @Override
    public void inject(AddressListFragment fragment) {
        injectAddressListFragment(fragment);
    }

    @Override
    public void inject(GameRecordFragment fragment) {
        injectGameRecordFragment(fragment);
    }

    @Override
    public void inject(InviteLeagueFragment fragment) {
        injectInviteLeagueFragment(fragment);
    }

    @Override
    public void inject(HallfameFragment fragment) {
        injectHallfameFragment(fragment);
    }

    @Override
    public void inject(TaskFragment fragment) {
        injectTaskFragment(fragment);
    }

    @Override
    public void inject(BoxShopFragment fragment) {
        injectBoxShopFragment(fragment);
    }

    @Override
    public void inject(PocketFragment fragment) {
        injectPocketFragment(fragment);
    }

    private EarnCoinFragment injectEarnCoinFragment(EarnCoinFragment instance) {
        // Hands a new EarnCoinPresenter to the base-fragment injector. The returned instance is
        // ignored by inject, so a second inject call simply sets another new presenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, getEarnCoinPresenter());
        return instance;
    }

    private AwardRecordFragment injectAwardRecordFragment(AwardRecordFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getRecordPresenter());
        return instance;
    }

    private BoxRecordFragment injectBoxRecordFragment(BoxRecordFragment instance) {
        // Same presenter type as AwardRecordFragment, but built separately, so the two fragments
        // never share presenter state.
        BaseFragment_MembersInjector.injectMPresenter(instance, getRecordPresenter());
        return instance;
    }

    private AddressListFragment injectAddressListFragment(AddressListFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getAddrListPresenter());
        return instance;
    }

    private GameRecordFragment injectGameRecordFragment(GameRecordFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getRecordPresenter());
        return instance;
    }

    private InviteLeagueFragment injectInviteLeagueFragment(InviteLeagueFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getInviteLeaguePresenter());
        return instance;
    }

    private HallfameFragment injectHallfameFragment(HallfameFragment instance) {
        // HallfameFragment gets the same presenter class as InviteLeagueFragment, as a separate
        // instance.
        BaseFragment_MembersInjector.injectMPresenter(instance, getInviteLeaguePresenter());
        return instance;
    }

    private TaskFragment injectTaskFragment(TaskFragment instance) {
        // TaskFragment is paired with RewardPresenter, the only place that presenter is used.
        BaseFragment_MembersInjector.injectMPresenter(instance, getRewardPresenter());
        return instance;
    }

    private BoxShopFragment injectBoxShopFragment(BoxShopFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getBoxShopPresenter());
        return instance;
    }

    private PocketFragment injectPocketFragment(PocketFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getPocketPresenter());
        return instance;
    }

    /**
     * Holds the two required inputs until build. Setters reject null immediately, and calling a
     * setter twice keeps the last value.
     */
    public static final class Builder {
        private FragmentModule fragmentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            // checkNotNull throws a NullPointerException here, so a null module fails at the
            // setter call rather than later at build.
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public FragmentComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the class if its
            // setter was never called. This means no component is created with a missing input.
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerFragmentComponent(fragmentModule, appComponent);
        }
    }
}

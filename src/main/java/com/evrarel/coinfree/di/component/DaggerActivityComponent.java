/*
 * Connects each listed screen to its presenter within one activity scope, using Dagger's runtime
 * helpers. A caller gets a Builder, supplies an ActivityModule and an AppComponent, and calls
 * build; the constructor keeps the app component and sets up a cached activity provider from the
 * module. Each public inject overload forwards to a private injectX method. That method builds a
 * fresh presenter through a getter and hands it to BaseActivity_MembersInjector.injectMPresenter.
 * Every presenter getter asks the app component for its HttpManager at call time and rejects null,
 * so all presenters receive whatever HttpManager that component hands out.
 */
package com.evrarel.coinfree.di.component;

import android.app.Activity;

import com.evrarel.coinfree.di.module.ActivityModule;
import com.evrarel.coinfree.di.module.ActivityModule_ProvideActivityFactory;
import com.evrarel.coinfree.ui.activity.AddressActivity;
import com.evrarel.coinfree.ui.activity.BindEmailActivity;
import com.evrarel.coinfree.ui.activity.BindEmailStep2Activity;
import com.evrarel.coinfree.ui.activity.BindGoogleActivity;
import com.evrarel.coinfree.ui.activity.BindPwdActivity;
import com.evrarel.coinfree.ui.activity.ChangePwdActivity;
import com.evrarel.coinfree.ui.activity.ChangePwdhintActivity;
import com.evrarel.coinfree.ui.activity.ClearPwdActivity;
import com.evrarel.coinfree.ui.activity.CoinsRecordActivity;
import com.evrarel.coinfree.ui.activity.LoginActivity;
import com.evrarel.coinfree.ui.activity.MainActivity;
import com.evrarel.coinfree.ui.activity.ModifyPwdActivity;
import com.evrarel.coinfree.ui.activity.MyBoolQrActivity;
import com.evrarel.coinfree.ui.activity.MyBoxActivity;
import com.evrarel.coinfree.ui.activity.NickActivity;
import com.evrarel.coinfree.ui.activity.RankActivity;
import com.evrarel.coinfree.ui.activity.ReceiveCoinActivity;
import com.evrarel.coinfree.ui.activity.ResetPwdActivity;
import com.evrarel.coinfree.ui.activity.RewardActivity;
import com.evrarel.coinfree.ui.activity.SafetyCenterActivity;
import com.evrarel.coinfree.ui.activity.SelectCoinActivity;
import com.evrarel.coinfree.ui.activity.SelectFriendActivity;
import com.evrarel.coinfree.ui.activity.SettingActivity;
import com.evrarel.coinfree.ui.activity.TransPtsActivity;
import com.evrarel.coinfree.ui.activity.VerifityCodeActivity;
import com.evrarel.coinfree.ui.activity.WithDrawActivity;
import com.evrarel.coinfree.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.coinfree.ui.presenter.AddressPresenter;
import com.evrarel.coinfree.ui.presenter.BindEmailPresenter;
import com.evrarel.coinfree.ui.presenter.BindGooglePresenter;
import com.evrarel.coinfree.ui.presenter.ChangePwdHintPresenter;
import com.evrarel.coinfree.ui.presenter.ChangePwdPresenter;
import com.evrarel.coinfree.ui.presenter.ClearPwdPresenter;
import com.evrarel.coinfree.ui.presenter.CoinRecordPresenter;
import com.evrarel.coinfree.ui.presenter.LoginPresenter;
import com.evrarel.coinfree.ui.presenter.MainPresenter;
import com.evrarel.coinfree.ui.presenter.ModifyPwdPresenter;
import com.evrarel.coinfree.ui.presenter.MyBoxPresenter;
import com.evrarel.coinfree.ui.presenter.NamePresenter;
import com.evrarel.coinfree.ui.presenter.ProfilePresenter;
import com.evrarel.coinfree.ui.presenter.RankPresenter;
import com.evrarel.coinfree.ui.presenter.ReceivePresenter;
import com.evrarel.coinfree.ui.presenter.ResetPwdPresenter;
import com.evrarel.coinfree.ui.presenter.RewardPresenter;
import com.evrarel.coinfree.ui.presenter.SafeCenterPresenter;
import com.evrarel.coinfree.ui.presenter.SelectCoinPresenter;
import com.evrarel.coinfree.ui.presenter.SelectFriendPresenter;
import com.evrarel.coinfree.ui.presenter.SetPwdPresenter;
import com.evrarel.coinfree.ui.presenter.TransferPtsPresenter;
import com.evrarel.coinfree.ui.presenter.VertifyPresenter;
import com.evrarel.coinfree.ui.presenter.WithDrawPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each component instance is meant for a single activity, because getActivity caches the first
 * Activity it obtains and returns it for the component's whole life.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Assigned once by initialize during construction. It wraps the module's activity factory in
   * DoubleCheck, so the first get() result is stored and returned from then on.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * The parent component. It is read on every presenter getter call rather than caching an
   * HttpManager here, so each presenter gets whatever getHttpManager returns at that moment.
   */
  private final AppComponent appComponent;

  /**
   * Private, so the only way in is Builder.build, which has already checked that both arguments
   * are present.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // Must run here, before any inject or getActivity call, because provideActivityProvider stays
    // null until initialize assigns it.
    initialize(activityModuleParam,appComponentParam);

  }

  /**
   * Each Builder is independent, so every build yields a separate component with its own cached
   * Activity.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call. If the app component returns a null HttpManager,
   * checkNotNull throws NullPointerException with the given message, so a broken parent fails at
   * injection time instead of later inside the presenter.
   */
  private MyBoxPresenter getMyBoxPresenter() {
    return new MyBoxPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private RankPresenter getRankPresenter() {
    return new RankPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private RewardPresenter getRewardPresenter() {
    return new RewardPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ResetPwdPresenter getResetPwdPresenter() {
    return new ResetPwdPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ClearPwdPresenter getClearPwdPresenter() {
    return new ClearPwdPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves both BindEmailActivity and BindEmailStep2Activity; each injection still creates its own
   * instance.
   */
  private BindEmailPresenter getBindEmailPresenter() {
    return new BindEmailPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private AddressPresenter getAddressPresenter() {
    return new AddressPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChangePwdHintPresenter getChangePwdHintPresenter() {
    return new ChangePwdHintPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ModifyPwdPresenter getModifyPwdPresenter() {
    return new ModifyPwdPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChangePwdPresenter getChangePwdPresenter() {
    return new ChangePwdPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Injected into NickActivity, so look it up by the injector below rather than by a matching
   * screen name.
   */
  private NamePresenter getNamePresenter() {
    return new NamePresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Injected into BindPwdActivity.
   */
  private SetPwdPresenter getSetPwdPresenter() {
    return new SetPwdPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Injected into VerifityCodeActivity.
   */
  private VertifyPresenter getVertifyPresenter() {
    return new VertifyPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private MainPresenter getMainPresenter() {
    return new MainPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private BindGooglePresenter getBindGooglePresenter() {
    return new BindGooglePresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SelectCoinPresenter getSelectCoinPresenter() {
    return new SelectCoinPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves both ReceiveCoinActivity and MyBoolQrActivity, each with a separate instance.
   */
  private ReceivePresenter getReceivePresenter() {
    return new ReceivePresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SelectFriendPresenter getSelectFriendPresenter() {
    return new SelectFriendPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private TransferPtsPresenter getTransferPtsPresenter() {
    return new TransferPtsPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Injected into SettingActivity.
   */
  private ProfilePresenter getProfilePresenter() {
    return new ProfilePresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private SafeCenterPresenter getSafeCenterPresenter() {
    return new SafeCenterPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private WithDrawPresenter getWithDrawPresenter() {
    return new WithDrawPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private CoinRecordPresenter getCoinRecordPresenter() {
    return new CoinRecordPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets up the only cached binding this component holds. Presenters are never cached and are
   * rebuilt on each injection.
   */
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck gives lazy, synchronised double-checked caching: the factory runs on the first
    // get(), and every later get() returns that same object.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  @Override
  public Activity getActivity() {
    // Returns the same Activity on every call for the life of this component, taken from the
    // module on first use.
    return provideActivityProvider.get();
  }

  @Override
  public void inject(MyBoxActivity myBoxActivity) {
    // Java picks the inject overload by the argument's static type. A subclass passed through a
    // supertype reference therefore gets the supertype's presenter.
    injectMyBoxActivity(myBoxActivity);
  }

  @Override
  public void inject(RankActivity rankActivity) {
    injectRankActivity(rankActivity);
  }

  @Override
  public void inject(RewardActivity rewardActivity) {
    injectRewardActivity(rewardActivity);
  }

  @Override
  public void inject(ResetPwdActivity resetPwdActivity) {
    injectResetPwdActivity(resetPwdActivity);
  }

  @Override
  public void inject(ClearPwdActivity clearPwdActivity) {
    injectClearPwdActivity(clearPwdActivity);
  }

  @Override
  public void inject(BindEmailStep2Activity bindEmailStep2Activity) {
    // Routed to the bind-email presenter, the same type that BindEmailActivity receives.
    injectBindEmailStep2Activity(bindEmailStep2Activity);
  }

  @Override
  public void inject(AddressActivity addressActivity) {
    injectAddressActivity(addressActivity);
  }

  @Override
  public void inject(BindEmailActivity bindEmailActivity) {
    injectBindEmailActivity(bindEmailActivity);
  }

  @Override
  public void inject(ChangePwdhintActivity changePwdhintActivity) {
    injectChangePwdhintActivity(changePwdhintActivity);
  }

  @Override
  public void inject(ModifyPwdActivity modifyPwdActivity) {
    injectModifyPwdActivity(modifyPwdActivity);
  }

  @Override
  public void inject(ChangePwdActivity changePwdActivity) {
    injectChangePwdActivity(changePwdActivity);
  }

  @Override
  public void inject(NickActivity nickActivity) {
    injectNickActivity(nickActivity);
  }

  @Override
  public void inject(BindPwdActivity bindPwdActivity) {
    injectBindPwdActivity(bindPwdActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(VerifityCodeActivity verifityCodeActivity) {
    injectVerifityCodeActivity(verifityCodeActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(BindGoogleActivity bindGoogleActivity) {
    injectBindGoogleActivity(bindGoogleActivity);
  }

  @Override
  public void inject(SelectCoinActivity selectCoinActivity) {
    injectSelectCoinActivity(selectCoinActivity);
  }

  @Override
  public void inject(ReceiveCoinActivity receiveCoinActivity) {
    injectReceiveCoinActivity(receiveCoinActivity);
  }

  @Override
  public void inject(SelectFriendActivity selectFriendActivity) {
    injectSelectFriendActivity(selectFriendActivity);
  }

  @Override
  public void inject(MyBoolQrActivity myBoolQrActivity) {
    // Receives the same presenter type as ReceiveCoinActivity.
    injectMyBoolQrActivity(myBoolQrActivity);
  }

  @Override
  public void inject(TransPtsActivity transPtsActivity) {
    injectTransPtsActivity(transPtsActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void inject(SafetyCenterActivity safetyCenterActivity) {
    injectSafetyCenterActivity(safetyCenterActivity);
  }

  @Override
  public void inject(WithDrawActivity withDrawActivity) {
    injectWithDrawActivity(withDrawActivity);
  }

  @Override
  public void inject(CoinsRecordActivity coinsRecordActivity) {
    injectCoinsRecordActivity(coinsRecordActivity);
  }

  /**
   * Passes the presenter to the base-class injector and returns the same instance; the public
   * inject ignores the return value. If inject is called again on the same activity, it hands over
   * a second, newly built presenter, because getMyBoxPresenter creates a new object on each call.
   */
  private MyBoxActivity injectMyBoxActivity(MyBoxActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyBoxPresenter());
    return instance;
  }

  private RankActivity injectRankActivity(RankActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRankPresenter());
    return instance;
  }

  private RewardActivity injectRewardActivity(RewardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRewardPresenter());
    return instance;
  }

  private ResetPwdActivity injectResetPwdActivity(ResetPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getResetPwdPresenter());
    return instance;
  }

  private ClearPwdActivity injectClearPwdActivity(ClearPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getClearPwdPresenter());
    return instance;
  }

  private BindEmailStep2Activity injectBindEmailStep2Activity(BindEmailStep2Activity instance) {
    // Uses getBindEmailPresenter rather than a step-two presenter, so both bind-email screens run
    // the same presenter type.
    BaseActivity_MembersInjector.injectMPresenter(instance, getBindEmailPresenter());
    return instance;
  }

  private AddressActivity injectAddressActivity(AddressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getAddressPresenter());
    return instance;
  }

  private BindEmailActivity injectBindEmailActivity(BindEmailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBindEmailPresenter());
    return instance;
  }

  private ChangePwdhintActivity injectChangePwdhintActivity(ChangePwdhintActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getChangePwdHintPresenter());
    return instance;
  }

  private ModifyPwdActivity injectModifyPwdActivity(ModifyPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getModifyPwdPresenter());
    return instance;
  }

  private ChangePwdActivity injectChangePwdActivity(ChangePwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getChangePwdPresenter());
    return instance;
  }

  private NickActivity injectNickActivity(NickActivity instance) {
    // NickActivity receives a NamePresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getNamePresenter());
    return instance;
  }

  private BindPwdActivity injectBindPwdActivity(BindPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSetPwdPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  private VerifityCodeActivity injectVerifityCodeActivity(VerifityCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getVertifyPresenter());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  private BindGoogleActivity injectBindGoogleActivity(BindGoogleActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBindGooglePresenter());
    return instance;
  }

  private SelectCoinActivity injectSelectCoinActivity(SelectCoinActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSelectCoinPresenter());
    return instance;
  }

  private ReceiveCoinActivity injectReceiveCoinActivity(ReceiveCoinActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getReceivePresenter());
    return instance;
  }

  private SelectFriendActivity injectSelectFriendActivity(SelectFriendActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSelectFriendPresenter());
    return instance;
  }

  private MyBoolQrActivity injectMyBoolQrActivity(MyBoolQrActivity instance) {
    // Uses getReceivePresenter, as injectReceiveCoinActivity does, but the two screens never share
    // one instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, getReceivePresenter());
    return instance;
  }

  private TransPtsActivity injectTransPtsActivity(TransPtsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getTransferPtsPresenter());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // SettingActivity receives a ProfilePresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getProfilePresenter());
    return instance;
  }

  private SafetyCenterActivity injectSafetyCenterActivity(SafetyCenterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSafeCenterPresenter());
    return instance;
  }

  private WithDrawActivity injectWithDrawActivity(WithDrawActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWithDrawPresenter());
    return instance;
  }

  private CoinsRecordActivity injectCoinsRecordActivity(CoinsRecordActivity instance) {
    // The presenter exists only after the activity calls inject, so code that runs before that
    // call sees no presenter from this component.
    BaseActivity_MembersInjector.injectMPresenter(instance, getCoinRecordPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters can be called in any order, and a repeated call
   * replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null right away with NullPointerException, so the mistake surfaces at this call
      // site rather than at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same null rule as activityModule. The built component goes back to this reference every
      // time it constructs a presenter.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when its setter was
      // never called. Both checks run before construction, so a half-configured component is never
      // returned.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Returns the ActivityComponent interface, so callers cannot reach the private helpers of
      // this class.
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}

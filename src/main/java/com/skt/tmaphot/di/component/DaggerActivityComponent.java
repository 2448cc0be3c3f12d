/*
 * Supplies each of the app's MVVM activities with its view model. A caller builds the component
 * through Builder with an ActivityModule and an AppComponent, then calls the inject overload that
 * matches the activity's type. That overload forwards to a private helper, which asks a provider
 * method for the view model and stores it on the activity through
 * BaseMvvmActivity_MembersInjector. Every provider passes the one shared ActivityModule and the
 * repository fetched from the AppComponent to a static factory method. Both dependencies must
 * therefore be set before build, and this class caches no view model between injections.
 */
package com.skt.tmaphot.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.skt.tmaphot.base.BaseMvvmActivity_MembersInjector;
import com.skt.tmaphot.di.module.ActivityModule;
import com.skt.tmaphot.di.module.ActivityModule_ProvideADWebViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideBankExchangeCompleteViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideBankSOTExchangeViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideBankTokenTransactionDetailViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideBankTokenTransactionListViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideBankViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideBitBerryConnectViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideCouponDetailViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideCouponListViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideCouponSOPListViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideDanalViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideDappMiningWithdrawViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideFaqViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideFranchiseStoreDetailInfoViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideFranchiseViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideGuideChargeViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideGuideSodaViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideGuideTumblerViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideGuideUseShopViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideGuideVisaViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideLoginSuccessViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideMainMyCouponViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideMainViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideMapARCameraViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideMapMiningViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideMyEmailRegisterViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideMyInfoRetouchViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideMyWalletViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvidePassPortCameraViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvidePrepaidCardChargeHistoryViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvidePrepaidCardChargeResultViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvidePrepaidCardChargeViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvidePrepaidCardEnrollmentViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvidePrepaidCardHistoryViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvidePrepaidCardRequestViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvidePrepaidCardSuccessViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideSplashViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideStoreCommonDetailViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideTermsAcceptViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideTermsSelectViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideTumblerAddressSearchViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideTumblerBuyViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideTumblerDetailViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideTumblerJackPotViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideTumblerMiningViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideTumblerMyListViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideTumblerResultViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideUseShopViewModelFactory;
import com.skt.tmaphot.di.module.ActivityModule_ProvideVideoViewModelFactory;
import com.skt.tmaphot.view.activity.ADWebViewActivity;
import com.skt.tmaphot.view.activity.BankActivity;
import com.skt.tmaphot.view.activity.BankExchangeCompleteActivity;
import com.skt.tmaphot.view.activity.BankSOTExchangeActivity;
import com.skt.tmaphot.view.activity.BankTokenTransactionDetailActivity;
import com.skt.tmaphot.view.activity.BankTokenTransactionListActivity;
import com.skt.tmaphot.view.activity.BitBerryConnectActivity;
import com.skt.tmaphot.view.activity.CommonStoreDetailActivity;
import com.skt.tmaphot.view.activity.CouponDetailActivity;
import com.skt.tmaphot.view.activity.CouponListActivity;
import com.skt.tmaphot.view.activity.CouponSOPListActivity;
import com.skt.tmaphot.view.activity.DanalActivity;
import com.skt.tmaphot.view.activity.DappMiningWithdrawActivity;
import com.skt.tmaphot.view.activity.FaqActivity;
import com.skt.tmaphot.view.activity.FranchiseActivity;
import com.skt.tmaphot.view.activity.FranchiseStoreDetailInfoActivity;
import com.skt.tmaphot.view.activity.GuideChargeActivity;
import com.skt.tmaphot.view.activity.GuideSodaActivity;
import com.skt.tmaphot.view.activity.GuideTumblerActivity;
import com.skt.tmaphot.view.activity.GuideUseShopActivity;
import com.skt.tmaphot.view.activity.GuideVisaActivity;
import com.skt.tmaphot.view.activity.LoginSuccessActivity;
import com.skt.tmaphot.view.activity.MainActivity;
import com.skt.tmaphot.view.activity.MapARCameraActivity;
import com.skt.tmaphot.view.activity.MapMiningActivity;
import com.skt.tmaphot.view.activity.MyCouponListActivity;
import com.skt.tmaphot.view.activity.MyEmailRegisterActivity;
import com.skt.tmaphot.view.activity.MyInfoRetouchActivity;
import com.skt.tmaphot.view.activity.MyWalletConnectActivity;
import com.skt.tmaphot.view.activity.PassPortCameraActivity;
import com.skt.tmaphot.view.activity.PrepaidCardChargeActivity;
import com.skt.tmaphot.view.activity.PrepaidCardChargeHistoryActivity;
import com.skt.tmaphot.view.activity.PrepaidCardChargeResultActivity;
import com.skt.tmaphot.view.activity.PrepaidCardEnrollmentActivity;
import com.skt.tmaphot.view.activity.PrepaidCardHistoryActivity;
import com.skt.tmaphot.view.activity.PrepaidCardRequestActivity;
import com.skt.tmaphot.view.activity.PrepaidCardSuccessActivity;
import com.skt.tmaphot.view.activity.SplashActivity;
import com.skt.tmaphot.view.activity.TermsAcceptActivity;
import com.skt.tmaphot.view.activity.TermsSelectActivity;
import com.skt.tmaphot.view.activity.TumblerAddressSearchActivity;
import com.skt.tmaphot.view.activity.TumblerBuyActivity;
import com.skt.tmaphot.view.activity.TumblerDetailActivity;
import com.skt.tmaphot.view.activity.TumblerJackPotActivity;
import com.skt.tmaphot.view.activity.TumblerMiningActivity;
import com.skt.tmaphot.view.activity.TumblerMyListActivity;
import com.skt.tmaphot.view.activity.TumblerResultActivity;
import com.skt.tmaphot.view.activity.UseShopActivity;
import com.skt.tmaphot.view.activity.VideoActivity;
import com.skt.tmaphot.viewmodel.ADWebViewModel;
import com.skt.tmaphot.viewmodel.BankExchangeCompleteViewModel;
import com.skt.tmaphot.viewmodel.BankSOTExchangeViewModel;
import com.skt.tmaphot.viewmodel.BankTokenTransactionDetailViewModel;
import com.skt.tmaphot.viewmodel.BankTokenTransactionListViewModel;
import com.skt.tmaphot.viewmodel.BankViewModel;
import com.skt.tmaphot.viewmodel.BitBerryConnectViewModel;
import com.skt.tmaphot.viewmodel.CouponDetailViewModel;
import com.skt.tmaphot.viewmodel.CouponListViewModel;
import com.skt.tmaphot.viewmodel.CouponSOPListViewModel;
import com.skt.tmaphot.viewmodel.DanalViewModel;
import com.skt.tmaphot.viewmodel.DappMiningWithdrawViewModel;
import com.skt.tmaphot.viewmodel.FaqViewModel;
import com.skt.tmaphot.viewmodel.FranchiseStoreDetailInfoViewModel;
import com.skt.tmaphot.viewmodel.FranchiseViewModel;
import com.skt.tmaphot.viewmodel.GuideChargeViewModel;
import com.skt.tmaphot.viewmodel.GuideSodaViewModel;
import com.skt.tmaphot.viewmodel.GuideTumblerViewModel;
import com.skt.tmaphot.viewmodel.GuideUseShopViewModel;
import com.skt.tmaphot.viewmodel.GuideVisaViewModel;
import com.skt.tmaphot.viewmodel.LoginSuccessViewModel;
import com.skt.tmaphot.viewmodel.MainMyCouponViewModel;
import com.skt.tmaphot.viewmodel.MainViewModel;
import com.skt.tmaphot.viewmodel.MapARCameraViewModel;
import com.skt.tmaphot.viewmodel.MapMiningViewModel;
import com.skt.tmaphot.viewmodel.MyEmailRegisterViewModel;
import com.skt.tmaphot.viewmodel.MyInfoRetouchViewModel;
import com.skt.tmaphot.viewmodel.MyWalletConnectViewModel;
import com.skt.tmaphot.viewmodel.PassPortCameraViewModel;
import com.skt.tmaphot.viewmodel.PrepaidCardChargeHistoryViewModel;
import com.skt.tmaphot.viewmodel.PrepaidCardChargeResultViewModel;
import com.skt.tmaphot.viewmodel.PrepaidCardChargeViewModel;
import com.skt.tmaphot.viewmodel.PrepaidCardEnrollmentViewModel;
import com.skt.tmaphot.viewmodel.PrepaidCardHistoryViewModel;
import com.skt.tmaphot.viewmodel.PrepaidCardRequestViewModel;
import com.skt.tmaphot.viewmodel.PrepaidCardSuccessViewModel;
import com.skt.tmaphot.viewmodel.SplashViewModel;
import com.skt.tmaphot.viewmodel.StoreCommonDetailViewModel;
import com.skt.tmaphot.viewmodel.TermsAcceptViewModel;
import com.skt.tmaphot.viewmodel.TermsSelectViewModel;
import com.skt.tmaphot.viewmodel.TumblerAddressSearchViewModel;
import com.skt.tmaphot.viewmodel.TumblerBuyViewModel;
import com.skt.tmaphot.viewmodel.TumblerDetailViewModel;
import com.skt.tmaphot.viewmodel.TumblerJackPotViewModel;
import com.skt.tmaphot.viewmodel.TumblerMiningViewModel;
import com.skt.tmaphot.viewmodel.TumblerMyListViewModel;
import com.skt.tmaphot.viewmodel.TumblerResultViewModel;
import com.skt.tmaphot.viewmodel.UseShopViewModel;
import com.skt.tmaphot.viewmodel.VideoViewModel;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Source of the repository that every provider passes to its factory. getRepository is called
   * again on each provide call, and its result is not kept in this class, so each injection uses
   * whatever the app component returns at that moment.
   */
  private final AppComponent appComponent;

  /**
   * The single module instance handed to every ActivityModule_Provide...Factory call. Any state
   * this module holds is shared by all activities injected through this component.
   */
  private final ActivityModule activityModule;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or app
   * component. Both fields are therefore non-null for the whole life of the object, and because
   * they are final they cannot be replaced later.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.activityModule = activityModuleParam;

  }

  /**
   * Starting point for construction. Set activityModule and appComponent on the returned builder
   * in either order, then call build. If either setter is skipped, build throws instead of
   * returning a component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The compiler picks the overload from the argument's static type at the call site, so an
   * activity must be passed as its own concrete class. Example: passing a VideoActivity reaches
   * injectVideoActivity, then provideVideoViewModel, then
   * ActivityModule_ProvideVideoViewModelFactory.provideVideoViewModel(activityModule, repository).
   * Each overload only forwards to its private helper and discards the helper's return value.
   */
  @Override
  public void inject(ADWebViewActivity activity) {
    injectADWebViewActivity(activity);
  }

  /**
   * The bank screens, like every overload here, do their work in a single synchronous call. The
   * view model is already set on the activity when this method returns.
   */
  @Override
  public void inject(BankActivity activity) {
    injectBankActivity(activity);
  }

  @Override
  public void inject(BankExchangeCompleteActivity activity) {
    injectBankExchangeCompleteActivity(activity);
  }

  @Override
  public void inject(BankSOTExchangeActivity activity) {
    injectBankSOTExchangeActivity(activity);
  }

  @Override
  public void inject(BankTokenTransactionDetailActivity activity) {
    injectBankTokenTransactionDetailActivity(activity);
  }

  @Override
  public void inject(BankTokenTransactionListActivity activity) {
    injectBankTokenTransactionListActivity(activity);
  }

  @Override
  public void inject(BitBerryConnectActivity activity) {
    injectBitBerryConnectActivity(activity);
  }

  /**
   * CommonStoreDetailActivity is served by provideStoreCommonDetailViewModel, and the words appear
   * in a different order in the two names. Search for both spellings when tracing this screen.
   */
  @Override
  public void inject(CommonStoreDetailActivity activity) {
    injectCommonStoreDetailActivity(activity);
  }

  @Override
  public void inject(CouponDetailActivity activity) {
    injectCouponDetailActivity(activity);
  }

  @Override
  public void inject(CouponListActivity activity) {
    injectCouponListActivity(activity);
  }

  @Override
  public void inject(CouponSOPListActivity activity) {
    injectCouponSOPListActivity(activity);
  }

  @Override
  public void inject(DanalActivity activity) {
    injectDanalActivity(activity);
  }

  @Override
  public void inject(DappMiningWithdrawActivity activity) {
    injectDappMiningWithdrawActivity(activity);
  }

  @Override
  public void inject(FaqActivity activity) {
    injectFaqActivity(activity);
  }

  @Override
  public void inject(FranchiseActivity activity) {
    injectFranchiseActivity(activity);
  }

  @Override
  public void inject(FranchiseStoreDetailInfoActivity activity) {
    injectFranchiseStoreDetailInfoActivity(activity);
  }

  @Override
  public void inject(GuideChargeActivity activity) {
    injectGuideChargeActivity(activity);
  }

  @Override
  public void inject(GuideSodaActivity activity) {
    injectGuideSodaActivity(activity);
  }

  @Override
  public void inject(GuideTumblerActivity activity) {
    injectGuideTumblerActivity(activity);
  }

  @Override
  public void inject(GuideUseShopActivity activity) {
    injectGuideUseShopActivity(activity);
  }

  @Override
  public void inject(GuideVisaActivity activity) {
    injectGuideVisaActivity(activity);
  }

  @Override
  public void inject(LoginSuccessActivity activity) {
    injectLoginSuccessActivity(activity);
  }

  /**
   * The main screen follows the same path as every other overload: one factory call per inject
   * call. Calling inject twice on the same activity replaces its view model with a second,
   * separate instance.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(MapARCameraActivity activity) {
    injectMapARCameraActivity(activity);
  }

  @Override
  public void inject(MapMiningActivity activity) {
    injectMapMiningActivity(activity);
  }

  /**
   * MyCouponListActivity gets its view model from provideMainMyCouponViewModel, which returns a
   * MainMyCouponViewModel. No provider is named after the activity itself.
   */
  @Override
  public void inject(MyCouponListActivity activity) {
    injectMyCouponListActivity(activity);
  }

  @Override
  public void inject(MyEmailRegisterActivity activity) {
    injectMyEmailRegisterActivity(activity);
  }

  @Override
  public void inject(MyInfoRetouchActivity activity) {
    injectMyInfoRetouchActivity(activity);
  }

  /**
   * MyWalletConnectActivity is served by provideMyWalletViewModel. The provider and its factory
   * leave out the "Connect" part that appears in both the activity and its
   * MyWalletConnectViewModel type.
   */
  @Override
  public void inject(MyWalletConnectActivity activity) {
    injectMyWalletConnectActivity(activity);
  }

  @Override
  public void inject(PassPortCameraActivity activity) {
    injectPassPortCameraActivity(activity);
  }

  @Override
  public void inject(PrepaidCardChargeActivity activity) {
    injectPrepaidCardChargeActivity(activity);
  }

  @Override
  public void inject(PrepaidCardChargeHistoryActivity activity) {
    injectPrepaidCardChargeHistoryActivity(activity);
  }

  @Override
  public void inject(PrepaidCardChargeResultActivity activity) {
    injectPrepaidCardChargeResultActivity(activity);
  }

  @Override
  public void inject(PrepaidCardEnrollmentActivity activity) {
    injectPrepaidCardEnrollmentActivity(activity);
  }

  @Override
  public void inject(PrepaidCardHistoryActivity activity) {
    injectPrepaidCardHistoryActivity(activity);
  }

  @Override
  public void inject(PrepaidCardRequestActivity activity) {
    injectPrepaidCardRequestActivity(activity);
  }

  @Override
  public void inject(PrepaidCardSuccessActivity activity) {
    injectPrepaidCardSuccessActivity(activity);
  }

  /**
   * The splash screen is handled exactly like the others. No overload here treats any activity as
   * special or reuses a view model from an earlier screen.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(TermsAcceptActivity activity) {
    injectTermsAcceptActivity(activity);
  }

  @Override
  public void inject(TermsSelectActivity activity) {
    injectTermsSelectActivity(activity);
  }

  @Override
  public void inject(TumblerAddressSearchActivity activity) {
    injectTumblerAddressSearchActivity(activity);
  }

  @Override
  public void inject(TumblerBuyActivity activity) {
    injectTumblerBuyActivity(activity);
  }

  @Override
  public void inject(TumblerDetailActivity activity) {
    injectTumblerDetailActivity(activity);
  }

  @Override
  public void inject(TumblerJackPotActivity activity) {
    injectTumblerJackPotActivity(activity);
  }

  @Override
  public void inject(TumblerMiningActivity activity) {
    injectTumblerMiningActivity(activity);
  }

  @Override
  public void inject(TumblerMyListActivity activity) {
    injectTumblerMyListActivity(activity);
  }

  @Override
  public void inject(TumblerResultActivity activity) {
    injectTumblerResultActivity(activity);
  }

  @Override
  public void inject(UseShopActivity activity) {
    injectUseShopActivity(activity);
  }

  @Override
  public void inject(VideoActivity activity) {
    injectVideoActivity(activity);
  }

  /**
   * Builds the view model for MyInfoRetouchActivity. It fetches the repository from appComponent,
   * and if that is null it throws a NullPointerException with the given message. Otherwise it
   * passes the module and the repository to the static factory method and returns the result
   * unchanged. Nothing is stored, so two inject calls lead to two separate factory calls.
   */
  private MyInfoRetouchViewModel provideMyInfoRetouchViewModel() {
    return ActivityModule_ProvideMyInfoRetouchViewModelFactory.provideMyInfoRetouchViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets the activity's view model through the base MVVM activity's injector, then returns the
   * same instance. The annotation marks dropping that return value, as inject does, as intended.
   * The provider is evaluated first, so if it throws, the activity is left without a view model.
   */
  @CanIgnoreReturnValue
  private PassPortCameraActivity injectPassPortCameraActivity(PassPortCameraActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, providePassPortCameraViewModel());
    return instance;
  }

  /**
   * Serves MyWalletConnectActivity. It returns a MyWalletConnectViewModel even though the factory
   * class and method are named only for MyWallet.
   */
  private MyWalletConnectViewModel provideMyWalletViewModel() {
    return ActivityModule_ProvideMyWalletViewModelFactory.provideMyWalletViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the charge view model goes in here. A null repository aborts the whole injection before
   * the activity is touched.
   */
  @CanIgnoreReturnValue
  private PrepaidCardChargeActivity injectPrepaidCardChargeActivity(
      PrepaidCardChargeActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, providePrepaidCardChargeViewModel());
    return instance;
  }

  /**
   * View model for the passport camera screen. Like every provider, it is built anew on each call
   * from the shared module and the current repository.
   */
  private PassPortCameraViewModel providePassPortCameraViewModel() {
    return ActivityModule_ProvidePassPortCameraViewModelFactory.providePassPortCameraViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The charge-history screen receives its own view model type. It is a separate type from the one
   * given to PrepaidCardHistoryActivity.
   */
  @CanIgnoreReturnValue
  private PrepaidCardChargeHistoryActivity injectPrepaidCardChargeHistoryActivity(
      PrepaidCardChargeHistoryActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, providePrepaidCardChargeHistoryViewModel());
    return instance;
  }

  /**
   * Charge-history view model. A null repository stops here with a NullPointerException, so the
   * factory is never reached.
   */
  private PrepaidCardChargeHistoryViewModel providePrepaidCardChargeHistoryViewModel() {
    return ActivityModule_ProvidePrepaidCardChargeHistoryViewModelFactory.providePrepaidCardChargeHistoryViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The view model is stored on the activity before the activity is returned. The caller can use
   * the instance right after this returns.
   */
  @CanIgnoreReturnValue
  private PrepaidCardChargeResultActivity injectPrepaidCardChargeResultActivity(
      PrepaidCardChargeResultActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, providePrepaidCardChargeResultViewModel());
    return instance;
  }

  /**
   * Result-screen view model. This component keeps no reference to it after returning, so the
   * activity is its only holder on this side.
   */
  private PrepaidCardChargeResultViewModel providePrepaidCardChargeResultViewModel() {
    return ActivityModule_ProvidePrepaidCardChargeResultViewModelFactory.providePrepaidCardChargeResultViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Enrollment screen helper. Its provider is declared further down but is resolved normally,
   * because the declaration order of members has no effect.
   */
  @CanIgnoreReturnValue
  private PrepaidCardEnrollmentActivity injectPrepaidCardEnrollmentActivity(
      PrepaidCardEnrollmentActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, providePrepaidCardEnrollmentViewModel());
    return instance;
  }

  /**
   * Its only caller is injectPrepaidCardChargeActivity. As in every factory call in this class,
   * the module is passed first and the repository second.
   */
  private PrepaidCardChargeViewModel providePrepaidCardChargeViewModel() {
    return ActivityModule_ProvidePrepaidCardChargeViewModelFactory.providePrepaidCardChargeViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PrepaidCardHistoryActivity receives PrepaidCardHistoryViewModel and not the charge-history
   * variant. Keep these two pairings distinct when editing.
   */
  @CanIgnoreReturnValue
  private PrepaidCardHistoryActivity injectPrepaidCardHistoryActivity(
      PrepaidCardHistoryActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, providePrepaidCardHistoryViewModel());
    return instance;
  }

  /**
   * Enrollment view model. The repository lookup happens inside this call, so it runs at injection
   * time and not when the component is built.
   */
  private PrepaidCardEnrollmentViewModel providePrepaidCardEnrollmentViewModel() {
    return ActivityModule_ProvidePrepaidCardEnrollmentViewModelFactory.providePrepaidCardEnrollmentViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The request screen goes through the same two steps: build the view model, then store it on the
   * activity.
   */
  @CanIgnoreReturnValue
  private PrepaidCardRequestActivity injectPrepaidCardRequestActivity(
      PrepaidCardRequestActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, providePrepaidCardRequestViewModel());
    return instance;
  }

  /**
   * History view model. It comes from its own factory class, separate from
   * providePrepaidCardChargeHistoryViewModel.
   */
  private PrepaidCardHistoryViewModel providePrepaidCardHistoryViewModel() {
    return ActivityModule_ProvidePrepaidCardHistoryViewModelFactory.providePrepaidCardHistoryViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The success screen helper. The view model is never shared with any other screen, even one of
   * the same type injected later.
   */
  @CanIgnoreReturnValue
  private PrepaidCardSuccessActivity injectPrepaidCardSuccessActivity(
      PrepaidCardSuccessActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, providePrepaidCardSuccessViewModel());
    return instance;
  }

  /**
   * Request-screen view model. An exception thrown by the factory passes through the helper and
   * inject to the caller unchanged.
   */
  private PrepaidCardRequestViewModel providePrepaidCardRequestViewModel() {
    return ActivityModule_ProvidePrepaidCardRequestViewModelFactory.providePrepaidCardRequestViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Injects the splash view model. A recreated splash activity passed to inject again triggers a
   * new factory call.
   */
  @CanIgnoreReturnValue
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideSplashViewModel());
    return instance;
  }

  /**
   * Success-screen view model. Every provider uses the same checkNotNull message, so the stack
   * trace, not the message, shows which screen failed.
   */
  private PrepaidCardSuccessViewModel providePrepaidCardSuccessViewModel() {
    return ActivityModule_ProvidePrepaidCardSuccessViewModelFactory.providePrepaidCardSuccessViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The terms-accept helper. The paired provider is provideTermsAcceptViewModel.
   */
  @CanIgnoreReturnValue
  private TermsAcceptActivity injectTermsAcceptActivity(TermsAcceptActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideTermsAcceptViewModel());
    return instance;
  }

  /**
   * Splash view model. It is fetched from the factory each time injectSplashActivity runs.
   */
  private SplashViewModel provideSplashViewModel() {
    return ActivityModule_ProvideSplashViewModelFactory.provideSplashViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The terms-select helper. This screen and the terms-accept screen use separate factories but
   * get their repository from the same appComponent.
   */
  @CanIgnoreReturnValue
  private TermsSelectActivity injectTermsSelectActivity(TermsSelectActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideTermsSelectViewModel());
    return instance;
  }

  /**
   * Builds the view model for the common store detail screen. The word order in this name differs
   * from its single caller, injectCommonStoreDetailActivity.
   */
  private StoreCommonDetailViewModel provideStoreCommonDetailViewModel() {
    return ActivityModule_ProvideStoreCommonDetailViewModelFactory.provideStoreCommonDetailViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The address search screen in the tumbler group, wired to provideTumblerAddressSearchViewModel.
   */
  @CanIgnoreReturnValue
  private TumblerAddressSearchActivity injectTumblerAddressSearchActivity(
      TumblerAddressSearchActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideTumblerAddressSearchViewModel());
    return instance;
  }

  /**
   * Terms-accept view model. Its only caller is injectTermsAcceptActivity.
   */
  private TermsAcceptViewModel provideTermsAcceptViewModel() {
    return ActivityModule_ProvideTermsAcceptViewModelFactory.provideTermsAcceptViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The tumbler buy helper. The view model goes through the base injector, so the field it fills
   * belongs to the common MVVM base activity.
   */
  @CanIgnoreReturnValue
  private TumblerBuyActivity injectTumblerBuyActivity(TumblerBuyActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideTumblerBuyViewModel());
    return instance;
  }

  /**
   * Terms-select view model. It is built with the same module instance as the terms-accept one.
   */
  private TermsSelectViewModel provideTermsSelectViewModel() {
    return ActivityModule_ProvideTermsSelectViewModelFactory.provideTermsSelectViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The tumbler detail helper. It fails only if the repository is null or the factory throws.
   */
  @CanIgnoreReturnValue
  private TumblerDetailActivity injectTumblerDetailActivity(TumblerDetailActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideTumblerDetailViewModel());
    return instance;
  }

  /**
   * Address-search view model. It is a new instance on each call.
   */
  private TumblerAddressSearchViewModel provideTumblerAddressSearchViewModel() {
    return ActivityModule_ProvideTumblerAddressSearchViewModelFactory.provideTumblerAddressSearchViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The tumbler jackpot helper. It is paired with provideTumblerJackPotViewModel.
   */
  @CanIgnoreReturnValue
  private TumblerJackPotActivity injectTumblerJackPotActivity(TumblerJackPotActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideTumblerJackPotViewModel());
    return instance;
  }

  /**
   * Buy-screen view model. The repository is re-read from appComponent on every call.
   */
  private TumblerBuyViewModel provideTumblerBuyViewModel() {
    return ActivityModule_ProvideTumblerBuyViewModelFactory.provideTumblerBuyViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The tumbler mining helper. It is not the same pairing as MapMiningActivity, which has its own
   * provider and factory.
   */
  @CanIgnoreReturnValue
  private TumblerMiningActivity injectTumblerMiningActivity(TumblerMiningActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideTumblerMiningViewModel());
    return instance;
  }

  /**
   * Detail-screen view model for the tumbler group.
   */
  private TumblerDetailViewModel provideTumblerDetailViewModel() {
    return ActivityModule_ProvideTumblerDetailViewModelFactory.provideTumblerDetailViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The tumbler list helper. Its provider is named MyList, matching the activity name.
   */
  @CanIgnoreReturnValue
  private TumblerMyListActivity injectTumblerMyListActivity(TumblerMyListActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideTumblerMyListViewModel());
    return instance;
  }

  /**
   * Jackpot view model. The null check runs before the factory call, as in every provider.
   */
  private TumblerJackPotViewModel provideTumblerJackPotViewModel() {
    return ActivityModule_ProvideTumblerJackPotViewModelFactory.provideTumblerJackPotViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The tumbler result helper. The returned instance is ignored by inject.
   */
  @CanIgnoreReturnValue
  private TumblerResultActivity injectTumblerResultActivity(TumblerResultActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideTumblerResultViewModel());
    return instance;
  }

  /**
   * Mining view model for the tumbler group. It is distinct from provideMapMiningViewModel.
   */
  private TumblerMiningViewModel provideTumblerMiningViewModel() {
    return ActivityModule_ProvideTumblerMiningViewModelFactory.provideTumblerMiningViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The use-shop screen helper. A separate GuideUseShop pairing exists for the guide screen.
   */
  @CanIgnoreReturnValue
  private UseShopActivity injectUseShopActivity(UseShopActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideUseShopViewModel());
    return instance;
  }

  /**
   * Tumbler list view model, built from its dedicated factory class.
   */
  private TumblerMyListViewModel provideTumblerMyListViewModel() {
    return ActivityModule_ProvideTumblerMyListViewModelFactory.provideTumblerMyListViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The video screen helper. It is the last overload in the inject list and is wired the same way
   * as the rest.
   */
  @CanIgnoreReturnValue
  private VideoActivity injectVideoActivity(VideoActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideVideoViewModel());
    return instance;
  }

  /**
   * Result view model for the tumbler flow.
   */
  private TumblerResultViewModel provideTumblerResultViewModel() {
    return ActivityModule_ProvideTumblerResultViewModelFactory.provideTumblerResultViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Use-shop view model. It is unrelated to provideGuideUseShopViewModel apart from the shared
   * repository source.
   */
  private UseShopViewModel provideUseShopViewModel() {
    return ActivityModule_ProvideUseShopViewModelFactory.provideUseShopViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Video view model. It is fetched fresh on each injectVideoActivity call.
   */
  private VideoViewModel provideVideoViewModel() {
    return ActivityModule_ProvideVideoViewModelFactory.provideVideoViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The ad web view helper. It uses provideADWebViewModel, which returns an ADWebViewModel.
   */
  @CanIgnoreReturnValue
  private ADWebViewActivity injectADWebViewActivity(ADWebViewActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideADWebViewModel());
    return instance;
  }

  /**
   * The bank screen helper. It uses provideBankViewModel and not any of the exchange or
   * transaction providers.
   */
  @CanIgnoreReturnValue
  private BankActivity injectBankActivity(BankActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideBankViewModel());
    return instance;
  }

  /**
   * The exchange-complete helper. The view model is produced before the activity is modified.
   */
  @CanIgnoreReturnValue
  private BankExchangeCompleteActivity injectBankExchangeCompleteActivity(
      BankExchangeCompleteActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideBankExchangeCompleteViewModel());
    return instance;
  }

  /**
   * Ad web view model. A null repository surfaces here as a NullPointerException.
   */
  private ADWebViewModel provideADWebViewModel() {
    return ActivityModule_ProvideADWebViewModelFactory.provideADWebViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The SOT exchange helper, wired to provideBankSOTExchangeViewModel.
   */
  @CanIgnoreReturnValue
  private BankSOTExchangeActivity injectBankSOTExchangeActivity(BankSOTExchangeActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideBankSOTExchangeViewModel());
    return instance;
  }

  /**
   * Exchange-complete view model, built with the shared activityModule.
   */
  private BankExchangeCompleteViewModel provideBankExchangeCompleteViewModel() {
    return ActivityModule_ProvideBankExchangeCompleteViewModelFactory.provideBankExchangeCompleteViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The transaction detail helper. It is separate from the transaction list pairing.
   */
  @CanIgnoreReturnValue
  private BankTokenTransactionDetailActivity injectBankTokenTransactionDetailActivity(
      BankTokenTransactionDetailActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideBankTokenTransactionDetailViewModel());
    return instance;
  }

  /**
   * SOT exchange view model. A new factory call is made for each injection.
   */
  private BankSOTExchangeViewModel provideBankSOTExchangeViewModel() {
    return ActivityModule_ProvideBankSOTExchangeViewModelFactory.provideBankSOTExchangeViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The transaction list helper. It is paired with provideBankTokenTransactionListViewModel.
   */
  @CanIgnoreReturnValue
  private BankTokenTransactionListActivity injectBankTokenTransactionListActivity(
      BankTokenTransactionListActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideBankTokenTransactionListViewModel());
    return instance;
  }

  /**
   * Transaction detail view model. The module is passed first and the repository second.
   */
  private BankTokenTransactionDetailViewModel provideBankTokenTransactionDetailViewModel() {
    return ActivityModule_ProvideBankTokenTransactionDetailViewModelFactory.provideBankTokenTransactionDetailViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The connect-screen helper. It is paired with provideBitBerryConnectViewModel.
   */
  @CanIgnoreReturnValue
  private BitBerryConnectActivity injectBitBerryConnectActivity(BitBerryConnectActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideBitBerryConnectViewModel());
    return instance;
  }

  /**
   * Transaction list view model. Nothing is cached between calls.
   */
  private BankTokenTransactionListViewModel provideBankTokenTransactionListViewModel() {
    return ActivityModule_ProvideBankTokenTransactionListViewModelFactory.provideBankTokenTransactionListViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Note the crossed naming: this activity's helper calls provideStoreCommonDetailViewModel.
   */
  @CanIgnoreReturnValue
  private CommonStoreDetailActivity injectCommonStoreDetailActivity(
      CommonStoreDetailActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideStoreCommonDetailViewModel());
    return instance;
  }

  /**
   * Bank view model. Its only caller is injectBankActivity.
   */
  private BankViewModel provideBankViewModel() {
    return ActivityModule_ProvideBankViewModelFactory.provideBankViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The coupon detail helper. It does not share its provider with the list screens.
   */
  @CanIgnoreReturnValue
  private CouponDetailActivity injectCouponDetailActivity(CouponDetailActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideCouponDetailViewModel());
    return instance;
  }

  /**
   * Connect-screen view model. The repository is looked up at call time.
   */
  private BitBerryConnectViewModel provideBitBerryConnectViewModel() {
    return ActivityModule_ProvideBitBerryConnectViewModelFactory.provideBitBerryConnectViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The coupon list helper. It is separate from both the SOP list and the my-coupon list.
   */
  @CanIgnoreReturnValue
  private CouponListActivity injectCouponListActivity(CouponListActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideCouponListViewModel());
    return instance;
  }

  /**
   * Coupon detail view model from its own factory.
   */
  private CouponDetailViewModel provideCouponDetailViewModel() {
    return ActivityModule_ProvideCouponDetailViewModelFactory.provideCouponDetailViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The SOP coupon list helper. It is paired with provideCouponSOPListViewModel.
   */
  @CanIgnoreReturnValue
  private CouponSOPListActivity injectCouponSOPListActivity(CouponSOPListActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideCouponSOPListViewModel());
    return instance;
  }

  /**
   * Coupon list view model. It is not the one given to MyCouponListActivity.
   */
  private CouponListViewModel provideCouponListViewModel() {
    return ActivityModule_ProvideCouponListViewModelFactory.provideCouponListViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The Danal screen helper. It is wired like every other screen.
   */
  @CanIgnoreReturnValue
  private DanalActivity injectDanalActivity(DanalActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideDanalViewModel());
    return instance;
  }

  /**
   * SOP list view model. A new instance is made per injection.
   */
  private CouponSOPListViewModel provideCouponSOPListViewModel() {
    return ActivityModule_ProvideCouponSOPListViewModelFactory.provideCouponSOPListViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The mining withdraw helper. It uses provideDappMiningWithdrawViewModel.
   */
  @CanIgnoreReturnValue
  private DappMiningWithdrawActivity injectDappMiningWithdrawActivity(
      DappMiningWithdrawActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideDappMiningWithdrawViewModel());
    return instance;
  }

  /**
   * Danal view model. A null repository aborts the call before the factory runs.
   */
  private DanalViewModel provideDanalViewModel() {
    return ActivityModule_ProvideDanalViewModelFactory.provideDanalViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The FAQ screen helper.
   */
  @CanIgnoreReturnValue
  private FaqActivity injectFaqActivity(FaqActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideFaqViewModel());
    return instance;
  }

  /**
   * Mining withdraw view model, built from the shared module.
   */
  private DappMiningWithdrawViewModel provideDappMiningWithdrawViewModel() {
    return ActivityModule_ProvideDappMiningWithdrawViewModelFactory.provideDappMiningWithdrawViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The franchise list helper. It is distinct from the franchise store detail pairing.
   */
  @CanIgnoreReturnValue
  private FranchiseActivity injectFranchiseActivity(FranchiseActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideFranchiseViewModel());
    return instance;
  }

  /**
   * FAQ view model. It is fetched fresh each time.
   */
  private FaqViewModel provideFaqViewModel() {
    return ActivityModule_ProvideFaqViewModelFactory.provideFaqViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The franchise store detail helper. It is paired with provideFranchiseStoreDetailInfoViewModel.
   */
  @CanIgnoreReturnValue
  private FranchiseStoreDetailInfoActivity injectFranchiseStoreDetailInfoActivity(
      FranchiseStoreDetailInfoActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideFranchiseStoreDetailInfoViewModel());
    return instance;
  }

  /**
   * Store detail view model for the franchise flow.
   */
  private FranchiseStoreDetailInfoViewModel provideFranchiseStoreDetailInfoViewModel() {
    return ActivityModule_ProvideFranchiseStoreDetailInfoViewModelFactory.provideFranchiseStoreDetailInfoViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The charge guide helper. Each guide screen has its own provider.
   */
  @CanIgnoreReturnValue
  private GuideChargeActivity injectGuideChargeActivity(GuideChargeActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideGuideChargeViewModel());
    return instance;
  }

  /**
   * Franchise view model. Its only caller is injectFranchiseActivity.
   */
  private FranchiseViewModel provideFranchiseViewModel() {
    return ActivityModule_ProvideFranchiseViewModelFactory.provideFranchiseViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The soda guide helper.
   */
  @CanIgnoreReturnValue
  private GuideSodaActivity injectGuideSodaActivity(GuideSodaActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideGuideSodaViewModel());
    return instance;
  }

  /**
   * Charge guide view model.
   */
  private GuideChargeViewModel provideGuideChargeViewModel() {
    return ActivityModule_ProvideGuideChargeViewModelFactory.provideGuideChargeViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The tumbler guide helper. It is separate from the tumbler flow's own providers.
   */
  @CanIgnoreReturnValue
  private GuideTumblerActivity injectGuideTumblerActivity(GuideTumblerActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideGuideTumblerViewModel());
    return instance;
  }

  /**
   * Soda guide view model.
   */
  private GuideSodaViewModel provideGuideSodaViewModel() {
    return ActivityModule_ProvideGuideSodaViewModelFactory.provideGuideSodaViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The use-shop guide helper. It is paired with provideGuideUseShopViewModel.
   */
  @CanIgnoreReturnValue
  private GuideUseShopActivity injectGuideUseShopActivity(GuideUseShopActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideGuideUseShopViewModel());
    return instance;
  }

  /**
   * Tumbler guide view model.
   */
  private GuideTumblerViewModel provideGuideTumblerViewModel() {
    return ActivityModule_ProvideGuideTumblerViewModelFactory.provideGuideTumblerViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The visa guide helper.
   */
  @CanIgnoreReturnValue
  private GuideVisaActivity injectGuideVisaActivity(GuideVisaActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideGuideVisaViewModel());
    return instance;
  }

  /**
   * Use-shop guide view model.
   */
  private GuideUseShopViewModel provideGuideUseShopViewModel() {
    return ActivityModule_ProvideGuideUseShopViewModelFactory.provideGuideUseShopViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The login success helper.
   */
  @CanIgnoreReturnValue
  private LoginSuccessActivity injectLoginSuccessActivity(LoginSuccessActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideLoginSuccessViewModel());
    return instance;
  }

  /**
   * Visa guide view model.
   */
  private GuideVisaViewModel provideGuideVisaViewModel() {
    return ActivityModule_ProvideGuideVisaViewModelFactory.provideGuideVisaViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The main screen helper. It uses provideMainViewModel, not provideMainMyCouponViewModel.
   */
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideMainViewModel());
    return instance;
  }

  /**
   * Login success view model, built at call time.
   */
  private LoginSuccessViewModel provideLoginSuccessViewModel() {
    return ActivityModule_ProvideLoginSuccessViewModelFactory.provideLoginSuccessViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The AR camera helper. It is paired with provideMapARCameraViewModel.
   */
  @CanIgnoreReturnValue
  private MapARCameraActivity injectMapARCameraActivity(MapARCameraActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideMapARCameraViewModel());
    return instance;
  }

  /**
   * Coupon view model whose only caller is injectMyCouponListActivity, despite the Main prefix in
   * its name.
   */
  private MainMyCouponViewModel provideMainMyCouponViewModel() {
    return ActivityModule_ProvideMainMyCouponViewModelFactory.provideMainMyCouponViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The map mining helper. It is separate from the tumbler mining pairing.
   */
  @CanIgnoreReturnValue
  private MapMiningActivity injectMapMiningActivity(MapMiningActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideMapMiningViewModel());
    return instance;
  }

  /**
   * Main view model, from its dedicated factory class.
   */
  private MainViewModel provideMainViewModel() {
    return ActivityModule_ProvideMainViewModelFactory.provideMainViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Crossed naming again: MyCouponListActivity receives the MainMyCouponViewModel.
   */
  @CanIgnoreReturnValue
  private MyCouponListActivity injectMyCouponListActivity(MyCouponListActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideMainMyCouponViewModel());
    return instance;
  }

  /**
   * AR camera view model.
   */
  private MapARCameraViewModel provideMapARCameraViewModel() {
    return ActivityModule_ProvideMapARCameraViewModelFactory.provideMapARCameraViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The email register helper.
   */
  @CanIgnoreReturnValue
  private MyEmailRegisterActivity injectMyEmailRegisterActivity(MyEmailRegisterActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideMyEmailRegisterViewModel());
    return instance;
  }

  /**
   * Map mining view model.
   */
  private MapMiningViewModel provideMapMiningViewModel() {
    return ActivityModule_ProvideMapMiningViewModelFactory.provideMapMiningViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The profile edit helper. Its provider sits at the top of the class, away from its helper, with
   * no effect on behavior.
   */
  @CanIgnoreReturnValue
  private MyInfoRetouchActivity injectMyInfoRetouchActivity(MyInfoRetouchActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideMyInfoRetouchViewModel());
    return instance;
  }

  /**
   * Email register view model. It is the last provider declared.
   */
  private MyEmailRegisterViewModel provideMyEmailRegisterViewModel() {
    return ActivityModule_ProvideMyEmailRegisterViewModelFactory.provideMyEmailRegisterViewModel(activityModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The wallet connect helper. It calls provideMyWalletViewModel, whose name leaves out "Connect".
   */
  @CanIgnoreReturnValue
  private MyWalletConnectActivity injectMyWalletConnectActivity(MyWalletConnectActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, provideMyWalletViewModel());
    return instance;
  }

  /**
   * Collects the two required dependencies before the component exists. Both fields start null and
   * build checks them, so this builder never produces a half-wired component.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    /**
     * Private, so a builder can only be obtained through DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null right away with a NullPointerException instead of waiting for build. If called
     * twice, the second module wins.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same immediate null check as activityModule. The app component is mandatory because every
     * provider calls its getRepository.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks the module first, then the app component, and throws IllegalStateException for the
     * first one still unset. The builder can be reused, and each build returns a new component
     * that shares the same module and app component objects.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}

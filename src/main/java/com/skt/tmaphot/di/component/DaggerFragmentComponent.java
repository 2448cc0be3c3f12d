/*
 * Supplies fragments with their view models, each built from the Repository taken from a parent
 * AppComponent. Callers must set both a FragmentModule and an AppComponent on the Builder before
 * calling build. Each inject overload delegates to a private helper, which asks the matching
 * view-model method for a new instance and stores it on the fragment through
 * BaseMvvmFragment_MembersInjector. Nothing is cached here, so every inject call creates a fresh
 * view model, while the Repository it receives depends on whatever caching the AppComponent
 * applies.
 */
package com.skt.tmaphot.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.skt.tmaphot.base.BaseMvvmFragment_MembersInjector;
import com.skt.tmaphot.di.module.FragmentModule;
import com.skt.tmaphot.di.module.FragmentModule_ProvideCouponBrandCategoryFragViewModelFactory;
import com.skt.tmaphot.di.module.FragmentModule_ProvideMainMapFragViewModelFactory;
import com.skt.tmaphot.di.module.FragmentModule_ProvideMiningFragViewModelFactory;
import com.skt.tmaphot.di.module.FragmentModule_ProvidePassPortCardAddressSettingFragViewModelFactory;
import com.skt.tmaphot.di.module.FragmentModule_ProvidePassPortFragViewModelFactory;
import com.skt.tmaphot.di.module.FragmentModule_ProvidePassPortPersonFragViewModelFactory;
import com.skt.tmaphot.di.module.FragmentModule_ProvideRenewalMainFragViewModelFactory;
import com.skt.tmaphot.di.module.FragmentModule_ProvideVisaPaymentFragViewModelFactory;
import com.skt.tmaphot.view.fragment.CouponBrandCategoryFragment;
import com.skt.tmaphot.view.fragment.MainMapFragment;
import com.skt.tmaphot.view.fragment.MiningFragment;
import com.skt.tmaphot.view.fragment.PassPortCardAddressSettingFragment;
import com.skt.tmaphot.view.fragment.PassPortFragment;
import com.skt.tmaphot.view.fragment.PassPortPersonFragment;
import com.skt.tmaphot.view.fragment.RenewalMainFragment;
import com.skt.tmaphot.view.fragment.VisaPaymentFragment;
import com.skt.tmaphot.viewmodel.CouponBrandCategoryFragViewModel;
import com.skt.tmaphot.viewmodel.MainMapFragViewModel;
import com.skt.tmaphot.viewmodel.MiningFragViewModel;
import com.skt.tmaphot.viewmodel.PassPortCardAddressSettingFragViewModel;
import com.skt.tmaphot.viewmodel.PassPortFragViewModel;
import com.skt.tmaphot.viewmodel.PassPortPersonFragViewModel;
import com.skt.tmaphot.viewmodel.RenewalMainFragViewModel;
import com.skt.tmaphot.viewmodel.VisaPaymentFragViewModel;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Parent component; the only source of the Repository passed into each view model.
   */
  private final AppComponent appComponent;

  /**
   * Module whose provide methods are called directly, with no provider wrapping or caching.
   */
  private final FragmentModule fragmentModule;

  private DaggerFragmentComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  /**
   * The Builder constructor is private, so this is the only way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  private CouponBrandCategoryFragViewModel couponBrandCategoryViewModel(    ) {
    // checkNotNull turns a null Repository from the parent into a NullPointerException carrying
    // the given message, instead of letting null reach the view model. With DaggerAppComponent as
    // parent, every call here gets the same cached Repository.
    return FragmentModule_ProvideCouponBrandCategoryFragViewModelFactory.provideCouponBrandCategoryFragViewModel(fragmentModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private MainMapFragViewModel mainMapViewModel(    ) {
    // Same pattern: a new view model on each call, built from fragmentModule and the parent's
    // Repository.
    return FragmentModule_ProvideMainMapFragViewModelFactory.provideMainMapFragViewModel(fragmentModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private MiningFragViewModel miningViewModel(    ) {
    return FragmentModule_ProvideMiningFragViewModelFactory.provideMiningFragViewModel(fragmentModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private PassPortCardAddressSettingFragViewModel passPortCardAddressSettingViewModel(    ) {
    return FragmentModule_ProvidePassPortCardAddressSettingFragViewModelFactory.providePassPortCardAddressSettingFragViewModel(fragmentModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private PassPortFragViewModel passPortViewModel(    ) {
    return FragmentModule_ProvidePassPortFragViewModelFactory.providePassPortFragViewModel(fragmentModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private PassPortPersonFragViewModel passPortPersonViewModel(    ) {
    return FragmentModule_ProvidePassPortPersonFragViewModelFactory.providePassPortPersonFragViewModel(fragmentModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private RenewalMainFragViewModel renewalMainViewModel(    ) {
    return FragmentModule_ProvideRenewalMainFragViewModelFactory.provideRenewalMainFragViewModel(fragmentModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private VisaPaymentFragViewModel visaPaymentViewModel(    ) {
    // Last of the eight view-model methods; like the others, it is called once per inject and its
    // result is not kept here.
    return FragmentModule_ProvideVisaPaymentFragViewModelFactory.provideVisaPaymentFragViewModel(fragmentModule, Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(CouponBrandCategoryFragment target) {
    // Each public overload forwards to a private helper that performs the field injection; the
    // helper's return value is dropped.
    injectCouponBrandCategoryFragment(target);
  }

  @Override
  public void inject(MainMapFragment target) {
    injectMainMapFragment(target);
  }

  @Override
  public void inject(MiningFragment target) {
    injectMiningFragment(target);
  }

  @Override
  public void inject(PassPortCardAddressSettingFragment target) {
    injectPassPortCardAddressSettingFragment(target);
  }

  @Override
  public void inject(PassPortFragment target) {
    injectPassPortFragment(target);
  }

  @Override
  public void inject(PassPortPersonFragment target) {
    injectPassPortPersonFragment(target);
  }

  @Override
  public void inject(RenewalMainFragment target) {
    injectRenewalMainFragment(target);
  }

  @Override
  public void inject(VisaPaymentFragment target) {
    injectVisaPaymentFragment(target);
  }

  @CanIgnoreReturnValue
  private CouponBrandCategoryFragment injectCouponBrandCategoryFragment(
      CouponBrandCategoryFragment instance) {
    // The view model is built before the fragment is touched, so a null Repository throws without
    // leaving a half-injected fragment.
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, couponBrandCategoryViewModel());
    return instance;
  }

  @CanIgnoreReturnValue
  private MainMapFragment injectMainMapFragment(MainMapFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, mainMapViewModel());
    return instance;
  }

  @CanIgnoreReturnValue
  private MiningFragment injectMiningFragment(MiningFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, miningViewModel());
    return instance;
  }

  @CanIgnoreReturnValue
  private PassPortCardAddressSettingFragment injectPassPortCardAddressSettingFragment(
      PassPortCardAddressSettingFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, passPortCardAddressSettingViewModel());
    return instance;
  }

  @CanIgnoreReturnValue
  private PassPortFragment injectPassPortFragment(PassPortFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, passPortViewModel());
    return instance;
  }

  @CanIgnoreReturnValue
  private PassPortPersonFragment injectPassPortPersonFragment(PassPortPersonFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, passPortPersonViewModel());
    return instance;
  }

  @CanIgnoreReturnValue
  private RenewalMainFragment injectRenewalMainFragment(RenewalMainFragment instance) {
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, renewalMainViewModel());
    return instance;
  }

  @CanIgnoreReturnValue
  private VisaPaymentFragment injectVisaPaymentFragment(VisaPaymentFragment instance) {
    // As in every helper, the fragment is returned only so calls can be chained;
    // @CanIgnoreReturnValue marks that ignoring it is fine.
    BaseMvvmFragment_MembersInjector.injectViewModel(instance, visaPaymentViewModel());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters can be called in any order and repeated, and the
   * last value wins.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws here; a setter that is never called leaves its field null, which
      // build then reports.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      // fragmentModule is checked first, so when both are missing the IllegalStateException names
      // FragmentModule. Unlike the application builder, this one does not create the module
      // itself, so it must be supplied.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The arguments follow the constructor's module-then-component parameter order.
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Same null rule as appComponent.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }
}

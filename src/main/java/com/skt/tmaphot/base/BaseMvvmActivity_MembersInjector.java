/*
 * Dagger member injector that fills the viewModel field of a BaseMvvmActivity. create wraps a
 * provider, and each injectMembers call asks that provider for an instance and passes it to
 * injectViewModel, which writes the field directly. The activity's type arguments are carried
 * through so the stored view model keeps its exact type.
 */
package com.skt.tmaphot.base;

import androidx.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvvmActivity_MembersInjector<T extends ViewDataBinding, V extends BaseViewModel<?>>
    implements MembersInjector<BaseMvvmActivity<T, V>> {
  private final Provider<V> viewModelProvider;

  public BaseMvvmActivity_MembersInjector(Provider<V> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static <T extends ViewDataBinding, V extends BaseViewModel<?>>
      MembersInjector<BaseMvvmActivity<T, V>> create(Provider<V> viewModelProvider) {
    return new BaseMvvmActivity_MembersInjector<T, V>(viewModelProvider);
  }

  @Override
  public void injectMembers(BaseMvvmActivity<T, V> instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static <T extends ViewDataBinding, V extends BaseViewModel<?>> void injectViewModel(
      BaseMvvmActivity<T, V> instance, V viewModel) {
    // A plain field write, so viewModel must stay visible to this package for the injector to
    // compile.
    instance.viewModel = viewModel;
  }
}

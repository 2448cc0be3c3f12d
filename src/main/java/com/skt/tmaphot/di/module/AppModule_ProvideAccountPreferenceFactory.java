/*
 * Supplies an AccountPreference by taking a Context from its provider and passing it to the
 * module's provideAccountPreference. The static create builds the factory, and the static provide
 * method carries the null-checked call used by get.
 */
package com.skt.tmaphot.di.module;

import android.content.Context;

import com.skt.tmaphot.repository.model.local.AccountPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountPreferenceFactory implements Factory<AccountPreference> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAccountPreferenceFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No caching happens here, so each call fetches the Context and asks the module again.
   */
  @Override
  public AccountPreference get() {
    return provideAccountPreference(module, contextProvider.get());
  }

  public static AppModule_ProvideAccountPreferenceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAccountPreferenceFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static AccountPreference provideAccountPreference(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideAccountPreference(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

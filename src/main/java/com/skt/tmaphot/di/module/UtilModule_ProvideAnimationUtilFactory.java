/*
 * Supplies an AnimationUtil by calling UtilModule.provideAnimationUtil, which takes no arguments,
 * so the module is the only stored state. A null return throws NullPointerException. The static
 * provideAnimationUtil makes the same checked call on a module the caller passes in.
 */
package com.skt.tmaphot.di.module;

import com.skt.tmaphot.util.AnimationUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawTypes"
})
public final class UtilModule_ProvideAnimationUtilFactory implements Factory<AnimationUtil> {
  private final UtilModule module;

  public UtilModule_ProvideAnimationUtilFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public AnimationUtil get() {
    // A new module call happens on each get(), and no AnimationUtil is kept here.
    return Preconditions.checkNotNull(
        module.provideAnimationUtil(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UtilModule_ProvideAnimationUtilFactory create(UtilModule module) {
    return new UtilModule_ProvideAnimationUtilFactory(module);
  }

  /** Proxies {@link UtilModule#provideAnimationUtil()}. */
  public static AnimationUtil provideAnimationUtil(UtilModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAnimationUtil(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

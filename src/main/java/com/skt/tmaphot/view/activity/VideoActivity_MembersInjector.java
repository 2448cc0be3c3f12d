/*
 * Supplies a VideoActivity with a VideoViewModel: injectMembers pulls one from the stored provider
 * and passes it to BaseMvvmActivity_MembersInjector.injectViewModel, the same step the other
 * activity injector uses.
 */
package com.skt.tmaphot.view.activity;

import com.skt.tmaphot.base.BaseMvvmActivity_MembersInjector;
import com.skt.tmaphot.viewmodel.VideoViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<VideoViewModel> viewModelProvider;

  public VideoActivity_MembersInjector(Provider<VideoViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static factory that does no more than the constructor; the provider is stored, not queried,
   * until injectMembers runs.
   */
  public static MembersInjector<VideoActivity> create(Provider<VideoViewModel> viewModelProvider) {
    return new VideoActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    BaseMvvmActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}

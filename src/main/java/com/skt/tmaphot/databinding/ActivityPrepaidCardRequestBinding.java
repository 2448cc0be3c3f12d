/*
 * Exposes the views of the prepaid card request screen: a back button, a step image, an image view
 * named testIv, a FrameLayout and the toolbar, along with a view model slot. Either inflate
 * creates the tree from the request layout, or bind attaches to one already inflated. Both hand
 * off to the data binding library, whose concrete subclass assigns the final fields once in the
 * constructor.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.PrepaidCardRequestViewModel;

public abstract class ActivityPrepaidCardRequestBinding extends ViewDataBinding {
  /**
   * Remains null until a subclass's setViewModel writes it; read through getViewModel.
   */
  @Bindable
  protected PrepaidCardRequestViewModel mViewModel;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final FrameLayout prepaidCardRequestFrameLayout;

  @NonNull
  public final AppCompatImageView stepIv;

  @NonNull
  public final ImageView testIv;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Views arrive in this parameter order, already cast by the subclass; _localFieldCount sets how
   * many observable fields the base class tracks.
   */
  protected ActivityPrepaidCardRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, FrameLayout prepaidCardRequestFrameLayout,
      AppCompatImageView stepIv, ImageView testIv, RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.prepaidCardRequestFrameLayout = prepaidCardRequestFrameLayout;
    this.stepIv = stepIv;
    this.testIv = testIv;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable PrepaidCardRequestViewModel viewModel);

  @Nullable
  public PrepaidCardRequestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPrepaidCardRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent and no attach: the two-argument overload passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrepaidCardRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the request layout id through inflateInternal and returns the binding typed to this
    // class.
    return ViewDataBinding.<ActivityPrepaidCardRequestBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_request, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrepaidCardRequestBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_request, null, false, component);
  }

  public static ActivityPrepaidCardRequestBinding bind(@NonNull View view) {
    // For a view already inflated from the request layout; no new tree is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrepaidCardRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPrepaidCardRequestBinding)bind(component, view, R.layout.activity_prepaid_card_request);
  }
}

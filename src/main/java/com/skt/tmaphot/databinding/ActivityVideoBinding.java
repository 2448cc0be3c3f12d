/*
 * Declares the typed binding for activity_video. It has six final view fields (two Lottie
 * animation views, their container, a text view, a progress view and a VideoView) filled once by
 * the constructor, plus a nullable view model. The inflate overloads build a new tree from
 * R.layout.activity_video, with or without a parent. bind wraps a view already inflated from that
 * layout. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.VideoViewModel;

/**
 * Binding for activity_video: its views with ids and the viewModel variable.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
  /**
   * Non-null references, set once. Each declared type must match the cast the concrete constructor
   * applies to the view in its slot.
   */
  @NonNull
  public final LottieAnimationView jackpotAnimView;

  @NonNull
  public final RelativeLayout jackpotAnimViewLayout;

  @NonNull
  public final LottieAnimationView jackpotQrAnimView;

  @NonNull
  public final TextView jackpotTv;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final VideoView videoView;

  @Bindable
  protected VideoViewModel mViewModel;

  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView jackpotAnimView, RelativeLayout jackpotAnimViewLayout,
      LottieAnimationView jackpotQrAnimView, TextView jackpotTv, View progressBar,
      VideoView videoView) {
    // Passes the local field count on so the base class knows how many observed fields exist.
    super(_bindingComponent, _root, _localFieldCount);
    this.jackpotAnimView = jackpotAnimView;
    this.jackpotAnimViewLayout = jackpotAnimViewLayout;
    this.jackpotQrAnimView = jackpotQrAnimView;
    this.jackpotTv = jackpotTv;
    this.progressBar = progressBar;
    this.videoView = videoView;
  }

  public abstract void setViewModel(@Nullable VideoViewModel viewModel);

  @Nullable
  public VideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view stays
    // detached.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, no parent layout parameters are applied to the root view.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout.
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}

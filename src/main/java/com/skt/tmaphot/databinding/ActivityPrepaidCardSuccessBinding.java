/*
 * Gives typed handles to the prepaid card success screen's back button, OK button and toolbar,
 * plus a view model slot. An instance is produced either by inflate, which builds the success
 * layout, or by bind, which attaches to an existing tree. The data binding library supplies the
 * subclass that sets the three final view fields.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.PrepaidCardSuccessViewModel;

public abstract class ActivityPrepaidCardSuccessBinding extends ViewDataBinding {
  /**
   * Set by a subclass's setViewModel and returned by getViewModel; null until then.
   */
  @Bindable
  protected PrepaidCardSuccessViewModel mViewModel;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * The subclass passes the views already cast in this order; _localFieldCount is how many
   * observable fields the base class will track.
   */
  protected ActivityPrepaidCardSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, Button okBtn, RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.okBtn = okBtn;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable PrepaidCardSuccessViewModel viewModel);

  @Nullable
  public PrepaidCardSuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPrepaidCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the overload that uses a null parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrepaidCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated four-argument version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the success layout id and returns the typed binding.
    return ViewDataBinding.<ActivityPrepaidCardSuccessBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrepaidCardSuccessBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_success, null, false, component);
  }

  public static ActivityPrepaidCardSuccessBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the success layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrepaidCardSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPrepaidCardSuccessBinding)bind(component, view, R.layout.activity_prepaid_card_success);
  }
}

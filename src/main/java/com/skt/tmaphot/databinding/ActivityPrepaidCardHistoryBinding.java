/*
 * Gives typed access to the prepaid card history screen: a back button, an OK button, a
 * RecyclerView for the history list and the toolbar, plus a view model slot. Instances come from
 * inflate, which builds the history layout's tree, or from bind, which wraps a tree that already
 * exists. In both cases the data binding library chooses the subclass that fills the final view
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.PrepaidCardHistoryViewModel;

public abstract class ActivityPrepaidCardHistoryBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  protected PrepaidCardHistoryViewModel mViewModel;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final RecyclerView prepaidCardHistoryRv;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * The subclass supplies the views already cast, in this order; _localFieldCount tells the base
   * class how many observable fields it watches.
   */
  protected ActivityPrepaidCardHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, Button okBtn,
      RecyclerView prepaidCardHistoryRv, RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.okBtn = okBtn;
    this.prepaidCardHistoryRv = prepaidCardHistoryRv;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable PrepaidCardHistoryViewModel viewModel);

  @Nullable
  public PrepaidCardHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPrepaidCardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with the default component; the target overload passes a null parent
    // and false for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrepaidCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the history layout id and returns the binding for the new tree.
    return ViewDataBinding.<ActivityPrepaidCardHistoryBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrepaidCardHistoryBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_history, null, false, component);
  }

  public static ActivityPrepaidCardHistoryBinding bind(@NonNull View view) {
    // Wraps an existing history view tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrepaidCardHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPrepaidCardHistoryBinding)bind(component, view, R.layout.activity_prepaid_card_history);
  }
}

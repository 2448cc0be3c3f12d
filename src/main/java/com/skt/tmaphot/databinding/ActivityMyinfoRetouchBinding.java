/*
 * Gives callers typed access to the profile edit screen. It holds three text views, the binding of
 * an included toolbar layout and a bindable view model slot. The constructor registers the toolbar
 * as a contained binding so its rebinds run through this one. The static helpers mirror each
 * other: the default-component forms delegate to the forms that call inflateInternal or bind with
 * R.layout.activity_myinfo_retouch.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.MyInfoRetouchViewModel;

/**
 * Binding for activity_myinfo_retouch: its views with ids and the viewModel variable.
 */
public abstract class ActivityMyinfoRetouchBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailTv;

  /**
   * Holds the binding of the included toolbar layout rather than a plain view, so its own views
   * and state are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneEv;

  @Bindable
  protected MyInfoRetouchViewModel mViewModel;

  protected ActivityMyinfoRetouchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emailTv, LayoutToolbarBinding includeToolbar, TextView nameTv, TextView phoneEv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailTv = emailTv;
    this.includeToolbar = includeToolbar;
    // Marks the toolbar binding as contained in this one, so a rebind it requests is routed
    // through this binding's pass instead of being scheduled on its own.
    setContainedBinding(this.includeToolbar);
    this.nameTv = nameTv;
    this.phoneEv = phoneEv;
  }

  public abstract void setViewModel(@Nullable MyInfoRetouchViewModel viewModel);

  @Nullable
  public MyInfoRetouchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyinfoRetouchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyinfoRetouchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ActivityMyinfoRetouchBinding>inflateInternal(inflater, R.layout.activity_myinfo_retouch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyinfoRetouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyinfoRetouchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the root comes back detached.
    return ViewDataBinding.<ActivityMyinfoRetouchBinding>inflateInternal(inflater, R.layout.activity_myinfo_retouch, null, false, component);
  }

  public static ActivityMyinfoRetouchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyinfoRetouchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so view should be the root of
    // activity_myinfo_retouch for this cast to hold.
    return (ActivityMyinfoRetouchBinding)bind(component, view, R.layout.activity_myinfo_retouch);
  }
}

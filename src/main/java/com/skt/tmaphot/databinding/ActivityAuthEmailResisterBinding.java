/*
 * Typed view holder for the activity_auth_email_resister layout, exposing its id-bearing views and
 * the included toolbar's binding as final fields. The inflate overloads without a component fill
 * in the default one from DataBindingUtil and delegate to the deprecated overloads, which pass
 * this layout id to inflateInternal. bind does the same for a view that is already inflated and
 * casts the result. The library builds the concrete subclass, which supplies the views to this
 * constructor.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

public abstract class ActivityAuthEmailResisterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emailRequestLayout;

  @NonNull
  public final EditText etEmail;

  /**
   * Binding of the included toolbar layout, not a plain view, so its own fields are reached
   * through it.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final EditText tvEmailCode;

  @NonNull
  public final LinearLayout tvEmailComplite;

  /**
   * Views arrive in this class's field order, not in view index order; the subclass performs that
   * mapping.
   */
  protected ActivityAuthEmailResisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emailRequestLayout, EditText etEmail,
      LayoutToolbarBinding includeToolbar, EditText tvEmailCode, LinearLayout tvEmailComplite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailRequestLayout = emailRequestLayout;
    this.etEmail = etEmail;
    this.includeToolbar = includeToolbar;
    // Marks the toolbar binding as contained in this one, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.includeToolbar);
    this.tvEmailCode = tvEmailCode;
    this.tvEmailComplite = tvEmailComplite;
  }

  public static ActivityAuthEmailResisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAuthEmailResisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthEmailResisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view is not added to root; root then only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth_email_resister, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAuthEmailResisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth_email_resister, null, false, component);
  }

  public static ActivityAuthEmailResisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthEmailResisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to build for the given view.
    return (ActivityAuthEmailResisterBinding)bind(component, view, R.layout.activity_auth_email_resister);
  }
}

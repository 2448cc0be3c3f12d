/*
 * Holds typed references to the prepaid card enrollment screen's views: a back button, four card
 * number fields, a passport name field, an OK button and the toolbar, plus a slot for the screen's
 * view model. Callers get an instance in one of two ways. The inflate overloads create the view
 * tree from the enrollment layout, and bind attaches to a tree that already exists. Both paths end
 * in the data binding library, which supplies the concrete subclass that fills these fields. The
 * view fields are final and set once in the constructor, so an instance stays tied to a single
 * view tree.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.PrepaidCardEnrollmentViewModel;

public abstract class ActivityPrepaidCardEnrollmentBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel and assigned only by a subclass's setViewModel; it stays null until
   * one is set.
   */
  @Bindable
  protected PrepaidCardEnrollmentViewModel mViewModel;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final EditText cardNumber1Ev;

  @NonNull
  public final EditText cardNumber2Ev;

  @NonNull
  public final EditText cardNumber3Ev;

  @NonNull
  public final EditText cardNumber4Ev;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final EditText passPortNameEv;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * The subclass passes the views in this parameter order after casting them from its mapped
   * array; _localFieldCount is how many observable fields the base class will track for this
   * binding.
   */
  protected ActivityPrepaidCardEnrollmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backBtn, EditText cardNumber1Ev,
      EditText cardNumber2Ev, EditText cardNumber3Ev, EditText cardNumber4Ev, Button okBtn,
      EditText passPortNameEv, RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cardNumber1Ev = cardNumber1Ev;
    this.cardNumber2Ev = cardNumber2Ev;
    this.cardNumber3Ev = cardNumber3Ev;
    this.cardNumber4Ev = cardNumber4Ev;
    this.okBtn = okBtn;
    this.passPortNameEv = passPortNameEv;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable PrepaidCardEnrollmentViewModel viewModel);

  @Nullable
  public PrepaidCardEnrollmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPrepaidCardEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and passes no parent and no attach, the same as the four-argument
    // form with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrepaidCardEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, supplying the default component so callers need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrepaidCardEnrollmentBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_enrollment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrepaidCardEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrepaidCardEnrollmentBinding>inflateInternal(inflater, R.layout.activity_prepaid_card_enrollment, null, false, component);
  }

  public static ActivityPrepaidCardEnrollmentBinding bind(@NonNull View view) {
    // Reuses a view already inflated from the enrollment layout instead of creating a new tree;
    // the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrepaidCardEnrollmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPrepaidCardEnrollmentBinding)bind(component, view, R.layout.activity_prepaid_card_enrollment);
  }
}

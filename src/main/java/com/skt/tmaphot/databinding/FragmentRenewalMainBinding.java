/*
 * Gives typed access to nine views of the fragment_renewal_main layout: an AutoScrollViewPager, a
 * RecyclerView, three CardViews each paired with an image view, and their LinearLayout. It also
 * keeps a RenewalMainFragViewModel slot. The inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with this layout id. The component-less variants
 * substitute DataBindingUtil.getDefaultComponent(), and the returned object is always a subclass
 * that fills the view fields in its constructor.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.view.adapter.autoScrollViewPager.AutoScrollViewPager;
import com.skt.tmaphot.viewmodel.RenewalMainFragViewModel;

public abstract class FragmentRenewalMainBinding extends ViewDataBinding {
  @NonNull
  public final AutoScrollViewPager autoViewPager;

  @NonNull
  public final LinearLayout cvLayout;

  @NonNull
  public final CardView eventCv;

  @NonNull
  public final AppCompatImageView eventIv;

  @NonNull
  public final CardView guideCv;

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final RecyclerView renewalCardRv;

  @NonNull
  public final CardView tumblerCv;

  @NonNull
  public final AppCompatImageView tumblerIv;

  /**
   * Set only through the subclass's setViewModel. It is null before that call, and getViewModel
   * returns the stored value as is.
   */
  @Bindable
  protected RenewalMainFragViewModel mViewModel;

  /**
   * The subclass supplies these views in this parameter order. Three CardView and three
   * AppCompatImageView parameters sit side by side, so a reordered call would still compile but
   * would mismatch the event, guide and tumbler views.
   */
  protected FragmentRenewalMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoScrollViewPager autoViewPager, LinearLayout cvLayout, CardView eventCv,
      AppCompatImageView eventIv, CardView guideCv, AppCompatImageView guideIv,
      RecyclerView renewalCardRv, CardView tumblerCv, AppCompatImageView tumblerIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoViewPager = autoViewPager;
    this.cvLayout = cvLayout;
    this.eventCv = eventCv;
    this.eventIv = eventIv;
    this.guideCv = guideCv;
    this.guideIv = guideIv;
    this.renewalCardRv = renewalCardRv;
    this.tumblerCv = tumblerCv;
    this.tumblerIv = tumblerIv;
  }

  public abstract void setViewModel(@Nullable RenewalMainFragViewModel viewModel);

  @Nullable
  public RenewalMainFragViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRenewalMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload taking a component, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRenewalMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRenewalMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root. With false, a non-null root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentRenewalMainBinding>inflateInternal(inflater, R.layout.fragment_renewal_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRenewalMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The resulting view has no parent, so the caller must attach it, for example by returning it
    // from a fragment's view creation.
    return ViewDataBinding.<FragmentRenewalMainBinding>inflateInternal(inflater, R.layout.fragment_renewal_main, null, false, component);
  }

  public static FragmentRenewalMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRenewalMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding can pick the binding for fragment_renewal_main. The
    // cast relies on the view coming from that layout.
    return (FragmentRenewalMainBinding)bind(component, view, R.layout.fragment_renewal_main);
  }
}

/*
 * Gives typed access to the digit keys, the decimal point key, the delete image and a LinearLayout
 * named keyBoardRootLayout in widget_keyboard. It also provides static entry points that inflate
 * the layout or bind a view already inflated from it. Calls without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. These end in
 * ViewDataBinding.inflateInternal or bind, which return the layout's concrete subclass cast to
 * this type.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;

/**
 * Views of widget_keyboard with ids, kept in the order WidgetKeyboardBindingImpl passes them.
 */
public abstract class WidgetKeyboardBinding extends ViewDataBinding {
  /**
   * Each field is final and is assigned once in the constructor from the argument in the same
   * position.
   */
  @NonNull
  public final TextView keyBoardDecimalPointTv;

  @NonNull
  public final AppCompatImageView keyBoardDeleteIv;

  @NonNull
  public final TextView keyBoardEightTv;

  @NonNull
  public final TextView keyBoardFiveTv;

  @NonNull
  public final TextView keyBoardFourTv;

  @NonNull
  public final TextView keyBoardNineTv;

  @NonNull
  public final TextView keyBoardOneTv;

  /**
   * An id-carrying LinearLayout, stored like the key views; nothing in this class ties it to the
   * view returned by getRoot().
   */
  @NonNull
  public final LinearLayout keyBoardRootLayout;

  @NonNull
  public final TextView keyBoardSevenTv;

  @NonNull
  public final TextView keyBoardSixTv;

  @NonNull
  public final TextView keyBoardThreeTv;

  @NonNull
  public final TextView keyBoardTwoTv;

  @NonNull
  public final TextView keyBoardZeroTv;

  /**
   * Parameters run in alphabetical order of the field names, so keyBoardRootLayout sits between
   * the one and seven keys. A subclass must match this order exactly: most parameters are
   * TextViews, and a swap would compile yet wire the wrong key.
   */
  protected WidgetKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView keyBoardDecimalPointTv, AppCompatImageView keyBoardDeleteIv,
      TextView keyBoardEightTv, TextView keyBoardFiveTv, TextView keyBoardFourTv,
      TextView keyBoardNineTv, TextView keyBoardOneTv, LinearLayout keyBoardRootLayout,
      TextView keyBoardSevenTv, TextView keyBoardSixTv, TextView keyBoardThreeTv,
      TextView keyBoardTwoTv, TextView keyBoardZeroTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyBoardDecimalPointTv = keyBoardDecimalPointTv;
    this.keyBoardDeleteIv = keyBoardDeleteIv;
    this.keyBoardEightTv = keyBoardEightTv;
    this.keyBoardFiveTv = keyBoardFiveTv;
    this.keyBoardFourTv = keyBoardFourTv;
    this.keyBoardNineTv = keyBoardNineTv;
    this.keyBoardOneTv = keyBoardOneTv;
    this.keyBoardRootLayout = keyBoardRootLayout;
    this.keyBoardSevenTv = keyBoardSevenTv;
    this.keyBoardSixTv = keyBoardSixTv;
    this.keyBoardThreeTv = keyBoardThreeTv;
    this.keyBoardTwoTv = keyBoardTwoTv;
    this.keyBoardZeroTv = keyBoardZeroTv;
  }

  /**
   * Attaches the inflated root to root only when attachToRoot is true.
   */
  @NonNull
  public static WidgetKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetKeyboardBinding>inflateInternal(inflater, R.layout.widget_keyboard, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and detached, so the caller must add the root view.
   */
  @NonNull
  public static WidgetKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WidgetKeyboardBinding>inflateInternal(inflater, R.layout.widget_keyboard, null, false, component);
  }

  /**
   * Takes a view that is already the root of an inflated widget_keyboard; the two-argument form
   * casts whatever ViewDataBinding.bind returns.
   */
  public static WidgetKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetKeyboardBinding)bind(component, view, R.layout.widget_keyboard);
  }
}

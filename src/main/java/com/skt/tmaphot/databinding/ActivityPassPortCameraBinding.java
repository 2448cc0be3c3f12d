/*
 * Gives callers typed access to the passport camera screen. It holds six final view fields: a
 * TextureView for the camera preview surface, a camera switch Button, a border layout, a content
 * text, and an ok control made of a LinearLayout and a text view. It also holds a bindable view
 * model slot. The subclass constructor fills every view field, and the static helpers inflate or
 * bind R.layout.activity_pass_port_camera. The helpers without a component pass the default
 * component on.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.PassPortCameraViewModel;

/**
 * Binding for activity_pass_port_camera: its views with ids and the viewModel variable.
 */
public abstract class ActivityPassPortCameraBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTv;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as LinearLayout rather than Button, so click handling attaches to the container.
   */
  @NonNull
  public final LinearLayout okBtn;

  @NonNull
  public final LinearLayout passPortBorderLayout;

  @NonNull
  public final Button switchCamera;

  /**
   * A TextureView supplies its SurfaceTexture only once it is attached to a window, so camera
   * output can target it only after the layout is shown.
   */
  @NonNull
  public final TextureView textureView;

  @Bindable
  protected PassPortCameraViewModel mViewModel;

  /**
   * The subclass passes views cast from its slot array. _localFieldCount is the number of observed
   * fields it tracks.
   */
  protected ActivityPassPortCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnTv, TextView contentTv, LinearLayout okBtn,
      LinearLayout passPortBorderLayout, Button switchCamera, TextureView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTv = btnTv;
    this.contentTv = contentTv;
    this.okBtn = okBtn;
    this.passPortBorderLayout = passPortBorderLayout;
    this.switchCamera = switchCamera;
    this.textureView = textureView;
  }

  public abstract void setViewModel(@Nullable PassPortCameraViewModel viewModel);

  @Nullable
  public PassPortCameraViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPassPortCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPassPortCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ActivityPassPortCameraBinding>inflateInternal(inflater, R.layout.activity_pass_port_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPassPortCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPassPortCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the root is returned detached.
    return ViewDataBinding.<ActivityPassPortCameraBinding>inflateInternal(inflater, R.layout.activity_pass_port_camera, null, false, component);
  }

  public static ActivityPassPortCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassPortCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so view should be the root of
    // activity_pass_port_camera.
    return (ActivityPassPortCameraBinding)bind(component, view, R.layout.activity_pass_port_camera);
  }
}

/*
 * Binds the fragment_brand_coupon_list layout: a list view, an empty-state text and one bindable
 * view-model variable named vm. A subclass implements setVm and passes the two views into the
 * protected constructor. The static inflate and bind overloads fill in DataBindingUtil's default
 * component when none is given and create or attach the binding through ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.CouponBrandCategoryFragViewModel;

public abstract class FragmentBrandCouponListBinding extends ViewDataBinding {
    /**
     * Final and non-null, so both views stay fixed for the binding's lifetime.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Protected so the subclass's setVm can write it; getVm reads it back.
     */
    @Bindable
    protected CouponBrandCategoryFragViewModel mVm;

    /**
     * The list comes first and then the empty text, matching slots 1 and 2 in the subclass.
     */
    protected FragmentBrandCouponListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rvList, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Implemented by the subclass, which in this code only stores the reference.
     */
    public abstract void setVm(@Nullable CouponBrandCategoryFragViewModel vm);

    /**
     * Returns null until setVm, or setVariable with the vm id, has been given a model.
     */
    @Nullable
    public CouponBrandCategoryFragViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentBrandCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBrandCouponListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both deprecated inflate overloads end in inflateInternal with this layout id.
     */
    @NonNull
    @Deprecated
    public static FragmentBrandCouponListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBrandCouponListBinding>inflateInternal(inflater, R.layout.fragment_brand_coupon_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentBrandCouponListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentBrandCouponListBinding>inflateInternal(inflater, R.layout.fragment_brand_coupon_list, null, false, component);
    }

    /**
     * Attaches to an existing view of this layout instead of inflating one.
     */
    public static FragmentBrandCouponListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrandCouponListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast is needed because the base bind returns the general binding type.
        return (FragmentBrandCouponListBinding)bind(component, view, R.layout.fragment_brand_coupon_list);
    }
}

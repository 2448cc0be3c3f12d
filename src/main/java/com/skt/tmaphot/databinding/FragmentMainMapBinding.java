/*
 * Binds the fragment_main_map layout: a map view, a bottom sheet with its coordinator, two lists,
 * store-info and card views, buttons and images, plus one bindable viewModel variable. A subclass
 * passes every view into the protected constructor and implements setViewModel, and getViewModel
 * returns whatever was stored. The inflate and bind overloads fill in DataBindingUtil's default
 * component when none is given and go through ViewDataBinding with the fragment_main_map layout
 * id.
 */
package com.skt.tmaphot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.skt.tmaphot.R;
import com.skt.tmaphot.viewmodel.MainMapFragViewModel;

/**
 * Abstract: the concrete subclass works out the views and decides what setting the view model does
 * to binding.
 */
public abstract class FragmentMainMapBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView arIv;

    @NonNull
    public final ImageButton backMainBtn;

    @NonNull
    public final CardView bottomSheetCloseBtn;

    @NonNull
    public final CardView dappCardContentView;

    @NonNull
    public final RelativeLayout dappCardParentLayout;

    @NonNull
    public final CardView dappCardSodaSendBtn;

    @NonNull
    public final TextView dappText1;

    @NonNull
    public final TextView dappText2;

    @NonNull
    public final TextView dappText3Point;

    @NonNull
    public final TextView dappText4Info;

    /**
     * A Google Maps MapView, whose lifecycle callbacks the host must forward for the map to work;
     * the binding only holds the reference.
     */
    @NonNull
    public final MapView fMap;

    @NonNull
    public final LinearLayout lab4BottomSheet;

    @NonNull
    public final CoordinatorLayout lab4Coordinator;

    @NonNull
    public final ImageButton myLocationBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvBottomStore;

    @NonNull
    public final TextView storeInfoAddressTxt;

    @NonNull
    public final TextView storeInfoDistanceTxt;

    @NonNull
    public final LinearLayout storeInfoLayout;

    @NonNull
    public final LinearLayout storeInfoLl;

    @NonNull
    public final AppCompatImageView storeInfoMainImg;

    @NonNull
    public final TextView storeInfoTitleTxt;

    @NonNull
    public final AppCompatImageView useIv;

    /**
     * Protected so the subclass's setter can assign it; it stays null until a model is set.
     */
    @Bindable
    protected MainMapFragViewModel mViewModel;

    /**
     * Parameters follow the field order, and many share a type (TextView, CardView, RecyclerView,
     * LinearLayout), so a swapped argument compiles but binds a field to the wrong view.
     */
    protected FragmentMainMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView arIv, ImageButton backMainBtn, CardView bottomSheetCloseBtn,
        CardView dappCardContentView, RelativeLayout dappCardParentLayout,
        CardView dappCardSodaSendBtn, TextView dappText1, TextView dappText2, TextView dappText3Point,
        TextView dappText4Info, MapView fMap, LinearLayout lab4BottomSheet,
        CoordinatorLayout lab4Coordinator, ImageButton myLocationBtn, RecyclerView recyclerView,
        RecyclerView rvBottomStore, TextView storeInfoAddressTxt, TextView storeInfoDistanceTxt,
        LinearLayout storeInfoLayout, LinearLayout storeInfoLl, AppCompatImageView storeInfoMainImg,
        TextView storeInfoTitleTxt, AppCompatImageView useIv) {
        // The local field count tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.arIv = arIv;
        this.backMainBtn = backMainBtn;
        this.bottomSheetCloseBtn = bottomSheetCloseBtn;
        this.dappCardContentView = dappCardContentView;
        this.dappCardParentLayout = dappCardParentLayout;
        this.dappCardSodaSendBtn = dappCardSodaSendBtn;
        this.dappText1 = dappText1;
        this.dappText2 = dappText2;
        this.dappText3Point = dappText3Point;
        this.dappText4Info = dappText4Info;
        this.fMap = fMap;
        this.lab4BottomSheet = lab4BottomSheet;
        this.lab4Coordinator = lab4Coordinator;
        this.myLocationBtn = myLocationBtn;
        this.recyclerView = recyclerView;
        this.rvBottomStore = rvBottomStore;
        this.storeInfoAddressTxt = storeInfoAddressTxt;
        this.storeInfoDistanceTxt = storeInfoDistanceTxt;
        this.storeInfoLayout = storeInfoLayout;
        this.storeInfoLl = storeInfoLl;
        this.storeInfoMainImg = storeInfoMainImg;
        this.storeInfoTitleTxt = storeInfoTitleTxt;
        this.useIv = useIv;
    }

    /**
     * Setter for the viewModel variable; the subclass decides whether it schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MainMapFragViewModel viewModel);

    /**
     * Returns the last model stored, or null if none has been set.
     */
    @Nullable
    public MainMapFragViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent, no attach and the default component.
     */
    @NonNull
    public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates with the default component; attachToRoot true also adds the root to the given
     * parent.
     */
    @NonNull
    public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The overload that inflates, by calling inflateInternal with this layout id.
     */
    @NonNull
    @Deprecated
    public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMainMapBinding>inflateInternal(inflater, R.layout.fragment_main_map, root, attachToRoot, component);
    }

    /**
     * Same inflate path with no parent and no attach.
     */
    @NonNull
    @Deprecated
    public static FragmentMainMapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentMainMapBinding>inflateInternal(inflater, R.layout.fragment_main_map, null, false, component);
    }

    /**
     * Wraps an existing view of this layout instead of inflating one.
     */
    public static FragmentMainMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainMapBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast from the general binding type that the base bind returns.
        return (FragmentMainMapBinding)bind(component, view, R.layout.fragment_main_map);
    }
}

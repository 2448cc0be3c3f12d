/*
 * Gives each fragment its own injection graph. Bindings come from FragmentModule, which is built
 * around one specific fragment, plus the data managers and repository that AppComponent exposes.
 */
package com.skt.tmaphot.di.component

import com.skt.tmaphot.di.module.FragmentModule
import com.skt.tmaphot.di.scope.FragmentScope
import com.skt.tmaphot.view.fragment.CouponBrandCategoryFragment
import com.skt.tmaphot.view.fragment.MainMapFragment
import com.skt.tmaphot.view.fragment.MiningFragment
import com.skt.tmaphot.view.fragment.PassPortCardAddressSettingFragment
import com.skt.tmaphot.view.fragment.PassPortFragment
import com.skt.tmaphot.view.fragment.PassPortPersonFragment
import com.skt.tmaphot.view.fragment.RenewalMainFragment
import com.skt.tmaphot.view.fragment.VisaPaymentFragment

import dagger.Component

/**
 * FragmentModule takes the fragment in its constructor, so a fresh component must be built for
 * each fragment instance. Reusing one would hand another fragment's ViewModels.
 */
@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface FragmentComponent {

    fun inject(fragment: MainMapFragment)

    fun inject(fragment: MiningFragment)

    fun inject(fragment: VisaPaymentFragment)

    fun inject(fragment: PassPortFragment)

    fun inject(fragment: PassPortCardAddressSettingFragment)

    fun inject(fragment: PassPortPersonFragment)

    fun inject(fragment: RenewalMainFragment)

    fun inject(fragment: CouponBrandCategoryFragment)
}

/*
 * Supplies each fragment's ViewModel by asking a ViewModelProvider bound to the fragment held by
 * this module. The factory it uses builds the ViewModel from the shared Repository. The provider
 * looks in the fragment's ViewModelStore first, so repeated injections into the same fragment get
 * the same ViewModel instead of a new one. That holds even after a configuration change that keeps
 * the store. The Repository argument is only used when no stored instance exists yet.
 */
package com.skt.tmaphot.di.module

import androidx.core.util.Supplier
import androidx.lifecycle.ViewModelProvider

import com.skt.tmaphot.base.BaseFragment
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.util.viewmodelfactory.ViewModelProviderFactory
import com.skt.tmaphot.viewmodel.CouponBrandCategoryFragViewModel
import com.skt.tmaphot.viewmodel.MainMapFragViewModel
import com.skt.tmaphot.viewmodel.MiningFragViewModel
import com.skt.tmaphot.viewmodel.PassPortCardAddressSettingFragViewModel
import com.skt.tmaphot.viewmodel.PassPortFragViewModel
import com.skt.tmaphot.viewmodel.PassPortPersonFragViewModel
import com.skt.tmaphot.viewmodel.RenewalMainFragViewModel
import com.skt.tmaphot.viewmodel.VisaPaymentFragViewModel

import dagger.Module
import dagger.Provides

/**
 * One module instance is tied to one fragment, and every provider method below reads that
 * fragment's ViewModelStore, so the module must not be shared across fragments.
 */
@Module
class FragmentModule (private val fragment: BaseFragment) {

    /**
     * This method is unscoped, so each request calls ViewModelProvider.get again. That call
     * returns the instance already in the store, so the ViewModel stays single per fragment
     * without a Dagger scope.
     */
    @Provides
    fun provideMainMapFragViewModel(
        repository: Repository
    ) : MainMapFragViewModel = ViewModelProvider(
        fragment, ViewModelProviderFactory(
            MainMapFragViewModel::class.java,
            Supplier { MainMapFragViewModel(repository) }
        )
    ).get(MainMapFragViewModel::class.java)

    /**
     * get() keys the ViewModelStore by the class's canonical name, so this ViewModel shares no
     * slot with the other types provided here.
     */
    @Provides
    fun provideMiningFragViewModel(
        repository: Repository
    ) : MiningFragViewModel = ViewModelProvider(
        fragment, ViewModelProviderFactory(
            MiningFragViewModel::class.java,
            Supplier { MiningFragViewModel(repository) }
        )
    ).get(MiningFragViewModel::class.java)

    @Provides
    fun provideVisaPaymentFragViewModel(
        repository: Repository
    ) : VisaPaymentFragViewModel = ViewModelProvider(
        fragment, ViewModelProviderFactory(
            VisaPaymentFragViewModel::class.java,
            Supplier { VisaPaymentFragViewModel(repository) }
        )
    ).get(VisaPaymentFragViewModel::class.java)

    @Provides
    fun providePassPortFragViewModel(
        repository: Repository
    ) : PassPortFragViewModel = ViewModelProvider(
        fragment, ViewModelProviderFactory(
            PassPortFragViewModel::class.java,
            Supplier { PassPortFragViewModel(repository) }
        )
    ).get(PassPortFragViewModel::class.java)

    @Provides
    fun providePassPortCardAddressSettingFragViewModel(
        repository: Repository
    ) : PassPortCardAddressSettingFragViewModel = ViewModelProvider(
        fragment, ViewModelProviderFactory(
            PassPortCardAddressSettingFragViewModel::class.java,
            Supplier { PassPortCardAddressSettingFragViewModel(repository) }
        )
    ).get(PassPortCardAddressSettingFragViewModel::class.java)

    @Provides
    fun providePassPortPersonFragViewModel(
        repository: Repository
    ) : PassPortPersonFragViewModel = ViewModelProvider(
        fragment, ViewModelProviderFactory(
            PassPortPersonFragViewModel::class.java,
            Supplier { PassPortPersonFragViewModel(repository) }
        )
    ).get(PassPortPersonFragViewModel::class.java)

    @Provides
    fun provideRenewalMainFragViewModel(
        repository: Repository
    ) : RenewalMainFragViewModel = ViewModelProvider(
        fragment, ViewModelProviderFactory(
            RenewalMainFragViewModel::class.java,
            Supplier { RenewalMainFragViewModel(repository) }
        )
    ).get(RenewalMainFragViewModel::class.java)

    /**
     * Adding a ViewModel takes a new method in this same shape, plus an inject overload in
     * FragmentComponent for any new fragment that uses it.
     */
    @Provides
    fun provideCouponBrandCategoryFragViewModel(
        repository: Repository
    ) : CouponBrandCategoryFragViewModel = ViewModelProvider(
        fragment, ViewModelProviderFactory(
            CouponBrandCategoryFragViewModel::class.java,
            Supplier { CouponBrandCategoryFragViewModel(repository) }
        )
    ).get(CouponBrandCategoryFragViewModel::class.java)
}

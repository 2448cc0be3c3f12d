/*
 * Supplies each screen's ViewModel to dependency injection, with every instance kept in one
 * activity's ViewModelStore. Each provider method takes the Repository from the injection graph
 * and wraps a companion create function in a ViewModelProviderFactory for that ViewModel class. It
 * then asks a ViewModelProvider tied to the module's activity for the instance stored under that
 * class. The provider asks the factory to build a new instance only when the activity's store has
 * none for that class, so repeated injections into the same activity get one shared instance. The
 * companion functions do nothing but call each ViewModel's one-argument constructor with the
 * Repository.
 */
package com.skt.tmaphot.di.module

import androidx.lifecycle.ViewModelProvider
import com.skt.tmaphot.base.BaseActivity
import com.skt.tmaphot.repository.Repository
import com.skt.tmaphot.util.viewmodelfactory.ViewModelProviderFactory
import com.skt.tmaphot.viewmodel.ADWebViewModel
import com.skt.tmaphot.viewmodel.BankExchangeCompleteViewModel
import com.skt.tmaphot.viewmodel.BankSOTExchangeViewModel
import com.skt.tmaphot.viewmodel.BankTokenTransactionDetailViewModel
import com.skt.tmaphot.viewmodel.BankTokenTransactionListViewModel
import com.skt.tmaphot.viewmodel.BankViewModel
import com.skt.tmaphot.viewmodel.BitBerryConnectViewModel
import com.skt.tmaphot.viewmodel.CouponDetailViewModel
import com.skt.tmaphot.viewmodel.CouponListViewModel
import com.skt.tmaphot.viewmodel.CouponSOPListViewModel
import com.skt.tmaphot.viewmodel.DanalViewModel
import com.skt.tmaphot.viewmodel.DappMiningWithdrawViewModel
import com.skt.tmaphot.viewmodel.FaqViewModel
import com.skt.tmaphot.viewmodel.FranchiseStoreDetailInfoViewModel
import com.skt.tmaphot.viewmodel.FranchiseViewModel
import com.skt.tmaphot.viewmodel.GuideChargeViewModel
import com.skt.tmaphot.viewmodel.GuideSodaViewModel
import com.skt.tmaphot.viewmodel.GuideTumblerViewModel
import com.skt.tmaphot.viewmodel.GuideUseShopViewModel
import com.skt.tmaphot.viewmodel.GuideVisaViewModel
import com.skt.tmaphot.viewmodel.LoginSuccessViewModel
import com.skt.tmaphot.viewmodel.MainMyCouponViewModel
import com.skt.tmaphot.viewmodel.MainViewModel
import com.skt.tmaphot.viewmodel.MapARCameraViewModel
import com.skt.tmaphot.viewmodel.MapMiningViewModel
import com.skt.tmaphot.viewmodel.MyEmailRegisterViewModel
import com.skt.tmaphot.viewmodel.MyInfoRetouchViewModel
import com.skt.tmaphot.viewmodel.MyWalletConnectViewModel
import com.skt.tmaphot.viewmodel.PassPortCameraViewModel
import com.skt.tmaphot.viewmodel.PrepaidCardChargeHistoryViewModel
import com.skt.tmaphot.viewmodel.PrepaidCardChargeResultViewModel
import com.skt.tmaphot.viewmodel.PrepaidCardChargeViewModel
import com.skt.tmaphot.viewmodel.PrepaidCardEnrollmentViewModel
import com.skt.tmaphot.viewmodel.PrepaidCardHistoryViewModel
import com.skt.tmaphot.viewmodel.PrepaidCardRequestViewModel
import com.skt.tmaphot.viewmodel.PrepaidCardSuccessViewModel
import com.skt.tmaphot.viewmodel.SplashViewModel
import com.skt.tmaphot.viewmodel.StoreCommonDetailViewModel
import com.skt.tmaphot.viewmodel.TermsAcceptViewModel
import com.skt.tmaphot.viewmodel.TermsSelectViewModel
import com.skt.tmaphot.viewmodel.TumblerAddressSearchViewModel
import com.skt.tmaphot.viewmodel.TumblerBuyViewModel
import com.skt.tmaphot.viewmodel.TumblerDetailViewModel
import com.skt.tmaphot.viewmodel.TumblerJackPotViewModel
import com.skt.tmaphot.viewmodel.TumblerMiningViewModel
import com.skt.tmaphot.viewmodel.TumblerMyListViewModel
import com.skt.tmaphot.viewmodel.TumblerResultViewModel
import com.skt.tmaphot.viewmodel.UseShopViewModel
import com.skt.tmaphot.viewmodel.VideoViewModel
import dagger.Module
import dagger.Provides

/**
 * Dagger binds each provider by its return type, not by its method name, so each ViewModel type
 * here may have only one provider, and injection sites ask for the type itself.
 */
@Module
class ActivityModule(private val activity: BaseActivity) {

    /**
     * No scope annotation is on any provider, so Dagger runs the method again for every injection.
     * The sharing of one instance comes from the activity's ViewModelStore, not from Dagger.
     */
    @Provides
    fun provideVideoViewModel(repository: Repository): VideoViewModel {
        // Example: the first injection into an activity finds nothing stored under VideoViewModel,
        // so the factory is used and VideoViewModel(repository) is stored and returned. A second
        // injection into the same activity finds that stored instance and returns it, and the
        // repository passed to the second call never reaches a constructor.
        return ViewModelProvider(activity, ViewModelProviderFactory(VideoViewModel::class.java) {
            // Construction sits in a lambda rather than being done up front, so building the
            // ViewModel is left to the factory and does not happen when this method is called.
            createVideoViewModel(repository)
        }).get(VideoViewModel::class.java)
    }

    /**
     * The class token appears twice, once for the factory and once for get. The get call's class
     * sets the key in the store, so when editing, change both together or the store key and the
     * built type will disagree.
     */
    @Provides
    fun provideTumblerDetailViewModel(repository: Repository): TumblerDetailViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(TumblerDetailViewModel::class.java) {
                createTumblerDetailViewModel(repository)
            }).get(TumblerDetailViewModel::class.java)
    }

    /**
     * Within one activity, everything injected from this module receives the same
     * TumblerMyListViewModel until that activity's store is cleared.
     */
    @Provides
    fun provideTumblerMyListViewModel(repository: Repository): TumblerMyListViewModel {
        return ViewModelProvider(activity, ViewModelProviderFactory(TumblerMyListViewModel::class.java) {
            createTumblerMyListViewModel(repository)
        }).get(TumblerMyListViewModel::class.java)
    }

    /**
     * Only the Repository given at first creation reaches the TumblerJackPotViewModel constructor;
     * later calls return the stored instance and their Repository argument goes unused.
     */
    @Provides
    fun provideTumblerJackPotViewModel(repository: Repository): TumblerJackPotViewModel {
        return ViewModelProvider(activity, ViewModelProviderFactory(TumblerJackPotViewModel::class.java) {
            createTumblerJackPotViewModel(repository)
        }).get(TumblerJackPotViewModel::class.java)
    }

    /**
     * The default key for get comes from the class's canonical name, so a second provider asking
     * for TumblerBuyViewModel in the same activity would receive this same stored instance.
     */
    @Provides
    fun provideTumblerBuyViewModel(repository: Repository): TumblerBuyViewModel {
        return ViewModelProvider(activity, ViewModelProviderFactory(TumblerBuyViewModel::class.java) {
            createTumblerBuyViewModel(repository)
        }).get(TumblerBuyViewModel::class.java)
    }

    /**
     * The providers and the companion create functions are listed in different orders. Order has
     * no effect, because each provider calls its create function by name.
     */
    @Provides
    fun provideGuideVisaViewModel(repository: Repository): GuideVisaViewModel {
        return ViewModelProvider(activity, ViewModelProviderFactory(GuideVisaViewModel::class.java) {
            createGuideVisaViewModel(repository)
        }
        ).get(GuideVisaViewModel::class.java)
    }

    /**
     * The TumblerMiningViewModel lives in the activity's ViewModelStore, so state it keeps
     * survives configuration changes of that activity. Separate activities, each with their own
     * store, get separate instances.
     */
    @Provides
    fun provideTumblerMiningViewModel(repository: Repository): TumblerMiningViewModel {
        return ViewModelProvider(activity,
            ViewModelProviderFactory(TumblerMiningViewModel::class.java) {
                createTumblerMiningViewModel(repository)
            }
        ).get(TumblerMiningViewModel::class.java)
    }

    /**
     * ViewModelProvider.get is meant for the main thread, so this provider should only be reached
     * from injection done on the main thread.
     */
    @Provides
    fun provideTumblerResultViewModel(repository: Repository): TumblerResultViewModel {
        return ViewModelProvider(activity, ViewModelProviderFactory(TumblerResultViewModel::class.java) {
            createTumblerResultViewModel(repository)
        }
        ).get(TumblerResultViewModel::class.java)
    }

    /**
     * Dagger resolves the Repository parameter from the component's other bindings. If no binding
     * exists, the graph fails at compile time rather than at this call.
     */
    @Provides
    fun provideUseShopViewModel(repository: Repository): UseShopViewModel {
        return ViewModelProvider(activity, ViewModelProviderFactory(UseShopViewModel::class.java) {
            createUseShopViewModel(repository)
        }
        ).get(UseShopViewModel::class.java)
    }

    /**
     * Any fragment injected through this module also receives the activity-scoped instance, so it
     * shares TumblerAddressSearchViewModel state with the activity instead of holding its own
     * copy.
     */
    @Provides
    fun provideTumblerAddressSearchViewModel(repository: Repository): TumblerAddressSearchViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(TumblerAddressSearchViewModel::class.java) {
                createTumblerAddressSearchViewModel(repository)
            }
        ).get(TumblerAddressSearchViewModel::class.java)
    }

    /**
     * A GuideUseShopViewModel is stored separately from UseShopViewModel because the class keys
     * differ, even though both are built from the same Repository.
     */
    @Provides
    fun provideGuideUseShopViewModel(repository: Repository): GuideUseShopViewModel {
        return ViewModelProvider(activity, ViewModelProviderFactory(GuideUseShopViewModel::class.java) {
            createGuideUseShopViewModel(repository)
        }
        ).get(GuideUseShopViewModel::class.java)
    }

    /**
     * A new ViewModelProvider and factory are built on every call and dropped after get returns.
     * The only thing that persists between calls is the activity's ViewModelStore.
     */
    @Provides
    fun provideFranchiseViewModel(repository: Repository): FranchiseViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(FranchiseViewModel::class.java) {
                createFranchiseViewModel(repository)
            }
        ).get(FranchiseViewModel::class.java)
    }

    /**
     * StoreCommonDetailViewModel and the FranchiseStoreDetailInfoViewModel below use distinct
     * classes, so each has its own entry in the store even when both are used in one activity.
     */
    @Provides
    fun provideStoreCommonDetailViewModel(repository: Repository): StoreCommonDetailViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(StoreCommonDetailViewModel::class.java) {
                createStoreCommonDetailViewModel(repository)
            }
        ).get(StoreCommonDetailViewModel::class.java)
    }

    @Provides
    fun provideFranchiseStoreDetailInfoViewModel(repository: Repository): FranchiseStoreDetailInfoViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(FranchiseStoreDetailInfoViewModel::class.java) {
                createFranchiseStoreDetailInfoViewModel(repository)
            }
        ).get(FranchiseStoreDetailInfoViewModel::class.java)
    }

    /**
     * MainViewModel follows the same lookup: it returns the instance stored for this activity if
     * there is one, and otherwise one built from repository.
     */
    @Provides
    fun provideMainViewModel(repository: Repository): MainViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(MainViewModel::class.java) {
                createMainViewModel(repository)
            }
        ).get(MainViewModel::class.java)
    }

    @Provides
    fun provideGuideChargeViewModel(repository: Repository): GuideChargeViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(GuideChargeViewModel::class.java) {
                createGuideChargeViewModel(repository)
            }
        ).get(GuideChargeViewModel::class.java)
    }

    /**
     * When the activity finishes, its store is cleared and the SplashViewModel is released with
     * it. Another activity's module gets a fresh instance from its own store.
     */
    @Provides
    fun provideSplashViewModel(repository: Repository): SplashViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(SplashViewModel::class.java) {
                createSplashViewModel(repository)
            }
        ).get(SplashViewModel::class.java)
    }

    @Provides
    fun provideMainMyCouponViewModel(repository: Repository): MainMyCouponViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(MainMyCouponViewModel::class.java) {
                createMainMyCouponViewModel(repository)
            }
        ).get(MainMyCouponViewModel::class.java)
    }

    /**
     * MapMiningViewModel and MapARCameraViewModel are separate keys, so each has its own instance
     * even when both are used in the same activity.
     */
    @Provides
    fun provideMapMiningViewModel(repository: Repository): MapMiningViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(MapMiningViewModel::class.java) {
                createMapMiningViewModel(repository)
            }
        ).get(MapMiningViewModel::class.java)
    }

    @Provides
    fun provideMapARCameraViewModel(repository: Repository): MapARCameraViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(MapARCameraViewModel::class.java) {
                createMapARCameraViewModel(repository)
            }
        ).get(MapARCameraViewModel::class.java)
    }

    @Provides
    fun provideGuideTumblerViewModel(repository: Repository): GuideTumblerViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(GuideTumblerViewModel::class.java) {
                createGuideTumblerViewModel(repository)
            }
        ).get(GuideTumblerViewModel::class.java)
    }

    @Provides
    fun provideGuideSodaViewModel(repository: Repository): GuideSodaViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(GuideSodaViewModel::class.java) {
                createGuideSodaViewModel(repository)
            }
        ).get(GuideSodaViewModel::class.java)
    }

    /**
     * This provider's return type, MyWalletConnectViewModel, is what Dagger binds; the method name
     * is not matched at injection sites.
     */
    @Provides
    fun provideMyWalletViewModel(repository: Repository): MyWalletConnectViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(MyWalletConnectViewModel::class.java) {
                createMyWalletConnectViewModel(repository)
            }
        ).get(MyWalletConnectViewModel::class.java)
    }

    @Provides
    fun provideLoginSuccessViewModel(repository: Repository): LoginSuccessViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(LoginSuccessViewModel::class.java) {
                createLoginSuccessViewModel(repository)
            }
        ).get(LoginSuccessViewModel::class.java)
    }

    /**
     * The factory's class and the get class are both CouponDetailViewModel, which keeps the key
     * and the constructed type the same.
     */
    @Provides
    fun provideCouponDetailViewModel(repository: Repository): CouponDetailViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(CouponDetailViewModel::class.java) {
                createCouponDetailViewModel(repository)
            }
        ).get(CouponDetailViewModel::class.java)
    }

    @Provides
    fun provideMyInfoRetouchViewModel(repository: Repository): MyInfoRetouchViewModel {
        return ViewModelProvider(activity,
            ViewModelProviderFactory(MyInfoRetouchViewModel::class.java) {
                createMyInfoRetouchViewModel(repository)
            }
        ).get(MyInfoRetouchViewModel::class.java)
    }

    @Provides
    fun provideCouponListViewModel(repository: Repository): CouponListViewModel {
        return ViewModelProvider(activity,
            ViewModelProviderFactory(CouponListViewModel::class.java) {
                createCouponListViewModel(repository)
            }
        ).get(CouponListViewModel::class.java)
    }

    @Provides
    fun provideFaqViewModel(repository: Repository): FaqViewModel {
        return ViewModelProvider(activity,
            ViewModelProviderFactory(FaqViewModel::class.java) {
                createFaqViewModel(repository)
            }
        ).get(FaqViewModel::class.java)
    }

    /**
     * CouponSOPListViewModel and CouponListViewModel above are different classes, so they never
     * share a store entry.
     */
    @Provides
    fun provideCouponSOPListViewModel(repository: Repository): CouponSOPListViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(CouponSOPListViewModel::class.java) {
                createCouponSOPListViewModel(repository)
            }
        ).get(CouponSOPListViewModel::class.java)
    }

    /**
     * TermsSelectViewModel and the TermsAcceptViewModel below are kept as separate instances in
     * the store under their own keys.
     */
    @Provides
    fun provideTermsSelectViewModel(repository: Repository): TermsSelectViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(TermsSelectViewModel::class.java) {
                createTermsSelectViewModel(repository)
            }
        ).get(TermsSelectViewModel::class.java)
    }

    @Provides
    fun provideTermsAcceptViewModel(repository: Repository): TermsAcceptViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(TermsAcceptViewModel::class.java) {
                createTermsAcceptViewModel(repository)
            }
        ).get(TermsAcceptViewModel::class.java)
    }

    @Provides
    fun provideMyEmailRegisterViewModel(repository: Repository): MyEmailRegisterViewModel {
        return ViewModelProvider(
            activity, ViewModelProviderFactory(MyEmailRegisterViewModel::class.java) {
                createMyEmailRegisterViewModel(repository)
            }
        ).get(MyEmailRegisterViewModel::class.java)
    }

    /**
     * The get argument is split across lines only for formatting; the call is the same
     * single-class lookup as in the other providers.
     */
    @Provides
    fun provideBankExchangeCompleteViewModel(repository: Repository): BankExchangeCompleteViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(BankExchangeCompleteViewModel::class.java) {
                createBankExchangeCompleteViewModel(repository)
            }
        ).get(
            BankExchangeCompleteViewModel::class.java
        )
    }

    /**
     * BankTokenTransactionListViewModel and the detail ViewModel below each have their own key, so
     * both can be held in one activity's store at once without replacing each other.
     */
    @Provides
    fun provideBankTokenTransactionListViewModel(repository: Repository): BankTokenTransactionListViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(BankTokenTransactionListViewModel::class.java) {
                createBankTokenTransactionListViewModel(repository)
            }
        ).get(
            BankTokenTransactionListViewModel::class.java
        )
    }

    @Provides
    fun provideBankTokenTransactionDetailViewModel(repository: Repository): BankTokenTransactionDetailViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(BankTokenTransactionDetailViewModel::class.java) {
                createBankTokenTransactionDetailViewModel(repository)
            }
        ).get(
            BankTokenTransactionDetailViewModel::class.java
        )
    }

    /**
     * BankViewModel is stored under its own class, apart from the other bank ViewModels provided
     * around it.
     */
    @Provides
    fun provideBankViewModel(repository: Repository): BankViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(BankViewModel::class.java) {
                createBankViewModel(repository)
            }
        ).get(BankViewModel::class.java)
    }

    @Provides
    fun provideBankSOTExchangeViewModel(repository: Repository): BankSOTExchangeViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(BankSOTExchangeViewModel::class.java) {
                createBankSOTExchangeViewModel(repository)
            }
        ).get(
            BankSOTExchangeViewModel::class.java
        )
    }


    /**
     * Here the factory lambda is written inline on one line; it does the same thing as the
     * multi-line providers.
     */
    @Provides
    fun provideDanalViewModel(repository: Repository): DanalViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(DanalViewModel::class.java) { createDanalViewModel(repository) }).get(
            DanalViewModel::class.java
        )
    }

    /**
     * The create call is only wrapped across lines; it still passes the one repository argument to
     * the companion function.
     */
    @Provides
    fun providePassPortCameraViewModel(repository: Repository): PassPortCameraViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(PassPortCameraViewModel::class.java) {
                createPassPortCameraViewModel(
                    repository
                )
            }).get(
            PassPortCameraViewModel::class.java
        )
    }

    /**
     * ADWebViewModel is scoped to this activity's store like every other provider in this module.
     */
    @Provides
    fun provideADWebViewModel(repository: Repository): ADWebViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(ADWebViewModel::class.java) { createADWebViewModel(repository) }).get(
            ADWebViewModel::class.java
        )
    }

    /**
     * Same pattern: the stored DappMiningWithdrawViewModel is returned if present, and otherwise
     * the factory builds one from repository.
     */
    @Provides
    fun provideDappMiningWithdrawViewModel(repository: Repository): DappMiningWithdrawViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(DappMiningWithdrawViewModel::class.java) {
                createDappMiningWithdrawViewModel(
                    repository
                )
            }).get(
            DappMiningWithdrawViewModel::class.java
        )
    }

    /**
     * PrepaidCardHistoryViewModel is a different key from PrepaidCardChargeHistoryViewModel
     * further down, so the two history ViewModels are separate instances.
     */
    @Provides
    fun providePrepaidCardHistoryViewModel(repository: Repository): PrepaidCardHistoryViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(PrepaidCardHistoryViewModel::class.java) {
                createPrepaidCardHistoryViewModel(repository)
            }).get(
            PrepaidCardHistoryViewModel::class.java
        )
    }

    /**
     * BitBerryConnectViewModel is looked up by its own class token in the activity's store before
     * any new instance is built.
     */
    @Provides
    fun provideBitBerryConnectViewModel(repository: Repository): BitBerryConnectViewModel {
        return ViewModelProvider(activity,
            ViewModelProviderFactory(BitBerryConnectViewModel::class.java) {
                createBitBerryConnectViewModel(
                    repository
                )
            }).get(
            BitBerryConnectViewModel::class.java
        )
    }

    /**
     * Six prepaid card providers start here, each with its own class key, so each of these screens
     * gets a separate instance within the activity.
     */
    @Provides
    fun providePrepaidCardChargeViewModel(repository: Repository): PrepaidCardChargeViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(PrepaidCardChargeViewModel::class.java) {
                createPrepaidCardChargeViewModel(repository)
            }).get(
            PrepaidCardChargeViewModel::class.java
        )
    }

    @Provides
    fun providePrepaidCardChargeHistoryViewModel(repository: Repository): PrepaidCardChargeHistoryViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(PrepaidCardChargeHistoryViewModel::class.java) {
                createPrepaidCardChargeHistoryViewModel(repository)
            }).get(
            PrepaidCardChargeHistoryViewModel::class.java
        )
    }

    /**
     * PrepaidCardChargeResultViewModel is shared by all injections into this activity until its
     * store is cleared.
     */
    @Provides
    fun providePrepaidCardChargeResultViewModel(repository: Repository): PrepaidCardChargeResultViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(PrepaidCardChargeResultViewModel::class.java) {
                createPrepaidCardChargeResultViewModel(repository)
            }).get(
            PrepaidCardChargeResultViewModel::class.java
        )
    }

    @Provides
    fun providePrepaidCardEnrollmentViewModel(repository: Repository): PrepaidCardEnrollmentViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(PrepaidCardEnrollmentViewModel::class.java) {
                createPrepaidCardEnrollmentViewModel(repository)
            }).get(
            PrepaidCardEnrollmentViewModel::class.java
        )
    }

    @Provides
    fun providePrepaidCardRequestViewModel(repository: Repository): PrepaidCardRequestViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(PrepaidCardRequestViewModel::class.java) {
                createPrepaidCardRequestViewModel(repository)
            }).get(
            PrepaidCardRequestViewModel::class.java
        )
    }

    /**
     * This is the last provider. A new ViewModel needs a provider like this one, a create function
     * in the companion, and an import at the top.
     */
    @Provides
    fun providePrepaidCardSuccessViewModel(repository: Repository): PrepaidCardSuccessViewModel {
        return ViewModelProvider(
            activity,
            ViewModelProviderFactory(PrepaidCardSuccessViewModel::class.java) {
                createPrepaidCardSuccessViewModel(repository)
            }).get(
            PrepaidCardSuccessViewModel::class.java
        )
    }

    /**
     * There is one private create function for each provider above. None of them reads module
     * state; each takes the Repository as its only input, so what a ViewModel is built from
     * depends only on the argument passed in.
     */
    companion object {
        /**
         * Each create function only forwards the Repository to the constructor. Any further setup
         * a ViewModel needs has to happen in its own constructor or through later calls, because
         * nothing here configures it.
         */
        private fun createVideoViewModel(repository: Repository): VideoViewModel {
            return VideoViewModel(repository)
        }

        private fun createTumblerDetailViewModel(repository: Repository): TumblerDetailViewModel {
            return TumblerDetailViewModel(repository)
        }

        private fun createTumblerMyListViewModel(repository: Repository): TumblerMyListViewModel {
            return TumblerMyListViewModel(repository)
        }

        private fun createTumblerJackPotViewModel(repository: Repository): TumblerJackPotViewModel {
            return TumblerJackPotViewModel(repository)
        }

        private fun createTumblerBuyViewModel(repository: Repository): TumblerBuyViewModel {
            return TumblerBuyViewModel(repository)
        }

        private fun createTumblerResultViewModel(repository: Repository): TumblerResultViewModel {
            return TumblerResultViewModel(repository)
        }

        private fun createGuideVisaViewModel(repository: Repository): GuideVisaViewModel {
            return GuideVisaViewModel(repository)
        }

        private fun createTumblerMiningViewModel(repository: Repository): TumblerMiningViewModel {
            return TumblerMiningViewModel(repository)
        }

        private fun createUseShopViewModel(repository: Repository): UseShopViewModel {
            return UseShopViewModel(repository)
        }

        private fun createTumblerAddressSearchViewModel(repository: Repository): TumblerAddressSearchViewModel {
            return TumblerAddressSearchViewModel(repository)
        }

        private fun createGuideUseShopViewModel(repository: Repository): GuideUseShopViewModel {
            return GuideUseShopViewModel(repository)
        }

        private fun createFranchiseViewModel(repository: Repository): FranchiseViewModel {
            return FranchiseViewModel(repository)
        }

        private fun createStoreCommonDetailViewModel(repository: Repository): StoreCommonDetailViewModel {
            return StoreCommonDetailViewModel(repository)
        }

        private fun createFranchiseStoreDetailInfoViewModel(repository: Repository): FranchiseStoreDetailInfoViewModel {
            return FranchiseStoreDetailInfoViewModel(repository)
        }

        private fun createMainViewModel(repository: Repository): MainViewModel {
            return MainViewModel(repository)
        }

        private fun createGuideChargeViewModel(repository: Repository): GuideChargeViewModel {
            return GuideChargeViewModel(repository)
        }

        private fun createSplashViewModel(repository: Repository): SplashViewModel {
            return SplashViewModel(repository)
        }

        private fun createMainMyCouponViewModel(repository: Repository): MainMyCouponViewModel {
            return MainMyCouponViewModel(repository)
        }

        private fun createMapMiningViewModel(repository: Repository): MapMiningViewModel {
            return MapMiningViewModel(repository)
        }

        private fun createMapARCameraViewModel(repository: Repository): MapARCameraViewModel {
            return MapARCameraViewModel(repository)
        }

        private fun createGuideTumblerViewModel(repository: Repository): GuideTumblerViewModel {
            return GuideTumblerViewModel(repository)
        }

        private fun createGuideSodaViewModel(repository: Repository): GuideSodaViewModel {
            return GuideSodaViewModel(repository)
        }

        private fun createMyWalletConnectViewModel(repository: Repository): MyWalletConnectViewModel {
            return MyWalletConnectViewModel(repository)
        }

        private fun createLoginSuccessViewModel(repository: Repository): LoginSuccessViewModel {
            return LoginSuccessViewModel(repository)
        }

        private fun createCouponDetailViewModel(repository: Repository): CouponDetailViewModel {
            return CouponDetailViewModel(repository)
        }

        private fun createMyInfoRetouchViewModel(repository: Repository): MyInfoRetouchViewModel {
            return MyInfoRetouchViewModel(repository)
        }

        private fun createCouponListViewModel(repository: Repository): CouponListViewModel {
            return CouponListViewModel(repository)
        }

        private fun createFaqViewModel(repository: Repository): FaqViewModel {
            return FaqViewModel(repository)
        }

        private fun createCouponSOPListViewModel(repository: Repository): CouponSOPListViewModel {
            return CouponSOPListViewModel(repository)
        }

        private fun createTermsSelectViewModel(repository: Repository): TermsSelectViewModel {
            return TermsSelectViewModel(repository)
        }

        private fun createTermsAcceptViewModel(repository: Repository): TermsAcceptViewModel {
            return TermsAcceptViewModel(repository)
        }

        private fun createMyEmailRegisterViewModel(repository: Repository): MyEmailRegisterViewModel {
            return MyEmailRegisterViewModel(repository)
        }

        /**
         * The list create function comes before the exchange-complete one here, in a different
         * order from the providers. The order does not matter, because providers call these
         * functions by name.
         */
        private fun createBankTokenTransactionListViewModel(repository: Repository): BankTokenTransactionListViewModel {
            return BankTokenTransactionListViewModel(repository)
        }

        private fun createBankExchangeCompleteViewModel(repository: Repository): BankExchangeCompleteViewModel {
            return BankExchangeCompleteViewModel(repository)
        }

        private fun createBankTokenTransactionDetailViewModel(repository: Repository): BankTokenTransactionDetailViewModel {
            return BankTokenTransactionDetailViewModel(repository)
        }

        private fun createBankViewModel(repository: Repository): BankViewModel {
            return BankViewModel(repository)
        }

        private fun createBankSOTExchangeViewModel(repository: Repository): BankSOTExchangeViewModel {
            return BankSOTExchangeViewModel(repository)
        }

        private fun createDanalViewModel(repository: Repository): DanalViewModel {
            return DanalViewModel(repository)
        }

        private fun createPassPortCameraViewModel(repository: Repository): PassPortCameraViewModel {
            return PassPortCameraViewModel(repository)
        }

        private fun createADWebViewModel(repository: Repository): ADWebViewModel {
            return ADWebViewModel(repository)
        }

        private fun createDappMiningWithdrawViewModel(repository: Repository): DappMiningWithdrawViewModel {
            return DappMiningWithdrawViewModel(repository)
        }

        private fun createPrepaidCardHistoryViewModel(repository: Repository): PrepaidCardHistoryViewModel {
            return PrepaidCardHistoryViewModel(repository)
        }

        private fun createBitBerryConnectViewModel(repository: Repository): BitBerryConnectViewModel {
            return BitBerryConnectViewModel(repository)
        }

        private fun createPrepaidCardChargeViewModel(repository: Repository): PrepaidCardChargeViewModel {
            return PrepaidCardChargeViewModel(repository)
        }

        private fun createPrepaidCardChargeHistoryViewModel(repository: Repository): PrepaidCardChargeHistoryViewModel {
            return PrepaidCardChargeHistoryViewModel(repository)
        }

        private fun createPrepaidCardChargeResultViewModel(repository: Repository): PrepaidCardChargeResultViewModel {
            return PrepaidCardChargeResultViewModel(repository)
        }

        private fun createPrepaidCardEnrollmentViewModel(repository: Repository): PrepaidCardEnrollmentViewModel {
            return PrepaidCardEnrollmentViewModel(repository)
        }

        private fun createPrepaidCardRequestViewModel(repository: Repository): PrepaidCardRequestViewModel {
            return PrepaidCardRequestViewModel(repository)
        }

        /**
         * Like the others, this function returns a new instance on every call. The single-instance
         * behaviour comes from the ViewModelStore, which calls this path only when nothing is
         * stored under PrepaidCardSuccessViewModel.
         */
        private fun createPrepaidCardSuccessViewModel(repository: Repository): PrepaidCardSuccessViewModel {
            return PrepaidCardSuccessViewModel(repository)
        }
    }
}

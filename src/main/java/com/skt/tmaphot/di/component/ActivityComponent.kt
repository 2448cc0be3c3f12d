/*
 * Builds per-activity object graphs for dependency injection. Dagger generates an implementation
 * whose inject methods fill the @Inject members of each listed activity. The bindings come from
 * ActivityModule and from whatever the app-wide AppComponent exposes. An AppComponent instance
 * must exist and be handed to this component's builder before any activity can be injected, so the
 * app-level graph is built first. Each created instance of this component holds its own
 * @ActivityScope bindings, which live only as long as that instance is kept.
 */
package com.skt.tmaphot.di.component

import com.skt.tmaphot.di.module.ActivityModule
import com.skt.tmaphot.di.scope.ActivityScope
import com.skt.tmaphot.view.activity.ADWebViewActivity
import com.skt.tmaphot.view.activity.BankActivity
import com.skt.tmaphot.view.activity.BankExchangeCompleteActivity
import com.skt.tmaphot.view.activity.BankSOTExchangeActivity
import com.skt.tmaphot.view.activity.BankTokenTransactionDetailActivity
import com.skt.tmaphot.view.activity.BankTokenTransactionListActivity
import com.skt.tmaphot.view.activity.BitBerryConnectActivity
import com.skt.tmaphot.view.activity.CommonStoreDetailActivity
import com.skt.tmaphot.view.activity.CouponDetailActivity
import com.skt.tmaphot.view.activity.CouponListActivity
import com.skt.tmaphot.view.activity.CouponSOPListActivity
import com.skt.tmaphot.view.activity.DanalActivity
import com.skt.tmaphot.view.activity.DappMiningWithdrawActivity
import com.skt.tmaphot.view.activity.FaqActivity
import com.skt.tmaphot.view.activity.FranchiseActivity
import com.skt.tmaphot.view.activity.FranchiseStoreDetailInfoActivity
import com.skt.tmaphot.view.activity.GuideChargeActivity
import com.skt.tmaphot.view.activity.GuideSodaActivity
import com.skt.tmaphot.view.activity.GuideTumblerActivity
import com.skt.tmaphot.view.activity.GuideUseShopActivity
import com.skt.tmaphot.view.activity.GuideVisaActivity
import com.skt.tmaphot.view.activity.LoginSuccessActivity
import com.skt.tmaphot.view.activity.MainActivity
import com.skt.tmaphot.view.activity.MapARCameraActivity
import com.skt.tmaphot.view.activity.MapMiningActivity
import com.skt.tmaphot.view.activity.MyCouponListActivity
import com.skt.tmaphot.view.activity.MyEmailRegisterActivity
import com.skt.tmaphot.view.activity.MyInfoRetouchActivity
import com.skt.tmaphot.view.activity.MyWalletConnectActivity
import com.skt.tmaphot.view.activity.PassPortCameraActivity
import com.skt.tmaphot.view.activity.PrepaidCardChargeActivity
import com.skt.tmaphot.view.activity.PrepaidCardChargeHistoryActivity
import com.skt.tmaphot.view.activity.PrepaidCardChargeResultActivity
import com.skt.tmaphot.view.activity.PrepaidCardEnrollmentActivity
import com.skt.tmaphot.view.activity.PrepaidCardHistoryActivity
import com.skt.tmaphot.view.activity.PrepaidCardRequestActivity
import com.skt.tmaphot.view.activity.PrepaidCardSuccessActivity
import com.skt.tmaphot.view.activity.SplashActivity
import com.skt.tmaphot.view.activity.TermsAcceptActivity
import com.skt.tmaphot.view.activity.TermsSelectActivity
import com.skt.tmaphot.view.activity.TumblerAddressSearchActivity
import com.skt.tmaphot.view.activity.TumblerBuyActivity
import com.skt.tmaphot.view.activity.TumblerDetailActivity
import com.skt.tmaphot.view.activity.TumblerJackPotActivity
import com.skt.tmaphot.view.activity.TumblerMiningActivity
import com.skt.tmaphot.view.activity.TumblerMyListActivity
import com.skt.tmaphot.view.activity.TumblerResultActivity
import com.skt.tmaphot.view.activity.UseShopActivity
import com.skt.tmaphot.view.activity.VideoActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class])
interface ActivityComponent {

    fun inject(activity: LoginSuccessActivity)

    fun inject(activity: TumblerMyListActivity)

    fun inject(activity: TumblerBuyActivity)

    fun inject(activity: TumblerAddressSearchActivity)

    fun inject(activity: TermsAcceptActivity)

    fun inject(activity: TermsSelectActivity)

    fun inject(activity: DappMiningWithdrawActivity)

    fun inject(activity: PrepaidCardSuccessActivity)

    fun inject(activity: PrepaidCardChargeResultActivity)

    fun inject(activity: MyCouponListActivity)

    fun inject(activity: BitBerryConnectActivity)

    fun inject(activity: BankTokenTransactionListActivity)

    fun inject(activity: BankTokenTransactionDetailActivity)

    fun inject(activity: BankSOTExchangeActivity)

    fun inject(activity: BankExchangeCompleteActivity)

    /**
     * Each screen type needs its own overload, because Dagger picks the overload at compile time
     * from the declared type of the argument.
     */
    fun inject(activity: BankActivity)

    fun inject(activity: VideoActivity)

    fun inject(activity: MapMiningActivity)

    fun inject(activity: MapARCameraActivity)

    fun inject(activity: TumblerMiningActivity)

    fun inject(activity: TumblerDetailActivity)

    fun inject(activity: TumblerResultActivity)

    fun inject(activity: PrepaidCardChargeActivity)

    fun inject(activity: PrepaidCardChargeHistoryActivity)

    fun inject(activity: PrepaidCardHistoryActivity)

    fun inject(activity: PrepaidCardRequestActivity)

    fun inject(activity: PrepaidCardEnrollmentActivity)

    fun inject(activity: GuideVisaActivity)

    fun inject(activity: PassPortCameraActivity)

    fun inject(activity: DanalActivity)

    fun inject(activity: CommonStoreDetailActivity)

    fun inject(activity: UseShopActivity)

    fun inject(activity: CouponSOPListActivity)

    fun inject(activity: CouponDetailActivity)

    fun inject(activity: CouponListActivity)

    fun inject(activity: TumblerJackPotActivity)

    fun inject(activity: SplashActivity)

    fun inject(activity: GuideUseShopActivity)

    fun inject(activity: ADWebViewActivity)

    fun inject(activity: GuideSodaActivity)

    fun inject(activity: GuideTumblerActivity)

    fun inject(activity: GuideChargeActivity)

    fun inject(activity: FaqActivity)

    /**
     * Calling inject a second time on the same activity instance reassigns every injected field.
     * Scoped bindings come back as the same objects, while unscoped ones are created afresh.
     */
    fun inject(activity: MainActivity)

    fun inject(activity: MyWalletConnectActivity)

    fun inject(activity: MyEmailRegisterActivity)

    fun inject(activity: MyInfoRetouchActivity)

    fun inject(activity: FranchiseActivity)

    fun inject(activity: FranchiseStoreDetailInfoActivity)
}

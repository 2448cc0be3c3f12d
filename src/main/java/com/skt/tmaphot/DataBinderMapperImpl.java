/*
 * Turns layout resource ids and layout tag strings into generated data binding objects for the 68
 * layouts registered here. The single-view getDataBinder first looks up the layout id in
 * layoutToBindingId to get a local id from 1 to 68. It then checks that the root view carries a
 * tag and hands off to createBindingGroupOne or createBindingGroupTwo depending on that id. The
 * chosen method compares the tag with the expected "layout/<name>_0" string and only then
 * constructs the binding. getLayoutId goes the other way, from a tag string back to a layout id
 * through InnerLayoutIdLookup, and convertBrIdToString maps a small integer to a property name
 * through InnerBrLookup. All tables are static and filled in static initializers, which Java runs
 * before any code can read them.
 */
package com.skt.tmaphot;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaphot.databinding.ActivityAuthEmailResisterBindingImpl;
import com.skt.tmaphot.databinding.ActivityBankBindingImpl;
import com.skt.tmaphot.databinding.ActivityBankExchangeCompleteBindingImpl;
import com.skt.tmaphot.databinding.ActivityBankTokenListBindingImpl;
import com.skt.tmaphot.databinding.ActivityBitBerryConnectBindingImpl;
import com.skt.tmaphot.databinding.ActivityCommonStoreLayoutBindingImpl;
import com.skt.tmaphot.databinding.ActivityCouponCategoryBindingImpl;
import com.skt.tmaphot.databinding.ActivityCouponDetailBindingImpl;
import com.skt.tmaphot.databinding.ActivityCouponListBindingImpl;
import com.skt.tmaphot.databinding.ActivityCouponSopListBindingImpl;
import com.skt.tmaphot.databinding.ActivityDanalBindingImpl;
import com.skt.tmaphot.databinding.ActivityDappLookUpWebViewBindingImpl;
import com.skt.tmaphot.databinding.ActivityDappMiningWithdrawBindingImpl;
import com.skt.tmaphot.databinding.ActivityFaqBindingImpl;
import com.skt.tmaphot.databinding.ActivityFranchiseBindingImpl;
import com.skt.tmaphot.databinding.ActivityGuideChargeBindingImpl;
import com.skt.tmaphot.databinding.ActivityGuideSodaBindingImpl;
import com.skt.tmaphot.databinding.ActivityGuideTumblerBindingImpl;
import com.skt.tmaphot.databinding.ActivityGuideUseShopBindingImpl;
import com.skt.tmaphot.databinding.ActivityGuideVisaBindingImpl;
import com.skt.tmaphot.databinding.ActivityLoginSuccessBindingImpl;
import com.skt.tmaphot.databinding.ActivityMainBindingImpl;
import com.skt.tmaphot.databinding.ActivityMapArBindingImpl;
import com.skt.tmaphot.databinding.ActivityMapMiningBindingImpl;
import com.skt.tmaphot.databinding.ActivityMyCouponListBindingImpl;
import com.skt.tmaphot.databinding.ActivityMyWalletConnectBindingImpl;
import com.skt.tmaphot.databinding.ActivityMyinfoRetouchBindingImpl;
import com.skt.tmaphot.databinding.ActivityPassPortCameraBindingImpl;
import com.skt.tmaphot.databinding.ActivityPrepaidCardChargeBindingImpl;
import com.skt.tmaphot.databinding.ActivityPrepaidCardChargeHistoryBindingImpl;
import com.skt.tmaphot.databinding.ActivityPrepaidCardChargeResultBindingImpl;
import com.skt.tmaphot.databinding.ActivityPrepaidCardEnrollmentBindingImpl;
import com.skt.tmaphot.databinding.ActivityPrepaidCardHistoryBindingImpl;
import com.skt.tmaphot.databinding.ActivityPrepaidCardRequestBindingImpl;
import com.skt.tmaphot.databinding.ActivityPrepaidCardSuccessBindingImpl;
import com.skt.tmaphot.databinding.ActivityReStoreDetailLayoutBindingImpl;
import com.skt.tmaphot.databinding.ActivityReTokenDetailBindingImpl;
import com.skt.tmaphot.databinding.ActivityReTokenExchangeInputBindingImpl;
import com.skt.tmaphot.databinding.ActivityReTokenReceiveBindingImpl;
import com.skt.tmaphot.databinding.ActivityReTokenTransactionListDetailBindingImpl;
import com.skt.tmaphot.databinding.ActivitySplashLayoutBindingImpl;
import com.skt.tmaphot.databinding.ActivityTermsAcceptBindingImpl;
import com.skt.tmaphot.databinding.ActivityTermsSelectBindingImpl;
import com.skt.tmaphot.databinding.ActivityTumblerAddressSearchBindingImpl;
import com.skt.tmaphot.databinding.ActivityTumblerBuyBindingImpl;
import com.skt.tmaphot.databinding.ActivityTumblerDetailBindingImpl;
import com.skt.tmaphot.databinding.ActivityTumblerJackPotBindingImpl;
import com.skt.tmaphot.databinding.ActivityTumblerMiningBindingImpl;
import com.skt.tmaphot.databinding.ActivityTumblerMyListBindingImpl;
import com.skt.tmaphot.databinding.ActivityTumblerResultBindingImpl;
import com.skt.tmaphot.databinding.ActivityUseShopBindingImpl;
import com.skt.tmaphot.databinding.ActivityVideoBindingImpl;
import com.skt.tmaphot.databinding.ActivityWebviewMainBindingImpl;
import com.skt.tmaphot.databinding.AdapterFranchiseEventLayoutBindingImpl;
import com.skt.tmaphot.databinding.AdapterQrProductLayoutBindingImpl;
import com.skt.tmaphot.databinding.BankBottomSheetKeyboardLayoutBindingImpl;
import com.skt.tmaphot.databinding.FragmentBrandCouponListBindingImpl;
import com.skt.tmaphot.databinding.FragmentMainMapBindingImpl;
import com.skt.tmaphot.databinding.FragmentMiningBindingImpl;
import com.skt.tmaphot.databinding.FragmentPassPortBindingImpl;
import com.skt.tmaphot.databinding.FragmentPassPortCardAddressSettingBindingImpl;
import com.skt.tmaphot.databinding.FragmentPassPortPersonBindingImpl;
import com.skt.tmaphot.databinding.FragmentRenewalMainBindingImpl;
import com.skt.tmaphot.databinding.FragmentVisaPaymentBindingImpl;
import com.skt.tmaphot.databinding.LayoutBankBottomSheetOptionBindingImpl;
import com.skt.tmaphot.databinding.LayoutToolbarBindingImpl;
import com.skt.tmaphot.databinding.LayoutTumblerToolbarBindingImpl;
import com.skt.tmaphot.databinding.WidgetKeyboardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads the static tables, so separate instances behave
 * identically. The four public overrides are the entry points, and the two private group methods
 * are reached only through the single-view getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local binding ids run from 1 to 68 with no gaps, one per layout, in the same order as the
   * imports and the switch cases below. Zero is never used as an id because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder treats any value not greater than zero as a
   * layout this mapper does not own.
   */
  private static final int BINDING_ID_ACTIVITY_AUTH_EMAIL_RESISTER = 1;

  private static final int BINDING_ID_ACTIVITY_BANK = 2;

  private static final int BINDING_ID_ACTIVITY_BANK_EXCHANGE_COMPLETE = 3;

  private static final int BINDING_ID_ACTIVITY_BANK_TOKEN_LIST = 4;

  private static final int BINDING_ID_ACTIVITY_BIT_BERRY_CONNECT = 5;

  private static final int BINDING_ID_ACTIVITY_COMMON_STORE_LAYOUT = 6;

  private static final int BINDING_ID_ACTIVITY_COUPON_CATEGORY = 7;

  private static final int BINDING_ID_ACTIVITY_COUPON_DETAIL = 8;

  private static final int BINDING_ID_ACTIVITY_COUPON_LIST = 9;

  private static final int BINDING_ID_ACTIVITY_COUPON_SOP_LIST = 10;

  private static final int BINDING_ID_ACTIVITY_DANAL = 11;

  private static final int BINDING_ID_ACTIVITY_DAPP_LOOK_UP_WEB_VIEW = 12;

  private static final int BINDING_ID_ACTIVITY_DAPP_MINING_WITHDRAW = 13;

  private static final int BINDING_ID_ACTIVITY_FAQ = 14;

  private static final int BINDING_ID_ACTIVITY_FRANCHISE = 15;

  private static final int BINDING_ID_ACTIVITY_GUIDE_CHARGE = 16;

  private static final int BINDING_ID_ACTIVITY_GUIDE_SODA = 17;

  private static final int BINDING_ID_ACTIVITY_GUIDE_TUMBLER = 18;

  private static final int BINDING_ID_ACTIVITY_GUIDE_USE_SHOP = 19;

  private static final int BINDING_ID_ACTIVITY_GUIDE_VISA = 20;

  private static final int BINDING_ID_ACTIVITY_LOGIN_SUCCESS = 21;

  /**
   * Used in the worked traces below: layout activity_main gets local id 22, which falls in the
   * first group.
   */
  private static final int BINDING_ID_ACTIVITY_MAIN = 22;

  private static final int BINDING_ID_ACTIVITY_MAP_AR = 23;

  private static final int BINDING_ID_ACTIVITY_MAP_MINING = 24;

  private static final int BINDING_ID_ACTIVITY_MY_COUPON_LIST = 25;

  private static final int BINDING_ID_ACTIVITY_MY_WALLET_CONNECT = 26;

  private static final int BINDING_ID_ACTIVITY_MYINFO_RETOUCH = 27;

  private static final int BINDING_ID_ACTIVITY_PASS_PORT_CAMERA = 28;

  private static final int BINDING_ID_ACTIVITY_PREPAID_CARD_CHARGE = 29;

  private static final int BINDING_ID_ACTIVITY_PREPAID_CARD_CHARGE_HISTORY = 30;

  private static final int BINDING_ID_ACTIVITY_PREPAID_CARD_CHARGE_RESULT = 31;

  private static final int BINDING_ID_ACTIVITY_PREPAID_CARD_ENROLLMENT = 32;

  private static final int BINDING_ID_ACTIVITY_PREPAID_CARD_HISTORY = 33;

  private static final int BINDING_ID_ACTIVITY_PREPAID_CARD_REQUEST = 34;

  private static final int BINDING_ID_ACTIVITY_PREPAID_CARD_SUCCESS = 35;

  private static final int BINDING_ID_ACTIVITY_RE_STORE_DETAIL_LAYOUT = 36;

  private static final int BINDING_ID_ACTIVITY_RE_TOKEN_DETAIL = 37;

  private static final int BINDING_ID_ACTIVITY_RE_TOKEN_EXCHANGE_INPUT = 38;

  private static final int BINDING_ID_ACTIVITY_RE_TOKEN_RECEIVE = 39;

  private static final int BINDING_ID_ACTIVITY_RE_TOKEN_TRANSACTION_LIST_DETAIL = 40;

  private static final int BINDING_ID_ACTIVITY_SPLASH_LAYOUT = 41;

  private static final int BINDING_ID_ACTIVITY_TERMS_ACCEPT = 42;

  private static final int BINDING_ID_ACTIVITY_TERMS_SELECT = 43;

  private static final int BINDING_ID_ACTIVITY_TUMBLER_ADDRESS_SEARCH = 44;

  private static final int BINDING_ID_ACTIVITY_TUMBLER_BUY = 45;

  private static final int BINDING_ID_ACTIVITY_TUMBLER_DETAIL = 46;

  private static final int BINDING_ID_ACTIVITY_TUMBLER_JACK_POT = 47;

  private static final int BINDING_ID_ACTIVITY_TUMBLER_MINING = 48;

  private static final int BINDING_ID_ACTIVITY_TUMBLER_MY_LIST = 49;

  /**
   * The last id handled by createBindingGroupOne: (50 - 1) / 50 = 0 sends it to group one, so the
   * cases there stop at this constant.
   */
  private static final int BINDING_ID_ACTIVITY_TUMBLER_RESULT = 50;

  /**
   * First id of the second group: (51 - 1) / 50 = 1 routes it to createBindingGroupTwo, whose
   * switch therefore begins with this constant. Renumbering ids across the 50 boundary means
   * moving the matching case from one method to the other.
   */
  private static final int BINDING_ID_ACTIVITY_USE_SHOP = 51;

  private static final int BINDING_ID_ACTIVITY_VIDEO = 52;

  private static final int BINDING_ID_ACTIVITY_WEBVIEW_MAIN = 53;

  private static final int BINDING_ID_ADAPTER_FRANCHISE_EVENT_LAYOUT = 54;

  private static final int BINDING_ID_ADAPTER_QR_PRODUCT_LAYOUT = 55;

  private static final int BINDING_ID_BANK_BOTTOM_SHEET_KEYBOARD_LAYOUT = 56;

  private static final int BINDING_ID_FRAGMENT_BRAND_COUPON_LIST = 57;

  private static final int BINDING_ID_FRAGMENT_MAIN_MAP = 58;

  private static final int BINDING_ID_FRAGMENT_MINING = 59;

  private static final int BINDING_ID_FRAGMENT_PASS_PORT = 60;

  private static final int BINDING_ID_FRAGMENT_PASS_PORT_CARD_ADDRESS_SETTING = 61;

  private static final int BINDING_ID_FRAGMENT_PASS_PORT_PERSON = 62;

  private static final int BINDING_ID_FRAGMENT_RENEWAL_MAIN = 63;

  private static final int BINDING_ID_FRAGMENT_VISA_PAYMENT = 64;

  private static final int BINDING_ID_LAYOUT_BANK_BOTTOM_SHEET_OPTION = 65;

  private static final int BINDING_ID_LAYOUT_TOOLBAR = 66;

  private static final int BINDING_ID_LAYOUT_TUMBLER_TOOLBAR = 67;

  /**
   * Highest id, equal to the number of registered layouts; (68 - 1) / 50 = 1 keeps it in group
   * two. New ids up to 100 still give methodIndex 1, but id 101 would give methodIndex 2. No case
   * in getDataBinder handles 2, so that id would fall through to return null.
   */
  private static final int BINDING_ID_WIDGET_KEYBOARD = 68;

  /**
   * Maps each R.layout id to its local binding id; the capacity 68 matches the number of put calls
   * below. Lookups use get(int), which returns 0 for a layout not registered here, and
   * getDataBinder relies on that zero to return null for layouts it does not own.
   */
  private static final SparseIntArray layoutToBindingId = new SparseIntArray(68);

  static {
    // Each registered layout needs four matching pieces: a constant above, a put here, a case in
    // the group method chosen by (id - 1) / 50, and a tag entry in InnerLayoutIdLookup. Without
    // the put, getDataBinder returns null for that layout even though its case exists.
    layoutToBindingId.put(R.layout.activity_auth_email_resister, BINDING_ID_ACTIVITY_AUTH_EMAIL_RESISTER);
    layoutToBindingId.put(R.layout.activity_bank, BINDING_ID_ACTIVITY_BANK);
    layoutToBindingId.put(R.layout.activity_bank_exchange_complete, BINDING_ID_ACTIVITY_BANK_EXCHANGE_COMPLETE);
    layoutToBindingId.put(R.layout.activity_bank_token_list, BINDING_ID_ACTIVITY_BANK_TOKEN_LIST);
    layoutToBindingId.put(R.layout.activity_bit_berry_connect, BINDING_ID_ACTIVITY_BIT_BERRY_CONNECT);
    layoutToBindingId.put(R.layout.activity_common_store_layout, BINDING_ID_ACTIVITY_COMMON_STORE_LAYOUT);
    layoutToBindingId.put(R.layout.activity_coupon_category, BINDING_ID_ACTIVITY_COUPON_CATEGORY);
    layoutToBindingId.put(R.layout.activity_coupon_detail, BINDING_ID_ACTIVITY_COUPON_DETAIL);
    layoutToBindingId.put(R.layout.activity_coupon_list, BINDING_ID_ACTIVITY_COUPON_LIST);
    layoutToBindingId.put(R.layout.activity_coupon_sop_list, BINDING_ID_ACTIVITY_COUPON_SOP_LIST);
    layoutToBindingId.put(R.layout.activity_danal, BINDING_ID_ACTIVITY_DANAL);
    layoutToBindingId.put(R.layout.activity_dapp_look_up_web_view, BINDING_ID_ACTIVITY_DAPP_LOOK_UP_WEB_VIEW);
    layoutToBindingId.put(R.layout.activity_dapp_mining_withdraw, BINDING_ID_ACTIVITY_DAPP_MINING_WITHDRAW);
    layoutToBindingId.put(R.layout.activity_faq, BINDING_ID_ACTIVITY_FAQ);
    layoutToBindingId.put(R.layout.activity_franchise, BINDING_ID_ACTIVITY_FRANCHISE);
    layoutToBindingId.put(R.layout.activity_guide_charge, BINDING_ID_ACTIVITY_GUIDE_CHARGE);
    layoutToBindingId.put(R.layout.activity_guide_soda, BINDING_ID_ACTIVITY_GUIDE_SODA);
    layoutToBindingId.put(R.layout.activity_guide_tumbler, BINDING_ID_ACTIVITY_GUIDE_TUMBLER);
    layoutToBindingId.put(R.layout.activity_guide_use_shop, BINDING_ID_ACTIVITY_GUIDE_USE_SHOP);
    layoutToBindingId.put(R.layout.activity_guide_visa, BINDING_ID_ACTIVITY_GUIDE_VISA);
    layoutToBindingId.put(R.layout.activity_login_success, BINDING_ID_ACTIVITY_LOGIN_SUCCESS);
    layoutToBindingId.put(R.layout.activity_main, BINDING_ID_ACTIVITY_MAIN);
    layoutToBindingId.put(R.layout.activity_map_ar, BINDING_ID_ACTIVITY_MAP_AR);
    layoutToBindingId.put(R.layout.activity_map_mining, BINDING_ID_ACTIVITY_MAP_MINING);
    layoutToBindingId.put(R.layout.activity_my_coupon_list, BINDING_ID_ACTIVITY_MY_COUPON_LIST);
    layoutToBindingId.put(R.layout.activity_my_wallet_connect, BINDING_ID_ACTIVITY_MY_WALLET_CONNECT);
    layoutToBindingId.put(R.layout.activity_myinfo_retouch, BINDING_ID_ACTIVITY_MYINFO_RETOUCH);
    layoutToBindingId.put(R.layout.activity_pass_port_camera, BINDING_ID_ACTIVITY_PASS_PORT_CAMERA);
    layoutToBindingId.put(R.layout.activity_prepaid_card_charge, BINDING_ID_ACTIVITY_PREPAID_CARD_CHARGE);
    layoutToBindingId.put(R.layout.activity_prepaid_card_charge_history, BINDING_ID_ACTIVITY_PREPAID_CARD_CHARGE_HISTORY);
    layoutToBindingId.put(R.layout.activity_prepaid_card_charge_result, BINDING_ID_ACTIVITY_PREPAID_CARD_CHARGE_RESULT);
    layoutToBindingId.put(R.layout.activity_prepaid_card_enrollment, BINDING_ID_ACTIVITY_PREPAID_CARD_ENROLLMENT);
    layoutToBindingId.put(R.layout.activity_prepaid_card_history, BINDING_ID_ACTIVITY_PREPAID_CARD_HISTORY);
    layoutToBindingId.put(R.layout.activity_prepaid_card_request, BINDING_ID_ACTIVITY_PREPAID_CARD_REQUEST);
    layoutToBindingId.put(R.layout.activity_prepaid_card_success, BINDING_ID_ACTIVITY_PREPAID_CARD_SUCCESS);
    layoutToBindingId.put(R.layout.activity_re_store_detail_layout, BINDING_ID_ACTIVITY_RE_STORE_DETAIL_LAYOUT);
    layoutToBindingId.put(R.layout.activity_re_token_detail, BINDING_ID_ACTIVITY_RE_TOKEN_DETAIL);
    layoutToBindingId.put(R.layout.activity_re_token_exchange_input, BINDING_ID_ACTIVITY_RE_TOKEN_EXCHANGE_INPUT);
    layoutToBindingId.put(R.layout.activity_re_token_receive, BINDING_ID_ACTIVITY_RE_TOKEN_RECEIVE);
    layoutToBindingId.put(R.layout.activity_re_token_transaction_list_detail, BINDING_ID_ACTIVITY_RE_TOKEN_TRANSACTION_LIST_DETAIL);
    layoutToBindingId.put(R.layout.activity_splash_layout, BINDING_ID_ACTIVITY_SPLASH_LAYOUT);
    layoutToBindingId.put(R.layout.activity_terms_accept, BINDING_ID_ACTIVITY_TERMS_ACCEPT);
    layoutToBindingId.put(R.layout.activity_terms_select, BINDING_ID_ACTIVITY_TERMS_SELECT);
    layoutToBindingId.put(R.layout.activity_tumbler_address_search, BINDING_ID_ACTIVITY_TUMBLER_ADDRESS_SEARCH);
    layoutToBindingId.put(R.layout.activity_tumbler_buy, BINDING_ID_ACTIVITY_TUMBLER_BUY);
    layoutToBindingId.put(R.layout.activity_tumbler_detail, BINDING_ID_ACTIVITY_TUMBLER_DETAIL);
    layoutToBindingId.put(R.layout.activity_tumbler_jack_pot, BINDING_ID_ACTIVITY_TUMBLER_JACK_POT);
    layoutToBindingId.put(R.layout.activity_tumbler_mining, BINDING_ID_ACTIVITY_TUMBLER_MINING);
    layoutToBindingId.put(R.layout.activity_tumbler_my_list, BINDING_ID_ACTIVITY_TUMBLER_MY_LIST);
    layoutToBindingId.put(R.layout.activity_tumbler_result, BINDING_ID_ACTIVITY_TUMBLER_RESULT);
    layoutToBindingId.put(R.layout.activity_use_shop, BINDING_ID_ACTIVITY_USE_SHOP);
    layoutToBindingId.put(R.layout.activity_video, BINDING_ID_ACTIVITY_VIDEO);
    layoutToBindingId.put(R.layout.activity_webview_main, BINDING_ID_ACTIVITY_WEBVIEW_MAIN);
    layoutToBindingId.put(R.layout.adapter_franchise_event_layout, BINDING_ID_ADAPTER_FRANCHISE_EVENT_LAYOUT);
    layoutToBindingId.put(R.layout.adapter_qr_product_layout, BINDING_ID_ADAPTER_QR_PRODUCT_LAYOUT);
    layoutToBindingId.put(R.layout.bank_bottom_sheet_keyboard_layout, BINDING_ID_BANK_BOTTOM_SHEET_KEYBOARD_LAYOUT);
    layoutToBindingId.put(R.layout.fragment_brand_coupon_list, BINDING_ID_FRAGMENT_BRAND_COUPON_LIST);
    layoutToBindingId.put(R.layout.fragment_main_map, BINDING_ID_FRAGMENT_MAIN_MAP);
    layoutToBindingId.put(R.layout.fragment_mining, BINDING_ID_FRAGMENT_MINING);
    layoutToBindingId.put(R.layout.fragment_pass_port, BINDING_ID_FRAGMENT_PASS_PORT);
    layoutToBindingId.put(R.layout.fragment_pass_port_card_address_setting, BINDING_ID_FRAGMENT_PASS_PORT_CARD_ADDRESS_SETTING);
    layoutToBindingId.put(R.layout.fragment_pass_port_person, BINDING_ID_FRAGMENT_PASS_PORT_PERSON);
    layoutToBindingId.put(R.layout.fragment_renewal_main, BINDING_ID_FRAGMENT_RENEWAL_MAIN);
    layoutToBindingId.put(R.layout.fragment_visa_payment, BINDING_ID_FRAGMENT_VISA_PAYMENT);
    layoutToBindingId.put(R.layout.layout_bank_bottom_sheet_option, BINDING_ID_LAYOUT_BANK_BOTTOM_SHEET_OPTION);
    layoutToBindingId.put(R.layout.layout_toolbar, BINDING_ID_LAYOUT_TOOLBAR);
    layoutToBindingId.put(R.layout.layout_tumbler_toolbar, BINDING_ID_LAYOUT_TUMBLER_TOOLBAR);
    // The keys are the runtime R.layout values rather than fixed numbers, so the map stays correct
    // whatever integers the resource ids are given.
    layoutToBindingId.put(R.layout.widget_keyboard, BINDING_ID_WIDGET_KEYBOARD);
  }

  /**
   * Returns a one-element list holding the base adapters mapper from the androidx data binding
   * library, which this mapper reports as its only dependency. Every call creates a fresh list and
   * a fresh mapper instance; nothing is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that library class has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Creates the binding for a single root view. There are three outcomes: null when layoutId is
   * not in layoutToBindingId, a RuntimeException when the view has no tag, and otherwise whatever
   * the group method returns. The group method either returns a new binding or throws an
   * IllegalArgumentException for a tag that does not match the layout. For example, activity_main
   * maps to local id 22, goes to group one, and needs the tag "layout/activity_main_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the local id from 1 to 68; an unregistered layout yields 0.
    int localizedLayoutId = layoutToBindingId.get(layoutId);
    // Zero skips all the work and reaches the final return null, so layouts owned by other mappers
    // are not rejected with an exception here.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. The group methods compare it with an exact layout tag
      // string, so the null case is handled first.
      final Object tag = view.getTag();
      // A missing tag on a registered layout is a hard error rather than a null result, because
      // without it the view cannot be matched to a binding class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 ids per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked numbers: id 1 gives (1 - 1) / 50 = 0 and id 50 gives 49 / 50 = 0, so both go to
      // group one. Id 51 gives 50 / 50 = 1 and id 68 gives 67 / 50 = 1, so both go to group two.
      // Integer division drops the remainder, which is what keeps each block of 50 ids together.
      switch(methodIndex) {
        // Local ids 1 through 50, from activity_auth_email_resister to activity_tumbler_result.
        case 0: {
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        // Local ids 51 through 68, from activity_use_shop to widget_keyboard.
        case 1: {
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered layouts and for a methodIndex that has no case, so callers get null
    // rather than an exception in both situations.
    return null;
  }

  /**
   * Multi-view variant. It returns null for a null or empty array and for an unregistered layout.
   * For a registered layout it only checks that the first view has a tag, throwing a
   * RuntimeException if it does not. It then returns null as well, so no path through it
   * constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the length here keeps views[0] below from throwing ArrayIndexOutOfBoundsException
    // on an empty array; a null array is stopped before length is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, where 0 means the layout is not registered.
    int localizedLayoutId = layoutToBindingId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so the result is null for all inputs.
    return null;
  }

  /**
   * Reverse lookup from a layout tag string to its R.layout id. It returns 0 both for a null tag
   * and for any tag not listed in InnerLayoutIdLookup, so 0 is the not-found value callers must
   * check for.
   */
  @Override
  public int getLayoutId(String tag) {
    // No null key is ever stored, so the lookup would miss anyway. Returning early avoids touching
    // InnerLayoutIdLookup, and therefore avoids initializing it, for a null tag.
    if (tag == null) {
      return 0;
    }
    // Referencing InnerLayoutIdLookup is what first initializes that nested class and fills its
    // map, so the 68 string keys are built only once a tag lookup actually happens. Keys must
    // match exactly, including the "layout/" prefix and the "_0" suffix; "layout/activity_main"
    // without the suffix misses and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is null for an unknown tag. Testing it before unboxing avoids a
    // NullPointerException and turns the miss into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a small integer id to a name through InnerBrLookup. Ids 0, 1 and 2 give "_all",
   * "viewModel" and "vm". Any other id, such as 3 or -1, gives null, because SparseArray.get
   * returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here triggers initialization of InnerBrLookup and the
    // filling of its three entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds bindings for local ids 1 to 50. Every case follows one pattern: if the tag equals the
   * exact "layout/<name>_0" string, a new binding is constructed from the component and the view.
   * Otherwise an IllegalArgumentException naming the layout and the received tag is thrown. Ids
   * with no case here reach the final return null.
   */
  private ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are the local constants, so from here on the layout's resource id plays no
    // part; only the local id and the tag decide the result.
    switch(localizedLayoutId) {
      case  BINDING_ID_ACTIVITY_AUTH_EMAIL_RESISTER: {
        // The literal sits on the left of equals, so a tag of another type or with other content
        // simply compares false. The tag is never null at this point because getDataBinder has
        // already thrown for a null tag.
        if ("layout/activity_auth_email_resister_0".equals(tag)) {
          return new ActivityAuthEmailResisterBindingImpl(component, view);
        }
        // Throwing here means a view inflated from a different layout, but passed with this layout
        // id, fails loudly instead of getting the wrong binding class.
        throw new IllegalArgumentException("The tag for activity_auth_email_resister is invalid. Received: " + tag);
      }
      // Each case's tag string is built from the layout file name: activity_bank becomes
      // "layout/activity_bank_0", and the same string appears as a key in InnerLayoutIdLookup.
      case  BINDING_ID_ACTIVITY_BANK: {
        if ("layout/activity_bank_0".equals(tag)) {
          return new ActivityBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_BANK_EXCHANGE_COMPLETE: {
        if ("layout/activity_bank_exchange_complete_0".equals(tag)) {
          return new ActivityBankExchangeCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_exchange_complete is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_BANK_TOKEN_LIST: {
        if ("layout/activity_bank_token_list_0".equals(tag)) {
          return new ActivityBankTokenListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_token_list is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_BIT_BERRY_CONNECT: {
        if ("layout/activity_bit_berry_connect_0".equals(tag)) {
          return new ActivityBitBerryConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bit_berry_connect is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_COMMON_STORE_LAYOUT: {
        if ("layout/activity_common_store_layout_0".equals(tag)) {
          return new ActivityCommonStoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_store_layout is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_COUPON_CATEGORY: {
        if ("layout/activity_coupon_category_0".equals(tag)) {
          return new ActivityCouponCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_category is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_COUPON_DETAIL: {
        if ("layout/activity_coupon_detail_0".equals(tag)) {
          return new ActivityCouponDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_COUPON_LIST: {
        if ("layout/activity_coupon_list_0".equals(tag)) {
          return new ActivityCouponListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_list is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_COUPON_SOP_LIST: {
        if ("layout/activity_coupon_sop_list_0".equals(tag)) {
          return new ActivityCouponSopListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_sop_list is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_DANAL: {
        if ("layout/activity_danal_0".equals(tag)) {
          return new ActivityDanalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_danal is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_DAPP_LOOK_UP_WEB_VIEW: {
        if ("layout/activity_dapp_look_up_web_view_0".equals(tag)) {
          return new ActivityDappLookUpWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dapp_look_up_web_view is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_DAPP_MINING_WITHDRAW: {
        if ("layout/activity_dapp_mining_withdraw_0".equals(tag)) {
          return new ActivityDappMiningWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dapp_mining_withdraw is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_FAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new ActivityFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_FRANCHISE: {
        if ("layout/activity_franchise_0".equals(tag)) {
          return new ActivityFranchiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_franchise is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_GUIDE_CHARGE: {
        if ("layout/activity_guide_charge_0".equals(tag)) {
          return new ActivityGuideChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_charge is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_GUIDE_SODA: {
        if ("layout/activity_guide_soda_0".equals(tag)) {
          return new ActivityGuideSodaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_soda is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_GUIDE_TUMBLER: {
        if ("layout/activity_guide_tumbler_0".equals(tag)) {
          return new ActivityGuideTumblerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_tumbler is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_GUIDE_USE_SHOP: {
        if ("layout/activity_guide_use_shop_0".equals(tag)) {
          return new ActivityGuideUseShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_use_shop is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_GUIDE_VISA: {
        if ("layout/activity_guide_visa_0".equals(tag)) {
          return new ActivityGuideVisaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_visa is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_LOGIN_SUCCESS: {
        if ("layout/activity_login_success_0".equals(tag)) {
          return new ActivityLoginSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_success is invalid. Received: " + tag);
      }
      // Trace for the main screen: activity_main has local id 22, which (22 - 1) / 50 = 0 sends to
      // this method. Only the tag "layout/activity_main_0" produces an ActivityMainBindingImpl;
      // any other tag throws.
      case  BINDING_ID_ACTIVITY_MAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_MAP_AR: {
        if ("layout/activity_map_ar_0".equals(tag)) {
          return new ActivityMapArBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_ar is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_MAP_MINING: {
        if ("layout/activity_map_mining_0".equals(tag)) {
          return new ActivityMapMiningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map_mining is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_MY_COUPON_LIST: {
        if ("layout/activity_my_coupon_list_0".equals(tag)) {
          return new ActivityMyCouponListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_coupon_list is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_MY_WALLET_CONNECT: {
        if ("layout/activity_my_wallet_connect_0".equals(tag)) {
          return new ActivityMyWalletConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_wallet_connect is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_MYINFO_RETOUCH: {
        if ("layout/activity_myinfo_retouch_0".equals(tag)) {
          return new ActivityMyinfoRetouchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_myinfo_retouch is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_PASS_PORT_CAMERA: {
        if ("layout/activity_pass_port_camera_0".equals(tag)) {
          return new ActivityPassPortCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pass_port_camera is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_PREPAID_CARD_CHARGE: {
        if ("layout/activity_prepaid_card_charge_0".equals(tag)) {
          return new ActivityPrepaidCardChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prepaid_card_charge is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_PREPAID_CARD_CHARGE_HISTORY: {
        if ("layout/activity_prepaid_card_charge_history_0".equals(tag)) {
          return new ActivityPrepaidCardChargeHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prepaid_card_charge_history is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_PREPAID_CARD_CHARGE_RESULT: {
        if ("layout/activity_prepaid_card_charge_result_0".equals(tag)) {
          return new ActivityPrepaidCardChargeResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prepaid_card_charge_result is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_PREPAID_CARD_ENROLLMENT: {
        if ("layout/activity_prepaid_card_enrollment_0".equals(tag)) {
          return new ActivityPrepaidCardEnrollmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prepaid_card_enrollment is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_PREPAID_CARD_HISTORY: {
        if ("layout/activity_prepaid_card_history_0".equals(tag)) {
          return new ActivityPrepaidCardHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prepaid_card_history is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_PREPAID_CARD_REQUEST: {
        if ("layout/activity_prepaid_card_request_0".equals(tag)) {
          return new ActivityPrepaidCardRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prepaid_card_request is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_PREPAID_CARD_SUCCESS: {
        if ("layout/activity_prepaid_card_success_0".equals(tag)) {
          return new ActivityPrepaidCardSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prepaid_card_success is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_RE_STORE_DETAIL_LAYOUT: {
        if ("layout/activity_re_store_detail_layout_0".equals(tag)) {
          return new ActivityReStoreDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_re_store_detail_layout is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_RE_TOKEN_DETAIL: {
        if ("layout/activity_re_token_detail_0".equals(tag)) {
          return new ActivityReTokenDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_re_token_detail is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_RE_TOKEN_EXCHANGE_INPUT: {
        if ("layout/activity_re_token_exchange_input_0".equals(tag)) {
          return new ActivityReTokenExchangeInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_re_token_exchange_input is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_RE_TOKEN_RECEIVE: {
        if ("layout/activity_re_token_receive_0".equals(tag)) {
          return new ActivityReTokenReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_re_token_receive is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_RE_TOKEN_TRANSACTION_LIST_DETAIL: {
        if ("layout/activity_re_token_transaction_list_detail_0".equals(tag)) {
          return new ActivityReTokenTransactionListDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_re_token_transaction_list_detail is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_SPLASH_LAYOUT: {
        if ("layout/activity_splash_layout_0".equals(tag)) {
          return new ActivitySplashLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_layout is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_TERMS_ACCEPT: {
        if ("layout/activity_terms_accept_0".equals(tag)) {
          return new ActivityTermsAcceptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms_accept is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_TERMS_SELECT: {
        if ("layout/activity_terms_select_0".equals(tag)) {
          return new ActivityTermsSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms_select is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_TUMBLER_ADDRESS_SEARCH: {
        if ("layout/activity_tumbler_address_search_0".equals(tag)) {
          return new ActivityTumblerAddressSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tumbler_address_search is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_TUMBLER_BUY: {
        if ("layout/activity_tumbler_buy_0".equals(tag)) {
          return new ActivityTumblerBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tumbler_buy is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_TUMBLER_DETAIL: {
        if ("layout/activity_tumbler_detail_0".equals(tag)) {
          return new ActivityTumblerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tumbler_detail is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_TUMBLER_JACK_POT: {
        if ("layout/activity_tumbler_jack_pot_0".equals(tag)) {
          return new ActivityTumblerJackPotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tumbler_jack_pot is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_TUMBLER_MINING: {
        if ("layout/activity_tumbler_mining_0".equals(tag)) {
          return new ActivityTumblerMiningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tumbler_mining is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_TUMBLER_MY_LIST: {
        if ("layout/activity_tumbler_my_list_0".equals(tag)) {
          return new ActivityTumblerMyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tumbler_my_list is invalid. Received: " + tag);
      }
      // Last case of this method, id 50; the next id, 51, belongs to createBindingGroupTwo.
      case  BINDING_ID_ACTIVITY_TUMBLER_RESULT: {
        if ("layout/activity_tumbler_result_0".equals(tag)) {
          return new ActivityTumblerResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tumbler_result is invalid. Received: " + tag);
      }
    }
    // Reachable only with an id that has no case in this method, because every case either returns
    // or throws.
    return null;
  }

  /**
   * Uses the same check-the-tag-then-construct pattern as createBindingGroupOne, for local ids 51
   * to 68. Any new layout whose id lands between 51 and 100 must get its case in this switch, or
   * getDataBinder will return null for it.
   */
  private ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 51, the first that (51 - 1) / 50 = 1 routes to this method.
      case  BINDING_ID_ACTIVITY_USE_SHOP: {
        if ("layout/activity_use_shop_0".equals(tag)) {
          return new ActivityUseShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_use_shop is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_VIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  BINDING_ID_ACTIVITY_WEBVIEW_MAIN: {
        if ("layout/activity_webview_main_0".equals(tag)) {
          return new ActivityWebviewMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview_main is invalid. Received: " + tag);
      }
      case  BINDING_ID_ADAPTER_FRANCHISE_EVENT_LAYOUT: {
        if ("layout/adapter_franchise_event_layout_0".equals(tag)) {
          return new AdapterFranchiseEventLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_franchise_event_layout is invalid. Received: " + tag);
      }
      case  BINDING_ID_ADAPTER_QR_PRODUCT_LAYOUT: {
        if ("layout/adapter_qr_product_layout_0".equals(tag)) {
          return new AdapterQrProductLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_qr_product_layout is invalid. Received: " + tag);
      }
      case  BINDING_ID_BANK_BOTTOM_SHEET_KEYBOARD_LAYOUT: {
        if ("layout/bank_bottom_sheet_keyboard_layout_0".equals(tag)) {
          return new BankBottomSheetKeyboardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bank_bottom_sheet_keyboard_layout is invalid. Received: " + tag);
      }
      case  BINDING_ID_FRAGMENT_BRAND_COUPON_LIST: {
        if ("layout/fragment_brand_coupon_list_0".equals(tag)) {
          return new FragmentBrandCouponListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brand_coupon_list is invalid. Received: " + tag);
      }
      case  BINDING_ID_FRAGMENT_MAIN_MAP: {
        if ("layout/fragment_main_map_0".equals(tag)) {
          return new FragmentMainMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_map is invalid. Received: " + tag);
      }
      case  BINDING_ID_FRAGMENT_MINING: {
        if ("layout/fragment_mining_0".equals(tag)) {
          return new FragmentMiningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mining is invalid. Received: " + tag);
      }
      case  BINDING_ID_FRAGMENT_PASS_PORT: {
        if ("layout/fragment_pass_port_0".equals(tag)) {
          return new FragmentPassPortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pass_port is invalid. Received: " + tag);
      }
      case  BINDING_ID_FRAGMENT_PASS_PORT_CARD_ADDRESS_SETTING: {
        if ("layout/fragment_pass_port_card_address_setting_0".equals(tag)) {
          return new FragmentPassPortCardAddressSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pass_port_card_address_setting is invalid. Received: " + tag);
      }
      case  BINDING_ID_FRAGMENT_PASS_PORT_PERSON: {
        if ("layout/fragment_pass_port_person_0".equals(tag)) {
          return new FragmentPassPortPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pass_port_person is invalid. Received: " + tag);
      }
      case  BINDING_ID_FRAGMENT_RENEWAL_MAIN: {
        if ("layout/fragment_renewal_main_0".equals(tag)) {
          return new FragmentRenewalMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_renewal_main is invalid. Received: " + tag);
      }
      case  BINDING_ID_FRAGMENT_VISA_PAYMENT: {
        if ("layout/fragment_visa_payment_0".equals(tag)) {
          return new FragmentVisaPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visa_payment is invalid. Received: " + tag);
      }
      case  BINDING_ID_LAYOUT_BANK_BOTTOM_SHEET_OPTION: {
        if ("layout/layout_bank_bottom_sheet_option_0".equals(tag)) {
          return new LayoutBankBottomSheetOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bank_bottom_sheet_option is invalid. Received: " + tag);
      }
      case  BINDING_ID_LAYOUT_TOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      case  BINDING_ID_LAYOUT_TUMBLER_TOOLBAR: {
        if ("layout/layout_tumbler_toolbar_0".equals(tag)) {
          return new LayoutTumblerToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tumbler_toolbar is invalid. Received: " + tag);
      }
      // Id 68, the highest registered; (68 - 1) / 50 = 1 keeps it in this method.
      case  BINDING_ID_WIDGET_KEYBOARD: {
        if ("layout/widget_keyboard_0".equals(tag)) {
          return new WidgetKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_keyboard is invalid. Received: " + tag);
      }
    }
    // Reached only for ids without a case here, for example an id from 1 to 50 if this method were
    // called with one directly.
    return null;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. As a nested static class it is initialized
   * on first use, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 for the three entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The keys run 0, 1, 2 with no gaps. Unlike the layout tables, this one is not tied to the
      // 68 layouts; its size depends only on the names listed here.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Holds the tag-to-layout-id map for getLayoutId and, like InnerBrLookup, is initialized on
   * first access. Its keys are the same tag strings the group methods compare against, so a tag
   * added to a case must also be added here to keep both lookup directions in step.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 68, the number of put calls below. HashMap rounds this up to a power of
     * two, 128, whose threshold at the default 0.75 load factor is 96. That stays above 68, so the
     * map does not resize while being filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // The values are the runtime R.layout ids, the same keys used in layoutToBindingId. A tag
      // resolved by getLayoutId and then passed to getDataBinder therefore lands on the matching
      // case.
      sKeys.put("layout/activity_auth_email_resister_0", R.layout.activity_auth_email_resister);
      sKeys.put("layout/activity_bank_0", R.layout.activity_bank);
      sKeys.put("layout/activity_bank_exchange_complete_0", R.layout.activity_bank_exchange_complete);
      sKeys.put("layout/activity_bank_token_list_0", R.layout.activity_bank_token_list);
      sKeys.put("layout/activity_bit_berry_connect_0", R.layout.activity_bit_berry_connect);
      sKeys.put("layout/activity_common_store_layout_0", R.layout.activity_common_store_layout);
      sKeys.put("layout/activity_coupon_category_0", R.layout.activity_coupon_category);
      sKeys.put("layout/activity_coupon_detail_0", R.layout.activity_coupon_detail);
      sKeys.put("layout/activity_coupon_list_0", R.layout.activity_coupon_list);
      sKeys.put("layout/activity_coupon_sop_list_0", R.layout.activity_coupon_sop_list);
      sKeys.put("layout/activity_danal_0", R.layout.activity_danal);
      sKeys.put("layout/activity_dapp_look_up_web_view_0", R.layout.activity_dapp_look_up_web_view);
      sKeys.put("layout/activity_dapp_mining_withdraw_0", R.layout.activity_dapp_mining_withdraw);
      sKeys.put("layout/activity_faq_0", R.layout.activity_faq);
      sKeys.put("layout/activity_franchise_0", R.layout.activity_franchise);
      sKeys.put("layout/activity_guide_charge_0", R.layout.activity_guide_charge);
      sKeys.put("layout/activity_guide_soda_0", R.layout.activity_guide_soda);
      sKeys.put("layout/activity_guide_tumbler_0", R.layout.activity_guide_tumbler);
      sKeys.put("layout/activity_guide_use_shop_0", R.layout.activity_guide_use_shop);
      sKeys.put("layout/activity_guide_visa_0", R.layout.activity_guide_visa);
      sKeys.put("layout/activity_login_success_0", R.layout.activity_login_success);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_map_ar_0", R.layout.activity_map_ar);
      sKeys.put("layout/activity_map_mining_0", R.layout.activity_map_mining);
      sKeys.put("layout/activity_my_coupon_list_0", R.layout.activity_my_coupon_list);
      sKeys.put("layout/activity_my_wallet_connect_0", R.layout.activity_my_wallet_connect);
      sKeys.put("layout/activity_myinfo_retouch_0", R.layout.activity_myinfo_retouch);
      sKeys.put("layout/activity_pass_port_camera_0", R.layout.activity_pass_port_camera);
      sKeys.put("layout/activity_prepaid_card_charge_0", R.layout.activity_prepaid_card_charge);
      sKeys.put("layout/activity_prepaid_card_charge_history_0", R.layout.activity_prepaid_card_charge_history);
      sKeys.put("layout/activity_prepaid_card_charge_result_0", R.layout.activity_prepaid_card_charge_result);
      sKeys.put("layout/activity_prepaid_card_enrollment_0", R.layout.activity_prepaid_card_enrollment);
      sKeys.put("layout/activity_prepaid_card_history_0", R.layout.activity_prepaid_card_history);
      sKeys.put("layout/activity_prepaid_card_request_0", R.layout.activity_prepaid_card_request);
      sKeys.put("layout/activity_prepaid_card_success_0", R.layout.activity_prepaid_card_success);
      sKeys.put("layout/activity_re_store_detail_layout_0", R.layout.activity_re_store_detail_layout);
      sKeys.put("layout/activity_re_token_detail_0", R.layout.activity_re_token_detail);
      sKeys.put("layout/activity_re_token_exchange_input_0", R.layout.activity_re_token_exchange_input);
      sKeys.put("layout/activity_re_token_receive_0", R.layout.activity_re_token_receive);
      sKeys.put("layout/activity_re_token_transaction_list_detail_0", R.layout.activity_re_token_transaction_list_detail);
      sKeys.put("layout/activity_splash_layout_0", R.layout.activity_splash_layout);
      sKeys.put("layout/activity_terms_accept_0", R.layout.activity_terms_accept);
      sKeys.put("layout/activity_terms_select_0", R.layout.activity_terms_select);
      sKeys.put("layout/activity_tumbler_address_search_0", R.layout.activity_tumbler_address_search);
      sKeys.put("layout/activity_tumbler_buy_0", R.layout.activity_tumbler_buy);
      sKeys.put("layout/activity_tumbler_detail_0", R.layout.activity_tumbler_detail);
      sKeys.put("layout/activity_tumbler_jack_pot_0", R.layout.activity_tumbler_jack_pot);
      sKeys.put("layout/activity_tumbler_mining_0", R.layout.activity_tumbler_mining);
      sKeys.put("layout/activity_tumbler_my_list_0", R.layout.activity_tumbler_my_list);
      sKeys.put("layout/activity_tumbler_result_0", R.layout.activity_tumbler_result);
      sKeys.put("layout/activity_use_shop_0", R.layout.activity_use_shop);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_webview_main_0", R.layout.activity_webview_main);
      sKeys.put("layout/adapter_franchise_event_layout_0", R.layout.adapter_franchise_event_layout);
      sKeys.put("layout/adapter_qr_product_layout_0", R.layout.adapter_qr_product_layout);
      sKeys.put("layout/bank_bottom_sheet_keyboard_layout_0", R.layout.bank_bottom_sheet_keyboard_layout);
      sKeys.put("layout/fragment_brand_coupon_list_0", R.layout.fragment_brand_coupon_list);
      sKeys.put("layout/fragment_main_map_0", R.layout.fragment_main_map);
      sKeys.put("layout/fragment_mining_0", R.layout.fragment_mining);
      sKeys.put("layout/fragment_pass_port_0", R.layout.fragment_pass_port);
      sKeys.put("layout/fragment_pass_port_card_address_setting_0", R.layout.fragment_pass_port_card_address_setting);
      sKeys.put("layout/fragment_pass_port_person_0", R.layout.fragment_pass_port_person);
      sKeys.put("layout/fragment_renewal_main_0", R.layout.fragment_renewal_main);
      sKeys.put("layout/fragment_visa_payment_0", R.layout.fragment_visa_payment);
      sKeys.put("layout/layout_bank_bottom_sheet_option_0", R.layout.layout_bank_bottom_sheet_option);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      sKeys.put("layout/layout_tumbler_toolbar_0", R.layout.layout_tumbler_toolbar);
      // Final entry. The 68 tags here pair one-to-one with the 68 layouts registered in
      // layoutToBindingId and with the 68 cases across the two group methods.
      sKeys.put("layout/widget_keyboard_0", R.layout.widget_keyboard);
    }
  }
}

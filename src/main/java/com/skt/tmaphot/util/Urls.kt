package com.skt.tmaphot.util

/**
 * Paths are joined to a base URL elsewhere. Under standard relative URL resolution, a path
 * starting with "/" replaces the base URL's own path, while one without it is appended after the
 * base's last "/". Keep each entry's leading slash as it is when editing.
 */
object Urls {
    /**
     * These are compile-time constants inlined where used, so a changed value takes effect only
     * once the callers are recompiled.
     */
    const val versionCheck = "service/v1/private/system/check/appversion"     // 버전 체크
    const val notice = "service/v1/private/system/check/notice"               // 공지사항

    const val startAuth = "service/v1/private/auth/authorize/start"           // 간편인증 세션 생성
    const val userCheck = "service/v1/private/auth/authorize/user_check"      // 간편인증 성공 여부
    const val sendCode = "service/v1/private/auth/account/user_auth"          // 인증번호 전송

    const val register = "service/v1/private/auth/account/new_register"             // 가입하기
    /**
     * Unlike the entries above it, this path starts with "/".
     */
    const val registerTermsAgree = "/service/v1/private/auth/account/register_terms_agree"      // 약관 동의 여부

    //지도 관련
    const val myInfo = "service/v1/private/personal/infomation/view/info"       // 사용자 정보 조회

    const val tumblerCheck = "/service/v1/private/personal/infomation/tumbler/check"   // 일회용 컵 체크
    const val mainRollingNotice = "/service/v1/private/system/check/noticeList"         // 메인 롤링 공지사항
    const val distanceList = "/service/v1/private/map/franchisee/distance/list"         // 주소 정보
    /**
     * Like the product, mining, soda, card and dapp paths, this one lies outside the service/
     * tree.
     */
    const val qrCheck = "product/qrcheck"     // QR 인식 체크번호 전송 체크

    //결제 관련
    const val registerApplyCard = "/service/v2/private/card/order/register_apply_card" //카드발급신청
    const val editApplyCard = "/service/v2/private/card/order/edit_apply_card"         //카드발급신청수정
    const val cardStateList = "/service/v2/private/card/order/card_state_list"         //카드상태조회
    const val cardAuth = "/service/v2/private/card/card_auth"                           //카드인증
    const val getBuyInfo = "/product/getBuyInfo"                        // 결제 상품 정보 조회
    const val tumblerBuy = "/product/buy"                               // 결졔
    /**
     * "{path}" is a literal placeholder in the string and must be substituted before a request is
     * sent.
     */
    const val myCouponListPaging = "service/v1/private/salepay/coupon/historypage/{path}"       // 내가 사용한 모든 리스트 페이지
    const val couponPublish = "service/v1/private/salepay/coupon/publish"  // 사용 가능 쿠폰 리스트

    const val cardWallet = "/soda/codes_wallet"                 // 실물 카드 입고
    /**
     * Same path as walletInfo, differing only by the leading "/", so the two can resolve to
     * different URLs against a base that has a path.
     */
    const val bankWalletId = "soda/wallet"           // 입금용 뱅크 지갑 QR 코드 정보 요청
    
    const val couponBestList = "service/v1/private/salepay/coupon/best/list"           //추천 쿠폰
    const val couponBrand = "service/v1/private/salepay/coupon/brand/list"              //브랜드 쿠폰
    /**
     * couponCategoryList and categoryList hold the identical string; editing one leaves the other
     * unchanged.
     */
    const val couponCategoryList = "service/v1/private/salepay/coupon/category/list"    //카테고리 쿠폰_업종별
    const val categoryList = "service/v1/private/salepay/coupon/category/list"          //카테고리 리스트
    /**
     * "{idx}" must likewise be replaced with the coupon index before use.
     */
    const val couponDetail = "service/v1/private/salepay/coupon/{idx}/detail"           // 상세
    const val couponCheck = "service/v1/private/personal/infomation/coupon/check"       // 쿠폰 체크
    /**
     * Same path as couponCategoryList with "/500" appended.
     */
    const val couponSearch = "service/v1/private/salepay/coupon/category/list/500"      // 검색쿠폰

    const val bannerList = "/service/v1/private/banner/list"                        // 배너리스트
    const val eventPopup = "/product/popupCheck"                                    // 통합이벤트팝업 팝업
    /**
     * The mining paths share one comment but are distinct endpoints.
     */
    const val mining = "mining/insert"                                                  // 채굴
    const val miningData = "mining/list"                                                // 채굴
    const val miningDapp = "mining/insertDapp"                                          // 채굴

    const val dappMiningList = "dapp/getDappMiningList"                                          // 채굴

    const val exchangeRate = "/soda/exchange_rate"                                          // 환율 정보



    const val connect = "soda/connect"                                 // 지갑 시작
    const val connected = "soda/connected"                            // 솟다 연결
    const val disConnect = "soda/disConnect"                          // 솟다 연결 해제
    const val entry = "/soda/entries"                                 // 지갑 연결 준비 카드 엔트리 정보
    const val entryDetail = "/soda/entrie_detail"                     //지갑 카드 엔트리 상세
    const val checkProductTransferFC = "/soda/productTransferCheckFC"       // 1. FASION 여부 조회 (상품만 이동)
    const val productTransferFC = "/soda/productTransferFC"                   // 2. 전송 / 서버 데이터 업데이트
    const val sendExchange = "soda/sendExchange"                      // 4. SODA SEND 멤버 MS코인 -> 이관 업데이트
    const val transferCheckFC = "soda/transferCheckFC"                 // 5. FASION 잔액 조회(상품/포인트 모두 이동)
    const val transferFC = "soda/transferFC"                          // 6. 전송 / 서버 데이터 업데이트
    const val transferEX = "soda/transferEX"
    const val walletInfo = "/soda/wallet"                             // 지갑 조회
    const val exchangeWalletList = "/soda/exchange_wallet_list"               // 지정 멤버 지갑 요청
    const val exchangeOrder = "/soda/exchange_order"                          // 사용자 거래소 매수
    /*카드*/
    const val cardTransferCheckFC = "/card/cardTransferCheckFC"                   // 1. 잔액 조회
    const val cardTransferFC = "/card/cardTransferFC"                             // 2. 전송 / 서버 데이터 업데이트
    const val commissionInfo = "/card/card_commission_info"                       // 3. 수수료 정보 조회
    const val commissionTransferCheckFC = "/card/commissionTransferCheckFC"       // 4. 형식 체크
    const val commissionTransferFC = "/card/commissionTransferFC"                 // 5. 전송
    const val registerCharge = "/card/register_charge"                            // 6. 충전(신용카드  등록)
    const val cardChargeInfo = "card/charge_info"                                 // 7. 신용카드 정보 조회
    const val cardChargeList = "/card/charge_list"                                // 8. 신용카드 리스트 조회
    const val chargeRate = "/card/charge_rate"                                     // 9. 카드 충전시 수수료율 조회


    const val productDetail = "/product/productDetail"              // 상품 상세 정보
    const val productRegister = "/product/register"             // 상품 등록


    const val endList = "/product/getEndList"                  //쿠폰 이력 리스트
    const val useList = "/product/getUseList"                 //사용쿠폰 리스트
    const val getMining = "/prod/getMining"                    // 채굴 정보
    const val setMining = "/prod/setMining"                    // 채굴 데이터 저장
    const val regProductCheck = "/product/regProductCheck"              //앱내 카메라 확인
    const val jackpotMain = "/product/jackpotMain"              //앱내 카메라 확인
    const val jackpotDetail = "/product/jackpotDetail"              //앱내 카메라 상세 확인
    const val megaJackpotCheck= "/product/megaJackpotCheck"              //메가잭팟
    const val emailRegister = "/service/v1/private/personal/infomation/email/change"              //pc관리자 이메일 등록 이름변경필요
    const val emailRegisterCode = "/service/v1/private/personal/infomation/email/change_check"              //pc관리자 이메일 등록 이름변경필요
    const val dappConnect = "dapp/dappConnect"  

    const val dappExchange = "dapp/dappExchange"  


    const val dropUser = "/service/v1/private/auth/account/dropUser"
}

// Stand-in for the coldwallet keystore SDK's com.samsung.android.sdk.coldwallet.ScwService
// (the SDK is not served by any registry, and the device keystore service it talks to does not
// exist off the phones that carry it). getInstance() answers null: no keystore on this device.
package com.samsung.android.sdk.coldwallet;

import java.util.ArrayList;
import java.util.List;

public class ScwService {
    private static ScwService instance;

    public static ScwService getInstance() {
        return instance;
    }

    public abstract static class ScwCheckForMandatoryAppUpdateCallback {
        public abstract void onMandatoryAppUpdateNeeded(boolean needed);
    }

    public abstract static class ScwGetAddressListCallback {
        public abstract void onSuccess(List<String> addressList);

        public abstract void onFailure(int errorCode, String errorMessage);
    }

    /** BIP-44 path m/44'/coinType/account'/0/0; a negative coinType is already hardened. */
    public static String getHdPath(int coinType, int account) {
        String coin = coinType < 0 ? (coinType & 0x7fffffff) + "'" : String.valueOf(coinType);
        return "m/44'/" + coin + "/" + account + "'/0/0";
    }

    public void checkForMandatoryAppUpdate(ScwCheckForMandatoryAppUpdateCallback callback) {
        callback.onMandatoryAppUpdateNeeded(false);
    }

    public void getAddressList(ScwGetAddressListCallback callback, ArrayList<String> hdPathList) {
        callback.onFailure(ErrorCodes.CODE_1000, "no keystore");
    }

    public String getSeedHash() {
        return null;
    }

    public int getKeystoreApiLevel() {
        return 0;
    }
}

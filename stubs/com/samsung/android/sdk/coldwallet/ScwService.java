// Stand-in for the coldwallet keystore SDK's com.samsung.android.sdk.coldwallet.ScwService
// (the SDK is not served by any registry, and the device keystore service it talks to does not
// exist off the phones that carry it). It stands for a device whose keystore holds one wallet:
// the wallet's accounts are a small store of addresses kept here, keyed by their BIP-44 path, and
// the members the app calls answer from that store as the keystore would.
package com.samsung.android.sdk.coldwallet;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScwService {
    private static ScwService instance;

    /** The keystore's API level on this device. */
    private static final int KEYSTORE_API_LEVEL = 2;

    /** The wallet in the keystore: BIP-44 path of each account -> its address. */
    private final Map<String, String> wallet = new LinkedHashMap<>();

    private ScwService() {
        wallet.put(getHdPath(-2147483588, 0), "0x3f1c5e7a9b2d4f6081a3c5e7f9b1d3f5a7c9e1b3");
        wallet.put(getHdPath(-2147483588, 1), "0x8e2a4c6e8a0b2c4d6e8f0a1b3c5d7e9f1a2b4c6d");
    }

    public static synchronized ScwService getInstance() {
        if (instance == null) instance = new ScwService();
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

    /**
     * Answers, as the keystore service does, on the main thread: the address of every asked path in
     * order, or a failure when the list is empty or a path names no account of the wallet.
     */
    public void getAddressList(ScwGetAddressListCallback callback, ArrayList<String> hdPathList) {
        List<String> addresses = new ArrayList<>();
        for (String path : hdPathList == null ? new ArrayList<String>() : hdPathList) {
            if (!wallet.containsKey(path)) {
                post(() -> callback.onFailure(ErrorCodes.CODE_1005, "no account at " + path));
                return;
            }
            addresses.add(wallet.get(path));
        }
        if (addresses.isEmpty()) {
            post(() -> callback.onFailure(ErrorCodes.CODE_1004, "no path given"));
            return;
        }
        post(() -> callback.onSuccess(addresses));
    }

    /** A hash that names the wallet's seed: here the SHA-256 of its accounts, hex. */
    public String getSeedHash() {
        if (wallet.isEmpty()) return "";
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(String.join(",", wallet.values()).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public int getKeystoreApiLevel() {
        return KEYSTORE_API_LEVEL;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

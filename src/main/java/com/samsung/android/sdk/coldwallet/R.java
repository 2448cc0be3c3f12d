package com.samsung.android.sdk.coldwallet;

public final class R {

    public static final class string {
        public static final int app_name = 2131886141;

        private string() {
        }
    }

    private R() {
    }
}

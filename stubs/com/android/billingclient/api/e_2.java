// Stand-in for Play Billing's BillingResult (response code), under the obfuscated name the code calls.
package com.android.billingclient.api;

public final class e_2 {
    private final int responseCode;

    public e_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}

// Stand-in for Play Billing's BillingResult (response code and debug message), under the obfuscated name the code calls.
package com.android.billingclient.api;

public final class e_2 {
    private final int responseCode;
    private final String debugMessage;

    public e_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}

// Stand-in for the Google Mobile Ads request builder (renamed f): builds a request that is itself.
package com.google.android.gms.ads;

public class f {
    public String testDevice;

    /** Names a test device. */
    public f b(String device) {
        testDevice = device;
        return this;
    }

    /** Builds the request. */
    public f a() {
        return this;
    }
}

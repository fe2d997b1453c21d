// Stand-in for a Google Mobile Ads request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
    public final String testDevice;

    AdRequest(String testDevice) {
        this.testDevice = testDevice;
    }

    public static class Builder {
        private String testDevice;

        public Builder addTestDevice(String device) {
            testDevice = device;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevice);
        }
    }
}

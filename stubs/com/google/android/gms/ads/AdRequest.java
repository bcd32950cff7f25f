// Stand-in for Google Mobile Ads' AdRequest (not served by any registry).
package com.google.android.gms.ads;

/** A request for one ad. */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            // The id is dropped here, while the real builder records test devices.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK, which this build does not have: only what the app calls.
 * There is no ad service here, so no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Stand-in for the OneSignal push SDK, which this build does not have: only what the app calls.
 * There is no push service here, so starting it does nothing.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public void init() {
        }
    }
}

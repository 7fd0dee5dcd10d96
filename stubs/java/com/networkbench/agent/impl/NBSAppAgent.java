package com.networkbench.agent.impl;

import android.content.Context;

/**
 * Stand-in for the NetworkBench APM agent (not served; it reports to the vendor's servers). A
 * pass-through: it keeps no settings and measures nothing.
 */
public class NBSAppAgent {
    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void startInApplication(Context context) {
    }
}

package com.networkbench.agent.impl;

import android.content.Context;

/**
 * Stand-in for the NetworkBench APM agent (not served; it reports to the vendor's servers). A
 * pass-through: it keeps its settings and measures nothing.
 */
public class NBSAppAgent {
    private final String licenseKey;
    private boolean locationServiceEnabled;

    private NBSAppAgent(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent(licenseKey);
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        locationServiceEnabled = enabled;
        return this;
    }

    public void startInApplication(Context context) {
    }
}

/*
 * Keeps one process-wide holder of the TelephonyManager, created from the application context on
 * the first getInstance call, so the static field never keeps the caller's activity alive.
 */
package com.renvarix.edu.mobile.env.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device id, sent as the login's "mid".
 */
public class SIMCardInfo {
    private static SIMCardInfo instance;
    private final TelephonyManager telephonyManager;

    private SIMCardInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * synchronized so two threads cannot each create an instance; later calls ignore their context
     * argument.
     */
    public static synchronized SIMCardInfo getInstance(Context context) {
        if (instance == null) {
            instance = new SIMCardInfo(context);
        }
        return instance;
    }

    /**
     * The device id, or "" when there is none or Android refuses it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            String id = telephonyManager.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * Advertises this device on the local network as a DNS-SD service of type "_probonjore._tcp." on
 * port 55555, under a name built from Build.DEVICE. It carries the current room id in the
 * "service_key_id" attribute, which WiFiPhonesCatcher reads back. init() fetches NsdManager and
 * registers, and deInit() unregisters and clears both fields.
 */
package com.evnovio.babymonitor.engine.wifi;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import com.evnovio.babymonitor.App;
import com.evnovio.babymonitor.engine.apprtc.util.AppRTCUtils;

public class WiFiRegistrar {
    private static final String TAG = WiFiRegistrar.class.getSimpleName();
    public static final String SERVICE_NAME        = "Android "+ Build.DEVICE;

    private NsdManager mNsdManager;
    private RegistrationListener mRegListener;

    public void init() {
        mNsdManager                    = (NsdManager) App.INSTANCE.getSystemService(Context.NSD_SERVICE);
        registerService();
    }

    /**
     * Returns true in every case; a call without a prior init(), or a repeated call, finds no
     * manager and does nothing.
     */
    public boolean deInit() {
        if (mNsdManager != null) {
            mNsdManager.unregisterService(mRegListener);
            mRegListener = null;
            mNsdManager = null;
        }
        return true;
    }

    private boolean registerService() {
        // Drops a registration left by an earlier init() before a new listener replaces it, using
        // the manager init() has just fetched.
        tearDown();
        mRegListener                = new RegistrationListener();

        // Create the NsdServiceInfo object, and populate it.
        NsdServiceInfo serviceInfo              = new NsdServiceInfo();

        // The name is subject to change based on conflicts with other services advertised on the same network.
        serviceInfo.setPort(55555);
        serviceInfo.setServiceName(SERVICE_NAME);
        serviceInfo.setServiceType("_probonjore._tcp.");
        // add service ID (by roomID)
        serviceInfo.setAttribute("service_key_id", AppRTCUtils.roomAddress().roomId);

        mNsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, mRegListener);
        return true;
    }

    private void tearDown() {
        if (mRegListener != null) {
            try {
                mNsdManager.unregisterService(mRegListener);
            } finally {
                mRegListener = null;
            }
        }
    }

    /**
     * All callbacks are empty, so the outcome of registration is never passed on to the caller.
     */
    static class RegistrationListener implements NsdManager.RegistrationListener {
        @Override
        public void onServiceRegistered(NsdServiceInfo serviceInfo) { }

        @Override
        public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) { }

        @Override
        public void onServiceUnregistered(NsdServiceInfo serviceInfo) { }

        @Override
        public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) { }
    }
}

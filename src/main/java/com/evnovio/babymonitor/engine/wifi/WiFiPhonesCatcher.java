/*
 * Searches the local network for DNS-SD services of type "_probonjore._tcp." and reports each one
 * once to an IMicScannerListener, as a Phone built from the service name and its "service_key_id"
 * attribute. init() must run first: it takes the listener, stops any earlier search, fetches
 * NsdManager and starts discovery, and deInit() stops it again. Found services are resolved one by
 * one. The mInfo map is shared by the resolve and lost callbacks, so a name is reported again only
 * after it was lost.
 */
package com.evnovio.babymonitor.engine.wifi;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import com.evnovio.babymonitor.App;
import com.evnovio.babymonitor.data.phones.Phone;

import java.util.HashMap;
import java.util.Map;

public class WiFiPhonesCatcher {
    private final String TAG = "WIFiPhonesCatcher";

    private NsdManager.DiscoveryListener mDiscoveryListener;
    private NsdManager mNsdManager;

    /**
     * Resolved services keyed by service name; while a name is present, further resolutions of it
     * are not reported.
     */
    private final Map<String, NsdServiceInfo> mInfo = new HashMap<>();
    private IMicScannerListener mMicScannerListener;

    public interface IMicScannerListener {
        void micFound(Phone phoneAddress);
        void serviceLost(String deviceName);
    }

    public WiFiPhonesCatcher() {}

    /**
     * Throws IllegalArgumentException on a null listener; calling it again restarts discovery with
     * a fresh manager and listener.
     */
    public void init(IMicScannerListener micScannerListener) {
        if (micScannerListener == null)
            throw new IllegalArgumentException("IMicScannerListener must not be null!");
        mMicScannerListener = micScannerListener;
        createConnection();
    }

    public void deInit() {
        stopDiscovery();
    }

    private void createConnection() {
        // stopDiscovery() clears mNsdManager, so each init() fetches the service again, after
        // stopping a discovery an earlier init() left running.
        stopDiscovery();
        mNsdManager                    = (NsdManager) App.INSTANCE.getSystemService(Context.NSD_SERVICE);
        discoverServices();
    }

    private void discoverServices() {
        // createConnection() has already stopped any earlier discovery.
        initializeDiscoveryListener();
        mNsdManager.discoverServices("_probonjore._tcp.", NsdManager.PROTOCOL_DNS_SD, mDiscoveryListener);
    }

    /**
     * Does nothing unless a discovery listener exists; the finally block clears both fields even
     * when stopServiceDiscovery throws, so the next createConnection() always starts over.
     */
    private void stopDiscovery() {
        if (mDiscoveryListener != null) {
            try {
                mNsdManager.stopServiceDiscovery(mDiscoveryListener);
            } finally {
                mDiscoveryListener = null;
                mNsdManager = null;
            }
        }
    }

    private void initializeDiscoveryListener() {
        // Keeps an existing listener, but createConnection() has just cleared it through
        // stopDiscovery(), so on that path a new one is always built.
        if (mDiscoveryListener != null) return;

        // Instantiate a new DiscoveryListener
        mDiscoveryListener = new NsdManager.DiscoveryListener() {

            @Override
            public void onDiscoveryStarted(String regType) {
            }

            @Override
            public void onServiceFound(NsdServiceInfo service) {
                Log.d(TAG, "nServiceFound");
                // A service was found.  Check type and decide what to do:
                if (service.getServiceType().contains("_probonjore._tcp.")) {
                    // Instantiate a new ResolveListener when we find the service (a listener
                    // resolves one service at a time)
                    NsdManager.ResolveListener resolveListener = new NsdManager.ResolveListener() {
                        @Override
                        public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) { }

                        @Override
                        public void onServiceResolved(NsdServiceInfo serviceInfo) {
                            // Several found events for one name (for example, the same device
                            // advertised twice) produce a single micFound call; later ones are
                            // dropped here.
                            if (mInfo.get(serviceInfo.getServiceName()) == null) {// service not known yet
                                byte[] keyBytes = serviceInfo.getAttributes().get("service_key_id");
                                // WiFiRegistrar puts the room id into this attribute, so the bytes
                                // become the Phone's room id.
                                String roomId = new String(keyBytes);
                                String name = serviceInfo.getServiceName();
                                mInfo.put(serviceInfo.getServiceName(), serviceInfo);
                                mMicScannerListener.micFound(new Phone(roomId, name));
                            }
                        }
                    };
                    // Resolution is asynchronous; its result arrives in onServiceResolved above.
                    mNsdManager.resolveService(service, resolveListener);
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo service) {
                // Forgetting the name lets a later rediscovery of the same service be reported
                // through micFound again.
                mInfo.remove(service.getServiceName());
                mMicScannerListener.serviceLost(service.getServiceName());
            }

            @Override
            public void onDiscoveryStopped(String serviceType) { }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) { }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) { }
        };
    }
}

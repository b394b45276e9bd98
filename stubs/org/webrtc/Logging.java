// Stand-in for the WebRTC library (org.webrtc): media, camera, EGL and renderers do nothing; the peer connection carries the data channel over loopback TCP.
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

// Stand-in for the WebRTC library (org.webrtc): media, camera, EGL and renderers do nothing; the peer connection carries the data channel over loopback TCP.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}

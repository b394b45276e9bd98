// Stand-in for the WebRTC library (org.webrtc): media, camera, EGL and renderers do nothing; the peer connection carries the data channel over loopback TCP.
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName,
                                       CameraVideoCapturer.CameraEventsHandler eventsHandler);
}

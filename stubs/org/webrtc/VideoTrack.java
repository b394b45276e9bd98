// Stand-in for the WebRTC library (org.webrtc): media, camera, EGL and renderers do nothing; the peer connection carries the data channel over loopback TCP.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    VideoTrack() {
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }
}

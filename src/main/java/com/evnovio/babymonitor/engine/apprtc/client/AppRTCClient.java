package com.evnovio.babymonitor.engine.apprtc.client;

import com.evnovio.babymonitor.data.phones.Phone;
import com.evnovio.babymonitor.engine.apprtc.signaling.CheckMessage;
import com.evnovio.babymonitor.engine.apprtc.signaling.CommandMessage;
import com.evnovio.babymonitor.engine.apprtc.signaling.JoinedMessage;
import com.evnovio.babymonitor.engine.apprtc.util.RoomAddress;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/**
 * AppRTCClient is the interface representing an AppRTC client.
 */
public interface AppRTCClient {

  /**
   * The results arrive through SignalingEvents.onCheckedRoomIds, which is the callback that takes
   * a CheckMessage.
   */
  void checkActiveRoomIds(Phone[] phones);
  /**
   * Join the given room.
   */
  void joinToRoom(RoomAddress roomAddress);

  /**
   * Counterpart to joinToRoom for the room joined through a RoomAddress.
   */
  void disconnectFromRoom();

  /**
   * Send offer SDP to the other participant.
   */
  void sendOfferSdp(final SessionDescription sdp);

  /**
   * Send answer SDP to the other participant.
   */
  void sendAnswerSdp(final SessionDescription sdp);

  /**
   * Send Ice candidate to the other participant.
   */
  void sendLocalIceCandidate(final IceCandidate candidate);

  /**
   * Send removed ICE candidates to the other participant.
   */
  void sendLocalIceCandidateRemovals(final IceCandidate[] candidates);

  /**
   * SignalingEvents.onRemoteCommand takes the same Command type on the receiving side.
   */
  void sendCommand(CommandMessage.Command command);

  /**
   * Struct holding the signaling parameters of an AppRTC room.
   */
  class SignalingParameters {
    public final List<PeerConnection.IceServer> iceServers;
    public final String clientId;
    public final String wssUrl;
    public final SessionDescription offerSdp;
    public final List<IceCandidate> iceCandidates;
    public final boolean isFull;

    public SignalingParameters(List<PeerConnection.IceServer> iceServers,
                               String clientId, String wssUrl, SessionDescription offerSdp,
                               List<IceCandidate> iceCandidates, boolean isFull) {
      // Both lists are stored as passed, without copying. A caller that changes them later also
      // changes what these final fields expose.
      this.iceServers = iceServers;
      this.clientId = clientId;
      this.wssUrl = wssUrl;
      this.offerSdp = offerSdp;
      this.iceCandidates = iceCandidates;
      this.isFull = isFull;
    }
  }

  /**
   * Callback interface for messages delivered on signaling channel.
   */
  interface SignalingEvents {
    /**
     * Callback fired once the remote SDP is received.
     */
    void onRemoteDescription(final SessionDescription sdp);

    /**
     * Callback fired once remote Ice candidate is received.
     */
    void onRemoteIceCandidate(final IceCandidate candidate);

    /**
     * Callback fired once remote Ice candidate removals are received.
     */
    void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates);

    /**
     * Callback fired once channel is closed.
     */
    void onChannelClose();

    /**
     * Callback fired once channel error happened.
     */
    void onChannelError(final String description);

    void onRemoteCommand(CommandMessage.Command command);

    void onCheckedRoomIds(CheckMessage checkMessage);

    void someoneEnterToRoom();

    void onJoinedToRoom(JoinedMessage joinedMessage);
  }
}

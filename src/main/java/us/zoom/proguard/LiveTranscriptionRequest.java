package us.zoom.proguard;

/**
 * A participant's request that the host turn on live transcription: who asks.
 */
public class LiveTranscriptionRequest {
    public final long userId;
    public final String requesterName;

    public LiveTranscriptionRequest(long userId, String requesterName) {
        this.userId = userId;
        this.requesterName = requesterName;
    }

    public String getRequesterName() {
        return requesterName;
    }
}

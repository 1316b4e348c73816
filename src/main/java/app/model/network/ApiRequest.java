package app.model.network;

/**
 * A sync request, carrying its payload.
 */
public final class ApiRequest {
    public final RequestPayload payload;

    public ApiRequest(RequestPayload payload) {
        this.payload = payload;
    }
}

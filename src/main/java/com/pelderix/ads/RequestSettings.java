package com.pelderix.ads;

/**
 * Request settings for HttpUtil: the type decides whether the Client-SDK and Authorization
 * headers go out.
 */
public class RequestSettings {
    private final int type;
    private final String clientSdk;

    /**
     * Both fields are final, so one instance can be shared between requests.
     */
    public RequestSettings(int type, String clientSdk) {
        this.type = type;
        this.clientSdk = clientSdk;
    }

    public int getType() {
        return type;
    }

    public String getClientSdk() {
        return clientSdk;
    }
}

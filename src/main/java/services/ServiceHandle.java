package services;

/** Firebase sessions' application info: the Firebase app id the settings are fetched for. */
public final class ServiceHandle {
    public final String appId;

    public ServiceHandle(String appId) {
        this.appId = appId;
    }
}

// Stands for Firebase sessions' ApplicationInfo.
package services;

public final class ServiceHandle {
    public final String appId;

    public ServiceHandle(String appId) {
        this.appId = appId;
    }
}

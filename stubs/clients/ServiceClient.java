// Stands for Firebase sessions' RemoteSettingsFetcher (its settings server is never contacted).
package clients;

import kotlin.coroutines.CoroutineContext;

import services.ServiceHandle;

public final class ServiceClient {
    public final ServiceHandle appInfo;
    public final CoroutineContext blockingContext;

    public ServiceClient(ServiceHandle appInfo, CoroutineContext blockingContext) {
        this.appInfo = appInfo;
        this.blockingContext = blockingContext;
    }
}

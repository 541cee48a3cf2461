package clients;

import kotlin.coroutines.CoroutineContext;

import services.ServiceHandle;

/** Firebase sessions' remote-settings fetcher: the app it asks for and the context it blocks on. */
public final class ServiceClient {
    public final ServiceHandle appInfo;
    public final CoroutineContext blockingContext;

    public ServiceClient(ServiceHandle appInfo, CoroutineContext blockingContext) {
        this.appInfo = appInfo;
        this.blockingContext = blockingContext;
    }
}

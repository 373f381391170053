package app.repository;

/**
 * run() calls refresh on the store. clearData is reached through RefreshTask instead.
 */
public class ClearCacheTask implements Runnable {

    public final ServiceContext service;

    public ClearCacheTask(ServiceContext serviceContext) {
        this.service = serviceContext;
    }

    @Override
    public void run() {
        // Forward the refresh to the shared data store.
        this.service.dataStore.refresh();
    }
}

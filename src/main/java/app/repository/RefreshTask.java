/*
 * Runnable whose run() calls clearData on the service context's data store.
 */
package app.repository;

public class RefreshTask implements Runnable
{
    public final ServiceContext service;

    public RefreshTask(ServiceContext serviceContext)
    {
        service = serviceContext;
    }

    public void run()
    {
        service.dataStore.clearData();
    }
}

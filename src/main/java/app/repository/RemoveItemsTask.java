/*
 * Holds a list and a service context; run() passes that same list to the data store's setAirlines
 * method.
 */
package app.repository;

import java.util.List;

public class RemoveItemsTask implements Runnable
{
    public final ServiceContext service;

    public final List ids;

    public RemoveItemsTask(ServiceContext serviceContext, List list) {

        this.service = serviceContext;

        this.ids = list;
    }

    public void run()
    {

        this.service.dataStore.setAirlines(this.ids);
    }
}

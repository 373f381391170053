/*
 * Stores the given context and list without copying them; run() later hands that same list
 * reference to the data store's setProviders.
 */
package app.repository;

import java.util.List;

public class AddItemsTask implements Runnable {

    public final ServiceContext service;

    public final List items;

    public AddItemsTask(ServiceContext serviceContext, List list) {

        this.service = serviceContext;

        this.items = list;
    }

    @Override
    public void run() {
        // Hand the provider list to the data store.
        this.service.dataStore.setProviders(this.items);
    }
}

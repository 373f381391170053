/*
 * Bundles a LoginPayload with six lists and, when run, passes all seven to the data store's
 * populate method in a single call.
 */
package app.repository;

import app.data.local.LoginPayload;

import java.util.List;

public class ServiceCallTask implements Runnable {

    public final ServiceContext service;

    public final LoginPayload request;

    public final List ids;
    public final List names;
    public final List values;
    public final List types;
    public final List tags;
    public final List extras;

    /**
     * Parameter names differ from the fields they fill: group goes to ids, numbers to values,
     * transactions to types, instances to tags and providers to extras; only names keeps its name.
     */
    public ServiceCallTask(ServiceContext serviceContext, LoginPayload payload, List group, List names, List numbers, List transactions, List instances, List providers) {
        this.service = serviceContext;
        this.request = payload;
        this.ids = group;
        this.names = names;
        this.values = numbers;
        this.types = transactions;
        this.tags = instances;
        this.extras = providers;
    }

    @Override
    public void run() {
        // Hand the payload and all lists to the data store.
        this.service.dataStore.populate(this.request, this.ids, this.names, this.values, this.types, this.tags, this.extras);
    }
}

package app.repository;

import app.data.local.LoginPayload;

public class SendQueryTask implements Runnable {

    public final ServiceContext service;

    public final LoginPayload request;

    public SendQueryTask(ServiceContext serviceContext, LoginPayload payload) {

        this.service = serviceContext;

        this.request = payload;
    }

    /**
     * Only the two transaction counts are passed. Both are read when run() executes, not at
     * construction.
     */
    public void run() {

        this.service.dataStore.setCredentials(this.request.totalTransactions, this.request.successfulTransactions);
    }
}

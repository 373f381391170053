package app.repository;

import app.data.local.LoginPayload;

public class SendPaymentTask implements Runnable
{
    public final ServiceContext service;

    public final LoginPayload request;

    public SendPaymentTask(ServiceContext serviceContext, LoginPayload payload) {

        this.service = serviceContext;

        this.request = payload;
    }

    /**
     * Payload fields are read here, not in the constructor, so edits made to the payload before
     * run() are what get passed.
     */
    public void run()
    {

        // middleName is passed last, after address.
        this.service.dataStore.setContactDetails(this.request.firstName, this.request.lastName, this.request.email, this.request.phoneNumber, this.request.address, this.request.middleName);
    }
}

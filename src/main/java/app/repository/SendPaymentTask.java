/*
 * Runnable that, when run, reads six profile fields from the stored LoginPayload and passes them
 * to setContactDetails on the data store in the order shown.
 */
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

    public void run()
    {

        this.service.dataStore.setContactDetails(this.request.firstname, this.request.lastname, this.request.state, this.request.dob, this.request.address, this.request.gender);
    }
}

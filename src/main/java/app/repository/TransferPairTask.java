/*
 * Runnable holding a ProfileDetails and a CacheAction; when run it passes the first to setProfile
 * and the second to setPayment on the data store.
 */
package app.repository;

import app.data.local.CacheAction;
import app.data.local.ProfileDetails;

public class TransferPairTask implements Runnable {

    public final ServiceContext service;

    /**
     * Named loginAction but holds the ProfileDetails passed as profile, which run() sends to
     * setProfile.
     */
    public final ProfileDetails loginAction;
    public final CacheAction cacheAction;


    public TransferPairTask(ServiceContext serviceContext, ProfileDetails profile, CacheAction cacheAction) {
        this.service = serviceContext;
        this.loginAction = profile;
        this.cacheAction = cacheAction;
    }

    @Override
    public void run() {
        // Pass both values on to the data store, profile first.
        this.service.dataStore.setProfile(this.loginAction);
        this.service.dataStore.setPayment(this.cacheAction);
    }
}

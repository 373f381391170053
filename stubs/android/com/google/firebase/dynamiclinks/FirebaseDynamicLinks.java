// Stand-in for an unserved library (see the class comment below and README.md, "stubs/").
package com.google.firebase.dynamiclinks;

/**
 * Stand-in for Firebase Dynamic Links (not served): hands out builders of long links, made
 * locally from their parameters without any Firebase service.
 */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}

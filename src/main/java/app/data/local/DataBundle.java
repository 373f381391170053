/*
 * Holds a profile and a payment action as public fields, both null until assigned.
 */
package app.data.local;

public class DataBundle {
    public ProfileDetails profile;
    public CacheAction payment;
}

/*
 * Plain data holder for profile text fields plus an index that defaults to zero.
 */
package app.data.local;

public class ProfileDetails {

    public String title;
    public String subtitle;
    public String message;
    public String region;
    public String code;
    public String url;
    public int    index;
}

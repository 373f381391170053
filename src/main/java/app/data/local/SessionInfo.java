/*
 * Plain holder for a session token and user name, with a login flag that defaults to false.
 */
package app.data.local;

public class SessionInfo {


    public String  sessionToken;
    public String  userName;
    public boolean loggedIn;
}

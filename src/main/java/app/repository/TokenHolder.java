/*
 * Mutable holder for one token string, stored as given.
 */
package app.repository;

public class TokenHolder
{
    public String token;
    public TokenHolder(String token)
    {
        this.token = token;
    }
}

/*
 * Holds a single token string.
 */
package app.flight.search;

public class TokenHolder {
  public String token;
  /**
   * The token comes from status; responseMessage is ignored.
   */
  public TokenHolder(String responseMessage, String status){
    this.token = status;
  }
}

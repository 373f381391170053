package com.dalverix.vuvaalifestyle.model.api.request;

/**
 * Body of getVuvaaWallet and getSecurityQuestion: the user name only.
 */
public class GetWalletBallenceRequest {
    private String username;

    public GetWalletBallenceRequest(String username) {
        this.username = username;
    }
}

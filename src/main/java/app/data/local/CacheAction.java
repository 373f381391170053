package app.data.local;

/**
 * The RepeatDetails row: the payment details of a repeatable transaction. id is detailId and
 * walletAccount is vuvaa_account.
 */
public class CacheAction {

    public int    id;
    public String accountName;
    public String accountNo;
    public String transferType;
    public String senderNarration;
    public String bankCode;
    public String bankName;
    public String merchantId;
    public String productId;
    public String meterNo;
    public String phoneNumber;
    public String smartCard;
    public String walletAccount;
}

/*
 * Holds one Profile row in memory: each field carries one column, camel-cased where the column
 * name uses underscores, such as mobilePhone for mobile_phone.
 */
package app.data.local;

/**
 * The Profile row: one field per column.
 */
public class LoginPayload {

    public int    id;
    public String username;
    public String email;
    public String firstname;
    public String lastname;
    public String mobilePhone;
    public String gender;
    public String state;
    public String dob;
    public String address;
    public String created;
    public String totalTransactions;
    public String successfulTransactions;
}

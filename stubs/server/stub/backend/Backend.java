/*
 * State and endpoint logic of the stand-in backend (see BackendServer): users, wallets, transactions,
 * beneficiaries, one-time codes and the SMS outbox in memory, the catalogue from stubs/catalogue.json.
 * Every reply is computed from the request and that state. Request fields may arrive encoded with the
 * app's field encoding or plain; ids are matched by encoding the known id, never by decoding the app's
 * own constants, and the fixed response codes are returned where the app's handlers expect them.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stub.backend.BackendServer.enc;

/**
 * Serves each backend endpoint from in-memory state and the parsed catalogue: call() routes a path
 * through dispatch() to one handler, turns a thrown Fail into an error body and encodes the
 * response message. Handlers read request fields with s() (as sent) or ps() (encoding removed) and
 * find users by username or token. Purchases take two steps: a begin handler stores a pending Tx
 * and returns its id, then the PIN/OTP payment handler or payByCard() from the card page completes
 * it, and complete() moves the balances. The non-private instance methods are synchronized, so
 * handlers and helpers run one at a time over the shared maps and counters.
 */
class Backend {

    static final Gson GSON = new Gson();

    // Response codes the app compares in their encoded form.
    static final String OK = "u5Czt7wY7Vw=", DEVICE_SWITCH = "4PYtQupKUss=", NO_RECORDS = "MyfTfzXjtZw=",
            ALREADY_COMPLETED = "Qlm8RzSfGhk=", PASSWORD_SENT = "fcNawK2JPCc=", ROW_OK = "W96s+49NdO4=";

    // Endpoints whose callers show response_message as received; all others get it encoded.
    static final Set<String> PLAIN_MESSAGE = new HashSet<>(Arrays.asList(
            "beginBulkTransferToVuvaa"));

    /**
     * Mutable result of call(): the HTTP status (200 unless dispatch() or call() changes it), the
     * JSON body, and a cookie that only searchFlight() sets.
     */
    static class Reply {
        int status = 200;
        JsonObject body;
        String cookie;
    }

    /**
     * Thrown by any handler or helper to abort a request; call() turns it into the reply. A code
     * of exactly three characters is a plain status that call() encodes, while the longer encoded
     * constants are sent as they are.
     */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * One account, stored in users under its lower-cased e-mail address, which is also its
     * username. token is a random UUID fixed for the account's life that user() and auth() accept
     * in place of username or password. pin stays null until a PIN is confirmed, and device is
     * bound at the first login.
     */
    static class User {
        /**
         * referral holds the referrer's username or stays empty; referrals() counts the accounts
         * whose referral equals a given username.
         */
        String username, password, first, last, phone, referral = "", device, token = UUID.randomUUID().toString();
        /**
         * state "0" means unset; profile() sends it plain and every other value encoded.
         */
        String questionId, answer, state = "0", address = "", dob = "", gender = "", bvn = "", pin, restoreId;
        String created = now(), lastUsed = "", account;
        /**
         * These flags drive the "1"/"0" profile fields the app routes on: completed after
         * completeSignup, passChange after a temporary password, bvnOk after a BVN check.
         */
        boolean completed, passChange, bvnOk;
        /**
         * main is what payments and transfers debit and credit; bonus is only ever increased, by
         * referral credits at sign-up verification.
         */
        double main, bonus;
        final List<Ben> bens = new ArrayList<>();
    }

    /**
     * A saved beneficiary: bank entries fill accountNo, bankCode and bankName, wallet entries fill
     * username. The unused side stays empty, so the duplicate check in saveBeneficiaries can
     * compare both sides for either type. id comes from benSeq only when the entry is stored.
     */
    static class Ben {
        String id, type, group, name, accountNo = "", bankCode = "", bankName = "", username = "";
    }

    /**
     * A pending one-time code. key is the random UUID handed to the app, purpose ties it to one
     * flow (signup, device, transaction or pin), user is null for sign-up, and ref carries the
     * flow's payload: the sign-up form map, the device id, the Tx or the new PIN.
     */
    static class Otp {
        final String key, code, purpose;
        final User user;
        final Object ref;

        Otp(String key, String code, String purpose, User user, Object ref) {
            this.key = key;
            this.code = code;
            this.purpose = purpose;
            this.user = user;
            this.ref = ref;
        }
    }

    /**
     * One transaction. kind selects the side effects in complete(); type is the code shown to the
     * app; method is how the user chose to pay (wallet or card) while mode is set to how it was
     * paid on completion. status goes from pending to successful or cancelled. user can be null
     * for a flight booking until tx() assigns it.
     */
    static class Tx {
        String id, kind, type, serviceId, title, narration, fromTo, method, status = "pending", mode = "", created = now();
        User user;
        double amount, fee;
        JsonObject repeat, merchant;
        /**
         * Receipt rows as (title, content) pairs, shown by viewTransaction and receiptPage and
         * extended by complete().
         */
        final List<String[]> more = new ArrayList<>();
        /**
         * (User, Double) pairs that complete() credits to recipient wallets; the transfer is only
         * paid out at completion.
         */
        final List<Object[]> credits = new ArrayList<>();
    }

    /**
     * Handlers only read the catalogue; where an entry must be changed, insurancePackage() and
     * searchFlight() change a deepCopy.
     */
    final JsonObject cat;
    /**
     * Prefix for the pay/ and receipt/ links sent to the app; paths are appended directly, so it
     * has to end with a slash.
     */
    String baseUrl = "http://127.0.0.1/";
    /**
     * Source of OTP codes, temporary passwords, PNRs and meter tokens.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * Keyed by lower-cased username; the insertion order is sign-up order, which getMonnifyAcct
     * uses to number collection accounts.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Insertion order is creation order; history and repeatable lists rely on it to list newest
     * first.
     */
    private final Map<String, Tx> txs = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    /**
     * Reference from getSmartCardDetails to the smart card it verified; buyCable checks a sent
     * reference against it. Entries are never removed.
     */
    private final Map<String, String> cableRefs = new HashMap<>();
    /**
     * Session cookies handed out by searchFlight; an unknown cookie starts a new one.
     */
    private final Set<String> flightSessions = new HashSet<>();
    /**
     * Every SMS sent, in order; read by outbox() and lastOtp().
     */
    private final List<BackendServer.Sms> outbox = new ArrayList<>();
    /**
     * txSeq numbers transaction ids and benSeq numbers beneficiary ids, both across all users.
     */
    private int txSeq, benSeq;

    Backend(JsonObject catalogue) {
        this.cat = catalogue;
    }

    /**
     * Reads the file named by the backend.catalogue system property when it is set, else
     * stubs/catalogue.json, else catalogue.json in the working directory. A named file that does
     * not exist throws NoSuchFileException; it is not replaced by the defaults.
     */
    static JsonObject loadCatalogue() throws IOException {
        String given = System.getProperty("backend.catalogue");
        Path path = given != null ? Paths.get(given) : Paths.get("stubs", "catalogue.json");
        if (given == null && !Files.exists(path)) {
            path = Paths.get("catalogue.json");
        }
        return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Returns a copy so the caller can walk it without holding this instance's lock.
     */
    synchronized List<BackendServer.Sms> outbox() {
        return new ArrayList<>(outbox);
    }

    /**
     * Newest code sent to the given number, or to the phone of the account whose username is
     * given; searching from the end makes a resent code win. A temporary password is stored as the
     * SMS code too, so it is returned as well. null when nothing matches.
     */
    synchronized String lastOtp(String to) {
        // Usernames are stored lower-cased, so the lookup lowers the argument the same way.
        User u = users.get(to.toLowerCase(Locale.ROOT));
        for (int i = outbox.size() - 1; i >= 0; i--) {
            BackendServer.Sms sms = outbox.get(i);
            if (sms.to.equals(to) || (u != null && sms.to.equals(u.phone))) {
                return sms.otp;
            }
        }
        return null;
    }

    synchronized Reply call(String path, JsonObject q) {
        Reply reply = new Reply();
        try {
            // dispatch() may already have set reply.status (404 for an unknown path) before
            // throwing.
            reply.body = dispatch(path, q, reply);
        } catch (Fail f) {
            // This path answers in its own shape, a numeric status and a plain message without
            // response_code, and returns before the message encoding below. Integer.parseInt works
            // because getMonnifyAcct only throws "401" or "404".
            if (path.equals("generic_collections/getMonnifyAcct")) {
                reply.body = new JsonObject();
                reply.body.addProperty("status", Integer.parseInt(f.code));
                reply.body.addProperty("message", f.getMessage());
                return reply;
            }
            reply.body = new JsonObject();
            // Example: "400" has three characters and goes out encoded; NO_RECORDS is already
            // encoded and longer, so it is sent as is.
            reply.body.addProperty("response_code", f.code.length() == 3 ? enc(f.code) : f.code);
            reply.body.addProperty("response_message", f.getMessage());
            // Only the device check in login() throws "403"; the HTTP status follows so the app
            // can tell it from other refusals.
            if (f.code.equals("403")) {
                reply.status = 403;
            }
        }
        // Applies to success and error bodies alike; paths in PLAIN_MESSAGE keep the message
        // readable.
        if (reply.body.has("response_message") && !PLAIN_MESSAGE.contains(path)) {
            reply.body.addProperty("response_message", enc(reply.body.get("response_message").getAsString()));
        }
        return reply;
    }

    /**
     * Maps each endpoint path to its handler; several paths share one handler with different
     * arguments, and some read different field names for the user.
     */
    private JsonObject dispatch(String path, JsonObject q, Reply reply) {
        switch (path) {
            case "login": return login(q);
            case "beginDeviceSwitch": return beginDeviceSwitch(q);
            case "confirmDeviceSwitch": return confirmDeviceSwitch(q);
            case "getUserChatRestore": return getUserChatRestore(q);
            case "setUserChatRestore": return setUserChatRestore(q);
            case "beginSignup": return beginSignup(q);
            case "verifyAccountPhoneSignup": return verifyAccountPhoneSignup(q);
            case "verifyVuvaaAccount": return verifyVuvaaAccount(q);
            case "completeSignup": return completeSignup(q);
            case "configureBVN": return configureBvn(q);
            case "getSecurityQuestion": return getSecurityQuestion(q);
            case "resetPassword": return resetPassword(q);
            case "changePassword": return changePassword(q);
            case "updateProfile": return updateProfile(q);
            case "getLegalData": return getLegalData();
            case "getVuvaaWallet": return getVuvaaWallet(q);
            case "getRepeatableTransaction": return getRepeatableTransaction(q);
            case "getTransactionHistory": return getTransactionHistory(q);
            case "viewTransaction": return viewTransaction(q);
            case "vuvaaWalletTopup": return vuvaaWalletTopup(q);
            case "generic_collections/getMonnifyAcct": return getMonnifyAcct(q);
            case "verifyBankAccount": return verifyBankAccount(q);
            case "beginVuvaatoBankTransfer": return beginBankTransfer(q);
            case "beginVuvaatoVuvaaTransfer": return beginWalletTransfer(q);
            case "sendTransactionAuthToken": return sendTransactionAuthToken(q);
            case "payWithVuvaa": return payWithVuvaa(q);
            case "beginTransactionPINConfiguration": return beginPinConfiguration(q);
            case "completeTransactionPINConfiguration": return completePinConfiguration(q);
            // The service id is passed as sent; merchantsOf() accepts it plain or encoded.
            case "getAllServiceMerchantsWithProducts": return merchantsWithProducts(s(q, "service_id"));
            case "getServiceMerchants": return serviceMerchants(q);
            // Ignores the request and lists the merchants of the catalogue's data service.
            case "getDataServiceProviders": return merchantsWithProducts(serviceId("data"));
            case "getDataServiceBundles": return getDataServiceBundles(q);
            case "initiateDataPurchase": return initiateDataPurchase(q);
            case "buyAirtime": return buyAirtime(q);
            case "verifyElectricityMeterNo": return verifyMeter(q);
            case "initiateElectricityPayment": return initiateElectricityPayment(q);
            case "getCableSmartCardDetails": return getSmartCardDetails(q);
            case "buyCable": return buyCable(q);
            case "getBeneficiaryGroup": return getBeneficiaryGroup(q);
            case "saveBankBeneficiary": return saveBeneficiaries(q, "bank", "bank_beneficiaries");
            case "saveVuvaaBeneficiary": return saveBeneficiaries(q, "vuvaa", "vuvaa_beneficiaries");
            case "getSavedBankBeneficiary": return savedBeneficiaries(q, "bank", null);
            case "getSavedVuvaaBeneficiary": return savedBeneficiaries(q, "vuvaa", null);
            // Search type and name are taken with encoding removed; savedBeneficiaries() matches
            // the name as a case-insensitive substring.
            case "searchSavedBeneficiary": return savedBeneficiaries(q, ps(q, "account_type"), ps(q, "account_name"));
            case "deleteMultipleSavedBeneficiary": return deleteBeneficiaries(q);
            case "deleteSavedBeneficiaryGroups": return deleteGroups(q);
            case "beginBulkTransferToBank": return beginBulk(q, true);
            case "beginBulkTransferToVuvaa": return beginBulk(q, false);
            case "getInsuranceProviderProducts": return getInsuranceProducts(q);
            case "getInsuranceProductFields": return getInsuranceFields(q);
            case "validateInsurancePurchaseFields": return validateInsurance(q);
            case "initiateInsurancePurchase": return initiateInsurancePurchase(q);
            case "getTravelFlightAirlines": return getAirlines(q);
            case "getTravelFlightAirportList": return getAirports();
            case "searchTravelFlight": return searchFlight(q, reply);
            case "initiateBookFlightTransaction": return bookFlight(q);
            case "getCustomerReferrals": return getCustomerReferrals(q);
            default:
                // Set before the throw because call() only sets a status of its own for "403".
                reply.status = 404;
                throw new Fail("404", "Unknown endpoint " + path);
        }
    }

    // ---- Sign-up, log-in, device switch, profile ----

    private JsonObject login(JsonObject q) {
        // user() accepts the username (plain or encoded) or the account token.
        User u = user(s(q, "username"));
        if (u == null || !u.password.equals(ps(q, "password"))) {
            throw new Fail("401", "Invalid username or password");
        }
        String device = ps(q, "device_imei");
        // The first successful login binds the device id; a later login from another device is
        // refused with 403 until the device switch is confirmed.
        if (u.device == null) {
            u.device = device;
        } else if (!u.device.equals(device)) {
            throw new Fail("403", "This account is registered on another device. Authorize this device to continue.");
        }
        return loginReply(u, "Login successful");
    }

    private JsonObject beginDeviceSwitch(JsonObject q) {
        User u = user(s(q, "username"));
        if (u == null || !u.password.equals(ps(q, "password"))) {
            throw new Fail("401", "Invalid username or password");
        }
        // The device id goes into ref, but confirmDeviceSwitch() takes the device again from its
        // own request.
        Otp otp = sendOtp(u, u.phone, "device", ps(q, "device_imei"));
        // A resend keeps the key the OTP screen already holds: the newest code answers every open key of this user.
        for (Otp open : new ArrayList<>(otps.values())) {
            // Otp fields are final, so each open device key is replaced by a copy carrying the new
            // code; the loop walks a copy of the values so it can write to the map.
            if (open.user == u && open.purpose.equals("device") && open != otp) {
                otps.put(open.key, new Otp(open.key, otp.code, "device", u, otp.ref));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("verification_key", otp.key);
        // tail() keeps the last four characters, so "08010000000" is shown as ending in "0000".
        return reply(DEVICE_SWITCH, "An OTP has been sent to your phone number ending in " + tail(u.phone), data);
    }

    private JsonObject confirmDeviceSwitch(JsonObject q) {
        User u = user(s(q, "username"));
        if (u == null || !u.password.equals(ps(q, "password"))) {
            throw new Fail("401", "Invalid username or password");
        }
        // takeOtp() checks the key's purpose and owner and removes it, so each key confirms one
        // switch only.
        takeOtp(s(q, "verification_key"), "device", u, s(q, "otp_code"));
        // Overwrites the bound device, so the previous device now gets 403 at login.
        u.device = ps(q, "device_imei");
        return loginReply(u, "Device authorized");
    }

    /**
     * Builds the post-login payload: token, balance, profile, notification flags and the catalogue
     * lists, with display texts encoded and ids left plain.
     */
    private JsonObject loginReply(User u, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("token", u.token);
        data.addProperty("wallet_balance", enc(money(u.main)));
        data.add("profile", profile(u));
        JsonObject notification = new JsonObject();
        notification.addProperty("login_email", "1");
        notification.addProperty("login_sms", "1");
        notification.addProperty("transaction_sms", "1");
        data.add("notification", notification);
        JsonArray states = new JsonArray();
        for (JsonElement st : cat.getAsJsonArray("states")) {
            states.add(obj("state", enc(st.getAsString())));
        }
        data.add("states", states);
        JsonArray banks = new JsonArray();
        for (JsonElement b : cat.getAsJsonArray("banks")) {
            banks.add(obj("bank_code", enc(str(b, "bank_code")), "bank_name", enc(str(b, "bank_name"))));
        }
        data.add("banks", banks);
        JsonArray questions = new JsonArray();
        for (JsonElement x : cat.getAsJsonArray("questions")) {
            questions.add(obj("question_id", str(x, "question_id"), "question", enc(str(x, "question"))));
        }
        data.add("questions", questions);
        JsonArray services = new JsonArray();
        for (JsonElement x : cat.getAsJsonArray("services")) {
            // Icons are empty; service_image is an encoded empty string, unlike service_icon.
            services.add(obj("service_id", str(x, "service_id"), "display_name", enc(str(x, "display_name")), "service_name", str(x, "service_name"),
                    "order_priority", str(x, "order_priority"), "is_active", str(x, "is_active"), "service_icon", "", "service_image", enc("")));
        }
        data.add("services", services);
        JsonArray prefs = new JsonArray();
        for (JsonElement x : cat.getAsJsonArray("transfer_preferences")) {
            prefs.add(obj("code", str(x, "code"), "title", str(x, "title")));
        }
        data.add("bank_transfer_preferences", prefs);
        JsonArray sliders = new JsonArray();
        for (JsonElement x : cat.getAsJsonArray("sliders")) {
            sliders.add(obj("image", enc(str(x, "image")), "service_id", str(x, "service_id"), "service_name", str(x, "service_name")));
        }
        data.add("sliders", sliders);
        // Set after profile() has run, so the profile sent shows the previous login time, or the
        // creation time on a first login.
        u.lastUsed = now();
        return ok(message, data);
    }

    /** Profile fields arrive encoded (an unset state as the plain "0"); the flags read "1"/"0" as the app's routing expects. */
    private JsonObject profile(User u) {
        // Only finished transactions of this user are counted: a cancelled one adds to the total
        // but not to the successful count.
        int total = 0, successful = 0;
        for (Tx t : txs.values()) {
            if (t.user == u && !t.status.equals("pending")) {
                total++;
                successful += t.status.equals("successful") ? 1 : 0;
            }
        }
        // configure_trans_pin reads "1" while no PIN is set. The BVN is masked to seven stars and
        // its last four digits, so 11 digits ending in 8901 show as "*******8901".
        return obj("username", enc(u.username), "email", enc(u.username), "firstname", enc(u.first), "lastname", enc(u.last),
                "mobile_phone", enc(u.phone), "gender", enc(u.gender), "state", u.state.equals("0") ? "0" : enc(u.state), "dob", enc(u.dob), "address", enc(u.address),
                "created", enc(u.created), "last_used", enc(u.lastUsed.isEmpty() ? u.created : u.lastUsed),
                "total_transactions", enc("" + total), "successful_transactions", enc("" + successful),
                "completed_reg", enc(u.completed ? "1" : "0"), "passchg_logon", enc(u.passChange ? "1" : "0"),
                "configure_bank_bvn", enc(u.bvnOk ? "1" : "0"), "configure_trans_pin", enc(u.pin == null ? "1" : "0"),
                "bvn_number", enc(u.bvn.isEmpty() ? "" : "*******" + tail(u.bvn)),
                "bvn_configuration_status", enc(u.bvnOk ? OK : "0"),
                "bvn_configuration_msg", enc(u.bvnOk ? "BVN verified" : "BVN not yet verified"),
                "referral_count", enc("" + referrals(u)), "role_id", enc("1"), "login_email", enc("1"), "login_sms", enc("1"), "trans_sms", enc("1"));
    }

    private JsonObject getUserChatRestore(JsonObject q) {
        User u = need(q, "vuvaa_username");
        // Nothing is saved until setUserChatRestore runs.
        if (u.restoreId == null) {
            throw new Fail("404", "No restore id saved for this user");
        }
        return ok("Restore id found", obj("restore_id", enc(u.restoreId)));
    }

    private JsonObject setUserChatRestore(JsonObject q) {
        User u = need(q, "vuvaa_username");
        // An id once saved is kept: a second save returns an encoded "400" code with the existing
        // id, as a normal reply rather than a Fail.
        if (u.restoreId != null) {
            return reply(enc("400"), "A restore id is already saved for this user", obj("restore_id", enc(u.restoreId)));
        }
        u.restoreId = ps(q, "restore_id");
        return ok("Restore id saved", obj("restore_id", enc(u.restoreId)));
    }

    private JsonObject beginSignup(JsonObject q) {
        Map<String, String> f = new HashMap<>();
        // All six fields are decoded and trimmed; a missing one becomes "", which the checks below
        // then refuse (except the optional referral).
        for (String k : new String[]{"first_name", "last_name", "email", "phone_number", "password", "referral_code"}) {
            f.put(k, ps(q, k));
        }
        // The lower-cased address becomes the username and the users key.
        String email = f.get("email").toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("400", "Enter a valid e-mail address");
        }
        // Checked again in verifyAccountPhoneSignup, since the account is only created there.
        if (users.containsKey(email)) {
            throw new Fail("400", "An account with this e-mail address already exists");
        }
        if (f.get("first_name").length() < 2 || f.get("last_name").length() < 2) {
            throw new Fail("400", "Enter your first and last name");
        }
        // An optional plus and 10 to 14 digits: "+2348010000000" (13 digits) passes, a number with
        // spaces does not.
        if (!f.get("phone_number").matches("\\+?\\d{10,14}")) {
            throw new Fail("400", "Enter a valid phone number");
        }
        if (f.get("password").length() < 8) {
            throw new Fail("400", "Password must be at least 8 characters");
        }
        // The referral must name an existing account by username or token.
        if (!f.get("referral_code").isEmpty() && user(f.get("referral_code")) == null) {
            throw new Fail("400", "Invalid referral username");
        }
        // No account exists yet, so the OTP has no user and the form map rides in ref until the
        // code is verified.
        Otp otp = sendOtp(null, f.get("phone_number"), "signup", f);
        JsonObject data = obj("verification_key", otp.key, "token_digits", enc("6"));
        return reply(enc("202"), "A verification code has been sent to " + f.get("phone_number"), data);
    }

    @SuppressWarnings("unchecked")
    private JsonObject verifyAccountPhoneSignup(JsonObject q) {
        // A null user makes takeOtp() skip the owner check; the key alone identifies the sign-up.
        Otp otp = takeOtp(s(q, "verification_key"), "signup", null, s(q, "otp_code"));
        Map<String, String> f = (Map<String, String>) otp.ref;
        String email = f.get("email").toLowerCase(Locale.ROOT);
        // Two sign-ups with the same address each get a key; the first to verify creates the
        // account and the other is refused here.
        if (users.containsKey(email)) {
            throw new Fail("400", "An account with this e-mail address already exists");
        }
        User u = new User();
        u.username = email;
        u.password = f.get("password");
        u.first = f.get("first_name");
        u.last = f.get("last_name");
        u.phone = f.get("phone_number");
        // The referrer is looked up again and credited the catalogue's referral_bonus only now,
        // once the phone is verified.
        User referrer = f.get("referral_code").isEmpty() ? null : user(f.get("referral_code"));
        if (referrer != null) {
            u.referral = referrer.username;
            referrer.bonus += cat.get("referral_bonus").getAsDouble();
        }
        users.put(email, u);
        return ok("Your phone number has been verified. You can now log in.", null);
    }

    private JsonObject verifyVuvaaAccount(JsonObject q) {
        User u = user(s(q, "vuvaa_account_username"));
        if (u == null) {
            throw new Fail("404", "No account found for this username");
        }
        return ok("Account found", obj("account_name", enc(u.first + " " + u.last), "account_username", enc(u.username)));
    }

    private JsonObject completeSignup(JsonObject q) {
        User u = need(q, "username");
        // The token may arrive as sent or encoded, so both forms are compared.
        if (!u.token.equals(s(q, "token")) && !u.token.equals(ps(q, "token"))) {
            throw new Fail("401", "Your session has expired, log in again");
        }
        // A second completion returns ALREADY_COMPLETED with the profile and changes nothing.
        if (u.completed) {
            return reply(ALREADY_COMPLETED, "Your profile is already complete", obj("profile", profile(u)));
        }
        // The question id may be plain or encoded; the stored id is the catalogue's plain one.
        JsonElement question = find("questions", "question_id", s(q, "question_id"));
        String answer = ps(q, "answer"), bvn = ps(q, "bvn_number");
        if (question == null || answer.isEmpty()) {
            throw new Fail("400", "Choose a security question and give an answer");
        }
        // The BVN is optional here; when given it must be exactly 11 digits and is then marked
        // verified.
        if (!bvn.isEmpty() && !bvn.matches("\\d{11}")) {
            throw new Fail("400", "BVN must be 11 digits");
        }
        u.questionId = str(question, "question_id");
        u.answer = answer;
        u.state = ps(q, "state");
        u.address = ps(q, "address");
        u.dob = ps(q, "date_of_birth");
        u.gender = ps(q, "gender");
        if (!bvn.isEmpty()) {
            u.bvn = bvn;
            u.bvnOk = true;
        }
        u.completed = true;
        return ok("Profile completed successfully", obj("profile", profile(u)));
    }

    private JsonObject configureBvn(JsonObject q) {
        User u = need(q, "vuvaa_username");
        // auth() accepts the password (encoding removed) or the raw token.
        auth(u, s(q, "vuvaa_auth"));
        String bvn = ps(q, "bvn_number");
        if (!bvn.matches("\\d{11}")) {
            throw new Fail("400", "Invalid BVN");
        }
        u.bvn = bvn;
        u.bvnOk = true;
        return ok("BVN verified successfully", obj("profile", profile(u)));
    }

    private JsonObject getSecurityQuestion(JsonObject q) {
        User u = user(s(q, "username"));
        if (u == null) {
            throw new Fail("404", "No account found for this e-mail address");
        }
        // With a question set, only its text is returned and the answer goes to resetPassword.
        if (u.questionId != null) {
            return ok("Answer your security question", obj("security_question", enc(str(find("questions", "question_id", u.questionId), "question"))));
        }
        // Without a question a temporary password is issued: nextInt gives 0..899999, so the
        // digits run from 100000 to 999999, e.g. 234567 gives "Tmp334567x".
        String temp = "Tmp" + (100000 + random.nextInt(900000)) + "x";
        // The old password stops working at once; passChange tells the app to ask for a new one.
        u.password = temp;
        u.passChange = true;
        sms(u.phone, "VUVAA: your temporary password is: " + temp + " ", temp);
        return reply(PASSWORD_SENT, "A temporary password has been sent to your phone number ending in " + tail(u.phone)
                + ". Change it after you log in.", null);
    }

    private JsonObject resetPassword(JsonObject q) {
        User u = need(q, "username");
        String password = ps(q, "password");
        // Requires a question set (questionId and answer are stored together in completeSignup);
        // answers compare trimmed and case-insensitive.
        if (u.questionId == null || !u.answer.trim().equalsIgnoreCase(ps(q, "security_question_answer").trim())) {
            throw new Fail("401", "The answer to the security question is not correct");
        }
        if (password.length() < 8) {
            throw new Fail("400", "Password must be at least 8 characters");
        }
        u.password = password;
        u.passChange = false;
        return ok("Your password has been reset. Log in with the new password.", null);
    }

    private JsonObject changePassword(JsonObject q) {
        User u = need(q, "username");
        // The old password is compared with its encoding removed.
        if (!u.password.equals(ps(q, "old_password"))) {
            throw new Fail("401", "Current password is not correct");
        }
        String password = ps(q, "new_password");
        if (password.length() < 8) {
            throw new Fail("400", "Password must be at least 8 characters");
        }
        u.password = password;
        u.passChange = false;
        return ok("Password changed successfully", null);
    }

    private JsonObject updateProfile(JsonObject q) {
        User u = need(q, "username");
        // The password field accepts the password or the account token.
        auth(u, s(q, "password"));
        String first = ps(q, "first_name"), last = ps(q, "last_name"), address = ps(q, "address"), state = ps(q, "state");
        // "female" is replaced before "male" because it contains "male"; the other order would
        // turn "female" into "fe1".
        String dob = ps(q, "date_of_birth"), gender = ps(q, "gender").replace("female", "0").replace("male", "1");
        // Empty fields keep the stored value, so the app can send only what changed.
        u.first = first.isEmpty() ? u.first : first;
        u.last = last.isEmpty() ? u.last : last;
        u.address = address.isEmpty() ? u.address : address;
        u.state = state.isEmpty() ? u.state : state;
        u.dob = dob.isEmpty() ? u.dob : dob;
        u.gender = gender.isEmpty() ? u.gender : gender;
        return ok("Your profile has been updated", obj("profile", profile(u)));
    }

    private JsonObject getLegalData() {
        JsonObject legal = cat.getAsJsonObject("legal");
        return ok("Legal data", obj("terms", enc(str(legal, "terms")), "privacy", enc(str(legal, "privacy"))));
    }

    private JsonObject getCustomerReferrals(JsonObject q) {
        User u = need(q, "vuvaa_username");
        return ok("Referrals", obj("referral_count", enc("" + referrals(u))));
    }

    private int referrals(User u) {
        int n = 0;
        for (User x : users.values()) {
            n += x.referral.equals(u.username) ? 1 : 0;
        }
        return n;
    }

    // ---- Wallet, history, receipts ----

    private JsonObject getVuvaaWallet(JsonObject q) {
        User u = need(q, "username");
        // The counts are copied from the profile, where they are already encoded.
        JsonObject p = profile(u);
        return ok("Wallet balance", obj("wallet_balance", enc(money(u.main)), "bonus_balance", enc(money(u.bonus)),
                "total_transactions", str(p, "total_transactions"), "successful_transactions", str(p, "successful_transactions")));
    }

    private JsonObject getRepeatableTransaction(JsonObject q) {
        User u = need(q, "vuvaa_username");
        String only = ps(q, "transaction_id");
        // number() falls back to 5 for a missing, unparsable or non-positive limit.
        int limit = number(ps(q, "limit"), 5);
        JsonArray rows = new JsonArray();
        List<Tx> list = new ArrayList<>(txs.values());
        // Walks from the newest transaction and stops once limit rows are found.
        for (int i = list.size() - 1; i >= 0 && rows.size() < limit; i--) {
            Tx t = list.get(i);
            // Only this user's successful transactions that stored repeat details are listed,
            // optionally just the one id asked for.
            if (t.user == u && t.repeat != null && t.status.equals("successful") && (only.isEmpty() || only.equals(t.id))) {
                rows.add(obj("service_id", enc(t.serviceId), "transaction_date", enc(t.created), "transaction_id", enc(t.id),
                        "service_title", enc(t.title), "recipient", enc(t.fromTo), "amount", enc(money(t.amount))));
                // repeat_details is added as a nested object; repeat() already encoded its values.
                rows.get(rows.size() - 1).getAsJsonObject().add("repeat_details", t.repeat);
            }
        }
        if (rows.size() == 0) {
            // NO_RECORDS is already encoded, so call() sends it unchanged.
            throw new Fail(NO_RECORDS, "No Transaction Record");
        }
        return ok("Transactions", obj("total_count", "" + rows.size(), "page_count", "1", "transactions", rows));
    }

    private JsonObject getTransactionHistory(JsonObject q) {
        User u = need(q, "vuvaa_username");
        String only = ps(q, "transaction_id");
        // A missing or unparsable date gives null, meaning no bound. A date-only end is moved to
        // the next midnight, so a transaction at 18:30 on that day still passes at.before(to).
        Date from = date(ps(q, "start_date"), false), to = date(ps(q, "end_date"), true);
        int limit = number(ps(q, "limit"), 20), page = number(ps(q, "page"), 1);
        List<Tx> found = new ArrayList<>();
        for (Tx t : txs.values()) {
            // created always has the first format date() tries, so this never gives null.
            Date at = date(t.created, false);
            if (t.user == u && !t.status.equals("pending") && (only.isEmpty() || only.equals(t.id))
                    && (from == null || !at.before(from)) && (to == null || at.before(to))) {
                // Inserting at the front reverses creation order, so the list is newest first.
                found.add(0, t);
            }
        }
        if (found.isEmpty()) {
            throw new Fail(NO_RECORDS, "No Transaction Record");
        }
        JsonArray rows = new JsonArray();
        // Page 2 with limit 20 covers indices 20 to 39; a page past the end gives no rows while
        // total_count still counts all.
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            Tx t = found.get(i);
            JsonObject row = record(t);
            // Failed or cancelled rows carry an encoded "400" instead of ROW_OK.
            row.addProperty("response_code", t.status.equals("successful") ? ROW_OK : enc("400"));
            row.addProperty("payment_feedback", enc("Transaction " + t.status));
            rows.add(row);
        }
        // page_count is the ceiling of found/limit: 45 found at limit 20 gives (45 + 19) / 20 = 3.
        return ok("Transactions", obj("total_count", "" + found.size(), "page_count", "" + ((found.size() + limit - 1) / limit), "transactions", rows));
    }

    private JsonObject viewTransaction(JsonObject q) {
        User u = need(q, "vuvaa_username");
        // tx() only returns the user's own transaction, and hands an unowned one to this user.
        Tx t = tx(s(q, "transaction_id"), u);
        JsonArray more = new JsonArray();
        for (String[] m : t.more) {
            more.add(obj("title", enc(m[0]), "content", enc(m[1])));
        }
        JsonObject record = record(t);
        if (!t.mode.equals("Card")) {
            // Only a card payment has a downloadable receipt; the app shares the others itself.
            record.remove("receipt_url");
        }
        JsonObject data = obj("record", record, "record_more", more);
        data.add("record_associated", new JsonArray());
        return ok("Transaction details", data);
    }

    /**
     * receipt_url is always built from baseUrl; viewTransaction removes it where no receipt is
     * offered.
     */
    private JsonObject record(Tx t) {
        return obj("transaction_id", enc(t.id), "from_to", enc(t.fromTo), "amount", enc(money(t.amount)), "status", enc(t.status),
                "narration", enc(t.narration), "created", enc(t.created), "payment_mode", enc(t.mode.isEmpty() ? "-" : t.mode),
                "service_message", enc(t.title), "charges", enc(money(t.fee)), "receipt_url", enc(baseUrl + "receipt/" + t.id), "type", enc(t.type));
    }

    private JsonObject vuvaaWalletTopup(JsonObject q) {
        User u = need(q, "vuvaa_username");
        // amount() refuses zero, negative and non-numeric values.
        double amount = amount(s(q, "topup_amount"));
        // The method is card, so purchaseData() returns a pay link; no balance check runs because
        // this credits the wallet.
        Tx t = newTx(u, "topup", "VDEP", "", "Wallet Topup", amount, fee("topup"), "Wallet top-up by card", u.first + " " + u.last, "card");
        JsonObject data = purchaseData(t);
        data.addProperty("topup_amount", enc(money(amount)));
        // The fee is added to what the card pays but not to the credit: a top-up of 1000 with a
        // fee of 50 charges 1050 and complete() adds 1000.
        data.addProperty("payable_amount", enc(money(amount + t.fee)));
        return ok("Continue to the card payment page", data);
    }

    private JsonObject getMonnifyAcct(JsonObject q) {
        // These fields use BackendServer.aesDec, not the field encoding; a value it cannot decrypt
        // gives null and is refused.
        String merchant = BackendServer.aesDec(s(q, "merchant_id"));
        if (merchant == null || !merchant.equals(str(cat.getAsJsonObject("collection"), "merchant_id"))) {
            throw new Fail("401", "Unknown merchant");
        }
        String email = BackendServer.aesDec(s(q, "username"));
        User u = email == null ? null : users.get(email.toLowerCase(Locale.ROOT));
        if (u == null) {
            throw new Fail("404", "Unknown customer");
        }
        if (u.account == null) {
            // Assigned once and kept: the prefix plus 10000000 plus the user's position in sign-up
            // order, so the third account gets the prefix and "10000002".
            u.account = str(cat.getAsJsonObject("collection"), "account_prefix") + (10000000 + new ArrayList<>(users.values()).indexOf(u));
        }
        JsonObject collection = cat.getAsJsonObject("collection");
        JsonObject r = obj("message", "success", "acct_name", u.first + " " + u.last, "acct_no", u.account,
                "bank_code", str(collection, "bank_code"), "bank_name", str(collection, "bank_name"));
        // Added after obj(), which would have made the status a string.
        r.addProperty("status", 200);
        return r;
    }

    // ---- Transfers ----

    private JsonObject verifyBankAccount(JsonObject q) {
        // Only accounts listed in the catalogue verify; anything else throws 404.
        JsonElement a = account(s(q, "bank_code"), s(q, "account_number"));
        return ok("Account verified", obj("account_name", enc(str(a, "account_name")), "account_number", enc(str(a, "account_number")),
                "bank_code", enc(str(a, "bank_code"))));
    }

    private JsonObject beginBankTransfer(JsonObject q) {
        User u = need(q, "username");
        JsonElement a = account(s(q, "bank_code"), s(q, "account_number"));
        double amount = amount(s(q, "amount"));
        // The narration is taken from the sender_name field.
        String bankName = bankName(str(a, "bank_code")), name = str(a, "account_name"), narration = ps(q, "sender_name");
        Tx t = newTx(u, "transfer", "VTRANSB", serviceId("transfer"), "Bank Transfer", amount, fee("transfer_bank"),
                "Transfer to " + name + " (" + bankName + " " + str(a, "account_number") + ")" + (narration.isEmpty() ? "" : ": " + narration), name, "wallet");
        // A refusal here stores nothing, though newTx() has already used a sequence number.
        affordable(t);
        t.more.add(new String[]{"Beneficiary", name});
        t.more.add(new String[]{"Account Number", str(a, "account_number")});
        t.more.add(new String[]{"Bank", bankName});
        // repeat() stores the values encoded for the repeat list.
        t.repeat = repeat("account_name", name, "account_no", str(a, "account_number"), "transfer_type", "bank", "sender_narration", narration,
                "bank_code", str(a, "bank_code"), "bank_name", bankName);
        return ok("Transfer initiated", purchaseData(t));
    }

    private JsonObject beginWalletTransfer(JsonObject q) {
        User u = need(q, "sender_vuvaa_username");
        User r = user(s(q, "recipient_vuvaa_username"));
        // A missing recipient and the sender's own wallet are both refused with 404, with
        // different messages.
        if (r == null || r == u) {
            throw new Fail("404", r == null ? "Recipient account not found" : "You cannot transfer to your own wallet");
        }
        double amount = amount(s(q, "amount"));
        String name = r.first + " " + r.last;
        Tx t = newTx(u, "transfer", "VTRANS", serviceId("transfer"), "Wallet Transfer", amount, fee("transfer_wallet"),
                "Transfer to " + name + " (" + r.username + ")", name, "wallet");
        affordable(t);
        // The recipient is only credited when complete() runs.
        t.credits.add(new Object[]{r, amount});
        t.more.add(new String[]{"Beneficiary", name});
        t.more.add(new String[]{"Username", r.username});
        t.repeat = repeat("account_name", name, "transfer_type", "vuvaa", "vuvaa_account", r.username);
        return ok("Transfer initiated", purchaseData(t));
    }

    private JsonObject beginBulk(JsonObject q, boolean toBank) {
        User u = need(q, "sender_vuvaa_username");
        JsonArray list = arr(q, "bulk_recipients");
        if (list.size() == 0) {
            throw new Fail("400", "Add at least one recipient");
        }
        double total = 0;
        // Starts at zero amount and fee; the loop adds each recipient's amount and fee.
        Tx t = newTx(u, "bulk", "BULK", serviceId("bulk"), "Bulk Transfer", 0, 0, "", list.size() + " recipients", "wallet");
        for (JsonElement e : list) {
            double amount = amount(s(e.getAsJsonObject(), "transfer_amount"));
            String narration = ps(e.getAsJsonObject(), "transfer_narration"), name;
            if (toBank) {
                // Bank recipients are checked against the catalogue accounts but nothing is
                // credited, as with single bank transfers.
                JsonElement a = account(s(e.getAsJsonObject(), "bank_code"), s(e.getAsJsonObject(), "account_number"));
                name = str(a, "account_name") + " (" + bankName(str(a, "bank_code")) + " " + str(a, "account_number") + ")";
                // One fee per recipient: three bank recipients at a bulk_bank fee of 10 add 30.
                t.fee += fee("bulk_bank");
            } else {
                User r = user(s(e.getAsJsonObject(), "vuvaa_username"));
                if (r == null || r == u) {
                    // Any bad recipient fails the whole request before the transaction is stored.
                    throw new Fail("404", "Recipient " + ps(e.getAsJsonObject(), "vuvaa_username") + " not found");
                }
                name = r.first + " " + r.last + " (" + r.username + ")";
                t.credits.add(new Object[]{r, amount});
                t.fee += fee("bulk_wallet");
            }
            total += amount;
            t.more.add(new String[]{name, money(amount) + (narration.isEmpty() ? "" : " - " + narration)});
        }
        String stated = ps(q, "total_amount");
        // The stated total is optional; when sent it must match the sum within 0.001.
        if (!stated.isEmpty() && Math.abs(amount(stated) - total) > 0.001) {
            throw new Fail("400", "The total amount does not match the recipients' amounts");
        }
        t.amount = total;
        t.narration = "Bulk transfer to " + list.size() + (toBank ? " bank accounts" : " wallets");
        // The balance must cover the total of all amounts plus all per-recipient fees.
        affordable(t);
        return ok("Bulk transfer initiated", purchaseData(t));
    }

    // ---- Authorisation (PIN / OTP) and card payment ----

    private JsonObject sendTransactionAuthToken(JsonObject q) {
        User u = need(q, "vuvaa_username");
        Tx t = tx(s(q, "transaction_id"), u);
        // Only a pending transaction can get a code.
        if (!t.status.equals("pending")) {
            throw new Fail("400", "This transaction is already " + t.status);
        }
        // The Tx is the OTP's ref, so the payment handler can check that the code belongs to this
        // transaction.
        Otp otp = sendOtp(u, u.phone, "transaction", t);
        return ok("An OTP has been sent to your phone number ending in " + tail(u.phone), obj("verification_key", otp.key,
                "token_digits", enc("6"), "main_balance", enc(money(u.main)), "bonus_balance", enc(money(u.bonus))));
    }

    private JsonObject payWithVuvaa(JsonObject q) {
        User u = need(q, "vuvaa_username");
        Tx t = tx(s(q, "transaction_id"), u);
        if (!t.status.equals("pending")) {
            throw new Fail("400", "This transaction is already " + t.status);
        }
        // "pin" checks the stored PIN, "otp" a code from sendTransactionAuthToken; any other type
        // is refused.
        String type = ps(q, "token_type");
        if (type.equals("pin")) {
            if (u.pin == null) {
                throw new Fail("400", "Set up your transaction PIN first");
            }
            // The PIN is compared with its encoding removed.
            if (!u.pin.equals(ps(q, "token"))) {
                throw new Fail("401", "Incorrect transaction PIN");
            }
        } else if (type.equals("otp")) {
            Otp otp = otps.get(s(q, "verification_key"));
            // The key must exist and belong to this transaction; a code sent for another
            // transaction is refused here.
            if (otp == null || otp.ref != t) {
                throw new Fail("401", "Request a new OTP for this transaction");
            }
            // Also checks purpose and owner, and removes the key only when the code is right, so a
            // wrong code can be retried.
            takeOtp(otp.key, "transaction", u, s(q, "token"));
        } else {
            throw new Fail("400", "Unknown authorisation type");
        }
        // The balance is checked again because it may have changed since the transaction was
        // begun.
        affordable(t);
        // The wallet pays amount plus fee, then complete() pays out credits and sets the mode.
        u.main -= t.amount + t.fee;
        complete(t, "Wallet");
        return ok("Your transaction was successful", obj("wallet_balance", enc(money(u.main)), "current_balance", enc(money(u.main))));
    }

    private JsonObject beginPinConfiguration(JsonObject q) {
        User u = need(q, "vuvaa_username");
        auth(u, s(q, "vuvaa_auth"));
        String pin = ps(q, "new_transaction_pin");
        // Exactly four digits.
        if (!pin.matches("\\d{4}")) {
            throw new Fail("400", "The PIN must be 4 digits");
        }
        // The new PIN waits in ref until the code is confirmed; request_code is the OTP key.
        Otp otp = sendOtp(u, u.phone, "pin", pin);
        return ok("An OTP has been sent to your phone number ending in " + tail(u.phone), obj("request_code", otp.key, "token_digits", enc("6")));
    }

    private JsonObject completePinConfiguration(JsonObject q) {
        User u = need(q, "vuvaa_username");
        Otp otp = otps.get(s(q, "request_code"));
        String pin = ps(q, "new_transaction_pin");
        // A PIN sent again must match the one started with; an empty one skips the check.
        if (otp != null && !pin.isEmpty() && !pin.equals(otp.ref)) {
            throw new Fail("400", "The PIN does not match the one you started with");
        }
        // Throws for an unknown key, so otp is non-null on the next line.
        takeOtp(s(q, "request_code"), "pin", u, s(q, "otp_token"));
        u.pin = (String) otp.ref;
        return ok("Your transaction PIN has been set", null);
    }

    /** Completes (confirm) or cancels a card payment from the card page; returns the final status or null. */
    synchronized String payByCard(String id, boolean confirm) {
        Tx t = txs.get(id);
        if (t == null) {
            return null;
        }
        // Only a pending transaction changes, so a repeated confirm or cancel just returns the
        // current status and never pays twice.
        if (t.status.equals("pending")) {
            if (confirm) {
                // A card payment debits no wallet; for a top-up, complete() credits it.
                complete(t, "Card");
            } else {
                t.status = "cancelled";
            }
        }
        return t.status;
    }

    synchronized String cardPage(String id) {
        Tx t = txs.get(id);
        if (t == null) {
            return null;
        }
        // The narration is HTML-escaped; the amount shown includes the fee.
        String info = "<p>" + BackendServer.html(t.narration) + "</p><p>Transaction " + t.id + "<br>Amount NGN " + money(t.amount + t.fee) + "</p>";
        // A finished transaction shows its status without the forms.
        if (!t.status.equals("pending")) {
            return info + "<p>This transaction is " + t.status + ".</p>";
        }
        // Each form posts to /pay/{id}/confirm or /pay/{id}/cancel, which lead to payByCard().
        return info + "<form method=\"post\" action=\"/pay/" + t.id + "/confirm\"><button type=\"submit\">Pay</button></form>"
                + "<form method=\"post\" action=\"/pay/" + t.id + "/cancel\"><button type=\"submit\">Cancel</button></form>";
    }

    synchronized String receiptPage(String id) {
        Tx t = txs.get(id);
        if (t == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<table>");
        String[][] rows = {{"Transaction", t.id}, {"Date", t.created}, {"Description", t.narration}, {"Amount", "NGN " + money(t.amount)},
                {"Charges", "NGN " + money(t.fee)}, {"Payment method", t.mode}, {"Status", t.status}};
        for (String[] r : rows) {
            // The labels are fixed strings and go in unescaped; the values are escaped.
            b.append("<tr><td>").append(r[0]).append("</td><td>").append(BackendServer.html(r[1])).append("</td></tr>");
        }
        for (String[] r : t.more) {
            // Receipt rows can hold user text, so both columns are escaped.
            b.append("<tr><td>").append(BackendServer.html(r[0])).append("</td><td>").append(BackendServer.html(r[1])).append("</td></tr>");
        }
        return b.append("</table>").toString();
    }

    private void complete(Tx t, String mode) {
        t.status = "successful";
        t.mode = mode;
        // A top-up credits the payer with the amount only, not the fee.
        if (t.kind.equals("topup")) {
            t.user.main += t.amount;
        }
        // Each recipient is credited and gets a successful "received" transaction of its own,
        // stored directly since it is never begun.
        for (Object[] c : t.credits) {
            User r = (User) c[0];
            r.main += (Double) c[1];
            Tx in = newTx(r, "received", t.type, t.serviceId, "Wallet Transfer", (Double) c[1], 0,
                    "Transfer from " + t.user.first + " " + t.user.last + " (" + t.user.username + ")", t.user.first + " " + t.user.last, "wallet");
            in.status = "successful";
            in.mode = "Wallet";
            txs.put(in.id, in);
        }
        // The token is five zero-padded four-digit groups joined by hyphens, 24 characters.
        if (t.kind.equals("power")) {
            StringBuilder token = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                token.append(i == 0 ? "" : "-").append(String.format("%04d", random.nextInt(10000)));
            }
            // Units are amount over the merchant's tariff: 5000 at a tariff of 50 gives "100.00
            // kWh".
            t.more.add(new String[]{"Unit", String.format(Locale.US, "%.2f kWh", t.amount / t.merchant.get("tariff").getAsDouble())});
            t.more.add(new String[]{"Token", token.toString()});
        } else if (t.kind.equals("insure")) {
            t.more.add(new String[]{"Policy Number", "POL-" + t.id});
        }
    }

    // ---- Bills: airtime, data, electricity, cable, insurance ----

    private JsonObject merchantsWithProducts(String serviceId) {
        JsonArray merchants = new JsonArray(), products = new JsonArray();
        // merchantsOf() matches the service id plain or encoded and throws 404 for an unknown one.
        for (JsonElement m : merchantsOf(serviceId)) {
            merchants.add(merchantJson(m));
            // A merchant without products is still listed.
            if (m.getAsJsonObject().has("products")) {
                for (JsonElement p : m.getAsJsonObject().getAsJsonArray("products")) {
                    JsonObject product = obj("merchant_id", enc(str(m, "merchant_id")), "product_id", enc(str(p, "product_id")),
                            "product_name", enc(str(p, "product_name")), "display_name", enc(str(p, "product_name")),
                            "minimum_value", enc(str(p, "minimum_value")), "maximum_value", enc(str(p, "maximum_value")),
                            "is_editable", "1", "product_value", enc(""), "product_description", enc(str(p, "product_name")));
                    product.add("fields", new JsonArray());
                    products.add(product);
                }
            }
        }
        return ok("Merchants", obj("merchants", merchants, "products", products));
    }

    private JsonObject serviceMerchants(JsonObject q) {
        JsonArray merchants = new JsonArray();
        for (JsonElement m : merchantsOf(s(q, "service_id"))) {
            merchants.add(merchantJson(m));
        }
        return ok("Merchants", obj("merchants", merchants));
    }

    private List<JsonElement> merchantsOf(String serviceIdValue) {
        String kind = null;
        // The loop does not stop early, so when several services match, the last one's kind is
        // used.
        for (JsonElement svc : cat.getAsJsonArray("services")) {
            if (is(serviceIdValue, str(svc, "service_id"))) {
                kind = str(svc, "kind");
            }
        }
        if (kind == null) {
            throw new Fail("404", "Unknown service");
        }
        List<JsonElement> list = new ArrayList<>();
        // Merchants are tied to services only through their kind.
        for (JsonElement m : cat.getAsJsonArray("merchants")) {
            if (str(m, "kind").equals(kind)) {
                list.add(m);
            }
        }
        return list;
    }

    private JsonObject merchantJson(JsonElement m) {
        // service_id is the catalogue's plain id for the merchant's kind.
        return obj("merchant_id", enc(str(m, "merchant_id")), "merchant_name", enc(str(m, "merchant_name")), "merchant_logo", enc(str(m, "logo")),
                "merchant_details", enc(str(m, "merchant_name")), "service_id", serviceId(str(m, "kind")));
    }

    private JsonObject getDataServiceBundles(JsonObject q) {
        // Only checks that the user exists; the result is not used.
        need(q, "vuvaa_username");
        JsonObject m = merchant(s(q, "merchant_id"), "data");
        JsonArray categories = new JsonArray(), packages = new JsonArray();
        for (JsonElement b : m.getAsJsonArray("bundles")) {
            categories.add(obj("category_name", enc(str(b, "category")), "display_name", enc(str(b, "category"))));
            JsonArray items = new JsonArray();
            for (JsonElement p : b.getAsJsonObject().getAsJsonArray("packages")) {
                items.add(obj("package_code", enc(str(p, "package_code")), "package_name", enc(str(p, "package_name")), "package_price", enc(str(p, "package_price"))));
            }
            packages.add(obj("category_name", enc(str(b, "category")), "category_packages", items));
        }
        // The processing code is a fresh random value each call and is not stored.
        return ok("Bundles", obj("processing_code", str(m, "merchant_id") + "-" + UUID.randomUUID(), "bundle_categories", categories,
                "bundle_packages", packages, "payment_options", paymentOptions()));
    }

    private JsonObject initiateDataPurchase(JsonObject q) {
        User u = need(q, "vuvaa_username");
        JsonObject m = merchant(s(q, "merchant_id"), "data");
        JsonElement pack = null;
        // The last package whose code matches wins.
        for (JsonElement b : m.getAsJsonArray("bundles")) {
            for (JsonElement p : b.getAsJsonObject().getAsJsonArray("packages")) {
                if (is(s(q, "package_code"), str(p, "package_code"))) {
                    pack = p;
                }
            }
        }
        if (pack == null) {
            throw new Fail("404", "Choose a data bundle");
        }
        // phone() strips spaces and turns a leading +234 into 0.
        String phone = phone(ps(q, "customer_number"));
        // The price comes from the catalogue through amount(), so it must be a positive number.
        Tx t = newTx(u, "data", "DATA", serviceId("data"), "Data Purchase - " + acronym(m), amount(str(pack, "package_price")), fee("data"),
                str(pack, "package_name") + " data for " + phone, phone, method(q));
        t.more.add(new String[]{"Phone Number", phone});
        t.more.add(new String[]{"Bundle", str(pack, "package_name")});
        t.repeat = repeat("merchant_id", str(m, "merchant_id"), "phone_number", phone);
        // product_id is stored as sent, without the extra encoding repeat() applies.
        t.repeat.addProperty("product_id", s(q, "package_code"));
        return begun(t);
    }

    private JsonObject buyAirtime(JsonObject q) {
        User u = need(q, "vuvaa_username");
        JsonObject m = merchant(s(q, "merchant_id"), "airtime");
        // The first product gives the allowed range.
        JsonElement product = m.getAsJsonArray("products").get(0);
        double amount = amount(s(q, "recharge_amount"));
        // The range is inclusive: with limits 50 and 50000, 50 is accepted and 49.99 refused.
        if (amount < amount(str(product, "minimum_value")) || amount > amount(str(product, "maximum_value"))) {
            throw new Fail("400", "Amount must be between " + str(product, "minimum_value") + " and " + str(product, "maximum_value"));
        }
        String phone = phone(ps(q, "phone_number"));
        Tx t = newTx(u, "airtime", "VTU", serviceId("airtime"), "Airtime Purchase - " + acronym(m), amount, fee("airtime"),
                acronym(m) + " airtime for " + phone, phone, method(q));
        t.more.add(new String[]{"Phone Number", phone});
        t.more.add(new String[]{"Network", acronym(m)});
        t.repeat = repeat("merchant_id", str(m, "merchant_id"), "phone_number", phone);
        t.repeat.addProperty("product_id", s(q, "product_id"));
        return begun(t);
    }

    private JsonObject meter(JsonObject q, JsonObject m) {
        String number = ps(q, "meter_no");
        for (JsonElement x : cat.getAsJsonArray("meters")) {
            // Matches merchant, meter type (the product id, plain or encoded) and meter number
            // (encoding removed).
            if (str(x, "merchant_id").equals(str(m, "merchant_id")) && is(s(q, "product_id"), str(x, "meter_type")) && str(x, "meter_no").equals(number)) {
                return x.getAsJsonObject();
            }
        }
        throw new Fail("404", "Invalid meter number");
    }

    private JsonObject verifyMeter(JsonObject q) {
        JsonObject m = merchant(s(q, "merchant_id"), "power");
        JsonObject meter = meter(q, m);
        // The amount is echoed back unchecked; initiateElectricityPayment() checks the minimum.
        String amount = ps(q, "amount");
        JsonArray fields = new JsonArray();
        String[][] rows = {{"Customer Name", "customer_name", str(meter, "customer_name")}, {"Address", "address", str(meter, "address")},
                {"Meter Number", "meter_no", str(meter, "meter_no")}, {"Amount", "amount", amount},
                // The app lists all fields but the last six, which it only sends back with the payment.
                {"Meter Type", "meter_type", s(q, "product_id")}, {"Tariff", "tariff", str(m, "tariff")}, {"Business Unit", "business_unit", str(m, "type")},
                {"Minimum Amount", "minimum_amount", str(m, "minimum")}, {"Outstanding Balance", "outstanding_balance", "0"}, {"Customer Account", "customer_account", str(meter, "meter_no")}};
        for (String[] r : rows) {
            // field_name stays plain; label and value are encoded.
            fields.add(obj("field_label", enc(r[0]), "field_name", r[1], "field_value", enc(r[2]), "display_name", enc(r[0])));
        }
        return ok("Meter verified", obj("fields", fields, "payment_options", paymentOptions()));
    }

    private JsonObject initiateElectricityPayment(JsonObject q) {
        User u = need(q, "username");
        JsonObject m = merchant(s(q, "merchant_id"), "power");
        JsonObject meter = meter(q, m);
        double amount = amount(s(q, "amount"));
        if (amount < m.get("minimum").getAsDouble()) {
            throw new Fail("400", "The minimum amount is " + money(m.get("minimum").getAsDouble()));
        }
        Tx t = newTx(u, "power", str(m, "type"), serviceId("power"), "Electricity - " + acronym(m), amount, fee("power"),
                acronym(m) + " electricity for meter " + str(meter, "meter_no"), str(meter, "customer_name"), method(q));
        // Kept so complete() can divide by the tariff.
        t.merchant = m;
        t.more.add(new String[]{"Meter No", str(meter, "meter_no")});
        t.more.add(new String[]{"Customer", str(meter, "customer_name")});
        t.repeat = repeat("merchant_id", str(m, "merchant_id"), "meter_no", str(meter, "meter_no"));
        t.repeat.addProperty("product_id", s(q, "product_id"));
        return begun(t);
    }

    private JsonObject smartCard(JsonObject q, JsonObject m) {
        String number = ps(q, "smart_card");
        for (JsonElement x : cat.getAsJsonArray("smart_cards")) {
            if (str(x, "merchant_id").equals(str(m, "merchant_id")) && str(x, "smart_card").equals(number)) {
                return x.getAsJsonObject();
            }
        }
        throw new Fail("404", "Invalid smart card number");
    }

    private JsonObject getSmartCardDetails(JsonObject q) {
        need(q, "vuvaa_username");
        JsonObject m = merchant(s(q, "merchant_id"), "cable");
        JsonObject card = smartCard(q, m);
        // Each verification makes a new reference; buyCable() accepts any of them for this card.
        String reference = UUID.randomUUID().toString();
        cableRefs.put(reference, str(card, "smart_card"));
        JsonArray products = new JsonArray();
        for (JsonElement p : m.getAsJsonArray("packages")) {
            products.add(obj("product_name", enc(str(p, "product_name")), "display_name", enc(str(p, "product_name")), "product_amount", enc(str(p, "product_amount"))));
        }
        return ok("Smart card verified", obj("customer_name", enc(str(card, "customer_name")), "reference", reference,
                "details", enc(acronym(m) + " " + str(card, "smart_card")), "amount_only", enc(str(m, "amount_only")),
                "product_list", products, "payment_options", paymentOptions()));
    }

    private JsonObject buyCable(JsonObject q) {
        User u = need(q, "vuvaa_username");
        JsonObject m = merchant(s(q, "merchant_id"), "cable");
        JsonObject card = smartCard(q, m);
        String ref = s(q, "reference");
        // A reference is optional; when sent it must belong to the same card.
        if (!ref.isEmpty() && !str(card, "smart_card").equals(cableRefs.get(ref))) {
            throw new Fail("400", "Verify the smart card again");
        }
        double amount = amount(s(q, "product_amount"));
        String packageName = "";
        for (JsonElement p : m.getAsJsonArray("packages")) {
            // The package is found by exact price match, the last matching one winning.
            packageName = amount(str(p, "product_amount")) == amount ? str(p, "product_name") : packageName;
        }
        // Amount-only merchants need at least the minimum; others need a package price, so with
        // packages at 2500 and 5000 an amount of 3000 is refused.
        if (str(m, "amount_only").equals("1") ? amount < m.get("minimum").getAsDouble() : packageName.isEmpty()) {
            throw new Fail("400", "Choose a package");
        }
        Tx t = newTx(u, "cable", str(m, "type"), serviceId("cable"), "Cable TV - " + acronym(m), amount, fee("cable"),
                acronym(m) + (packageName.isEmpty() ? "" : " " + packageName) + " for smart card " + str(card, "smart_card"), str(card, "customer_name"), method(q));
        t.more.add(new String[]{"Smart Card", str(card, "smart_card")});
        t.more.add(new String[]{"Customer", str(card, "customer_name")});
        if (!packageName.isEmpty()) {
            t.more.add(new String[]{"Package", packageName});
        }
        t.repeat = repeat("merchant_id", str(m, "merchant_id"), "smart_card", str(card, "smart_card"));
        return begun(t);
    }

    private JsonObject insurancePackage(JsonObject q) {
        JsonObject m = merchant(s(q, "merchant_id"), "insurance");
        for (JsonElement p : m.getAsJsonArray("packages")) {
            if (is(s(q, "package_code"), str(p, "package_code"))) {
                // A deep copy, so adding "merchant" leaves the catalogue entry unchanged.
                JsonObject pack = p.getAsJsonObject().deepCopy();
                pack.addProperty("merchant", acronym(m));
                return pack;
            }
        }
        throw new Fail("404", "Unknown insurance package");
    }

    private JsonObject getInsuranceProducts(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement p : merchant(s(q, "merchant_id"), "insurance").getAsJsonArray("packages")) {
            list.add(obj("package_code", enc(str(p, "package_code")), "package_name", enc(str(p, "package_name")),
                    "package_price", enc(str(p, "package_price")), "package_image", enc(str(p, "package_image"))));
        }
        // The data is a bare array rather than an object.
        return ok("Insurance packages", list);
    }

    private JsonObject getInsuranceFields(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement f : insurancePackage(q).getAsJsonArray("fields")) {
            JsonArray options = new JsonArray();
            if (f.getAsJsonObject().has("options")) {
                for (JsonElement o : f.getAsJsonObject().getAsJsonArray("options")) {
                    options.add(obj("option_id", str(o, "option_id"), "option_name", enc(str(o, "option_name"))));
                }
            }
            // The catalogue's kind and group are mapped to the app's field type and group through
            // the two lookup tables.
            list.add(obj("field_name", str(f, "field_name"), "field_label", enc(str(f, "field_label")), "field_value", enc(""),
                    "field_type", str(cat.getAsJsonObject("insurance_field_types"), str(f, "kind")),
                    "field_group", str(cat.getAsJsonObject("insurance_field_groups"), str(f, "group")), "select_options", options));
        }
        return ok("Insurance fields", list);
    }

    /** Checks the form against the package's fields; returns the summary rows (label, shown value). */
    private List<String[]> checkForm(JsonObject pack, JsonArray form) {
        Map<String, String> values = new HashMap<>();
        for (JsonElement e : form) {
            // A field name sent twice keeps the later value.
            values.put(ps(e.getAsJsonObject(), "field_name"), ps(e.getAsJsonObject(), "field_value"));
        }
        List<String[]> summary = new ArrayList<>();
        for (JsonElement f : pack.getAsJsonArray("fields")) {
            // Form fields the package does not define are ignored; a defined one not sent counts
            // as empty.
            String value = values.getOrDefault(str(f, "field_name"), "").trim(), kind = str(f, "kind"), shown = value;
            if (value.isEmpty()) {
                throw new Fail("400", "Please fill " + str(f, "field_label"));
            }
            // An optional plus and digits only.
            if (kind.equals("number") && !value.matches("\\+?\\d+")) {
                throw new Fail("400", str(f, "field_label") + " must be a number");
            }
            if (kind.equals("select")) {
                shown = null;
                for (JsonElement o : f.getAsJsonObject().getAsJsonArray("options")) {
                    // Matches an option by exact id or case-insensitive name and shows its name;
                    // the last match wins.
                    shown = str(o, "option_id").equals(value) || str(o, "option_name").equalsIgnoreCase(value) ? str(o, "option_name") : shown;
                }
                if (shown == null) {
                    throw new Fail("400", "Choose a valid " + str(f, "field_label"));
                }
            }
            // Rows follow the package's field order, not the form's.
            summary.add(new String[]{str(f, "field_label"), shown});
        }
        return summary;
    }

    private JsonObject validateInsurance(JsonObject q) {
        need(q, "vuvaa_username");
        JsonObject pack = insurancePackage(q);
        JsonArray summary = new JsonArray();
        for (String[] row : checkForm(pack, arr(q, "form_fields"))) {
            summary.add(obj("title", enc(row[0]), "value", enc(row[1])));
        }
        // The app lists all but the last six rows (the package and payment rows), which it shows elsewhere.
        double price = amount(str(pack, "package_price"));
        // The six rows below are the last six that the app shows elsewhere.
        summary.add(obj("title", enc("Package"), "value", enc(str(pack, "package_name"))));
        summary.add(obj("title", enc("Provider"), "value", enc(str(pack, "merchant"))));
        summary.add(obj("title", enc("Amount"), "value", enc(money(price))));
        summary.add(obj("title", enc("Charges"), "value", enc(money(fee("insurance")))));
        summary.add(obj("title", enc("Total"), "value", enc(money(price + fee("insurance")))));
        summary.add(obj("title", enc("Currency"), "value", enc("NGN")));
        // form_fields is sent back as received.
        return ok("Your details are complete", obj("package_amount", enc(str(pack, "package_price")), "form_fields", arr(q, "form_fields"),
                "summary", summary, "payment_options", paymentOptions()));
    }

    private JsonObject initiateInsurancePurchase(JsonObject q) {
        User u = need(q, "vuvaa_username");
        JsonObject pack = insurancePackage(q);
        List<String[]> form = checkForm(pack, arr(q, "form_fields"));
        // The "from/to" shown is the value of the package's first field.
        Tx t = newTx(u, "insure", "INSURANCE", serviceId("insurance"), "Insurance - " + str(pack, "merchant"), amount(str(pack, "package_price")),
                fee("insurance"), str(pack, "package_name") + " (" + str(pack, "merchant") + ")", form.get(0)[1], method(q));
        t.more.addAll(form);
        return begun(t);
    }

    // ---- Travel ----

    /** The airports, their texts encrypted as the app decrypts them for display. */
    private JsonObject getAirports() {
        JsonArray list = new JsonArray();
        int id = 0;
        for (JsonElement a : cat.getAsJsonArray("airports")) {
            JsonObject row = new JsonObject();
            // Ids are 1-based positions in the catalogue list.
            row.addProperty("id", ++id);
            for (Map.Entry<String, JsonElement> e : a.getAsJsonObject().entrySet()) {
                // Every value is sent as an encoded string.
                row.addProperty(e.getKey(), enc(e.getValue().getAsString()));
            }
            list.add(row);
        }
        return ok("Airports", list);
    }

    private JsonObject getAirlines(JsonObject q) {
        // Only validates the merchant; the airline list does not depend on it.
        merchant(s(q, "merchant_id"), "travel");
        return ok("Airlines", cat.getAsJsonArray("airlines"));
    }

    private JsonObject searchFlight(JsonObject q, Reply reply) {
        // Missing or non-object criteria count as empty, which finds no flights.
        JsonObject criteria = q.has("searchCriteria") && q.get("searchCriteria").isJsonObject() ? q.getAsJsonObject("searchCriteria") : new JsonObject();
        String cookie = ps(criteria, "sessionCookie");
        // An empty or unknown cookie starts a new session; a known one is reused.
        if (!flightSessions.contains(cookie)) {
            cookie = UUID.randomUUID().toString();
            flightSessions.add(cookie);
        }
        reply.cookie = cookie;
        String cabin = ps(criteria, "cabinClass");
        JsonArray found = new JsonArray();
        for (JsonElement leg : arr(criteria, "legs")) {
            String from = ps(leg.getAsJsonObject(), "originCode"), to = ps(leg.getAsJsonObject(), "destinationCode"), day = ps(leg.getAsJsonObject(), "date");
            for (JsonElement f : cat.getAsJsonArray("flights")) {
                // Routes match case-insensitively on origin and destination.
                if (str(f, "origin").equalsIgnoreCase(from) && str(f, "destination").equalsIgnoreCase(to)) {
                    JsonObject flight = f.getAsJsonObject().deepCopy();
                    // The copy carries the requested date and cabin, Economy when none is given.
                    flight.addProperty("date", day);
                    flight.addProperty("cabinClass", cabin.isEmpty() ? "Economy" : cabin);
                    found.add(flight);
                }
            }
        }
        if (found.size() == 0) {
            throw new Fail(NO_RECORDS, "No flights found for this route");
        }
        return ok("Flights", obj("flights", found));
    }

    private JsonObject bookFlight(JsonObject q) {
        JsonArray flights = arr(q, "flights");
        if (flights.size() == 0) {
            throw new Fail("400", "No flight selected");
        }
        // An empty passenger list counts as one traveller.
        int travellers = Math.max(1, arr(q, "passengerList").size());
        double fare = 0;
        StringBuilder route = new StringBuilder();
        for (JsonElement f : flights) {
            // Each flight is found in the catalogue by number, plain or encoded.
            JsonElement flight = find("flights", "flightNumber", ps(f.getAsJsonObject(), "flightNumber"));
            if (flight == null) {
                throw new Fail("404", "Unknown flight " + ps(f.getAsJsonObject(), "flightNumber"));
            }
            // Fares add up per flight and traveller: two flights at 30000 for 2 travellers give
            // 120000.
            fare += amount(str(flight, "price")) * travellers;
            route.append(route.length() == 0 ? "" : ", ").append(str(flight, "flightNumber")).append(" ")
                    .append(str(flight, "origin")).append("-").append(str(flight, "destination"));
        }
        // Six random digits from 100000 to 999999.
        String pnr = "PNR" + (100000 + random.nextInt(900000));
        // The booking names no account: the pending purchase belongs to the first user who asks for it (tx()).
        Tx t = newTx(null, "travel", "FLIGHT", serviceId("travel"), "Flight Booking", fare, fee("travel"),
                "Flight " + route + " for " + travellers + (travellers > 1 ? " travellers" : " traveller"), route.toString(), "wallet");
        t.more.add(new String[]{"Flight", route.toString()});
        t.more.add(new String[]{"Travellers", "" + travellers});
        t.more.add(new String[]{"Fare", money(fare)});
        t.more.add(new String[]{"PNR", pnr});
        // Stored as a wallet purchase with no balance check here; that happens at payment.
        JsonObject data = purchaseData(t);
        data.addProperty("booking_reference", pnr);
        return ok("Flight reserved", data);
    }

    // ---- Beneficiaries ----

    private JsonObject getBeneficiaryGroup(JsonObject q) {
        User u = need(q, "vuvaa_username");
        String type = ps(q, "account_type");
        Map<String, Integer> groups = new LinkedHashMap<>();
        for (Ben b : u.bens) {
            // The DEFAULT group, in any case, is not listed as a group.
            if (b.type.equals(type) && !b.group.equalsIgnoreCase("DEFAULT")) {
                // Counts per group, in the order each group first appears.
                groups.merge(b.group, 1, Integer::sum);
            }
        }
        if (groups.isEmpty()) {
            throw new Fail(NO_RECORDS, "No beneficiary group found");
        }
        JsonArray list = new JsonArray();
        groups.forEach((name, count) -> list.add(obj("group_name", enc(name), "group_total", enc("" + count))));
        return ok("Beneficiary groups", obj("groups", list));
    }

    private JsonObject saveBeneficiaries(JsonObject q, String type, String listKey) {
        User u = need(q, "vuvaa_username");
        String group = ps(q, "beneficiary_group");
        // No group given means DEFAULT.
        group = group.isEmpty() ? "DEFAULT" : group;
        JsonArray list = arr(q, listKey);
        if (list.size() == 0) {
            throw new Fail("400", "No beneficiary to save");
        }
        List<Ben> add = new ArrayList<>();
        // Every entry is checked before any is saved, so one bad entry saves none.
        for (JsonElement e : list) {
            JsonObject x = e.getAsJsonObject();
            Ben b = new Ben();
            b.type = type;
            b.group = group;
            if (type.equals("bank")) {
                JsonElement a = account(s(x, "bank_code"), s(x, "beneficiary_account_no"));
                b.name = str(a, "account_name");
                b.accountNo = str(a, "account_number");
                b.bankCode = str(a, "bank_code");
                b.bankName = bankName(b.bankCode);
            } else {
                User r = user(s(x, "beneficiary_username"));
                if (r == null) {
                    throw new Fail("404", "No account found for " + ps(x, "beneficiary_username"));
                }
                b.name = r.first + " " + r.last;
                b.username = r.username;
            }
            add.add(b);
        }
        for (Ben b : add) {
            boolean known = false;
            for (Ben old : u.bens) {
                // A duplicate has the same type, group, account number and username; the same
                // account in another group is saved again.
                known |= old.type.equals(type) && old.group.equals(group) && old.accountNo.equals(b.accountNo) && old.username.equals(b.username);
            }
            if (!known) {
                // Ids come from the shared benSeq, so they are unique across users.
                b.id = "" + (++benSeq);
                u.bens.add(b);
            }
        }
        // The count is of entries sent, including duplicates that were skipped.
        return ok(add.size() == 1 ? "Beneficiary saved" : add.size() + " beneficiaries saved", null);
    }

    private JsonObject savedBeneficiaries(JsonObject q, String type, String search) {
        User u = need(q, "vuvaa_username");
        String group = ps(q, "group_name");
        JsonArray list = new JsonArray();
        for (Ben b : u.bens) {
            // The group filter is optional; search matches as a case-insensitive substring of the
            // name.
            if (b.type.equals(type) && (group.isEmpty() || b.group.equals(group))
                    && (search == null || b.name.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT)))) {
                JsonObject row = obj("beneficiary_id", b.id, "account_name", enc(b.name), "group_name", enc(b.group));
                if (type.equals("bank")) {
                    row.addProperty("account_no", enc(b.accountNo));
                    row.addProperty("bank_code", enc(b.bankCode));
                    row.addProperty("bank_name", enc(b.bankName));
                } else {
                    row.addProperty("account_username", enc(b.username));
                    // Wallet rows also carry the username as account_no.
                    row.addProperty("account_no", enc(b.username));
                }
                list.add(row);
            }
        }
        if (list.size() == 0) {
            throw new Fail(NO_RECORDS, "No saved beneficiary found");
        }
        return ok("Beneficiaries", obj("total_count", "" + list.size(), "page_count", "1", "beneficiaries", list));
    }

    private JsonObject deleteBeneficiaries(JsonObject q) {
        User u = need(q, "vuvaa_username");
        Set<String> ids = new HashSet<>();
        for (JsonElement e : arr(q, "beneficiaries")) {
            // Ids are compared with their encoding removed.
            ids.add(ps(e.getAsJsonObject(), "beneficiary_id"));
        }
        int before = u.bens.size();
        u.bens.removeIf(b -> ids.contains(b.id));
        // Nothing removed is a 404; otherwise the message counts the removed entries.
        if (before == u.bens.size()) {
            throw new Fail("404", "No matching beneficiary found");
        }
        return ok((before - u.bens.size()) + " beneficiaries deleted", null);
    }

    private JsonObject deleteGroups(JsonObject q) {
        User u = need(q, "vuvaa_username");
        Set<String> groups = new HashSet<>();
        for (JsonElement e : arr(q, "beneficiary_groups")) {
            groups.add(ps(e.getAsJsonObject(), "group_name"));
        }
        int before = u.bens.size();
        u.bens.removeIf(b -> groups.contains(b.group));
        if (before == u.bens.size()) {
            throw new Fail("404", "No matching beneficiary group found");
        }
        // The message counts the groups asked for, not those actually found.
        return ok(groups.size() == 1 ? "Group deleted" : groups.size() + " groups deleted", null);
    }

    // ---- Helpers ----

    private Tx newTx(User u, String kind, String type, String serviceId, String title, double amount, double fee, String narration, String fromTo, String method) {
        Tx t = new Tx();
        // "VT", the day as yyMMdd and a five-digit running number: the 42nd transaction ends in
        // "00042". Nothing is stored here; purchaseData() or complete() stores it.
        t.id = "VT" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%05d", ++txSeq);
        t.user = u;
        t.kind = kind;
        t.type = type;
        t.serviceId = serviceId;
        t.title = title;
        t.amount = amount;
        t.fee = fee;
        t.narration = narration;
        t.fromTo = fromTo;
        t.method = method;
        return t;
    }

    private JsonObject begun(Tx t) {
        // Wallet purchases are checked now and again at payment; card purchases are not checked
        // against the wallet.
        if (t.method.equals("wallet")) {
            affordable(t);
        }
        return ok("Confirm your transaction", purchaseData(t));
    }

    private JsonObject purchaseData(Tx t) {
        // Storing here makes the id valid for payment, viewing and the card page.
        txs.put(t.id, t);
        // Only card payments get a pay link; wallet payments get an encoded empty string.
        return obj("redirect_url", enc(t.method.equals("card") ? baseUrl + "pay/" + t.id : ""), "transaction_id", enc(t.id),
                "transaction_fee", enc(money(t.fee)), "transaction_description", enc(t.narration));
    }

    private void affordable(Tx t) {
        // The small tolerance absorbs rounding: a balance of 1000 covers 950 plus a fee of 50.
        if (t.amount + t.fee > t.user.main + 0.0001) {
            throw new Fail("402", "Insufficient wallet balance: NGN " + money(t.user.main) + " available, NGN " + money(t.amount + t.fee) + " needed");
        }
    }

    private String method(JsonObject q) {
        String m = ps(q, "payment_method");
        // "onepay", which paymentOptions() offers for Card, and "card" both mean card.
        if (m.equals("onepay") || m.equals("card")) {
            return "card";
        }
        // No method given means the wallet.
        if (m.isEmpty() || m.equals("wallet")) {
            return "wallet";
        }
        throw new Fail("400", "Unknown payment method");
    }

    private JsonObject repeat(String... pairs) {
        JsonObject r = new JsonObject();
        // Takes key/value pairs in turn and encodes each value.
        for (int i = 0; i < pairs.length; i += 2) {
            r.addProperty(pairs[i], enc(pairs[i + 1]));
        }
        return r;
    }

    private JsonArray paymentOptions() {
        JsonArray list = new JsonArray();
        list.add(obj("display_name", enc("Wallet"), "payment_id", "1", "payment_logo", "", "payment_method", "wallet"));
        list.add(obj("display_name", enc("Card"), "payment_id", "2", "payment_logo", "", "payment_method", "onepay"));
        return list;
    }

    private Otp sendOtp(User u, String phone, String purpose, Object ref) {
        // Six digits, zero-padded, so 4821 becomes "004821".
        String code = String.format("%06d", random.nextInt(1000000));
        Otp otp = new Otp(UUID.randomUUID().toString(), code, purpose, u, ref);
        otps.put(otp.key, otp);
        sms(phone, "VUVAA: your code is: " + code + " ", code);
        return otp;
    }

    private Otp takeOtp(String key, String purpose, User u, String code) {
        Otp otp = otps.get(key);
        // An unknown key, another purpose or another user's key is refused; a null u skips the
        // owner check.
        if (otp == null || !otp.purpose.equals(purpose) || (u != null && otp.user != u)) {
            throw new Fail("400", "The verification key is not valid or has been used");
        }
        // A wrong code is refused but leaves the key open, so the user can try again.
        if (!otp.code.equals(p(code).trim())) {
            throw new Fail("401", "Invalid OTP");
        }
        // Removed only after a match, so each code works once.
        otps.remove(key);
        return otp;
    }

    private void sms(String to, String text, String code) {
        outbox.add(new BackendServer.Sms(to, text, code));
        // Also printed to standard output.
        System.out.println("[sms to " + to + "] " + text);
    }

    private JsonElement account(String bankCode, String number) {
        // The number is taken with its encoding removed, the bank code plain or encoded.
        String n = p(number).trim();
        for (JsonElement a : cat.getAsJsonArray("bank_accounts")) {
            if (str(a, "account_number").equals(n) && is(bankCode, str(a, "bank_code"))) {
                return a;
            }
        }
        throw new Fail("404", "Invalid Account Details");
    }

    private String bankName(String code) {
        JsonElement bank = find("banks", "bank_code", code);
        // An unknown code is returned as its own name.
        return bank == null ? code : str(bank, "bank_name");
    }

    private JsonObject merchant(String value, String kind) {
        for (JsonElement m : cat.getAsJsonArray("merchants")) {
            if (str(m, "kind").equals(kind) && is(value, str(m, "merchant_id"))) {
                return m.getAsJsonObject();
            }
        }
        throw new Fail("404", "Unknown merchant");
    }

    private static String acronym(JsonObject m) {
        String name = str(m, "merchant_name");
        // A name such as "Example Power (EP)" gives "EP"; the closing bracket is taken to be the
        // last character. A name without "(" is returned whole.
        return name.contains("(") ? name.substring(name.indexOf('(') + 1, name.length() - 1) : name;
    }

    private String serviceId(String kind) {
        // An unknown kind gives "", since str() of null is "".
        return str(find("services", "kind", kind), "service_id");
    }

    private double fee(String name) {
        // A fee missing from the catalogue counts as 0.
        return cat.getAsJsonObject("fees").has(name) ? cat.getAsJsonObject("fees").get(name).getAsDouble() : 0;
    }

    /** Finds the catalogue entry whose field equals the value as sent (plain or encoded). */
    private JsonElement find(String list, String field, String value) {
        for (JsonElement x : cat.getAsJsonArray(list)) {
            if (is(value, str(x, field))) {
                return x;
            }
        }
        return null;
    }

    private User user(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        // The username is compared after decoding and lower-casing, the token as sent.
        String name = p(value).trim().toLowerCase(Locale.ROOT);
        for (User u : users.values()) {
            if (u.username.equals(name) || u.token.equals(value)) {
                return u;
            }
        }
        return null;
    }

    private User need(JsonObject q, String key) {
        User u = user(s(q, key));
        if (u == null) {
            // Any unknown user is a 401 so the app returns to log-in.
            throw new Fail("401", "Unknown user, log in again");
        }
        return u;
    }

    private void auth(User u, String value) {
        // Passes on the password with encoding removed or on the raw token.
        if (!u.password.equals(p(value)) && !u.token.equals(value)) {
            throw new Fail("401", "Authentication failed");
        }
    }

    private Tx tx(String value, User u) {
        // Ids may arrive encoded; the key is the plain id.
        Tx t = txs.get(p(value).trim());
        if (t != null && t.user == null) {
            // An unowned transaction, such as a flight booking, goes to the first user who asks
            // for it.
            t.user = u;
        }
        if (t == null || t.user != u) {
            throw new Fail("404", "Transaction not found");
        }
        return t;
    }

    /** Field value with the app's encoding removed (one or two layers), or as sent when it is plain. */
    static String p(String value) {
        // dec() gives null for a value that is not encoded; a second layer is removed when
        // present.
        String once = BackendServer.dec(value);
        if (once == null) {
            return value == null ? "" : value;
        }
        String twice = BackendServer.dec(once);
        return twice != null ? twice : once;
    }

    /** True when the value is the known id as sent plain or encoded once or twice (the id is encoded, the value is not decoded). */
    static boolean is(String value, String known) {
        // An empty value never matches, even an empty known id.
        return !value.isEmpty() && (value.equals(known) || value.equals(enc(known)) || value.equals(enc(enc(known))));
    }

    private double amount(String value) {
        try {
            // Commas are stripped, so "1,500.50" reads as 1500.5; zero, negative, NaN and infinite
            // values are refused.
            double a = Double.parseDouble(p(value).replace(",", "").trim());
            if (a > 0 && !Double.isInfinite(a)) {
                return a;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the refusal
        }
        throw new Fail("400", "Enter a valid amount");
    }

    private static String phone(String value) {
        // "+2348010000000" becomes "08010000000"; spaces are removed first.
        String digits = value.replace(" ", "").replaceFirst("^\\+234", "0");
        if (!digits.matches("\\d{10,14}")) {
            throw new Fail("400", "Enter a valid phone number");
        }
        return digits;
    }

    private static int number(String value, int fallback) {
        try {
            int n = Integer.parseInt(value.trim());
            // Zero and negatives use the fallback, as do unparsable values.
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Date date(String value, boolean endOfDay) {
        // Formats are tried in order and parsing is not lenient, so an impossible day is refused
        // rather than rolled over.
        for (String format : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy", "MMM d, yyyy"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(format, Locale.US);
                f.setLenient(false);
                Date d = f.parse(value.trim());
                // Only date-only formats move to the next day (86400000 ms = 24 hours); a value
                // with a time is used as is.
                return endOfDay && !format.contains("HH") ? new Date(d.getTime() + 86400000L) : d;
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String money(double v) {
        // Two decimals with a dot, whatever the default locale.
        return String.format(Locale.US, "%.2f", v);
    }

    private static String tail(String phone) {
        return phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
    }

    static String s(JsonObject q, String key) {
        JsonElement e = q.get(key);
        // A missing or JSON null field gives ""; an object or array comes back as its JSON text.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String ps(JsonObject q, String key) {
        return p(s(q, key)).trim();
    }

    private static String str(JsonElement o, String key) {
        // A null element, as find() returns for no match, gives "".
        return o == null ? "" : s(o.getAsJsonObject(), key);
    }

    private static JsonArray arr(JsonObject q, String key) {
        JsonElement e = q.get(key);
        // A missing or non-array field gives a fresh empty array.
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            // JSON values are added as they are; null becomes "" and anything else its toString(),
            // so numbers become strings.
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else {
                o.addProperty((String) pairs[i], v == null ? "" : v.toString());
            }
        }
        return o;
    }

    private static JsonObject ok(String message, JsonElement data) {
        return reply(OK, message, data);
    }

    private static JsonObject reply(String code, String message, JsonElement data) {
        JsonObject r = obj("response_code", code, "response_message", message);
        // Replies without data omit the field.
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }
}

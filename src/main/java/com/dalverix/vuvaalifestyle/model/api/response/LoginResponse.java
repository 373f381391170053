/*
 * Models a login reply: a code and message around a DataBean that bundles the session token,
 * wallet balance, notification settings, the user profile and several lookup lists (services,
 * sliders, states, bank transfer preferences, security questions, banks). Each nested bean is a
 * plain holder with get/set pairs and no cross-checks. Lists are stored by reference as given and
 * read null until set. BanksBean.getBank_name is the one accessor that works on read: it passes
 * the stored name through AppUtils.decrypt and can fall back to AppUtils.encrypt, so its result
 * can differ from what the setter stored.
 */
package com.dalverix.vuvaalifestyle.model.api.response;

import app.util.AppUtils;

import java.util.List;

public class LoginResponse {

    /**
     * Null until set, so code reading the token or profile must check it before dereferencing.
     */
    private DataBean data;
    private String response_code;
    private String response_message;

    /**
     * Returns the same DataBean reference that was set, not a copy.
     */
    public DataBean getData() {
        return data;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    /**
     * Static nested, so it can be built without a LoginResponse. It holds both scalar session
     * values and the lookup lists in one object.
     */
    public static class DataBean {
        private NotificationBean notification;
        private ProfileBean profile;
        /**
         * Kept as a plain String; nothing here checks its format or expiry.
         */
        private String token;
        /**
         * Text, not a number: compare or add balances only after parsing, since string order puts
         * "100" before "99".
         */
        private String wallet_balance;
        /**
         * Each list field holds the caller's list reference directly, and the getter hands back
         * that same list, so a change made through either side is visible to both.
         */
        private List<Services> services;
        private List<SlidersBean> sliders;
        /**
         * Each element of states and questions carries an int id, which reads 0 when not set
         * rather than null.
         */
        private List<StatesBean> states;
        private List<BankTransferPreferencesBean> bank_transfer_preferences;
        private List<QuestionsBean> questions;
        /**
         * banks and bank_transfer_preferences are separate lists with different bean types, and
         * nothing here links entries of one to entries of the other.
         */
        private List<BanksBean> banks;

        public List<BankTransferPreferencesBean> getBank_transfer_preferences() {
            return bank_transfer_preferences;
        }

        public List<BanksBean> getBanks() {
            return banks;
        }

        /**
         * The accessor names differ from the field: getNotificationBean and setNotificationBean
         * read and write the notification field.
         */
        public NotificationBean getNotificationBean() {
            return notification;
        }

        public ProfileBean getProfile() {
            return profile;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public List<Services> getServices() {
            return services;
        }

        public List<SlidersBean> getSliders() {
            return sliders;
        }

        public List<StatesBean> getStates() {
            return states;
        }

        public String getToken() {
            return token;
        }

        public String getWallet_balance() {
            return wallet_balance;
        }

        public void setBank_transfer_preferences(List<BankTransferPreferencesBean> bank_transfer_preferences) {
            this.bank_transfer_preferences = bank_transfer_preferences;
        }

        public void setBanks(List<BanksBean> banks) {
            this.banks = banks;
        }

        public void setNotificationBean(NotificationBean notification) {
            this.notification = notification;
        }

        public void setProfile(ProfileBean profile) {
            this.profile = profile;
        }

        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        public void setServices(List<Services> services) {
            this.services = services;
        }

        public void setSliders(List<SlidersBean> sliders) {
            this.sliders = sliders;
        }

        public void setStates(List<StatesBean> states) {
            this.states = states;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setWallet_balance(String wallet_balance) {
            this.wallet_balance = wallet_balance;
        }

        /**
         * Only code and title have accessors. id is a public field read and written directly, and
         * as an int it reads 0 rather than null when unset.
         */
        public static class BankTransferPreferencesBean {
            private String code;
            private String title;
            public int id;

            public String getCode() {
                return code;
            }

            public String getTitle() {
                return title;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * id is an int while service_id is a String, so comparing a slide's service_id with a
         * Services entry's service_id needs equals rather than ==, which compares references.
         */
        public static class SlidersBean {

            /**
             * id: The ID of the record
             * image: The image url.
             * service_id:The service ID
             * service_name: The service name
             */

            private int id;
            /**
             * The image location is kept exactly as received; nothing here checks that it is well
             * formed.
             */
            private String image;
            private String service_id;
            private String service_name;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getService_id() {
                return service_id;
            }

            public String getService_name() {
                return service_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }
        }

        /**
         * Has two identifiers, id as an int and question_id as a String. They are separate fields,
         * and nothing here keeps them in step.
         */
        public static class QuestionsBean {


            /**
             * id : The ID of the security question.
             * question : The question text.
             * question_id:Questions ID
             */

            private int id;
            private String question;
            private String question_id;

            /**
             * Returns the int id, or 0 if it was never set; it is independent of getQuestion_id.
             */
            public int getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setQuestion_id(String question_id) {
                this.question_id = question_id;
            }
        }

        /**
         * Holds one state entry. An unset id reads 0, which cannot be told apart from a real id of
         * 0.
         */
        public static class StatesBean {

            /**
             * id:State ID
             * state:The state name
             */

            private int id;
            private String state;

            public int getId() {
                return id;
            }

            public String getState() {
                return state;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setState(String state) {
                this.state = state;
            }

        }

        /**
         * Of the three fields, only bank_name is transformed on read; bank_code and id come back
         * exactly as set.
         */
        public static class BanksBean {


            /**
             * id:Bank ID
             * bank_code:The bank code
             * bank_name:The bank name
             */

            private int id;
            private String bank_name;
            private String bank_code;

            public String getBank_code() {
                return bank_code;
            }

            /**
             * Calls AppUtils.decrypt on the stored name. When that result is empty, it returns
             * AppUtils.encrypt of the stored name instead; otherwise it calls decrypt again and
             * returns that result, so a non-empty read runs decrypt twice on the same input.
             */
            public String getBank_name() {
                if (AppUtils.decrypt(bank_name).isEmpty())
                    return AppUtils.encrypt(bank_name);
                return AppUtils.decrypt(bank_name);
            }

            public int getId() {
                return id;
            }

            public void setBank_code(String bank_code) {
                this.bank_code = bank_code;
            }

            /**
             * Stores the value untouched; any decrypt or encrypt happens later, on every call to
             * getBank_name.
             */
            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Describes one service entry. is_active and order_priority are Strings, so sorting by
         * order_priority with String.compareTo would place "10" ahead of "2"; a numeric order
         * needs parsing first.
         */
        public static class Services {


            /**
             * display_name:Display name
             * id:ID
             * is_active:Services is active or not
             * order_priority:Service Order Priority
             * service_id:Service ID
             * service_image:Service Image
             * service_name:Service name
             */

            private String display_name;
            private int id;
            /**
             * The activity value is kept as text and its accepted values are not checked here, so
             * any test against it must match the exact string.
             */
            private String is_active;
            private String order_priority;
            /**
             * Separate from service_image; each has its own getter, and reading one never falls
             * back to the other.
             */
            private String service_icon;
            private String service_id;
            private String service_image;
            private String service_name;

            public String getDisplay_name() {
                return display_name;
            }

            public int getId() {
                return id;
            }

            public String getIs_active() {
                return is_active;
            }

            public String getOrder_priority() {
                return order_priority;
            }

            public String getService_icon() {
                return service_icon;
            }

            public String getService_id() {
                return service_id;
            }

            public String getService_image() {
                return service_image;
            }

            public String getService_name() {
                return service_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_active(String is_active) {
                this.is_active = is_active;
            }

            public void setOrder_priority(String order_priority) {
                this.order_priority = order_priority;
            }

            public void setService_icon(String service_icon) {
                this.service_icon = service_icon;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public void setService_image(String service_image) {
                this.service_image = service_image;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }
        }

        /**
         * Holds three notification settings as Strings. ProfileBean also carries fields named
         * login_email and login_sms, and the two beans are separate objects, so setting one copy
         * does not update the other.
         */
        public static class NotificationBean {

            private String login_email;
            private String login_sms;
            private String transaction_sms;

            public String getLogin_email() {
                return login_email;
            }

            public String getLogin_sms() {
                return login_sms;
            }

            public String getTransaction_sms() {
                return transaction_sms;
            }

            public void setLogin_email(String login_email) {
                this.login_email = login_email;
            }

            public void setLogin_sms(String login_sms) {
                this.login_sms = login_sms;
            }

            public void setTransaction_sms(String transaction_sms) {
                this.transaction_sms = transaction_sms;
            }
        }

        /**
         * Every profile attribute, including counts, dates and status values, is a String with a
         * plain get/set pair; none is parsed, trimmed or checked here.
         */
        public static class ProfileBean {
            private String address;
            private String bvn_configuration_msg;
            /**
             * bvn_configuration_status and bvn_configuration_msg are independent strings, and
             * nothing here derives the message from the status.
             */
            private String bvn_configuration_status;
            private String bvn_number;
            /**
             * completed_reg, configure_bank_bvn, configure_trans_pin and passchg_logon are kept as
             * Strings, so any check on them compares text exactly, and equals is case-sensitive:
             * "Y" and "y" differ.
             */
            private String completed_reg;
            private String configure_bank_bvn;
            private String configure_trans_pin;
            /**
             * created, dob and last_used stay raw strings. Turning them into dates needs a parser
             * that matches the format the data uses, and that format is not fixed here.
             */
            private String created;
            private String dob;
            private String email;
            private String firstname;
            private String gender;
            private String last_used;
            private String lastname;
            /**
             * Same names as two NotificationBean fields, but stored separately, so a value set
             * here is not seen through NotificationBean.
             */
            private String login_email;
            private String login_sms;
            private String mobile_phone;
            private String passchg_logon;
            /**
             * referral_count, successful_transactions and total_transactions are counts held as
             * text. Integer.parseInt("3") gives 3, but an empty string throws
             * NumberFormatException, so parse with a fallback.
             */
            private String referral_count;
            private String role_id;
            private String state;
            private String successful_transactions;
            private String total_transactions;
            private String trans_sms;
            private String username;

            public String getAddress() {
                return address;
            }

            public String getBvn_configuration_msg() {
                return bvn_configuration_msg;
            }

            public String getBvn_configuration_status() {
                return bvn_configuration_status;
            }

            public String getBvn_number() {
                return bvn_number;
            }

            public String getCompleted_reg() {
                return completed_reg;
            }

            public String getConfigure_bank_bvn() {
                return configure_bank_bvn;
            }

            public String getConfigure_trans_pin() {
                return configure_trans_pin;
            }

            public String getCreated() {
                return created;
            }

            public String getDob() {
                return dob;
            }

            public String getEmail() {
                return email;
            }

            public String getFirstname() {
                return firstname;
            }

            public String getGender() {
                return gender;
            }

            public String getLast_used() {
                return last_used;
            }

            public String getLastname() {
                return lastname;
            }

            public String getLogin_email() {
                return login_email;
            }

            public String getLogin_sms() {
                return login_sms;
            }

            public String getMobile_phone() {
                return mobile_phone;
            }

            public String getPasschg_logon() {
                return passchg_logon;
            }

            public String getReferral_count() {
                return referral_count;
            }

            public String getRole_id() {
                return role_id;
            }

            public String getState() {
                return state;
            }

            public String getSuccessful_transactions() {
                return successful_transactions;
            }

            public String getTotal_transactions() {
                return total_transactions;
            }

            public String getTrans_sms() {
                return trans_sms;
            }

            public String getUsername() {
                return username;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setBvn_configuration_msg(String bvn_configuration_msg) {
                this.bvn_configuration_msg = bvn_configuration_msg;
            }

            public void setBvn_configuration_status(String bvn_configuration_status) {
                this.bvn_configuration_status = bvn_configuration_status;
            }

            public void setBvn_number(String bvn_number) {
                this.bvn_number = bvn_number;
            }

            public void setCompleted_reg(String completed_reg) {
                this.completed_reg = completed_reg;
            }

            public void setConfigure_bank_bvn(String configure_bank_bvn) {
                this.configure_bank_bvn = configure_bank_bvn;
            }

            public void setConfigure_trans_pin(String configure_trans_pin) {
                this.configure_trans_pin = configure_trans_pin;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setDob(String dob) {
                this.dob = dob;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setFirstname(String firstname) {
                this.firstname = firstname;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setLast_used(String last_used) {
                this.last_used = last_used;
            }

            public void setLastname(String lastname) {
                this.lastname = lastname;
            }

            public void setLogin_email(String login_email) {
                this.login_email = login_email;
            }

            public void setLogin_sms(String login_sms) {
                this.login_sms = login_sms;
            }

            public void setMobile_phone(String mobile_phone) {
                this.mobile_phone = mobile_phone;
            }

            public void setPasschg_logon(String passchg_logon) {
                this.passchg_logon = passchg_logon;
            }

            public void setReferral_count(String referral_count) {
                this.referral_count = referral_count;
            }

            public void setRole_id(String role_id) {
                this.role_id = role_id;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setSuccessful_transactions(String successful_transactions) {
                this.successful_transactions = successful_transactions;
            }

            public void setTotal_transactions(String total_transactions) {
                this.total_transactions = total_transactions;
            }

            public void setTrans_sms(String trans_sms) {
                this.trans_sms = trans_sms;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}

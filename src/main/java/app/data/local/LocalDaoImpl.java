/*
 * Stores the login profile, the lookup lists that come with login, airlines, airports and saved
 * Repeat and RepeatDetails rows in a Room database, and returns them as RxJava Flowables. The
 * constructor builds one insertion adapter per stored type and four shared UPDATE or DELETE
 * statements, all tied to the same RoomDatabase. Setters push objects through those adapters, and
 * populate chains seven of them inside one outer transaction. Reads map each cursor row onto a new
 * object field by field, turning SQL NULL into Java null and 0 or non-zero integers into booleans.
 * getDataBundles joins Repeat rows to RepeatDetails rows by equal id, and
 * __fetchRelationshipRepeatDetails loads the details in batches of at most 999 keys.
 */
package app.data.local;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalverix.vuvaalifestyle.model.api.response.Airline;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import app.flight.search.SearchCriteria;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Flowable;

/**
 * Local store for the login profile, the lookup lists that come with login, airlines, airports,
 * and the repeat and RepeatDetails tables. Each write method calls beginTransaction() before its
 * work, calls setTransactionSuccessful() only after the work returns normally, and calls
 * endTransaction() in a finally block. Each read builds its query once and hands a Callable to
 * RxRoom.createFlowable together with the names of the tables the query reads.
 */
public final class LocalDaoImpl extends LoginDataPresenter{
    /**
     * The one database handle that every adapter, shared statement and query here runs against.
     * Every transaction this class opens begins and ends on it, so the brackets in populate and in
     * the setters nest on the same connection.
     */
    public final RoomDatabase __db;

    /**
     * Writes a whole LoginPayload into Profile with INSERT OR REPLACE, so inserting a profile that
     * conflicts with a stored row replaces that row instead of throwing.
     */
    public final EntityInsertionAdapter<LoginPayload> __insertionAdapterOfLoginPayload;

    /**
     * Writes StatesBean lists into StatesBean with INSERT OR REPLACE; an id of 0 goes through
     * nullif, as in the other lookup adapters.
     */
    public final EntityInsertionAdapter<LoginResponse.DataBean.StatesBean> __insertionAdapterOfStatesBean;

    /**
     * Takes ProfileDetails objects and writes them into the Repeat table. OR IGNORE means that a
     * row conflicting with a stored one is skipped, and the stored row keeps its old values.
     */
    public final EntityInsertionAdapter<ProfileDetails> __insertionAdapterOfRepeat;

    /**
     * Takes CacheAction objects and writes them into RepeatDetails, also with OR IGNORE, so
     * setPayment never overwrites a stored detail row that conflicts with the new one.
     */
    public final EntityInsertionAdapter<CacheAction> __insertionAdapterOfRepeatDetails;

    /**
     * Writes BanksBean lists into BanksBean with INSERT OR REPLACE; getBanks reads them back
     * sorted by name.
     */
    public final EntityInsertionAdapter<LoginResponse.DataBean.BanksBean> __insertionAdapterOfBanksBean;

    /**
     * Writes QuestionsBean lists into QuestionsBean with INSERT OR REPLACE; getQuestions reads
     * them back unsorted.
     */
    public final EntityInsertionAdapter<LoginResponse.DataBean.QuestionsBean> __insertionAdapterOfQuestionsBean;

    /**
     * Writes Services lists into Services with INSERT OR REPLACE; getServices and getResultCode
     * both read that table.
     */
    public final EntityInsertionAdapter<LoginResponse.DataBean.Services> __insertionAdapterOfServices;

    /**
     * Writes SlidersBean lists into SlidersBean with INSERT OR REPLACE; getSliders reads them
     * back.
     */
    public final EntityInsertionAdapter<LoginResponse.DataBean.SlidersBean> __insertionAdapterOfSlidersBean;

    /**
     * Writes BankTransferPreferencesBean lists with INSERT OR REPLACE. No read of this table
     * appears in this class.
     */
    public final EntityInsertionAdapter<LoginResponse.DataBean.BankTransferPreferencesBean> __insertionAdapterOfBankTransferPreferencesBean;

    /**
     * Writes Airline objects into Airline with INSERT OR REPLACE, storing the isChecked flag as an
     * integer.
     */
    public final EntityInsertionAdapter<Airline> __insertionAdapterOfAirline;

    /**
     * Writes SearchCriteria objects into the Airport table. getProviders reads them back with the
     * same column-to-field pairing, so a write followed by a read returns the same field values.
     */
    public final EntityInsertionAdapter<SearchCriteria> __insertionAdapterOfAirport;

    /**
     * Shared UPDATE used by setContactDetails. The SQL has no WHERE clause, so one call changes
     * every row in profile.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateProfileDetails;

    /**
     * Shared UPDATE used by setCredentials. It also has no WHERE clause and so changes the two
     * count columns on every profile row.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateProfileTransactions;

    /**
     * Shared DELETE with no WHERE clause that empties RepeatDetails. It is run by refresh().
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteRepeatDetails;

    /**
     * Shared DELETE with no WHERE clause that empties repeat. It is run by clearData().
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteRepeat;

    /**
     * Builds every adapter and shared statement once against the given database. No SQL runs here;
     * each object supplies its SQL text through createQuery when it is first used.
     */
    public LocalDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLoginPayload = new EntityInsertionAdapter<LoginPayload>(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders, bound 1 to 13 in bind() in the same order as this column
                // list. Unlike the other tables, id is bound as given without nullif, so a profile
                // with id 0 is written with 0.
                return "INSERT OR REPLACE INTO `Profile` (`id`,`username`,`email`,`firstname`,`lastname`,`mobile_phone`,`gender`,`state`,`dob`,`address`,`created`,`total_transactions`,`successful_transactions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoginPayload value) {
                // Each nullable string below is bound as SQL NULL when it is null, because the
                // statement's bindString does not accept a null value.
                stmt.bindLong(1, value.id);
                if (value.username == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.username);
                }
                if (value.email == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.email);
                }
                if (value.firstname == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.firstname);
                }
                if (value.lastname == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.lastname);
                }
                if (value.mobilePhone == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.mobilePhone);
                }
                if (value.gender == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.gender);
                }
                if (value.state == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.state);
                }
                if (value.dob == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.dob);
                }
                if (value.address == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.address);
                }
                if (value.created == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.created);
                }
                // The two transaction counts are strings here as well, the same type
                // setCredentials later writes into these columns.
                if (value.totalTransactions == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.totalTransactions);
                }
                if (value.successfulTransactions == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.successfulTransactions);
                }
            }
        };
        this.__insertionAdapterOfStatesBean = new EntityInsertionAdapter<LoginResponse.DataBean.StatesBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL instead of 0; any other id is stored as
                // given. The same pattern appears in every adapter below.
                return "INSERT OR REPLACE INTO `StatesBean` (`id`,`state`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoginResponse.DataBean.StatesBean value) {
                // getId() is bound as a long; a state object whose id was never set reaches the
                // table through the nullif above.
                stmt.bindLong(1, value.getId());
                if (value.getState() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getState());
                }
            }
        };
        this.__insertionAdapterOfRepeat = new EntityInsertionAdapter<ProfileDetails>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE keeps the stored Repeat row when a new one conflicts with it, and
                // insert gives no sign of which happened. An index of 0 becomes NULL through
                // nullif.
                return "INSERT OR IGNORE INTO `Repeat` (`id`,`service_id`,`transaction_date`,`transaction_id`,`service_title`,`recipient`,`amount`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProfileDetails value) {
                // Fields are bound by position against the column list: index to id, title to
                // service_id, subtitle to transaction_date, code to transaction_id, region to
                // service_title, message to recipient and url to amount. getDataBundles reads them
                // back with the same pairing.
                stmt.bindLong(1, value.index);
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                if (value.subtitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.subtitle);
                }
                if (value.code == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.code);
                }
                if (value.region == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.region);
                }
                if (value.message == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.message);
                }
                if (value.url == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.url);
                }
            }
        };
        this.__insertionAdapterOfRepeatDetails = new EntityInsertionAdapter<CacheAction>(__db) {
            @Override
            public String createQuery() {
                // Thirteen columns with detailId first; bind() fills slots 2 to 13 from
                // CacheAction's string fields in the same order, ending with walletAccount.
                return "INSERT OR IGNORE INTO `RepeatDetails` (`detailId`,`account_name`,`account_no`,`transfer_type`,`sender_narration`,`bank_code`,`bank_name`,`merchant_id`,`product_id`,`meter_no`,`phone_number`,`smart_card`,`vuvaa_account`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CacheAction value) {
                // id goes to detailId. getDataBundles attaches a detail to the Repeat row whose id
                // equals this value, so a payment stored with the same id as its Repeat row is the
                // one paired with it.
                stmt.bindLong(1, value.id);
                if (value.accountName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.accountName);
                }
                if (value.accountNo == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.accountNo);
                }
                if (value.transferType == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.transferType);
                }
                if (value.senderNarration == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.senderNarration);
                }
                if (value.bankCode == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.bankCode);
                }
                if (value.bankName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.bankName);
                }
                if (value.merchantId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.merchantId);
                }
                if (value.productId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.productId);
                }
                if (value.meterNo == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.meterNo);
                }
                if (value.phoneNumber == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.phoneNumber);
                }
                if (value.smartCard == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.smartCard);
                }
                if (value.walletAccount == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.walletAccount);
                }
            }
        };
        this.__insertionAdapterOfBanksBean = new EntityInsertionAdapter<LoginResponse.DataBean.BanksBean>(__db) {
            @Override
            public String createQuery() {
                // Three columns; bank_code and bank_name come from the bean's getters and may each
                // be NULL.
                return "INSERT OR REPLACE INTO `BanksBean` (`id`,`bank_code`,`bank_name`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoginResponse.DataBean.BanksBean value) {
                stmt.bindLong(1, value.getId());
                if (value.getBank_code() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBank_code());
                }
                if (value.getBank_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBank_name());
                }
            }
        };
        this.__insertionAdapterOfQuestionsBean = new EntityInsertionAdapter<LoginResponse.DataBean.QuestionsBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `QuestionsBean` (`id`,`question_id`,`question`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoginResponse.DataBean.QuestionsBean value) {
                stmt.bindLong(1, value.getId());
                if (value.getQuestion_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getQuestion_id());
                }
                if (value.getQuestion() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuestion());
                }
            }
        };
        this.__insertionAdapterOfServices = new EntityInsertionAdapter<LoginResponse.DataBean.Services>(__db) {
            @Override
            public String createQuery() {
                // All seven non-id service fields, order_priority and is_active included, are
                // bound with bindString, and getServices reads them back as strings.
                return "INSERT OR REPLACE INTO `Services` (`id`,`service_id`,`display_name`,`service_name`,`order_priority`,`is_active`,`service_icon`,`service_image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoginResponse.DataBean.Services value) {
                stmt.bindLong(1, value.getId());
                if (value.getService_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getService_id());
                }
                if (value.getDisplay_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDisplay_name());
                }
                if (value.getService_name() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getService_name());
                }
                if (value.getOrder_priority() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getOrder_priority());
                }
                if (value.getIs_active() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIs_active());
                }
                if (value.getService_icon() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getService_icon());
                }
                if (value.getService_image() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getService_image());
                }
            }
        };
        this.__insertionAdapterOfSlidersBean = new EntityInsertionAdapter<LoginResponse.DataBean.SlidersBean>(__db) {
            @Override
            public String createQuery() {
                // Four columns; image, service_id and service_name may each be NULL.
                return "INSERT OR REPLACE INTO `SlidersBean` (`id`,`image`,`service_id`,`service_name`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoginResponse.DataBean.SlidersBean value) {
                stmt.bindLong(1, value.getId());
                if (value.getImage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImage());
                }
                if (value.getService_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getService_id());
                }
                if (value.getService_name() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getService_name());
                }
            }
        };
        this.__insertionAdapterOfBankTransferPreferencesBean = new EntityInsertionAdapter<LoginResponse.DataBean.BankTransferPreferencesBean>(__db) {
            @Override
            public String createQuery() {
                // Three columns; this adapter reads the id field directly while binding code and
                // title through getters.
                return "INSERT OR REPLACE INTO `BankTransferPreferencesBean` (`id`,`code`,`title`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoginResponse.DataBean.BankTransferPreferencesBean value) {
                stmt.bindLong(1, value.id);
                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
            }
        };
        this.__insertionAdapterOfAirline = new EntityInsertionAdapter<Airline>(__db) {
            @Override
            public String createQuery() {
                // Four columns; isChecked is the only non-text value after id and is bound as an
                // integer.
                return "INSERT OR REPLACE INTO `Airline` (`id`,`airlineCode`,`airlineName`,`isChecked`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Airline value) {
                stmt.bindLong(1, value.getId());
                if (value.getAirlineCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAirlineCode());
                }
                if (value.getAirlineName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAirlineName());
                }
                final int _tmp;
                // isChecked is stored as 1 or 0. getAirlines turns any non-zero stored value back
                // into true.
                _tmp = value.isChecked() ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        this.__insertionAdapterOfAirport = new EntityInsertionAdapter<SearchCriteria>(__db) {
            @Override
            public String createQuery() {
                // The Airport column list that bind() and getProviders both follow by position.
                return "INSERT OR REPLACE INTO `Airport` (`id`,`airportName`,`cityName`,`cityCode`,`countryCode`,`airportCode`,`countryName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchCriteria value) {
                // passengerCount is bound to the id column through nullif, so a passengerCount of
                // 0 is stored as NULL; the remaining six fields fill the airport columns in order.
                stmt.bindLong(1, value.passengerCount);
                if (value.origin == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.origin);
                }
                if (value.destination == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.destination);
                }
                if (value.departureDate == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.departureDate);
                }
                if (value.returnDate == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.returnDate);
                }
                if (value.cabinClass == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.cabinClass);
                }
                if (value.currency == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.currency);
                }
            }
        };
        this.__preparedStmtOfUpdateProfileDetails = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("UPDATE profile SET firstname=?,lastname=?,state=?,address=?,dob=?,gender=?");
                return _stringBuilder.toString();
            }
        };
        this.__preparedStmtOfUpdateProfileTransactions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("UPDATE profile SET total_transactions=?,successful_transactions=?");
                return _stringBuilder.toString();
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteRepeatDetails = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final StringBuilder _stringBuilder = new StringBuilder();
                // No WHERE clause, so every detail row is removed, whatever Repeat rows still
                // exist.
                _stringBuilder.append("DELETE  from repeatdetails");
                return _stringBuilder.toString();
            }
        };
        this.__preparedStmtOfDeleteRepeat = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("DELETE  from repeat");
                return _stringBuilder.toString();
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Fills the values of _map in place. Each key is a detailId; after the call, a key whose
     * RepeatDetails row exists maps to a new CacheAction built from it, and a key without a row
     * keeps the value it had, which is null when getDataBundles calls it.
     */
    public final void __fetchRelationshipRepeatDetails(
            LongSparseArray<CacheAction> _map) {
        // With no keys there is nothing to look up, so the method returns before building any SQL.
        if (_map.size() == 0) {
            return;
        }
        // check if the size is too big, if so divide;
        if(_map.size() > 999) {
            // Above 999 keys the work is split so that no single IN list binds more than 999
            // arguments, which is SQLite's long-standing default cap on host parameters per
            // statement. Each full chunk is fetched by a recursive call, and its filled values are
            // copied back into _map with putAll(). For example, 2500 keys run as chunks of 999, 999 and
            // 502.
            LongSparseArray<CacheAction> _tmpInnerMap;
            // Each chunk map holds only keys with null values until the recursive call fills them.
            _tmpInnerMap = new LongSparseArray<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Keys are copied in _map's own key order, so each chunk takes the next run of up
                // to 999 keys.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                // A chunk of exactly 999 keys is not above 999, so the recursive call goes
                // straight to the query path below and recurses only one level. putAll only
                // replaces values for keys _map already holds, so _map's size and the indexes used
                // by keyAt stay stable during the loop.
                if (_tmpIndex == 999) {
                    __fetchRelationshipRepeatDetails(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            // Runs only when the key count is not a multiple of 999; with exactly 1998 keys
            // _tmpIndex is 0 here and no extra query runs.
            if (_tmpIndex > 0) {
                __fetchRelationshipRepeatDetails(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            // Returns here so that the single-query path below never sees more than 999 keys.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The column list is fixed, which is why the column positions further down can be written
        // as 0 to 12.
        _stringBuilder.append("SELECT `detailId`,`account_name`,`account_no`,`transfer_type`,`sender_narration`,`bank_code`,`bank_name`,`merchant_id`,`product_id`,`meter_no`,`phone_number`,`smart_card`,`vuvaa_account` FROM `RepeatDetails` WHERE `detailId` IN (");
        final int _inputSize = _map.size();
        // appendPlaceholders writes one question mark per key, separated by commas, so 3 keys give
        // ?,?,? inside the parentheses, matching the argument count passed to acquire.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The query object is sized for _argCount binding slots, one per key and no others.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound from slot 1 upward in the map's key order. The order of result rows does
        // not matter, since each row is matched back by its own key.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // The cursor is closed in the finally block below whether reading finishes, returns early
        // or throws.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "detailId");
            // Without a detailId column the rows cannot be matched to keys, so every value is left
            // as it was; the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions follow the SELECT list order; detailId is both position 0 and the
            // key column found by name above.
            final int _cursorIndexOfDetailId = 0;
            final int _cursorIndexOfAccountName = 1;
            final int _cursorIndexOfAccountNo = 2;
            final int _cursorIndexOfTransferType = 3;
            final int _cursorIndexOfSenderNarration = 4;
            final int _cursorIndexOfBankCode = 5;
            final int _cursorIndexOfBankName = 6;
            final int _cursorIndexOfMerchantId = 7;
            final int _cursorIndexOfProductId = 8;
            final int _cursorIndexOfMeterNo = 9;
            final int _cursorIndexOfPhoneNumber = 10;
            final int _cursorIndexOfSmartCard = 11;
            final int _cursorIndexOfWalletAccount = 12;
            while (_cursor.moveToNext()) {
                // A row with a NULL detailId matches no key and is skipped.
                if(_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // The IN list already limits rows to the requested keys; this check also keeps
                // _map from gaining keys it was not given.
                if (_map.containsKey(_tmpKey)) {
                    final CacheAction _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfDetailId);
                    final String _tmpAccountName;
                    if (_cursor.isNull(_cursorIndexOfAccountName)) {
                        _tmpAccountName = null;
                    } else {
                        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                    }
                    final String _tmpAccountNo;
                    if (_cursor.isNull(_cursorIndexOfAccountNo)) {
                        _tmpAccountNo = null;
                    } else {
                        _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
                    }
                    final String _tmpTransferType;
                    if (_cursor.isNull(_cursorIndexOfTransferType)) {
                        _tmpTransferType = null;
                    } else {
                        _tmpTransferType = _cursor.getString(_cursorIndexOfTransferType);
                    }
                    final String _tmpSenderNarration;
                    if (_cursor.isNull(_cursorIndexOfSenderNarration)) {
                        _tmpSenderNarration = null;
                    } else {
                        _tmpSenderNarration = _cursor.getString(_cursorIndexOfSenderNarration);
                    }
                    final String _tmpBankCode;
                    if (_cursor.isNull(_cursorIndexOfBankCode)) {
                        _tmpBankCode = null;
                    } else {
                        _tmpBankCode = _cursor.getString(_cursorIndexOfBankCode);
                    }
                    final String _tmpBankName;
                    if (_cursor.isNull(_cursorIndexOfBankName)) {
                        _tmpBankName = null;
                    } else {
                        _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
                    }
                    final String _tmpMerchantId;
                    if (_cursor.isNull(_cursorIndexOfMerchantId)) {
                        _tmpMerchantId = null;
                    } else {
                        _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
                    }
                    final String _tmpProductId;
                    if (_cursor.isNull(_cursorIndexOfProductId)) {
                        _tmpProductId = null;
                    } else {
                        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                    }
                    final String _tmpMeterNo;
                    if (_cursor.isNull(_cursorIndexOfMeterNo)) {
                        _tmpMeterNo = null;
                    } else {
                        _tmpMeterNo = _cursor.getString(_cursorIndexOfMeterNo);
                    }
                    final String _tmpPhoneNumber;
                    if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null;
                    } else {
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                    }
                    final String _tmpSmartCard;
                    if (_cursor.isNull(_cursorIndexOfSmartCard)) {
                        _tmpSmartCard = null;
                    } else {
                        _tmpSmartCard = _cursor.getString(_cursorIndexOfSmartCard);
                    }
                    final String _tmpWalletAccount;
                    if (_cursor.isNull(_cursorIndexOfWalletAccount)) {
                        _tmpWalletAccount = null;
                    } else {
                        _tmpWalletAccount = _cursor.getString(_cursorIndexOfWalletAccount);
                    }
                    // A fresh CacheAction is built per row, so two keys never share one object.
                    _item_1 = new CacheAction();
                    _item_1.id = (int)_tmpId;
                    _item_1.accountName = _tmpAccountName;
                    _item_1.accountNo = _tmpAccountNo;
                    _item_1.transferType = _tmpTransferType;
                    _item_1.senderNarration = _tmpSenderNarration;
                    _item_1.bankCode = _tmpBankCode;
                    _item_1.bankName = _tmpBankName;
                    _item_1.merchantId = _tmpMerchantId;
                    _item_1.productId = _tmpProductId;
                    _item_1.meterNo = _tmpMeterNo;
                    _item_1.phoneNumber = _tmpPhoneNumber;
                    _item_1.smartCard = _tmpSmartCard;
                    _item_1.walletAccount = _tmpWalletAccount;
                    // Putting under an existing key replaces its null value; if two rows shared a
                    // detailId, the later row would be the one kept.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Writes the profile and six lookup lists inside one outer beginTransaction()/
     * setTransactionSuccessful()/endTransaction() bracket, and each setter opens its own bracket
     * inside it. The outer setTransactionSuccessful() runs only if all seven writes return
     * normally. If one throws, the later setters are not called, and endTransaction() still runs. The order is
     * profile, states, banks, questions, services, transfer preferences, then sliders.
     */
    @Override
    public void populate(LoginPayload profile, List<LoginResponse.DataBean.StatesBean> states,
                         List<LoginResponse.DataBean.BanksBean> banks,
                         List<LoginResponse.DataBean.QuestionsBean> questions,
                         List<LoginResponse.DataBean.Services> services,
                         List<LoginResponse.DataBean.BankTransferPreferencesBean> transfers,
                         List<LoginResponse.DataBean.SlidersBean> sliders) {
        // Android nests transactions: the setters' own begin and end calls below run inside this
        // one, so none of their rows is committed until this bracket ends successfully, and a
        // throw in any of them rolls back the earlier ones too.
        __db.beginTransaction();
        try {
            // The profile goes first, so every lookup write after it joins the same outer
            // transaction opened above.
            setLoginPayload(profile);
            setStates(states);
            setBanks(banks);
            setQuestions(questions);
            setServices(services);
            setTransferPreferences(transfers);
            setSliders(sliders);
            // Reached only when all seven setters returned; skipping it makes the endTransaction
            // in finally roll back everything written above.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the repeat table through the shared DELETE. RepeatDetails rows are left in place,
     * and getDataBundles, which watches repeat, runs again after the commit and then finds no
     * Repeat rows.
     */
    @Override
    public void clearData() {
        __db.assertNotSuspendingTransaction();
        // acquire() hands out the statement object shared between calls; it is handed back with
        // release() below so a later call can reuse it rather than compiling another.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRepeat.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, which this method does not
            // pass on; an empty table simply deletes 0 rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is handed back with release() inside finally, so it is returned even when
            // the delete throws.
            __preparedStmtOfDeleteRepeat.release(_stmt);
        }
    }

    /**
     * Empties RepeatDetails only. Repeat rows remain, so getDataBundles pairs them with null
     * payments until new details are stored with setPayment.
     */
    @Override
    public void refresh() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRepeatDetails.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteRepeatDetails.release(_stmt);
        }
    }

    /**
     * Overwrites total_transactions and successful_transactions on every profile row with the two
     * strings; a null argument sets that column to NULL.
     */
    @Override
    public void setCredentials(String totalTransactions, String successfulTransactions) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileTransactions.acquire();
        // Binding happens before beginTransaction because it only fills the statement's slots and
        // touches no table.
        if (totalTransactions == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, totalTransactions);
        }
        if (successfulTransactions == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, successfulTransactions);
        }
        // The update runs in its own transaction, so a throw leaves the two count columns as they
        // were.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateProfileTransactions.release(_stmt);
        }
    }

    /**
     * Writes six contact fields to every profile row; username, email, mobile_phone, created and
     * the two counts are not touched. A null argument sets its column to NULL.
     */
    @Override
    public void setContactDetails(String firstname ,String lastname,String state,
                                  String  dob,String address,String gender) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileDetails.acquire();
        int _argIndex = 1;
        if (firstname == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, firstname);
        }
        _argIndex = 2;
        if (lastname == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastname);
        }
        _argIndex = 3;
        if (state == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, state);
        }
        // Slot 4 is address and slot 5 is dob to follow the SET list, even though this method
        // takes dob before address; binding by parameter order would swap the two columns.
        _argIndex = 4;
        if (address == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, address);
        }
        _argIndex = 5;
        if (dob == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dob);
        }
        _argIndex = 6;
        if (gender == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, gender);
        }
        // If the update throws, setTransactionSuccessful is not reached, so endTransaction rolls
        // the change back and the exception still propagates; release runs either way.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateProfileDetails.release(_stmt);
        }
    }

    /**
     * The read runs inside a transaction, and setTransactionSuccessful() is reached only after
     * every row has been mapped.
     * The table array names airline, the only table the query reads.
     */
    @Override
    public Flowable<List<Airline>> getAirlines() {
        final String _sql = "SELECT * FROM airline";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom runs call() when the Flowable is subscribed and again after each committed change
        // to airline, emitting a fresh list each time.
        return RxRoom.createFlowable(__db, true, new String[]{"airline"}, new Callable<List<Airline>>() {

            @Override
            public List<Airline> call() {
                // Opening the transaction before the query means every row read comes from the
                // same database state.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // getColumnIndexOrThrow throws if SELECT * returns no column of that name,
                        // so a column mismatch surfaces here rather than as wrong values.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfAirlineCode = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineCode");
                        final int _cursorIndexOfAirlineName = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineName");
                        final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
                        // getCount() sizes the list to the row count up front. An empty table
                        // yields an empty list, which is still returned.
                        final List<Airline> _result = new ArrayList<Airline>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final Airline _item;
                            _item = new Airline();
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpAirlineCode;
                            if (_cursor.isNull(_cursorIndexOfAirlineCode)) {
                                _tmpAirlineCode = null;
                            } else {
                                _tmpAirlineCode = _cursor.getString(_cursorIndexOfAirlineCode);
                            }
                            _item.setAirlineCode(_tmpAirlineCode);
                            final String _tmpAirlineName;
                            if (_cursor.isNull(_cursorIndexOfAirlineName)) {
                                _tmpAirlineName = null;
                            } else {
                                _tmpAirlineName = _cursor.getString(_cursorIndexOfAirlineName);
                            }
                            _item.setAirlineName(_tmpAirlineName);
                            final boolean _tmpIsChecked;
                            // Any non-zero stored value reads as true, matching the 1 or 0 written
                            // by the Airline adapter.
                            _tmpIsChecked = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
                            _item.setChecked(_tmpIsChecked);
                            _result.add(_item);
                        }
                        // If mapping throws partway, this line is skipped and endTransaction ends
                        // the read transaction without marking it successful.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The statement is released with release() only when this Callable is finalized, not after
            // each call. So one statement serves every call made on this Callable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Rebuilds SearchCriteria objects from Airport rows with the reverse of the adapter's pairing:
     * id to passengerCount, airportName to origin, cityName to destination, cityCode to
     * departureDate, countryCode to returnDate, airportCode to cabinClass and countryName to
     * currency.
     */
    @Override
    public Flowable<List<SearchCriteria>> getProviders() {
        final String _sql = "SELECT * FROM airport";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Like getAirlines, each run reads inside its own transaction and runs again whenever
        // airport changes.
        return RxRoom.createFlowable(__db, true, new String[]{"airport"}, new Callable<List<SearchCriteria>>() {

            @Override
            public List<SearchCriteria> call() {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "airportName");
                        final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
                        final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
                        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                        final int _cursorIndexOfAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "airportCode");
                        final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
                        final List<SearchCriteria> _result = new ArrayList<SearchCriteria>(_cursor.getCount());
                        // One SearchCriteria per Airport row, in the order SQLite returns them,
                        // since the query has no ORDER BY.
                        while(_cursor.moveToNext()) {
                            final SearchCriteria _item;
                            _item = new SearchCriteria();
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            _item.passengerCount = _tmpId;
                            final String _tmpAirportName;
                            if (_cursor.isNull(_cursorIndexOfAirportName)) {
                                _tmpAirportName = null;
                            } else {
                                _tmpAirportName = _cursor.getString(_cursorIndexOfAirportName);
                            }
                            _item.origin = _tmpAirportName;
                            final String _tmpCityName;
                            if (_cursor.isNull(_cursorIndexOfCityName)) {
                                _tmpCityName = null;
                            } else {
                                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                            }
                            _item.destination = _tmpCityName;
                            final String _tmpCityCode;
                            if (_cursor.isNull(_cursorIndexOfCityCode)) {
                                _tmpCityCode = null;
                            } else {
                                _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                            }
                            _item.departureDate = _tmpCityCode;
                            final String _tmpCountryCode;
                            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                                _tmpCountryCode = null;
                            } else {
                                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                            }
                            _item.returnDate = _tmpCountryCode;
                            final String _tmpAirportCode;
                            if (_cursor.isNull(_cursorIndexOfAirportCode)) {
                                _tmpAirportCode = null;
                            } else {
                                _tmpAirportCode = _cursor.getString(_cursorIndexOfAirportCode);
                            }
                            _item.cabinClass = _tmpAirportCode;
                            final String _tmpCountryName;
                            if (_cursor.isNull(_cursorIndexOfCountryName)) {
                                _tmpCountryName = null;
                            } else {
                                _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                            }
                            _item.currency = _tmpCountryName;
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LOWER makes the order ignore case, but SQLite's built-in LOWER folds only ASCII letters.
     * NULL bank names sort first under ASC. Unlike getAirlines, this read is not wrapped in
     * a transaction.
     */
    @Override
    public Flowable<List<LoginResponse.DataBean.BanksBean>> getBanks() {
        final String _sql = "SELECT * FROM banksbean ORDER BY LOWER(bank_name) ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(__db, false, new String[]{"banksbean"}, new Callable<List<LoginResponse.DataBean.BanksBean>>() {

            @Override
            public List<LoginResponse.DataBean.BanksBean> call() {
                // The cursor is read and closed within each call, while the query object is kept
                // until the Callable is finalized.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_code");
                    int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_name");
                    List<LoginResponse.DataBean.BanksBean> _result = new ArrayList<LoginResponse.DataBean.BanksBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        LoginResponse.DataBean.BanksBean _item;
                        _item = new LoginResponse.DataBean.BanksBean();
                        int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        String _tmpBank_code;
                        if (_cursor.isNull(_cursorIndexOfBankCode)) {
                            _tmpBank_code = null;
                        } else {
                            _tmpBank_code = _cursor.getString(_cursorIndexOfBankCode);
                        }
                        _item.setBank_code(_tmpBank_code);
                        String _tmpBank_name;
                        if (_cursor.isNull(_cursorIndexOfBankName)) {
                            _tmpBank_name = null;
                        } else {
                            _tmpBank_name = _cursor.getString(_cursorIndexOfBankName);
                        }
                        _item.setBank_name(_tmpBank_name);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits at most the first profile row; any further rows are never read, because the cursor is
     * positioned once with moveToFirst.
     */
    @Override
    public Flowable<LoginPayload> getLoginPayload() {

        final String _sql = "SELECT * FROM profile";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        // When call() returns null because profile is empty, RxRoom emits no item for that run, so
        // subscribers see nothing rather than a null.
        return RxRoom.createFlowable(__db, false, new String[]{"profile"}, new Callable<LoginPayload>() {

            @Override
            public LoginPayload call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
                    int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
                    int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_phone");
                    int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    int _cursorIndexOfTotalTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "total_transactions");
                    int _cursorIndexOfSuccessfulTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "successful_transactions");

                    LoginPayload _result;
                    // moveToFirst is false on an empty table, which leads to the null branch
                    // below.
                    if (_cursor.moveToFirst()) {
                        _result = new LoginPayload();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.id = _tmpId;
                        final String _tmpUsername;
                        if (_cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        }
                        _result.username = _tmpUsername;
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        _result.email = _tmpEmail;
                        final String _tmpFirstname;
                        if (_cursor.isNull(_cursorIndexOfFirstname)) {
                            _tmpFirstname = null;
                        } else {
                            _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
                        }
                        _result.firstname = _tmpFirstname;
                        final String _tmpLastname;
                        if (_cursor.isNull(_cursorIndexOfLastname)) {
                            _tmpLastname = null;
                        } else {
                            _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
                        }
                        _result.lastname = _tmpLastname;
                        final String _tmpMobilePhone;
                        if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
                            _tmpMobilePhone = null;
                        } else {
                            _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
                        }
                        _result.mobilePhone = _tmpMobilePhone;
                        final String _tmpGender;
                        if (_cursor.isNull(_cursorIndexOfGender)) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        }
                        _result.gender = _tmpGender;
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        _result.state = _tmpState;
                        final String _tmpDob;
                        if (_cursor.isNull(_cursorIndexOfDob)) {
                            _tmpDob = null;
                        } else {
                            _tmpDob = _cursor.getString(_cursorIndexOfDob);
                        }
                        _result.dob = _tmpDob;
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _result.address = _tmpAddress;
                        final String _tmpCreated;
                        if (_cursor.isNull(_cursorIndexOfCreated)) {
                            _tmpCreated = null;
                        } else {
                            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        }
                        _result.created = _tmpCreated;
                        final String _tmpTotalTransactions;
                        if (_cursor.isNull(_cursorIndexOfTotalTransactions)) {
                            _tmpTotalTransactions = null;
                        } else {
                            _tmpTotalTransactions = _cursor.getString(_cursorIndexOfTotalTransactions);
                        }
                        _result.totalTransactions = _tmpTotalTransactions;
                        final String _tmpSuccessfulTransactions;
                        if (_cursor.isNull(_cursorIndexOfSuccessfulTransactions)) {
                            _tmpSuccessfulTransactions = null;
                        } else {
                            _tmpSuccessfulTransactions = _cursor.getString(_cursorIndexOfSuccessfulTransactions);
                        }
                        _result.successfulTransactions = _tmpSuccessfulTransactions;
                    } else {
                        // A null here means profile has no row.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }


    /**
     * Maps every questionsbean row to a QuestionsBean, with NULL question_id or question read back
     * as null.
     */
    @Override
    public Flowable<List<LoginResponse.DataBean.QuestionsBean>> getQuestions() {
        final String _sql = "SELECT * FROM questionsbean";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs again whenever questionsbean changes; rows come back in whatever order SQLite
        // returns, since the query has no ORDER BY.
        return RxRoom.createFlowable(__db, false, new String[]{"questionsbean"}, new Callable<List<LoginResponse.DataBean.QuestionsBean>>() {

            @Override
            public List<LoginResponse.DataBean.QuestionsBean> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
                    List<LoginResponse.DataBean.QuestionsBean> _result = new ArrayList<LoginResponse.DataBean.QuestionsBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        LoginResponse.DataBean.QuestionsBean _item;
                        _item = new LoginResponse.DataBean.QuestionsBean();
                        int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        String _tmpQuestion_id;
                        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
                            _tmpQuestion_id = null;
                        } else {
                            _tmpQuestion_id = _cursor.getString(_cursorIndexOfQuestionId);
                        }
                        _item.setQuestion_id(_tmpQuestion_id);
                        String _tmpQuestion;
                        if (_cursor.isNull(_cursorIndexOfQuestion)) {
                            _tmpQuestion = null;
                        } else {
                            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                        }
                        _item.setQuestion(_tmpQuestion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Pairs each Repeat row with the RepeatDetails row whose detailId equals the Repeat id and
     * returns one DataBundle per Repeat row; a Repeat row with no matching detail gets a null
     * payment.
     */
    @Override
    public Flowable<List<DataBundle>> getDataBundles() {
        final String _sql = "SELECT * FROM repeat";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both table names are watched, so a change to either Repeat or RepeatDetails makes the
        // whole list run again.
        return RxRoom.createFlowable(__db, true, new String[]{"RepeatDetails","repeat"}, new Callable<List<DataBundle>>() {
            @Override
            public List<DataBundle> call() {
                // The transaction makes the Repeat read and the detail query below see the same
                // database state.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
                        final int _cursorIndexOfTransactiondate = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_date");
                        final int _cursorIndexOfTransactionid = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
                        final int _cursorIndexOfServiceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "service_title");
                        final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
                        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                        // Keys are Repeat ids with null values; the initial capacity of 10 grows
                        // as more ids arrive.
                        final LongSparseArray<CacheAction> _collectionPaymentDetails = new LongSparseArray<>(10);
                        while (_cursor.moveToNext()) {
                            // A NULL id has no detail to look up, so it adds no key.
                            if(_cursor.isNull(_cursorIndexOfId)) {
                                continue;
                            }
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            // Repeated ids collapse into one key, so each detail is fetched once.
                            _collectionPaymentDetails.put(_tmpKey, null);
                        }
                        // Rewinds to before the first row so the second loop starts from row one
                        // again; without it moveToNext would already be past the end and the
                        // result would be empty.
                        _cursor.moveToPosition(-1);
                        // Fills the map's values by detailId in place, one query per 999 ids.
                        __fetchRelationshipRepeatDetails(_collectionPaymentDetails);
                        // getCount counts every Repeat row, including rows with a NULL id, so the
                        // list gets one slot per row.
                        final List<DataBundle> _result = new ArrayList<DataBundle>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ProfileDetails _tmpRepeat;
                            // A row whose seven columns are all NULL gives a null profile instead
                            // of an object holding only nulls.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfTransactiondate) && _cursor.isNull(_cursorIndexOfTransactionid) && _cursor.isNull(_cursorIndexOfServiceTitle) && _cursor.isNull(_cursorIndexOfRecipient) && _cursor.isNull(_cursorIndexOfAmount))) {
                                _tmpRepeat = new ProfileDetails();
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                _tmpRepeat.index = _tmpId;
                                final String _tmpServiceId;
                                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                                    _tmpServiceId = null;
                                } else {
                                    _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                                }
                                _tmpRepeat.title = _tmpServiceId;
                                final String _tmpTransaction_date;
                                if (_cursor.isNull(_cursorIndexOfTransactiondate)) {
                                    _tmpTransaction_date = null;
                                } else {
                                    _tmpTransaction_date = _cursor.getString(_cursorIndexOfTransactiondate);
                                }
                                _tmpRepeat.subtitle = _tmpTransaction_date;
                                final String _tmpTransaction_id;
                                if (_cursor.isNull(_cursorIndexOfTransactionid)) {
                                    _tmpTransaction_id = null;
                                } else {
                                    _tmpTransaction_id = _cursor.getString(_cursorIndexOfTransactionid);
                                }
                                _tmpRepeat.code = _tmpTransaction_id;
                                final String _tmpService_title;
                                if (_cursor.isNull(_cursorIndexOfServiceTitle)) {
                                    _tmpService_title = null;
                                } else {
                                    _tmpService_title = _cursor.getString(_cursorIndexOfServiceTitle);
                                }
                                _tmpRepeat.region = _tmpService_title;
                                final String _tmpRecipient;
                                if (_cursor.isNull(_cursorIndexOfRecipient)) {
                                    _tmpRecipient = null;
                                } else {
                                    _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
                                }
                                _tmpRepeat.message = _tmpRecipient;
                                final String _tmpAmount;
                                if (_cursor.isNull(_cursorIndexOfAmount)) {
                                    _tmpAmount = null;
                                } else {
                                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                                }
                                _tmpRepeat.url = _tmpAmount;
                            } else {
                                _tmpRepeat = null;
                            }
                            final CacheAction _tmpRepeatDetailsCollection;
                            // Uses the same id as the first pass; get returns null when no detail
                            // row was found, which becomes the bundle's null payment.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_1;
                                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                _tmpRepeatDetailsCollection = _collectionPaymentDetails.get(_tmpKey_1);
                            } else {
                                _tmpRepeatDetailsCollection = null;
                            }
                            // Every Repeat row yields one bundle, even when both its profile and
                            // payment are null.
                            final DataBundle _item = new DataBundle();
                            _item.profile = _tmpRepeat;
                            _item.payment = _tmpRepeatDetailsCollection;
                            _result.add(_item);
                        }
                        // setTransactionSuccessful() is reached only after both passes and the detail fetch have finished
                        // without throwing.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }


    /**
     * Maps every services row to a Services object; order_priority is read as a string, and the
     * list is not sorted by it here.
     */
    @Override
    public Flowable<List<LoginResponse.DataBean.Services>> getServices() {
        final String _sql = "SELECT * FROM services";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs again whenever services changes, without a transaction around the read.
        return RxRoom.createFlowable(__db, false, new String[]{"services"}, new Callable<List<LoginResponse.DataBean.Services>>() {

            @Override
            public List<LoginResponse.DataBean.Services> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
                    int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "service_name");
                    int _cursorIndexOfOrderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "order_priority");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    int _cursorIndexOfServiceIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "service_icon");
                    int _cursorIndexOfServiceImage = CursorUtil.getColumnIndexOrThrow(_cursor, "service_image");
                    // The list is sized to the row count; an empty services table gives an empty
                    // list.
                    List<LoginResponse.DataBean.Services> _result = new ArrayList<LoginResponse.DataBean.Services>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        LoginResponse.DataBean.Services _item;
                        _item = new LoginResponse.DataBean.Services();
                        int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        String _tmpService_id;
                        if (_cursor.isNull(_cursorIndexOfServiceId)) {
                            _tmpService_id = null;
                        } else {
                            _tmpService_id = _cursor.getString(_cursorIndexOfServiceId);
                        }
                        _item.setService_id(_tmpService_id);
                        String _tmpDisplay_name;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplay_name = null;
                        } else {
                            _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _item.setDisplay_name(_tmpDisplay_name);
                        String _tmpService_name;
                        if (_cursor.isNull(_cursorIndexOfServiceName)) {
                            _tmpService_name = null;
                        } else {
                            _tmpService_name = _cursor.getString(_cursorIndexOfServiceName);
                        }
                        _item.setService_name(_tmpService_name);
                        String _tmpOrder_priority;
                        if (_cursor.isNull(_cursorIndexOfOrderPriority)) {
                            _tmpOrder_priority = null;
                        } else {
                            _tmpOrder_priority = _cursor.getString(_cursorIndexOfOrderPriority);
                        }
                        _item.setOrder_priority(_tmpOrder_priority);
                        String _tmpIs_active;
                        if (_cursor.isNull(_cursorIndexOfIsActive)) {
                            _tmpIs_active = null;
                        } else {
                            _tmpIs_active = _cursor.getString(_cursorIndexOfIsActive);
                        }
                        _item.setIs_active(_tmpIs_active);
                        String _tmpService_icon;
                        if (_cursor.isNull(_cursorIndexOfServiceIcon)) {
                            _tmpService_icon = null;
                        } else {
                            _tmpService_icon = _cursor.getString(_cursorIndexOfServiceIcon);
                        }
                        _item.setService_icon(_tmpService_icon);
                        String _tmpService_image;
                        if (_cursor.isNull(_cursorIndexOfServiceImage)) {
                            _tmpService_image = null;
                        } else {
                            _tmpService_image = _cursor.getString(_cursorIndexOfServiceImage);
                        }
                        _item.setService_image(_tmpService_image);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Maps every slidersbean row to a SlidersBean; a NULL image, service_id or service_name reads
     * back as null.
     */
    @Override
    public Flowable<List<LoginResponse.DataBean.SlidersBean>> getSliders() {
        final String _sql = "SELECT * FROM slidersbean";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs again whenever slidersbean changes; rows keep SQLite's order, since the query has
        // no ORDER BY.
        return RxRoom.createFlowable(__db, false, new String[]{"slidersbean"}, new Callable<List<LoginResponse.DataBean.SlidersBean>>() {

            @Override
            public List<LoginResponse.DataBean.SlidersBean> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
                    int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "service_name");
                    List<LoginResponse.DataBean.SlidersBean> _result = new ArrayList<LoginResponse.DataBean.SlidersBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        LoginResponse.DataBean.SlidersBean _item;
                        _item = new LoginResponse.DataBean.SlidersBean();
                        int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        _item.setImage(_tmpImage);
                        String _tmpService_id;
                        if (_cursor.isNull(_cursorIndexOfServiceId)) {
                            _tmpService_id = null;
                        } else {
                            _tmpService_id = _cursor.getString(_cursorIndexOfServiceId);
                        }
                        _item.setService_id(_tmpService_id);
                        String _tmpService_name;
                        if (_cursor.isNull(_cursorIndexOfServiceName)) {
                            _tmpService_name = null;
                        } else {
                            _tmpService_name = _cursor.getString(_cursorIndexOfServiceName);
                        }
                        _item.setService_name(_tmpService_name);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
    /**
     * Maps every statesbean row to a StatesBean; a NULL state reads back as null.
     */
    @Override
    public Flowable<List<LoginResponse.DataBean.StatesBean>> getStates() {
        final String _sql = "SELECT * FROM statesbean";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs again whenever statesbean changes; no transaction is opened for this read.
        return RxRoom.createFlowable(__db, false, new String[]{"statesbean"}, new Callable<List<LoginResponse.DataBean.StatesBean>>() {

            @Override
            public List<LoginResponse.DataBean.StatesBean> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    List<LoginResponse.DataBean.StatesBean> _result = new ArrayList<LoginResponse.DataBean.StatesBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        LoginResponse.DataBean.StatesBean _item;
                        _item = new LoginResponse.DataBean.StatesBean();
                        int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        _item.setState(_tmpState);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the number of services rows with a non-null id and counts again after each change to
     * services.
     */
    @Override
    public Flowable<Integer> getResultCode() {
        // COUNT always returns exactly one row and never NULL, so on an empty table moveToFirst
        // succeeds and the result is 0.
        final String _sql = "SELECT COUNT(id) FROM services ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(__db, true, new String[]{"services"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                __db.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        Integer _result;
                        // The null branches cover a query with no row or a NULL first column; for
                        // this COUNT query neither case arises.
                        if (_cursor.moveToFirst()) {
                            final Integer _tmp;
                            if (_cursor.isNull(0)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(0);
                            }
                            _result = _tmp;
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The whole list is written inside one transaction, so setTransactionSuccessful() runs only after every
     * airline has been handed to the adapter. Airlines with a conflicting non-zero id replace the
     * stored row.
     */
    @Override
    public void setAirlines(List<Airline> airlines) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert(list) writes each airline in turn inside this one transaction; an empty list
            // writes nothing and still commits.
            __insertionAdapterOfAirline.insert(airlines);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes each SearchCriteria as an Airport row in one transaction; a row with a conflicting
     * non-zero passengerCount replaces the stored one, since that value is the id.
     */
    @Override
    public void setProviders(List<SearchCriteria> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAirport.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the transfer preferences in one transaction, replacing rows they conflict with;
     * populate calls this after the services.
     */
    @Override
    public void setTransferPreferences(List<LoginResponse.DataBean.BankTransferPreferencesBean> bankTransferPreferencesBeans) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBankTransferPreferencesBean.insert(bankTransferPreferencesBeans);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the banks in one transaction, replacing conflicting rows; getBanks runs again after
     * the commit.
     */
    @Override
    public void setBanks(List<LoginResponse.DataBean.BanksBean> banks) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBanksBean.insert(banks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the profile with INSERT OR REPLACE. When populate calls it, this bracket nests inside
     * populate's and commits only with it.
     */
    @Override
    public void setLoginPayload(LoginPayload profile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLoginPayload.insert(profile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the questions in one transaction, replacing conflicting rows.
     */
    @Override
    public void setQuestions(List<LoginResponse.DataBean.QuestionsBean> questions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfQuestionsBean.insert(questions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Adds one Repeat row; with OR IGNORE a conflicting row leaves the stored one in place, and
     * the call does not report which happened.
     */
    @Override
    public void setProfile(ProfileDetails item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRepeat.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Adds one RepeatDetails row with OR IGNORE. Its id decides which Repeat row getDataBundles
     * pairs it with.
     */
    @Override
    public void setPayment(CacheAction item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRepeatDetails.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the services in one transaction; getServices and getResultCode both run again after
     * the commit.
     */
    @Override
    public void setServices(List<LoginResponse.DataBean.Services> services) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfServices.insert(services);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the sliders in one transaction, replacing conflicting rows; populate calls this last.
     */
    @Override
    public void setSliders(List<LoginResponse.DataBean.SlidersBean> sliders) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSlidersBean.insert(sliders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the states in one transaction, replacing conflicting rows; populate calls this right
     * after the profile.
     */
    @Override
    public void setStates(List<LoginResponse.DataBean.StatesBean> states) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStatesBean.insert(states);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


}

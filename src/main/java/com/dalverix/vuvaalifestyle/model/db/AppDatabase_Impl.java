/*
 * Builds the Room database by hand. createOpenHelper wires a RoomOpenHelper whose delegate runs
 * each CREATE statement on a new file and drops each table in TABLES when Room asks for a rebuild,
 * so the two arrays must stay in step. createInvalidationTracker watches the same names,
 * clearAllTables empties them in one transaction, and loginDataPresenter lazily builds the single
 * LocalDaoImpl that every caller shares.
 */
package com.dalverix.vuvaalifestyle.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.data.local.LocalDaoImpl;
import app.data.local.LoginDataPresenter;

/**
 * Written by hand in place of the generated implementation: the schema is the tables and columns
 * that LocalDaoImpl's SQL names. Ids that LocalDaoImpl inserts through nullif(?, 0) are
 * auto-generated keys.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The tables that the tracker, dropAllTables and clearAllTables act on. A table that is added
     * to CREATE but not here is neither cleared nor dropped.
     */
    private static final String[] TABLES = {"Profile", "StatesBean", "BanksBean", "QuestionsBean",
            "Services", "SlidersBean", "BankTransferPreferencesBean", "Repeat", "RepeatDetails",
            "Airline", "Airport"};

    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER NOT NULL, `username` TEXT, `email` TEXT, `firstname` TEXT, `lastname` TEXT, `mobile_phone` TEXT, `gender` TEXT, `state` TEXT, `dob` TEXT, `address` TEXT, `created` TEXT, `total_transactions` TEXT, `successful_transactions` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `StatesBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` TEXT)",
            "CREATE TABLE IF NOT EXISTS `BanksBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bank_code` TEXT, `bank_name` TEXT)",
            "CREATE TABLE IF NOT EXISTS `QuestionsBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question_id` TEXT, `question` TEXT)",
            "CREATE TABLE IF NOT EXISTS `Services` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service_id` TEXT, `display_name` TEXT, `service_name` TEXT, `order_priority` TEXT, `is_active` TEXT, `service_icon` TEXT, `service_image` TEXT)",
            "CREATE TABLE IF NOT EXISTS `SlidersBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT, `service_id` TEXT, `service_name` TEXT)",
            "CREATE TABLE IF NOT EXISTS `BankTransferPreferencesBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `title` TEXT)",
            "CREATE TABLE IF NOT EXISTS `Repeat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service_id` TEXT, `transaction_date` TEXT, `transaction_id` TEXT, `service_title` TEXT, `recipient` TEXT, `amount` TEXT)",
            "CREATE TABLE IF NOT EXISTS `RepeatDetails` (`detailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_name` TEXT, `account_no` TEXT, `transfer_type` TEXT, `sender_narration` TEXT, `bank_code` TEXT, `bank_name` TEXT, `merchant_id` TEXT, `product_id` TEXT, `meter_no` TEXT, `phone_number` TEXT, `smart_card` TEXT, `vuvaa_account` TEXT)",
            "CREATE TABLE IF NOT EXISTS `Airline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airlineCode` TEXT, `airlineName` TEXT, `isChecked` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `Airport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `airportName` TEXT, `cityName` TEXT, `cityCode` TEXT, `countryCode` TEXT, `airportCode` TEXT, `countryName` TEXT)"
    };

    /**
     * Volatile, so the double-checked creation in loginDataPresenter publishes a fully built
     * instance to other threads.
     */
    private volatile LocalDaoImpl _localDaoImpl;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper records version 1 and the identity string vuvaa_v1 when it creates the
        // database, and checks them on later opens.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open database in RoomDatabase's mDatabase and sets up the invalidation
                // tracker on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts any existing schema without comparing it to CREATE, so a table that
                // differs shows up only when a statement touches it.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "vuvaa_v1");
        // The file name comes from Room's configuration, and the factory that Room was configured
        // with builds the real helper.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow-table or view mappings, so the tracker watches the TABLES names
        // directly.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All the deletes share one transaction: if one throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the earlier deletes.
        beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public LoginDataPresenter loginDataPresenter() {
        // The unlocked check skips the lock once the instance exists, and the check inside the
        // lock stops two threads that both saw null from building two instances.
        if (_localDaoImpl == null) {
            synchronized (this) {
                if (_localDaoImpl == null) {
                    _localDaoImpl = new LocalDaoImpl(this);
                }
            }
        }
        return _localDaoImpl;
    }
}

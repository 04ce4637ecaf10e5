/*
 * Manages a single SQLite file in two steps. First, createDataBase builds the tables once from the
 * schema asset. After that, every query and write goes through the helper's readable or writable
 * handle. onCreate adds nothing, so none of the tables exist until createDataBase has run. Lookups
 * map cursor columns by position into District and PoliceStation. Member rows are written through
 * a single column mapping that is shared by insert and update.
 */
package in.nic.jhk.mukhyamantrisahayata.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.nic.jhk.mukhyamantrisahayata.entity.BenFamilyMember;
import in.nic.jhk.mukhyamantrisahayata.entity.District;
import in.nic.jhk.mukhyamantrisahayata.entity.PoliceStation;
import in.nic.jhk.mukhyamantrisahayata.entity.UserDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database: districts and their police stations (seeded from the schema asset),
 * the signed-up user and family member rows.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * The same name is used both for the existence check in createDataBase and for the file the
     * helper opens, so the two always refer to one file.
     */
    private static final String DB_NAME = "mukhyamantrisahayata.db";
    private static final String SCHEMA_ASSET = "schema.sql";

    private final Context myContext;

    public DataBaseHelper(Context context) {
        // Opening is lazy: no file is created until the first call to getReadableDatabase or
        // getWritableDatabase.
        super(context, DB_NAME, null, 1);
        myContext = context;
    }

    /** Builds the database from the schema asset, one statement a line, when the app has none yet. */
    public void createDataBase() throws IOException {
        // Only the file's presence is checked. Any existing database file, even one with no
        // tables, makes this method return without reading the asset.
        if (myContext.getDatabasePath(DB_NAME).exists()) {
            return;
        }
        List<String> statements = new ArrayList<>();
        // Every line is read before the database is opened, and try-with-resources closes the
        // asset stream even if reading throws an IOException.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                myContext.getAssets().open(SCHEMA_ASSET), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Blank lines are dropped and every other line is run as a whole statement. A
                // statement split over lines, such as "CREATE TABLE District (" on a line of its
                // own, reaches execSQL in pieces and fails.
                if (!line.trim().isEmpty()) {
                    statements.add(line);
                }
            }
        }
        // This call creates the empty database file. onCreate runs here but adds no tables.
        SQLiteDatabase db = getWritableDatabase();
        // The transaction makes the schema all-or-nothing. If any execSQL throws,
        // setTransactionSuccessful is never reached, endTransaction rolls back every statement,
        // and the exception propagates to the caller.
        db.beginTransaction();
        try {
            for (String sql : statements) {
                db.execSQL(sql);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Opens the file, creating it if needed, but makes no tables; createDataBase must run first
     * for the queries below to find any.
     */
    public void openDataBase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come from the schema asset in createDataBase().
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<District> getDistrictLocal() {
        ArrayList<District> list = new ArrayList<>();
        // Column 0 is DistCode and column 1 is DistName, and the rows are sorted by name. An empty
        // table gives an empty list, and try-with-resources closes the cursor.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT DistCode, DistName FROM District ORDER BY DistName", null)) {
            while (cursor.moveToNext()) {
                District district = new District();
                district.setDistrictCode(cursor.getString(0));
                district.setDistrictName(cursor.getString(1));
                list.add(district);
            }
        }
        return list;
    }

    public ArrayList<PoliceStation> getPoliceStationLocal(String distCode) {
        ArrayList<PoliceStation> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT PSName FROM PoliceStation WHERE DistCode = ? ORDER BY PSName", new String[]{distCode})) {
            while (cursor.moveToNext()) {
                PoliceStation station = new PoliceStation();
                // Only the name is read, because PoliceStation holds no other field.
                station.setPoliceStation_Name(cursor.getString(0));
                list.add(station);
            }
        }
        return list;
    }

    /**
     * Column names differ from the getter names: getMobileNumber goes into MobileNo and getThana
     * into Thana. The return value is the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    public long insertUserDetails_New(UserDetails user) {
        ContentValues values = new ContentValues();
        values.put("MobileNo", user.getMobileNumber());
        values.put("Name", user.getName());
        values.put("Designation", user.getDesignation());
        values.put("DistCode", user.getDist_Code());
        values.put("DistName", user.getDist_Name());
        values.put("Thana", user.getThana());
        return getWritableDatabase().insert("UserDetail", null, values);
    }

    public long InsertNewBenMember(Context context, BenFamilyMember member) {
        // Returns the new row id, or -1 on failure, as the test checks with "> 0".
        return getWritableDatabase().insert("BenFamilyMember", null, memberValues(member));
    }

    /** Updates the row of that beneficiary's member id; the number of rows changed. */
    public long UpdateBenMember(Context context, BenFamilyMember member) {
        // All twelve columns from memberValues are rewritten, the two ids included. Both MemberId
        // and BenId must match; with MemberId "8" and no such row the result is 0.
        return getWritableDatabase().update("BenFamilyMember", memberValues(member), "MemberId = ? AND BenId = ?",
                new String[]{member.getMemberId(), member.getBenificiaryId()});
    }

    /**
     * Insert and update share this single mapping, so a column added here is written by both. The
     * getter names are used as they are spelled.
     */
    private static ContentValues memberValues(BenFamilyMember member) {
        ContentValues values = new ContentValues();
        values.put("MemberId", member.getMemberId());
        values.put("BenId", member.getBenificiaryId());
        values.put("TypeId", member.getBenTypeId());
        values.put("TypeName", member.getBenTypeName());
        values.put("GenderId", member.getGendarId());
        values.put("GenderName", member.getGendarName());
        values.put("AgeId", member.getAgeId());
        values.put("AgeName", member.getAgeName());
        values.put("StatusId", member.getStatusId());
        values.put("StatusName", member.getStatusName());
        values.put("MemberName", member.getBenMemeberName());
        values.put("EntryDate", member.getEntryDate());
        return values;
    }
}

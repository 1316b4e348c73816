/*
 * Round-trips each entity kind through EntityMapper and a real SQLite database. The mapper turns
 * an entity into ContentValues, insertOrThrow stores them, and the mapper reads the row back from
 * a cursor. Each test gets fresh tables from makeTables and loses them in close, so row ids
 * restart with every test. The only helper fetches one row by _id and leaves the cursor on it, and
 * the cursorTo methods read from that current row.
 */
package app.sync.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.db.entity.AttributeEntity;
import app.model.db.entity.BatchEntity;
import app.model.db.entity.DataPointEntity;
import app.model.db.entity.KeyValueEntity;

import com.app.EdugorillaTest1.AppTestRunner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** EntityMapper writing rows into and reading them back from real SQLite tables. */
@RunWith(AppTestRunner.class)
public class EntityMapperTest {
    private final EntityMapper mapper = new EntityMapper();
    private SQLiteDatabase db;

    @Before
    public void makeTables() {
        // A null path makes SQLite open an in-memory database, so nothing persists between tests
        // and no file needs deleting.
        db = SQLiteDatabase.create(null);
        // These column names must match the keys the mapper writes into ContentValues, because
        // insertOrThrow throws on a key that names no column.
        db.execSQL("CREATE TABLE datapoints (_id INTEGER PRIMARY KEY AUTOINCREMENT, gtime INTEGER, details TEXT)");
        db.execSQL("CREATE TABLE kv_store (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT, timestamp INTEGER)");
        db.execSQL("CREATE TABLE attributes (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, value TEXT,"
                + " last_tracked_time INTEGER, datatype TEXT)");
        db.execSQL("CREATE TABLE batches (_id INTEGER PRIMARY KEY AUTOINCREMENT, batch_data TEXT)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Returns a cursor already moved to the row with the given id, and the caller closes it with
     * try-with-resources. If no row matches, moveToFirst returns false and the cursor stays before
     * the first row, so any read from it fails.
     */
    private Cursor only(String table, String[] columns, long id) {
        Cursor cursor = db.query(table, columns, "_id = ?", new String[] {String.valueOf(id)}, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    @Test
    public void entitiesGoIntoTheirTablesAndComeBackColumnForColumn() throws Exception {
        // A new entity (id -1) gets its row id from SQLite; a stored one keeps its own.
        ContentValues newPoint = mapper.dataPointToValues(new DataPointEntity(-1, 1714557600000L, "{\"e\":\"open\"}"));
        // An id of -1 must leave _id out of the values; otherwise the row would be stored under
        // _id -1 instead of SQLite's next autoincrement id.
        assertFalse(newPoint.containsKey("_id"));
        long pointId = db.insertOrThrow("datapoints", null, newPoint);
        // The stored entity keeps its id of 40. The lookup by 40 below finds this row only if the
        // mapper wrote _id into the values.
        db.insertOrThrow("datapoints", null, mapper.dataPointToValues(new DataPointEntity(40, 5L, "{\"e\":\"close\"}")));
        try (Cursor cursor = only("datapoints", new String[] {"_id", "gtime", "details"}, pointId)) {
            DataPointEntity point = mapper.cursorToDataPoint(cursor);
            assertEquals(pointId, point.id);
            assertEquals(1714557600000L, point.time);
            assertEquals("{\"e\":\"open\"}", point.details);
        }
        try (Cursor cursor = only("datapoints", new String[] {"_id", "gtime", "details"}, 40)) {
            assertEquals("{\"e\":\"close\"}", mapper.cursorToDataPoint(cursor).details);
        }

        long keyId = db.insertOrThrow("kv_store", null,
                mapper.keyValueToValues(new KeyValueEntity(-1, "push_token", "tok-9", 1714557700000L)));
        // KeyValueColumns.columns supplies the projection here, so cursorToKeyValue's reads must
        // line up with that array's columns.
        try (Cursor cursor = only("kv_store", KeyValueColumns.columns, keyId)) {
            KeyValueEntity entry = mapper.cursorToKeyValue(cursor);
            assertEquals(keyId, entry.id);
            assertEquals("push_token", entry.key);
            assertEquals("tok-9", entry.value);
            assertEquals(1714557700000L, entry.timestamp);
        }

        // AttributeEntity takes no id, yet its values must still omit _id so that SQLite assigns
        // one.
        ContentValues attributeValues = mapper.attributeToValues(
                new AttributeEntity("exam", "SSC CGL", 1714557800000L, "string"));
        assertFalse(attributeValues.containsKey("_id"));
        long attributeId = db.insertOrThrow("attributes", null, attributeValues);
        String[] attributeColumns = {"_id", "name", "value", "last_tracked_time", "datatype"};
        try (Cursor cursor = only("attributes", attributeColumns, attributeId)) {
            AttributeEntity attribute = mapper.cursorToAttribute(cursor);
            assertEquals("exam", attribute.name);
            assertEquals("SSC CGL", attribute.value);
            assertEquals(1714557800000L, attribute.lastTrackedTime);
            assertEquals("string", attribute.dataType);
        }

        // The batch payload is a JSONObject stored as TEXT. Reading it back checks that both the
        // string and the number survive the text round trip, for example count 3 returns as int 3.
        JSONObject batchData = new JSONObject().put("bid", "b-7").put("count", 3);
        long batchId = db.insertOrThrow("batches", null, mapper.batchToValues(new BatchEntity(-1, batchData)));
        assertNotEquals(-1, batchId);
        try (Cursor cursor = only("batches", new String[] {"_id", "batch_data"}, batchId)) {
            BatchEntity batch = mapper.cursorToBatch(cursor);
            assertEquals(batchId, batch.id);
            assertEquals("b-7", batch.batchData.getString("bid"));
            assertEquals(3, batch.batchData.getInt("count"));
        }
    }
}

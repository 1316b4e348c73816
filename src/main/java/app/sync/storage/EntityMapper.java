/*
 * Converts between database rows and entity objects. The cursorTo methods read fixed column
 * positions from a Cursor. The ToValues methods build ContentValues keyed by column name. Reads go
 * by position and writes by name, so each pair relies on the query returning columns in the order
 * read here.
 */
package app.sync.storage;

import android.content.ContentValues;
import android.database.Cursor;

import app.model.db.entity.AttributeEntity;
import app.model.db.entity.BatchEntity;
import app.model.db.entity.DataPointEntity;
import app.model.db.entity.KeyValueEntity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntityMapper {
    /**
     * Reads the id from column 0, the time from 1 and the details from 2; a NULL details column
     * fails the not-null check.
     */
    public final DataPointEntity cursorToDataPoint(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        long id = cursor.getLong(0);
        long time = cursor.getLong(1);
        String details = cursor.getString(2);
        Intrinsics.checkNotNullExpressionValue(details, "cursor.getString(COLUMN_INDEX_DETAILS)");
        return new DataPointEntity(id, time, details);
    }

    /**
     * Positions 0 to 3 follow the order of KeyValueColumns.columns, which is _id, key, value,
     * timestamp; a NULL key or value fails the not-null check.
     */
    public final KeyValueEntity cursorToKeyValue(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        long id = cursor.getLong(0);
        String key = cursor.getString(1);
        Intrinsics.checkNotNullExpressionValue(key, "cursor.getString(KEY_VALUE_STORE_COLUMN_INDEX_KEY)");
        String value = cursor.getString(2);
        Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(KEY_VAL\u2026STORE_COLUMN_INDEX_VALUE)");
        return new KeyValueEntity(id, key, value, cursor.getLong(3));
    }

    /**
     * Column 0 is skipped, so the entity carries no row id; name, value, last tracked time and
     * data type come from columns 1 to 4.
     */
    public final AttributeEntity cursorToAttribute(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        String name = cursor.getString(1);
        Intrinsics.checkNotNullExpressionValue(name, "cursor.getString(ATTRIBU\u2026UMN_INDEX_ATTRIBUTE_NAME)");
        String value = cursor.getString(2);
        Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(ATTRIBU\u2026MN_INDEX_ATTRIBUTE_VALUE)");
        long lastTrackedTime = cursor.getLong(3);
        String dataType = cursor.getString(4);
        Intrinsics.checkNotNullExpressionValue(dataType, "cursor.getString(ATTRIBU\u2026HE_COLUMN_INDEX_DATATYPE)");
        return new AttributeEntity(name, value, lastTrackedTime, dataType);
    }

    public final BatchEntity cursorToBatch(Cursor cursor) throws JSONException {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        long id = cursor.getLong(0);
        // Column 1 holds the batch as JSON text; malformed text makes the JSONObject constructor
        // throw the declared JSONException.
        JSONObject batchData = new JSONObject(cursor.getString(1));
        return new BatchEntity(id, batchData);
    }

    public final ContentValues dataPointToValues(DataPointEntity dataPoint) {
        Intrinsics.checkNotNullParameter(dataPoint, "dataPoint");
        ContentValues contentValues = new ContentValues();
        long id = dataPoint.id;
        // An id of -1 marks an entity with no row id yet; _id is then left out of the values
        // instead of being stored as -1.
        if (id != -1) {
            contentValues.put("_id", Long.valueOf(id));
        }
        contentValues.put("gtime", Long.valueOf(dataPoint.time));
        contentValues.put("details", dataPoint.details);
        return contentValues;
    }

    public final ContentValues keyValueToValues(KeyValueEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        ContentValues contentValues = new ContentValues();
        long id = entity.id;
        // The same -1 rule as dataPointToValues applies here.
        if (id != -1) {
            contentValues.put("_id", Long.valueOf(id));
        }
        contentValues.put("key", entity.key);
        contentValues.put("value", entity.value);
        contentValues.put("timestamp", Long.valueOf(entity.timestamp));
        return contentValues;
    }

    /**
     * No _id is written, matching cursorToAttribute, which does not read one.
     */
    public final ContentValues attributeToValues(AttributeEntity attribute) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", attribute.name);
        contentValues.put("value", attribute.value);
        contentValues.put("last_tracked_time", Long.valueOf(attribute.lastTrackedTime));
        contentValues.put("datatype", attribute.dataType);
        return contentValues;
    }

    public final ContentValues batchToValues(BatchEntity batchEntity) {
        Intrinsics.checkNotNullParameter(batchEntity, "batchEntity");
        ContentValues contentValues = new ContentValues();
        long id = batchEntity.id;
        if (id != -1) {
            contentValues.put("_id", Long.valueOf(id));
        }
        // The JSON is stored in its string form, the same text that cursorToBatch parses back.
        contentValues.put("batch_data", batchEntity.batchData.toString());
        return contentValues;
    }
}

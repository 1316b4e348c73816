/*
 * Declares the storage contract used by the sync code. It covers a key store, flags such as device
 * added, opt-out, tracking, sync and pause, and stored identifiers and times. It also covers
 * cached user attributes, data points, batches and remote logs, plus builders for the user and
 * device JSON. Only the signatures are fixed here, so any rule about limits, return values or call
 * order belongs to the implementing class.
 */
package app.sync.storage;

import app.model.DevicePreferences;
import app.model.NetworkInfo;
import app.model.PayloadOptions;
import app.model.SdkConfig;
import app.model.SdkSettings;
import app.model.db.entity.AttributeEntity;
import app.model.db.entity.BatchEntity;
import app.model.db.entity.DataPointEntity;
import app.model.db.entity.RemoteLogEntity;
import app.model.keys.KeyStoreData;
import app.model.network.ApiConfig;
import app.model.report.DeviceInfo;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public interface StorageDao {
    KeyStoreData getKeyStore();

    boolean isAvailable();

    boolean isDeviceAdded();

    void saveKeyStore(KeyStoreData keyStore);

    void setAppId(String appId);

    void setDeviceAdded(boolean added);

    void setRegistrationId(String registrationId);

    void storeValue(String key, String value);

    String getAccessToken();

    void clearAttributes();

    void clearBatches();

    /**
     * Declared to throw the checked JSONException, so every caller must catch or declare it;
     * buildDeviceJson carries no such clause.
     */
    JSONObject buildUserJson(PayloadOptions options) throws JSONException;

    void deleteAttribute(AttributeEntity attribute);

    Set<String> getAttributeNames();

    SdkConfig getConfig();

    String getDeviceId();

    AttributeEntity findAttribute(String name);

    SdkSettings getSettings();

    void resetState();

    List<DataPointEntity> getDataPoints(int limit);

    long insertDataPoint(DataPointEntity dataPoint);

    void setSyncEnabled(boolean enabled);

    void setTrackingEnabled(boolean enabled);

    void insertAttribute(AttributeEntity attribute);

    int deleteBatch(BatchEntity batch);

    List<BatchEntity> getBatches(int limit);

    int getBatchCount();

    boolean isOptedOut();

    void setLastSyncTime(long time);

    String getUserAgent();

    void flush();

    void insertDataPoints(List<DataPointEntity> dataPoints);

    void setBatchCount(int count);

    void setOptOut(boolean optedOut);

    void deleteKeys(Set<String> keys);

    DevicePreferences getUserProfile();

    long getLastConfigTime();

    boolean isEnabled();

    long insertRemoteLog(RemoteLogEntity log);

    String getSessionId();

    String getAppId();

    boolean isSyncPending();

    int getAttributeCount();

    long getLastSyncTime();

    void setPaused(boolean paused);

    NetworkInfo getNetworkInfo();

    void trimBatches(int count);

    DeviceInfo getDeviceInfo();

    ApiConfig getApiConfig();

    JSONObject buildDeviceJson(DevicePreferences preferences, SdkSettings settings, PayloadOptions options);

    long insertBatch(BatchEntity batch);

    int updateBatch(BatchEntity batch);
}

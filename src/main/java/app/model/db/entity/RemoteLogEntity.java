package app.model.db.entity;

/**
 * A log line stored for sending to the server.
 */
public final class RemoteLogEntity {
}

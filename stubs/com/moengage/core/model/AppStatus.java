/*
 * Stand-in for the MoEngage SDK's install / update status (no registry serves the SDK).
 */
package com.moengage.core.model;

public enum AppStatus {
    INSTALL, UPDATE
}

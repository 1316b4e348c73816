/*
 * Turns error types and storage codes into Android string resource ids for display.
 * getErrorMessageRes maps each error-type enum constant to a message string and passes the result
 * through IntegerWrapper.wrap. The two storage lookups take a plain int code and return a name
 * string or a button title string. The methods are static and keep no state, so they can be called
 * in any order.
 */
package com.belrozo.videobox.util.fileintegration;

import com.belrozo.videobox.viewmodel.MMFileStorageViewModel;

import kotlin.NoWhenBranchMatchedException;

import us.zoom.proguard.IntegerWrapper;
import us.zoom.videomeetings.R;

public final class FileIntegrationUtils {
    /**
     * Each listed constant maps to one resource. A null type makes the enum switch throw
     * NullPointerException, and a constant that is not listed here reaches the default branch and
     * throws Kotlin's NoWhenBranchMatchedException.
     */
    public static final Integer getErrorMessageRes(MMFileStorageViewModel.Companion.CommonErrorType type) {
        switch (type) {
            case UNKNOWN_ERROR:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_error_message_unknown_error_212554));
            case NO_PERMISSION:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_error_message_no_permission_212554));
            case APP_DISABLED_BY_ADMIN:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_error_message_app_disabled_by_admin_212554));
            case APP_DISABLED_BY_ZOOM:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_error_message_app_disabled_by_zoom_212554));
            case APP_NOT_FOUND:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_error_message_app_not_found_212554));
            case RESOURCE_NOT_EXIST:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_error_message_resource_not_exist_212554));
            case RESOURCE_CONFLICTS:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_error_message_resource_conflicts_212554));
            case SYSTEM_BUSY:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_error_message_system_busy_212554));
            case FILE_INTEGRATION_ERROR_NEED_OAUTH:
            case NO_ERROR:
                // no message for these states
                return IntegerWrapper.wrap(null);
            case FILE_INTEGRATION_ERROR_FILE_NOT_FOUND:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_error_message_perform_action_error_file_not_found_212554));
            case FILE_INTEGRATION_ERROR_NAME_EXISTED:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_error_message_perform_action_error_file_name_existed_212554));
            case FILE_INTEGRATION_ERROR_FILE_IS_OPENING:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_error_message_perform_action_error_file_is_open_212554));
            case NO_NETWORK:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_msg_disconnected_try_again));
            case DELETE_ERROR:
                return IntegerWrapper.wrap(Integer.valueOf(R.string.zm_alert_unshare_file_failed));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Only codes 2 and 3 have a name string. Every other value, including 0, 1 and negatives,
     * leaves integer null before it is passed to the wrapper, so callers must handle a missing
     * name.
     */
    public static final Integer getStorageTypeNameRes(int i) {
        Integer integer;
        if (i == 2) {
            integer = Integer.valueOf(R.string.zm_file_storage_type_sharepoint_212554);
        } else if (i != 3) {
            integer = null;
        } else {
            integer = Integer.valueOf(R.string.zm_file_storage_type_box_212554);
        }
        return IntegerWrapper.wrap(integer);
    }

    /**
     * Codes 1 through 5 each return a distinct button title. Any other code, such as 0 or 6,
     * returns the empty-string resource, so this method always yields a resource id and never
     * null.
     */
    public static final int getStorageTypeTitleRes(int i) {
        if (i == 1) {
            return R.string.zm_btn_share_dropbox;
        }
        if (i == 2) {
            return R.string.zm_btn_share_one_drive;
        }
        if (i == 3) {
            return R.string.zm_btn_share_google_drive;
        }
        if (i == 4) {
            return R.string.zm_btn_share_box;
        }
        // Codes other than 1 to 4 are checked here before code 5, so 5 is the only value that
        // reaches the final return.
        if (i != 5) {
            return R.string.zm_empty_string;
        }
        return R.string.zm_btn_share_share_point_139850;
    }
}

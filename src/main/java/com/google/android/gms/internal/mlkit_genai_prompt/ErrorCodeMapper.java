/*
 * Maps an integer status code to an ErrorCode constant. Every input gets a result: values outside
 * the listed ones become UNKNOWN_ERROR, so the method never throws and never returns null.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.annotation.SuppressLint;

public final class ErrorCodeMapper {
    @SuppressLint({"NonSdkVisibleApi"})
    public static ErrorCode toErrorCode(int i) {
        // The isolated codes 27, 28, 30 and 501 are tested first because they fall outside the
        // contiguous ranges the switches below handle.
        if (i == 27) {
            return ErrorCode.SAPI_PER_APP_BATTERY_USE_QUOTA_EXCEEDED;
        }
        if (i == 28) {
            return ErrorCode.SAPI_PER_DEVICE_BATTERY_USE_QUOTA_EXCEEDED;
        }
        if (i == 30) {
            return ErrorCode.SAPI_BACKGROUND_USE_BLOCKED;
        }
        if (i == 501) {
            return ErrorCode.SAPI_NOT_ENOUGH_DISK_SPACE;
        }
        // Negative codes: only -102, -101 and -100 are known; any other negative value drops
        // through the inner switches and ends at UNKNOWN_ERROR.
        switch (i) {
            case -102:
                return ErrorCode.SAPI_INVALID_INPUT_IMAGE;
            case -101:
                return ErrorCode.SAPI_AICORE_INCOMPATIBLE;
            case -100:
                return ErrorCode.SAPI_REQUEST_TOO_SMALL;
            default:
                // Codes 2 through 18 form one contiguous block; 0, 1 and 19 to 26 are not listed
                // and so map to UNKNOWN_ERROR.
                switch (i) {
                    case 2:
                        return ErrorCode.SAPI_BAD_DATA;
                    case 3:
                        return ErrorCode.SAPI_BAD_REQUEST;
                    case 4:
                        return ErrorCode.SAPI_REQUEST_PROCESSING_ERROR;
                    case 5:
                        return ErrorCode.SAPI_COMPUTE_ERROR;
                    case 6:
                        return ErrorCode.SAPI_IPC_ERROR;
                    case 7:
                        return ErrorCode.SAPI_CANCELLED;
                    case 8:
                        return ErrorCode.SAPI_NOT_AVAILABLE;
                    case 9:
                        return ErrorCode.SAPI_BUSY;
                    case 10:
                        return ErrorCode.SAPI_SERVICE_PROCESSING_ERROR;
                    case 11:
                        return ErrorCode.SAPI_RESPONSE_PROCESSING_ERROR;
                    case 12:
                        return ErrorCode.SAPI_REQUEST_TOO_LARGE;
                    case 13:
                        return ErrorCode.SAPI_SUSPENDED;
                    case 14:
                        return ErrorCode.SAPI_INTERNAL_ERROR;
                    case 15:
                        return ErrorCode.SAPI_RESPONSE_GENERATION_ERROR;
                    case 16:
                        return ErrorCode.SAPI_NOT_SUPPORTED;
                    case 17:
                        return ErrorCode.SAPI_SUSPENDED_STATELESS;
                    case 18:
                        return ErrorCode.SAPI_INTERNAL_ERROR_DOUBLE_MODEL_LOAD_ATTEMPT;
                    default:
                        // Codes 601 through 607 form the last block; 600 and 608 fall outside it.
                        switch (i) {
                            case 601:
                                return ErrorCode.SAPI_BINDING_FAILURE;
                            case 602:
                                return ErrorCode.SAPI_SERVICE_DISCONNECTED;
                            case 603:
                                return ErrorCode.SAPI_BINDING_DIED;
                            case 604:
                                return ErrorCode.SAPI_NEEDS_SYSTEM_UPDATE;
                            case 605:
                                return ErrorCode.SAPI_NULL_BINDING;
                            case 606:
                                return ErrorCode.SAPI_FEATURE_NOT_FOUND;
                            case 607:
                                return ErrorCode.SAPI_APK_SERVING_GROUP_MISMATCH;
                            // Example: toErrorCode(29) misses the four single checks and all three
                            // switches and ends here; toErrorCode(28) returns at the second if and
                            // never reaches a switch.
                            default:
                                return ErrorCode.UNKNOWN_ERROR;
                        }
                }
        }
    }
}

/*
 * Wraps an API failure in an unchecked exception that carries a numeric code, a user-facing
 * message looked up from string resources, and optionally the server Result that caused it.
 * Callers build it either from a code, which picks the message, or from a ready message. When a
 * Result is attached, its status becomes the reported code.
 */
package com.zalnelia.plant.api;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.helper.Result;

public class ApiException extends RuntimeException {
    public static final int ERROR_AUTHENTICATION = 401;
    public static final int ERROR_SIGN = 403;
    public static final int ERROR_PARAMETER = 422;
    public static final int ERROR_SERVER = 500;
    public static final int ERROR_SERVER_502 = 502;
    public static final int ERROR_SERVER_504 = 504;
    public static final int ERROR_NO_MESSAGE = -1;
    /**
     * NOT_NETWORK and UNKNOWN_DATA_FORMAT sit outside the HTTP range, while the codes from 401 to
     * 504 are the statuses HttpResultFunc passes through from HTTP errors.
     */
    public static final int NOT_NETWORK = 10001;
    public static final int DOES_NOT_EXIST = 404;
    public static final int UNKNOWN_DATA_FORMAT = 9108;

    private Result result;
    private int resultCode;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * The Result's status takes priority over the stored code, so an exception thrown by
     * ResultFunc for status 1 reports 1, even though resultCode stays 0 from the message
     * constructor.
     */
    public int getResultCode() {
        if (result != null)
            return result.getStatus();
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * The message is resolved before the code is stored because the delegated constructor call
     * must come first; for example, 502 yields the api_not_network text and resultCode 502.
     */
    public ApiException(int resultCode) {
        this(getErrorMessage(resultCode));
        this.resultCode = resultCode;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    private static String getErrorMessage(int resultCode) {
        String message = "";

        int messageId = 0;
        switch (resultCode) {
            case ERROR_SIGN:
                messageId = R.string.api_error_sign;
                break;
            case ERROR_PARAMETER:
                messageId = R.string.api_error_parameter;
                break;
            case ERROR_SERVER:
                messageId = R.string.api_error_server;
                break;
            case ERROR_NO_MESSAGE:
                // no message for this code
                break;
            case ERROR_AUTHENTICATION:
                messageId = R.string.api_error_authentication;
                break;
            case ERROR_SERVER_502:
            case ERROR_SERVER_504:
            case NOT_NETWORK:
                messageId = R.string.api_not_network;
                break;
            case DOES_NOT_EXIST:
                messageId = R.string.api_does_not_exist;
                break;
            case UNKNOWN_DATA_FORMAT:
                messageId = R.string.api_unknown_data_format;
                break;
            default:
                messageId = R.string.api_unknown;
                break;
        }

        // Zero means no resource was chosen, which happens only for ERROR_NO_MESSAGE, and it keeps
        // the empty message; any unlisted code falls to the default api_unknown text.
        if (messageId > 0)
            message = App.getInstance().getString(messageId);

        return message;
    }
}

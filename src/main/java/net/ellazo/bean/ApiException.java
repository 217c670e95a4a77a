/*
 * An unchecked exception whose message is either given text or a user-facing message looked up
 * from a numeric error code.
 */
package net.ellazo.bean;

/**
 * 自定义异常，提供一些常用的错误提示 或 自定义错误消息
 */
public class ApiException extends RuntimeException {
    public static final int USER_NOT_EXIST = 100;//该用户不存在
    public static final int WRONG_PASSWORD = 101;//密码错误

    /**
     * Codes other than 100 and 101 get the generic unknown-error text.
     */
    public ApiException(int code) {
        this(getApiExceptionMessage(code));
    }

    /**
     * The response converter uses this form, passing the full response JSON as the message.
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 根据错误码将错误信息转换为提示给用户的文字
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        switch (code) {
            case USER_NOT_EXIST:
                message = "该用户不存在";
                break;
            case WRONG_PASSWORD:
                message = "密码错误";
                break;
            default:
                message = "未知错误";
        }
        return message;
    }
}

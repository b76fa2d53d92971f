/*
 * Maps a result code to a fixed Chinese message for 0, -1, -2, -3 and 1; any other code gets a
 * generic failure text with the code appended, so 5 gives "请求失败(5)".
 */
package unnamed;

/**
 * Texts for the content API's error codes.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "成功";
            case -1:
                return "网络错误";
            case -2:
                return "数据解析失败";
            case -3:
                return "数据为空";
            case 1:
                return "token无效";
            default:
                return "请求失败(" + code + ")";
        }
    }
}

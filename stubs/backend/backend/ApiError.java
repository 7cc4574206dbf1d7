// Stand-in for the CoinFree app's backend server (not the real one): a call that failed.
package backend;

/**
 * A failed call. The server still answers HTTP 200, with this code and message in the envelope;
 * only NO_SUCH_PATH, an unserved path, answers HTTP 404. The codes shared by all endpoints are
 * below; an endpoint class keeps its own codes beside its handlers.
 */
final class ApiError extends RuntimeException {

    static final int BAD_PARAMETER = 400;
    static final int TOKEN = 401;
    static final int SIGNATURE = 403;
    static final int NO_SUCH_PATH = 404;
    static final int CODE_WRONG = 1001;
    static final int CODE_TOO_SOON = 1002;
    static final int CAPTCHA = 1003;
    static final int PAY_PASSWORD = 1004;

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}

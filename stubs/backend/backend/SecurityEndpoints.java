// Stand-in for the CoinFree app's backend server (not the real one): safety-centre endpoints (bound
// e-mail, phone and Google Authenticator; pay password change, hint and reset).
package backend;

import com.google.gson.JsonObject;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** One method per endpoint. */
final class SecurityEndpoints {

    /** The e-mail address or number belongs to another account. */
    static final int ALREADY_DONE = 1007;
    /** The second factor (Google or SMS code) is missing or wrong. */
    static final int SECOND_FACTOR = 1008;

    private final State state;
    /** The Google Authenticator secret (base32) of each account that bound one. */
    private final Map<Account, String> googleSecrets = new HashMap<>();

    SecurityEndpoints(State state) {
        this.state = state;
    }

    /** /api/sms/verify: checks the code without using it up (the bind call sends it again). */
    Object verifySms(Call call) {
        state.checkCode(State.smsKey(call.required("CountryCode"), call.required("Mobile")),
                call.required("SMSCode"), false);
        return true;
    }

    /** /api/email/verify: checks the code without using it up. */
    Object verifyEmail(Call call) {
        state.checkCode(State.emailKey(call.required("Email")), call.required("EmailCode"), false);
        return true;
    }

    /** /api/accounts/bind_email: the new address's code plus Google (when bound) or SMS. */
    Object bindEmail(Call call) {
        Account a = state.account(call);
        String email = State.emailKey(call.required("Email"));
        Account owner = state.accountByEmail(email);
        if (owner != null && owner != a) {
            throw new ApiError(ALREADY_DONE, "This e-mail address belongs to another account");
        }
        state.checkCode(email, call.required("EmailCode"), false);
        secondFactor(a, call);
        state.checkCode(email, call.required("EmailCode"), true);
        a.email = email;
        a.isBindEmail = true;
        return new JsonObject();
    }

    /** /api/accounts/bind_mobile_check: the number must be free. */
    Object bindMobileCheck(Call call) {
        Account owner = state.accountByMobile(call.required("CountryCode"), call.required("Mobile"));
        if (owner != null && owner != state.account(call)) {
            throw new ApiError(ALREADY_DONE, "This number belongs to another account");
        }
        return true;
    }

    /** /api/accounts/bind_mobile: the number's SMS code and the account e-mail's code. */
    Object bindMobile(Call call) {
        bindMobileCheck(call);
        Account a = state.account(call);
        String countryCode = call.required("CountryCode");
        String mobile = call.required("Mobile");
        state.checkCode(State.smsKey(countryCode, mobile), call.required("SMSCode"), false);
        state.checkCode(State.emailKey(a.email), call.required("EmailCode"), true);
        state.checkCode(State.smsKey(countryCode, mobile), call.required("SMSCode"), true);
        a.countryCode = countryCode;
        a.mobile = mobile;
        a.isBindMobile = true;
        return new JsonObject();
    }

    /** /api/accounts/bind_verify_google_auth: the code must fit the secret being set up. */
    Object bindVerifyGoogle(Call call) {
        state.account(call);
        checkTotp(call.required("GoogleAuthSecret"), call.str("GoogleAuthCode"));
        return true;
    }

    /**
     * /api/accounts/bind_google_auth: the code plus the SMS code (phone bound) or else the
     * e-mail code; marks the bind-Google task claimable.
     */
    Object bindGoogle(Call call) {
        Account a = state.account(call);
        String secret = call.required("GoogleAuthSecret");
        checkTotp(secret, call.str("GoogleAuthCode"));
        if (a.isBindMobile) {
            state.checkCode(State.smsKey(a.countryCode, a.mobile), call.required("SMSCode"), true);
        } else {
            state.checkCode(State.emailKey(a.email), call.required("EmailCode"), true);
        }
        googleSecrets.put(a, secret);
        a.isBindGoogleAuth = true;
        if (a.bindGoogleAuthStatus == 0) {
            a.bindGoogleAuthStatus = 1;
        }
        return new JsonObject();
    }

    /** /api/accounts/unbind_google_auth: a code from the bound secret. */
    Object unbindGoogle(Call call) {
        Account a = state.account(call);
        if (!a.isBindGoogleAuth) {
            throw new ApiError(SECOND_FACTOR, "Google Authenticator is not bound");
        }
        checkTotp(googleSecrets.get(a), call.str("GoogleAuthCode"));
        googleSecrets.remove(a);
        a.isBindGoogleAuth = false;
        return new JsonObject();
    }

    /** /api/accounts/update_pay_password: both passwords are MD5 hex. */
    Object updatePayPassword(Call call) {
        Account a = state.account(call);
        if (a.payPasswordMd5.isEmpty() || !a.payPasswordMd5.equalsIgnoreCase(call.required("OldPayPassword"))) {
            throw new ApiError(ApiError.PAY_PASSWORD, "The current pay password is wrong");
        }
        String md5 = call.required("NewPayPassword");
        if (!md5.matches("[0-9a-fA-F]{32}")) {
            throw new ApiError(ApiError.BAD_PARAMETER, "NewPayPassword must be the MD5 of the password in hex");
        }
        a.payPasswordMd5 = md5.toLowerCase(Locale.ROOT);
        return new Models.UserInfoEntity(a, call.str("Token"));
    }

    /** /api/accounts/update_pay_password_hint. */
    Object updatePayPasswordHint(Call call) {
        state.account(call).payPasswordHint = call.orElse("PayPasswordHint", "");
        return new JsonObject();
    }

    /**
     * /api/accounts/clear_pay_password: the bound e-mail's code plus Google (when bound) or SMS;
     * the account then has no pay password until bind_pay_password.
     */
    Object clearPayPassword(Call call) {
        Account a = state.account(call);
        if (!a.isBindEmail) {
            throw new ApiError(SECOND_FACTOR, "Bind an e-mail address first");
        }
        state.checkCode(State.emailKey(a.email), call.required("EmailCode"), false);
        secondFactor(a, call);
        state.checkCode(State.emailKey(a.email), call.required("EmailCode"), true);
        a.payPasswordMd5 = "";
        return new JsonObject();
    }

    /** GoogleAuthCode when Google is bound, else SMSCode for the bound phone (used up); 1008 when neither is bound. */
    private void secondFactor(Account a, Call call) {
        if (a.isBindGoogleAuth) {
            checkTotp(googleSecrets.get(a), call.str("GoogleAuthCode"));
        } else if (a.isBindMobile) {
            state.checkCode(State.smsKey(a.countryCode, a.mobile), call.required("SMSCode"), true);
        } else {
            throw new ApiError(SECOND_FACTOR, "Bind Google Authenticator or a phone number first");
        }
    }

    /** 1008 unless code is the RFC 6238 code (HMAC-SHA1, 30 s, 6 digits) of the secret now, or one step off. */
    private static void checkTotp(String secret, String code) {
        byte[] key = base32(secret);
        long step = System.currentTimeMillis() / 30_000;
        for (long s = step - 1; key != null && code != null && s <= step + 1; s++) {
            if (totp(key, s).equals(code.trim())) {
                return;
            }
        }
        throw new ApiError(SECOND_FACTOR, "The Google Authenticator code is wrong");
    }

    private static String totp(byte[] key, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes of a base32 text (RFC 4648, no padding), or null when it is empty or not base32. */
    private static byte[] base32(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        ByteBuffer out = ByteBuffer.allocate(text.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (char c : text.toUpperCase(Locale.ROOT).toCharArray()) {
            int v = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c);
            if (v < 0) {
                return null;
            }
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return out.array();
    }
}

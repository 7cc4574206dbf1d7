// Stand-in for the CoinFree app's backend server (not the real one): sign-in and account endpoints.
package backend;

import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** One method per endpoint. */
final class AccountEndpoints {

    private static final List<Models.CountryCodeEntity> COUNTRY_CODES = List.of(
            new Models.CountryCodeEntity("86", "China"),
            new Models.CountryCodeEntity("1", "United States"),
            new Models.CountryCodeEntity("852", "Hong Kong"),
            new Models.CountryCodeEntity("44", "United Kingdom"));

    private final State state;
    /** Human-check tokens already spent: each one is good for a single SMS request. */
    private final Set<String> usedAfsTokens = new HashSet<>();

    AccountEndpoints(State state) {
        this.state = state;
    }

    /** /api/sms/country_code. */
    Object countryCodes(Call call) {
        return COUNTRY_CODES;
    }

    /** /api/accounts/exists: by CountryCode+Mobile when LoginType is 1, else by Email. */
    Object exists(Call call) {
        Account a = call.integer("LoginType") == 1
                ? state.accountByMobile(call.required("CountryCode"), call.required("Mobile"))
                : state.accountByEmail(call.required("Email"));
        return new Models.ExistsResponse(a != null, a != null && !a.payPasswordMd5.isEmpty());
    }

    /**
     * A3a/A3b /api/sms/send. With a Token it sends to the given number or else the account's own;
     * without one (the login screen) the captcha fields must be filled, with a token not used before.
     */
    Object sendSms(Call call) {
        String countryCode;
        String mobile;
        if (call.has("Token")) {
            Account a = state.account(call);
            countryCode = call.orElse("CountryCode", a.countryCode);
            mobile = call.orElse("Mobile", a.mobile);
            if (countryCode.isEmpty() || mobile.isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAMETER, "CountryCode and Mobile are required");
            }
        } else {
            for (String key : List.of("AFSToken", "AFSSessionID", "AFSSig")) {
                if (call.orElse(key, "").isEmpty()) {
                    throw new ApiError(ApiError.CAPTCHA, "The captcha check is missing or invalid, please try again");
                }
            }
            if (!usedAfsTokens.add(call.required("AFSToken"))) {
                throw new ApiError(ApiError.CAPTCHA, "The captcha check was already used, please check again");
            }
            countryCode = call.required("CountryCode");
            mobile = call.required("Mobile");
        }
        state.sendCode("sms", State.smsKey(countryCode, mobile));
        return new Models.CommonResponse(State.RESEND_SECONDS, "", "");
    }

    /** /api/email/send. */
    Object sendEmail(Call call) {
        String email = call.required("Email");
        if (!email.matches("[^@\\s]+@[^@\\s]+")) {
            throw new ApiError(ApiError.BAD_PARAMETER, "Email is not an e-mail address");
        }
        state.sendCode("email", State.emailKey(email));
        return new JsonObject();
    }

    /**
     * /api/accounts/login: checks and uses up the code, finds or creates the account, issues a
     * Token. The account keeps the language of the request's Lang header, when it has one.
     */
    Object login(Call call) {
        Account a;
        if (call.integer("LoginType") == 1) {
            String countryCode = call.required("CountryCode");
            String mobile = call.required("Mobile");
            state.checkCode(State.smsKey(countryCode, mobile), call.required("SMSCode"), true);
            a = state.accountByMobile(countryCode, mobile);
            if (a == null) {
                a = state.createAccount(1, "", countryCode, mobile);
            }
        } else {
            String email = State.emailKey(call.required("Email"));
            state.checkCode(email, call.required("EmailCode"), true);
            a = state.accountByEmail(email);
            if (a == null) {
                a = state.createAccount(2, email, "", "");
            }
        }
        if (call.header("Lang") != null) {
            a.lang = call.header("Lang");
        }
        return new Models.UserInfoEntity(a, state.newToken(a));
    }

    /** /api/accounts/info. */
    Object info(Call call) {
        return new Models.AccountInfo(state.account(call));
    }

    /** /api/accounts/update_lang. */
    Object updateLang(Call call) {
        state.account(call).lang = call.required("Lang");
        return new JsonObject();
    }

    /** /api/accounts/bind_pay_password: only while none is set; PayPassword is the MD5 in hex. */
    Object bindPayPassword(Call call) {
        Account a = state.account(call);
        String md5 = call.required("PayPassword");
        if (!md5.matches("[0-9a-fA-F]{32}")) {
            throw new ApiError(ApiError.BAD_PARAMETER, "PayPassword must be the MD5 of the password in hex");
        }
        if (!a.payPasswordMd5.isEmpty()) {
            throw new ApiError(ApiError.PAY_PASSWORD, "A pay password is already set");
        }
        a.payPasswordMd5 = md5.toLowerCase(Locale.ROOT);
        a.payPasswordHint = call.orElse("PayPasswordHint", "");
        return new Models.UserInfoEntity(a, call.str("Token"));
    }

    /** /api/version/android: the caller's own AppVersion (no update) unless a newer one is set. */
    Object version(Call call) {
        if (state.latestVersion != null) {
            return state.latestVersion;
        }
        String current = call.header("AppVersion");
        return new Models.UpdateEntity(0, "", "", current == null ? "" : current, "");
    }
}

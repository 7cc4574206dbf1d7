// Stand-in for the CoinFree app's backend server (not the real one): everything it keeps, in memory.
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Accounts, login tokens and the e-mail/SMS codes sent. The server runs every handler while
 * holding this object's lock, so handlers and the synchronized readers here never interleave.
 */
final class State {

    static final long CODE_TTL_MILLIS = 10 * 60 * 1000;
    static final int RESEND_SECONDS = 60;

    /** A code sent to one e-mail address or phone number. */
    private static final class SentCode {
        final String code;
        final long sentAt;
        boolean used;

        SentCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, SentCode> codes = new LinkedHashMap<>();
    /** Files served by GET at their path (uploaded photos). */
    final Map<String, byte[]> files = new HashMap<>();
    /** What version/android answers when set; null answers the caller's own version. */
    Models.UpdateEntity latestVersion;

    /** The key codes of an e-mail address are kept under: the address, trimmed and lower-case. */
    static String emailKey(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    /** The key codes of a phone number are kept under: country code then number, e.g. "8613800138000". */
    static String smsKey(String countryCode, String mobile) {
        return countryCode.trim() + mobile.trim();
    }

    /** Sends a new random 6-digit code to key (logged to stdout); 1002 within 60 s of the last one. */
    synchronized void sendCode(String kind, String key) {
        long now = System.currentTimeMillis();
        SentCode last = codes.get(key);
        if (last != null && now - last.sentAt < RESEND_SECONDS * 1000L) {
            long wait = RESEND_SECONDS - (now - last.sentAt) / 1000;
            throw new ApiError(ApiError.CODE_TOO_SOON, "A code was sent a moment ago; try again in " + wait + " s");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(key, new SentCode(code, now));
        System.out.println("[backend] " + kind + " code for " + key + ": " + code);
    }

    /** 1001 unless code is the live (unused, under 10 min old) code for key; consume marks it used. */
    synchronized void checkCode(String key, String code, boolean consume) {
        SentCode sent = codes.get(key);
        if (sent == null || sent.used || System.currentTimeMillis() - sent.sentAt > CODE_TTL_MILLIS
                || !sent.code.equals(code.trim())) {
            throw new ApiError(ApiError.CODE_WRONG, "The verification code is wrong or has expired");
        }
        if (consume) {
            sent.used = true;
        }
    }

    /** The last code sent to key (see emailKey/smsKey), used or not; null when none was sent. */
    synchronized String lastCode(String key) {
        SentCode sent = codes.get(key);
        return sent == null ? null : sent.code;
    }

    /** Every key with the last code sent to it. */
    synchronized Map<String, String> lastCodes() {
        Map<String, String> out = new LinkedHashMap<>();
        codes.forEach((key, sent) -> out.put(key, sent.code));
        return out;
    }

    /** Makes every code sent so far seconds older, as if that time had passed (resend wait, expiry). */
    synchronized void ageCodes(long seconds) {
        codes.replaceAll((key, sent) -> {
            SentCode older = new SentCode(sent.code, sent.sentAt - seconds * 1000);
            older.used = sent.used;
            return older;
        });
    }

    synchronized Account accountByEmail(String email) {
        String key = emailKey(email);
        for (Account a : accounts) {
            if (a.email.equals(key)) {
                return a;
            }
        }
        return null;
    }

    synchronized Account accountByMobile(String countryCode, String mobile) {
        for (Account a : accounts) {
            if (a.countryCode.equals(countryCode.trim()) && a.mobile.equals(mobile.trim())) {
                return a;
            }
        }
        return null;
    }

    /** The latest box prizes of every account, newest first (the games tab's ticker). */
    private final List<Models.AwardNewBean> winners = new ArrayList<>();

    synchronized void addWinner(Models.AwardNewBean winner) {
        winners.add(0, winner);
        if (winners.size() > 10) {
            winners.remove(10);
        }
    }

    synchronized List<Models.AwardNewBean> winners() {
        return new ArrayList<>(winners);
    }

    /** Every account, oldest first. */
    synchronized List<Account> accounts() {
        return new ArrayList<>(accounts);
    }

    /** The account a body's Token belongs to; 401 when the Token is missing or unknown. */
    synchronized Account account(Call call) {
        String token = call.str("Token");
        Account a = token == null ? null : tokens.get(token);
        if (a == null) {
            throw new ApiError(ApiError.TOKEN, "Please log in again: the Token is missing or unknown");
        }
        return a;
    }

    /** A new account for an e-mail login (loginType 2) or a mobile login (loginType 1). */
    synchronized Account createAccount(int loginType, String email, String countryCode, String mobile) {
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.boolId = String.valueOf(10000000 + a.id);
        a.name = "User" + a.boolId;
        a.imAccId = "im" + a.boolId;
        a.loginType = loginType;
        a.email = email;
        a.countryCode = countryCode;
        a.mobile = mobile;
        a.isBindEmail = !email.isEmpty();
        a.isBindMobile = !mobile.isEmpty();
        a.btcAddr = base58Check(0x00, sha256("BTC:" + a.id));
        a.tronAddr = base58Check(0x41, sha256("TRON:" + a.id));
        a.ethAddr = "0x" + String.format("%040x", new BigInteger(1, sha256("ETH:" + a.id)).shiftRight(96));
        accounts.add(a);
        return a;
    }

    /** A new random Token for a; earlier Tokens stay valid. */
    synchronized String newToken(Account a) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = String.format("%032x", new BigInteger(1, bytes));
        tokens.put(token, a);
        return token;
    }

    private static byte[] sha256(String text) {
        return sha256(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    /** A well-formed Base58Check address: version byte, the first 20 bytes of hash, 4 checksum bytes. */
    private static String base58Check(int version, byte[] hash) {
        byte[] raw = new byte[25];
        raw[0] = (byte) version;
        System.arraycopy(hash, 0, raw, 1, 20);
        System.arraycopy(sha256(sha256(Arrays.copyOf(raw, 21))), 0, raw, 21, 4);
        StringBuilder out = new StringBuilder();
        for (BigInteger n = new BigInteger(1, raw); n.signum() > 0; n = n.divide(BigInteger.valueOf(58))) {
            out.append(BASE58.charAt(n.mod(BigInteger.valueOf(58)).intValue()));
        }
        for (int i = 0; i < raw.length && raw[i] == 0; i++) {
            out.append('1');
        }
        return out.reverse().toString();
    }
}

// Stand-in for the gomobile-bound `mobile` library of the product (not served by any registry here):
// only the members this app calls, with the app's request signing and Base58Check addresses.
package mobile;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Mobile {

    private static final String BASE58_ALPHABET =
            "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    private Mobile() {
    }

    /**
     * Parses the flat JSON object {@code json}, adds {@code "Sign"} as computed by
     * {@link #sign(JsonObject, String)} and returns the object as JSON.
     */
    public static String signV2(String json, String appKey) {
        JsonObject body = new Gson().fromJson(json, JsonObject.class);
        if (body == null) {
            body = new JsonObject();
        }
        body.addProperty("Sign", sign(body, appKey));
        return body.toString();
    }

    /**
     * The signature of a request body: every non-null member except "Sign", keys sorted by code point,
     * rendered as key=value (strings raw, numbers as their JSON text, booleans true/false) and joined
     * with '&'; the result is the lowercase hex HMAC-SHA256 of that string (UTF-8) under the UTF-8 appKey.
     */
    public static String sign(JsonObject body, String appKey) {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!"Sign".equals(entry.getKey()) && !entry.getValue().isJsonNull()) {
                keys.add(entry.getKey());
            }
        }
        Collections.sort(keys, Mobile::compareCodePoints);
        StringBuilder canonical = new StringBuilder();
        for (String key : keys) {
            JsonElement value = body.get(key);
            if (canonical.length() > 0) {
                canonical.append('&');
            }
            canonical.append(key).append('=')
                    .append(value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(canonical.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }

    /** A Base58Check legacy Bitcoin address: version byte 0x00 (P2PKH) or 0x05 (P2SH). */
    public static boolean btcIsAddress(String address) {
        byte[] payload = decodeBase58Check(address);
        return payload != null && (payload[0] == 0x00 || payload[0] == 0x05);
    }

    /** A Base58Check TRON address: version byte 0x41 followed by 20 bytes. */
    public static boolean tronIsAddress(String address) {
        byte[] payload = decodeBase58Check(address);
        return payload != null && payload[0] == 0x41;
    }

    private static int compareCodePoints(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            int ca = a.codePointAt(i);
            int cb = b.codePointAt(j);
            if (ca != cb) {
                return Integer.compare(ca, cb);
            }
            i += Character.charCount(ca);
            j += Character.charCount(cb);
        }
        return Integer.compare(a.length() - i, b.length() - j);
    }

    /** The 21-byte version+payload of a 25-byte Base58Check string whose checksum holds, else null. */
    private static byte[] decodeBase58Check(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        BigInteger value = BigInteger.ZERO;
        BigInteger base = BigInteger.valueOf(58);
        int leadingZeros = 0;
        boolean counting = true;
        for (int i = 0; i < text.length(); i++) {
            int digit = BASE58_ALPHABET.indexOf(text.charAt(i));
            if (digit < 0) {
                return null;
            }
            if (counting && digit == 0) {
                leadingZeros++;
            } else {
                counting = false;
            }
            value = value.multiply(base).add(BigInteger.valueOf(digit));
        }
        byte[] magnitude = value.toByteArray();
        int start = magnitude.length > 1 && magnitude[0] == 0 ? 1 : 0;
        if (value.signum() == 0) {
            start = magnitude.length;
        }
        int length = leadingZeros + magnitude.length - start;
        if (length != 25) {
            return null;
        }
        byte[] bytes = new byte[25];
        System.arraycopy(magnitude, start, bytes, leadingZeros, magnitude.length - start);
        byte[] payload = Arrays.copyOfRange(bytes, 0, 21);
        byte[] check = sha256(sha256(payload));
        for (int i = 0; i < 4; i++) {
            if (check[i] != bytes[21 + i]) {
                return null;
            }
        }
        return payload;
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 unavailable", e);
        }
    }
}

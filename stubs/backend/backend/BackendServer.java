// Stand-in for the CoinFree app's backend server (not the real one): a local HTTP server for runs and tests.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Answers the app's POST endpoints on 127.0.0.1 with {"code","msg","data"} (HTTP 200), after
 * checking each body's Sign against the app key (403 when missing or wrong). State lives in
 * memory. GET serves uploaded photos and the pictures and pages of the addresses handed out
 * (Placeholders); GET /__debug/codes lists the last code sent to each e-mail address and number.
 * Any other path answers HTTP 404.
 */
public final class BackendServer {

    /** The app key main() uses unless the system property coinfree.appKey names another. */
    public static final String DEFAULT_APP_KEY = "coinfree-local-app-key";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final State state = new State();
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Map<String, Consumer<JsonObject>> nextEdits = new HashMap<>();
    private final Placeholders placeholders = new Placeholders();
    private final String appKey;
    private final TaskEndpoints tasks;
    private HttpServer server;

    private BackendServer(String appKey) {
        this.appKey = appKey;
        // Sign-in and the main shell.
        AccountEndpoints accounts = new AccountEndpoints(state);
        routes.put("/api/sms/country_code", accounts::countryCodes);
        routes.put("/api/accounts/exists", accounts::exists);
        routes.put("/api/sms/send", accounts::sendSms);
        routes.put("/api/email/send", accounts::sendEmail);
        routes.put("/api/accounts/login", accounts::login);
        routes.put("/api/accounts/info", accounts::info);
        routes.put("/api/accounts/update_lang", accounts::updateLang);
        routes.put("/api/accounts/bind_pay_password", accounts::bindPayPassword);
        routes.put("/api/version/android", accounts::version);
        EarnEndpoints earn = new EarnEndpoints(state);
        routes.put("/api/earn_game/index", earn::gameIndex);
        routes.put("/api/earn_tickets/status", earn::ticketStatus);
        routes.put("/api/earn_tickets/read_article_list", earn::articleList);
        routes.put("/api/earn_points/balance", earn::pointsBalance);
        routes.put("/api/earn_box/shop_list", earn::boxShopList);
        routes.put("/api/earn_assets/index", earn::assetsIndex);
        // Games, web pages and the JS bridge.
        GameEndpoints games = new GameEndpoints(state);
        routes.put("/api/earn_game/game_score_create", games::scoreCreate);
        routes.put("/api/earn_game/free_game_score_create", games::freeScoreCreate);
        routes.put("/api/earn_game/free_game_watch_ad", games::watchAd);
        routes.put("/api/earn_game/revive_game_watch_ad", games::watchAd);
        routes.put("/api/earn_game/game_score_top", games::scoreTop);
        // Tasks and invites.
        tasks = new TaskEndpoints(state);
        routes.put("/api/earn_tickets/in_sign_in", tasks::signIn);
        routes.put("/api/earn_tickets/in_watch_ad", tasks::watchAd);
        routes.put("/api/earn_tickets/read_article", tasks::readArticle);
        routes.put("/api/earn_tickets/in_bind_google_auth", tasks::bindGoogleReward);
        routes.put("/api/earn_tickets/in_first_play_game", tasks::firstGameReward);
        routes.put("/api/earn_tickets/in_first_buy_box", tasks::firstBoxReward);
        routes.put("/api/earn_tickets/in_free_game", tasks::freeGameReward);
        routes.put("/api/earn_points/in_exchange", tasks::exchange);
        routes.put("/api/accounts/rec_search", tasks::inviteList);
        routes.put("/api/accounts/rec_top_month", tasks::topMonth);
        routes.put("/api/accounts/rec_top_total", tasks::topTotal);
        // Boxes.
        BoxEndpoints boxes = new BoxEndpoints(state);
        routes.put("/api/earn_box/my_list", boxes::myList);
        routes.put("/api/earn_box/exchange", boxes::exchange);
        routes.put("/api/earn_box/open", boxes::open);
        routes.put("/api/earn_box/open_search", boxes::openSearch);
        routes.put("/api/earn_box/pocket_search", boxes::pocketSearch);
        routes.put("/api/lottery/award_search", boxes::lotteryAwards);
        routes.put("/api/slot/award_search", boxes::slotAwards);
        // Pocket, withdraw, transfer, receive.
        AssetEndpoints assets = new AssetEndpoints(state, earn);
        routes.put("/api/accounts/verify_pay_password", assets::verifyPayPassword);
        routes.put("/api/earn_assets/withdraw_auth_data", assets::withdrawAuthData);
        routes.put("/api/earn_assets/withdraw", assets::withdraw);
        routes.put("/api/earn_assets/withdraw_search", assets::withdrawSearch);
        routes.put("/api/earn_points/transfer_auth_data", assets::transferAuthData);
        routes.put("/api/earn_points/transfer", assets::transfer);
        routes.put("/api/assets/search", assets::assetsSearch);
        // Settings and security.
        ProfileEndpoints profile = new ProfileEndpoints(state);
        routes.put("/api/accounts/update_name", profile::updateName);
        routes.put("/api/accounts/update_photo", profile::updatePhoto);
        SecurityEndpoints security = new SecurityEndpoints(state);
        routes.put("/api/sms/verify", security::verifySms);
        routes.put("/api/email/verify", security::verifyEmail);
        routes.put("/api/accounts/bind_email", security::bindEmail);
        routes.put("/api/accounts/bind_mobile_check", security::bindMobileCheck);
        routes.put("/api/accounts/bind_mobile", security::bindMobile);
        routes.put("/api/accounts/bind_verify_google_auth", security::bindVerifyGoogle);
        routes.put("/api/accounts/bind_google_auth", security::bindGoogle);
        routes.put("/api/accounts/unbind_google_auth", security::unbindGoogle);
        routes.put("/api/accounts/update_pay_password", security::updatePayPassword);
        routes.put("/api/accounts/update_pay_password_hint", security::updatePayPasswordHint);
        routes.put("/api/accounts/clear_pay_password", security::clearPayPassword);
        // Address book.
        ContactEndpoints contacts = new ContactEndpoints(state);
        routes.put("/api/contact/search", contacts::search);
        routes.put("/api/contact/create", contacts::create);
        routes.put("/api/contact/update", contacts::update);
        routes.put("/api/contact/delete", contacts::delete);
        // The remaining screens.
        routes.put("/api/im/friend_list", new FriendEndpoints(state, contacts, tasks)::friendList);
        // Pictures and pages at the addresses handed out.
        EarnEndpoints.placeholders(placeholders);
        placeholders.icon(BoxEndpoints.POINTS_ICON, "Points");
        placeholders.icon(Account.DEFAULT_PHOTO, "Avatar");
        placeholders.page("/invitation/", "Invitation");
        placeholders.page("/register/", "Join CoinFree");
        placeholders.page("/download/", "Download CoinFree");
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) that checks signatures with appKey. */
    public static BackendServer start(int port, String appKey) throws IOException {
        BackendServer backend = new BackendServer(appKey);
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", with no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last code sent to an e-mail address (as sent) or to a number given as country code then
     * number ("8613800138000"); null when none was sent.
     */
    public String lastCode(String emailOrCountryCodePlusMobile) {
        String key = emailOrCountryCodePlusMobile.contains("@")
                ? State.emailKey(emailOrCountryCodePlusMobile) : emailOrCountryCodePlusMobile.trim();
        return state.lastCode(key);
    }

    /** The live account with this e-mail address, or null. */
    public Account accountByEmail(String email) {
        return state.accountByEmail(email);
    }

    /** The live account with this number, or null. */
    public Account accountByMobile(String countryCode, String mobile) {
        return state.accountByMobile(countryCode, mobile);
    }

    /** What version/android answers from now on (force = IsForce 1); Country "中国" means a direct APK download. */
    public void setLatestVersion(String version, boolean force, String message, String url, String country) {
        synchronized (state) {
            state.latestVersion = new Models.UpdateEntity(force ? 1 : 0, message, url, version, country);
        }
    }

    /** Lets seconds pass for the codes sent so far: their resend wait and lifetime run down. */
    public void ageCodes(long seconds) {
        state.ageCodes(seconds);
    }

    /** Records that invitee signed up through inviter's invite link, now (the app never reports one). */
    public void linkInvitee(Account inviter, Account invitee) {
        synchronized (state) {
            tasks.link(inviter, invitee);
        }
    }

    /**
     * Hands the next answer to path (its envelope: code, msg, data) to edit before it is sent, as a
     * failing or empty answer of the real server would come.
     */
    public synchronized void editNext(String path, Consumer<JsonObject> edit) {
        nextEdits.put(path, edit);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.equals("/__debug/codes")) {
            reply(exchange, 200, gson.toJson(state.lastCodes()));
            log(method, path, 200);
            return;
        }
        Placeholders.Served file = null;
        if (method.equals("GET")) {
            byte[] photo;
            synchronized (state) {
                photo = state.files.get(path);
            }
            file = photo != null ? new Placeholders.Served(URLConnection.guessContentTypeFromName(path), photo)
                    : placeholders.serve(path);
        }
        if (file != null) {
            send(exchange, 200, file.type(), file.body());
            log(method, path, 200);
            return;
        }
        JsonObject envelope = new JsonObject();
        int status = 200;
        int code = 200;
        String msg = "ok";
        JsonElement data = null;
        try {
            Function<Call, Object> endpoint = method.equals("POST") ? routes.get(path) : null;
            if (endpoint == null) {
                status = 404;
                throw new ApiError(ApiError.NO_SUCH_PATH, "No such endpoint: " + method + " " + path);
            }
            JsonObject body = readBody(exchange);
            checkSign(body);
            String host = exchange.getRequestHeaders().getFirst("Host");
            Call call = new Call(body, exchange.getRequestHeaders(), host == null ? baseUrl() : "http://" + host);
            synchronized (state) {
                data = gson.toJsonTree(endpoint.apply(call));
            }
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            msg = "Internal error: " + e;
        }
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        Consumer<JsonObject> edit;
        synchronized (this) {
            edit = nextEdits.remove(path);
        }
        if (edit != null) {
            edit.accept(envelope);
            code = envelope.get("code").getAsInt();
        }
        reply(exchange, status, gson.toJson(envelope));
        log(method, path, code);
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement body = JsonParser.parseString(text);
            if (body.isJsonObject()) {
                return body.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // answered below
        }
        throw new ApiError(ApiError.BAD_PARAMETER, "The body must be a JSON object");
    }

    /** 403 unless Sign is mobile.Mobile.sign of the body (which leaves Sign out), compared in constant time. */
    private void checkSign(JsonObject body) {
        JsonElement sign = body.get("Sign");
        if (sign == null || !sign.isJsonPrimitive() || !sign.getAsJsonPrimitive().isString()) {
            throw new ApiError(ApiError.SIGNATURE, "The request is not signed");
        }
        byte[] expected = mobile.Mobile.sign(body, appKey).getBytes(StandardCharsets.UTF_8);
        if (!MessageDigest.isEqual(expected, sign.getAsString().getBytes(StandardCharsets.UTF_8))) {
            throw new ApiError(ApiError.SIGNATURE, "The request signature is wrong");
        }
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void log(String method, String path, int code) {
        System.out.println("[backend] " + method + " " + path + " -> " + code);
    }

    /** Runs the stand-in on port args[0] (default 8080) until the process is killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port, System.getProperty("coinfree.appKey", DEFAULT_APP_KEY));
        System.out.println("[backend] stand-in backend listening on " + backend.baseUrl());
    }
}

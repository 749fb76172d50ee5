// Stand-in for the app's backend server (https://api.server.example/api/Beauty/...), which can't be
// had: a small HTTPS server on loopback that answers every endpoint BeautyApi calls. It keeps its
// state in memory (codes it sent, users it created, orders it recorded) and answers from what each
// request carries; the static parts (channel info and message, permission-guide data, splash ad,
// app list, upgrade, other files, plans) come from backend-data.json beside it. Billing answers
// unpaid: only a test's own call to setPaid makes a payment paid. The SMS gateway is left out: a
// code is printed to stdout and given by sentCode. Its certificate is made at start (keytool) for
// the loopback address, and this JVM's HTTPS connections are set to trust it, as a device trusts
// the real server's.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import unnamed.HttpClient;

public class BackendServer {
    private static final long CODE_INTERVAL = 60 * 1000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static HttpsServer server;
    private static JsonObject data;
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, Account> devices = new HashMap<>();
    private static final Map<String, Account> users = new HashMap<>();
    private static final Map<String, String> uidByLogin = new HashMap<>();
    private static final Map<String, String[]> codes = new HashMap<>();
    private static final Map<String, Integer> paidOrders = new HashMap<>();
    private static final List<String> creditedOrders = new ArrayList<>();
    private static int nextUid = 10001;

    private static class Account {
        String uid;
        String token;
        String username;
        long paidUntil;
        int priceType;
    }

    /**
     * Starts the server once on a free loopback port and points the app's HttpClient at it.
     * Returns the port.
     */
    public static synchronized int start() throws IOException {
        if (server == null) {
            try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
                data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            SSLContext tls = tls();
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.createContext("/api/Beauty/", BackendServer::handle);
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty(HttpClient.SERVER_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        return port;
    }

    /** A new key and certificate for the loopback address, made by the JDK's keytool. */
    private static SSLContext tls() throws IOException {
        char[] password = UUID.randomUUID().toString().toCharArray();
        File store = File.createTempFile("backend", ".p12");
        store.delete();
        store.deleteOnExit();
        try {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
                    "-storepass", new String(password), "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "2", "-dname", "CN=api.server.example",
                    "-ext", "san=ip:" + InetAddress.getLoopbackAddress().getHostAddress())
                    .redirectErrorStream(true).start();
            keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        } finally {
            store.delete();
        }
    }

    /** The code last sent to this phone (what the user reads in the SMS), or null. */
    public static synchronized String sentCode(String phone) {
        String[] code = codes.get(phone);
        return code == null ? null : code[0];
    }

    /** Billing: marks the payment with this order id as paid for the plan of that price type. */
    public static synchronized void setPaid(String orderId, int priceType) {
        paidOrders.put(orderId, priceType);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            String text = bytes.toString(StandardCharsets.UTF_8).trim();
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        JsonObject answer;
        synchronized (BackendServer.class) {
            answer = answer(endpoint, body);
        }
        byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject answer(String endpoint, JsonObject body) {
        switch (endpoint) {
            case "GetVerificationCode":
                return sendCode(str(body, "username"));
            case "login":
                return phoneLogin(str(body, "username"), str(body, "mcode"));
            case "wxqqlogin":
                if (str(body, "openid").isEmpty()) {
                    return state(1);
                }
                return loggedIn(findOrCreateUser("sns:" + str(body, "logintype") + ":" + str(body, "openid"), str(body, "username")));
            case "Userlogout": {
                Account user = user(body);
                if (user == null) {
                    return state(1);
                }
                user.token = null;
                return state(0);
            }
            case "NewOrderInfo":
                return order(device(body), false);
            case "NewOrderInfoAppUser": {
                Account user = user(body);
                // a stale token: the device's order, and the client drops its login
                return user != null ? order(user, false) : order(device(body), true);
            }
            case "NewSaveOrder":
                return order(user(body) != null ? user(body) : device(body), false);
            case "Ispay":
                return isPay(body);
            case "SaveError":
                return state(0);
            case "ChannelInfoNew":
                return merged(0, data.getAsJsonObject("channel"));
            case "GetChannelMsgeInfo":
                return merged(0, data.getAsJsonObject("message"));
            case "GetNewSplashAD":
                return merged(0, data.getAsJsonObject("splash"));
            case "GetAppList":
                return merged(0, data.getAsJsonObject("applist"));
            case "GetAuthorityData": {
                JsonObject result = state(0);
                result.add("datas", data.getAsJsonArray("authority").deepCopy());
                return result;
            }
            case "GetKfInfo":
            case "GetFParams": {
                JsonObject result = state(0);
                result.addProperty("content", data.get(endpoint.equals("GetKfInfo") ? "kfinfo" : "fparams").getAsString());
                return result;
            }
            case "Upgrade": {
                JsonObject upgrade = data.getAsJsonObject("upgrade");
                boolean newer = upgrade.get("ver").getAsInt() > (body.has("ver") ? body.get("ver").getAsInt() : 0);
                JsonObject result = newer ? upgrade.deepCopy() : new JsonObject();
                result.addProperty("status", newer ? 0 : 1);
                return result;
            }
            case "GetOtherfile":
            case "GetWxOtherfile":
                for (JsonElement file : data.getAsJsonArray("otherfile")) {
                    if (file.getAsJsonObject().get("ftype").getAsString().equals(str(body, "ftype"))) {
                        return merged(0, file.getAsJsonObject());
                    }
                }
                return state(1);
            default:
                return null;
        }
    }

    /** Error codes as the login screens read them: 1 bad phone, 4 asked again too soon. */
    private static JsonObject sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return state(1);
        }
        String[] last = codes.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - Long.parseLong(last[1]) < CODE_INTERVAL) {
            return state(4);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(now)});
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return state(0);
    }

    /** Error codes: 1 bad phone, 2 wrong or no code. */
    private static JsonObject phoneLogin(String phone, String code) {
        if (!phone.matches("1\\d{10}")) {
            return state(1);
        }
        String[] sent = codes.get(phone);
        if (sent == null || !sent[0].equals(code)) {
            return state(2);
        }
        codes.remove(phone);
        return loggedIn(findOrCreateUser("phone:" + phone, phone));
    }

    private static Account findOrCreateUser(String login, String username) {
        String uid = uidByLogin.get(login);
        if (uid == null) {
            Account user = new Account();
            user.uid = uid = String.valueOf(nextUid++);
            user.username = username;
            users.put(uid, user);
            uidByLogin.put(login, uid);
        }
        Account user = users.get(uid);
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user;
    }

    private static JsonObject loggedIn(Account user) {
        JsonObject result = state(0);
        result.addProperty("uid", user.uid);
        result.addProperty("token", user.token);
        result.addProperty("username", user.username);
        result.add("orderInfo", order(user, false));
        return result;
    }

    private static JsonObject isPay(JsonObject body) {
        String orderId = str(body, "prepayId");
        JsonObject result = state(0);
        Integer priceType = paidOrders.get(orderId);
        result.addProperty("ispay", priceType == null ? 0 : 1);
        if (priceType != null && !creditedOrders.contains(orderId)) {
            creditedOrders.add(orderId);
            Account account = user(body) != null ? user(body) : device(body);
            long days = 0;
            for (JsonElement plan : data.getAsJsonObject("order").getAsJsonArray("payinfo")) {
                if (plan.getAsJsonObject().get("type").getAsInt() == priceType) {
                    days = plan.getAsJsonObject().get("days").getAsLong();
                }
            }
            account.paidUntil = Math.max(account.paidUntil, System.currentTimeMillis()) + days * DAY;
            account.priceType = priceType;
        }
        return result;
    }

    /** The account's order: plans and switches from the data file, time left from its payments. */
    private static JsonObject order(Account account, boolean loginLost) {
        JsonObject order = data.getAsJsonObject("order").deepCopy();
        long left = account.paidUntil - System.currentTimeMillis();
        order.addProperty("status", 0);
        order.addProperty("mfday", left > 0 ? left / 1000 : -1);
        order.addProperty("pricetype", left > 0 ? account.priceType : 0);
        order.addProperty("islogin", loginLost ? 1 : 0);
        return order;
    }

    private static Account user(JsonObject body) {
        Account user = users.get(str(body, "uid"));
        return user != null && user.token != null && user.token.equals(str(body, "token")) ? user : null;
    }

    private static Account device(JsonObject body) {
        return devices.computeIfAbsent(str(body, "uniqueid"), id -> new Account());
    }

    private static JsonObject state(int state) {
        JsonObject result = new JsonObject();
        result.addProperty("state", state);
        return result;
    }

    private static JsonObject merged(int state, JsonObject part) {
        JsonObject result = part.deepCopy();
        result.addProperty("state", state);
        return result;
    }

    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}

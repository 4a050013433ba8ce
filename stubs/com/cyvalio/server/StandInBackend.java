// Stand-in for the channel SDK's backend (its sign-in and billing service) and for the ad report receiver: a small HTTP server on this machine.
package com.cyvalio.server;

import android.net.Uri;

import com.cyvalio.sdk.config.RequestType;
import com.cyvalio.sdk.device.AesCipher;
import com.cyvalio.sdk.device.ConfigFetcher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Listens on the loopback port of the SDK's address settings. Requests are decoded with the SDK's
 * own AesCipher and gzip helpers, routed by the path of each RequestType, kept in received, and
 * answered from the request and the orders issued here. Reports to /report are kept in reports.
 */
public class StandInBackend {
    public static final int PORT = 18631;
    /** pay permission granted at sign-in: paying allowed, and a cancel falls back to the channel's own payment */
    static final int PAY_MODE = 2;
    private static final String PAGES = "http://localhost:" + PORT + "/pay/";

    /** Billing answers unpaid; only test code sets this. */
    public static boolean paid = false;

    /** path type name and body of every request, in arrival order */
    public final List<Object[]> received = Collections.synchronizedList(new ArrayList<Object[]>());
    public final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<JSONObject>());

    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private int orderCount = 0;
    private final HttpServer server;

    private StandInBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInBackend start() {
        try {
            return new StandInBackend();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The last body received for a request type, or null. */
    public JSONObject last(RequestType type) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i)[0] == type) {
                    return (JSONObject) received.get(i)[1];
                }
            }
        }
        return null;
    }

    public int count(RequestType type) {
        int n = 0;
        synchronized (received) {
            for (Object[] request : received) {
                n += request[0] == type ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * What the pay page at pageUrl reports through the page's jsBridge once the user has gone
     * through it: a paid order gives its order number as token, an unpaid one no token.
     */
    public synchronized String pageResult(String pageUrl) {
        JSONObject order = orders.get(Uri.parse(pageUrl).getQueryParameter("order"));
        boolean done = order != null && paid;
        if (done) {
            put(order, "status", 3);
        }
        return done ? "{\"a\":\"0\",\"b\":\"success\",\"c\":\"" + order.optString("no") + "\"}"
                : "{\"a\":\"-1\",\"b\":\"unpaid\",\"c\":\"\"}";
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/report")) {
            try {
                reports.add(new JSONObject(new String(body, StandardCharsets.UTF_8)));
            } catch (JSONException e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            send(exchange, "ok".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] plain = AesCipher.decrypt(ConfigFetcher.gunzip(new ByteArrayInputStream(body)));
        for (RequestType type : RequestType.values()) {
            if (plain != null && path.endsWith("/" + type.path)) {
                try {
                    JSONObject request = new JSONObject(new String(plain, StandardCharsets.UTF_8));
                    received.add(new Object[]{type, request});
                    JSONObject reply = answer(type, request);
                    send(exchange, ConfigFetcher.gzipBytes(AesCipher.encrypt(reply.toString().getBytes(StandardCharsets.UTF_8))));
                    return;
                } catch (JSONException e) {
                    break;
                }
            }
        }
        exchange.sendResponseHeaders(400, -1);
    }

    private synchronized JSONObject answer(RequestType type, JSONObject request) throws JSONException {
        String session = request.optJSONObject("Session") == null ? "" : request.getJSONObject("Session").optString("a");
        switch (type) {
            case GAME_LOGIN:
                return request.getJSONObject("ChannelInit").optString("a").isEmpty() ? result(1, "no channel") : result(0, "ok");
            case USER_LOGIN: {
                JSONObject login = request.getJSONObject("ChannelUserLogin");
                String uid = login.optString("a");
                if (uid.isEmpty()) {
                    return result(1, "no user");
                }
                String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, uid);
                String name = login.optString("b").isEmpty() ? uid : login.optString("b");
                return result(0, "ok")
                        .put("Session", new JSONObject().put("a", sessionId).put("b", name).put("c", uid)
                                .put("d", UUID.randomUUID().toString()))
                        .put("ChannelUserLoginResp", new JSONObject().put("a", PAY_MODE));
            }
            case REQ_ONLINE_TIME:
                if (!sessions.containsKey(session)) {
                    return result(2, "session expired");
                }
                return result(0, "ok").put("OnlineTimeResp", new JSONObject().put("b", System.currentTimeMillis()).put("d", "ok"));
            case GAME_ROLE_INFO:
                return request.getJSONObject("GameRoleInfo").optString("a").isEmpty() ? result(1, "no role") : result(0, "ok");
            case GET_PAYLIST: {
                if (!sessions.containsKey(session)) {
                    return result(1, "请先登录");
                }
                double amount = request.getJSONObject("Pay").optDouble("e");
                JSONArray channels = new JSONArray()
                        .put(new JSONObject().put("a", 10).put("f", PAGES + "checkout?amount=" + amount).put("l", amount))
                        .put(new JSONObject().put("a", 21).put("l", amount));
                return result(0, "ok").put("ChargeStyleResp", new JSONObject().put("a", "0")
                        .put("b", channels.toString()).put("c", PAY_MODE).put("e", 10));
            }
            case GET_CHARGE: {
                if (!sessions.containsKey(session)) {
                    return result(1, "请先登录");
                }
                JSONObject pay = request.getJSONObject("Pay");
                String id = "O" + (++orderCount);
                JSONObject order = new JSONObject().put("id", id).put("no", "N" + orderCount)
                        .put("amount", pay.optDouble("h")).put("code", pay.optInt("f")).put("status", 1);
                orders.put(id, order);
                JSONObject charge = new JSONObject().put("a", id).put("b", "ok").put("c", order.getString("no"));
                if (pay.optInt("f") == 21) {
                    if (!paid) {
                        return result(1, "余额不足，订单未支付");
                    }
                    order.put("status", 3);
                    return result(0, "ok").put("ChargeResp", charge);
                }
                // pay pages exist for the web channel only
                return result(0, "ok").put("ChargeResp", pay.optInt("f") == 10 ? charge.put("j", PAGES + "page?order=" + id) : charge);
            }
            case RETURN_CHARGERESULT:
                return orders.containsKey(request.getJSONObject("ChargeResult").optString("b")) ? result(0, "ok") : result(1, "no order");
            case QUERY_CHARGE_RESULT_: {
                JSONArray asked = new JSONArray(request.getJSONObject("OrderLists").getString("a"));
                JSONArray answered = new JSONArray();
                for (int i = 0; i < asked.length(); i++) {
                    JSONObject order = orders.get(asked.getJSONObject(i).optString("a"));
                    if (order != null) {
                        answered.put(new JSONObject().put("a", order.getString("id")).put("b", order.getInt("code"))
                                .put("c", order.getDouble("amount")).put("d", order.getInt("status")));
                    }
                }
                return result(0, "ok").put("OrderLists", new JSONObject().put("a", answered).put("b", 1000).put("c", 3600000));
            }
            default:
                return result(1, "unknown request");
        }
    }

    private static JSONObject result(int code, String message) throws JSONException {
        return new JSONObject().put("a", code).put("b", message);
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

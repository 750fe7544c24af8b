package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own server, which can't be had here. A plain HTTP server on this machine
 * answering the endpoints the app calls, from an in-memory store kept per access token. Requests
 * are form posts signed as ApiClient.sign does; answers are {"code":1,"msg":"ok","data":...}.
 * Run: java standin.StandInServer [port]  (default 8765, the app's default base URL).
 */
public class StandInServer {
    public static final String PREFIX = "/api/v1/group_chat";

    /** What the server keeps for one logged-in user. */
    public static class User {
        public final String token;
        public final String deviceId;
        public int score;
        public int power = 20;
        public final List<Map<String, Object>> withdrawRecords = new ArrayList<>();

        User(String token, String deviceId) {
            this.token = token;
            this.deviceId = deviceId;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Last request of each path, for a look at what the app sent. */
    public final Map<String, Map<String, String>> lastRequests = new ConcurrentHashMap<>();
    private volatile String lastToken;
    private final HttpServer server;
    private final Gson gson = new Gson();

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String token = exchange.getRequestHeaders().getFirst("access_token");
        if (token != null && !params.containsKey("access_token")) params.put("access_token", token);
        lastRequests.put(path, params);
        Object answer;
        try {
            answer = answer(path, params);
        } catch (IllegalArgumentException e) {
            answer = result(0, e.getMessage(), null);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> params) {
        if (!sign(params).equals(params.get("sign"))) throw new IllegalArgumentException("bad sign");
        if (path.equals(PREFIX + "/login")) {
            User user = new User(UUID.randomUUID().toString(), UUID.randomUUID().toString());
            users.put(user.token, user);
            lastToken = user.token;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("access_token", user.token);
            data.put("user_device_id", user.deviceId);
            return result(1, "ok", data);
        }
        // The physical-strength request carries no token: it is answered for the last login.
        User user = users.get(String.valueOf(params.getOrDefault("access_token", lastToken)));
        if (user == null) throw new IllegalArgumentException("not logged in");
        switch (path.substring(PREFIX.length())) {
            case "/proverb/physical_strength": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("physicalStrength", user.power);
                data.put("physical_time", user.power >= 20 ? 0 : 300);
                return result(1, "ok", data);
            }
            case "/proverb/ranking/cur":
                return result(1, "ok", ranking(user));
            case "/proverb/game_info":
                return result(1, "ok", game());
            case "/proverb/submit":
                return result(1, "ok", submit(user, params));
            case "/withdraw/records": {
                int size = Integer.parseInt(params.getOrDefault("page_size", "20"));
                int from = Math.min((Integer.parseInt(params.getOrDefault("page", "1")) - 1) * size, user.withdrawRecords.size());
                return result(1, "ok", user.withdrawRecords.subList(from, Math.min(from + size, user.withdrawRecords.size())));
            }
            case "/proverb/give_up":
                return result(1, "ok", null);
            default:
                throw new IllegalArgumentException("unknown path " + path);
        }
    }

    /** Each question: two idioms crossing on the character to fill in, at the given places. */
    static final String[][] QUESTIONS = {
            {"一心一意", "1", "心想事成", "0"},
            {"马到成功", "2", "成千上万", "0"},
            {"天长地久", "3", "久别重逢", "0"},
            {"人山人海", "3", "海阔天空", "0"},
            {"花好月圆", "2", "月明星稀", "0"},
    };

    static String keyWord(int id) {
        String[] q = QUESTIONS[id - 1];
        return String.valueOf(q[0].charAt(Integer.parseInt(q[1])));
    }

    private Map<String, Object> game() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int id = 1; id <= QUESTIONS.length; id++) {
            String[] q = QUESTIONS[id - 1];
            List<Map<String, Object>> idioms = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                List<String> proverb = new ArrayList<>();
                for (char c : q[2 * i].toCharArray()) proverb.add(String.valueOf(c));
                int position = Integer.parseInt(q[2 * i + 1]);
                proverb.set(position, "");
                Map<String, Object> idiom = new LinkedHashMap<>();
                idiom.put("proverb", proverb);
                idiom.put("position", position);
                idiom.put("isVertical", i == 1);
                idioms.add(idiom);
            }
            List<String> options = new ArrayList<>();
            for (int k = 0; k < 4; k++) options.add(keyWord((id - 1 + k) % QUESTIONS.length + 1));
            java.util.Collections.rotate(options, id);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("cur_answer_id", id);
            info.put("keyWord", keyWord(id));
            info.put("options", options);
            info.put("idioms", idioms);
            data.add(Map.of("gameInfo", info));
        }
        Map<String, Object> game = new LinkedHashMap<>();
        game.put("totalProgress", QUESTIONS.length);
        game.put("data", data);
        return game;
    }

    /** Counts the right answers, 10 points each; consume_power=1 takes 5 of the user's power. */
    private Map<String, Object> submit(User user, Map<String, String> params) {
        Map<?, ?>[] answers = gson.fromJson(params.get("answers"), Map[].class);
        int right = 0;
        for (Map<?, ?> answer : answers) {
            int id = ((Number) answer.get("id")).intValue();
            if (id >= 1 && id <= QUESTIONS.length && keyWord(id).equals(answer.get("answer"))) right++;
        }
        user.score += right * 10;
        if ("1".equals(params.get("consume_power"))) user.power = Math.max(0, user.power - 5);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("answer_right_num", right);
        data.put("answer_right_score", right * 10);
        data.put("user_score", user.score);
        return data;
    }

    /** Every user by score, lowest first, then the user's own row last (the app reverses it). */
    private List<Map<String, Object>> ranking(User me) {
        List<User> sorted = new ArrayList<>(users.values());
        sorted.sort((a, b) -> b.score - a.score);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = sorted.size() - 1; i >= 0; i--) rows.add(row(sorted.get(i), i + 1));
        rows.add(row(me, sorted.indexOf(me) + 1));
        return rows;
    }

    private Map<String, Object> row(User user, int place) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_ranking", String.valueOf(place));
        row.put("user_name", "user" + user.deviceId.substring(0, 4));
        row.put("user_avatar", "");
        row.put("user_score", user.score);
        row.put("user_reward", place <= 3 ? (4 - place) * 10 : 0);
        return row;
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    /** Lowercase MD5 hex of the params but sign, sorted by key and joined as k1=v1&k2=v2. */
    static String sign(Map<String, String> params) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (joined.length() > 0) joined.append('&');
            joined.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765).start();
        System.out.println("stand-in server on " + server.baseUrl());
    }
}

// Stand-in for the servers the app calls: the forum server (forum.example), the dream service
// (v.juhe.cn) and the constellation backend (dream-app.example). One HTTP server on 127.0.0.1
// answers all three; the JVM's http proxy setting points the app's unchanged URLs at it. Its data
// comes from the files in stubs/data and lives in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velnevia.zhougongjiemeng.utils.AESUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    private static final File DATA = new File("stubs/data");
    private static final String PHOTO = "/upload/img/default_photo.png";
    private static StandInServer running;

    public final int port;
    /** Each request as host + path + "?" + query, for a look at what the app asked. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final Gson gson = new Gson();
    private JsonArray dreams;
    private JsonObject xz;
    private Map<String, JsonObject> users;
    private List<JsonObject> posts;
    private Map<String, byte[]> images;
    public final List<String> feedback = new ArrayList<>();

    private StandInServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
    }

    /**
     * Starts the server once, points the JVM's http proxy at it and loads its data afresh.
     */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            running = new StandInServer();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port));
        running.load();
        return running;
    }

    private synchronized void load() throws Exception {
        dreams = read("dreams.json").getAsJsonArray();
        xz = read("xz.json").getAsJsonObject();
        users = new LinkedHashMap<>();
        for (JsonElement e : read("users.json").getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            user.addProperty("password", AESUtil.getInstance().encrypt(user.get("password").getAsString()));
            users.put(user.get("accid").getAsString(), user);
        }
        posts = new ArrayList<>();
        for (JsonElement e : read("posts.json").getAsJsonArray()) {
            posts.add(e.getAsJsonObject());
        }
        images = new HashMap<>();
        images.put(PHOTO, Files.readAllBytes(new File(DATA, "default_photo.png").toPath()));
        feedback.clear();
        requests.clear();
    }

    private JsonElement read(String name) throws IOException {
        return gson.fromJson(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8), JsonElement.class);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(host + path + "?" + query);
        Map<String, String> params = new HashMap<>();
        Map<String, List<byte[]>> files = new HashMap<>();
        parseForm(query, params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Object answer;
        try {
            synchronized (this) {
                answer = route(host, path, params, files);
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = null;
        }
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        if (answer instanceof byte[]) {
            out = (byte[]) answer;
            contentType = "image/png";
        } else if (answer instanceof String) {
            out = ((String) answer).getBytes(StandardCharsets.UTF_8);
            contentType = "text/html; charset=utf-8";
        } else if (answer != null) {
            out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else {
            out = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String host, String path, Map<String, String> p, Map<String, List<byte[]>> files) throws Exception {
        switch (host + path) {
            case "v.juhe.cn/dream/query":
                // Only q and cid are read here, so a key parameter is ignored. The Juhe dream API,
                // by contrast, refuses a request without a valid key and answers with a non-zero
                // error_code.
                return dreamQuery(p.get("q"), p.get("cid"));
            case "dream-app.example/xz/luckyTrend":
                return luckyTrend(String.valueOf(p.get("cons")), p.get("day") == null || p.get("day").isEmpty() ? "1" : p.get("day"));
            case "dream-app.example/xz/today": {
                JsonObject today = xz.getAsJsonObject("today").deepCopy();
                today.addProperty("yearMonth", new SimpleDateFormat("yyyy年MM月").format(new Date()));
                today.addProperty("day", new SimpleDateFormat("dd").format(new Date()));
                return today;
            }
            case "dream-app.example/xz/news":
                return xz.get("news");
            case "forum.example/user/login": {
                JsonObject user = users.get(p.get("accid"));
                if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                    return refuse("用户名或密码错误");
                }
                return accept(myself(user));
            }
            case "forum.example/user/register": {
                String accid = p.get("accid");
                if (accid == null || accid.isEmpty() || users.containsKey(accid)) {
                    return refuse("账号已存在");
                }
                JsonObject user = new JsonObject();
                user.addProperty("accid", accid);
                user.addProperty("password", p.get("password"));
                user.addProperty("username", p.get("username"));
                user.addProperty("sex", "");
                user.addProperty("userPhoto", PHOTO);
                user.addProperty("homeid", 1);
                users.put(accid, user);
                return accept(myself(user));
            }
            case "forum.example/user/update": {
                JsonObject user = users.get(p.get("accid"));
                if (user == null) {
                    return refuse("用户不存在");
                }
                user.addProperty("username", p.get("username"));
                user.addProperty("sex", p.get("sex"));
                return accept(myself(user));
            }
            case "forum.example/feedback/add":
                feedback.add(p.get("content"));
                return accept(null);
            case "forum.example/post/getPosts": {
                int page = Integer.parseInt(p.get("page"));
                int num = Integer.parseInt(p.get("num"));
                List<JsonObject> list = new ArrayList<>();
                for (int i = posts.size() - 1; i >= 0; i--) {
                    if (posts.get(i).get("homeid").getAsString().equals(p.get("homeid"))) {
                        list.add(posts.get(i));
                    }
                }
                JsonArray data = new JsonArray();
                for (int i = (page - 1) * num; i >= 0 && i < Math.min(list.size(), page * num); i++) {
                    data.add(view(list.get(i), false));
                }
                JsonObject answer = new JsonObject();
                answer.add("data", data);
                return answer;
            }
            case "forum.example/post/getPostDetail": {
                JsonObject post = post(p.get("postid"));
                return post == null ? refuse("帖子不存在") : accept(view(post, true));
            }
            case "forum.example/post/addPost":
            case "forum.example/post/addComment": {
                if (!users.containsKey(p.get("accid"))) {
                    return refuse("请先登录");
                }
                JsonObject item = new JsonObject();
                item.addProperty("accid", p.get("accid"));
                item.addProperty("content", p.get("content"));
                item.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                item.add("images", new JsonArray());
                item.add("comments", new JsonArray());
                if (path.endsWith("addPost")) {
                    item.addProperty("id", posts.isEmpty() ? 1 : posts.get(posts.size() - 1).get("id").getAsInt() + 1);
                    item.addProperty("homeid", Integer.parseInt(p.get("homeid")));
                    posts.add(item);
                    return accept(null);
                }
                JsonObject post = post(p.get("postid"));
                if (post == null) {
                    return refuse("帖子不存在");
                }
                JsonArray comments = post.getAsJsonArray("comments");
                item.addProperty("id", comments.size() + 1);
                for (byte[] image : files.getOrDefault("images", Collections.emptyList())) {
                    String name = "/upload/img/p" + post.get("id") + "_c" + comments.size() + "_" + images.size() + ".png";
                    images.put(name, image);
                    item.getAsJsonArray("images").add(name);
                }
                comments.add(item);
                return accept(null);
            }
            default:
                return images.get(path);
        }
    }

    private JsonObject dreamQuery(String q, String cid) {
        JsonArray result = new JsonArray();
        for (JsonElement e : dreams) {
            JsonObject dream = e.getAsJsonObject();
            if ((q == null || dream.get("title").getAsString().contains(q))
                    && (cid == null || dream.get("cid").getAsString().equals(cid))) {
                JsonObject row = new JsonObject();
                row.add("id", dream.get("id"));
                row.add("title", dream.get("title"));
                row.add("des", dream.get("des"));
                result.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("reason", result.size() == 0 ? "没有找到相关的梦" : "successed");
        answer.add("result", result);
        answer.addProperty("error_code", 0);
        return answer;
    }

    /**
     * A sign's fortune for one period, composed from the sign's entry (stars, indices, colour,
     * match) and the period's entry (name, texts). The period turns the sign's four stars.
     */
    private JsonObject luckyTrend(String cons, String day) {
        JsonObject sign = xz.getAsJsonObject("signs").getAsJsonObject(cons);
        JsonObject period = xz.getAsJsonObject("periods").getAsJsonObject(day);
        if (sign == null || period == null) {
            return null;
        }
        String title = sign.get("name").getAsString() + period.get("name").getAsString() + "运势";
        JsonObject answer = new JsonObject();
        answer.addProperty("title", title);
        String[] stars = {"avgLuckStars", "loveLuckStars", "bizLuckStars", "moneyLuckStars"};
        for (int i = 0; i < stars.length; i++) {
            answer.add(stars[i], sign.getAsJsonArray("stars").get((i + Integer.parseInt(day) - 1) % stars.length));
        }
        for (String key : new String[]{"negoIndex", "healthIndex", "luckColor", "matchCons"}) {
            answer.add(key, sign.get(key));
        }
        for (String key : new String[]{"avgLuck", "loveLuck", "bizLuck", "moneyLuck", "healthLuck"}) {
            answer.addProperty(key, title + "：" + period.get(key).getAsString());
        }
        return answer;
    }

    private JsonObject post(String id) {
        for (JsonObject post : posts) {
            if (post.get("id").getAsString().equals(id)) {
                return post;
            }
        }
        return null;
    }

    /** A post or comment as the app reads it, with its author's name and photo. */
    private JsonObject view(JsonObject item, boolean detail) {
        JsonObject user = users.get(item.get("accid").getAsString());
        JsonObject out = new JsonObject();
        out.add("id", item.get("id"));
        out.addProperty("username", user == null ? item.get("accid").getAsString() : user.get("username").getAsString());
        out.addProperty("userphoto", user == null ? PHOTO : user.get("userPhoto").getAsString());
        out.add("content", item.get("content"));
        out.add("createTime", item.get("createTime"));
        out.add("images", item.get("images"));
        JsonArray comments = item.getAsJsonArray("comments");
        if (comments != null) {
            out.addProperty("commentNum", String.valueOf(comments.size()));
            if (detail) {
                JsonArray views = new JsonArray();
                for (JsonElement c : comments) {
                    views.add(view(c.getAsJsonObject(), false));
                }
                out.add("comments", views);
            }
        }
        return out;
    }

    private static JsonObject myself(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        JsonObject vo = new JsonObject();
        vo.add("myselfInfo", info);
        return vo;
    }

    private static JsonObject accept(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject refuse(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Splits a multipart body on its boundary: text parts into params, file parts into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, List<byte[]>> files) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String name = headers.replaceFirst("(?s).*?; name=\"([^\"]*)\".*", "$1");
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

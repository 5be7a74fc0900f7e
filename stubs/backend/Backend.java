// Stands in for the app's REST server (https://api.meditation.example/app/api/) and its media host
// (https://media-staging.example/), which cannot be had: one HTTPS server on 127.0.0.1:443 for both names.
// Paths under /app/api/ are the API; any other path is a file of the "media" folder beside the data file,
// except event/<id>, a page made from that event. Content comes from the data file (User's catalogue lists
// plus "onboardingVideo"); "{today}", "{today+N}", "{today-N}" in its strings become that date in the
// client's time zone. Users, sessions, subscriptions and feedback are kept in memory, empty at each start.
// Rules: a subscription runs one month from its purchase; showAppReview is "true" once a user has
// REVIEW_AFTER_SESSIONS sessions and has sent no feedback; a content's popularityCount grows by one
// with each recorded session of it and each view of an event.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    static final int GO_SOLO_ID = 165, REVIEW_AFTER_SESSIONS = 3;
    static final String[][] LISTS = {{"dailyCups", null}, {"mindTalks", null}, {"guidedMeditationChapterModels", "guidedMeditationContents"},
            {"eventChapterModels", "eventContents"}, {"courseChapterModels", "courseContents"}};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SZ");
    static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?}"), OFFSET = Pattern.compile("([+-]?)(\\d{1,2})(?::?(\\d{2}))?");

    final JsonObject data;
    final File media;
    final HttpsServer server;
    final List<Account> accounts = new ArrayList<>();
    final Map<Integer, Integer> plays = new HashMap<>();

    static class Account {
        int id;
        String name, email, userType, password, facebookId, token, createdAt = OffsetDateTime.now(ZoneOffset.UTC).format(TIME);
        Instant expiry;
        final List<Object[]> sessions = new ArrayList<>(); // {content id, seconds, Instant}
        final List<String> feedback = new ArrayList<>();
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Serves the data file's content on a fresh, empty user store until stop(). */
    public static Backend start(File dataFile) throws Exception {
        return new Backend(dataFile);
    }

    /** Start command: the data file is the first argument, else -Dbackend.data, else stubs/backend/catalogue.json. */
    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : System.getProperty("backend.data", "stubs/backend/catalogue.json"));
        start(data);
        System.out.println("Backend serving " + data + " on https://127.0.0.1:443");
    }

    Backend(File dataFile) throws Exception {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        media = new File(dataFile.getAbsoluteFile().getParentFile(), "media");
        char[] password = "mindworks".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(System.getProperty("backend.keystore", "target/backend.jks")), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange x) {
        int code = 200;
        String type = "application/json";
        byte[] out;
        try {
            String path = x.getRequestURI().normalize().getPath();
            File file = new File(media, path);
            if (path.startsWith("/app/api/")) {
                out = api(x, path.substring(9)).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/event/")) {
                JsonObject e = index(catalogue(ZoneOffset.UTC, false)).get(number(path.substring(7)));
                if (e == null || !"LiveEvents".equals(str(e, "activities"))) throw new Fail(404, "No such event.");
                type = "text/html; charset=utf-8";
                out = ("<html><body><h1>" + str(e, "videoAudioTitle") + "</h1><p>" + str(e, "liveEventTime") + "</p><p>"
                        + str(e, "videoAudioDescription") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            } else if (file.isFile()) {
                type = path.endsWith(".mp3") ? "audio/mpeg" : path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                out = Files.readAllBytes(file.toPath());
            } else {
                throw new Fail(404, "Not found.");
            }
        } catch (Exception e) {
            code = e instanceof Fail ? ((Fail) e).code : 500;
            JsonObject error = new JsonObject(), body = new JsonObject();
            error.addProperty("message", e instanceof Fail ? e.getMessage() : "Server error: " + e);
            body.addProperty("status", "fail");
            body.add("error", error);
            out = body.toString().getBytes(StandardCharsets.UTF_8);
        }
        try {
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            x.getResponseBody().write(out);
        } catch (Exception ignored) {
            // the client went away
        } finally {
            x.close();
        }
    }

    JsonObject api(HttpExchange x, String endpoint) throws Exception {
        Map<String, String> query = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1].replace("+", "%2B"), "UTF-8") : "");
        }
        ZoneId zone = zone(query.get("timeZone"));
        String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        if (!parsed.isJsonObject()) throw new Fail(400, "The request body must be a JSON object.");
        JsonObject in = parsed.getAsJsonObject(), user = obj(in, "user");
        String call = x.getRequestMethod() + " " + endpoint;
        switch (call) {
            case "POST user": {
                String name = str(user, "name"), email = str(user, "emailId"), password = str(user, "password");
                if (name.isEmpty() || email.isEmpty() || !password.matches("[0-9a-fA-F]{32}"))
                    throw new Fail(400, "Name, e-mail and password are required.");
                if (!bool(in, "isTermsRead") || !bool(in, "isPrivacyPolicyAccepted"))
                    throw new Fail(400, "Please accept the terms and conditions and the privacy policy.");
                if (byEmail(email) != null) throw new Fail(409, "This e-mail is already registered.");
                Account a = create(name, email, "email");
                a.password = password.toLowerCase();
                return ok("Signed up successfully.", login(a));
            }
            case "POST user/logIn": {
                Account a = byEmail(str(user, "emailId"));
                if (a == null || a.password == null || !a.password.equalsIgnoreCase(str(user, "password")))
                    throw new Fail(401, "Incorrect e-mail or password.");
                return ok("Logged in successfully.", login(a));
            }
            case "POST user/logInWithFacebook": {
                String facebookId = str(in, "token"), email = str(user, "emailId");
                if (!"facebook".equals(str(in, "service")) || facebookId.isEmpty() || email.isEmpty())
                    throw new Fail(400, "A Facebook id and e-mail are required.");
                Account a = accounts.stream().filter(c -> facebookId.equals(c.facebookId)).findFirst().orElse(byEmail(email));
                if (a == null) a = create(str(user, "name"), email, "facebook");
                a.facebookId = facebookId;
                return ok("Logged in successfully.", login(a));
            }
            case "POST user/forgot_password": {
                Account a = byEmail(str(in, "emailId"));
                if (a == null) throw new Fail(404, "No account is registered with this e-mail.");
                return ok("A link to reset your password has been sent to " + a.email + ".", null);
            }
            case "GET mindworkContents/getOnboardingScreenVideo":
                return ok("", resolve(data.get("onboardingVideo").deepCopy(), LocalDate.now(zone)));
        }
        String token = x.getRequestHeaders().getFirst("authToken");
        Account a = token == null || token.isEmpty() ? null
                : accounts.stream().filter(c -> token.equals(c.token)).findFirst().orElseThrow(() -> new Fail(401, "Invalid User Token."));
        switch (call) {
            case "POST user/logout":
                if (a != null) a.token = null;
                return ok("Logged out successfully.", null);
            case "PUT user/deviceToken":
                if (str(in, "deviceToken").isEmpty()) throw new Fail(400, "A device token is required.");
                return ok("Device token received.", account(need(a)));
            case "POST user/app_review_feedback":
                if (str(in, "feedbackMessage").isEmpty()) throw new Fail(400, "The feedback is empty.");
                need(a).feedback.add(str(in, "feedbackMessage"));
                return ok("Thank you for your feedback.", account(a));
            case "GET inAppPurchase/userDetails":
                return ok("", account(need(a)));
            case "POST inAppPurchase/saveSubscriptionDetails": {
                if (List.of(str(in, "packageName"), str(in, "subscriptionId"), str(in, "purchaseToken")).contains(""))
                    throw new Fail(400, "packageName, subscriptionId and purchaseToken are required.");
                need(a).expiry = OffsetDateTime.now(ZoneOffset.UTC).plusMonths(1).toInstant();
                return ok("Subscription saved.", account(a));
            }
            case "GET mindworkData/v1": {
                JsonObject catalogue = catalogue(zone, subscribed(a)), result = a == null ? new JsonObject() : account(a);
                data.keySet().stream().filter(k -> !k.equals("onboardingVideo")).forEach(k -> result.add(k, catalogue.get(k)));
                result.add("meditationSummary", summary(a, zone, catalogue));
                result.addProperty("latestUpdatedDateTime", index(catalogue).values().stream().map(c -> time(str(c, "updatedAt")))
                        .max(Comparator.naturalOrder()).orElse(OffsetDateTime.now(ZoneOffset.UTC)).format(TIME));
                return ok("", result);
            }
            case "POST mindworkContents/saveMeditationSummary":
            case "POST mindworkContents/saveMeditationSummaryRecords": {
                JsonArray stats = new JsonArray();
                if (!endpoint.endsWith("Records")) stats.add(in);
                else if (in.get("userStats") instanceof JsonArray) stats = in.getAsJsonArray("userStats");
                if (stats.size() == 0) throw new Fail(400, "No sessions were sent.");
                Map<Integer, JsonObject> contents = index(catalogue(zone, false));
                List<Object[]> sessions = new ArrayList<>();
                for (JsonElement s : stats) {
                    int id = s.isJsonObject() ? number(str(obj(s.getAsJsonObject(), "mindworkContents"), "id")) : -1;
                    if (id != GO_SOLO_ID && !contents.containsKey(id)) throw new Fail(400, "Unknown content id " + id + ".");
                    String time = str(s.getAsJsonObject(), "totalTime");
                    if (!time.matches("[0-9]+(:[0-9]+)*")) throw new Fail(400, "Invalid totalTime: " + time);
                    long seconds = 0;
                    for (String part : time.split(":")) seconds = seconds * 60 + number(part);
                    sessions.add(new Object[]{id, seconds, Instant.now()});
                }
                if (a != null) {
                    a.sessions.addAll(sessions);
                    sessions.forEach(s -> plays.merge((Integer) s[0], 1, Integer::sum));
                }
                String message = a == null ? "Sessions are not kept without an account." : sessions.size() + " session(s) recorded.";
                return ok(message, merge(a, summary(a, zone, catalogue(zone, subscribed(a)))));
            }
            case "GET mindworkContents/getMeditationSummary":
                return ok("", merge(a, summary(a, zone, catalogue(zone, subscribed(a)))));
            case "PUT mindworkContents/update-event-count": {
                int id = number(str(in, "id"));
                JsonObject event = index(catalogue(zone, false)).get(id);
                if (event == null || !"LiveEvents".equals(str(event, "activities"))) throw new Fail(404, "No such event.");
                plays.merge(id, 1, Integer::sum);
                return ok("Event view counted.", null);
            }
        }
        throw new Fail(404, "No such endpoint: " + call + ".");
    }

    Account create(String name, String email, String userType) {
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.name = name;
        a.email = email;
        a.userType = userType;
        accounts.add(a);
        return a;
    }

    Account byEmail(String email) {
        return accounts.stream().filter(c -> c.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    static Account need(Account a) {
        if (a == null) throw new Fail(401, "Please log in to continue.");
        return a;
    }

    static boolean subscribed(Account a) {
        return a != null && a.expiry != null && a.expiry.isAfter(Instant.now());
    }

    JsonObject login(Account a) {
        a.token = UUID.randomUUID().toString();
        return account(a);
    }

    static JsonObject account(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("name", a.name);
        u.addProperty("emailId", a.email);
        u.addProperty("userType", a.userType);
        u.addProperty("authToken", a.token);
        u.addProperty("createdAt", a.createdAt);
        u.addProperty("isSubscribedUser", subscribed(a));
        return u;
    }

    static JsonObject merge(Account a, JsonObject summary) {
        JsonObject u = a == null ? new JsonObject() : account(a);
        summary.entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
        return u;
    }

    /** The data file's content for today in the zone: teachers filled in, counts and popularity computed. */
    JsonObject catalogue(ZoneId zone, boolean unlocked) {
        JsonObject catalogue = resolve(data.deepCopy(), LocalDate.now(zone)).getAsJsonObject();
        Map<Integer, JsonObject> teachers = new HashMap<>();
        catalogue.getAsJsonArray("teachersModels").forEach(t -> teachers.put(t.getAsJsonObject().get("id").getAsInt(), t.getAsJsonObject()));
        for (String[] list : LISTS) {
            for (JsonElement chapter : list[1] == null ? new JsonArray() : catalogue.getAsJsonArray(list[0])) {
                int count = chapter.getAsJsonObject().getAsJsonArray(list[1]).size();
                chapter.getAsJsonObject().addProperty("guidedMeditationContentCont", count);
                if (list[1].equals("eventContents")) chapter.getAsJsonObject().addProperty("eventContentCont", count);
            }
        }
        for (JsonObject c : index(catalogue).values()) {
            c.add("teacher", teachers.get(obj(c, "teacher").get("id").getAsInt()));
            c.addProperty("popularityCount", number(str(c, "popularityCount")) + plays.getOrDefault(c.get("id").getAsInt(), 0));
            if (unlocked) c.addProperty("isLocked", false);
        }
        return catalogue;
    }

    static Map<Integer, JsonObject> index(JsonObject catalogue) {
        Map<Integer, JsonObject> contents = new HashMap<>();
        for (String[] list : LISTS) {
            for (JsonElement e : catalogue.getAsJsonArray(list[0])) {
                for (JsonElement c : list[1] == null ? List.of(e) : e.getAsJsonObject().getAsJsonArray(list[1]))
                    contents.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
            }
        }
        return contents;
    }

    /** Figures from the user's sessions, by day in the zone; the week starts on Monday. */
    JsonObject summary(Account a, ZoneId zone, JsonObject catalogue) {
        Map<Integer, JsonObject> contents = index(catalogue);
        LocalDate monday = LocalDate.now(zone).with(DayOfWeek.MONDAY);
        Set<LocalDate> days = new HashSet<>();
        Map<String, Set<LocalDate>> week = new HashMap<>();
        long seconds = 0;
        List<Object[]> sessions = a == null ? List.of() : a.sessions;
        for (Object[] s : sessions) {
            LocalDate day = ((Instant) s[2]).atZone(zone).toLocalDate();
            days.add(day);
            seconds += (Long) s[1];
            String activity = (Integer) s[0] == GO_SOLO_ID ? "GoSolo" : str(contents.get(s[0]), "activities");
            if (!day.isBefore(monday)) week.computeIfAbsent(activity, k -> new HashSet<>()).add(day);
        }
        JsonObject m = new JsonObject();
        m.addProperty("noOfSessions", sessions.size());
        m.addProperty("noOfTotalDays", days.size());
        m.addProperty("totalTime", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        m.addProperty("dailyCupWeekAttendance", week.getOrDefault("DailyCup", Set.of()).size());
        m.addProperty("guidedMeditaionWeekAttendance", week.getOrDefault("GuidedMeditations", Set.of()).size());
        m.addProperty("goSoloWeekAttendance", week.getOrDefault("GoSolo", Set.of()).size());
        OffsetDateTime now = OffsetDateTime.now();
        contents.values().stream().filter(c -> str(c, "activities").equals("MindTalks"))
                .max(Comparator.comparing(c -> time(str(c, "createdAt")))).ifPresent(c -> m.add("mindTalk", c));
        contents.values().stream().filter(c -> str(c, "activities").equals("LiveEvents") && time(str(c, "liveEventTime")).isAfter(now))
                .min(Comparator.comparing(c -> time(str(c, "liveEventTime")))).ifPresent(c -> m.add("liveEvent", c));
        m.addProperty("showAppReview", String.valueOf(a != null && sessions.size() >= REVIEW_AFTER_SESSIONS && a.feedback.isEmpty()));
        return m;
    }

    static JsonElement resolve(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(entry -> entry.setValue(resolve(entry.getValue(), today)));
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, resolve(e.getAsJsonArray().get(i), today));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            StringBuffer s = new StringBuffer();
            while (m.find()) m.appendReplacement(s, today.plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString());
            return new JsonPrimitive(m.appendTail(s).toString());
        }
        return e;
    }

    /** "+05:30", "-4", "UTC+5:30", "GMT-04:00", "+0530" or a zone name; UTC when unreadable. */
    static ZoneId zone(String timeZone) {
        String s = timeZone == null ? "" : timeZone.trim().replaceFirst("^(?i)(UTC|GMT)", "");
        Matcher m = OFFSET.matcher(s);
        try {
            if (s.isEmpty()) return ZoneOffset.UTC;
            if (!m.matches()) return ZoneId.of(timeZone.trim());
            int sign = m.group(1).equals("-") ? -1 : 1;
            return ZoneOffset.ofHoursMinutes(sign * number(m.group(2)), sign * number(m.group(3)));
        } catch (Exception e) {
            return ZoneOffset.UTC;
        }
    }

    static OffsetDateTime time(String s) {
        try {
            return OffsetDateTime.parse(s, TIME);
        } catch (Exception e) {
            return OffsetDateTime.MIN;
        }
    }

    static int number(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Not a number: " + s);
        }
    }

    static JsonObject ok(String message, JsonElement user) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        o.add("user", user);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString().trim() : "";
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }
}

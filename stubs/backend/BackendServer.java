// Stand-in for the HR API server behind service/NetworkService.kt (the app's Retrofit backend): in-memory, seeded from a JSON data file.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mellarel.badgecloud.BadgeCloudServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {
    private interface Handler { JsonElement handle(Req r); }
    private static final class Route { String method; Pattern path; Handler handler; }
    private static final class NotFound extends RuntimeException { NotFound(String m) { super(m); } }
    private static final class Req {
        Matcher m; Map<String, String> q = new HashMap<>(); JsonElement body; JsonObject me;
        String p(int i) { return URLDecoder.decode(m.group(i), StandardCharsets.UTF_8); }
        String q(String k) { return q.getOrDefault(k, ""); }
        int qi(String k, int d) { try { return Integer.parseInt(q.get(k)); } catch (Exception e) { return d; } }
        JsonObject b() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject db;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private BadgeCloudServer badgeCloud;
    private int nextId = 1000;

    public BackendServer(File dataFile) throws IOException {
        db = (JsonObject) resolveDates(JsonParser.parseString(Files.readString(dataFile.toPath())));
        routeAll();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/backend/backend-data.json");
        int bound = new BackendServer(data).start(port);
        System.out.println("Backend stand-in on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + bound + "/");
        System.out.println("Badge cloud stand-in on " + BadgeCloudServer.start().baseUrl());
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        if (!s(db, "badgeCloud").isEmpty()) System.getProperties().putIfAbsent("insidetesla.badgecloud", s(db, "badgeCloud"));
        badgeCloud = BadgeCloudServer.start();
        return server.getAddress().getPort();
    }

    public void stop() { if (server != null) server.stop(0); if (badgeCloud != null) badgeCloud.stop(); }

    /** A stored collection (e.g. "feedback", "deviceRegistry", "inboxTasks"), for checks by tests. */
    public synchronized JsonArray list(String key) { return arr(key).deepCopy(); }

    // ------------------------------------------------------------------------------------------------ HTTP plumbing

    private void on(String method, String path, Handler h) {
        Route r = new Route();
        r.method = method;
        r.path = Pattern.compile("(?i)(?:^|/)" + path + "/?$");
        r.handler = h;
        routes.add(r);
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject env = new JsonObject();
        try {
            String path = ex.getRequestURI().getRawPath();
            Route route = null; Matcher m = null;
            for (Route r : routes) {
                m = r.path.matcher(path);
                if (r.method.equals(ex.getRequestMethod()) && m.find()) { route = r; break; }
            }
            if (route == null) throw new NotFound("No endpoint " + ex.getRequestMethod() + " " + path);
            Req req = new Req();
            req.m = m;
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                String[] p = kv.split("=", 2);
                req.q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            req.body = text.isBlank() ? null : JsonParser.parseString(text);
            JsonElement result;
            synchronized (this) {
                req.me = me(ex.getRequestHeaders().getFirst("Authorization"));
                result = route.handler.handle(req);
            }
            env.addProperty("success", true);
            env.addProperty("message", "OK");
            env.add("responseObject", result == null ? JsonNull.INSTANCE : result);
        } catch (NotFound e) {
            code = 404;
            env.addProperty("success", false);
            env.addProperty("error", e.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            env.addProperty("success", false);
            env.addProperty("error", e.getMessage() != null ? e.getMessage() : e.toString());
        }
        byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** The caller: the employee whose userName or email is the upn claim of the bearer JWT, else the data's currentUser. */
    private JsonObject me(String auth) {
        String[] jwt = auth == null ? new String[0] : auth.replaceFirst("(?i)^Bearer\\s+", "").split("\\.");
        String upn = "";
        try {
            if (jwt.length > 1) upn = s(JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject(), "upn");
        } catch (RuntimeException ignored) {
        }
        for (JsonObject e : all("employees"))
            if (!upn.isEmpty() && (eq(s(e, "userName"), upn) || eq(s(e, "email"), upn))) return e;
        return find("employees", e -> eq(s(e, "userName"), s(db, "currentUser")), "current user");
    }

    // ------------------------------------------------------------------------------------------------ generic helpers

    private JsonArray arr(String key) {
        if (!db.has(key) || !db.get(key).isJsonArray()) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    private JsonObject map(String key) {
        if (!db.has(key) || !db.get(key).isJsonObject()) db.add(key, new JsonObject());
        return db.getAsJsonObject(key);
    }

    private List<JsonObject> all(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String key, Predicate<JsonObject> p) {
        return all(key).stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject find(String key, Predicate<JsonObject> p, String what) {
        return all(key).stream().filter(p).findFirst().orElseThrow(() -> new NotFound("Not found: " + what));
    }

    private JsonObject add(String key, JsonObject o) { arr(key).add(o); return o; }

    private int id() { return nextId++; }

    private static String s(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int n(JsonObject o, String f) {
        try { return (int) Double.parseDouble(s(o, f)); } catch (NumberFormatException e) { return 0; }
    }

    private static boolean bool(JsonObject o, String f) { return "true".equalsIgnoreCase(s(o, f)); }

    private static boolean eq(String a, String b) { return a.equalsIgnoreCase(b); }

    private static boolean like(String hay, String needle) { return hay.toLowerCase().contains(needle.toLowerCase().trim()); }

    private static List<String> strings(JsonObject o, String f) {
        List<String> l = new ArrayList<>();
        if (o.has(f) && o.get(f).isJsonArray()) for (JsonElement e : o.getAsJsonArray(f)) if (!e.isJsonNull()) l.add(e.getAsString());
        return l;
    }

    private static JsonArray json(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** One page (1-based) of items: {itemsKey: [...], total, pages, currentPage}. */
    private static JsonObject page(List<JsonObject> items, int page, int size, String itemsKey) {
        page = Math.max(page, 1); size = Math.max(size, 1);
        int from = Math.min((page - 1) * size, items.size());
        return obj(itemsKey, json(items.subList(from, Math.min(from + size, items.size()))), "total", items.size(),
                "pages", (items.size() + size - 1) / size, "currentPage", page);
    }

    private static boolean inRange(String date, String from, String to) {
        String d = day(date);
        return !d.isEmpty() && (day(from).isEmpty() || d.compareTo(day(from)) >= 0) && (day(to).isEmpty() || d.compareTo(day(to)) <= 0);
    }

    private static String day(String date) { return date.length() >= 10 && date.matches("\\d{4}-\\d\\d-\\d\\d.*") ? date.substring(0, 10) : ""; }

    private static String today() { return LocalDate.now().toString(); }

    private static final Pattern DATE_TOKEN = Pattern.compile("\\{(today|year)([+-]\\d+)?}");

    /** Seed strings may hold {today+N} (a date N days away) and {year+N}, so the data stays current. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolveDates(en.getValue()));
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i))); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE_TOKEN.matcher(e.getAsString());
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                int k = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
                LocalDate d = LocalDate.now();
                m.appendReplacement(sb, m.group(1).equals("today") ? d.plusDays(k).toString() : String.valueOf(d.getYear() + k));
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }

    private Comparator<JsonObject> by(String field) { return Comparator.comparing(o -> s(o, field).toLowerCase()); }

    // ------------------------------------------------------------------------------------------------ endpoints

    private void routeAll() {
        // Onboarding
        on("GET", "onboardingprocess/GetVehicleMetadata", r -> {
            JsonObject md = map("vehicleMetadata");
            List<String> names = eq(r.q("type"), "model")
                    ? md.getAsJsonObject("models").entrySet().stream().filter(e -> eq(e.getKey(), r.q("make")))
                        .flatMap(e -> strings(md.getAsJsonObject("models"), e.getKey()).stream()).collect(Collectors.toList())
                    : strings(md, "makes");
            return json(names.stream().map(x -> obj("metaDataDescription", x)).collect(Collectors.toList()));
        });
        on("GET", "onboardingprocess/dashboard", r -> {
            List<JsonObject> open = openTasks(r.me);
            JsonArray tabs = new JsonArray();
            for (JsonObject t : all("dashboardTabs"))
                tabs.add(obj("key", s(t, "key"), "value", obj("count", open.stream().filter(x -> eq(s(x, "taskGroup"), s(t, "key"))).count(), "url", s(t, "url"))));
            return obj("user", obj("firstName", s(r.me, "firstName"), "lastName", s(r.me, "lastName")), "toDoCount", open.size(), "tabs", tabs);
        });
        on("GET", "onboardingprocess/GetPersonalVehicleInfoWithSchema/([^/]+)", r -> {
            JsonElement f = map("vehicleForms").get(r.p(1));
            return f != null ? f : map("vehicleFormTemplate").deepCopy();
        });
        on("POST", "onboardingprocess/SavePersonalVehicleInfoWithSchema", r -> {
            JsonObject form = r.b();
            for (JsonElement g : form.getAsJsonArray("groups"))
                for (JsonElement d : g.getAsJsonObject().getAsJsonArray("groupDetail")) {
                    JsonObject key = null;
                    for (JsonElement a : d.getAsJsonObject().getAsJsonArray("attributes")) {
                        JsonObject t = a.getAsJsonObject().getAsJsonObject("fieldType");
                        if (t != null && eq(s(t, "autoGenerateId"), "employeeVehicleDetailID")) key = t;
                    }
                    if (key == null) {
                        JsonObject a = JsonParser.parseString("{\"fieldName\": \"employeeVehicleDetailID\", \"fieldType\": {\"autoGenerateId\": \"employeeVehicleDetailID\", \"table\": \"EmployeeVehicleDetail\", \"column\": \"EmployeeVehicleDetailID\"}}").getAsJsonObject();
                        d.getAsJsonObject().getAsJsonArray("attributes").add(a);
                        key = a.getAsJsonObject("fieldType");
                    }
                    if (s(key, "value").isEmpty()) key.addProperty("value", String.valueOf(id()));
                }
            map("vehicleForms").add(s(r.me, "employeeID"), withSchema(form));
            return form;
        });

        // CMS
        on("GET", "cmsprocess/ContentByID/(\\d+)", r -> find("cmsContents", c -> n(c, "contentID") == Integer.parseInt(r.p(1)), "content " + r.p(1)));
        on("GET", "cmsprocess/content/HomePageContent", r -> json(where("cmsContents", c -> n(c, "homePagePriority") > 0 && n(c, "status") == 1)
                .stream().sorted(Comparator.comparingInt(c -> n(c, "homePagePriority"))).collect(Collectors.toList())));
        on("POST", "cmsprocess/content/KnowledgeBase", r -> {
            JsonObject k = r.b();
            String term = s(k, "searchTerm");
            List<JsonObject> l = where("cmsContents", c -> n(c, "status") == (s(k, "status").isEmpty() ? 1 : n(k, "status"))
                    && (s(k, "hrosContentType").isEmpty() || n(c, "cmsHrosContentTypeMappingID") == n(k, "hrosContentType"))
                    && (term.isEmpty() || like(s(c, "title") + " " + s(c, "summary") + " " + s(c, "body"), term)));
            String order = s(k, "orderBy");
            String field = l.isEmpty() ? "" : l.get(0).keySet().stream().filter(f -> eq(f, order)).findFirst().orElse("drupalPublishDate");
            Comparator<JsonObject> c = by(field);
            l.sort(bool(k, "desc") ? c.reversed() : c);
            int size = n(k, "pageSize") > 0 ? n(k, "pageSize") : 10;
            JsonObject p = page(l, n(k, "pageNumber"), size, "articles");
            return obj("articles", p.get("articles"), "pageNumber", p.get("currentPage"), "pageSize", size, "total", l.size());
        });

        // Home page
        on("GET", "HomePage/GetHomePageData", r -> {
            List<JsonObject> open = openTasks(r.me);
            List<JsonObject> shown = "true".equals(r.q("isHomePage")) ? open.subList(0, Math.min(5, open.size())) : open;
            return obj("compensationProgram", map("compensationProgram"), "inboxItems", obj(
                    "approvalsInboxCount", open.stream().filter(t -> eq(s(t, "taskGroup"), "Approvals")).count(),
                    "inboxCount", open.size(), "savedForLaterCount", 0, "sharedInboxCount", open.stream().filter(t -> bool(t, "isShared")).count(),
                    "headerCount", open.size(), "tasks", json(shown)));
        });

        // Learning
        on("GET", "lms/LearningEnrollmentStatus/(\\d+)", r -> enrollmentStatus(r.me, Integer.parseInt(r.p(1)), true));
        on("POST", "lms/LearningContentWithProgress", r -> {
            JsonObject k = r.b();
            List<String> types = strings(k, "enrollmentTypes");
            boolean byEnrollment = bool(k, "enrolled") || bool(k, "completed") || bool(k, "hasProgress") || !types.isEmpty();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : all("learningContents")) {
                JsonObject en = enrollment(r.me, n(c, "learningContentID"));
                boolean done = en != null && eq(s(en, "status"), "Completed");
                if (byEnrollment && en == null) continue;
                if (bool(k, "completed") && !done || bool(k, "hasProgress") && done) continue;
                if (!types.isEmpty() && (done || types.stream().noneMatch(t -> eq(t, s(en, "enrollmentType"))))) continue;
                if (!s(k, "search").isEmpty() && !like(s(c, "title"), s(k, "search"))) continue;
                if (!s(k, "learningContentID").isEmpty() && n(k, "learningContentID") != n(c, "learningContentID")) continue;
                l.add(withProgress(r.me, c));
            }
            return contentPage(l, r);
        });
        on("GET", "lms/LearningContentWithProgressByEnrollment", r -> {
            JsonObject se = r.q("learningSessionEnrollmentId").isEmpty() ? null
                    : find("sessionEnrollments", x -> eq(s(x, "learningSessionEnrollmentID"), r.q("learningSessionEnrollmentId")), "session enrollment");
            String eid = se != null ? s(se, "learningEnrollmentID") : r.q("learningEnrollmentId");
            JsonObject en = find("learningEnrollments", x -> eq(s(x, "learningEnrollmentID"), eid), "enrollment " + eid);
            JsonObject owner = all("employees").stream().filter(e -> eq(s(e, "userName"), s(en, "userName"))).findFirst().orElse(r.me);
            return withProgress(owner, content(n(en, "learningContentID")));
        });
        on("GET", "lms/learningcontent/full/(\\d+)", r -> {
            JsonObject c = content(Integer.parseInt(r.p(1))).deepCopy();
            JsonArray courses = new JsonArray();
            for (String id : strings(c, "courses")) courses.add(withProgress(r.me, content(Integer.parseInt(id))));
            c.add("courses", courses);
            c.addProperty("contentType", s(c, "type"));
            return c;
        });
        on("GET", "lms/GetSessionDetailsByID/(\\d+)", r -> session(Integer.parseInt(r.p(1))));
        on("GET", "lms/GetCurrentLearner", r -> learner(r.me));
        on("POST", "lms/ExploreLearningContent", r -> {
            JsonObject k = r.b();
            List<String> topics = strings(k, "topics"), tags = strings(k, "tags");
            return contentPage(where("learningContents", c -> (topics.isEmpty() || strings(c, "topics").stream().anyMatch(t -> topics.stream().anyMatch(x -> eq(x, t))))
                    && (tags.isEmpty() || strings(c, "tags").stream().anyMatch(t -> tags.stream().anyMatch(x -> eq(x, t))))
                    && (s(k, "search").isEmpty() || like(s(c, "title"), s(k, "search"))))
                    .stream().map(c -> withProgress(r.me, c)).collect(Collectors.toList()), r);
        });
        on("GET", "lms/EmployeeLearningSummary", r -> {
            long[] v = new long[9];
            String soon = LocalDate.now().plusDays(30).toString();
            for (JsonObject en : myEnrollments(r.me)) {
                JsonObject c = content(n(en, "learningContentID"));
                boolean program = eq(s(c, "type"), "Program"), done = eq(s(en, "status"), "Completed");
                String due = day(s(c, "endDate")), exp = day(s(en, "completionExpirationDate"));
                if (done) { v[program ? 0 : 1]++; if (eq(s(c, "type"), "Certification")) v[2]++; }
                else { v[program ? 4 : 3]++; }
                if (done && !exp.isEmpty()) { if (exp.compareTo(today()) < 0) v[6]++; else if (exp.compareTo(soon) <= 0) v[5]++; }
                if (!done && !due.isEmpty()) { if (due.compareTo(today()) < 0) v[7]++; else if (due.compareTo(soon) <= 0) v[8]++; }
            }
            return obj("programsCompleted", v[0], "coursesCompleted", v[1], "certificatesCompleted", v[2], "coursesInProgress", v[3],
                    "programsInProgress", v[4], "expiringSoon", v[5], "expired", v[6], "overdue", v[7], "nearingDueDate", v[8]);
        });
        on("POST", "lms/AddLearnerTopic", r -> {
            int topicId = r.body.getAsInt();
            find("learningTopics", t -> n(t, "learningTopicID") == topicId, "topic " + topicId);
            JsonArray mine = learnerTopicIds(r.me);
            if (!mine.contains(new JsonPrimitive(topicId))) mine.add(topicId);
            return new JsonPrimitive("Topic added");
        });
        on("PUT", "lms/RemoveLearnerTopic/(\\d+)", r -> new JsonPrimitive(learnerTopicIds(r.me).remove(new JsonPrimitive(Integer.parseInt(r.p(1))))));
        on("GET", "lms/GetLearningTopics", r -> arr("learningTopics"));
        on("POST", "lms/SessionEnroll", r -> {
            JsonObject k = r.b();
            JsonObject ses = session(n(k, "learningSessionID"));
            int cid = n(ses, "learningContentID");
            JsonObject existing = all("sessionEnrollments").stream().filter(x -> n(x, "learningSessionID") == n(ses, "learningSessionID")
                    && eq(s(x, "userName"), s(r.me, "userName"))).findFirst().orElse(null);
            if (existing != null) return existing;
            if (!s(ses, "maxAttendees").isEmpty() && attendees(n(ses, "learningSessionID")) >= n(ses, "maxAttendees")) throw new IllegalStateException("Session is full");
            JsonObject en = enrollment(r.me, cid);
            if (en == null) en = enrol(r.me, cid, "self");
            k.addProperty("learningSessionEnrollmentID", id());
            k.addProperty("learningEnrollmentID", n(en, "learningEnrollmentID"));
            k.addProperty("learningContentID", cid);
            k.addProperty("learnerID", n(learner(r.me), "learnerID"));
            k.addProperty("isComplete", false);
            k.addProperty("userName", s(r.me, "userName"));
            k.addProperty("createDate", today());
            return add("sessionEnrollments", k);
        });
        on("POST", "lms/selfEnrollEmployeesInLearningContent/(\\d+)", r -> {
            int cid = Integer.parseInt(r.p(1));
            JsonObject st = enrollmentStatus(r.me, cid, false);
            JsonArray ids = new JsonArray();
            if (bool(st, "canEnroll")) {
                JsonObject en = enrol(r.me, cid, "self");
                ids.add(n(en, "learningEnrollmentID"));
                for (String course : strings(content(cid), "courses"))
                    if (enrollment(r.me, Integer.parseInt(course)) == null) {
                        JsonObject sub = enrol(r.me, Integer.parseInt(course), "self");
                        sub.add("parentLearningEnrollmentIDs", json(List.of(new JsonPrimitive(n(en, "learningEnrollmentID")))));
                        ids.add(n(sub, "learningEnrollmentID"));
                    }
            }
            return obj("employeeID", s(r.me, "employeeID"), "learnerID", n(learner(r.me), "learnerID"), "userName", s(r.me, "userName"),
                    "sucessfulEnrollment", ids.size() > 0, "reason", ids.size() > 0 ? "Enrolled" : s(st, "canEnrollFailureReason"), "enrollmentIDs", ids);
        });
        on("POST", "lms/SearchLearningEvents", r -> {
            JsonObject k = r.b();
            JsonObject range = k.has("dateRange") && k.get("dateRange").isJsonObject() ? k.getAsJsonObject("dateRange") : new JsonObject();
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject c : all("learningContents")) {
                if (!s(k, "searchParam").isEmpty() && !eq(s(c, "referenceID"), s(k, "searchParam")) && !like(s(c, "title"), s(k, "searchParam"))) continue;
                JsonArray sessions = new JsonArray();
                for (JsonObject ses : where("learningSessions", x -> n(x, "learningContentID") == n(c, "learningContentID"))) {
                    JsonArray segs = ses.getAsJsonArray("segments");
                    JsonObject seg = segs == null || segs.isEmpty() ? new JsonObject() : segs.get(0).getAsJsonObject();
                    if (!inRange(s(seg, "startDateTime"), s(range, "start"), s(range, "end"))) continue;
                    if (bool(k, "excludeFullSessions") && !s(ses, "maxAttendees").isEmpty() && attendees(n(ses, "learningSessionID")) >= n(ses, "maxAttendees")) continue;
                    sessions.add(obj("learningSessionID", n(ses, "learningSessionID"), "learningContentID", n(c, "learningContentID"),
                            "name", s(ses, "name"), "maxAttendees", ses.get("maxAttendees"), "segment", seg));
                }
                if (sessions.isEmpty()) continue;
                events.add(obj("learningContentID", n(c, "learningContentID"), "referenceID", s(c, "referenceID"), "name", s(c, "title"),
                        "description", c.has("metaData") ? s(c.getAsJsonObject("metaData"), "Description") : "", "metaData", c.get("metaData"),
                        "version", s(c, "version"), "sessions", sessions, "isReadOnly", false));
            }
            return page(events, n(k, "page"), n(k, "pageSize") > 0 ? n(k, "pageSize") : 20, "items");
        });

        // Time off, schedule, timecard
        on("POST", "Leave/GetEmpSchedulingTimeOffCalendarView", r -> {
            JsonObject k = r.b();
            List<String> ids = new ArrayList<>(strings(k, "employeeIds"));
            ids.addAll(strings(k, "teamEmpIds"));
            if (!s(k, "employeeID").isEmpty()) ids.add(s(k, "employeeID"));
            if (ids.isEmpty()) ids.add(s(r.me, "employeeID"));
            String from = s(k, "startDate"), to = s(k, "endDate");
            JsonArray schedules = new JsonArray();
            for (JsonObject cs : where("schedules", x -> ids.contains(s(x, "employeeID")))) {
                JsonObject copy = cs.deepCopy();
                copy.add("schedule", json(objects(cs.getAsJsonArray("schedule")).stream().filter(e -> inRange(s(e, "date"), from, to)).collect(Collectors.toList())));
                schedules.add(copy);
            }
            JsonArray footer = json(where("footerSummary", f -> inRange(s(f, "date"), from, to)));
            List<JsonObject> leaves = where("leaves", l -> ids.contains(s(l, "employeeId")) && overlaps(l, from, to));
            return obj("schedulesAndSummary", obj("schedules", schedules, "scheduleOnlyFooterSummary", footer), "footerSummary", footer,
                    "timeOffs", obj("employeeLeaves", json(leaves), "holidays", json(where("trackHolidays", h -> inRange(s(h, "dateOfHoliday"), from, to)))));
        });
        on("POST", "leave/GetEmpLeaveListView", r -> {
            JsonObject k = r.b();
            List<String> ids = strings(k, "employeeIds").isEmpty() ? List.of(s(r.me, "employeeID")) : strings(k, "employeeIds");
            List<String> status = strings(k, "status");
            List<JsonObject> l = where("leaves", x -> ids.contains(s(x, "employeeId")) && overlaps(x, s(k, "fromDate"), s(k, "toDate"))
                    && (status.isEmpty() || status.stream().anyMatch(st -> eq(st, s(x, "approvalStatus")))));
            return obj("employeeLeaveRequestDetailsList", json(l), "holidays", json(where("trackHolidays", h -> inRange(s(h, "dateOfHoliday"), s(k, "fromDate"), s(k, "toDate")))),
                    "distinctCreatedByList", l.stream().map(x -> s(x, "createdBy")).distinct().collect(Collectors.toList()));
        });
        on("POST", "accrual/GetEmployeeAccruals", r -> {
            JsonObject k = r.b();
            String emp = s(k, "employeeID").isEmpty() ? s(r.me, "employeeID") : s(k, "employeeID");
            return json(where("accruals", a -> eq(s(a, "employeeId"), emp) && (day(s(k, "toDate")).isEmpty() || day(s(a, "effectiveFromDate")).compareTo(day(s(k, "toDate"))) <= 0)));
        });
        on("POST", "trackcommon/GetCalendarOptions", r -> {
            JsonObject k = r.b();
            JsonObject emp = s(k, "employeeId").isEmpty() ? r.me : employee(s(k, "employeeId"));
            JsonObject holidays = new JsonObject();
            holidays.add(s(emp, "countryCode"), json(where("holidays", h -> eq(s(h, "countryCode"), s(emp, "countryCode")))));
            return obj("calendarOptions", json(where("calendarOptions", o -> n(k, "id") == 0 || n(o, "attributeLookupId") == n(k, "id"))), "holidays", holidays);
        });
        on("POST", "timecard/GetEmployeesTimeCard", r -> {
            JsonObject k = r.b();
            List<String> ids = strings(k, "employeeID").isEmpty() ? List.of(s(r.me, "employeeID")) : strings(k, "employeeID");
            JsonArray out = new JsonArray();
            for (JsonObject t : where("timecards", x -> ids.contains(s(x, "employeeID")))) {
                JsonObject copy = t.deepCopy();
                copy.add("employeePunches", json(objects(t.getAsJsonArray("employeePunches")).stream().filter(p -> inRange(s(p, "timeSheetDate"), s(k, "fromDate"), s(k, "toDate"))).collect(Collectors.toList())));
                copy.add("holidays", json(where("holidays", h -> eq(s(h, "countryCode"), s(t, "countryCode")) && inRange(s(h, "startDate"), s(k, "fromDate"), s(k, "toDate")))));
                out.add(copy);
            }
            return out;
        });

        // Inbox
        on("POST", "inbox/GetInboxTasks", r -> inbox(r.me, r.b()));
        on("POST", "inbox/SubmitBulkInboxTasks", r -> {
            int done = 0;
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                for (JsonObject t : where("inboxTasks", t -> n(t, "userTaskID") == n(a, "userTaskID") && (s(a, "workflowExecutionID").isEmpty() || eq(s(a, "workflowExecutionID"), s(t, "workflowExecutionID"))))) {
                    t.addProperty("status", eq(s(a, "action"), "Deny") ? "Denied" : eq(s(a, "action"), "Approve") ? "Approved" : s(a, "action"));
                    t.addProperty("isActioned", true);
                    if (!s(a, "notes").isEmpty()) t.addProperty("notes", s(a, "notes"));
                    done++;
                }
            }
            if (done == 0) throw new NotFound("No matching tasks");
            return null;
        });

        // Employees
        on("GET", "advancedsearch/getEmployeesAutoComplete", r -> {
            String[] words = r.q("searchPattern").trim().toLowerCase().split("\\s+");
            List<JsonObject> l = where("employees", e -> {
                String hay = String.join(" ", s(e, "displayName"), s(e, "firstName"), s(e, "lastName"), s(e, "userName"), s(e, "email"), s(e, "employeeID"), s(e, "businessTitle"));
                for (String w : words) if (!like(hay, w)) return false;
                return true;
            });
            Comparator<JsonObject> c = by(r.q("sortField").isEmpty() ? "displayName" : r.q("sortField"));
            l.sort(eq(r.q("sortDirection"), "desc") ? c.reversed() : c);
            JsonObject p = page(l, r.qi("currentPage", 1), r.qi("pageSize", 20), "records");
            return obj("totalRecord", l.size(), "records", p.get("records"));
        });
        on("GET", "employeeprocess/GetEmployeesOfManager/([^/]+)", r -> json(where("employees", e -> !eq(s(e, "employeeID"), r.p(1)) && (eq(s(e, "managerEmployeeID"), r.p(1)) || eq(s(e, "managerID"), r.p(1))))));
        on("GET", "employeeprocess/EmployeeDetailsById/([^/]+)", r -> employee(r.p(1)));
        on("GET", "employeeprocess/EmployeeDetailByUserName", r -> r.me);

        // Organization
        on("GET", "organizationprocess/GetCountriesWithHolidays", r -> json(where("countries", c -> all("holidays").stream().anyMatch(h -> eq(s(h, "countryCode"), s(c, "countryCode"))))));
        on("GET", "organizationprocess/GetCountryList", r -> json(where("countries", c -> bool(c, "isActive"))));
        on("POST", "organizationprocess/GetHolidayByStartAndEndDate", r -> {
            JsonObject k = r.b();
            return json(where("holidays", h -> (s(k, "countryCode").isEmpty() || eq(s(h, "countryCode"), s(k, "countryCode"))) && overlapsRange(s(h, "startDate"), s(h, "endDate"), s(k, "startDate"), s(k, "endDate")))
                    .stream().sorted(by("startDate")).collect(Collectors.toList()));
        });
        on("GET", "organizationprocess/GetStates/([^/]+)", r -> json(where("states", x -> eq(s(x, "countryCode"), r.p(1)))));
        on("GET", "organizationprocess/GetAllLocationCodesForRegionOrCountry", r -> json(where("locations", l -> (r.q("regionCode").isEmpty() || eq(s(l, "regionCode"), r.q("regionCode")))
                && (r.q("countryCode").isEmpty() || eq(s(l, "countryCode"), r.q("countryCode"))))));
        on("GET", "organizationprocess/GetLocationForTypeAhead", r -> json(where("locations", l -> like(String.join(" ", s(l, "locationCode"), s(l, "locationName"), s(l, "locationTitle"), s(l, "address1")), r.q("SearchPattern")))
                .stream().limit(r.qi("limit", Integer.MAX_VALUE)).collect(Collectors.toList())));
        on("GET", "organizationprocess/GetCulinaryScheduleByLocationCode", r -> json(where("culinarySchedules", c -> eq(s(c, "locationCode"), r.q("locationCode")))
                .stream().sorted(Comparator.comparingInt(c -> n(c, "order"))).collect(Collectors.toList())));
        on("GET", "organizationprocess/GetLocationsForCulinarySchedule", r -> json(where("locations", l -> all("culinarySchedules").stream().anyMatch(c -> eq(s(c, "locationCode"), s(l, "locationCode"))))));
        on("GET", "organizationprocess/GetContactLinksByContextAndCountryCode", r -> json(where("contactLinks", c -> eq(s(c, "context"), r.q("context"))
                && (s(c, "locationConfiguration").isEmpty() || List.of(s(c, "locationConfiguration").toUpperCase().split("\\s*,\\s*")).contains(r.q("countryCode").toUpperCase())))
                .stream().sorted(Comparator.comparingInt(c -> n(c, "order"))).collect(Collectors.toList())));
        on("GET", "organizationprocess/GetFeatureAbilityByPlatformCode", r -> json(where("featureAbilities", f -> eq(s(f, "platformCode"), r.q("platformCode")) || eq(s(f, "platformCode"), "All"))));
        on("GET", "organizationprocess/GetMobileAppSettings", r -> {
            JsonElement st = map("appSettings").get(r.q("settingName").isEmpty() ? "default" : r.q("settingName"));
            if (st == null) throw new NotFound("No setting " + r.q("settingName"));
            return st;
        });
        on("GET", "organizationprocess/GetMobileApplicationList", r -> json(all("mobileApplications").stream().sorted(Comparator.comparingInt(a -> n(a, "order"))).collect(Collectors.toList())));

        // IT Answers Bar queue
        on("GET", "push/getWorkbenchQueueStatus", r -> {
            String loc = r.q("locationName");
            List<JsonObject> waiting = where("queue", x -> eq(s(x, "location"), loc) && eq(s(x, "queuestatus"), "Waiting"));
            List<JsonObject> busy = where("queue", x -> eq(s(x, "location"), loc) && eq(s(x, "queuestatus"), "In Progress"));
            List<JsonObject> wait = where("waitTimes", w -> eq(s(w, "waittimelocation"), loc));
            return obj("status", obj("data", json(waiting), "count", waiting.size(), "total", waiting.size(), "nextSkip", 0),
                    "inProgress", obj("data", json(busy), "count", busy.size(), "total", busy.size(), "nextSkip", 0),
                    "waitTime", obj("data", wait.isEmpty() ? JsonNull.INSTANCE : wait.get(0), "count", wait.size(), "total", wait.size(), "nextskip", 0));
        });
        on("PUT", "push/exitQueue/([^/]*)", r -> {
            JsonObject q = find("queue", x -> eq(s(x, "id"), r.p(1)) && !eq(s(x, "queuestatus"), "Cancelled"), "queue entry " + r.p(1));
            q.addProperty("queuestatus", "Cancelled");
            return q;
        });

        // Badge
        on("GET", "lenelprocess/GallagherEmployeePhoto", r -> map("badgePhotos").has(s(r.me, "employeeID"))
                ? obj("employeeID", s(r.me, "employeeID"), "image", map("badgePhotos").get(s(r.me, "employeeID"))) : null);
        on("GET", "lenelprocess/RequestMobileBadge/([^/]+)", r -> {
            JsonObject emp = employee(r.p(1));
            String number = s(emp, "badgeId").isEmpty() ? String.valueOf(id()) : s(emp, "badgeId");
            JsonObject site = where("locations", l -> eq(s(l, "locationCode"), s(emp, "locationCode"))).stream().findFirst().orElse(new JsonObject());
            String href;
            try {
                href = badgeCloud.createInvitation(n(site, "orgEntityID"), s(site, "locationName"), true,
                        new org.json.JSONArray(GSON.toJson(where("saltoKeys", k -> eq(s(k, "employeeId"), r.p(1))))));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            JsonObject badge = obj("employeeId", r.p(1), "number", number, "status", obj("value", "Pending", "type", "Mobile"),
                    "invitation", obj("status", "Pending", "href", href));
            arr("mobileBadges").remove(where("mobileBadges", b -> eq(s(b, "employeeId"), r.p(1))).stream().findFirst().orElse(new JsonObject()));
            return add("mobileBadges", badge);
        });
        on("POST", "lenelprocess/RemoveMobileBadge", r -> {
            JsonObject k = r.b();
            JsonObject b = find("mobileBadges", x -> eq(s(x, "employeeId"), s(k, "employeeId")) && (s(k, "cardId").isEmpty() || eq(s(x, "number"), s(k, "cardId"))), "mobile badge");
            arr("mobileBadges").remove(b);
            return null;
        });
        on("POST", "badgeportal/SubmitBadgePortalRequest", r -> {
            JsonObject k = r.b();
            if (!bool(k, "useExistingPhoto") && !s(k, "base64EncodedBadgePhoto").isEmpty())
                map("badgePhotos").addProperty(s(r.me, "employeeID"), s(k, "base64EncodedBadgePhoto"));
            k.addProperty("employeeID", s(r.me, "employeeID"));
            k.addProperty("createDate", today());
            add("badgePortalRequests", k);
            return null;
        });
        on("GET", "employeeprocess/GetEmployeeParkingTier", r -> json(where("parkingTiers", p -> eq(s(p, "employeeID"), s(r.me, "employeeID")))));

        // Device registry, logs, feedback
        on("POST", "employeeprocess/AddUpdateDeviceRegistry", r -> {
            JsonObject k = r.b();
            k.addProperty("userName", s(r.me, "userName"));
            arr("deviceRegistry").remove(where("deviceRegistry", d -> eq(s(d, "deviceId"), s(k, "deviceId"))).stream().findFirst().orElse(new JsonObject()));
            add("deviceRegistry", k);
            System.out.println("Device registry: " + s(k, "userName") + ", push " + bool(k, "isPushEnabled") + ", token " + s(k, "deviceToken"));
            return null;
        });
        on("POST", "NotificationCallback/processLogs", r -> { add("logs", r.b()); return null; });
        on("POST", "email/SendMobileAppFeedbackEmail", r -> {
            JsonObject k = r.b();
            if (s(k, "feedback").isBlank()) throw new IllegalArgumentException("Feedback is empty");
            k.addProperty("userName", s(r.me, "userName"));
            k.addProperty("createDate", today());
            add("feedback", k);
            return null;
        });
    }

    // ------------------------------------------------------------------------------------------------ domain helpers

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static boolean overlapsRange(String start, String end, String from, String to) {
        String s = day(start), e = day(end).isEmpty() ? s : day(end);
        return !s.isEmpty() && (day(to).isEmpty() || s.compareTo(day(to)) <= 0) && (day(from).isEmpty() || e.compareTo(day(from)) >= 0);
    }

    private static boolean overlaps(JsonObject leave, String from, String to) {
        return overlapsRange(s(leave, "requestedFromDate"), s(leave, "requestedToDate"), from, to);
    }

    private JsonObject employee(String id) { return find("employees", e -> eq(s(e, "employeeID"), id), "employee " + id); }

    private List<JsonObject> openTasks(JsonObject me) {
        return where("inboxTasks", t -> !bool(t, "isActioned") && (s(t, "assignedToEmployeeID").isEmpty() || eq(s(t, "assignedToEmployeeID"), s(me, "employeeID"))));
    }

    private JsonObject inbox(JsonObject me, JsonObject k) {
        String tab = s(k, "tab").isEmpty() ? "All" : s(k, "tab");
        List<JsonObject> mine = where("inboxTasks", t -> s(t, "assignedToEmployeeID").isEmpty() || eq(s(t, "assignedToEmployeeID"), s(me, "employeeID")));
        Predicate<JsonObject> inTab = t -> eq(tab, "All") || eq(s(t, "taskGroup"), tab);
        List<String> status = new ArrayList<>(), cats = new ArrayList<>();
        String search = "";
        for (JsonObject f : objects(k.getAsJsonArray("filterBy"))) {
            if (eq(s(f, "id"), "Status")) status.add(s(f, "filterName"));
            else if (eq(s(f, "id"), "TaskCategoryFilter")) cats.add(s(f, "filterName").isEmpty() ? s(f, "value") : s(f, "filterName"));
            else if (eq(s(f, "id"), "Search")) search = s(f, "value");
        }
        String term = search;
        Predicate<JsonObject> open = t -> !bool(t, "isActioned");
        List<JsonObject> filtered = mine.stream().filter(inTab).filter(t -> status.isEmpty() ? open.test(t) : status.stream().anyMatch(x -> eq(x, s(t, "status"))))
                .filter(t -> cats.isEmpty() || cats.stream().anyMatch(x -> eq(x, s(t, "taskCategoryFilter"))))
                .filter(t -> term.isEmpty() || like(s(t, "displayTitle") + " " + s(t, "details"), term)).collect(Collectors.toList());
        Comparator<JsonObject> order = by("createDate").reversed();
        for (JsonObject sp : objects(k.getAsJsonArray("sortBy"))) order = bool(sp, "ascending") ? by(s(sp, "sortField")) : by(s(sp, "sortField")).reversed();
        filtered.sort(order);
        JsonObject options = new JsonObject();
        for (String t : List.of("All", "Approvals")) {
            List<JsonObject> tabTasks = mine.stream().filter(x -> eq(t, "All") || eq(s(x, "taskGroup"), t)).collect(Collectors.toList());
            options.add(t, json(List.of(option("Status", tabTasks, "status"), option("TaskCategoryFilter", tabTasks, "taskCategoryFilter"))));
        }
        JsonObject p = page(filtered, n(k, "pageNumber"), n(k, "pageSize") > 0 ? n(k, "pageSize") : 10, "items");
        List<JsonObject> openMine = mine.stream().filter(open).collect(Collectors.toList());
        return obj("isOperationalUser", false, "inboxApplicableFilters", obj("tabOptions", options),
                "statusCount", counts(mine, "status"), "categoriesCount", counts(mine, "taskCategoryFilter"), "typeCount", counts(mine, "taskTypeCategoryCode"),
                "tabTotalCountWithFilter", obj(tab, filtered.size()),
                "tabTotalCountWithoutFilter", obj("All", openMine.size(), "Approvals", openMine.stream().filter(t -> eq(s(t, "taskGroup"), "Approvals")).count()),
                "headerCount", openMine.size(), "items", p.get("items"));
    }

    private static JsonObject option(String id, List<JsonObject> tasks, String field) {
        List<JsonObject> items = tasks.stream().map(t -> s(t, field)).filter(v -> !v.isEmpty()).distinct().sorted()
                .map(v -> obj("name", v, "label", v, "type", "checkbox")).collect(Collectors.toList());
        return obj("id", id, "text", id, "expansionPanel", true, "header", false, "clearButton", true, "items", json(items));
    }

    private static Map<String, Integer> counts(List<JsonObject> l, String field) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (JsonObject o : l) if (!s(o, field).isEmpty()) m.merge(s(o, field), 1, Integer::sum);
        return m;
    }

    /** A saved vehicle form as the template answers it: each attribute gets the members of the template's field type it lacks (such as the country collection). */
    private JsonObject withSchema(JsonObject form) {
        Map<String, JsonObject> types = new HashMap<>();
        for (JsonObject a : attributes(map("vehicleFormTemplate"))) types.put(s(a.getAsJsonObject("fieldType"), "autoGenerateId"), a.getAsJsonObject("fieldType"));
        for (JsonObject a : attributes(form)) {
            JsonObject t = a.getAsJsonObject("fieldType"), schema = t == null ? null : types.get(s(t, "autoGenerateId"));
            if (schema != null) schema.entrySet().forEach(e -> { if (!t.has(e.getKey())) t.add(e.getKey(), e.getValue().deepCopy()); });
        }
        return form;
    }

    private static List<JsonObject> attributes(JsonObject form) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : objects(form.getAsJsonArray("groups"))) for (JsonObject d : objects(g.getAsJsonArray("groupDetail"))) l.addAll(objects(d.getAsJsonArray("attributes")));
        return l;
    }

    private JsonObject content(int id) { return find("learningContents", c -> n(c, "learningContentID") == id, "learning content " + id); }

    private JsonObject session(int id) { return find("learningSessions", x -> n(x, "learningSessionID") == id, "session " + id); }

    private long attendees(int sessionId) { return all("sessionEnrollments").stream().filter(x -> n(x, "learningSessionID") == sessionId).count(); }

    private List<JsonObject> myEnrollments(JsonObject me) { return where("learningEnrollments", e -> eq(s(e, "userName"), s(me, "userName"))); }

    private JsonObject enrollment(JsonObject me, int contentId) {
        return myEnrollments(me).stream().filter(e -> n(e, "learningContentID") == contentId).reduce((a, b) -> b).orElse(null);
    }

    private JsonObject enrol(JsonObject me, int contentId, String type) {
        JsonObject c = content(contentId);
        return add("learningEnrollments", obj("learningEnrollmentID", id(), "learnerID", n(learner(me), "learnerID"), "userName", s(me, "userName"),
                "learningContentID", contentId, "enrolledBy", s(me, "userName"), "enrollmentType", type, "status", "Enrolled", "progressPercent", 0,
                "isRequired", "false", "isUnenrollable", true, "createDate", today(),
                "enrollmentExpirationDate", n(c, "enrollmentValidDays") > 0 ? LocalDate.now().plusDays(n(c, "enrollmentValidDays")).toString() : null));
    }

    private JsonObject enrollmentStatus(JsonObject me, int contentId, boolean withCourses) {
        JsonObject c = content(contentId);
        JsonObject en = enrollment(me, contentId);
        boolean done = en != null && eq(s(en, "status"), "Completed");
        String closed = !day(s(c, "enrollmentEndDate")).isEmpty() && day(s(c, "enrollmentEndDate")).compareTo(today()) < 0 ? "Enrollment is closed" : null;
        JsonObject st = obj("canEnroll", en == null && closed == null, "canEnrollFailureReason", en != null ? "Already enrolled" : closed,
                "isEnrolled", en != null, "enrolledLearningEnrollmentID", en == null ? null : n(en, "learningEnrollmentID"),
                "isCompleted", done, "completedLearningEnrollmentID", done ? n(en, "learningEnrollmentID") : null,
                "completionDate", en == null ? null : s(en, "completionDate"), "completionExpirationDate", en == null ? null : s(en, "completionExpirationDate"));
        if (withCourses) {
            JsonObject courses = new JsonObject();
            for (String id : strings(c, "courses")) courses.add(id, enrollmentStatus(me, Integer.parseInt(id), false));
            st.add("courses", courses);
        }
        return st;
    }

    /** The content as the learner sees it: their enrollment, session enrollment and session, and a program's course progress. */
    private JsonObject withProgress(JsonObject me, JsonObject c) {
        JsonObject o = c.deepCopy();
        int cid = n(c, "learningContentID");
        JsonObject en = enrollment(me, cid);
        if (en != null) {
            o.add("enrollment", en);
            all("sessionEnrollments").stream().filter(x -> n(x, "learningEnrollmentID") == n(en, "learningEnrollmentID")).reduce((a, b) -> b).ifPresent(se -> {
                o.add("sessionEnrollment", se);
                o.add("session", session(n(se, "learningSessionID")));
            });
        }
        List<String> courses = strings(c, "courses");
        if (!courses.isEmpty()) {
            JsonObject enrolments = new JsonObject(), progress = new JsonObject();
            int enrolled = 0, completed = 0;
            for (String id : courses) {
                JsonObject ce = enrollment(me, Integer.parseInt(id));
                if (ce != null) { enrolled++; enrolments.add(id, ce); if (eq(s(ce, "status"), "Completed")) completed++; }
                JsonObject cc = content(Integer.parseInt(id)).deepCopy();
                if (ce != null) cc.add("enrollment", ce);
                progress.add(id, cc);
            }
            o.add("learnerProgress", obj("percentageComplete", courses.isEmpty() ? 0.0 : 100.0 * completed / courses.size(), "completedCount", completed,
                    "enrolledCount", enrolled, "courseEnrollments", enrolments, "coursesProgress", progress));
        }
        return o;
    }

    private JsonObject contentPage(List<JsonObject> l, Req r) {
        JsonObject p = page(l, r.qi("page", 1), r.qi("pageSize", 10), "items");
        p.addProperty("courseTotal", l.stream().filter(c -> !eq(s(c, "type"), "Program")).count());
        p.addProperty("programTotal", l.stream().filter(c -> eq(s(c, "type"), "Program")).count());
        return p;
    }

    private JsonArray learnerTopicIds(JsonObject me) {
        JsonObject topics = map("learnerTopics");
        if (!topics.has(s(me, "userName"))) topics.add(s(me, "userName"), new JsonArray());
        return topics.getAsJsonArray(s(me, "userName"));
    }

    private JsonObject learner(JsonObject me) {
        JsonArray topics = new JsonArray();
        for (JsonElement id : learnerTopicIds(me)) topics.add(find("learningTopics", t -> n(t, "learningTopicID") == id.getAsInt(), "topic " + id));
        int index = all("employees").indexOf(me) + 1;
        return obj("learnerID", index, "firstName", s(me, "firstName"), "middleName", s(me, "middleName"), "lastName", s(me, "lastName"),
                "email", s(me, "email"), "userName", s(me, "userName"), "type", "Employee", "referenceID", s(me, "employeeID"),
                "isSyncRequired", false, "isActive", true, "topics", topics);
    }
}

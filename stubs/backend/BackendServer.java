/*
 * Stand-in for the learning app's REST backend, which is an outside server: a small HTTP server
 * on this machine that answers the app's calls from the data it keeps (stubs/backend/data.json),
 * in the backend's {status, code, msg, result: {data}} shape. The app reaches it through its
 * base-URL setting (R.string.BASE_URL, or the "base_url" preference).
 *
 * Times in the data are offsets from the server's start (classes in minutes, courses in days), so
 * a class is live, upcoming or over whenever the server runs; dates go out as UTC
 * "yyyy-MM-dd HH:mm:ss". Calls that depend on the user read the session cookie set at login.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private final JsonObject data;
    private final HttpServer server;
    /** The moment the data's time offsets count from. */
    private final Instant started = Instant.now().truncatedTo(ChronoUnit.MINUTES);
    /** Session cookie value to the signed-in user. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Firebase token to the user_id that registered it. */
    private final Map<String, Integer> fcm_tokens = new ConcurrentHashMap<>();

    public BackendServer(Path data_file, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(data_file)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/login", this::login);
        server.createContext("/api/v1/android_generic_handler", this::genericHandler);
        server.createContext("/api/v1/languages", exchange -> send(exchange, data.get("languages")));
        server.createContext("/api/v1/live_class_courses/", this::liveClassCourse);
        server.createContext("/api/v1/app_feature_status/", this::appFeatureStatus);
        server.createContext("/api/v1/l3/", this::latestQuizzes);
        server.createContext("/api/v1/coi", this::coi);
        server.createContext("/api/v1/profile_card", this::profileCard);
        server.createContext("/api/v1/fcm_token", exchange -> fcmToken(exchange, false));
        server.createContext("/api/v1/fcm_token/delete", exchange -> fcmToken(exchange, true));
        server.createContext("/api/v1/mytests/attempted", this::attemptedTests);
        server.createContext("/api/v1/mytests/given", this::givenTests);
        server.createContext("/api/v1/leaderboard/", this::leaderBoard);
        server.start();
    }

    // ---- Tests and leaderboards, from the data's "tests", "test_attempts" (a learner's marks in a
    // test), "given_tests" (tests given to a user) and "test_takers" (learners who do not sign in
    // here but are on the leaderboards) ----

    /** Attempted tests come in pages of this many, most recent first. */
    static final int ATTEMPTED_PAGE_SIZE = 10;

    /**
     * The signed-in user's attempts, page by page (?page=N, from 1), each row [title, questions,
     * marks scored, minutes, result URL, test id, date attempted]. Page 1's data is an object
     * {"attempted": [number of attempts, rows]}; later pages' data is the row array itself, empty
     * after the last page.
     */
    private void attemptedTests(HttpExchange exchange) throws IOException {
        JsonObject user = user(exchange);
        if (user == null) {
            reply(exchange, false, 401, "Please login", "");
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        int page = query != null && query.startsWith("page=") ? number(query.substring(5)) : 1;
        if (page < 1) {
            reply(exchange, false, 400, "Invalid page", "");
            return;
        }
        List<JsonObject> attempts = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("test_attempts")) {
            if (element.getAsJsonObject().get("user_id").getAsInt() == user.get("user_id").getAsInt()) {
                attempts.add(element.getAsJsonObject());
            }
        }
        attempts.sort(Comparator.comparingInt(attempt -> attempt.get("days_ago").getAsInt()));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * ATTEMPTED_PAGE_SIZE; i < Math.min(attempts.size(), page * ATTEMPTED_PAGE_SIZE); i++) {
            JsonObject attempt = attempts.get(i);
            JsonObject test = find("tests", "test_id", attempt.get("test_id").getAsInt());
            rows.add(row(test.get("title"), test.get("questions"), attempt.get("marks"), test.get("minutes"),
                    baseUrl() + "tests/" + test.get("test_id").getAsInt() + "/result", test.get("test_id"), daysAgo(attempt)));
        }
        if (page == 1) {
            JsonObject answer = new JsonObject();
            answer.add("attempted", row(attempts.size(), rows));
            reply(exchange, true, 200, "", answer.toString());
        } else {
            reply(exchange, true, 200, "", rows.toString());
        }
    }

    /**
     * The tests given to the signed-in user, latest first, each row [title, questions, full marks,
     * minutes, test URL, test id, date given].
     */
    private void givenTests(HttpExchange exchange) throws IOException {
        JsonObject user = user(exchange);
        if (user == null) {
            reply(exchange, false, 401, "Please login", "");
            return;
        }
        List<JsonObject> given = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("given_tests")) {
            if (element.getAsJsonObject().get("user_id").getAsInt() == user.get("user_id").getAsInt()) {
                given.add(element.getAsJsonObject());
            }
        }
        given.sort(Comparator.comparingInt(entry -> entry.get("days_ago").getAsInt()));
        JsonArray rows = new JsonArray();
        for (JsonObject entry : given) {
            JsonObject test = find("tests", "test_id", entry.get("test_id").getAsInt());
            rows.add(row(test.get("title"), test.get("questions"), test.get("marks"), test.get("minutes"),
                    baseUrl() + "tests/" + test.get("test_id").getAsInt(), test.get("test_id"), daysAgo(entry)));
        }
        reply(exchange, true, 200, "", rows.toString());
    }

    /**
     * The exam's leaderboard: every learner (the users and the other test takers) with their average
     * score in the exam's tests, in percent of the full marks (0 without any, rounded to 2 places),
     * best first, each row [user id, name, average, profile image URL or null].
     */
    private void leaderBoard(HttpExchange exchange) throws IOException {
        int exam_id = number(lastPathPart(exchange));
        if (find("exams", "exam_id", exam_id) == null) {
            reply(exchange, false, 400, "Invalid exam", "");
            return;
        }
        List<JsonArray> rows = new ArrayList<>();
        List<JsonElement> learners = new ArrayList<>();
        data.getAsJsonArray("users").forEach(learners::add);
        data.getAsJsonArray("test_takers").forEach(learners::add);
        for (JsonElement element : learners) {
            JsonObject learner = element.getAsJsonObject();
            double total = 0;
            int count = 0;
            for (JsonElement attempt_element : data.getAsJsonArray("test_attempts")) {
                JsonObject attempt = attempt_element.getAsJsonObject();
                JsonObject test = find("tests", "test_id", attempt.get("test_id").getAsInt());
                if (attempt.get("user_id").getAsInt() == learner.get("user_id").getAsInt() && test.get("exam_id").getAsInt() == exam_id) {
                    total += attempt.get("marks").getAsInt() * 100.0 / test.get("marks").getAsInt();
                    count++;
                }
            }
            double average = count == 0 ? 0 : Math.round(total * 100 / count) / 100.0;
            JsonElement image = learner.get("profile_image");
            rows.add(row(learner.get("user_id"), learner.get("name"), average, image.isJsonNull() ? null : baseUrl() + image.getAsString()));
        }
        rows.sort(Comparator.comparingDouble((JsonArray row) -> -row.get(2).getAsDouble()).thenComparingInt(row -> row.get(0).getAsInt()));
        JsonArray board = new JsonArray();
        rows.forEach(board::add);
        reply(exchange, true, 200, "", board.toString());
    }

    private String daysAgo(JsonObject entry) {
        return date(started.minus(entry.get("days_ago").getAsLong(), ChronoUnit.DAYS));
    }

    // ---- end of tests and leaderboards ----

    /** Starts on a free port with the data file shipped beside this class. */
    public static BackendServer start() throws IOException {
        return new BackendServer(Path.of("stubs/backend/data.json"), 0);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = formParts(exchange);
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(form.getOrDefault("email", ""))
                    && user.get("password").getAsString().equals(form.get("password"))) {
                String session = UUID.randomUUID().toString();
                sessions.put(session, user);
                exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + session + "; Path=/");
                JsonObject profile = new JsonObject();
                profile.add("user_id", user.get("user_id"));
                profile.add("name", user.get("name"));
                profile.add("email", user.get("email"));
                reply(exchange, true, 200, "", profile.toString());
                return;
            }
        }
        reply(exchange, false, 400, "Invalid email or password", "");
    }

    /** The multipart endpoint: the "action" part picks the action, the other parts are its parameters. */
    private void genericHandler(HttpExchange exchange) throws IOException {
        Map<String, String> form = formParts(exchange);
        JsonObject user = user(exchange);
        switch (form.getOrDefault("action", "")) {
            case "get_cart_items_details" -> cartItems(exchange, form);
            case "get_live_class_courses_with_l2_id" -> coursesOfExam(exchange, user, number(form.get("l2_id")));
            case "get_scheduled_classes_in_course" -> scheduledClasses(exchange, user, number(form.get("course_id")));
            case "get_live_class_course_dropbox_demo_video_play_url" -> demoVideo(exchange, number(form.get("course_id")));
            case "get_dropbox_recorded_video_play_url" -> recording(exchange, user, number(form.get("live_class_schedule_id")));
            case "get_renewed_zoom_meeting_credentials" -> renewedMeeting(exchange, user, number(form.get("live_class_schedule_id")));
            case "get_study_material_dropbox_file_url" -> fileUrl(exchange, "study_materials", number(form.get("course_id")), form.get("dropbox_file_id"));
            case "get_ebook_course_selected_ebook_open_url" -> fileUrl(exchange, "ebook_files", number(form.get("course_id")), form.get("dropbox_ebook_file_id"));
            default -> reply(exchange, false, 400, "Unknown action", "");
        }
    }

    /**
     * The exam's courses, each [id, name, description, language id, null, thumbnail, price, mrp,
     * start, end, bought, demo available], and the classes of those courses that are not over,
     * each [schedule id, subject key, course id, name, meeting id, meeting password, start,
     * duration, bought, free].
     */
    private void coursesOfExam(HttpExchange exchange, JsonObject user, int exam_id) throws IOException {
        if (find("exams", "exam_id", exam_id) == null) {
            reply(exchange, false, 400, "Invalid l2_id", "");
            return;
        }
        JsonArray courses = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("live_courses")) {
            JsonObject course = element.getAsJsonObject();
            if (course.get("exam_id").getAsInt() != exam_id) {
                continue;
            }
            int id = course.get("course_id").getAsInt();
            JsonArray row = row(id, course.get("name"), description(course), course.get("language_id"), null,
                    course.get("thumbnail"), course.get("price"), course.get("mrp"), courseDate(course, "starts_in_days"),
                    courseDate(course, "ends_in_days"), bought(user, id), !course.get("demo").isJsonNull());
            courses.add(row);
        }
        JsonArray events = new JsonArray();
        for (JsonObject schedule : schedules()) {
            int course_id = schedule.get("course_id").getAsInt();
            if (find("live_courses", "course_id", course_id).get("exam_id").getAsInt() == exam_id && !ended(schedule)) {
                events.add(row(schedule.get("schedule_id"), schedule.get("subject"), course_id, schedule.get("name"),
                        meeting(schedule, user, "meeting_id"), meeting(schedule, user, "meeting_password"), date(start(schedule)),
                        schedule.get("duration"), bought(user, course_id), schedule.get("free")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("live_class_course_details", courses);
        answer.add("upcoming_events", events);
        reply(exchange, true, 200, "", answer.toString());
    }

    /**
     * A bought course's description and classes, each [schedule id, subject key, name, meeting id,
     * meeting password, start, duration, recording available, attendees, not over yet].
     */
    private void scheduledClasses(HttpExchange exchange, JsonObject user, int course_id) throws IOException {
        JsonObject course = find("live_courses", "course_id", course_id);
        if (user == null) {
            reply(exchange, false, 401, "Please login", "");
        } else if (course == null) {
            reply(exchange, false, 400, "Invalid course", "");
        } else if (!bought(user, course_id)) {
            reply(exchange, false, 403, "Course not bought", "");
        } else {
            JsonArray classes = new JsonArray();
            for (JsonObject schedule : schedules()) {
                if (schedule.get("course_id").getAsInt() == course_id) {
                    classes.add(row(schedule.get("schedule_id"), schedule.get("subject"), schedule.get("name"),
                            meeting(schedule, user, "meeting_id"), meeting(schedule, user, "meeting_password"),
                            date(start(schedule)), schedule.get("duration"), recorded(schedule), schedule.get("attendees"),
                            !ended(schedule)));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("course_description", description(course));
            answer.add("scheduled_classes_in_course", classes);
            reply(exchange, true, 200, "", answer.toString());
        }
    }

    private void demoVideo(HttpExchange exchange, int course_id) throws IOException {
        JsonObject course = find("live_courses", "course_id", course_id);
        if (course == null || course.get("demo").isJsonNull()) {
            reply(exchange, false, 400, "No demo video for this course", "");
        } else {
            reply(exchange, true, 200, "", baseUrl() + course.getAsJsonObject("demo").get("video").getAsString());
        }
    }

    private void recording(HttpExchange exchange, JsonObject user, int schedule_id) throws IOException {
        JsonObject schedule = find("live_class_schedules", "schedule_id", schedule_id);
        if (schedule == null) {
            reply(exchange, false, 400, "Invalid schedule data", "");
        } else if (!mayJoin(schedule, user)) {
            reply(exchange, false, 403, "Course not bought", "");
        } else if (!recorded(schedule)) {
            reply(exchange, false, 400, "Recording not available", "");
        } else {
            reply(exchange, true, 200, "", baseUrl() + schedule.get("recording").getAsString());
        }
    }

    /**
     * The live class's meeting, {meeting_id, meeting_password}. A class of a course the user has
     * not bought is refused with the course id as code and an empty msg.
     */
    private void renewedMeeting(HttpExchange exchange, JsonObject user, int schedule_id) throws IOException {
        JsonObject schedule = find("live_class_schedules", "schedule_id", schedule_id);
        if (user == null) {
            reply(exchange, false, 401, "Please login", "");
        } else if (schedule == null) {
            reply(exchange, false, 400, "Invalid schedule data", "");
        } else if (!mayJoin(schedule, user)) {
            reply(exchange, false, schedule.get("course_id").getAsInt(), "", "");
        } else if (ended(schedule)) {
            reply(exchange, false, 400, "Meeting has already ended", "");
        } else if (!live(schedule) || schedule.get("meeting_id").isJsonNull()) {
            reply(exchange, false, 400, "Please wait for host to join the meeting", "");
        } else {
            JsonObject meeting = new JsonObject();
            meeting.add("meeting_id", schedule.get("meeting_id"));
            meeting.add("meeting_password", schedule.get("meeting_password"));
            reply(exchange, true, 200, "", meeting.toString());
        }
    }

    /**
     * One course: [id, name, description, language id, thumbnail, price, mrp, start, end, demo
     * titles (JSON text) or null, demo image URL or null, chapters, null, language id], each
     * chapter [name, start, subject key, duration, schedule id, meeting id, meeting password,
     * not over yet, free, recording available].
     */
    private void liveClassCourse(HttpExchange exchange) throws IOException {
        JsonObject course = find("live_courses", "course_id", number(lastPathPart(exchange)));
        if (course == null) {
            reply(exchange, false, 400, "Invalid live class course", "");
            return;
        }
        JsonObject user = user(exchange);
        int id = course.get("course_id").getAsInt();
        JsonArray chapters = new JsonArray();
        for (JsonObject schedule : schedules()) {
            if (schedule.get("course_id").getAsInt() == id) {
                chapters.add(row(schedule.get("name"), date(start(schedule)), schedule.get("subject"), schedule.get("duration"),
                        schedule.get("schedule_id"), meeting(schedule, user, "meeting_id"), meeting(schedule, user, "meeting_password"),
                        !ended(schedule), schedule.get("free"), recorded(schedule)));
            }
        }
        JsonElement demo = course.get("demo");
        JsonArray row = row(id, course.get("name"), description(course), course.get("language_id"), course.get("thumbnail"),
                course.get("price"), course.get("mrp"), courseDate(course, "starts_in_days"), courseDate(course, "ends_in_days"),
                demo.isJsonNull() ? null : demo.getAsJsonObject().get("titles").toString(),
                demo.isJsonNull() ? null : baseUrl() + demo.getAsJsonObject().get("image").getAsString(),
                chapters, null, course.get("language_id"));
        JsonObject answer = new JsonObject();
        answer.add("live_class_course_details", row);
        reply(exchange, true, 200, "", answer.toString());
    }

    private void appFeatureStatus(HttpExchange exchange) throws IOException {
        JsonObject exam = find("exams", "exam_id", number(lastPathPart(exchange)));
        if (exam == null) {
            reply(exchange, false, 400, "Invalid exam", "");
        } else {
            reply(exchange, true, 200, "", exam.get("app_feature_status").toString());
        }
    }

    /** The address of a course's file (a study material or an ebook), kept in the named list. */
    private void fileUrl(HttpExchange exchange, String list, int course_id, String file_id) throws IOException {
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject file = element.getAsJsonObject();
            if (file.get("course_id").getAsInt() == course_id && file.get("file_id").getAsString().equals(file_id)) {
                reply(exchange, true, 200, "", baseUrl() + file.get("path").getAsString());
                return;
            }
        }
        reply(exchange, false, 400, "Invalid file", "");
    }

    /** An exam's latest quizzes: {"quiz_lists": [{name, questions, duration}, …]}. */
    private void latestQuizzes(HttpExchange exchange) throws IOException {
        JsonObject exam = find("exams", "exam_id", number(lastPathPart(exchange)));
        if (exam == null) {
            reply(exchange, false, 400, "Invalid exam", "");
        } else {
            JsonObject answer = new JsonObject();
            answer.add("quiz_lists", exam.has("quizzes") ? exam.get("quizzes") : new JsonArray());
            reply(exchange, true, 200, "", answer.toString());
        }
    }

    /**
     * GET: the user's exams of interest as result.data = {"coi": [[exam id, exam name], …]}, an
     * object rather than a JSON text, as the app reads it. POST {"coi": [exam ids]}: replaces them.
     */
    private void coi(HttpExchange exchange) throws IOException {
        JsonObject user = user(exchange);
        if (user == null) {
            reply(exchange, false, 401, "Please login", "");
            return;
        }
        if (exchange.getRequestMethod().equals("POST")) {
            JsonArray ids;
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                ids = new Gson().fromJson(body, JsonObject.class).getAsJsonArray("coi");
                for (JsonElement id : ids) {
                    if (find("exams", "exam_id", id.getAsInt()) == null) {
                        throw new IllegalArgumentException();
                    }
                }
            } catch (RuntimeException e) {
                reply(exchange, false, 400, "Invalid coi", "");
                return;
            }
            user.add("coi", ids);
            reply(exchange, true, 200, "", coiOf(user).toString());
            return;
        }
        JsonObject result = new JsonObject();
        result.add("data", coiOf(user));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("code", 200);
        answer.addProperty("msg", "");
        answer.add("result", result);
        send(exchange, answer);
    }

    private JsonObject coiOf(JsonObject user) {
        JsonArray coi = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("coi")) {
            coi.add(row(id, find("exams", "exam_id", id.getAsInt()).get("name")));
        }
        JsonObject answer = new JsonObject();
        answer.add("coi", coi);
        return answer;
    }

    private void profileCard(HttpExchange exchange) throws IOException {
        JsonObject user = user(exchange);
        if (user == null) {
            reply(exchange, false, 401, "Please login", "");
            return;
        }
        JsonObject card = new JsonObject();
        card.add("user_id", user.get("user_id"));
        card.add("name", user.get("name"));
        card.add("email", user.get("email"));
        JsonElement image = user.get("profile_image");
        card.addProperty("profile_image", image.isJsonNull() ? null : baseUrl() + image.getAsString());
        reply(exchange, true, 200, "", card.toString());
    }

    private void fcmToken(HttpExchange exchange, boolean delete) throws IOException {
        Map<String, String> form = formParts(exchange);
        JsonObject user = user(exchange);
        String token = form.getOrDefault("firebase_token", "");
        if (user == null) {
            reply(exchange, false, 401, "Please login", "");
        } else if (token.isEmpty() || form.getOrDefault("app_token", "").isEmpty()) {
            reply(exchange, false, 400, "firebase_token and app_token are required", "");
        } else if (!delete) {
            fcm_tokens.put(token, user.get("user_id").getAsInt());
            reply(exchange, true, 200, "", "");
        } else if (fcm_tokens.remove(token, user.get("user_id").getAsInt())) {
            reply(exchange, true, 200, "", "");
        } else {
            reply(exchange, false, 400, "Unknown firebase token", "");
        }
    }

    // ---- The cart screen: the items the app's local cart holds, and coupons ----

    /**
     * The cart's items, each [id, title, image URL, price, full price] under its kind, for the ids
     * sent (ts_pack_id, book_id, pi_pack_id, video_course_id, ebook_course_id,
     * live_class_course_id; unknown ids are left out), and the coupon's discount on their prices:
     * {"items": {…}, "coupon_discount": amount, "coupon_msg": text}.
     */
    private void cartItems(HttpExchange exchange, Map<String, String> form) throws IOException {
        // kind in the answer, form part, list in the data, id key in that list
        String[][] kinds = {{"ts_pack", "ts_pack_id", "test_series_packs", "ts_pack_id"}, {"book", "book_id", "books", "book_id"},
                {"mock_pi", "pi_pack_id", "mock_interviews", "pi_pack_id"},
                {"video_course", "video_course_id", "video_courses", "video_course_id"},
                {"ebook_course", "ebook_course_id", "ebook_courses", "ebook_course_id"},
                {"live_class_course", "live_class_course_id", "live_courses", "course_id"}};
        JsonObject items = new JsonObject();
        int price_total = 0;
        for (String[] kind : kinds) {
            JsonObject item = form.containsKey(kind[1]) ? find(kind[2], kind[3], number(form.get(kind[1]))) : null;
            if (item != null) {
                items.add(kind[0], row(item.get(kind[3]), item.get("name"), baseUrl() + item.get("thumbnail").getAsString(),
                        item.get("price"), item.get("mrp")));
                price_total += item.get("price").getAsInt();
            }
        }
        String code = form.getOrDefault("coupon", "").trim();
        JsonObject coupon = null;
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                coupon = element.getAsJsonObject();
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.addProperty("coupon_discount", coupon == null ? 0 : price_total * coupon.get("percent").getAsInt() / 100);
        answer.addProperty("coupon_msg", code.isEmpty() ? "" : coupon == null ? "Invalid coupon code"
                : "Coupon " + coupon.get("code").getAsString() + " applied: " + coupon.get("percent").getAsInt() + "% off");
        reply(exchange, true, 200, "", answer.toString());
    }

    // ---- end of the cart screen's part ----

    /** The signed-in user of the request's sessionid cookie, or null. */
    private JsonObject user(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String cookie : header.split(";")) {
                if (cookie.trim().startsWith("sessionid=")) {
                    return sessions.get(cookie.trim().substring(10));
                }
            }
        }
        return null;
    }

    private JsonObject find(String list, String key, int id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** All classes, earliest first. */
    private List<JsonObject> schedules() {
        List<JsonObject> schedules = new ArrayList<>();
        data.getAsJsonArray("live_class_schedules").forEach(element -> schedules.add(element.getAsJsonObject()));
        schedules.sort(Comparator.comparingLong(schedule -> schedule.get("starts_in_minutes").getAsLong()));
        return schedules;
    }

    private boolean bought(JsonObject user, int course_id) {
        if (user != null) {
            for (JsonElement id : user.getAsJsonArray("bought_live_course_ids")) {
                if (id.getAsInt() == course_id) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A free class is open to everyone, any other to its course's buyers. */
    private boolean mayJoin(JsonObject schedule, JsonObject user) {
        return schedule.get("free").getAsBoolean() || bought(user, schedule.get("course_id").getAsInt());
    }

    private Instant start(JsonObject schedule) {
        return started.plus(schedule.get("starts_in_minutes").getAsLong(), ChronoUnit.MINUTES);
    }

    private boolean ended(JsonObject schedule) {
        return !Instant.now().isBefore(start(schedule).plus(schedule.get("duration").getAsLong(), ChronoUnit.MINUTES));
    }

    private boolean live(JsonObject schedule) {
        return !Instant.now().isBefore(start(schedule)) && !ended(schedule);
    }

    private boolean recorded(JsonObject schedule) {
        return ended(schedule) && !schedule.get("recording").isJsonNull();
    }

    /** A class's meeting id or password: only while it is live, and only to those who may join it. */
    private JsonElement meeting(JsonObject schedule, JsonObject user, String field) {
        return live(schedule) && mayJoin(schedule, user) ? schedule.get(field) : JsonNull.INSTANCE;
    }

    /** The course's {"subjects": {key: [subject name, teacher]}, "about": …} as JSON text. */
    private static String description(JsonObject course) {
        JsonObject description = new JsonObject();
        description.add("subjects", course.get("subjects"));
        description.add("about", course.get("about"));
        return description.toString();
    }

    private String courseDate(JsonObject course, String days) {
        return date(started.plus(course.get(days).getAsLong(), ChronoUnit.DAYS));
    }

    private static String date(Instant instant) {
        return DATE.format(instant);
    }

    /** A positional row; null, numbers, booleans and strings become their JSON values. */
    private static JsonArray row(Object... values) {
        JsonArray row = new JsonArray();
        for (Object value : values) {
            row.add(value instanceof JsonElement element ? element : new Gson().toJsonTree(value));
        }
        return row;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String lastPathPart(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The parts of a multipart/form-data body, by name. */
    static Map<String, String> formParts(HttpExchange exchange) throws IOException {
        Map<String, String> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int name_at = part.indexOf("name=\"");
            int value_at = part.indexOf("\r\n\r\n");
            if (name_at < 0 || value_at < 0) {
                continue;
            }
            String name = part.substring(name_at + 6, part.indexOf('"', name_at + 6));
            String value = part.substring(value_at + 4);
            parts.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return parts;
    }

    static void reply(HttpExchange exchange, boolean status, int code, String msg, String result_data) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("data", result_data);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("result", result);
        send(exchange, answer);
    }

    static void send(HttpExchange exchange, JsonElement answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

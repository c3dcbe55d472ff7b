// Stands in for the goGolf backend: a local replacement on loopback (127.0.0.1) that answers the app's
// JSON requests from the seed data (/backend/seed.json on the class path) and keeps what the app changes
// while it runs. Paths: POST /gogolf/api, POST /gogolf/upload, GET /photos/<name>; the payment gateway
// (PaymentGateway) answers POST /payment on the same server. Like the gateway, it keeps the API requests
// it got since the last reset (requests()).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

public final class BackendServer {
    /** Tee times exist from today to this many days ahead. */
    static final int DAYS_AHEAD = 30;
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final String[] PROFILE = ("GuestID CardID CardType CardExpiry NameOnCard Salutation FullName"
            + " Gender HCapIndex MaskedCreditCardNo MaskedCardCvv2 CreditCardExpiryDate BirthDate IdentityID Race"
            + " MaritalStatus Nationality HomeTelNo MobileNo Email Address1 Address2 Address3 Address4 City State"
            + " PostCode Country MotherMaidenName LoginID RecordStatus DateApplied DateActivated DateCancelled"
            + " TeeBoxColor OfficialIndex TrendIndex LowestScore ProfileImageURL LastUpdatedOn").split(" ");
    private static final String NUMERIC = " GuestID OfficialIndex TrendIndex LowestScore ";

    private static HttpServer server;
    private static int port;
    private static JSONObject db;
    private static final Map<Integer, String> locks = new HashMap<>(); // GuestID -> locked tee time key
    private static final Map<String, byte[]> photos = new HashMap<>();
    private static final List<JSONObject> requests = new ArrayList<>();
    private static final AtomicInteger uploads = new AtomicInteger(); // never reset: names stay new
    private static int nextBookingId;

    private BackendServer() {}

    /** Starts the server on 127.0.0.1:port (0 picks a free port) and loads the seed; does nothing when running. */
    public static synchronized void start(int wantedPort) {
        if (server != null) return;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
            port = s.getAddress().getPort();
            load();
            s.createContext("/gogolf/api", ex -> {
                synchronized (BackendServer.class) {
                    String body = new String(readAll(ex), StandardCharsets.UTF_8);
                    JSONObject reply;
                    try {
                        reply = api(body);
                    } catch (Exception e) {
                        reply = fail("Bad request: " + e.getMessage());
                    }
                    send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
                }
            });
            s.createContext("/gogolf/upload", BackendServer::upload);
            s.createContext("/photos/", BackendServer::photo);
            s.createContext("/payment", PaymentGateway::handle);
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start on port " + wantedPort, e);
        }
    }

    /** Reloads the seed and drops locks, bookings and uploads; the gateway answers unpaid again. */
    public static void reset() {
        synchronized (BackendServer.class) {
            try {
                load();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The API requests received since the last reset, oldest first. */
    public static synchronized List<JSONObject> requests() {
        return new ArrayList<>(requests);
    }

    /** The port the server listens on (useful after start(0)). */
    public static synchronized int port() {
        return port;
    }

    private static void load() throws Exception {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IOException("/backend/seed.json is not on the class path");
        try (in) {
            db = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        locks.clear();
        photos.clear();
        requests.clear();
        JSONArray guests = db.getJSONArray("Guests");
        for (int i = 0; i < guests.length(); i++) {
            JSONObject g = guests.getJSONObject(i);
            String photo = g.optString("Photo");
            if (!photo.isEmpty()) {
                photos.put(photo, orangeJpeg());
                g.put("ProfileImageURL", photoUrl(photo));
            }
        }
        nextBookingId = 1;
        JSONArray bookings = db.getJSONArray("Bookings");
        for (int i = 0; i < bookings.length(); i++)
            nextBookingId = Math.max(nextBookingId, bookings.getJSONObject(i).getInt("BookingID") + 1);
        PaymentGateway.reset(); // lock order: BackendServer, then PaymentGateway (never the other way)
    }

    private static String photoUrl(String name) {
        return "http://127.0.0.1:" + port + "/photos/" + name;
    }

    /** A 64x64 solid orange JPEG (java.awt runs on the JVM that hosts Robolectric). */
    private static byte[] orangeJpeg() throws IOException {
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++)
            for (int x = 0; x < 64; x++) img.setRGB(x, y, 0xFF8C00);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    // ---- the JSON API ----

    static JSONObject api(String body) throws Exception {
        JSONObject q = new JSONObject(body);
        requests.add(q);
        String type = q.optString("Type");
        JSONObject in = q.optJSONObject("Input");
        if (in == null) in = new JSONObject();
        switch (type) {
            case "GetLogin": return login(in);
            case "CreateUser": return createUser(in);
            case "UpdateProfile": return updateProfile(in);
            case "GetSyncData": return syncData(in);
            case "GetCompanyInfo": return ok(new JSONArray().put(db.getJSONObject("Company")));
            case "GetPaymentMethod": return ok(db.getJSONArray("PaymentMethods"));
            case "GetBuddy": return buddies(in);
            case "GetBookingCourse": return courses(in);
            case "GetBookingDate": return bookingDates(in);
            case "GetBookingTeeTime": return teeTimes(in);
            case "LockBookingTeeTime": return lock(in);
            case "ReleaseBookingTeeTime":
                locks.remove(toInt(in.opt("GuestID")));
                return ok(new JSONArray());
            case "GetBookingItem": {
                JSONObject club = club(in.optString("ClubID"));
                return club == null ? fail("Unknown club.") : ok(club.getJSONArray("Items"));
            }
            case "UpdateBooking": return updateBooking(in);
            case "GetBookingHistory": return history(in);
            default: return fail("Unknown request type: " + type);
        }
    }

    static JSONObject ok(JSONArray rows) throws Exception {
        return new JSONObject().put("Status", true).put("Reason", "").put("Result", rows);
    }

    static JSONObject fail(String reason) {
        try {
            return new JSONObject().put("Status", false).put("Reason", reason).put("Result", new JSONArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject login(JSONObject in) throws Exception {
        String user = in.optString("Username").trim();
        JSONObject g = find("Guests", "Username", user);
        if (g == null && !user.isEmpty()) g = find("Guests", "Email", user);
        if (g == null || !g.optString("Password").equals(in.optString("Password")))
            return fail("Invalid username or password.");
        return ok(new JSONArray().put(profile(g)));
    }

    private static JSONObject createUser(JSONObject in) throws Exception {
        String user = in.optString("Username").trim();
        if (user.isEmpty()) return fail("Username is required.");
        if (find("Guests", "Username", user) != null) return fail("The username " + user + " is already taken.");
        JSONArray guests = db.getJSONArray("Guests");
        int id = 1;
        for (int i = 0; i < guests.length(); i++) id = Math.max(id, guests.getJSONObject(i).getInt("GuestID") + 1);
        String now = LocalDateTime.now().format(ISO);
        JSONObject g = new JSONObject().put("GuestID", id).put("CardID", "GG" + (100000 + id))
                .put("Username", user).put("Password", in.optString("Password"))
                .put("Email", in.optString("Email")).put("FullName", in.optString("FullName"))
                .put("NameOnCard", in.optString("FullName").toUpperCase()).put("ProfileImageURL", in.optString("ProfileImageUrl"))
                .put("SocialMedia", in.optBoolean("SocialMedia")).put("RecordStatus", "Active")
                .put("DateApplied", now).put("LastUpdatedOn", now).put("Buddies", new JSONArray());
        guests.put(g);
        return ok(new JSONArray().put(profile(g)));
    }

    /** The row GetLogin and CreateUser return: every key clsprofile reads, "" (or 0 for numbers) when unknown. */
    private static JSONObject profile(JSONObject g) throws Exception {
        JSONObject r = new JSONObject();
        for (String k : PROFILE) {
            Object v = g.opt(k);
            if (v == null && k.equals("LoginID")) v = g.optString("Username");
            r.put(k, v != null ? v : NUMERIC.contains(" " + k + " ") ? (Object) 0 : "");
        }
        return r;
    }

    private static JSONObject updateProfile(JSONObject in) throws Exception {
        JSONObject g = guest(toInt(in.opt("GuestID")));
        if (g == null) return fail("Unknown guest.");
        String birth = in.optString("BirthDate").trim();
        if (!birth.isEmpty()) birth = LocalDate.parse(birth.substring(0, Math.min(10, birth.length()))) + "T00:00:00";
        g.put("FullName", in.optString("FullName")).put("Email", in.optString("Email"))
                .put("MobileNo", in.optString("MobileNo")).put("BirthDate", birth)
                .put("LastUpdatedOn", LocalDateTime.now().format(ISO));
        return ok(new JSONArray());
    }

    /** Rows of one CommonID whose LastChecked is not before LastUpdated (see the report: the app replaces its rows). */
    private static JSONObject syncData(JSONObject in) throws Exception {
        String id = in.optString("Type");
        LocalDateTime since = stamp(in.optString("LastUpdated"));
        JSONArray rows = new JSONArray(), codes = db.getJSONArray("CommonCodes");
        for (int i = 0; i < codes.length(); i++) {
            JSONObject c = codes.getJSONObject(i);
            if (c.optString("CommonID").equalsIgnoreCase(id) && !stamp(c.optString("LastChecked")).isBefore(since)) rows.put(c);
        }
        return ok(rows);
    }

    private static LocalDateTime stamp(String s) {
        s = s.trim().replace('T', ' ');
        if (s.isEmpty()) return LocalDateTime.of(1900, 1, 1, 0, 0);
        if (s.length() == 10) s += " 00:00:00";
        return LocalDateTime.parse(s.substring(0, 19), STAMP);
    }

    private static JSONObject buddies(JSONObject in) throws Exception {
        JSONObject g = find("Guests", "CardID", in.optString("CardID"));
        if (g == null) return fail("Unknown card.");
        JSONArray rows = new JSONArray(), cards = g.optJSONArray("Buddies");
        for (int i = 0; cards != null && i < cards.length(); i++) {
            JSONObject b = find("Guests", "CardID", cards.getString(i));
            if (b == null) continue;
            JSONObject r = new JSONObject();
            for (String k : new String[] {"GuestID", "CardID", "FullName", "Salutation", "OfficialIndex"})
                r.put(k, b.has(k) ? b.get(k) : k.equals("OfficialIndex") ? (Object) 0 : "");
            rows.put(r);
        }
        return ok(rows);
    }

    /** Courses of the clubs in a state (a club id is taken too, as clsbooking sends one under "State"). */
    private static JSONObject courses(JSONObject in) throws Exception {
        String key = in.optString("State").trim(), date = in.optString("BookingDate").trim();
        JSONArray rows = new JSONArray(), clubs = db.getJSONArray("Clubs");
        if (!date.isEmpty() && !open(day(date))) return ok(rows);
        for (int i = 0; i < clubs.length(); i++) {
            JSONObject club = clubs.getJSONObject(i);
            if (!club.getString("State").equalsIgnoreCase(key) && !club.getString("ClubID").equalsIgnoreCase(key)) continue;
            JSONArray cs = club.getJSONArray("Courses");
            for (int j = 0; j < cs.length(); j++) {
                JSONObject c = cs.getJSONObject(j);
                rows.put(new JSONObject().put("ClubID", club.getString("ClubID")).put("CourseID", c.getString("CourseID"))
                        .put("ClubName", club.getString("ClubName")).put("CourseName", c.getString("CourseName"))
                        .put("State", club.getString("State")).put("MinPax", c.getInt("MinPax"))
                        .put("PriceFrom", Math.min(c.getDouble("MorningPrice"), c.getDouble("AfternoonPrice"))));
            }
        }
        return ok(rows);
    }

    /** The dates ("yyyy-MM-dd") with tee times at a club (or at any club of a state). */
    private static JSONObject bookingDates(JSONObject in) throws Exception {
        String key = in.optString("State").trim();
        JSONArray rows = new JSONArray(), clubs = db.getJSONArray("Clubs");
        boolean any = false;
        for (int i = 0; i < clubs.length(); i++) {
            JSONObject c = clubs.getJSONObject(i);
            any |= c.getString("ClubID").equalsIgnoreCase(key) || c.getString("State").equalsIgnoreCase(key);
        }
        for (int d = 0; any && d <= DAYS_AHEAD; d++)
            rows.put(new JSONObject().put("BookingDate", LocalDate.now().plusDays(d).toString()));
        return ok(rows);
    }

    private static JSONObject teeTimes(JSONObject in) throws Exception {
        JSONObject club = club(in.optString("ClubID")), course = course(club, in.optString("CourseID"));
        if (course == null) return fail("Unknown course.");
        LocalDate date = day(in.optString("BookingDate"));
        int guestId = toInt(in.opt("GuestID"));
        JSONArray rows = new JSONArray(), times = course.getJSONArray("Times");
        for (int i = 0; open(date) && i < times.length(); i++) {
            LocalTime t = time(times.getString(i));
            String key = key(club, course, date, t);
            Integer holder = holder(key);
            if ((holder != null && holder != guestId) || booked(key)) continue;
            boolean morning = t.getHour() < 12;
            rows.put(new JSONObject().put("TeeTime", date.atTime(t).format(ISO))
                    .put("Session", morning ? "Morning" : "Afternoon").put("TeeBox", course.getString("TeeBox"))
                    .put("PriceFrom", course.getDouble(morning ? "MorningPrice" : "AfternoonPrice"))
                    .put("MinPax", course.getInt("MinPax")).put("PackageType", course.getString("PackageType"))
                    .put("PackageDesc", course.getString("PackageDesc")).put("TxnDate", date.atStartOfDay().format(ISO))
                    .put("ClubID", club.getString("ClubID")).put("CourseID", course.getString("CourseID")));
        }
        return ok(rows);
    }

    private static JSONObject lock(JSONObject in) throws Exception {
        int guestId = toInt(in.opt("GuestID"));
        if (guest(guestId) == null) return fail("Unknown guest.");
        JSONObject club = club(in.optString("ClubID")), course = course(club, in.optString("CourseID"));
        if (course == null) return fail("Unknown course.");
        LocalDate date = day(in.optString("BookingDate"));
        LocalTime t = time(in.optString("TeeTime"));
        boolean exists = false;
        JSONArray times = course.getJSONArray("Times");
        for (int i = 0; i < times.length(); i++) exists |= time(times.getString(i)).equals(t);
        if (!exists || !open(date)) return fail("There is no such tee time.");
        String key = key(club, course, date, t);
        if (booked(key)) return fail("This tee time has already been booked.");
        Integer holder = holder(key);
        if (holder != null && holder != guestId) return fail("This tee time is being booked by another golfer.");
        locks.put(guestId, key); // a guest holds one lock at most: this frees the old one
        return ok(new JSONArray());
    }

    private static JSONObject updateBooking(JSONObject in) throws Exception {
        JSONObject h = in.getJSONObject("BookingHeader");
        JSONObject club = club(h.optString("ClubID")), course = course(club, h.optString("CourseID"));
        if (course == null) return fail("Unknown course.");
        int guestId = toInt(h.opt("GuestID"));
        if (guest(guestId) == null) return fail("Unknown guest.");
        JSONObject b = new JSONObject(h.toString());
        if (b.optString("TxnDate").isEmpty()) b.put("TxnDate", day(b.optString("TeeTime")).atStartOfDay().format(ISO));
        day(b.optString("TxnDate")); // a date is required (the history reads it)
        int id = nextBookingId++;
        b.put("BookingID", id).put("GuestID", guestId).put("CreatedOn", LocalDateTime.now().format(ISO))
                .put("BookingCard", in.optJSONArray("BookingCard") == null ? new JSONArray() : in.getJSONArray("BookingCard"))
                .put("BookingItem", in.optJSONArray("BookingItem") == null ? new JSONArray() : in.getJSONArray("BookingItem"));
        db.getJSONArray("Bookings").put(b);
        locks.remove(guestId);
        return ok(new JSONArray().put(new JSONObject().put("BookingID", id)));
    }

    /** Past bookings (TxnDate before today) when History is true, coming ones otherwise. */
    private static JSONObject history(JSONObject in) throws Exception {
        int guestId = toInt(in.opt("GuestID"));
        boolean past = Boolean.parseBoolean(String.valueOf(in.opt("History")));
        JSONArray rows = new JSONArray(), bookings = db.getJSONArray("Bookings");
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject b = bookings.getJSONObject(i);
            if (toInt(b.opt("GuestID")) != guestId || day(b.optString("TxnDate")).isBefore(LocalDate.now()) != past) continue;
            JSONObject club = club(b.optString("ClubID")), course = course(club, b.optString("CourseID"));
            JSONObject r = new JSONObject().put("ClubName", club == null ? "" : club.getString("ClubName"))
                    .put("CourseName", course == null ? "" : course.getString("CourseName"));
            for (String k : new String[] {"BookingID", "ClubID", "CourseID", "TxnDate", "TeeTime", "Session", "TeeBox",
                    "TotalPax", "BookTotal", "BookStatus", "PaymentStatus"})
                r.put(k, b.has(k) ? b.get(k) : "");
            rows.put(r);
        }
        return ok(rows);
    }

    /** Called by the gateway when it answers paid for an order. */
    static synchronized void markPaid(String orderNumber) throws Exception {
        JSONObject b = find("Bookings", "BookingID", orderNumber);
        if (b != null) b.put("PaymentStatus", "PAID").put("BookStatus", "CONFIRMED");
    }

    // ---- data helpers ----

    private static JSONObject find(String table, String field, String value) throws Exception {
        JSONArray rows = db.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            if (r.has(field) && String.valueOf(r.get(field)).equalsIgnoreCase(value.trim())) return r;
        }
        return null;
    }

    private static JSONObject guest(int id) throws Exception {
        return find("Guests", "GuestID", String.valueOf(id));
    }

    private static JSONObject club(String id) throws Exception {
        return find("Clubs", "ClubID", id);
    }

    private static JSONObject course(JSONObject club, String id) throws Exception {
        JSONArray cs = club == null ? new JSONArray() : club.getJSONArray("Courses");
        for (int i = 0; i < cs.length(); i++)
            if (cs.getJSONObject(i).getString("CourseID").equalsIgnoreCase(id.trim())) return cs.getJSONObject(i);
        return null;
    }

    private static boolean open(LocalDate d) {
        LocalDate today = LocalDate.now();
        return !d.isBefore(today) && !d.isAfter(today.plusDays(DAYS_AHEAD));
    }

    /** "yyyy-MM-dd", optionally followed by a time ("yyyy-MM-ddTHH:mm:ss"). */
    private static LocalDate day(String s) {
        s = s.trim();
        return LocalDate.parse(s.substring(0, Math.min(10, s.length())));
    }

    /** "HH:mm:ss" or "kk:mm:ss" (hour 24 is midnight). */
    private static LocalTime time(String s) {
        s = s.trim();
        if (s.startsWith("24")) s = "00" + s.substring(2);
        return LocalTime.parse(s);
    }

    private static String key(JSONObject club, JSONObject course, LocalDate d, LocalTime t) throws Exception {
        return (club.getString("ClubID") + "|" + course.getString("CourseID") + "|" + d.atTime(t).format(ISO)).toUpperCase();
    }

    private static Integer holder(String key) {
        for (Map.Entry<Integer, String> e : locks.entrySet()) if (e.getValue().equals(key)) return e.getKey();
        return null;
    }

    private static boolean booked(String key) throws Exception {
        JSONArray bookings = db.getJSONArray("Bookings");
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject b = bookings.getJSONObject(i);
            String tee = b.optString("TeeTime");
            if (tee.length() >= 19 && (b.optString("ClubID") + "|" + b.optString("CourseID") + "|"
                    + day(tee).atTime(time(tee.substring(11, 19))).format(ISO)).equalsIgnoreCase(key)) return true;
        }
        return false;
    }

    static int toInt(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return (int) Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- upload and photos ----

    private static void upload(HttpExchange ex) throws IOException {
        synchronized (BackendServer.class) {
            JSONObject reply;
            try {
                Map<String, String> fields = new HashMap<>();
                byte[] file = multipart(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex), fields);
                JSONObject g = guest(toInt(fields.get("GuestID")));
                if (g == null) reply = fail("Unknown guest.");
                else if (file == null || file.length == 0) reply = fail("No file was uploaded.");
                else {
                    String name = "guest" + g.getInt("GuestID") + "-" + uploads.incrementAndGet() + ".jpg";
                    photos.put(name, file);
                    g.put("ProfileImageURL", photoUrl(name)).put("LastUpdatedOn", LocalDateTime.now().format(ISO));
                    reply = ok(new JSONArray().put(new JSONObject().put("ProfileImageURL", photoUrl(name))));
                }
            } catch (Exception e) {
                reply = fail("Bad upload: " + e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: text fields go into fields, the first file part's bytes are returned. */
    private static byte[] multipart(String contentType, byte[] body, Map<String, String> fields) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!m.find()) throw new IllegalArgumentException("not multipart/form-data");
        byte[] file = null;
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split(Pattern.quote("--" + m.group(1)))) {
            if (part.startsWith("\r\n")) part = part.substring(2);
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end), content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.toLowerCase().contains("filename=")) {
                if (file == null) file = bytes;
            } else if (name.find()) fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
        return file;
    }

    private static void photo(HttpExchange ex) throws IOException {
        byte[] bytes;
        synchronized (BackendServer.class) {
            bytes = photos.get(ex.getRequestURI().getPath().substring("/photos/".length()));
        }
        if (bytes == null) send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "image/jpeg", bytes);
    }

    // ---- HTTP helpers ----

    static byte[] readAll(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

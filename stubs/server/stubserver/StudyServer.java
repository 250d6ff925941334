/*
 * A stand-in for the study server the app links to (the server whose base URL a scanned QR token
 * names in its "iss" claim). It serves, on 127.0.0.1, the endpoints the app calls, and answers
 * them from what it holds: the seed (stubserver/seed.json on the class path: persons, question
 * forms, questionnaire forms, assignments and intakes placed relative to the start time) and what
 * the app posts. QR tokens are HS256 JWTs it signs with its own secret (iss = its base URL, sub =
 * person id, exp); auth tokens are random strings it issues and tracks with an expiry.
 * Started by the tests (start, baseUrl, qrToken, the read accessors) or from the command line:
 * java stubserver.StudyServer [port], which prints the base URL and a QR token.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKey;

/**
 * Serves every request through one synchronized handler that routes on method and path, so
 * requests run one at a time and share the maps with the synchronized read accessors. A client
 * first exchanges a QR token at persons/auth for an auth token. Every other endpoint looks that
 * token up, answers 401 once it has expired, and ties the request to the token's person. Posted
 * questionnaire data is kept together with the person who posted it, and getIntakes reads it back,
 * listing each answer under the intake whose grace period it falls within. Runtime failures while
 * handling, such as a malformed body or a seed reference to an unknown id, become 400 replies.
 */
public class StudyServer {
    private static final Gson GSON = new Gson();
    /**
     * 24 h × 60 min × 60 s × 1000 = 86,400,000 ms; the long literal keeps the product from being
     * computed in int.
     */
    private static final long QR_TOKEN_LIFETIME_MS = 24L * 60 * 60 * 1000;
    private static final long AUTH_TOKEN_LIFETIME_MS = 24L * 60 * 60 * 1000;
    /**
     * Used with matches(), so the whole path must fit: "/persons/p1/complete" gives group 1 "p1"
     * and group 2 "complete", while a trailing slash or an extra segment falls through to 404.
     */
    private static final Pattern PERSON_PATH = Pattern.compile("/persons/([^/]+)/(getIntakes|complete)");

    /** A file posted to "recording" for a question data id. */
    public static class Recording {
        public final String filename;
        public final byte[] content;

        Recording(String filename, byte[] content) {
            this.filename = filename;
            this.content = content;
        }
    }

    /**
     * expiresAt is not final so that expireAuthTokens can set it to 0 in place.
     */
    private static class AuthToken {
        final String personId;
        long expiresAt;

        AuthToken(String personId, long expiresAt) {
            this.personId = personId;
            this.expiresAt = expiresAt;
        }
    }

    /**
     * A new random HS256 key for each instance, so a QR token signed by one running server fails
     * signature checking on any other instance, including one started later on the same port.
     */
    private final SecretKey key = Keys.secretKeyFor(SignatureAlgorithm.HS256);
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    // Seed, by id.
    private final Map<String, JsonObject> persons = new LinkedHashMap<>();
    private final Map<String, JsonObject> questionForms = new LinkedHashMap<>();
    private final Map<String, JsonObject> questionnaireForms = new LinkedHashMap<>();
    private final Map<String, JsonObject> assignments = new LinkedHashMap<>();
    // Seed intakes, with "date" turned into epoch milliseconds from the start time.
    private final JsonArray intakes = new JsonArray();

    // What the server issued and received.
    private final Map<String, AuthToken> authTokens = new HashMap<>();
    private final Map<String, JsonObject> questionData = new LinkedHashMap<>();
    private final Map<String, JsonObject> questionnaireData = new LinkedHashMap<>();
    // Person whose token posted each questionnaire data.
    private final Map<String, String> questionnaireDataPerson = new HashMap<>();
    private final Map<String, Recording> recordings = new LinkedHashMap<>();
    /**
     * Starts empty rather than null, so lastRequestHeader returns null before any request has
     * arrived.
     */
    private Headers lastRequestHeaders = new Headers();

    private StudyServer(int port) throws IOException {
        JsonObject seed;
        // A relative resource name resolves against this class's package, which gives
        // stubserver/seed.json.
        try (InputStream in = StudyServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // All four arrays and "intakes" must be present in the seed: a missing member makes
        // getAsJsonArray return null, and the loop then throws a NullPointerException from the
        // constructor.
        index(seed.getAsJsonArray("persons"), persons);
        index(seed.getAsJsonArray("questionForms"), questionForms);
        index(seed.getAsJsonArray("questionnaireForms"), questionnaireForms);
        index(seed.getAsJsonArray("assignments"), assignments);
        // Truncated to whole seconds, e.g. 1,700,000,000,123 becomes 1,700,000,000,000, so intake
        // dates carry no milliseconds and Instant.toString prints them without a fraction.
        long start = System.currentTimeMillis() / 1000 * 1000;
        for (JsonElement element : seed.getAsJsonArray("intakes")) {
            JsonObject intake = element.getAsJsonObject().deepCopy();
            // deepCopy leaves the parsed seed unchanged, and remove both drops "minutesFromStart"
            // and returns its value, e.g. 90 minutes gives start + 5,400,000 ms.
            intake.addProperty("date", start + intake.remove("minutesFromStart").getAsLong() * 60_000);
            intakes.add(intake);
        }
        // Port 0 binds a free port, and a backlog of 0 leaves the queue length to the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context at "/" sends every path to handle, which returns 404 for the paths it
        // does not know.
        server.createContext("/", this::handle);
    }

    /**
     * A repeated id overwrites the earlier object, but the LinkedHashMap keeps the position the id
     * was first inserted at.
     */
    private static void index(JsonArray items, Map<String, JsonObject> byId) {
        for (JsonElement item : items) byId.put(item.getAsJsonObject().get("id").getAsString(), item.getAsJsonObject());
    }

    /** Starts a server on 127.0.0.1 at the given port, or at a free one for 0. */
    public static StudyServer start(int port) throws IOException {
        StudyServer studyServer = new StudyServer(port);
        studyServer.server.start();
        return studyServer;
    }

    public void stop() {
        // A delay of 0 closes the listener without waiting for exchanges that are still running.
        server.stop(0);
    }

    /** "http://127.0.0.1:<port>/", the issuer of the QR tokens. */
    public String baseUrl() {
        // Reads the port actually bound, so the URL is right after start(0). The trailing slash is
        // part of the issuer that authenticate requires exactly.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The id of the first seeded person. */
    public String seededPersonId() {
        // Seed order is kept by the LinkedHashMap. With no persons in the seed, next() throws
        // NoSuchElementException.
        return persons.keySet().iterator().next();
    }

    /** A QR token for the person, valid for a day. */
    public String qrToken(String personId) {
        long now = System.currentTimeMillis();
        // The subject is not checked here; authenticate rejects a token whose subject is not a
        // seeded person.
        return Jwts.builder()
                .setIssuer(baseUrl())
                .setSubject(personId)
                .setIssuedAt(new Date(now))
                .setExpiration(new Date(now + QR_TOKEN_LIFETIME_MS))
                .signWith(key, SignatureAlgorithm.HS256)
                .compact();
    }

    /** Makes every auth token issued so far expired; later calls with them get 401. */
    public synchronized void expireAuthTokens() {
        // authorizedPerson refuses any token whose expiresAt is at or before now, so 0 fails every
        // later check, including on refresh-auth-token. Tokens issued after this call are
        // unaffected.
        for (AuthToken token : authTokens.values()) token.expiresAt = 0;
    }

    /** The question data received, by id, as posted. */
    public synchronized Map<String, JsonObject> questionData() {
        // The map is a copy, but the JsonObjects in it are the stored ones.
        return new LinkedHashMap<>(questionData);
    }

    /** The questionnaire data received, by id, as posted. */
    public synchronized Map<String, JsonObject> questionnaireData() {
        return new LinkedHashMap<>(questionnaireData);
    }

    /** The files received, by question data id. */
    public synchronized Map<String, Recording> recordings() {
        return new LinkedHashMap<>(recordings);
    }

    /** A header of the last request received, e.g. "x-timezone-offset"; null if it had none. */
    public synchronized String lastRequestHeader(String name) {
        // com.sun.net.httpserver.Headers normalises key case, so the lookup ignores the case of
        // the name.
        return lastRequestHeaders.getFirst(name);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            // Recorded before routing, so requests that end in 401, 404 or 400 still count as the
            // last request.
            lastRequestHeaders = exchange.getRequestHeaders();
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Matcher personPath = PERSON_PATH.matcher(path);
            if (method.equals("POST") && path.equals("/persons/auth")) {
                authenticate(exchange);
            } else if (method.equals("GET") && path.equals("/refresh-auth-token")) {
                String personId = authorizedPerson(exchange);
                if (personId == null) { reply(exchange, 401, error("unauthorized")); return; }
                // The old token is removed before the new one is issued, so it answers 401 from
                // then on.
                authTokens.remove(bearer(exchange));
                JsonObject body = new JsonObject();
                body.addProperty("token", issueAuthToken(personId));
                reply(exchange, 200, body);
            } else if (method.equals("GET") && personPath.matches()) {
                String personId = authorizedPerson(exchange);
                if (personId == null) { reply(exchange, 401, error("unauthorized")); return; }
                // A valid token for one person gets 403, not data, when the path names another
                // person.
                if (!personId.equals(personPath.group(1))) { reply(exchange, 403, error("not your person")); return; }
                reply(exchange, 200, personPath.group(2).equals("getIntakes") ? intakesOf(personId) : completePerson(personId));
            } else if (method.equals("POST") && path.equals("/questionData")) {
                // No owner map is passed for question data, so only questionnaire data is tracked
                // by poster.
                receive(exchange, questionData, null);
            } else if (method.equals("POST") && path.equals("/questionnaireData")) {
                receive(exchange, questionnaireData, questionnaireDataPerson);
            } else if (method.equals("POST") && path.equals("/recording")) {
                receiveRecording(exchange);
            } else {
                reply(exchange, 404, error("no such endpoint"));
            }
        } catch (RuntimeException e) {
            // Runtime exceptions from any route end here, e.g. IllegalStateException from a body
            // that is not a JSON object. String.valueOf turns a missing message into "null".
            // IOException is not caught.
            reply(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    // POST persons/auth?token=<QR token>&scope=MOBILE_SCOPE
    private void authenticate(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        Claims claims;
        try {
            // jjwt verifies the signature, checks exp, and checks the issuer against baseUrl(),
            // each failure being a JwtException. A missing token parameter becomes the text
            // "null", which fails as a malformed token.
            claims = Jwts.parserBuilder().setSigningKey(key).requireIssuer(baseUrl()).build()
                    .parseClaimsJws(String.valueOf(query.get("token"))).getBody();
        } catch (JwtException | IllegalArgumentException e) {
            reply(exchange, 401, error("invalid token"));
            return;
        }
        JsonObject person = persons.get(claims.getSubject());
        // Scope must be exactly "MOBILE_SCOPE", and a signed token still fails if it carries no
        // exp or names a person missing from the seed.
        if (!"MOBILE_SCOPE".equals(query.get("scope")) || claims.getExpiration() == null || person == null) {
            reply(exchange, 401, error("invalid token"));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("token", issueAuthToken(claims.getSubject()));
        JsonObject personBody = new JsonObject();
        // Only id and alias of the person go back; the full record comes from
        // persons/{id}/complete.
        personBody.add("id", person.get("id"));
        personBody.add("alias", person.get("alias"));
        body.add("person", personBody);
        reply(exchange, 200, body);
    }

    private String issueAuthToken(String personId) {
        // 32 random bytes encode to 43 base64url characters without padding (256 bits / 6 rounds
        // up to 43).
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        authTokens.put(token, new AuthToken(personId, System.currentTimeMillis() + AUTH_TOKEN_LIFETIME_MS));
        return token;
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        // Only the exact prefix "Pasit " is accepted; any other scheme, or no header, gives null,
        // which HashMap.get in authorizedPerson treats as an unknown token.
        return header != null && header.startsWith("Pasit ") ? header.substring("Pasit ".length()) : null;
    }

    // The person of a known, unexpired auth token in "Authorization: Pasit <token>", else null.
    private String authorizedPerson(HttpExchange exchange) {
        AuthToken token = authTokens.get(bearer(exchange));
        // <= means a token is refused at its exact expiry millisecond too.
        if (token == null || token.expiresAt <= System.currentTimeMillis()) return null;
        return token.personId;
    }

    // GET /persons/{id}/getIntakes: the intakes of the person's assignments, each with the ids of
    // the stored questionnaire data that answer it.
    private JsonArray intakesOf(String personId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : intakes) {
            JsonObject intake = element.getAsJsonObject();
            // An intake naming an assignment absent from the seed leaves assignment null, so the
            // next line throws and the whole request gets 400.
            String assignmentId = intake.get("questionnaireDataAssignment").getAsString();
            JsonObject assignment = assignments.get(assignmentId);
            if (!personId.equals(string(assignment, "interviewee"))) continue;
            String formId = assignment.get("questionnaireForm").getAsString();
            JsonObject form = questionnaireForms.get(formId);
            long date = intake.get("date").getAsLong();
            long gracePeriod = intake.get("gracePeriod").getAsLong();

            JsonArray answers = new JsonArray();
            for (Map.Entry<String, JsonObject> entry : questionnaireData.entrySet()) {
                JsonObject data = entry.getValue();
                String dataAssignment = string(data, "questionnaireDataAssignment");
                // An answer counts only if this person posted it, it names the same form, it names
                // this assignment or none, and it has a targetDate.
                if (!personId.equals(questionnaireDataPerson.get(entry.getKey()))
                        || !formId.equals(string(data, "questionnaireForm"))
                        || (dataAssignment != null && !dataAssignment.equals(assignmentId))
                        || string(data, "targetDate") == null) continue;
                // targetDate must carry an offset, e.g. "2024-01-01T10:00:00+01:00". Text without
                // one makes OffsetDateTime.parse throw, which turns the request into a 400.
                long target = OffsetDateTime.parse(string(data, "targetDate")).toInstant().toEpochMilli();
                // gracePeriod is in seconds: with 3600 and an intake at 12:00Z, targets from
                // 11:00Z to 13:00Z inclusive are listed.
                if (Math.abs(target - date) <= gracePeriod * 1000) answers.add(entry.getKey());
            }

            JsonObject out = new JsonObject();
            out.addProperty("date", Instant.ofEpochMilli(date).toString());
            // "schedule" in the seed intake is an index into the form's "schedules" array, and the
            // schedule object itself goes out.
            out.add("schedule", form.getAsJsonArray("schedules").get(intake.get("schedule").getAsInt()));
            out.addProperty("isPublic", false);
            out.addProperty("questionnaireForm", formId);
            out.add("questionnaireFormName", form.get("name"));
            out.addProperty("questionnaireDataAssignment", assignmentId);
            out.addProperty("gracePeriod", gracePeriod);
            out.add("questionnaireData", answers);
            result.add(out);
        }
        return result;
    }

    // GET persons/{id}/complete: the person with the assignments naming it, their questionnaire
    // forms and every question form those reach, nested ones included.
    private JsonObject completePerson(String personId) {
        JsonArray personAssignments = new JsonArray();
        Set<String> formIds = new LinkedHashSet<>();
        for (JsonObject assignment : assignments.values()) {
            JsonArray interviewers = assignment.getAsJsonArray("interviewers");
            if (personId.equals(string(assignment, "interviewee"))
                    || (interviewers != null && interviewers.contains(GSON.toJsonTree(personId)))) {
                personAssignments.add(assignment);
                // The set keeps each form once when several assignments share it, in first-seen
                // order.
                formIds.add(assignment.get("questionnaireForm").getAsString());
            }
        }
        JsonArray forms = new JsonArray();
        // add appends and pop takes from the front, so question forms are visited breadth-first:
        // top-level ones first, then nested groups.
        Deque<JsonElement> pending = new ArrayDeque<>();
        for (String formId : formIds) {
            forms.add(questionnaireForms.get(formId));
            questionnaireForms.get(formId).getAsJsonArray("questionForms").forEach(pending::add);
        }
        Set<String> questionFormIds = new LinkedHashSet<>();
        while (!pending.isEmpty()) {
            String id = pending.pop().getAsString();
            // Ids already seen are skipped, so shared or cyclic nesting is listed once and the
            // loop ends.
            if (!questionFormIds.add(id)) continue;
            // An id missing from the seeded question forms throws here, giving 400.
            JsonArray nested = questionForms.get(id).getAsJsonArray("nestedQuestionForms");
            if (nested != null) {
                for (JsonElement group : nested) group.getAsJsonObject().getAsJsonArray("questionForms").forEach(pending::add);
            }
        }
        JsonArray allQuestionForms = new JsonArray();
        for (String id : questionFormIds) allQuestionForms.add(questionForms.get(id));

        // Copied so the added arrays do not accumulate on the seeded person across requests.
        JsonObject person = persons.get(personId).deepCopy();
        person.add("allQuestionnaireForms", forms);
        person.add("allQuestionForms", allQuestionForms);
        person.add("allQuestionnaireDataAssignments", personAssignments);
        return person;
    }

    // POST questionData / questionnaireData: stored by id (a repeated id replaces the earlier one)
    // and replied as stored. The forms named must exist, and createdBy, when sent, must be the
    // token's person.
    private void receive(HttpExchange exchange, Map<String, JsonObject> store, Map<String, String> postedBy) throws IOException {
        String personId = authorizedPerson(exchange);
        if (personId == null) { reply(exchange, 401, error("unauthorized")); return; }
        // Read only after authorisation passes. A body that is not a JSON object throws, giving
        // 400.
        JsonObject body = JsonParser.parseString(new String(readBody(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
        String id = string(body, "id");
        String createdBy = string(body, "createdBy");
        String formId = string(body, "questionnaireForm");
        String questionFormId = string(body, "questionForm");
        // id is required. questionnaireForm and questionForm are checked only when sent, so a body
        // naming neither is accepted.
        if (id == null
                || (formId != null && !questionnaireForms.containsKey(formId))
                || (questionFormId != null && !questionForms.containsKey(questionFormId))) {
            reply(exchange, 400, error("unknown id"));
            return;
        }
        if (createdBy != null && !createdBy.equals(personId)) { reply(exchange, 403, error("createdBy is not you")); return; }
        store.put(id, body);
        // A later post of the same id by another person makes that person the owner used by
        // getIntakes.
        if (postedBy != null) postedBy.put(id, personId);
        reply(exchange, 200, body);
    }

    // POST recording, multipart: part "questionDataId" (a JSON string) and part "file".
    private void receiveRecording(HttpExchange exchange) throws IOException {
        if (authorizedPerson(exchange) == null) { reply(exchange, 401, error("unauthorized")); return; }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        // Takes the boundary from e.g. "multipart/form-data; boundary=\"xyz\"" as xyz. A missing
        // header becomes the text "null" and fails the match.
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!boundary.find()) { reply(exchange, 400, error("not multipart")); return; }
        // ISO-8859-1 maps every byte to one char and back, so file bytes survive the split.
        String body = new String(readBody(exchange), StandardCharsets.ISO_8859_1);
        String questionDataId = null;
        Recording file = null;
        // The piece before the first delimiter and the trailing "--\r\n" after the last have no
        // blank line, so the headerEnd check skips them.
        for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            // Drops the CRLF that precedes the next delimiter: "...\r\n\r\nABC\r\n" yields content
            // "ABC".
            String content = part.substring(headerEnd + 4, part.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (name.group(1).equals("questionDataId")) {
                // The part holds JSON text such as "\"qd-1\"". Converting back to the raw bytes
                // and decoding them as UTF-8 restores non-ASCII characters before Gson reads the
                // string.
                questionDataId = GSON.fromJson(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), String.class);
            } else if (name.group(1).equals("file")) {
                // getBytes with ISO-8859-1 returns exactly the bytes received. A file part without
                // a filename is stored with a null filename.
                file = new Recording(filename.find() ? filename.group(1) : null, content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        if (questionDataId == null || file == null) { reply(exchange, 400, error("questionDataId and file needed")); return; }
        // The id is not checked against received question data, and a second upload for the same
        // id replaces the first.
        recordings.put(questionDataId, file);
        JsonObject reply = new JsonObject();
        reply.addProperty("questionDataId", questionDataId);
        reply(exchange, 200, reply);
    }

    private static String string(JsonObject object, String member) {
        JsonElement value = object.get(member);
        // Absent and JSON null both give null; a number gives its text, e.g. 5 becomes "5".
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        // Uses the raw query and decodes each name and value separately, so an encoded "&" or "="
        // inside a value survives. Pairs without "=" are dropped, the last repeat wins, and "+"
        // decodes to a space.
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        // JSON text is never empty, so the length passed is positive and the response is sent with
        // a fixed length rather than chunked.
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        // Closing the response body completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        // A non-numeric port argument throws NumberFormatException before anything is bound.
        StudyServer studyServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        String personId = studyServer.seededPersonId();
        System.out.println("Study server: " + studyServer.baseUrl());
        System.out.println("QR token for person " + personId + ": " + studyServer.qrToken(personId));
    }
}

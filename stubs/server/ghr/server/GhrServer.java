/*
 * The replacement of the GHR account server and of the company EHR server, which the app talks to
 * and which cannot be had. One small program on the JDK's com.sun.net.httpserver: it listens on
 * 127.0.0.1:<port>, serves the account API (api/AccountApi.java) at "/" and the company's EHR API
 * (api/WorkCircleApi.java, the "*.jc" paths) under "/ehr/", keeps its state in memory, seeded from
 * the data file stubs/server/data.json (one company, its staff and their records, a few GHR
 * accounts), and answers each endpoint in the JSON shape the app's beans and parsers read.
 * Verify codes cannot be sent by SMS: they are printed to this program's log (System.out).
 *
 * Start: GhrServer.start(port) (0 = any free port, see getPort()), stop(); or from the command line
 * `java -cp ... ghr.server.GhrServer [port]` (default 8383). Run from the project root.
 */
package ghr.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class GhrServer {

    /** the data file, relative to the project root */
    public static final String DATA_FILE = "stubs/server/data.json";

    /** where uploaded files (avatars, application attachments) are kept, relative to the project root */
    static final String UPLOAD_DIR = "target/server-uploads";

    public static final int DEFAULT_PORT = 8383;

    /** how long a verify code stays valid */
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    interface Handler {
        Reply handle(Request request) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    /** a session of either server, found by its JSESSIONID cookie */
    static final class Session {
        final String id;
        long last;
        /** account server: the signed-in account, 0 before sign-in */
        long uid;
        /** EHR server: the signed-in member of staff */
        String staff;
        /** EHR server: the pay password was given in this session */
        boolean payUnlocked;
        /** purpose ("reg", "auth", "mobile_change") to {mobile, code, expiry ms} */
        final Map<String, String[]> codes = new HashMap<>();

        Session(String id) {
            this.id = id;
            this.last = System.currentTimeMillis();
        }
    }

    final Data data;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> accountRoutes = new ArrayList<>();
    private final List<Route> ehrRoutes = new ArrayList<>();
    private final Map<String, Session> accountSessions = new HashMap<>();
    private final Map<String, Session> ehrSessions = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private GhrServer(Data data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        new AccountService(this).register(accountRoutes);
        new EhrService(this).register(ehrRoutes);
    }

    /** starts a server with a fresh state read from the data file; port 0 takes any free port */
    public static GhrServer start(int port) throws IOException {
        GhrServer server = new GhrServer(Data.load(DATA_FILE), port);
        server.http.start();
        log("listening on http://127.0.0.1:" + server.getPort() + "/ (EHR under /ehr/)");
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        log("stopped");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** the last verify code made for this mobile number (what its owner would read in the SMS), or null */
    public String verifyCode(String mobile) {
        synchronized (data) {
            return lastCodes.get(mobile);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    static void log(String message) {
        System.out.println("[ghr-server] " + message);
    }

    /** the EHR server's base URL, as the account server answers it for the company */
    String ehrUrl() {
        return "http://127.0.0.1:" + getPort() + "/ehr/";
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String fullPath = exchange.getRequestURI().getPath();
        boolean ehr = fullPath.startsWith("/ehr/");
        String path = ehr ? fullPath.substring(5) : fullPath.substring(1);
        Reply reply;
        try {
            Request request = new Request(exchange);
            reply = null;
            for (Route route : ehr ? ehrRoutes : accountRoutes) {
                Matcher matcher = route.pattern.matcher(path);
                if (route.method.equals(request.method) && matcher.matches()) {
                    request.match = matcher;
                    synchronized (data) {
                        reply = route.handler.handle(request);
                    }
                    break;
                }
            }
            if (reply == null) reply = Reply.notFound();
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        log(exchange.getRequestMethod() + " " + fullPath + " -> " + reply.status);
        for (String cookie : reply.cookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // ---- sessions ----

    Session newAccountSession() {
        return newSession(accountSessions);
    }

    Session newEhrSession() {
        return newSession(ehrSessions);
    }

    private Session newSession(Map<String, Session> sessions) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) id.append(String.format("%02X", b & 0xff));
        Session session = new Session(id.toString());
        sessions.put(session.id, session);
        return session;
    }

    /** the live account-server session named by the request's cookie, or null */
    Session accountSession(Request request) {
        return liveSession(accountSessions, request);
    }

    /** the live EHR session named by the request's cookie, or null */
    Session ehrSession(Request request) {
        return liveSession(ehrSessions, request);
    }

    void endEhrSession(Session session) {
        ehrSessions.remove(session.id);
    }

    private Session liveSession(Map<String, Session> sessions, Request request) {
        long now = System.currentTimeMillis();
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (now - it.next().last > data.session_timeout * 1000L) it.remove();
        }
        String id = request.cookies.get("JSESSIONID");
        Session session = id == null ? null : sessions.get(id);
        if (session != null) session.last = now;
        return session;
    }

    /** seconds left before the session ends for inactivity */
    int secondsLeft(Session session) {
        long left = data.session_timeout * 1000L - (System.currentTimeMillis() - session.last);
        return (int) Math.max(0, left / 1000);
    }

    static String accountCookie(Session session) {
        return "JSESSIONID=" + session.id + "; Path=/; HttpOnly";
    }

    static String ehrCookie(Session session) {
        return "JSESSIONID=" + session.id + "; Path=/ehr/; HttpOnly";
    }

    // ---- verify codes ----

    /** makes a new code for this purpose and mobile in the session, and "sends" it: prints it to the log */
    void issueCode(Session session, String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        session.codes.put(purpose, new String[]{mobile, code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        lastCodes.put(mobile, code);
        log("SMS to " + mobile + ": verify code (" + purpose + ") " + code);
    }

    /** true when the code is the one last made in this session for this purpose and mobile and still valid; it is then used up */
    boolean useCode(Session session, String purpose, String mobile, String code) {
        if (session == null) return false;
        String[] issued = session.codes.get(purpose);
        if (issued == null || !issued[0].equals(mobile) || !issued[1].equals(code)
                || System.currentTimeMillis() > Long.parseLong(issued[2])) {
            return false;
        }
        session.codes.remove(purpose);
        return true;
    }

    // ---- signatures between the two servers (keyed with the company's secret) ----

    /** what the EHR server gives for a GHR user it has bound to one of its accounts */
    String ehrSignature(String ghrUserId, int entId, String ehrAccount) {
        return hmac("ehr|" + ghrUserId + "|" + entId + "|" + ehrAccount);
    }

    /** what the account server gives a bound user, for signing in to the EHR server */
    String ghrSign(String mobile, String ehrAccount) {
        return hmac("ghr|" + mobile + "|" + ehrAccount);
    }

    private String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(data.company.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

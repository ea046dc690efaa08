// Stand-in for the app's PHP backend (w3.salesvendor.example) and for the SMS gateway, reset mail and
// geocoding services behind it; see the class comment below and stubs/server/data.txt.
package salesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's PHP backend (POST /Apis/Phone/V1.3/index.php?&lt;module&gt;&amp;opr=&lt;op&gt; and
 * /Apis/APIAndroid/Login/LoginGetVerifyCode.php), and for the services behind it: the SMS gateway
 * and the reset mail print what they would send, the geocoder looks the city (or zip) up in a table.
 * State lives in memory, loaded from the editable data file (stubs/server/data.txt); every reply is
 * computed from that state and the request. Replies are HTTP 200 JSON with "msg" ("操作成功!!" plus
 * a "topics" array for lists, or the literal the app branches on).
 *
 * Run: javac -d target/server $(find stubs/server -name '*.java')
 *      java -cp target/server salesserver.SalesServer [port=8080] [dataFile=stubs/server/data.txt]
 * then start the app with -Dsalesman.server=http://127.0.0.1:&lt;port&gt;.
 * Tests: new SalesServer(0, file), getUrl(), reset() before each test, outbox().
 */
public class SalesServer {

    static final String OK = "操作成功!!";
    static final String NO_ACT = "noActivaty";
    static final String PENDING = "待确定";
    static final String ROAD = "路单";

    private final HttpServer http;
    private final Path dataFile;
    private final List<String> outbox = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private Store db;

    /** Loads the data file and starts listening on 127.0.0.1:port (0 = a free port). */
    public SalesServer(int port, String dataFile) throws IOException {
        this.dataFile = Paths.get(dataFile);
        this.db = Store.load(this.dataFile);
        // The server listens only on the loopback address, so only programs on this machine can
        // reach it, unlike the real backend, which the app reaches over the network.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String file = args.length > 1 ? args[1] : "stubs/server/data.txt";
        SalesServer server = new SalesServer(port, file);
        System.out.println("Sales server listening on " + server.getUrl() + " (data: " + file + ")");
        System.out.println("Start the app with -Dsalesman.server=" + server.getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Drops every change and reloads the state from the data file (relative dates re-evaluated). */
    public synchronized void reset() throws IOException {
        db = Store.load(dataFile);
        outbox.clear();
    }

    /** The SMS and mails "sent" since the last reset, as printed. */
    public synchronized List<String> outbox() {
        return new ArrayList<>(outbox);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String route = ex.getRequestURI().getPath();
        Map<String, Object> reply;
        try {
            Map<String, String> p = new HashMap<>();
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String module = form(ex.getRequestURI().getRawQuery(), p);
            if (route.equals("/Apis/APIAndroid/Login/LoginGetVerifyCode.php")) {
                route = "sms";
            } else if (route.equals("/Apis/Phone/V1.3/index.php")) {
                route = module + "/" + p.getOrDefault("opr", "");
            } else {
                code = 404;
            }
            synchronized (this) {
                reply = code == 404 ? msg("not found") : call(route, p);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = msg("fail");
        }
        System.out.println("[server] " + route + " -> " + reply.get("msg"));
        byte[] out = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Decodes a form / query string into p; returns the first bare key (the module), or "". */
    private static String form(String s, Map<String, String> p) {
        String bare = "";
        if (s == null || s.isEmpty()) return bare;
        for (String part : s.split("&")) {
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            if (eq < 0) {
                if (bare.isEmpty()) bare = k;
            } else {
                p.put(k, URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return bare;
    }

    private Map<String, Object> call(String r, Map<String, String> p) {
        switch (r) {
            case "sms": return sms(p);
            case "salesman/loginSalesman": return login(p);
            case "salesman/verficaAccount": return msg(account(p.get("email")) != null ? "email is existed" : "success");
            case "salesman/register": return msg(register(p, "success"));
            case "salesman/registAccount": return msg(register(p, OK));
            case "salesman/forget": return forget(p);
            case "salesman/forgetPass": return setPassword(account(p.get("email")), null, p.get("passWord"));
            case "salesman/update": return setPassword(account(p.get("email")), p.getOrDefault("oldPass", ""), p.get("newPass"));
            case "salesman/logout": return msg(account(p.get("email")) == null ? "fail" : "success");
            case "supplier/salesman": return suppliers(p);
            case "salesman/associateUser": return associate(p);
            default:
        }
        // the other calls need a salesman session (regID + userID + sign)
        Map<String, String> s = session(p);
        if (s == null) return msg(NO_ACT);
        String reg = s.get("RegID");
        switch (r) {
            case "client/all": {
                List<Object> out = new ArrayList<>();
                for (Map<String, String> c : clients(s, p)) out.add(client(c));
                return list(out);
            }
            case "client/saveClient": return saveClient(s, p);
            case "client/updateAcitvity": {
                Map<String, String> c = db.find("clients", "RegID", reg, "W_id_no", p.get("clientID"));
                if (c == null) return msg("fail");
                c.put("W_IsQuiry", p.get("isActivity"));
                return msg(OK);
            }
            case "client/updateCoordinateToAndroid": return geocode(reg, p);
            case "salesman/updateActivate": {
                Map<String, String> u = db.find("users", "UserName", p.get("wUser"));
                if (u == null) return msg("fail");
                u.put("IsActivity", p.get("type"));
                return msg(OK);
            }
            case "salesman/getSalesmanOrder": {
                String stuts = p.getOrDefault("stuts", "");
                List<Map<String, String>> l = db.all("orders", "RegID", reg, "Salesman", salesman(p));
                l.removeIf(o -> !stuts.isEmpty() && !stuts.equals(o.get("Mark")));
                return list(docs(l, true));
            }
            case "salesman/getSalesmanSales": return list(docs(db.all("sales", "RegID", reg, "Salesman", salesman(p)), false));
            case "order/getAllToSalesman": return list(docs(db.all("orders", "RegID", reg, "Client_Id", p.get("clientID")), true));
            case "sales/getAllToSalesman": return list(docs(db.all("sales", "RegID", reg, "ClientId", p.get("clientID")), false));
            case "order/clientMap": return clientMap(s, p);
            case "order/orderProductToSalesman": {
                Map<String, String> o = order(reg, p.get("xsdhdid"));
                return list(o == null ? List.of() : lines(o, true));
            }
            case "sales/salesProductToSalesman": {
                Map<String, String> d = db.find("sales", "RegID", reg, "Token", p.get("token"));
                return list(d == null ? List.of() : lines(d, false));
            }
            case "order/updateOrderProduct": return updateLine(reg, p);
            case "order/deleteOrderProduct": {
                Map<String, String> o = pending(reg, p.get("token"));
                if (o == null) return msg("fail");
                String t = o.get("Token"), id = p.get("idno");
                boolean gone = db.table("orderlines").removeIf(l -> t.equals(l.get("Token")) && l.get("id_no").equals(id));
                db.table("ordercolors").removeIf(l -> t.equals(l.get("Token")) && l.get("id_no").equals(id));
                return msg(gone ? OK : "fail");
            }
            case "order/deleteOrder": {
                Map<String, String> o = pending(reg, p.get("token"));
                if (o == null) return msg("fail");
                String t = o.get("Token");
                db.table("orders").remove(o);
                db.table("orderlines").removeIf(l -> t.equals(l.get("Token")));
                db.table("ordercolors").removeIf(l -> t.equals(l.get("Token")));
                return msg(OK);
            }
            case "order/comfermaOrder": {
                Map<String, String> o = pending(reg, p.get("token"));
                if (o == null) return msg("fail");
                o.put("Mark", "未发货");
                if (p.containsKey("cNote")) o.put("D_Note", p.get("cNote"));
                return msg(OK);
            }
            case "order/minusOrderQuantity":
                s.put("OrderQuantity", String.valueOf(Math.max(0, i(s.get("OrderQuantity")) - 1)));
                return msg(OK);
            case "product/productToSalesman": return products(reg, p);
            case "product/colorToOrder": {
                Map<String, String> o = order(reg, p.get("token"));
                List<Object> out = new ArrayList<>();
                for (Map<String, String> c : db.all("colors", "id_no", p.get("idno"))) {
                    Map<String, String> n = o == null ? null
                            : db.find("ordercolors", "Token", o.get("Token"), "id_no", c.get("id_no"), "cp_id_no", c.get("cp_id_no"));
                    out.add(obj("C_ColoreCode", c.get("C_ColoreCode"), "Color_Num", n == null ? 0 : i(n.get("Color_Num")),
                            "C_ColoreText", c.get("C_ColoreText"), "cp_id_no", c.get("cp_id_no")));
                }
                return list(out);
            }
            case "categorie/categorieToSalesman": {
                List<Map<String, String>> cats = db.all("categories", "RegID", reg);
                cats.sort(Comparator.comparing(c -> c.get("fl_code")));
                List<Object> out = new ArrayList<>();
                for (Map<String, String> c : cats) {
                    long n = db.all("products", "RegID", reg).stream().filter(x -> x.get("CpflCode").startsWith(c.get("fl_code"))).count();
                    out.add(obj("fl_code", c.get("fl_code"), "fl_name", c.get("fl_name"), "it_name", c.get("it_name"),
                            "fl_IsShow", c.get("fl_IsShow"), "count", n));
                }
                return list(out);
            }
            case "token/getToken": {
                List<Map<String, String>> l = db.all("tokens", "RegID", reg, "Salesman", salesman(p));
                l.sort(Comparator.comparingLong((Map<String, String> t) -> i(t.get("id"))).reversed());
                List<Object> out = new ArrayList<>();
                for (Map<String, String> t : l) out.add(token(t));
                return list(out);
            }
            case "token/addToken": return addToken(s, p);
            case "token/deleteToken": {
                Map<String, String> t = db.find("tokens", "RegID", reg, "id", p.get("tokenID"));
                if (t == null) return msg("fail");
                if (!db.all("tokenusers", "TokenID", t.get("id")).isEmpty()) return msg("exist");
                db.table("tokens").remove(t);
                return msg(OK);
            }
            case "token/tokenUserList": {
                Map<String, String> t = db.find("tokens", "RegID", reg, "id", p.get("tokenID"));
                List<Object> out = new ArrayList<>();
                for (Map<String, String> tu : t == null ? List.<Map<String, String>>of() : db.all("tokenusers", "TokenID", t.get("id"))) {
                    Map<String, String> u = db.find("users", "UserName", tu.get("UserName"));
                    Map<String, String> c = db.find("clients", "RegID", reg, "W_User", tu.get("UserName"));
                    out.add(obj("UserName", tu.get("UserName"), "AssociatesData", tu.get("AssociatesData"),
                            "LookDate", u == null ? "" : u.get("LookDate"), "OrderDate", u == null ? "" : u.get("OrderDate"),
                            "IsActivity", u == null ? "0" : u.get("IsActivity"), "W_id_no", c == null ? "" : c.get("W_id_no")));
                }
                return list(out);
            }
            default:
                return msg("fail");
        }
    }

    // ---------------------------------------------------------------- accounts

    /** The login row (e-mail, or dial code + phone number; spaces and case ignored). */
    private Map<String, String> account(String login) {
        if (login == null || login.isBlank()) return null;
        for (Map<String, String> a : db.table("accounts")) {
            if (norm(a.get("Login")).equals(norm(login))) return a;
        }
        return null;
    }

    private static String norm(String s) {
        return s.replace(" ", "").toLowerCase();
    }

    /** An active login whose plain password was sent ("email" + "pass"), or null. */
    private Map<String, String> signedIn(Map<String, String> p) {
        Map<String, String> a = account(p.get("email"));
        return a != null && a.get("Password").equals(p.get("pass")) && "1".equals(a.get("Active")) ? a : null;
    }

    /**
     * The salesman ↔ supplier row of this call (regID + userID), or null when there is none, the
     * account is not active, or the sign (md5(regID + md5(password) + udid)) fits no current password.
     */
    private Map<String, String> session(Map<String, String> p) {
        String reg = p.getOrDefault("regID", ""), uid = p.getOrDefault("userID", "");
        Map<String, String> link = db.find("salesmen", "RegID", reg, "UserID", uid);
        if (link == null) {
            System.out.println("[server] no salesman " + uid + " at supplier " + reg);
            return null;
        }
        String sign = p.getOrDefault("sign", ""), udid = p.getOrDefault("udid", "");
        for (Map<String, String> a : db.all("accounts", "UserID", uid)) {
            if ("1".equals(a.get("Active")) && sign.equalsIgnoreCase(md5(reg + md5(a.get("Password")) + udid))) {
                return link;
            }
        }
        System.out.println("[server] account " + uid + " inactive, or sign made with an old password");
        return null;
    }

    private static String salesman(Map<String, String> p) {
        return p.getOrDefault("salesman", "");
    }

    private Map<String, Object> login(Map<String, String> p) {
        Map<String, String> a = account(p.get("email"));
        if (a == null) return msg("noUser");
        if (!a.get("Password").equals(p.getOrDefault("pass", ""))) {
            // 自动登录 (operation "auto") 用了旧密码: timeout 让应用清除保存的账号
            return msg("auto".equals(p.get("operation")) ? "timeout" : "passError");
        }
        if (!"1".equals(a.get("Active"))) return msg(NO_ACT);
        return list(List.of(obj("UserID", a.get("UserID"))));
    }

    private String register(Map<String, String> p, String done) {
        String login = p.getOrDefault("email", "").trim(), pass = p.getOrDefault("pass", "");
        if (account(login) != null) return "email is existed";
        db.table("accounts").add(row("UserID", "U" + db.nextId("accounts", "UserID", 1001), "Login", login,
                "Password", pass, "Active", "1"));
        return done;
    }

    private Map<String, Object> forget(Map<String, String> p) {
        Map<String, String> a = account(p.get("email"));
        if (a == null) return msg("fail");
        StringBuilder pw = new StringBuilder();
        for (int k = 0; k < 8; k++) pw.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        a.put("Password", pw.toString());
        send("mail", "To: " + a.get("Login") + " | Subject: new password | Body: your new password is " + pw);
        return msg("success");
    }

    /** forgetPass (old == null) and update (old password must match, else passError). */
    private Map<String, Object> setPassword(Map<String, String> a, String old, String pass) {
        if (a == null) return msg("fail");
        if (old != null && !old.equals(a.get("Password"))) return msg("passError");
        a.put("Password", pass);
        return msg("success");
    }

    private Map<String, Object> sms(Map<String, String> p) {
        String to = p.getOrDefault("recipient", ""), code = p.getOrDefault("verifyCode", "");
        send("sms", "To: " + to + " | lan " + p.getOrDefault("lan", "") + " | verifyCode " + code);
        return msg("success");
    }

    private void send(String kind, String text) {
        String line = "[" + kind + "] " + text;
        System.out.println(line);
        // Nothing leaves the process: where a real gateway or mail service would deliver the
        // message, this line only goes to standard output and to the outbox, which outbox() copies
        // out and reset() empties.
        outbox.add(line);
    }

    private Map<String, Object> suppliers(Map<String, String> p) {
        Map<String, String> a = signedIn(p);
        if (a == null) return msg(NO_ACT);
        List<Object> out = new ArrayList<>();
        for (Map<String, String> l : db.all("salesmen", "UserID", a.get("UserID"))) {
            Map<String, String> su = db.find("suppliers", "RegID", l.get("RegID"));
            if (su == null) continue;
            out.add(obj("RegID", su.get("RegID"), "RegCnName", su.get("RegCnName"), "widno", l.get("widno"),
                    "RegMobile", su.get("RegMobile"), "IsColore", su.get("IsColore"), "OrderQuantity", l.get("OrderQuantity"),
                    "UpdateDate", su.get("UpdateDate"), "RegDesc", su.get("RegDesc"), "imgPath", su.get("imgPath"),
                    "CompanyInfo", su.get("CompanyInfo"), "Salesman", l.get("Salesman"), "UserID", l.get("UserID")));
        }
        return list(out);
    }

    /** Links the client app account clientEmail to client clientID ("exist" if another client has it). */
    private Map<String, Object> associate(Map<String, String> p) {
        Map<String, String> a = signedIn(p);
        if (a == null) return msg(NO_ACT);
        String reg = p.getOrDefault("regID", ""), user = p.getOrDefault("clientEmail", "").trim();
        Map<String, String> link = db.find("salesmen", "RegID", reg, "UserID", a.get("UserID"));
        Map<String, String> c = db.find("clients", "RegID", reg, "W_id_no", p.get("clientID"));
        Map<String, String> u = db.find("users", "UserName", user);
        if (link == null || c == null || u == null) return msg("fail");
        for (Map<String, String> other : db.all("clients", "RegID", reg, "W_User", user)) {
            if (other != c) return msg("exist");
        }
        c.put("W_User", user);
        c.put("W_SD_Associates", salesman(p));
        c.put("W_IsQuiry", "1");
        u.put("IsActivity", "1");
        return msg("success");
    }

    // ---------------------------------------------------------------- clients

    private List<Map<String, String>> clients(Map<String, String> s, Map<String, String> p) {
        return db.all("clients", "RegID", s.get("RegID"), "Salesman", salesman(p));
    }

    private Map<String, Object> client(Map<String, String> c) {
        String reg = c.get("RegID"), id = c.get("W_id_no");
        Map<String, String> su = db.find("suppliers", "RegID", reg);
        Map<String, Object> j = clientFields(c);
        j.putAll(obj("W_SD_LookDate", c.get("W_SD_LookDate"),
                "orderTotal", sum(db.all("orders", "RegID", reg, "Client_Id", id), true, "", ""),
                "sendTotal", sum(db.all("sales", "RegID", reg, "ClientId", id), false, "", ""), "W_User", c.get("W_User"),
                "W_SD_Associates", c.get("W_SD_Associates"), "isColore", su == null ? "0" : su.get("IsColore"),
                "W_IsQuiry", c.get("W_IsQuiry")));
        return j;
    }

    /** The fields client/all and order/clientMap both return. */
    private Map<String, Object> clientFields(Map<String, String> c) {
        return obj("W_id_no", c.get("W_id_no"), "W_NameIt", c.get("W_NameIt"), "W_NameCn", c.get("W_NameCn"), "W_Address", c.get("W_Address"),
                "W_City", c.get("W_City"), "W_Zip", c.get("W_Zip"), "W_Tele", c.get("W_Tele"), "W_Piva", c.get("W_Piva"),
                "W_CodiceFiscale", c.get("W_CodiceFiscale"), "W_SD_OrderDate", lastOrder(c.get("RegID"), c.get("W_id_no")),
                "W_Latitude", blankNull(c.get("W_Latitude")), "W_Longitude", blankNull(c.get("W_Longitude")));
    }

    /** Date (yyyy-MM-dd) of the client's latest order, or "". */
    private String lastOrder(String reg, String id) {
        String last = "";
        for (Map<String, String> o : db.all("orders", "RegID", reg, "Client_Id", id)) {
            if (o.get("D_IntDate").compareTo(last) > 0) last = o.get("D_IntDate");
        }
        return last.length() == 8 ? last.substring(0, 4) + "-" + last.substring(4, 6) + "-" + last.substring(6) : last;
    }

    private Map<String, Object> saveClient(Map<String, String> s, Map<String, String> p) {
        String reg = s.get("RegID"), me = salesman(p), id = p.getOrDefault("widno", ""), piva = p.getOrDefault("piva", "").trim();
        // 税号已属于另一推销员的客户
        for (Map<String, String> o : db.all("clients", "RegID", reg)) {
            if (!piva.isEmpty() && !o.get("W_id_no").equals(id) && piva.equalsIgnoreCase(o.get("W_Piva").trim())
                    && !me.equals(o.get("Salesman"))) return msg("existSales");
        }
        Map<String, String> c;
        if ("edit".equals(p.get("stuts"))) {
            c = db.find("clients", "RegID", reg, "W_id_no", id);
            if (c == null) return msg("fail");
            if (!me.equals(c.get("Salesman"))) return msg("existSales");
        } else if ("new".equals(p.get("stuts"))) {
            c = row("W_id_no", String.valueOf(db.nextId("clients", "W_id_no", 1001)), "RegID", reg, "Salesman", me,
                    "W_NameCn", "", "W_Latitude", "", "W_Longitude", "", "W_SD_LookDate", "", "W_User", "",
                    "W_SD_Associates", "", "W_IsQuiry", "0");
            db.table("clients").add(c);
        } else {
            return msg("fail");
        }
        String[][] fields = {{"nameIt", "W_NameIt"}, {"city", "W_City"}, {"address", "W_Address"}, {"zip", "W_Zip"},
                {"tel", "W_Tele"}, {"piva", "W_Piva"}, {"cf", "W_CodiceFiscale"}};
        for (String[] f : fields) c.put(f[1], p.getOrDefault(f[0], "").trim());
        return msg(OK);
    }

    /** Geocoder stand-in: the part after the last comma (the city, or the zip). */
    private Map<String, Object> geocode(String reg, Map<String, String> p) {
        Map<String, String> c = db.find("clients", "RegID", reg, "W_id_no", p.get("clientID"));
        if (c == null) return msg("fail");
        String address = p.getOrDefault("address", "");
        // A real geocoding service resolves the whole address; here only this last part is
        // matched, exactly apart from case, against the Place column of the geocoder table. A
        // place not in the table gets "fail", and the client's coordinates stay as they were.
        String place = address.substring(address.lastIndexOf(',') + 1).trim();
        for (Map<String, String> g : db.table("geocoder")) {
            if (g.get("Place").equalsIgnoreCase(place)) {
                c.put("W_Latitude", g.get("Latitude"));
                c.put("W_Longitude", g.get("Longitude"));
                return msg("success");
            }
        }
        System.out.println("[geocoder] no coordinates for \"" + place + "\"");
        return msg("fail");
    }

    /** Every client of the salesman with its orders (ct, amount) and shipments (total) within [startTime, endTime]. */
    private Map<String, Object> clientMap(Map<String, String> s, Map<String, String> p) {
        String reg = s.get("RegID"), from = p.getOrDefault("startTime", ""), to = p.getOrDefault("endTime", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, String> c : clients(s, p)) {
            String id = c.get("W_id_no");
            List<Map<String, String>> orders = db.all("orders", "RegID", reg, "Client_Id", id);
            orders.removeIf(o -> !inRange(o.get("D_IntDate"), from, to));
            Map<String, Object> j = clientFields(c);
            j.putAll(obj("ct", orders.size(), "amount", sum(orders, true, "", ""),
                    "total", sum(db.all("sales", "RegID", reg, "ClientId", id), false, from, to)));
            out.add(j);
        }
        return list(out);
    }

    private static boolean inRange(String day, String from, String to) {
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    // ---------------------------------------------------------------- orders and sales documents

    private Map<String, String> order(String reg, String token) {
        return db.find("orders", "RegID", reg, "Token", token);
    }

    /** The order of this token while it is still pending (待确定), else null. */
    private Map<String, String> pending(String reg, String token) {
        Map<String, String> o = order(reg, token);
        return o != null && PENDING.equals(o.get("Mark")) ? o : null;
    }

    /** Order (isOrder) or sales document rows as the list calls return them, newest first. */
    private List<Object> docs(List<Map<String, String>> rows, boolean isOrder) {
        rows.sort(Comparator.comparing((Map<String, String> d) -> d.get("D_IntDate") + d.get(isOrder ? "XsdhdId" : "XschdId")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, String> d : rows) {
            String cid = d.get(isOrder ? "Client_Id" : "ClientId");
            Map<String, String> c = db.find("clients", "RegID", d.get("RegID"), "W_id_no", cid);
            double[] t = totals(d, isOrder);
            Map<String, Object> j = obj(isOrder ? "XsdhdId" : "XschdId", d.get(isOrder ? "XsdhdId" : "XschdId"),
                    "Token", d.get("Token"), "Amount", t[0], "TaxAmount", t[1], "Tax", t[2],
                    "D_IntDate", d.get("D_IntDate"), "OperatingDate", d.get("OperatingDate"), "DocType", d.get("DocType"),
                    "Client", c == null ? "" : c.get("W_NameIt"),
                    isOrder ? "Client_Id" : "ClientId", cid, "D_Note", d.get("D_Note"), "Status", d.get("Status"));
            if (isOrder) {
                j.put("Mark", d.get("Mark"));
                j.put("N_Note", d.get("N_Note"));
            }
            out.add(j);
        }
        return out;
    }

    /** A line joined with its product: the line's own price columns win, blanks fall back to the product. */
    private Map<String, String> joined(Map<String, String> line) {
        Map<String, String> m = new HashMap<>();
        Map<String, String> prod = db.find("products", "id_no", line.get("id_no"));
        if (prod != null) m.putAll(prod);
        line.forEach((k, v) -> {
            if (!v.isEmpty() || !m.containsKey(k)) m.put(k, v);
        });
        return m;
    }

    private List<Map<String, String>> docLines(Map<String, String> d, boolean isOrder) {
        return db.all(isOrder ? "orderlines" : "saleslines", "Token", d.get("Token"));
    }

    private List<Object> lines(Map<String, String> d, boolean isOrder) {
        Map<String, String> su = db.find("suppliers", "RegID", d.get("RegID"));
        String colore = su == null ? "0" : su.get("IsColore");
        List<Object> out = new ArrayList<>();
        for (Map<String, String> l : docLines(d, isOrder)) {
            Map<String, String> m = joined(l);
            Map<String, Object> j = obj("id_no", m.get("id_no"), "Barcode", m.get("Barcode"), "Code", m.get("Code"),
                    "NameIt", m.get("NameIt"), "NameCn", m.get("NameCn"), "S_Price1", n(m.get("S_Price1")),
                    "S_Discount", n(m.get("S_Discount")), "S_Discount_2", n(m.get("S_Discount_2")), "S_Discount_3", n(m.get("S_Discount_3")),
                    "Iva", n(m.get("Iva")), "PriceType", m.get("PriceType"), "DdtIsNonTax", m.get("DdtIsNonTax"),
                    "Quantity1", i(m.get("Quantity1")), "Note", m.get("Note"),
                    "PackQuantity", i(m.get("PackQuantity")), "BoxQuantity", i(m.get("BoxQuantity")),
                    "imgPath", m.get("imgPath"), "imgBigPath", m.get("imgBigPath"), "CpflCode", m.get("CpflCode"),
                    "IsDiscount", m.get("IsDiscount"));
            if (isOrder) {
                StringBuilder color = new StringBuilder();
                List<Map<String, String>> colors = db.all("colors", "id_no", l.get("id_no"));
                for (Map<String, String> c : colors) {
                    Map<String, String> n = db.find("ordercolors", "Token", d.get("Token"), "id_no", l.get("id_no"), "cp_id_no", c.get("cp_id_no"));
                    if (n != null && i(n.get("Color_Num")) > 0) {
                        color.append(color.length() > 0 ? "," : "").append(c.get("C_ColoreText")).append(" : ").append(i(n.get("Color_Num")));
                    }
                }
                j.put("S_Discount_4", n(m.get("S_Discount_4")));
                j.put("CNote", m.get("CNote"));
                j.put("HasColor", colors.isEmpty() ? "0" : "1");
                j.put("isColor", colore);
                j.put("color", color.toString());
            }
            out.add(j);
        }
        return out;
    }

    /**
     * {Amount, TaxAmount, Tax} the way the app's detail screens add them up: unit price = S_Price1 less the
     * discounts (4 in float for orders, 3 in double for sales documents); PriceType "0" = net prices;
     * a 路单 has no tax and counts net-price DdtIsNonTax lines at their net value.
     */
    private double[] totals(Map<String, String> d, boolean isOrder) {
        boolean road = ROAD.equals(d.get("DocType"));
        double amount = 0, taxAmount = 0, tax = 0;
        for (Map<String, String> l : docLines(d, isOrder)) {
            Map<String, String> m = joined(l);
            double unit, iva;
            if (isOrder) {
                float p = (float) n(m.get("S_Price1")), d1 = (float) n(m.get("S_Discount")), d2 = (float) n(m.get("S_Discount_2")),
                        d3 = (float) n(m.get("S_Discount_3")), d4 = (float) n(m.get("S_Discount_4"));
                unit = (1 - d1 / 100) * p * (1 - d2 / 100) * (1 - d3 / 100) * (1 - d4 / 100);
                iva = (float) n(m.get("Iva"));
            } else {
                unit = (1 - n(m.get("S_Discount")) / 100) * n(m.get("S_Price1")) * (1 - n(m.get("S_Discount_2")) / 100) * (1 - n(m.get("S_Discount_3")) / 100);
                iva = n(m.get("Iva"));
            }
            boolean netPrice = "0".equals(m.get("PriceType"));
            double net, gross;
            if (netPrice) {
                net = round(unit * i(m.get("Quantity1")));
                gross = net + iva / 100.0 * net;
            } else {
                gross = round(unit * i(m.get("Quantity1")));
                net = gross / (1 + iva / 100.0);
            }
            if (road && netPrice && "1".equals(m.get("DdtIsNonTax"))) {
                amount += net;
            } else {
                amount += gross;
                if (!road) {
                    tax += gross - net;
                    taxAmount += net;
                }
            }
        }
        return new double[]{round(amount), round(taxAmount), round(tax)};
    }

    /** Sum of the Amount of these documents, those with D_IntDate in [from, to] only. */
    private double sum(List<Map<String, String>> docs, boolean isOrder, String from, String to) {
        double t = 0;
        for (Map<String, String> d : docs) {
            if (inRange(d.get("D_IntDate"), from, to)) t += totals(d, isOrder)[0];
        }
        return round(t);
    }

    /** Sets a line's quantity (and one colour's count) of a pending order. */
    private Map<String, Object> updateLine(String reg, Map<String, String> p) {
        Map<String, String> o = pending(reg, p.get("token"));
        if (o == null) return msg("fail");
        String t = o.get("Token"), id = p.getOrDefault("idno", "");
        Map<String, String> line = db.find("orderlines", "Token", t, "id_no", id);
        if (line == null) return msg("fail");
        line.put("Quantity1", String.valueOf(i(p.get("quantity"))));
        for (Object e : (List<?>) Json.parse(p.get("colorList"))) {
            Map<?, ?> c = (Map<?, ?>) e;
            String cp = String.valueOf(c.get("cpidno"));
            Map<String, String> n = db.find("ordercolors", "Token", t, "id_no", id, "cp_id_no", cp);
            if (n == null) db.table("ordercolors").add(n = row("Token", t, "id_no", id, "cp_id_no", cp));
            n.put("Color_Num", String.valueOf(((Number) c.get("colorNum")).intValue()));
        }
        if (p.containsKey("cNote")) o.put("D_Note", p.get("cNote"));
        return msg(OK);
    }

    // ---------------------------------------------------------------- catalogue and tokens

    private Map<String, Object> products(String reg, Map<String, String> p) {
        String filter = p.getOrDefault("filter", "").trim(), type = p.getOrDefault("type", "");
        Map<String, Integer> ordered = new HashMap<>();
        for (Map<String, String> o : db.all("orders", "RegID", reg)) {
            if ("已发货".equals(o.get("Mark"))) continue;
            for (Map<String, String> l : db.all("orderlines", "Token", o.get("Token"))) {
                ordered.merge(l.get("id_no"), i(l.get("Quantity1")), Integer::sum);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, String> x : db.all("products", "RegID", reg)) {
            boolean hit = filter.isEmpty() || (type.equals("cpflCode") ? x.get("CpflCode").startsWith(filter)
                    : (x.get("NameIt") + "\n" + x.get("NameCn") + "\n" + x.get("Barcode") + "\n" + x.get("Code")).toLowerCase().contains(filter.toLowerCase()));
            if (!hit) continue;
            int oq = ordered.getOrDefault(x.get("id_no"), 0);
            out.add(obj("id_no", x.get("id_no"), "Barcode", x.get("Barcode"), "Code", x.get("Code"), "CpflCode", x.get("CpflCode"),
                    "NameIt", x.get("NameIt"), "NameCn", x.get("NameCn"), "S_Price1", n(x.get("S_Price1")),
                    "IsDiscount", x.get("IsDiscount"), "S_Discount", n(x.get("S_Discount")), "S_Discount_2", n(x.get("S_Discount_2")),
                    "M_Price", n(x.get("M_Price")), "StartTime", x.get("StartTime"), "EndTime", x.get("EndTime"),
                    "kc", i(x.get("kc")), "OrderQuantity", oq, "ResQuantity", (double) (i(x.get("kc")) - oq),
                    "IsInventory", x.get("IsInventory"), "Note", x.get("Note"), "PackQuantity", i(x.get("PackQuantity")),
                    "BoxQuantity", i(x.get("BoxQuantity")), "imgPath", x.get("imgPath"), "imgBigPath", x.get("imgBigPath")));
        }
        return list(out);
    }

    private Map<String, Object> token(Map<String, String> t) {
        List<Map<String, String>> users = db.all("tokenusers", "TokenID", t.get("id"));
        String used = users.isEmpty() ? "0" : "1";
        return obj("id", t.get("id"), "SupId", t.get("RegID"), "SupIdJ", t.get("SupIdJ"), "Generators", t.get("Salesman"),
                "GenerateTime", t.get("GenerateTime"), "Status", used, "HasToken", used, "Token", t.get("Token"),
                "UserName", users.isEmpty() ? "" : users.get(0).get("UserName"), "IsFixed", t.get("IsFixed"),
                "PassWord", t.get("PassWord"), "AssociatedTime", users.isEmpty() ? "" : users.get(0).get("AssociatesData"));
    }

    /** Creates a token: a random 6-digit password, or the fixed 4–6 digit code; the reply msg is that password. */
    private Map<String, Object> addToken(Map<String, String> s, Map<String, String> p) {
        String reg = s.get("RegID"), fixed = "1".equals(p.get("isFixed")) ? "1" : "0", code;
        if (fixed.equals("1")) {
            code = p.getOrDefault("tokenID", "").trim();
            if (!code.matches("\\d{4,6}")) return msg("fail");
            if (db.find("tokens", "RegID", reg, "PassWord", code) != null) return msg("exist");
        } else {
            do {
                code = String.valueOf(100000 + random.nextInt(900000));
            } while (db.find("tokens", "RegID", reg, "PassWord", code) != null);
        }
        db.table("tokens").add(row("id", String.valueOf(db.nextId("tokens", "id", 1)), "RegID", reg,
                "SupIdJ", p.getOrDefault("regJ", ""), "Salesman", salesman(p),
                "Token", Long.toHexString(random.nextLong() | Long.MIN_VALUE), "PassWord", code, "IsFixed", fixed,
                "GenerateTime", Store.now(Calendar.getInstance())));
        return msg(code);
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> msg(String m) {
        return obj("msg", m);
    }

    private static Map<String, Object> list(List<?> topics) {
        return obj("msg", OK, "topics", topics);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1] == null ? "" : kv[k + 1]);
        return m;
    }

    private static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put(kv[k], kv[k + 1]);
        return m;
    }

    /** A JSON null for a blank coordinate (the app tests the text "null"). */
    private static Object blankNull(String s) {
        return s == null || s.isEmpty() ? Json.NULL : s;
    }

    private static double n(String s) {
        return s == null || s.isBlank() ? 0 : Double.parseDouble(s.trim());
    }

    private static int i(String s) {
        return (int) n(s);
    }

    /** Like the app's CommonUtils.round(x, 2): HALF_UP on the decimal text. */
    private static double round(double v) {
        return new BigDecimal(Double.toString(v)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

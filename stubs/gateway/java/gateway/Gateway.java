// Stand-in for the app's HTTP gateway (/edu-gateway): serves every path the app calls, with in-memory state seeded from stubs/gateway/data.json;
// it also stands in for the picture server (/upload/img/), answering with a placeholder picture.
package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Runs an in-memory HTTP server on 127.0.0.1. Both of its contexts go to handle, which merges
 * query and form-body fields and draws PNGs for the captcha and image paths. Every other path goes
 * to answer while the shared lock is held. answer parses the "body" field leniently, resolves the
 * token to a user, and dispatches by path to handlers that read and change the static lists and
 * maps of users, enrolments, carts and orders. Replies are maps with code "000" and data, or an
 * error code and message, and unknown paths give 404. start() must run first: it stops any running
 * server, reloads data.json, resets all state and seeds the enrolments.
 */
public class Gateway {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SINGLE = "4af04def240565d1012405e4ff4a0006";
    static final String MULTIPLE = "4af04def240565d1012405e560a40007";
    static final String JUDGE = "4af04def240565d1012405e597830008";
    /** Paths that need a logged-in member; any other path checks the token only when one is sent. */
    static final Set<String> AUTH = new HashSet<>(Arrays.asList("/user/index", "/user/logout",
            "/user/studyArchives", "/course/startPlayCourse", "/course/usercourse", "/course/myCourse",
            "/course/courseCredit", "/course/applyCredit", "/rest/single", "/exam/doexam", "/exam/applyexam",
            "/exam/showanswer", "/trade/addCourses", "/trade/cartList", "/trade/deleteCartCourse",
            "/trade/saveOrder", "/trade/getOrder", "/trade/toPay", "/trade/getOrderList", "/trade/cancelOrder",
            "/trade/delOrder"));

    static HttpServer server;
    /** Handlers lock on this, never on Gateway.class that start()/stop() hold while stop() waits for the handler thread. */
    static final Object lock = new Object();
    static String base;
    static Data data;
    static byte[] placeholder;
    static final Random random = new Random();
    static int seq;
    static Map<String, String> tokens;
    /** Drawn captcha per mid, and recovery codes per "email/<user id>" or "mobile/<user id>" (also printed). */
    public static Map<String, String> captchas, codes;
    static Map<String, Integer> midFails, wrongs;
    static Set<String> locked, verified;
    static Map<String, Enrol> enrols;
    static List<Cart> carts;
    static List<Order> orders;

    public static synchronized String start(int port) throws IOException {
        stop();
        System.setProperty("java.awt.headless", "true");
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/gateway/data.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, Data.class);
        }
        seq = 1000;
        tokens = new HashMap<>();
        captchas = new HashMap<>();
        codes = new HashMap<>();
        midFails = new HashMap<>();
        wrongs = new HashMap<>();
        locked = new HashSet<>();
        verified = new HashSet<>();
        enrols = new LinkedHashMap<>();
        carts = new ArrayList<>();
        orders = new ArrayList<>();
        for (User u : data.users) {
            for (String id : u.enrolled) {
                enrol(u, course(id));
            }
            for (String id : u.passed) {
                Enrol e = enrols.get(u.id + "/" + id);
                e.examstatus = "02";
                e.score = "100";
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/edu-gateway", Gateway::handle);
        server.createContext("/upload/img/", Gateway::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/edu-gateway";
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String context = ex.getHttpContext().getPath();
            String path = ex.getRequestURI().getPath().substring(context.length());
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            byte[] out;
            int status = 200;
            if ("/user/captcha".equals(path) || "/course/cimage".equals(path) || "/upload/img/".equals(context)) {
                synchronized (lock) {
                    out = "/user/captcha".equals(path) ? captcha(p.get("mid")) : placeholder();
                }
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                Object answer;
                synchronized (lock) {
                    answer = answer(path, p);
                }
                if (answer == null) {
                    status = 404;
                    answer = fail("404", "no such path: " + path);
                }
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(status, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    static Object answer(String path, Map<String, String> p) {
        JsonElement b = parse(p.get("body"));
        String token = p.get("token");
        User u = null;
        if (token != null || AUTH.contains(path)) {
            u = token == null ? null : userById(tokens.get(token));
            if (u == null) {
                return fail("100", "登录已失效,请重新登录");
            }
        }
        switch (path) {
            case "/rest/auth": return login(b, p.containsKey("mid") ? p.get("mid") : s(b, "mid"));
            case "/user/regist": return register(b);
            case "/user/logout": tokens.remove(token); return ok(true);
            case "/user/index": return counts(u);
            case "/user/forgetpwd/email": return sendCode(b, "email");
            case "/user/forgetpwd/sms": return sendCode(b, "mobile");
            case "/user/findpwd/validateCode/email": return checkCode(b, "email");
            case "/user/findpwd/validateCode/mobile": return checkCode(b, "mobile");
            case "/user/resetPwd": return resetPwd(b);
            case "/user/studyArchives": return archives(u, b);
            case "/channel/getIndexBanner": return banners(b);
            case "/channel/getIndexCourse": return sections();
            case "/channel/getIndexNews": return channels(b);
            case "/channel/getNewsList": return news(b);
            case "/channel/newsinfo": return article(s(b));
            case "/app/version": return ok(data.version);
            case "/course/type": return categories(s(b));
            case "/course/courselists": return courseList(b);
            case "/course/coursedetail": return courseDetail(u, s(b));
            case "/course/comment": return comments(s(b));
            case "/course/startPlayCourse": return play(u, b);
            case "/course/usercourse": return userCourses(u, b);
            case "/course/myCourse": return myCourses(u, b);
            case "/course/courseCredit": return credits(u, b);
            case "/course/applyCredit": return applyCredit(u, b);
            case "/rest/single": return years(b);
            case "/exam/doexam": return doExam(u, s(b, "courseid"));
            case "/exam/applyexam": return applyExam(u, b);
            case "/exam/showanswer": return showAnswer(u, s(b, "courseid"));
            case "/trade/addCourses": return addToCart(u, b);
            case "/trade/cartList": return cartList(u);
            case "/trade/deleteCartCourse": return deleteFromCart(u, b);
            case "/trade/saveOrder": return saveOrder(u, b);
            case "/trade/getOrder": return getOrder(u, s(b, "orderId"));
            case "/trade/toPay": return toPay(u, b);
            case "/trade/getOrderList": return orderList(u, b);
            case "/trade/cancelOrder": return cancelOrder(u, s(b, "orderId"));
            case "/trade/delOrder": return deleteOrder(u, s(b, "orderId"));
            default: return null;
        }
    }

    // ---- user ----

    static Object login(JsonElement b, String mid) {
        mid = mid == null ? "" : mid;
        User u = userByName(s(b, "account"));
        if (u == null) {
            return fail("UL1E01", "账号不存在");
        }
        if (locked.contains(u.id)) {
            return fail("UL1E09", "账号异常，请联系管理员");
        }
        int fails = midFails.containsKey(mid) ? midFails.get(mid) : 0;
        if (fails >= 3) {
            String want = captchas.remove(mid);
            if (want == null || !want.equals(s(b, "captcha"))) {
                return fail("101", "请输入正确的验证码");
            }
        }
        if (!u.password.equals(s(b, "password"))) {
            midFails.put(mid, fails + 1);
            int wrong = wrongs.containsKey(u.id) ? wrongs.get(u.id) + 1 : 1;
            wrongs.put(u.id, wrong);
            if (wrong >= 5) {
                locked.add(u.id);
                return fail("UL1E09", "账号异常，请联系管理员");
            }
            return fail("UL1E03", "密码不正确");
        }
        midFails.remove(mid);
        wrongs.remove(u.id);
        tokens.values().removeIf(u.id::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return ok(m("token", token,
                "userinfo", m("id", u.id, "username", u.username, "userphoto", base + u.userphoto),
                "accountInfo", m("availableBalance", u.balance)));
    }

    static Object register(JsonElement b) {
        String name = s(b, "username"), pw = s(b, "userpasswd"), pw2 = s(b, "userPwd2");
        if (empty(name)) return fail("101", "用户名未输入");
        if (!name.matches("[A-Za-z][A-Za-z0-9_]{2,19}")) return fail("102", "用户名格式错误");
        if (empty(pw)) return fail("103", "密码不能为空");
        if (empty(pw2)) return fail("104", "重复密码不能为空");
        if (!pw.equals(pw2)) return fail("105", "密码两次输入不一致");
        if (!pw.matches("\\S{6,20}")) return fail("106", "密码格式错误");
        if (userByName(name) != null) return fail("107", "用户名已存在");
        User u = new User();
        u.id = "u" + (++seq);
        u.username = name;
        u.password = pw;
        u.userphoto = "/course/cimage?userid=" + u.id;
        data.users.add(u);
        return m("code", "000");
    }

    static Object counts(User u) {
        List<Object> list = new ArrayList<>();
        for (String type : new String[]{"01", "02", "03"}) {
            int n = 0;
            for (Enrol e : enrolsOf(u)) {
                n += type.equals(e.course.baseTypeid) ? 1 : 0;
            }
            list.add(m("baseTypeid", type, "cnum", n));
        }
        return ok(m("typeStatistic", list));
    }

    static Object sendCode(JsonElement b, String channel) {
        User u = userByName(s(b, "username"));
        if (u == null) {
            return fail("102", "用户不存在");
        }
        String to = s(b, channel), have = "email".equals(channel) ? u.email : u.mobile;
        if (have == null || !have.equals(to)) {
            return fail("103", "email".equals(channel) ? "用户名与邮箱不匹配" : "用户名与手机号不匹配");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(channel + "/" + u.id, code);
        System.out.println("[gateway] " + channel + " code for " + u.username + " (" + to + "): " + code);
        return ok(u.id);
    }

    static Object checkCode(JsonElement b, String channel) {
        String userid = s(b, "userid"), code = codes.get(channel + "/" + userid);
        boolean right = code != null && code.equals(s(b, "code"));
        if (right) {
            codes.remove(channel + "/" + userid);
            verified.add(userid);
        }
        return ok(String.valueOf(right));
    }

    static Object resetPwd(JsonElement b) {
        String id = s(b, "id"), pw = s(b, "userpasswd");
        User u = userById(id);
        if (u == null || !verified.contains(id)) {
            return fail("101", "请先完成验证");
        }
        if (pw == null || !pw.matches("\\S{6,20}")) {
            return fail("106", "密码格式错误");
        }
        verified.remove(id);
        u.password = pw;
        return m("code", "000");
    }

    static Object archives(User u, JsonElement b) {
        List<String> years = new ArrayList<>(data.years);
        Collections.sort(years, Collections.<String>reverseOrder());
        List<Object> list = new ArrayList<>();
        for (String year : years) {
            int[] sum = new int[4];
            for (Enrol e : enrolsOf(u)) {
                if ("02".equals(e.creditstatus) && year.equals(e.year)) {
                    sum[Integer.parseInt(e.course.baseTypeid)] += e.course.creditnum;
                }
            }
            list.add(m("year", year, "gxCredit", String.valueOf(sum[1]), "zyCredit", String.valueOf(sum[2]),
                    "xxCredit", String.valueOf(sum[3])));
        }
        return ok(page(list, n(b, 0, "pageNum"), n(b, 5, "Rows")));
    }

    // ---- content ----

    static Object banners(JsonElement b) {
        String type = s(b, "type");
        List<Object> list = new ArrayList<>();
        for (Banner x : data.banners) {
            if (type == null || type.equals(x.type)) {
                list.add(m("imgurl", x.imgurl));
            }
        }
        return ok(list);
    }

    static Object sections() {
        List<Object> list = new ArrayList<>();
        for (Section x : data.sections) {
            List<Object> courses = new ArrayList<>();
            for (String id : x.courses) {
                Course c = course(id);
                courses.add(m("courseid", c.id, "cname", c.cname, "image", base + cimage(c)));
            }
            list.add(m("ctype", x.ctype, "courselist", courses));
        }
        return ok(list);
    }

    static Object channels(JsonElement b) {
        String column = s(b, "columnid");
        List<Object> list = new ArrayList<>();
        for (Channel x : data.channels) {
            if (column == null || column.equals(x.column)) {
                list.add(m("id", x.id, "name", x.name));
            }
        }
        return ok(m("newstype", list));
    }

    static Object news(JsonElement b) {
        String channel = s(b, "id");
        List<Article> all = new ArrayList<>();
        for (Article x : data.articles) {
            if (x.channel.equals(channel)) {
                all.add(x);
            }
        }
        all.sort(Comparator.comparing((Article x) -> x.createtime).reversed());
        List<Object> list = new ArrayList<>();
        for (Article x : page(all, n(b, 0, "pager", "page"), n(b, 10, "pager", "rows"))) {
            list.add(m("id", x.id, "title", x.title, "createtime", x.createtime, "viewcount", x.viewcount));
        }
        return ok(m("newslist", list));
    }

    static Object article(String id) {
        for (Article x : data.articles) {
            if (x.id.equals(id)) {
                x.viewcount++;
                return ok(m("info", m("title", x.title, "createtime", x.createtime, "author", x.author,
                        "content", x.content)));
            }
        }
        return fail("400", "资讯不存在");
    }

    static Object categories(String id) {
        List<Category> found = "0".equals(id) ? data.categories : new ArrayList<Category>();
        for (Category x : data.categories) {
            if (x.id.equals(id)) {
                found = x.children;
            }
        }
        List<Object> list = new ArrayList<>();
        for (Category x : found) {
            list.add(m("id", x.id, "name", x.name));
        }
        return ok(list);
    }

    static Object courseList(JsonElement b) {
        String type = s(b, "coursetype"), order = s(b, "orderStatus");
        List<Course> all = new ArrayList<>();
        for (Course c : data.courses) {
            if (empty(type) || c.category.equals(type) || type.equals(parentCategory(c.category))) {
                all.add(c);
            }
        }
        Comparator<Course> sort;
        switch (order == null ? "2" : order) {
            case "3": sort = Comparator.comparingInt(c -> c.creditnum); break;
            case "4": sort = Comparator.comparingInt((Course c) -> c.creditnum).reversed(); break;
            case "5": sort = Comparator.comparingDouble(c -> c.price); break;
            case "6": sort = Comparator.comparingDouble((Course c) -> c.price).reversed(); break;
            case "7": sort = Comparator.comparingDouble(c -> c.degree); break;
            case "8": sort = Comparator.comparingDouble((Course c) -> c.degree).reversed(); break;
            default: sort = Comparator.comparing((Course c) -> c.createdate).reversed();
        }
        all.sort(sort);
        List<Object> list = new ArrayList<>();
        for (Course c : page(all, n(b, 0, "page"), n(b, 10, "rows"))) {
            list.add(m("id", c.id, "cname", c.cname, "baseCourseTypeName", typeName(c), "creditnum", c.creditnum,
                    "ccost", c.price, "cimage", cimage(c)));
        }
        return ok(list);
    }

    static Object courseDetail(User u, String id) {
        Course c = course(id);
        if (c == null) {
            return fail("400", "课程不存在");
        }
        Enrol e = u == null ? null : enrols.get(u.id + "/" + c.id);
        List<Object> lessons = new ArrayList<>();
        for (Lesson l : c.lessons) {
            boolean played = e != null && e.played.contains(l.id);
            lessons.add(m("id", l.id, "courseid", c.id, "cwno", l.cwno, "cwname", l.cwname, "time", l.time,
                    "studystatus", played ? "03" : "01", "lessonlocation", 0, "lessonprocess", played ? 100 : 0));
        }
        return ok(m("descStr", c.descStr, "memo", c.memo, "course", m("id", c.id, "cname", c.cname,
                "baseCourseTypeName", typeName(c), "courseTypeName", categoryName(c.category),
                "creditnum", c.creditnum, "degree", c.degree, "courseStatus", e != null ? "02" : c.status,
                "creditYear", c.years, "teachername", c.teachername, "list", lessons)));
    }

    static Object comments(String id) {
        Course c = course(id);
        List<Comment> rows = c == null ? new ArrayList<Comment>() : c.comments;
        return ok(m("rows", rows, "total", rows.size()));
    }

    static Object play(User u, JsonElement b) {
        Enrol e = enrols.get(u.id + "/" + s(b, "courseid"));
        if (e == null) {
            return fail("400", "请先购买课程");
        }
        for (Lesson l : e.course.lessons) {
            if (l.id.equals(s(b, "id"))) {
                e.played.add(l.id);
                return ok(m("url", l.url));
            }
        }
        return fail("400", "课时不存在");
    }

    static Object userCourses(User u, JsonElement b) {
        List<String> wanted = new ArrayList<>();
        JsonElement list = get(b, "examstatusList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement x : list.getAsJsonArray()) {
                wanted.add(x.getAsString());
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Enrol e : enrolsOf(u)) {
            if (wanted.isEmpty() || wanted.contains(e.examstatus)) {
                rows.add(m("id", e.course.id, "cname", e.course.cname, "cimage", cimage(e.course),
                        "examstatus", e.examstatus));
            }
        }
        return ok(page(rows, n(b, 0, "page"), n(b, 10, "row")));
    }

    static Object myCourses(User u, JsonElement b) {
        List<Enrol> all = enrolsOf(u);
        List<Object> rows = new ArrayList<>();
        for (Enrol e : page(all, n(b, 0, "page"), n(b, 10, "rows"))) {
            int played = e.played.size();
            rows.add(m("id", e.course.id, "cname", e.course.cname, "cimage", cimage(e.course),
                    "courseTypeName", categoryName(e.course.category), "creditnum", e.course.creditnum,
                    "studystatus", played == 0 ? "01" : played < e.course.lessons.size() ? "02" : "03"));
        }
        return ok(m("result", m("total", all.size(), "rows", rows)));
    }

    static Object credits(User u, JsonElement b) {
        String status = s(b, "credit", "creditstatus"), year = s(b, "credit", "year");
        List<Object> list = new ArrayList<>();
        for (Enrol e : enrolsOf(u)) {
            boolean yearFits = year == null || year.equals(e.year)
                    || (empty(e.year) && Arrays.asList(e.course.years.split(",")).contains(year));
            if ((status == null || status.equals(e.creditstatus)) && yearFits) {
                list.add(m("id", e.course.id, "userid", u.id, "courseid", e.course.id, "coursename", e.course.cname,
                        "coursemode", cimage(e.course), "credit", e.course.creditnum, "creditstatus", e.creditstatus,
                        "year", e.year, "reportyear", e.course.years, "realname", u.realname, "cardno", u.cardno,
                        "orgname", u.orgname, "typeid", e.course.baseTypeid, "grade", e.score,
                        "starttime", e.time, "endtime", ""));
            }
        }
        return ok(m("creditList", page(list, n(b, 0, "page"), n(b, 10, "rows"))));
    }

    static Object applyCredit(User u, JsonElement b) {
        Enrol e = enrols.get(u.id + "/" + s(b, "courseid"));
        String year = s(b, "year");
        if (e == null) {
            return ok(m("result", false, "message", "未购买该课程"));
        }
        if ("02".equals(e.creditstatus)) {
            return ok(m("result", false, "message", "该课程已申报"));
        }
        if (year == null || !Arrays.asList(e.course.years.split(",")).contains(year)) {
            return ok(m("result", false, "message", "该课程不适用于所选年度"));
        }
        e.year = year;
        if (!"02".equals(e.examstatus)) {
            e.creditstatus = "09";
            return ok(m("result", false, "message", "课程考试未通过，申报失败"));
        }
        e.creditstatus = "02";
        return ok(m("result", true, "message", "申报成功"));
    }

    static Object years(JsonElement b) {
        String parent = s(b, "0", "basetype");
        List<Object> list = new ArrayList<>();
        for (String y : data.years) {
            list.add(m("id", "y" + y, "codeName", y, "codeParent", parent));
        }
        return ok(list);
    }

    // ---- exams ----

    static Object doExam(User u, String courseid) {
        Enrol e = enrols.get(u.id + "/" + courseid);
        if (e == null) {
            return fail("400", "请先购买课程");
        }
        Map<String, Object> config = new LinkedHashMap<String, Object>(data.exam);
        config.put("examtopicnum", String.valueOf(e.course.questions.size()));
        List<Object> list = new ArrayList<>();
        for (Question q : e.course.questions) {
            list.add(m("id", q.id, "qtype", qtype(q), "convertcontent", q.content, "optionList", options(q, null)));
        }
        return ok(m("configDto", config, "questionList", list));
    }

    static Object applyExam(User u, JsonElement b) {
        Enrol e = enrols.get(u.id + "/" + s(b, "courseid"));
        if (e == null) {
            return fail("400", "请先购买课程");
        }
        Map<String, List<String>> answers = new HashMap<>();
        JsonElement list = get(b, "questionList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement x : list.getAsJsonArray()) {
                List<String> chosen = new ArrayList<>();
                JsonElement ids = get(x, "optionids");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) {
                        chosen.add(id.getAsString());
                    }
                }
                answers.put(s(x, "questionid"), chosen);
            }
        }
        Map<String, Double> percent = new HashMap<>();
        percent.put(SINGLE, num(data.exam.get("examradiopercent")));
        percent.put(MULTIPLE, num(data.exam.get("exammultipleprecent")));
        percent.put(JUDGE, num(data.exam.get("examjudgepercent")));
        Map<String, Integer> perType = new HashMap<>();
        for (Question q : e.course.questions) {
            perType.put(qtype(q), perType.containsKey(qtype(q)) ? perType.get(qtype(q)) + 1 : 1);
        }
        double weights = 0, got = 0;
        for (String t : perType.keySet()) {
            weights += percent.get(t);
        }
        for (Question q : e.course.questions) {
            List<String> chosen = answers.get(q.id);
            if (chosen != null && new HashSet<>(chosen).equals(new HashSet<>(q.answer))) {
                got += percent.get(qtype(q)) / perType.get(qtype(q));
            }
        }
        long score = weights == 0 ? 0 : Math.round(num(data.exam.get("examtotalpoint")) * got / weights);
        boolean pass = score >= num(data.exam.get("exampasspoint"));
        e.answers = answers;
        e.score = String.valueOf(score);
        e.examstatus = pass ? "02" : "03";
        return ok(m("msg", pass ? "考试通过" : "考试未通过", "isError", false, "totalscore", e.score, "pass", pass));
    }

    static Object showAnswer(User u, String courseid) {
        Enrol e = enrols.get(u.id + "/" + courseid);
        if (e == null) {
            return fail("400", "请先购买课程");
        }
        List<Object> list = new ArrayList<>();
        for (Question q : e.course.questions) {
            List<String> chosen = e.answers.get(q.id);
            list.add(m("qtype", qtype(q), "convertcontent", q.content, "convertanswers", String.join(",", q.answer),
                    "optionList", options(q, chosen == null ? new ArrayList<String>() : chosen)));
        }
        return ok(m("courseid", courseid, "questionList", list));
    }

    static List<Object> options(Question q, List<String> chosen) {
        List<Object> list = new ArrayList<>();
        for (Option o : q.options) {
            Map<String, Object> x = m("id", o.id, "optiontype", o.type, "opcontent", o.content);
            if (chosen != null && chosen.contains(o.id)) {
                x.put("selected", "selected");
            }
            list.add(x);
        }
        return list;
    }

    // ---- trade ----

    static Object addToCart(User u, JsonElement b) {
        boolean added = false;
        for (String id : ids(s(b, "courseIds"))) {
            Course c = course(id);
            if (c != null && !enrols.containsKey(u.id + "/" + id) && cartRow(u, id) == null) {
                Cart row = new Cart();
                row.id = "ct" + (++seq);
                row.userId = u.id;
                row.course = c;
                carts.add(row);
                added = true;
            }
        }
        return ok(m("flag", String.valueOf(added)));
    }

    static Object cartList(User u) {
        List<Object> list = new ArrayList<>();
        for (Cart row : carts) {
            if (row.userId.equals(u.id)) {
                Course c = row.course;
                list.add(m("id", row.id, "courseid", c.id, "coursename", c.cname, "cimage", cimage(c),
                        "price", c.price, "cprice", c.price, "cnoName", typeName(c), "creditnum", c.creditnum));
            }
        }
        return ok(list);
    }

    static Object deleteFromCart(User u, JsonElement b) {
        for (String id : ids(s(b, "cids"))) {
            carts.remove(cartRow(u, id));
        }
        return ok("SUCCESS");
    }

    static Object saveOrder(User u, JsonElement b) {
        List<Cart> rows = new ArrayList<>();
        for (String id : ids(s(b, "cidStr"))) {
            Cart row = cartRow(u, id);
            if (row != null) {
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return fail("400", "请选择购物车中的课程");
        }
        for (Order o : orders) {
            for (Cart row : rows) {
                if (o.userId.equals(u.id) && "01".equals(o.status) && o.courses.contains(row.course)) {
                    return fail("400", "课程《" + row.course.cname + "》已在未支付的订单中");
                }
            }
        }
        Order o = new Order();
        o.id = "o" + (++seq);
        o.ordno = new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq;
        o.userId = u.id;
        o.status = "01";
        o.createtime = now();
        for (Cart row : rows) {
            o.courses.add(row.course);
            o.sum = round(o.sum + row.course.price);
            carts.remove(row);
        }
        orders.add(o);
        return ok(o.id);
    }

    static Object getOrder(User u, String id) {
        Order o = order(u, id);
        if (o == null) {
            return fail("400", "订单不存在");
        }
        return ok(m("order", m("id", o.id, "ordno", o.ordno, "ordstatus", o.status, "ordmoneysum", o.sum,
                "createtime", o.createtime), "orderDetailList", details(o), "orderDetailSize", o.courses.size(),
                "needPayMoney", o.sum, "hasPayedMoney", "20".equals(o.status) ? o.sum : 0.0,
                "accountBalance", u.balance));
    }

    static Object toPay(User u, JsonElement b) {
        Order o = order(u, s(b, "orderId"));
        String bank = String.valueOf(s(b, "bankId")).toLowerCase();
        if (o == null || !"01".equals(o.status)) {
            return fail("400", "订单不存在或不是未支付状态");
        }
        switch (bank) {
            case "account":
                if (u.balance < o.sum) {
                    return fail("400", "余额不足");
                }
                u.balance = round(u.balance - o.sum);
                o.status = "20";
                for (Course c : o.courses) {
                    if (!enrols.containsKey(u.id + "/" + c.id)) {
                        enrol(u, c);
                    }
                }
                return ok(m("type", "account", "flag", "success"));
            case "alipay":
                // The partner and seller values are fixed, and the sign added below is the hex of
                // String.hashCode over this text. Alipay's mobile pay format expects an RSA
                // signature when sign_type is RSA.
                String info = "partner=\"2088000000000000\"&seller_id=\"pay@edu-portal.example\"&out_trade_no=\""
                        + o.ordno + "\"&subject=\"课程订单" + o.ordno + "\"&body=\"课程订单@" + o.id
                        + "\"&total_fee=\"" + String.format("%.2f", o.sum)
                        + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
                return ok(m("type", "alipay", "flag", "success",
                        "url", info + "&sign=\"" + Integer.toHexString(info.hashCode()) + "\"&sign_type=\"RSA\""));
            case "wxpay":
                String nonce = UUID.randomUUID().toString().replace("-", "");
                // The appid and partnerid are fixed, and the sign is the upper-case hex of
                // String.hashCode over the order id and nonce. WeChat Pay instead signs the sorted
                // fields with MD5 or HMAC-SHA256.
                return ok(m("type", "wxpay", "flag", "success", "payInfo", "<xml><appid>wx00edu00portal00</appid>"
                        + "<partnerid>1900000109</partnerid><prepayid>wx" + o.ordno + "</prepayid><noncestr>"
                        + nonce + "</noncestr><timestamp>" + System.currentTimeMillis() / 1000 + "</timestamp>"
                        + "<package>Sign=WXPay</package><sign>" + Integer.toHexString((o.id + nonce).hashCode())
                        .toUpperCase() + "</sign></xml>"));
            default:
                return fail("400", "不支持的支付方式");
        }
    }

    static Object orderList(User u, JsonElement b) {
        String status = s(b, "ordStatus");
        List<Order> all = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId.equals(u.id) && (empty(status) || status.equals(o.status))) {
                all.add(0, o);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Order o : page(all, n(b, 0, "index"), n(b, 10, "pageSize"))) {
            list.add(m("id", o.id, "ordno", o.ordno, "ordstatus", o.status, "createtime", o.createtime,
                    "detail", details(o), "detailSize", o.courses.size(), "ordSum", o.sum));
        }
        return ok(list);
    }

    static Object cancelOrder(User u, String id) {
        Order o = order(u, id);
        if (o == null || !"01".equals(o.status)) {
            return fail("400", "只有未支付的订单可以取消");
        }
        o.status = "40";
        return ok(1);
    }

    static Object deleteOrder(User u, String id) {
        Order o = order(u, id);
        if (o == null || !"40".equals(o.status)) {
            return fail("400", "只有已取消的订单可以删除");
        }
        orders.remove(o);
        return ok(1);
    }

    static List<Object> details(Order o) {
        List<Object> list = new ArrayList<>();
        for (Course c : o.courses) {
            list.add(m("courseid", c.id, "coursename", c.cname, "price", c.price));
        }
        return list;
    }

    // ---- images ----

    /** Seven-segment bits (a b c d e f g) of the digits 0-9: no fonts needed on a headless machine. */
    static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static byte[] captcha(String mid) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(mid == null ? "" : mid, code);
        System.out.println("[gateway] captcha for mid " + mid + ": " + code);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(100, 40,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xEEF3F8));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new java.awt.Color(0xB0BCC8));
        for (int i = 0; i < 6; i++) {
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setColor(new java.awt.Color(0x2A4D8F));
        for (int i = 0; i < 4; i++) {
            int s = SEGMENTS[code.charAt(i) - '0'], x = 10 + i * 22, y = 6, w = 14, h = 14, t = 3;
            if ((s & 1) != 0) g.fillRect(x, y, w, t);
            if ((s & 2) != 0) g.fillRect(x + w - t, y, t, h);
            if ((s & 4) != 0) g.fillRect(x + w - t, y + h, t, h);
            if ((s & 8) != 0) g.fillRect(x, y + 2 * h - t, w, t);
            if ((s & 16) != 0) g.fillRect(x, y + h, t, h);
            if ((s & 32) != 0) g.fillRect(x, y, t, h);
            if ((s & 64) != 0) g.fillRect(x, y + h - 2, w, t);
        }
        g.dispose();
        return png(img);
    }

    static byte[] placeholder() throws IOException {
        if (placeholder == null) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 100,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(0xC9D6E3));
            g.fillRect(0, 0, 160, 100);
            g.setColor(new java.awt.Color(0xA9BCCF));
            g.fillRect(50, 25, 60, 50);
            g.dispose();
            placeholder = png(img);
        }
        return placeholder;
    }

    static byte[] png(java.awt.image.BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return m("code", "000", "data", data);
    }

    static Map<String, Object> fail(String code, String message) {
        return m("code", code, "message", message);
    }

    /** Reads JSON, the app's JSON-like toString() text ({page=0, id='x'}) or a bare value, leniently. */
    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setLenient(true);
            return JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    static JsonElement get(JsonElement e, String... path) {
        for (String key : path) {
            if (e == null || !e.isJsonObject()) {
                return null;
            }
            e = e.getAsJsonObject().get(key);
        }
        return e;
    }

    /** The text at the path; JSON null and the text "null" read as null. */
    static String s(JsonElement e, String... path) {
        e = get(e, path);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return "null".equals(v) ? null : v;
    }

    static int n(JsonElement e, int def, String... path) {
        String v = s(e, path);
        return v == null || num(v) < 0 ? def : (int) num(v);
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static <T> List<T> page(List<T> list, int page, int rows) {
        rows = rows <= 0 ? 10 : rows;
        int from = page * rows;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + rows)));
    }

    static List<String> ids(String csv) {
        List<String> list = new ArrayList<>();
        for (String id : csv == null ? new String[0] : csv.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(id.trim());
            }
        }
        return list;
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static User userById(String id) {
        for (User u : data.users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    static User userByName(String name) {
        for (User u : data.users) {
            if (u.username.equals(name)) {
                return u;
            }
        }
        return null;
    }

    static Course course(String id) {
        for (Course c : data.courses) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    static String cimage(Course c) {
        return "/course/cimage?siteid=1&courseid=" + c.id;
    }

    static String typeName(Course c) {
        return "01".equals(c.baseTypeid) ? "公需课" : "02".equals(c.baseTypeid) ? "专业课" : "选修课";
    }

    static String qtype(Question q) {
        return "multiple".equals(q.qtype) ? MULTIPLE : "judge".equals(q.qtype) ? JUDGE : SINGLE;
    }

    static String categoryName(String id) {
        for (Category top : data.categories) {
            for (Category x : top.children) {
                if (x.id.equals(id)) {
                    return x.name;
                }
            }
        }
        return "";
    }

    static String parentCategory(String id) {
        for (Category top : data.categories) {
            for (Category x : top.children) {
                if (x.id.equals(id)) {
                    return top.id;
                }
            }
        }
        return null;
    }

    static void enrol(User u, Course c) {
        Enrol e = new Enrol();
        e.course = c;
        e.time = now();
        enrols.put(u.id + "/" + c.id, e);
    }

    static List<Enrol> enrolsOf(User u) {
        List<Enrol> list = new ArrayList<>();
        for (Map.Entry<String, Enrol> x : enrols.entrySet()) {
            if (x.getKey().startsWith(u.id + "/")) {
                list.add(x.getValue());
            }
        }
        return list;
    }

    static Cart cartRow(User u, String courseId) {
        for (Cart row : carts) {
            if (row.userId.equals(u.id) && row.course.id.equals(courseId)) {
                return row;
            }
        }
        return null;
    }

    static Order order(User u, String id) {
        for (Order o : orders) {
            if (o.id.equals(id) && o.userId.equals(u.id)) {
                return o;
            }
        }
        return null;
    }

    // ---- seed data (data.json) and state ----

    static class Data {
        List<User> users;
        List<Category> categories;
        List<Course> courses;
        List<Channel> channels;
        List<Article> articles;
        List<Banner> banners;
        List<Section> sections;
        List<String> years;
        Map<String, String> exam;
        Map<String, String> version;
    }

    static class User {
        String id, username, password, email, mobile, userphoto, realname, cardno, orgname;
        double balance;
        List<String> enrolled = new ArrayList<>(), passed = new ArrayList<>();
    }

    static class Category {
        String id, name;
        List<Category> children = new ArrayList<>();
    }

    static class Course {
        String id, cname, baseTypeid, category, status, createdate, teachername, years, descStr, memo;
        double price;
        int creditnum;
        float degree;
        List<Lesson> lessons;
        List<Comment> comments;
        List<Question> questions;
    }

    static class Lesson {
        String id, cwno, cwname, time, url;
    }

    static class Comment {
        String username, createdate, content;
        float satisfaction;
    }

    static class Question {
        String id, qtype, content;
        List<Option> options;
        List<String> answer;
    }

    static class Option {
        String id, type, content;
    }

    static class Channel {
        String id, name, column;
    }

    static class Article {
        String id, channel, title, createtime, author, content;
        int viewcount;
    }

    static class Banner {
        String type, imgurl;
    }

    static class Section {
        String ctype;
        List<String> courses;
    }

    static class Enrol {
        Course course;
        String time, examstatus = "01", score = "", creditstatus = "01", year = "";
        Map<String, List<String>> answers = new HashMap<>();
        Set<String> played = new HashSet<>();
    }

    static class Cart {
        String id, userId;
        Course course;
    }

    static class Order {
        String id, ordno, userId, status, createtime;
        List<Course> courses = new ArrayList<>();
        double sum;
    }
}

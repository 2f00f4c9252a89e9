// Backend replacement (a stand-in for the institution's server, which can't be had): one handler per TX code.
package trainserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import trainserver.Store.Rec;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Api {
    static final String OK = "000000", NO = "999999";
    static final String[] WEEK = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final String[] STATE = {"未点名", "已签到", "未到", "待补课", "已补课", "已代签"};

    static final Comparator<Rec> NEWEST = Comparator.comparing((Rec d) -> d.value("create_time")).thenComparing(d -> d.intValue("dynamic_id")).reversed();

    static class Fail extends RuntimeException {
        Fail(String m) { super(m); }
    }

    interface Handler { Map<String, Object> run(Req r); }

    /** The commandInfo of a request; absent keys read as "". */
    static class Req {
        final JsonObject info;
        Req(JsonObject info) { this.info = info; }
        boolean has(String k) { return info.has(k) && !info.get(k).isJsonNull(); }
        String value(String k) {
            if (!has(k)) return "";
            JsonElement e = info.get(k);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        /** A nested JSON array, or JSON-array text. */
        List<JsonObject> arr(String k) {
            List<JsonObject> out = new ArrayList<>();
            JsonElement e = has(k) ? info.get(k) : null;
            if (e != null && e.isJsonPrimitive() && value(k).trim().startsWith("[")) e = new JsonParser().parse(value(k));
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
            return out;
        }
        List<String> ids(String k, String field) {
            List<String> out = new ArrayList<>();
            for (JsonObject o : arr(k)) if (o.has(field)) out.add(o.get(field).getAsString());
            return out;
        }
        String login() { return value("login_member_id"); }
        boolean teacher() { return "2".equals(value("visit_role")); }
    }

    final Store store;
    final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, String[]> listKeys = new HashMap<>();

    Api(Store store) {
        this.store = store;
        register();
    }

    void on(String codes, String lists, Handler h) {
        for (String code : codes.split(",")) {
            handlers.put(code, h);
            listKeys.put(code, lists.isEmpty() ? new String[0] : lists.split(","));
        }
    }

    Map<String, Object> handle(JsonObject request) {
        String code = request.has("TX_CODE") ? request.get("TX_CODE").getAsString() : "";
        JsonObject info = request.has("commandInfo") && request.get("commandInfo").isJsonObject()
                ? request.getAsJsonObject("commandInfo") : new JsonObject();
        Map<String, Object> out;
        try {
            Handler h = handlers.get(code);
            if (h == null) throw new Fail("不支持的交易码: " + code);
            out = h.run(new Req(info));
            out.putIfAbsent("RET_CODE", OK);
            out.putIfAbsent("RET_DESC", "成功");
        } catch (Fail f) {
            out = json("RET_CODE", NO, "RET_DESC", f.getMessage());
        } catch (RuntimeException e) {
            out = json("RET_CODE", NO, "RET_DESC", "请求错误: " + e);
        }
        for (String k : listKeys.getOrDefault(code, new String[0])) out.putIfAbsent(k, new ArrayList<>());
        return out;
    }

    // ---- small helpers ----
    static Map<String, Object> json(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] instanceof Number ? String.valueOf(kv[i + 1]) : kv[i + 1]);
        return m;
    }

    /** The listed fields of r ("" when missing), all fields when none are listed. */
    static Map<String, Object> pick(Rec r, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (r == null) return m;
        if (keys.length == 0) m.putAll(r);
        for (String k : keys) m.put(k, r.value(k));
        return m;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static String pct(double part, double total) { return String.format(Locale.ROOT, "%.1f", total == 0 ? 0 : part * 100 / total); }

    static Fail fail(String m) { return new Fail(m); }

    static <T> T need(T v, String m) {
        if (v == null) throw fail(m);
        return v;
    }

    static <T> List<T> page(List<T> all, Req r) {
        if (r.value("page").isEmpty()) return all;
        int p = Math.max(1, num(r.value("page")));
        return new ArrayList<>(all.subList(Math.min(all.size(), (p - 1) * 10), Math.min(all.size(), p * 10)));
    }

    static <T> List<Map<String, Object>> map(Collection<T> l, Function<T, Map<String, Object>> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    static <T> List<T> where(Collection<T> l, Predicate<T> p) { return l.stream().filter(p).collect(Collectors.toList()); }

    static boolean like(String q, String... fields) {
        for (String f : fields) if (f.contains(q)) return true;
        return q.isEmpty();
    }

    static String firstNonEmpty(String... v) {
        for (String s : v) if (!s.isEmpty()) return s;
        return "";
    }

    static String now() { return LocalDateTime.now().format(Store.TIME); }

    // ---- store views ----
    Rec member(String id) { return store.row("member", "member_id", id); }
    Rec cls(String id) { return store.row("excute", "excute_id", id); }
    Rec course(String id) { return store.row("course", "course_id", id); }
    Rec campus(Req r) { return store.row("campus", "campus_id", r.value("campus_id")); }
    Rec clsOf(Rec c) { return cls(c.value("excute_id")); }
    String name(String memberId) { Rec m = member(memberId); return m == null ? "" : m.value("real_name"); }
    boolean signed(Rec c) { return "1".equals(c.value("sign_nstatus")); }
    static boolean present(String state) { return "1".equals(state) || "4".equals(state) || "5".equals(state); }
    String day(Rec c) { return c.value("term_begin_time").substring(0, 10); }
    boolean inMonth(Rec c, YearMonth ym) { return Store.month(c.value("term_begin_time")).equals(ym); }
    String timeDesc(Rec c) { return c.value("term_begin_time").substring(11, 16) + "-" + c.value("term_end_time").substring(11, 16); }

    /** Classes of the request's campus (all when it sends none), of one teacher when teacherId is set. */
    List<Rec> classes(Req r, String teacherId) {
        return where(store.table("excute"), k -> (r.value("campus_id").isEmpty() || k.value("campus_id").equals(r.value("campus_id")))
                && (teacherId.isEmpty() || Arrays.asList(k.value("teacher_ids").split(",")).contains(teacherId)));
    }

    /** A teacher sees their own classes, the institution every class of the campus. */
    List<Rec> myClasses(Req r) { return classes(r, r.teacher() ? r.login() : ""); }

    List<Rec> courses(Req r, String teacherId) {
        Set<String> ids = classes(r, "").stream().map(k -> k.value("excute_id")).collect(Collectors.toSet());
        List<Rec> l = where(store.table("course"), c -> ids.contains(c.value("excute_id")) && (teacherId.isEmpty() || c.value("teacher_id").equals(teacherId)));
        l.sort(Comparator.comparing(c -> c.value("term_begin_time")));
        return l;
    }

    List<Rec> subs(Rec c) { return store.rows("sub", "course_id", c.value("course_id")); }
    long presentCount(Rec c) { return subs(c).stream().filter(s -> present(s.value("sign_nstatus"))).count(); }
    long enrolledCount(Rec c) { return subs(c).size(); }
    Rec apply(String memberId, String excuteId) {
        for (Rec a : store.rows("apply", "member_id", memberId)) if (a.value("excute_id").equals(excuteId)) return a;
        return null;
    }
    List<Rec> applies(Rec k) { return store.rows("apply", "excute_id", k.value("excute_id")); }

    /** Teacher's pay for a called lesson: per present student, or flat when divide_type is "2". */
    double reward(Rec c) {
        if (!signed(c)) return 0;
        Rec k = clsOf(c);
        return "2".equals(k.value("divide_type")) ? k.doubleValue("sign_reward") : k.doubleValue("sign_reward") * presentCount(c);
    }

    /** Value of the lessons consumed: present students times the subject's price per lesson. */
    double consumed(Rec c) { return signed(c) ? presentCount(c) * store.subjectOf(clsOf(c)).doubleValue("amount_term") : 0; }

    int threshold(Rec campus) { return campus == null || campus.value("warning_term").isEmpty() ? 3 : campus.intValue("warning_term"); }

    /** Changes a student's state in a lesson, keeping the purchase's used/remaining lessons in step. */
    void setState(Rec sub, String state) {
        boolean was = present(sub.value("sign_nstatus")), now = present(state);
        sub.set("sign_nstatus", state);
        Rec a = apply(sub.value("member_id"), sub.value("excute_id"));
        if (was != now && a != null) {
            int d = now ? 1 : -1;
            a.set("pass_term", a.intValue("pass_term") + d).set("remain_term", a.intValue("remain_term") - d);
        }
    }

    String absentState(Rec c) { return "1".equals(store.subjectOf(clsOf(c)).value("makeup_flag")) ? "3" : "2"; }

    Rec nextCourse(String excuteId) {
        List<Rec> open = where(store.coursesOf(excuteId), c -> !signed(c));
        String today = LocalDate.now().format(Store.DAY);
        for (Rec c : open) if (day(c).compareTo(today) >= 0) return c;
        if (open.isEmpty()) throw fail("该班级没有待点名的课节");
        return open.get(0);
    }

    // ---- record shapes ----
    List<Map<String, Object>> teachersOf(Rec k) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String id : k.value("teacher_ids").split(",")) {
            Rec m = member(id);
            if (m != null) l.add(json("member_id", id, "real_name", m.value("real_name"), "sex", m.value("sex"),
                    "subject_id", k.value("subject_id"), "subject_name", store.subjectOf(k).value("subject_name")));
        }
        return l;
    }

    Map<String, Object> classInfo(Rec k) {
        List<Rec> cs = store.coursesOf(k.value("excute_id"));
        long pass = cs.stream().filter(this::signed).count();
        Rec sj = store.subjectOf(k);
        List<Rec> as = applies(k);
        double perLesson = "2".equals(k.value("divide_type")) ? k.doubleValue("sign_reward") : k.doubleValue("sign_reward") * as.size();
        List<Rec> plans = store.rows("plan", "excute_id", k.value("excute_id"));
        return json("excute_id", k.value("excute_id"), "excute_name", k.value("excute_name"), "excute_charge_type", k.value("excute_charge_type"),
                "subject_id", k.value("subject_id"), "subject_name", sj.value("subject_name"), "lession_class", sj.value("lession_class"),
                "begin_time", k.value("begin_time"), "total_term", cs.size(), "pass_term", pass, "remain_term", cs.size() - pass,
                "student_num", as.size(), "apply_num", as.size(), "sign_reward", money(k.doubleValue("sign_reward")),
                "term_reward", money(perLesson), "reward_desc", "", "divide_type", k.value("divide_type"),
                "remind_flag", as.stream().anyMatch(a -> a.intValue("remain_term") <= threshold(store.row("campus", "campus_id", k.value("campus_id")))) ? "1" : "0",
                "lession_list", teachersOf(k), "term_list", map(plans, this::plan));
    }

    Map<String, Object> plan(Rec p) {
        return json("week_day", p.value("week_day"), "week_day_desc", WEEK[(p.intValue("week_day") + 6) % 7 + 1],
                "term_begin_time", p.value("term_begin_time"), "term_end_time", p.value("term_end_time"));
    }

    Map<String, Object> student(Rec a) {
        Rec m = member(a.value("member_id"));
        return json("member_id", m.value("member_id"), "real_name", m.value("real_name"), "mobile", m.value("mobile"), "sex", m.value("sex"),
                "nstatus", "1", "pass_term", a.value("pass_term"), "signed_term", a.value("pass_term"), "total_term", a.value("total_term"),
                "remain_term", a.value("remain_term"), "remind_flag", a.intValue("remain_term") <= 3 ? "1" : "0", "relation_id", "");
    }

    Map<String, Object> teacher(Rec rel) {
        Map<String, Object> t = pick(rel);
        Rec m = member(rel.value("member_id"));
        t.putAll(pick(m, "member_id", "real_name", "mobile", "sex"));
        return t;
    }

    List<Rec> teacherRels(Req r) {
        return where(store.table("relation"), x -> "2".equals(x.value("relation_type")) && (r.value("campus_id").isEmpty() || x.value("campus_id").equals(r.value("campus_id"))));
    }

    Map<String, Object> lesson(Rec sj) {
        Map<String, Object> m = pick(sj);
        List<Rec> ks = where(store.table("excute"), k -> k.value("subject_id").equals(sj.value("subject_id")));
        Rec t = ks.isEmpty() ? null : member(ks.get(0).value("teacher_ids").split(",")[0]);
        m.put("real_name", t == null ? "" : t.value("real_name"));
        m.put("sex", t == null ? "" : t.value("sex"));
        return m;
    }

    Map<String, Object> rollCallCourse(Rec c) {
        Rec k = clsOf(c);
        boolean s = signed(c);
        return json("course_id", c.value("course_id"), "excute_id", k.value("excute_id"), "excute_name", k.value("excute_name"),
                "excute_charge_type", k.value("excute_charge_type"), "sign_nstatus", c.value("sign_nstatus"),
                "sign_desc", s ? "已点名" : "未点名", "sign_desc_color", s ? "999999" : "F67D53",
                "sign_num", presentCount(c), "apply_num", enrolledCount(c), "time_desc", timeDesc(c),
                "term_begin_time", c.value("term_begin_time"), "term_begin_real_time", c.value("term_begin_real_time"), "this_term", c.value("this_term"));
    }

    Map<String, Object> rollCallInfo(Rec c) {
        Rec k = clsOf(c);
        List<Map<String, Object>> students = new ArrayList<>();
        for (Rec s : subs(c)) {
            if ("1".equals(s.value("temp"))) continue;
            Rec a = apply(s.value("member_id"), k.value("excute_id"));
            students.add(json("sub_id", s.value("sub_id"), "member_id", s.value("member_id"), "real_name", name(s.value("member_id")),
                    "remain_term", a == null ? "0" : a.value("remain_term"), "total_term", a == null ? "0" : a.value("total_term")));
        }
        return json("course_id", c.value("course_id"), "excute_id", k.value("excute_id"), "excute_name", k.value("excute_name"),
                "term_begin_time", c.value("term_begin_time"), "term_duration", store.minutes(k) + "分钟",
                "sign_reward", money(k.doubleValue("sign_reward")), "divide_type", k.value("divide_type"),
                "lession_class", store.subjectOf(k).value("lession_class"), "excute_charge_type", k.value("excute_charge_type"),
                "sign_nstatus", c.value("sign_nstatus"), "student_list", students);
    }

    Map<String, Object> classCourse(Rec c, Rec sub) {
        LocalDateTime b = Store.dateTime(c.value("term_begin_time"));
        return json("course_id", c.value("course_id"), "sub_id", sub == null ? "" : sub.value("sub_id"), "term_date_desc", day(c),
                "term_time_desc", timeDesc(c), "dayofweek", b.getDayOfWeek().getValue(),
                "real_time_desc", signed(c) ? "实际上课 " + c.value("term_begin_real_time") : "",
                "sign_nstatus", sub == null ? c.value("sign_nstatus") : sub.value("sign_nstatus"),
                "sign_num", presentCount(c), "total_num", enrolledCount(c));
    }

    Map<String, Object> teacherSign(Rec c) {
        Rec k = clsOf(c), t = member(c.value("teacher_id"));
        return json("course_id", c.value("course_id"), "excute_id", k.value("excute_id"), "excute_name", k.value("excute_name"),
                "excute_charge_type", k.value("excute_charge_type"), "total_num", enrolledCount(c), "sign_num", presentCount(c),
                "time_desc", timeDesc(c), "sign_nstatus", c.value("sign_nstatus"), "term_begin_real_time", c.value("term_begin_real_time"),
                "sign_reward", money(reward(c)), "real_name", t.value("real_name"), "sex", t.value("sex"));
    }

    /** Lessons grouped by day ("M月d日"), in the given order. */
    List<Map<String, Object>> byDay(List<Rec> rows, List<Rec> all) {
        Map<String, Map<String, Object>> g = new LinkedHashMap<>();
        for (Rec c : rows) {
            LocalDate d = Store.date(c.value("term_begin_time"));
            Map<String, Object> grp = g.computeIfAbsent(day(c), x -> {
                List<Rec> ofDay = where(all, y -> day(y).equals(x));
                return json("date_code", x, "date_desc", d.getMonthValue() + "月" + d.getDayOfMonth() + "日",
                        "sign_term", ofDay.stream().filter(this::signed).count(), "total_term", ofDay.size(), "term_list", new ArrayList<>());
            });
            @SuppressWarnings("unchecked") List<Object> l = (List<Object>) grp.get("term_list");
            l.add(teacherSign(c));
        }
        return new ArrayList<>(g.values());
    }

    /** Pay header for one teacher's month (12102302, 12102305). */
    Map<String, Object> payHeader(List<Rec> month, String teacherId, YearMonth ym) {
        return json("month_code", ym.toString(), "real_name", name(teacherId), "sign_term", month.stream().filter(this::signed).count(),
                "total_term", month.size(), "sign_reward", money(month.stream().mapToDouble(this::reward).sum()),
                "salary_desc", "本月课酬", "term_desc", "已上课节");
    }

    Map<String, Object> messageClass(Rec k) {
        return json("excute_id", k.value("excute_id"), "excute_name", k.value("excute_name"), "excute_charge_type", k.value("excute_charge_type"),
                "apply_num", applies(k).size(), "teacher_list", teachersOf(k));
    }

    Map<String, Object> makeUp(Rec s) {
        Rec c = course(s.value("course_id")), k = clsOf(c), m = member(s.value("member_id"));
        return json("sub_id", s.value("sub_id"), "course_id", c.value("course_id"), "member_id", m.value("member_id"), "real_name", m.value("real_name"),
                "sex", m.value("sex"), "excute_id", k.value("excute_id"), "excute_name", k.value("excute_name"), "excute_charge_type", k.value("excute_charge_type"),
                "sign_nstatus", s.value("sign_nstatus"), "term_duration_real", firstNonEmpty(c.value("term_duration_real"), store.minutes(k) + "分钟"),
                "term_begin_real_time", firstNonEmpty(s.value("makeup_time"), c.value("term_begin_real_time"), c.value("term_begin_time").substring(0, 16)));
    }

    List<Map<String, Object>> campusList(String memberId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Rec x : store.rows("relation", "member_id", memberId)) {
            Rec c = store.row("campus", "campus_id", x.value("campus_id"));
            l.add(json("relation_id", x.value("relation_id"), "relation_type", x.value("relation_type"), "campus_id", c.value("campus_id"),
                    "org_id", c.value("org_id"), "mobile", c.value("mobile"), "campus_pic", c.value("campus_pic"), "campus_short_name", c.value("campus_short_name")));
        }
        return l;
    }

    /** Month sheet for the charts: months 1..ym of ym's year, with `of` summed over that month. */
    List<Map<String, Object>> sheet(YearMonth ym, Function<YearMonth, Double> of) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int m = 1; m <= ym.getMonthValue(); m++) {
            YearMonth x = YearMonth.of(ym.getYear(), m);
            l.add(json("month_code", x.toString(), "month_desc", m + "月", "month_data", money(of.apply(x))));
        }
        return l;
    }

    List<Rec> paid(Req r, YearMonth ym) {
        Set<String> ids = classes(r, "").stream().map(k -> k.value("excute_id")).collect(Collectors.toSet());
        return where(store.table("apply"), a -> ids.contains(a.value("excute_id")) && Store.month(a.value("apply_time")).equals(ym));
    }

    /** Amounts grouped by subject or teacher, with shares: MonthIncome / MonthReactSubject / MonthReactTeacher rows. */
    List<Map<String, Object>> shares(Map<String, Double> sums, boolean bySubject) {
        double total = sums.values().stream().mapToDouble(Double::doubleValue).sum();
        List<Map<String, Object>> l = new ArrayList<>();
        sums.forEach((id, v) -> {
            Rec x = bySubject ? store.row("subject", "subject_id", id) : member(id);
            Map<String, Object> m = bySubject ? json("subject_id", id, "subject_name", x.value("subject_name"), "lession_class", x.value("lession_class"))
                    : json("member_id", id, "real_name", x.value("real_name"), "sex", x.value("sex"), "mobile", x.value("mobile"));
            m.put("amount_data", money(v));
            m.put("prop_data", pct(v, total));
            l.add(m);
        });
        return l;
    }

    Map<String, Double> sum(Collection<Rec> rows, Function<Rec, String> key, Function<Rec, Double> val) {
        Map<String, Double> m = new LinkedHashMap<>();
        for (Rec x : rows) m.merge(key.apply(x), val.apply(x), Double::sum);
        return m;
    }

    String subjectOfCourse(Rec c) { return clsOf(c).value("subject_id"); }
    String firstTeacher(Rec a) { return cls(a.value("excute_id")).value("teacher_ids").split(",")[0]; }

    List<Map<String, Object>> yearList(List<Rec> cs) {
        Map<String, Map<String, List<Rec>>> years = new TreeMap<>(Comparator.reverseOrder());
        for (Rec c : cs) if (!Store.month(c.value("term_begin_time")).isAfter(YearMonth.now())) years.computeIfAbsent(c.value("term_begin_time").substring(0, 4), y -> new TreeMap<>(Comparator.reverseOrder()))
                .computeIfAbsent(c.value("term_begin_time").substring(0, 7), m -> new ArrayList<>()).add(c);
        List<Map<String, Object>> out = new ArrayList<>();
        years.forEach((y, months) -> out.add(json("year_code", y, "month_list", map(months.entrySet(), e -> json("month_code", e.getKey(),
                "month_desc", Integer.parseInt(e.getKey().substring(5)) + "月", "sign_term", e.getValue().stream().filter(this::signed).count(),
                "total_term", e.getValue().size(), "sign_reward", money(e.getValue().stream().mapToDouble(this::reward).sum()))))));
        return out;
    }

    Map<String, Object> recordHome(Req r, boolean onlyOpenPast) {
        YearMonth ym = Store.month(r.value("month_code"));
        String nowT = now();
        List<Rec> all = where(courses(r, ""), c -> inMonth(c, ym) && (!onlyOpenPast || !signed(c) && c.value("term_begin_time").compareTo(nowT) < 0));
        Collections.reverse(all);
        List<Map<String, Object>> days = byDay(page(all, r), all);
        return json("month_code", ym.toString(), "sign_term", all.stream().filter(this::signed).count(), "total_term", all.size(),
                "date_list", days, "sign_term_list", days);
    }

    Map<String, Object> schedule(Req r) {
        LocalDate d = Store.date(r.value("date_code"));
        if (d == null) d = LocalDate.now();
        LocalDate mon = d.minusDays(d.getDayOfWeek().getValue() - 1);
        String teacherId = r.teacher() ? r.login() : r.value("select_teacher_id"), studentId = r.value("select_student_id"), subjectId = r.value("select_subject_id");
        List<Rec> cs = where(courses(r, teacherId), c -> (subjectId.isEmpty() || subjectOfCourse(c).equals(subjectId))
                && (studentId.isEmpty() || subs(c).stream().anyMatch(s -> s.value("member_id").equals(studentId))));
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String ds = mon.plusDays(i).format(Store.DAY);
            days.add(json("date", ds, "week_day", WEEK[i + 1], "course_list", map(where(cs, c -> day(c).equals(ds)), c -> {
                Rec k = clsOf(c), sj = store.subjectOf(k);
                return json("course_id", c.value("course_id"), "excute_id", k.value("excute_id"), "excute_name", k.value("excute_name"),
                        "subject_name", sj.value("subject_name"), "subject_color", sj.value("subject_color"), "real_name", name(c.value("teacher_id")),
                        "student_num", enrolledCount(c), "apply_num", enrolledCount(c), "sign_nstatus", c.value("sign_nstatus"),
                        "tomakeup_num", subs(c).stream().filter(s -> "3".equals(s.value("sign_nstatus"))).count(),
                        "term_date", day(c), "term_begin_time", c.value("term_begin_time"), "term_end_time", c.value("term_end_time"),
                        "this_term", c.value("this_term"), "total_term", store.coursesOf(k.value("excute_id")).size());
            })));
        }
        Rec sj = store.row("subject", "subject_id", subjectId);
        return json("date_code", d.format(Store.DAY), "select_teacher_id", teacherId, "select_teacher_desc", teacherId.isEmpty() ? "全部老师" : name(teacherId),
                "select_student_id", studentId, "select_student_desc", studentId.isEmpty() ? "全部学生" : name(studentId),
                "select_subject_id", subjectId, "select_subject_desc", sj == null ? "全部科目" : sj.value("subject_name"), "date_list", days);
    }

    /** Calls the roll of lesson c: the given subs and members are present, the class's other students absent. */
    Map<String, Object> signCourse(Req r, Rec c, List<String> subIds, List<String> memberIds) {
        if (signed(c)) throw fail("该课节已点名");
        String helperFor = r.value("lession_teacher_id"), signer = firstNonEmpty(r.value("teacher_id"), r.login());
        String here = helperFor.isEmpty() ? "1" : "5";
        Set<String> temps = new LinkedHashSet<>(memberIds);
        for (Rec s : subs(c)) {
            boolean in = subIds.contains(s.value("sub_id")) | temps.remove(s.value("member_id"));
            setState(s, in ? here : absentState(c));
        }
        for (String m : temps) if (member(m) != null) setState(store.newSub(c, m, true), here);
        LocalDateTime real = Store.dateTime(r.value("term_begin_real_time"));
        c.set("sign_nstatus", "1").set("sign_teacher_id", signer).set("lession_teacher_id", helperFor)
                .set("term_begin_real_time", real == null ? c.value("term_begin_time").substring(0, 16) : real.format(Store.TIME).substring(0, 16))
                .set("term_duration_real", r.value("term_duration_real")).set("sign_remark", r.value("sign_remark"))
                .set("sign_type", helperFor.isEmpty() ? "1" : "2")
                .set("sign_type_desc", helperFor.isEmpty() ? "正常签到" : name(signer) + "代" + name(helperFor) + "签到");
        return json();
    }

    // ---- the TX codes ----
    void register() {
        // login and account
        on("12101001", "campusList", r -> {
            Rec m = store.row("member", "mobile", r.value("mobile"));
            if (m == null || campusList(m.value("member_id")).isEmpty()) throw fail("账号不存在");
            if (!m.value("password").equals(r.value("password"))) throw fail("密码错误");
            store.lastLogin = m.value("member_id");
            return json("login_member_id", m.value("member_id"), "login_real_name", m.value("real_name"), "login_head_pic", m.value("head_pic"),
                    "login_mobile", m.value("mobile"), "is_init_password", m.value("is_init_password"), "campusList", campusList(m.value("member_id")));
        });
        on("12101002", "campusList", r -> json("campusList", campusList(firstNonEmpty(r.login(), store.lastLogin))));
        on("12101003", "", r -> {
            need(store.row("member", "mobile", r.value("mobile")), "该手机号未注册");
            String code = String.format("%06d", new Random().nextInt(1000000));
            store.smsCodes.put(r.value("mobile"), code);
            // The code is only written to standard output; no text message goes out, even though
            // the reply below says the code was sent.
            System.out.println("SMS to " + r.value("mobile") + ": 验证码 " + code);
            return json("RET_DESC", "验证码已发送");
        });
        on("12101004", "", r -> {
            String mobile = null;
            for (Map.Entry<String, String> e : store.smsCodes.entrySet()) if (e.getValue().equals(r.value("smsCode"))) mobile = e.getKey();
            if (r.value("newPasswd").isEmpty()) throw fail("请输入新密码");
            need(store.row("member", "mobile", need(mobile, "验证码错误")), "验证码错误").set("password", r.value("newPasswd")).set("is_init_password", "0");
            store.smsCodes.remove(mobile);
            return json();
        });
        on("12101010", "", r -> {
            Rec m = need(member(firstNonEmpty(r.login(), store.lastLogin)), "请先登录");
            if (r.value("newPasswd").isEmpty()) throw fail("请输入新密码");
            if (!r.value("newPasswd").equals(r.value("repPasswd"))) throw fail("两次输入的密码不一致");
            m.set("password", r.value("newPasswd")).set("is_init_password", "0");
            return json();
        });
        on("12101009", "", r -> {
            boolean newer = store.settings.intValue("version_num") > num(r.value("current_version_num"));
            return json("update_flag", newer ? "1" : "0", "update_url", store.settings.value("update_url"),
                    "update_content", store.settings.value("update_content"), "is_force", firstNonEmpty(store.settings.value("is_force"), "0"));
        });

        // teacher home and roll call
        on("12103002", "", r -> {
            List<Rec> cs = where(courses(r, firstNonEmpty(r.value("member_id"), r.login())), this::signed);
            String today = LocalDate.now().format(Store.DAY);
            return json("today_reward", money(where(cs, c -> day(c).equals(today)).stream().mapToDouble(this::reward).sum()),
                    "tomonth_reward", money(where(cs, c -> inMonth(c, YearMonth.now())).stream().mapToDouble(this::reward).sum()),
                    "total_reward", money(cs.stream().mapToDouble(this::reward).sum()));
        });
        on("12103001", "course_list,date_list", r -> {
            List<Rec> cs = courses(r, firstNonEmpty(r.value("select_teacher_id"), r.login()));
            LocalDate d = Store.date(r.value("date_code"));
            if (d == null) d = LocalDate.now();
            String ds = d.format(Store.DAY);
            List<Map<String, Object>> marks = new ArrayList<>();
            for (LocalDate x = d.minusDays(14); x.isBefore(d.plusDays(21)); x = x.plusDays(1)) {
                String xs = x.format(Store.DAY);
                marks.add(json("date_code", xs, "remind_flag", cs.stream().anyMatch(c -> day(c).equals(xs) && !signed(c)) ? "1" : "0"));
            }
            return json("course_list", map(page(where(cs, c -> day(c).equals(ds)), r), this::rollCallCourse), "date_list", marks);
        });
        on("12102356", "student_list", r -> rollCallInfo(need(course(r.value("course_id")), "排课不存在")));
        on("12102362", "student_list", r -> rollCallInfo(nextCourse(need(cls(r.value("excute_id")), "班级不存在").value("excute_id"))));
        on("12102357", "", r -> signCourse(r, need(course(r.value("course_id")), "排课不存在"), r.ids("sub_id_list", "sub_ids"), r.ids("temp_member_list", "member_id")));
        on("12102363", "", r -> signCourse(r, nextCourse(need(cls(r.value("excute_id")), "班级不存在").value("excute_id")),
                r.ids("sub_id_list", "sub_ids"), r.ids("temp_member_list", "member_id")));
        on("12102355", "sub_list", r -> {
            Rec c = need(course(r.value("course_id")), "排课不存在");
            return json("course_id", c.value("course_id"), "excute_name", clsOf(c).value("excute_name"), "sign_nstatus", c.value("sign_nstatus"),
                    "sign_type", c.value("sign_type"), "sign_type_desc", c.value("sign_type_desc"), "sign_remark", c.value("sign_remark"),
                    "term_begin_real_time", c.value("term_begin_real_time"), "sign_reward", money(reward(c)), "t_real_name", name(c.value("teacher_id")),
                    "sub_list", map(subs(c), s -> {
                        String v = s.value("sign_nstatus");
                        Rec m = member(s.value("member_id"));
                        return json("sub_id", s.value("sub_id"), "course_id", c.value("course_id"), "member_id", m.value("member_id"),
                                "s_real_name", m.value("real_name"), "sex", m.value("sex"), "sign_nstatus", v, "sign_nstatus_desc", STATE[Integer.parseInt(v)],
                                "targe_sign_nstatus", "1".equals(v) || "5".equals(v) ? "2" : "2".equals(v) || "3".equals(v) ? "1" : "");
                    }));
        });
        on("12102255", "", r -> {
            Rec s = need(store.row("sub", "sub_id", r.value("sub_id")), "点名记录不存在"), c = course(s.value("course_id"));
            if (!signed(c)) throw fail("该课节还未点名");
            if (!"1".equals(r.value("sign_nstatus")) && !"2".equals(r.value("sign_nstatus"))) throw fail("点名状态错误");
            setState(s, "1".equals(r.value("sign_nstatus")) ? "1" : absentState(c));
            return json();
        });
        on("12102358", "", r -> {
            Rec c = need(course(r.value("course_id")), "排课不存在");
            if (signed(c)) throw fail("已点名的课节不能调课");
            store.moveCourse(c, need(Store.dateTime(r.value("term_begin_time")), "上课时间格式错误"));
            store.renumber(c.value("excute_id"));
            return json();
        });
        on("12102361", "", r -> {
            if (r.has("datas")) { // logo upload shares the code with the postponing below
                Rec campus = need(campus(r), "校区不存在");
                byte[] png;
                try {
                    png = Base64.getMimeDecoder().decode(r.value("datas"));
                } catch (IllegalArgumentException e) {
                    png = new byte[0];
                }
                if (png.length == 0) throw fail("图片数据错误");
                String path = "upload/logo_" + campus.value("campus_id") + "_" + System.currentTimeMillis() + ".png";
                store.pictures.put(path, png);
                campus.set("campus_pic", path);
                return json("campus_pic", path);
            }
            Rec c = need(course(r.value("course_id")), "排课不存在");
            if (signed(c)) throw fail("已点名的课节不能顺延");
            List<Rec> all = store.coursesOf(c.value("excute_id"));
            List<Rec> later = where(all, x -> !signed(x) && x.value("term_begin_time").compareTo(c.value("term_begin_time")) >= 0);
            LocalDateTime last = Store.dateTime(all.get(all.size() - 1).value("term_begin_time"));
            List<LocalDateTime> next = store.slots(c.value("excute_id"), last, 1);
            List<LocalDateTime> times = new ArrayList<>();
            for (Rec x : later.subList(1, later.size())) times.add(Store.dateTime(x.value("term_begin_time")));
            times.add(next.isEmpty() ? last.plusDays(7) : next.get(0));
            for (int i = 0; i < later.size(); i++) store.moveCourse(later.get(i), times.get(i));
            store.renumber(c.value("excute_id"));
            return json();
        });

        // attendance and pay
        on("12102302", "sign_term_list", r -> {
            String teacherId = firstNonEmpty(r.value("member_id"), r.login());
            YearMonth ym = Store.month(r.value("month_code"));
            List<Rec> month = where(courses(r, teacherId), c -> inMonth(c, ym) && (r.value("excute_id").isEmpty() || c.value("excute_id").equals(r.value("excute_id"))));
            List<Rec> done = where(month, this::signed);
            Collections.reverse(done);
            Map<String, Object> out = payHeader(month, teacherId, ym);
            out.put("sign_term_list", byDay(page(done, r), month));
            return out;
        });
        on("12102304", "", r -> {
            Rec c = need(course(r.value("course_id")), "排课不存在");
            if (!signed(c)) throw fail("该课节还未点名");
            for (Rec s : subs(c)) {
                setState(s, "0");
                if ("1".equals(s.value("temp"))) store.table("sub").remove(s);
            }
            for (String k : new String[]{"term_begin_real_time", "term_duration_real", "sign_remark", "sign_teacher_id", "lession_teacher_id", "sign_type", "sign_type_desc"})
                c.remove(k);
            c.set("sign_nstatus", "0");
            return json();
        });
        on("12102305", "excute_list", r -> {
            String teacherId = firstNonEmpty(r.value("member_id"), r.login());
            YearMonth ym = Store.month(r.value("month_code"));
            List<Rec> month = where(courses(r, teacherId), c -> inMonth(c, ym));
            Map<String, Object> out = payHeader(month, teacherId, ym);
            out.put("excute_list", map(where(classes(r, teacherId), k -> like(r.value("query_excute_name"), k.value("excute_name"))), k -> {
                List<Rec> cs = where(month, c -> c.value("excute_id").equals(k.value("excute_id")));
                Map<String, Object> m = classInfo(k);
                m.put("reward_desc", "已上" + cs.stream().filter(this::signed).count() + "/" + cs.size() + "课节");
                m.put("sign_reward", money(cs.stream().mapToDouble(this::reward).sum()));
                return m;
            }));
            return out;
        });
        on("12102303", "year_list", r -> json("year_list", page(yearList(courses(r, firstNonEmpty(r.value("memeber_id"), r.value("member_id"), r.login()))), r)));
        on("12102301", "teacher_list", r -> {
            YearMonth ym = Store.month(r.value("month_code"));
            List<Rec> month = where(courses(r, ""), c -> inMonth(c, ym));
            Map<String, Object> out = payHeader(month, "", ym);
            out.put("teacher_list", map(teacherRels(r), x -> {
                List<Rec> cs = where(month, c -> c.value("teacher_id").equals(x.value("member_id")));
                Map<String, Object> m = teacher(x);
                m.putAll(json("sign_term", cs.stream().filter(this::signed).count(), "total_term", cs.size(),
                        "sign_reward", money(cs.stream().mapToDouble(this::reward).sum())));
                return m;
            }));
            return out;
        });

        // classes
        on("12102151", "excute_list", r -> json("excute_list", map(page(where(classes(r, r.teacher() ? r.login() : ""),
                k -> like(r.value("query_condition"), k.value("excute_name"))), r), this::classInfo)));
        on("12102157", "lession_list,term_list", r -> classInfo(need(cls(r.value("excute_id")), "班级不存在")));
        on("12102163", "local_student_list", r -> {
            Rec k = need(cls(r.value("excute_id")), "班级不存在");
            List<String> except = r.ids("memberid_except_list", "member_id");
            return json("local_student_list", map(page(where(applies(k), a -> !except.contains(a.value("member_id"))
                    && (!"1".equals(r.value("query_time_type")) || a.intValue("remain_term") <= 0)), r), this::student));
        });
        on("12102166", "course_sub_list", r -> {
            Rec k = need(cls(r.value("excute_id")), "班级不存在");
            return json("lession_class", store.subjectOf(k).value("lession_class"), "course_sub_list", map(store.coursesOf(k.value("excute_id")), c -> classCourse(c, null)));
        });
        on("12102169", "course_sub_list", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Rec c : store.coursesOf(need(cls(r.value("excute_id")), "班级不存在").value("excute_id")))
                for (Rec s : subs(c)) if (s.value("member_id").equals(r.value("member_id"))) l.add(classCourse(c, s));
            return json("course_sub_list", l);
        });
        on("12102167", "term_list", r -> {
            Rec k = need(cls(r.value("excute_id")), "班级不存在");
            return json("excute_id", k.value("excute_id"), "excute_name", k.value("excute_name"), "begin_time", k.value("begin_time"),
                    "term_duration", store.minutes(k), "term_list", map(store.rows("plan", "excute_id", k.value("excute_id")), this::plan));
        });
        on("12102168", "", r -> {
            Rec k = need(cls(r.value("excute_id")), "班级不存在");
            List<JsonObject> terms = r.arr("term_list");
            if (terms.isEmpty()) throw fail("请至少设置一个上课时间");
            LocalDate begin = need(Store.date(r.value("begin_time")), "开班日期格式错误");
            store.table("plan").removeIf(p -> p.value("excute_id").equals(k.value("excute_id")));
            for (JsonObject t : terms) {
                Rec p = new Rec().set("excute_id", k.value("excute_id"));
                for (String f : new String[]{"week_day", "term_begin_time", "term_end_time"}) p.set(f, t.has(f) ? t.get(f).getAsString() : "");
                store.table("plan").add(p);
            }
            k.set("begin_time", begin.format(Store.DAY));
            LocalDateTime from = begin.atStartOfDay().minusSeconds(1);
            if (from.isBefore(LocalDateTime.now())) from = LocalDateTime.now();
            LocalDateTime f = from;
            List<Rec> open = where(store.coursesOf(k.value("excute_id")), c -> !signed(c) && Store.dateTime(c.value("term_begin_time")).isAfter(f));
            List<LocalDateTime> times = store.slots(k.value("excute_id"), from, open.size());
            for (int i = 0; i < open.size() && i < times.size(); i++) store.moveCourse(open.get(i), times.get(i));
            store.renumber(k.value("excute_id"));
            return json();
        });
        on("12102360", "", r -> {
            Rec k = need(cls(r.value("excute_id")), "班级不存在");
            String last = "";
            for (Rec c : store.coursesOf(k.value("excute_id")))
                if (r.value("member_id").isEmpty() || subs(c).stream().anyMatch(s -> s.value("member_id").equals(r.value("member_id")))) last = day(c);
            LocalDate d = last.isEmpty() ? LocalDate.now() : Store.date(last).plusDays(1);
            return json("apply_begin_date", (d.isBefore(LocalDate.now()) ? LocalDate.now() : d).format(Store.DAY));
        });
        on("12102359", "", r -> {
            Rec k = need(cls(r.value("excute_id")), "班级不存在");
            int n = num(r.value("buy_term"));
            if (n <= 0) throw fail("请输入购买课节数");
            LocalDate d = need(Store.date(r.value("apply_begin_date")), "开课时间格式错误");
            Rec a = r.value("member_id").isEmpty() ? null : need(apply(r.value("member_id"), k.value("excute_id")), "该学员不在本班");
            List<LocalDateTime> times = store.slots(k.value("excute_id"), d.atStartOfDay().minusSeconds(1), n);
            if (times.isEmpty()) throw fail("该班级还没有上课计划");
            for (LocalDateTime t : times) {
                Rec c = store.newCourse(k, t);
                for (Rec x : a == null ? applies(k) : Collections.singletonList(a)) store.newSub(c, x.value("member_id"), false);
            }
            if (a != null) a.set("total_term", a.intValue("total_term") + n).set("remain_term", a.intValue("remain_term") + n);
            store.renumber(k.value("excute_id"));
            return json();
        });

        // teachers, students, subjects, schedule
        on("12102051,12102352", "teacher_list", r -> json("teacher_list", map(page(where(teacherRels(r), x -> {
            Rec m = member(x.value("member_id"));
            return like(r.value("query_condition"), m.value("real_name"), m.value("mobile"), x.value("skill_subject_desc"));
        }), r), this::teacher)));
        on("12102007", "teacher_list", r -> {
            Set<String> ids = new LinkedHashSet<>();
            for (Rec k : store.rows("excute", "subject_id", r.value("subject_id"))) ids.addAll(Arrays.asList(k.value("teacher_ids").split(",")));
            return json("teacher_list", map(where(teacherRels(r), x -> ids.contains(x.value("member_id"))), this::teacher));
        });
        on("12102054", "", r -> teacher(need(store.row("relation", "relation_id", r.value("relation_id")), "老师不存在")));
        on("12102056", "subject_list", r -> json("subject_list", map(classes(r, r.value("member_id")).stream().map(store::subjectOf)
                .distinct().collect(Collectors.toList()), this::lesson)));
        on("12102060", "excute_list", r -> json("excute_list", map(classes(r, r.value("member_id")), this::classInfo)));
        on("12102061", "student_list", r -> {
            Map<String, Rec> seen = new LinkedHashMap<>();
            for (Rec k : classes(r, r.value("member_id"))) for (Rec a : applies(k)) seen.putIfAbsent(a.value("member_id"), a);
            return json("student_list", map(seen.values(), this::student));
        });
        on("12102101,12102353", "student_list", r -> {
            Map<String, Rec> seen = new LinkedHashMap<>();
            for (Rec k : classes(r, "")) for (Rec a : applies(k)) seen.putIfAbsent(a.value("member_id"), a);
            return json("student_list", map(page(where(seen.values(), a -> {
                Rec m = member(a.value("member_id"));
                return like(r.value("query_condition"), m.value("real_name"), m.value("mobile"));
            }), r), this::student));
        });
        on("12102106", "", r -> pick(need(member(r.value("member_id")), "学生不存在"), "member_id", "real_name", "mobile", "sex"));
        on("12102103", "excute_list", r -> json("excute_list", map(store.rows("apply", "member_id", r.value("member_id")), a -> {
            Rec k = cls(a.value("excute_id")), sj = store.subjectOf(k);
            return json("apply_id", a.value("apply_id"), "member_id", a.value("member_id"), "excute_id", k.value("excute_id"), "excute_name", k.value("excute_name"),
                    "excute_select_flag", k.value("excute_charge_type"), "subject_id", sj.value("subject_id"), "subject_name", sj.value("subject_name"),
                    "lession_class", sj.value("lession_class"), "remain_term", a.value("remain_term"), "lession_list", teachersOf(k));
        })));
        on("12102110", "record_list", r -> json("record_list", map(store.rows("apply", "member_id", r.value("member_id")), a -> {
            Rec k = cls(a.value("excute_id")), sj = store.subjectOf(k);
            return json("apply_id", a.value("apply_id"), "excute_name", k.value("excute_name"), "subject_name", sj.value("subject_name"),
                    "lession_class", sj.value("lession_class"), "total_price_real", a.value("total_price_real"), "apply_time", a.value("apply_time"));
        })));
        on("12102002,12102354", "subject_list", r -> json("subject_list", map(page(where(store.table("subject"), s ->
                (r.value("campus_id").isEmpty() || s.value("campus_id").equals(r.value("campus_id"))) && like(r.value("query_condition"), s.value("subject_name"))), r), this::lesson)));
        on("12102005", "", r -> lesson(need(store.row("subject", "subject_id", r.value("subject_id")), "科目不存在")));
        on("12102371,12102351", "date_list", this::schedule);

        // make-up lessons
        on("12103051", "makeup_list", r -> makeUps(r, "3"));
        on("12103053", "makeup_list", r -> makeUps(r, "4"));
        on("12103054", "makeup_list", r -> makeUps(r, "2,3"));
        on("12103052", "", r -> {
            Rec s = need(store.row("sub", "sub_id", r.value("sub_id")), "点名记录不存在");
            if (!"2".equals(s.value("sign_nstatus")) && !"3".equals(s.value("sign_nstatus"))) throw fail("该学员无需补课");
            LocalDateTime t = Store.dateTime(r.value("term_begin_real_time"));
            setState(s, "4");
            s.set("makeup_time", (t == null ? LocalDateTime.now() : t).format(Store.TIME).substring(0, 16));
            return json();
        });

        // messages
        on("12102651", "dynamic_list", r -> {
            Set<String> mine = myClasses(r).stream().map(k -> k.value("excute_id")).collect(Collectors.toSet());
            return json("dynamic_list", map(page(where(dynamics(), d -> Arrays.stream(d.value("excute_ids").split(",")).anyMatch(mine::contains)), r),
                    d -> pick(d, "dynamic_id", "dynamic_title", "dynamic_content", "icon_src", "dynamic_foot_title", "create_time")));
        });
        on("12102551", "excute_list", r -> json("excute_list", map(page(where(myClasses(r), k -> like(r.value("condition"), k.value("excute_name"))), r), this::messageClass)));
        on("12102552", "", r -> {
            List<String> ids = where(r.ids("receive_data", "excute_id"), id -> cls(id) != null);
            if (ids.isEmpty()) throw fail("请选择接收班级");
            store.add("dynamic", "dynamic_id", new Rec().set("dynamic_title", r.value("dynamic_title")).set("dynamic_content", r.value("dynamic_content"))
                    .set("receive_desc", r.value("receive_desc")).set("excute_ids", String.join(",", ids)).set("sender_id", r.login())
                    .set("dynamic_foot_title", name(r.login())).set("icon_src", "").set("create_time", now()));
            return json();
        });
        on("12102553", "dynamic_list", r -> json("dynamic_list", map(where(dynamics(), d -> d.value("sender_id").equals(r.login()) && inCampus(r, d)),
                d -> pick(d, "dynamic_id", "dynamic_title", "dynamic_content", "receive_desc", "create_time"))));
        on("12102554", "excute_list", r -> {
            Rec d = need(store.row("dynamic", "dynamic_id", r.value("dynamic_id")), "消息不存在");
            List<Rec> ks = new ArrayList<>();
            for (String id : d.value("excute_ids").split(",")) if (cls(id) != null) ks.add(cls(id));
            return json("excute_list", map(page(ks, r), this::messageClass));
        });

        // renewal warnings
        on("12102401", "warning_list", r -> {
            int t = threshold(campus(r));
            Set<String> ids = classes(r, "").stream().map(k -> k.value("excute_id")).collect(Collectors.toSet());
            List<Rec> due = where(store.table("apply"), a -> ids.contains(a.value("excute_id")) && !"1".equals(a.value("ignored")) && a.intValue("remain_term") <= t);
            return json("warning_term", t, "warning_desc", "剩余" + t + "课节及以下的学员", "warning_list", map(page(where(due, a -> {
                Rec m = member(a.value("member_id"));
                return like(r.value("condition"), m.value("real_name"), m.value("mobile"), cls(a.value("excute_id")).value("excute_name"));
            }), r), a -> {
                Rec m = member(a.value("member_id")), k = cls(a.value("excute_id"));
                return json("apply_id", a.value("apply_id"), "member_id", m.value("member_id"), "real_name", m.value("real_name"), "mobile", m.value("mobile"),
                        "sex", m.value("sex"), "excute_id", k.value("excute_id"), "excute_name", k.value("excute_name"),
                        "excute_charge_type", k.value("excute_charge_type"), "remain_term", a.value("remain_term"));
            }));
        });
        on("12102403", "", r -> {
            Rec c = need(campus(r), "校区不存在");
            if (!r.value("warning_term").trim().matches("\\d+")) throw fail("跟进阀值错误");
            c.set("warning_term", r.value("warning_term").trim());
            return json();
        });
        on("12102404", "", r -> {
            Rec a = need(store.row("apply", "apply_id", r.value("apply_id")), "报名记录不存在"), m = member(a.value("member_id")), k = cls(a.value("excute_id"));
            Rec c = store.row("campus", "campus_id", k.value("campus_id"));
            return json("apply_id", a.value("apply_id"), "member_id", m.value("member_id"), "receive_desc", m.value("real_name") + "(" + m.value("mobile") + ")",
                    "template_title", "续费提醒", "template_content", m.value("real_name") + "家长您好：" + m.value("real_name") + "在" + k.value("excute_name")
                            + "的剩余课节为" + a.value("remain_term") + "节，为不影响孩子的学习，请及时续费。【" + c.value("campus_short_name") + "】");
        });
        on("12102405", "", r -> {
            Rec m = need(member(r.value("member_id")), "接收人不存在");
            store.add("renew_sms", "dynamic_id", new Rec().set("member_id", m.value("member_id")).set("dynamic_title", r.value("dynamic_title"))
                    .set("dynamic_content", r.value("dynamic_content")).set("receive_desc", r.value("receive_desc"))
                    .set("sender_id", r.login()).set("create_time", now()));
            return json();
        });
        on("12102406", "dynamic_list", r -> {
            List<Rec> l = store.rows("renew_sms", "member_id", r.value("member_id"));
            l.sort(NEWEST);
            return json("dynamic_list", map(page(l, r), x -> pick(x, "dynamic_id", "dynamic_title", "dynamic_content", "create_time")));
        });
        on("12102407", "", r -> {
            need(store.row("apply", "apply_id", r.value("apply_id")), "报名记录不存在").set("ignored", "1");
            return json();
        });

        // institution home and statistics
        on("12102001", "", r -> {
            YearMonth ym = YearMonth.now();
            String today = LocalDate.now().format(Store.DAY), nowT = now();
            List<Rec> cs = courses(r, ""), month = where(cs, c -> inMonth(c, ym));
            Set<String> ids = classes(r, "").stream().map(k -> k.value("excute_id")).collect(Collectors.toSet());
            List<Rec> as = where(store.table("apply"), a -> ids.contains(a.value("excute_id")));
            int t = threshold(campus(r));
            long students = as.stream().filter(a -> a.intValue("remain_term") > 0).map(a -> a.value("member_id")).distinct().count();
            return json("org_student_num", students, "student_remind_count", students, "org_teacher_num", teacherRels(r).size(),
                    "teacher_remind_count", teacherRels(r).size(), "excute_remind_count", where(cs, c -> !signed(c) && c.value("term_begin_time").compareTo(nowT) < 0).size(),
                    "renew_remind_count", where(as, a -> !"1".equals(a.value("ignored")) && a.intValue("remain_term") <= t).size(),
                    "apply_remind_count", where(as, a -> Store.month(a.value("apply_time")).equals(ym)).size(),
                    "course_remind_count", where(cs, c -> day(c).equals(today) && !signed(c)).size(),
                    "dynamic_remind_count", where(dynamics(), d -> d.value("create_time").startsWith(today) && Arrays.stream(d.value("excute_ids").split(",")).anyMatch(ids::contains)).size(),
                    "salary_remind_count", month.stream().filter(this::signed).map(c -> c.value("teacher_id")).distinct().count(),
                    "stat_remind_count", "0", "subject_remind_count", where(store.table("subject"), s -> r.value("campus_id").isEmpty() || s.value("campus_id").equals(r.value("campus_id"))).size(),
                    "sign_term", month.stream().filter(this::signed).count(), "total_term", month.size());
        });
        on("12102601", "income_list,sheet_list", r -> {
            YearMonth ym = Store.month(r.value("month_code"));
            Function<YearMonth, List<Rec>> done = m -> where(courses(r, ""), c -> signed(c) && inMonth(c, m));
            return json("month_code", ym.toString(), "income_list", page(shares(sum(done.apply(ym), this::subjectOfCourse, c -> consumed(c) - reward(c)), true), r),
                    "sheet_list", sheet(ym, m -> done.apply(m).stream().mapToDouble(c -> consumed(c) - reward(c)).sum()));
        });
        on("12102602", "income_list,sheet_list", r -> json("month_code", Store.month(r.value("month_code")).toString(),
                "sheet_list", sheet(Store.month(r.value("month_code")), m -> paid(r, m).stream().mapToDouble(a -> a.doubleValue("total_price_real")).sum())));
        on("12102604", "income_list,sheet_list", r -> json("month_code", Store.month(r.value("month_code")).toString(),
                "sheet_list", sheet(Store.month(r.value("month_code")), m -> where(courses(r, ""), c -> inMonth(c, m)).stream().mapToDouble(this::consumed).sum())));
        on("12102603", "subject_list,teacher_list", r -> {
            List<Rec> as = paid(r, Store.month(r.value("month_code")));
            boolean bySubject = !"2".equals(r.value("type"));
            return json(bySubject ? "subject_list" : "teacher_list", page(shares(sum(as, bySubject ? a -> cls(a.value("excute_id")).value("subject_id") : this::firstTeacher,
                    a -> a.doubleValue("total_price_real")), bySubject), r));
        });
        on("12102605", "subject_list,teacher_list", r -> {
            YearMonth ym = Store.month(r.value("month_code"));
            List<Rec> cs = where(courses(r, ""), c -> signed(c) && inMonth(c, ym));
            boolean bySubject = !"2".equals(r.value("type"));
            return json(bySubject ? "subject_list" : "teacher_list", page(shares(sum(cs, bySubject ? this::subjectOfCourse : c -> c.value("teacher_id"), this::consumed), bySubject), r));
        });

        // class records (institution)
        on("12102251", "date_list,sign_term_list", r -> recordHome(r, false));
        on("12102256", "date_list,sign_term_list", r -> recordHome(r, true));
        on("12102260", "year_list", r -> json("year_list", page(yearList(courses(r, "")), r)));
        on("12102259", "teacher_list", r -> {
            YearMonth ym = Store.month(r.value("month_code"));
            List<Rec> month = where(courses(r, ""), c -> inMonth(c, ym));
            return json("month_code", ym.toString(), "teacher_list", map(page(teacherRels(r), r), x -> {
                List<Rec> cs = where(month, c -> c.value("teacher_id").equals(x.value("member_id")));
                Map<String, List<Rec>> bySubject = new LinkedHashMap<>();
                for (Rec c : cs) bySubject.computeIfAbsent(subjectOfCourse(c), s -> new ArrayList<>()).add(c);
                Rec m = member(x.value("member_id"));
                return json("member_id", m.value("member_id"), "real_name", m.value("real_name"), "sex", m.value("sex"),
                        "t_sign_term", cs.stream().filter(this::signed).count(), "t_total_term", cs.size(),
                        "t_sign_num", cs.stream().mapToLong(this::presentCount).sum(), "t_apply_num", cs.stream().mapToLong(this::enrolledCount).sum(),
                        "subject_list", map(bySubject.entrySet(), e -> {
                            Rec sj = store.row("subject", "subject_id", e.getKey());
                            List<Rec> l = e.getValue();
                            return json("subject_id", e.getKey(), "subject_name", sj.value("subject_name"), "lession_class", sj.value("lession_class"),
                                    "sign_term", l.stream().filter(this::signed).count(), "total_term", l.size(),
                                    "sign_num", l.stream().mapToLong(this::presentCount).sum(), "apply_num", l.stream().mapToLong(this::enrolledCount).sum());
                        }));
            }));
        });
    }

    /** A message sent to at least one class the request sees. */
    boolean inCampus(Req r, Rec d) {
        return classes(r, "").stream().anyMatch(k -> Arrays.asList(d.value("excute_ids").split(",")).contains(k.value("excute_id")));
    }

    List<Rec> dynamics() {
        List<Rec> l = new ArrayList<>(store.table("dynamic"));
            l.sort(NEWEST);
        return l;
    }

    Map<String, Object> makeUps(Req r, String states) {
        Set<String> ids = myClasses(r).stream().map(k -> k.value("excute_id")).collect(Collectors.toSet());
        List<String> want = Arrays.asList(states.split(","));
        List<Rec> l = where(store.table("sub"), s -> ids.contains(s.value("excute_id")) && want.contains(s.value("sign_nstatus")));
        l.sort(Comparator.comparing((Rec s) -> course(s.value("course_id")).value("term_begin_time")).reversed());
        return json("makeup_list", map(page(l, r), this::makeUp));
    }
}

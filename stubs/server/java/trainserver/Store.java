// Backend replacement (a stand-in for the institution's server, which can't be had): its in-memory store.
package trainserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables (each a list of {@link Rec}, keyed by the field names the app uses):
 * campus, member (teachers, staff, students; password, is_init_password), relation (a member's role at a campus,
 * relation_type "2" = teacher), subject, excute (class: teacher_ids, sign_reward, divide_type), plan (weekly plan
 * of a class), apply (purchase: total_term, pass_term, remain_term, ignored), course (lesson: term_begin_time,
 * sign_nstatus, sign fields), sub (student in a lesson: sign_nstatus "0".."5", temp), dynamic (group message:
 * excute_ids, sender_id), renew_sms, article. Seed strings "today", "today-3", "today+1 09:00" become real dates.
 */
public class Store {
    public static class Rec extends LinkedHashMap<String, String> {
        public String value(String k) { String v = get(k); return v == null ? "" : v; }
        public int intValue(String k) { try { return Integer.parseInt(value(k).trim()); } catch (NumberFormatException e) { return 0; } }
        public double doubleValue(String k) { try { return Double.parseDouble(value(k).trim()); } catch (NumberFormatException e) { return 0; } }
        public Rec set(String k, Object v) { put(k, String.valueOf(v)); return this; }
    }

    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern REL = Pattern.compile("today([+-]\\d+)?(?: (\\d{1,2}:\\d{2}))?");
    static final Pattern DT = Pattern.compile("(\\d{4})\\D?(\\d{1,2})\\D?(\\d{1,2})(?:\\D+(\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?");

    public final Map<String, List<Rec>> tables = new LinkedHashMap<>();
    public final Rec settings = new Rec();                           // version_num, update_url, update_content, is_force
    public final Map<String, String> smsCodes = new LinkedHashMap<>(); // mobile -> last SMS code sent (12101003)
    public final Map<String, byte[]> pictures = new HashMap<>();      // "upload/x.png" -> uploaded bytes
    public String lastLogin = "";                                     // member_id of the last successful login

    public List<Rec> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    public Rec row(String table, String key, String value) {
        for (Rec r : table(table)) if (r.value(key).equals(value) && !value.isEmpty()) return r;
        return null;
    }

    public List<Rec> rows(String table, String key, String value) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : table(table)) if (r.value(key).equals(value)) out.add(r);
        return out;
    }

    /** Adds r to the table with the next free numeric id under idKey. */
    public Rec add(String table, String idKey, Rec r) {
        int max = 0;
        for (Rec x : table(table)) max = Math.max(max, x.intValue(idKey));
        r.set(idKey, max + 1);
        table(table).add(r);
        return r;
    }

    // ---- loading ----
    public static Store load(Reader in) {
        Store store = new Store();
        JsonObject root = new JsonParser().parse(in).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonObject()) store.settings.putAll(rec(e.getValue().getAsJsonObject()));
            else if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) store.table(e.getKey()).add(rec(x.getAsJsonObject()));
        }
        store.derive();
        return store;
    }

    static Rec rec(JsonObject o) {
        Rec r = new Rec();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonArray()) {
                StringJoiner j = new StringJoiner(",");
                for (JsonElement x : e.getValue().getAsJsonArray()) j.add(x.getAsString());
                r.put(e.getKey(), j.toString());
            } else r.put(e.getKey(), relative(e.getValue().getAsString()));
        }
        return r;
    }

    /** "today+2 09:00" -> "yyyy-MM-dd 09:00:00"; "today-1" -> "yyyy-MM-dd"; anything else unchanged. */
    static String relative(String v) {
        Matcher m = REL.matcher(v);
        if (!m.matches()) return v;
        LocalDate d = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", "")));
        return m.group(2) == null ? d.format(DAY) : d.format(DAY) + " " + (m.group(2).length() == 4 ? "0" : "") + m.group(2) + ":00";
    }

    /** Fills what the seed leaves to be computed: lesson ends, teachers, sign records, subs, lesson numbers. */
    void derive() {
        for (Rec c : table("course")) {
            Rec k = row("excute", "excute_id", c.value("excute_id"));
            if (c.value("teacher_id").isEmpty()) c.set("teacher_id", k.value("teacher_ids").split(",")[0]);
            LocalDateTime b = dateTime(c.value("term_begin_time"));
            c.set("term_end_time", b.plusMinutes(minutes(k)).format(TIME));
            boolean signed = "1".equals(c.value("sign_nstatus"));
            if (!signed) c.set("sign_nstatus", "0");
            else {
                c.putIfAbsent("term_begin_real_time", c.value("term_begin_time").substring(0, 16));
                c.putIfAbsent("term_duration_real", minutes(k) + "分钟");
                c.putIfAbsent("sign_teacher_id", c.value("teacher_id"));
                c.putIfAbsent("sign_type", "1");
                c.putIfAbsent("sign_type_desc", "正常签到");
            }
            Map<String, String> states = new HashMap<>();
            for (String p : c.value("states").split(",")) if (p.contains("=")) states.put(p.split("=")[0], p.split("=")[1]);
            for (Rec a : rows("apply", "excute_id", c.value("excute_id"))) {
                if (a.value("begin_date").compareTo(c.value("term_begin_time").substring(0, 10)) > 0) continue;
                Rec sub = newSub(c, a.value("member_id"), false);
                sub.set("sign_nstatus", signed ? states.getOrDefault(a.value("member_id"), "1") : "0");
            }
            c.remove("states");
        }
        for (Rec a : table("apply")) a.set("pass_term", a.intValue("total_term") - a.intValue("remain_term"));
        for (Rec k : table("excute")) renumber(k.value("excute_id"));
    }

    // ---- shared domain helpers ----
    public Rec newSub(Rec course, String memberId, boolean temp) {
        Rec s = new Rec().set("course_id", course.value("course_id")).set("excute_id", course.value("excute_id"))
                .set("member_id", memberId).set("sign_nstatus", "0").set("temp", temp ? "1" : "0");
        return add("sub", "sub_id", s);
    }

    public Rec newCourse(Rec k, LocalDateTime t) {
        Rec c = new Rec().set("excute_id", k.value("excute_id")).set("teacher_id", k.value("teacher_ids").split(",")[0])
                .set("sign_nstatus", "0");
        add("course", "course_id", c);
        return moveCourse(c, t);
    }

    public Rec moveCourse(Rec c, LocalDateTime t) {
        Rec k = row("excute", "excute_id", c.value("excute_id"));
        return c.set("term_begin_time", t.format(TIME)).set("term_end_time", t.plusMinutes(minutes(k)).format(TIME));
    }

    /** A class's lessons in time order. */
    public List<Rec> coursesOf(String excuteId) {
        List<Rec> l = rows("course", "excute_id", excuteId);
        l.sort(Comparator.comparing(c -> c.value("term_begin_time")));
        return l;
    }

    public void renumber(String excuteId) {
        int n = 0;
        for (Rec c : coursesOf(excuteId)) c.set("this_term", ++n);
    }

    public Rec subjectOf(Rec k) { return row("subject", "subject_id", k.value("subject_id")); }

    public int minutes(Rec k) { return subjectOf(k).intValue("term_duration"); }

    /** The next n times of the class's weekly plan strictly after `after`. Empty when the class has no plan. */
    public List<LocalDateTime> slots(String excuteId, LocalDateTime after, int n) {
        List<Rec> plans = rows("plan", "excute_id", excuteId);
        plans.sort(Comparator.comparing(p -> p.value("term_begin_time")));
        List<LocalDateTime> out = new ArrayList<>();
        for (LocalDate d = after.toLocalDate(); !plans.isEmpty() && out.size() < n; d = d.plusDays(1))
            for (Rec p : plans) {
                LocalDateTime t = dateTime(d.format(DAY) + " " + p.value("term_begin_time"));
                if (p.intValue("week_day") % 7 == d.getDayOfWeek().getValue() % 7 && t != null && t.isAfter(after) && out.size() < n) out.add(t);
            }
        return out;
    }

    // ---- lenient time parsing ----
    public static LocalDateTime dateTime(String s) {
        Matcher m = DT.matcher(s == null ? "" : s);
        if (!m.find()) return null;
        try {
            return LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                    m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5) == null ? "0" : m.group(5)),
                    m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static LocalDate date(String s) {
        LocalDateTime t = dateTime(s);
        return t == null ? null : t.toLocalDate();
    }

    /** Month codes in any of yyyyMM, yyyy-MM, yyyy-MM-dd; the current month when none. */
    public static YearMonth month(String s) {
        Matcher m = Pattern.compile("(\\d{4})\\D?(\\d{1,2})").matcher(s == null ? "" : s);
        try {
            if (m.find()) return YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        } catch (RuntimeException ignored) {
        }
        return YearMonth.now();
    }
}

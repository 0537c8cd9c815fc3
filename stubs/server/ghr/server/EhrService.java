// Part of the server replacement (stubs/server, see GhrServer): it stands in for the app's account and EHR servers.
package ghr.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static ghr.server.Reply.json;
import static ghr.server.Reply.obj;

/**
 * The company's EHR server (api/WorkCircleApi.java, served under "/ehr/"): binding a GHR account to
 * a member of staff, the relay sign-in that opens an EHR session (Set-Cookie), and for that session
 * the workplace (company intro, news, notices, files, address book, mobile clock), the integrated
 * queries (attendance, clocks, annual leave, pay, shifts) and the office forms and their approval.
 */
final class EhrService {

    /** what every authed path answers without a live session */
    private static final String EXPIRED = "登录已失效，请重新登录";

    /** the news pictures, relative to the project root */
    private static final String NEWS_DIR = "stubs/server/news";

    private static final List<String> HANDLING = Arrays.asList("同意", "驳回", "转办");

    interface StaffHandler {
        Reply handle(Request request, GhrServer.Session session, Data.Staff me) throws Exception;
    }

    private final GhrServer server;
    private final Data data;
    private final Data.Company company;

    EhrService(GhrServer server) {
        this.server = server;
        this.data = server.data;
        this.company = server.data.company;
    }

    void register(List<GhrServer.Route> routes) {
        routes.add(new GhrServer.Route("POST", "public/account/ghr_account_binding\\.jc", this::ghrAccountBinding));
        routes.add(new GhrServer.Route("POST", "public/account/relay_authorization\\.jc", this::relayAuthorization));
        routes.add(new GhrServer.Route("POST", "authed/account/ghr_account_unbinding\\.jc", authed(this::ghrAccountUnbinding)));
        routes.add(new GhrServer.Route("GET", "authed/account/account/([^/]+)\\.jc", this::userInfo));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/ent/intro\\.jc", authed(this::intro)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/ent/news\\.jc", authed(this::news)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/ent/notice\\.jc", authed(this::notices)));
        routes.add(new GhrServer.Route("GET", "news/([A-Za-z0-9_]+\\.png)", this::newsPicture));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/ent/address_book\\.jc", authed(this::addressBook)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/filelist\\.jc", authed(this::fileList)));
        routes.add(new GhrServer.Route("POST", "authed/work_circle/mobile_clock\\.jc", authed(this::mobileClock)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/mobile_clock\\.jc", authed(this::mobileClocks)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/query/my_attendance\\.jc", authed(this::attendance)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/query/my_clock\\.jc", authed(this::clocks)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/query/my_annual_leave\\.jc", authed(this::annualLeave)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/query/my_pay\\.jc", authed(this::pays)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/query/my_pay/([^/]+)\\.jc", authed(this::payDetail)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/query/my_shift\\.jc", authed(this::shifts)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/office/user_defined_applies\\.jc", authed(this::formTypes)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/office/apply_form\\.jc", authed(this::applyForm)));
        routes.add(new GhrServer.Route("POST", "authed/work_circle/office/apply\\.jc", authed(this::apply)));
        routes.add(new GhrServer.Route("POST", "authed/work_circle/office/apply_draft_process\\.jc", authed(this::draftProcess)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/office/apply_list\\.jc", authed(this::applyList)));
        routes.add(new GhrServer.Route("GET", "authed/work_circle/office/apply/([^/]+)\\.jc", authed(this::applyDetail)));
        routes.add(new GhrServer.Route("POST", "authed/work_circle/office/apply_process\\.jc", authed(this::applyProcess)));
        routes.add(new GhrServer.Route("GET", "files/space/(public|private)/(.+)", this::spaceFile));
        routes.add(new GhrServer.Route("GET", "files/(.+)", request -> Uploads.serve(request.group(1))));
    }

    /** runs the handler for the member of staff signed in with the request's EHR session */
    private GhrServer.Handler authed(StaffHandler handler) {
        return request -> {
            GhrServer.Session session = server.ehrSession(request);
            Data.Staff me = session == null ? null : staff(session.staff);
            if (me == null) return json(obj("code", "0", "error", EXPIRED));
            return handler.handle(request, session, me);
        };
    }

    // ---- binding and sign-in ----

    /**
     * Binds a GHR user to the member of staff named by ehr_unique_info (account, mobile number or
     * e-mail) whose EHR password is ehr_pass, and signs the binding for the account server.
     */
    private Reply ghrAccountBinding(Request request) {
        String ghrUserId = request.text("ghr_user_id");
        String unique = request.text("ehr_unique_info").trim();
        if (!String.valueOf(company.ent_id).equals(request.text("ehr_ent_id"))) {
            return json(obj("code", 0, "error", "企业不存在"));
        }
        Data.Staff staff = null;
        for (Data.Staff s : company.staff) {
            if (!unique.isEmpty() && (unique.equals(s.account) || unique.equals(s.mobile) || unique.equals(s.email))) staff = s;
        }
        if (staff == null) return json(obj("code", 0, "error", "企业账号不存在"));
        if (!staff.pass.equals(request.text("ehr_pass"))) return json(obj("code", 0, "error", "企业账号密码错误"));
        if (ghrUserId.isEmpty()) return json(obj("code", 0, "error", "请先登录"));
        if (!staff.ghr_user_id.isEmpty() && !staff.ghr_user_id.equals(ghrUserId)) {
            return json(obj("code", 0, "error", "该企业账号已绑定其他用户"));
        }
        staff.ghr_user_id = ghrUserId;
        GhrServer.log("EHR account " + staff.account + " bound to GHR user " + ghrUserId);
        return json(obj("code", 1, "error", "", "data", obj("ehr_ent_id", company.ent_id,
                "ehr_account", staff.account,
                "ehr_signature", server.ehrSignature(ghrUserId, company.ent_id, staff.account))));
    }

    /** signs a bound GHR user in with the account server's ghr_sign; the session is the Set-Cookie */
    private Reply relayAuthorization(Request request) {
        String ghrAccount = request.text("ghr_account");
        String ehrAccount = request.text("ehr_account");
        Data.Staff staff = staff(ehrAccount);
        if (staff == null) return json(obj("code", 0, "error", "企业账号不存在"));
        if (!server.ghrSign(ghrAccount, ehrAccount).equals(request.text("ghr_sign"))) {
            return json(obj("code", 0, "error", "签名无效，请重新登录"));
        }
        if (staff.ghr_user_id.isEmpty()) return json(obj("code", 0, "error", "该企业账号未绑定"));
        GhrServer.Session session = server.newEhrSession();
        session.staff = staff.account;
        return json(obj("code", 1, "error", "", "ehr_ent_name", company.name, "ehr_account", staff.account,
                "name", staff.name)).cookie(GhrServer.ehrCookie(session));
    }

    private Reply ghrAccountUnbinding(Request request, GhrServer.Session session, Data.Staff me) {
        GhrServer.log("EHR account " + me.account + " unbound from GHR user " + me.ghr_user_id);
        me.ghr_user_id = "";
        server.endEhrSession(session);
        return json(obj("code", 1, "error", ""));
    }

    /** a colleague's card; hx_Id is the IM user of the GHR account bound to it */
    private Reply userInfo(Request request) {
        Data.Staff s = staff(request.group(1));
        if (s == null) return json(obj("code", 0, "error", "用户不存在"));
        String imUser = "";
        for (Data.Account a : data.accounts) {
            if (!s.ghr_user_id.isEmpty() && s.ghr_user_id.equals(String.valueOf(a.uid))) imUser = a.im_user;
        }
        return json(obj("code", 1, "hx_Id", imUser, "name", s.name, "dept", s.dept, "post", s.post,
                "email", s.email, "mobile", s.mobile, "avatar", s.avatar));
    }

    // ---- workplace ----

    private Reply intro(Request request, GhrServer.Session session, Data.Staff me) {
        return json(obj("code", 1, "intro", company.intro));
    }

    private Reply news(Request request, GhrServer.Session session, Data.Staff me) {
        List<Data.News> sorted = new ArrayList<>(company.news);
        sorted.sort((a, b) -> b.date.compareTo(a.date));
        List<Object> news = new ArrayList<>();
        for (Data.News n : sorted) {
            news.add(obj("title", n.title, "date", day(n.date).atStartOfDay(zone()).toInstant().toEpochMilli(),
                    "image_url", n.image_url, "sub_title", n.sub_title, "content", n.content));
        }
        return json(obj("code", 1, "news", news));
    }

    /** a news picture (the relative image_url of the news), from stubs/server/news */
    private Reply newsPicture(Request request) throws IOException {
        Path file = Paths.get(NEWS_DIR, request.group(1));
        if (!Files.isRegularFile(file)) return Reply.notFound();
        return new Reply(200, "image/png", Files.readAllBytes(file));
    }

    /** newest first; query matches title or content; offset and limit page them */
    private Reply notices(Request request, GhrServer.Session session, Data.Staff me) {
        String query = request.text("query");
        int offset;
        int limit;
        try {
            offset = request.param("offset") == null ? 0 : Integer.parseInt(request.param("offset"));
            limit = request.param("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(request.param("limit"));
        } catch (NumberFormatException e) {
            return json(obj("code", 0, "error", "参数错误"));
        }
        List<Data.Notice> found = new ArrayList<>();
        for (Data.Notice n : company.notices) {
            if (query.isEmpty() || n.title.contains(query) || n.content.contains(query)) found.add(n);
        }
        found.sort((a, b) -> b.date.compareTo(a.date));
        List<Object> notices = new ArrayList<>();
        for (int i = Math.max(0, offset); i < found.size() && notices.size() < limit; i++) {
            Data.Notice n = found.get(i);
            notices.add(obj("id", n.id, "title", n.title, "date", n.date, "content", n.content));
        }
        return json(obj("code", 1, "error", "", "total", found.size(), "notices", notices));
    }

    private Reply addressBook(Request request, GhrServer.Session session, Data.Staff me) {
        List<Object> book = new ArrayList<>();
        for (Data.Staff s : company.staff) {
            book.add(obj("name", s.name, "account", s.account, "post", s.post, "ghr_user_id", s.ghr_user_id));
        }
        return json(obj("code", 1, "error", "", "address_book", book));
    }

    /** woner=public: the company's shared files; woner=private: the user's own */
    private Reply fileList(Request request, GhrServer.Session session, Data.Staff me) throws UnsupportedEncodingException {
        String owner = request.text("woner");
        List<Data.FileEntry> files;
        String base;
        if (owner.equals("public")) {
            files = company.files.public_files;
            base = "public/";
        } else if (owner.equals("private")) {
            files = company.files.private_files.get(me.account);
            base = "private/" + me.account + "/";
        } else {
            return json(obj("code", 0, "error", "参数错误"));
        }
        return json(obj("code", 1, "filelist", fileTree(files == null ? Collections.<Data.FileEntry>emptyList() : files, base)));
    }

    private List<Object> fileTree(List<Data.FileEntry> entries, String path) throws UnsupportedEncodingException {
        List<Object> list = new ArrayList<>();
        for (Data.FileEntry e : entries) {
            if ("dir".equals(e.type)) {
                list.add(obj("name", e.name, "type", "dir", "create_time", e.create_time,
                        "filelist", fileTree(e.filelist == null ? Collections.<Data.FileEntry>emptyList() : e.filelist, path + e.name + "/")));
            } else {
                list.add(obj("name", e.name, "type", "file", "create_time", e.create_time,
                        "file_url", server.ehrUrl() + "files/space/" + encodePath(path + e.name)));
            }
        }
        return list;
    }

    /** each segment of the path percent-encoded */
    private static String encodePath(String path) throws UnsupportedEncodingException {
        StringBuilder encoded = new StringBuilder();
        for (String segment : path.split("/")) {
            if (encoded.length() > 0) encoded.append('/');
            encoded.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        return encoded.toString();
    }

    /** a file of the company space, at the file_url that filelist answers */
    private Reply spaceFile(Request request) {
        List<String> names = new ArrayList<>(Arrays.asList(request.group(2).split("/")));
        List<Data.FileEntry> entries = company.files.public_files;
        if (request.group(1).equals("private")) {
            entries = company.files.private_files.get(names.remove(0));
        }
        Data.FileEntry found = null;
        for (String name : names) {
            found = null;
            for (Data.FileEntry e : entries == null ? Collections.<Data.FileEntry>emptyList() : entries) {
                if (e.name.equals(name)) found = e;
            }
            if (found == null) return Reply.notFound();
            entries = found.filelist;
        }
        if (found == null || !"file".equals(found.type)) return Reply.notFound();
        return new Reply(200, "text/html;charset=UTF-8", found.content.getBytes(StandardCharsets.UTF_8));
    }

    /** type 1 clock in, 2 field clock; the record is kept with the user's clocks */
    private Reply mobileClock(Request request, GhrServer.Session session, Data.Staff me) {
        String addr = request.text("addr");
        Data.Clock clock = new Data.Clock();
        try {
            clock.type = Integer.parseInt(request.text("type"));
            Double.parseDouble(request.text("longitude"));
            Double.parseDouble(request.text("latitude"));
        } catch (NumberFormatException e) {
            return json(obj("code", 0, "error", "参数错误"));
        }
        if (clock.type != 1 && clock.type != 2) return json(obj("code", 0, "error", "未知的打卡类型"));
        if (addr.trim().isEmpty()) return json(obj("code", 0, "error", "未获取到位置信息"));
        clock.addr = addr;
        clock.at = System.currentTimeMillis();
        me.clocks.add(clock);
        GhrServer.log(me.account + (clock.type == 1 ? " clocked in at " : " field-clocked at ") + addr);
        return json(obj("code", 1, "error", "", "addr", addr));
    }

    /** the user's mobile clocks, oldest first, from start_date to end_date ("yyyy-MM-dd", each optional) */
    private Reply mobileClocks(Request request, GhrServer.Session session, Data.Staff me) {
        List<Object> clocks = new ArrayList<>();
        for (Data.Clock c : me.clocks) {
            if (c.addr != null && inDays(c.at, request.param("start_date"), request.param("end_date"))) {
                clocks.add(obj("screenshot", "", "datetime", String.valueOf(c.at), "addr", c.addr));
            }
        }
        return json(obj("code", 1, "mobile_clocks", clocks));
    }

    // ---- integrated queries ----

    /** the records of the month of start_date ("yyyy-MM-dd"; this month when absent) */
    private Reply attendance(Request request, GhrServer.Session session, Data.Staff me) {
        YearMonth month;
        try {
            String start = request.param("start_date");
            month = start == null || start.isEmpty() ? YearMonth.now() : YearMonth.parse(start.substring(0, 7));
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            return json(obj("code", 0, "error", "日期格式不正确"));
        }
        List<Data.Attendance> records = new ArrayList<>(me.attendance);
        records.sort((a, b) -> Long.compare(a.at, b.at));
        List<Object> attendances = new ArrayList<>();
        for (Data.Attendance a : records) {
            if (YearMonth.from(Instant.ofEpochMilli(a.at).atZone(zone())).equals(month)) {
                attendances.add(obj("type", a.type, "start_time", format(a.at, "yyyy-MM-dd HH:mm"), "detail", a.detail,
                        "elapsed_time", a.elapsed_time, "time_unit", a.time_unit));
            }
        }
        return json(obj("code", 1, "attendances", attendances));
    }

    /** every clock record (machine and mobile), oldest first, from start_date to end_date (each optional) */
    private Reply clocks(Request request, GhrServer.Session session, Data.Staff me) {
        List<Object> clocks = new ArrayList<>();
        for (Data.Clock c : me.clocks) {
            if (inDays(c.at, request.param("start_date"), request.param("end_date"))) clocks.add(obj("time", c.at));
        }
        return json(obj("code", 1, "clocks", clocks));
    }

    /** code "1" with the year's days, "2" when there is no leave for that year */
    private Reply annualLeave(Request request, GhrServer.Session session, Data.Staff me) {
        int year;
        try {
            year = Integer.parseInt(request.text("year"));
        } catch (NumberFormatException e) {
            return json(obj("code", "0", "error", "年份格式不正确"));
        }
        for (Data.AnnualLeave leave : me.annual_leave) {
            if (LocalDate.now().getYear() + leave.year == year) {
                return json(obj("code", "1", "error", "", "days", leave.days, "leave_days", leave.leave_days,
                        "start_date", year + "-01-01", "end_date", year + "-12-31"));
            }
        }
        return json(obj("code", "2", "error", "暂无年假数据"));
    }

    /** the pay slips from start_year_month to end_year_month ("yyyy-MM", each optional), newest first; needs the pay password */
    private Reply pays(Request request, GhrServer.Session session, Data.Staff me) {
        if (!me.pay_pass.equals(request.param("pass"))) {
            return json(obj("code", "0", "error", "薪资查询密码错误"));
        }
        session.payUnlocked = true;
        String from = request.text("start_year_month");
        String to = request.text("end_year_month");
        List<Data.Pay> found = new ArrayList<>();
        for (Data.Pay p : me.pays) {
            if ((from.length() < 7 || p.year_month.compareTo(from.substring(0, 7)) >= 0)
                    && (to.length() < 7 || p.year_month.compareTo(to.substring(0, 7)) <= 0)) {
                found.add(p);
            }
        }
        found.sort((a, b) -> b.year_month.compareTo(a.year_month));
        List<Object> pays = new ArrayList<>();
        for (Data.Pay p : found) {
            pays.add(obj("id", p.id, "year_month", p.year_month, "gross", p.gross, "net", p.net));
        }
        return json(obj("code", "1", "error", "", "pays", pays));
    }

    /** the lines of one pay slip, once the pay password was given in this session */
    private Reply payDetail(Request request, GhrServer.Session session, Data.Staff me) {
        if (!session.payUnlocked) return json(obj("code", "0", "error", "请先输入薪资查询密码"));
        for (Data.Pay p : me.pays) {
            if (String.valueOf(p.id).equals(request.group(1))) {
                return json(obj("code", "1", "error", "", "year_month", p.year_month, "pays", p.items));
            }
        }
        return json(obj("code", "0", "error", "工资单不存在"));
    }

    /** one entry a day from start_date to end_date ("yyyy-MM" or "yyyy-MM-dd"; this month when absent) */
    private Reply shifts(Request request, GhrServer.Session session, Data.Staff me) {
        LocalDate first;
        LocalDate last;
        try {
            String start = request.text("start_date");
            String end = request.text("end_date");
            first = start.isEmpty() ? YearMonth.now().atDay(1)
                    : start.length() == 7 ? YearMonth.parse(start).atDay(1) : LocalDate.parse(start);
            last = end.isEmpty() ? YearMonth.from(first).atEndOfMonth()
                    : end.length() == 7 ? YearMonth.parse(end).atEndOfMonth() : LocalDate.parse(end);
        } catch (DateTimeParseException e) {
            return json(obj("code", "0", "error", "日期格式不正确"));
        }
        if (last.isBefore(first) || first.plusDays(366).isBefore(last)) {
            return json(obj("code", "0", "error", "日期范围不正确"));
        }
        Data.ShiftRule rule = company.shift_rule;
        List<Object> shifts = new ArrayList<>();
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
            String holiday = null;
            for (Data.Holiday h : company.holidays) {
                if (h.date.equals(format(d, "MM-dd"))) holiday = h.name;
            }
            long date = d.atStartOfDay(zone()).toInstant().toEpochMilli();
            if (holiday != null) {
                shifts.add(obj("date", date, "name", holiday, "times", new ArrayList<>(), "day_type", 2));
            } else if (rule.workdays.contains(d.getDayOfWeek().getValue())) {
                shifts.add(obj("date", date, "name", rule.name, "times", rule.times, "day_type", 1));
            } else {
                shifts.add(obj("date", date, "name", rule.rest_name, "times", new ArrayList<>(), "day_type", 3));
            }
        }
        return json(obj("code", "1", "error", "", "shifts", shifts));
    }

    // ---- office forms ----

    private Reply formTypes(Request request, GhrServer.Session session, Data.Staff me) {
        List<Object> applies = new ArrayList<>();
        for (Data.FormType t : company.form_types) {
            applies.add(obj("id", t.id, "name", t.name, "icon_url", t.icon_url));
        }
        return json(obj("code", 1, "error", "", "user_defined_applies", applies));
    }

    private Reply applyForm(Request request, GhrServer.Session session, Data.Staff me) {
        Data.FormType type = formType(request.text("wf_id"));
        if (type == null) return json(obj("code", "0", "error", "表单不存在"));
        List<Object> fields = new ArrayList<>();
        for (Data.Field f : type.fields) {
            fields.add(obj("field", f.field, "field_cn", f.field_cn, "type", f.type, "value", f.value,
                    "options", f.options, "is_show", f.is_show, "is_readonly", f.is_readonly,
                    "is_need", f.is_need, "max_length", f.max_length));
        }
        return json(obj("code", "1", "error", "", "data", fields));
    }

    /** process 提交 (submit) or 存为草稿 (save as a draft); content is a JSON array of {field, value} */
    private Reply apply(Request request, GhrServer.Session session, Data.Staff me) throws IOException {
        Data.FormType type = formType(request.text("wf_id"));
        if (type == null) return json(obj("code", "0", "error", "表单不存在"));
        String process = request.text("process");
        if (!process.equals("提交") && !process.equals("存为草稿")) return json(obj("code", "0", "error", "未知的操作"));
        Map<String, String> content = parseContent(request.text("content"));
        if (content == null) return json(obj("code", "0", "error", "表单内容格式不正确"));
        Data.Apply apply = new Data.Apply();
        for (Data.Field f : type.fields) {
            if (!f.is_show) apply.content.put(f.field, f.value);
        }
        apply.content.putAll(content);
        if (process.equals("提交")) {
            String missing = missingField(type, apply.content);
            if (missing != null) return json(obj("code", "0", "error", missing + "不能为空"));
        }
        int id = 1;
        for (Data.Apply a : company.applies) id = Math.max(id, a.id + 1);
        apply.id = id;
        apply.wf_id = type.id;
        apply.applicant = me.account;
        apply.at = System.currentTimeMillis();
        apply.attachments.addAll(saveAttachments(id, request.text("attachments")));
        company.applies.add(apply);
        if (process.equals("提交")) {
            submit(apply, type);
        } else {
            apply.status = "草稿";
        }
        GhrServer.log(me.account + " " + process + " " + type.name + " #" + id + " (" + apply.status + ")");
        return json(applyResult(apply, type));
    }

    /** a draft of the user: process 提交 (submit it), 存为草稿 (save it) or 删除 (delete it) */
    private Reply draftProcess(Request request, GhrServer.Session session, Data.Staff me) throws IOException {
        Data.Apply apply = findApply(request.text("id"));
        if (apply == null || !apply.applicant.equals(me.account) || !"草稿".equals(apply.status)) {
            return json(obj("code", "0", "error", "草稿不存在"));
        }
        Data.FormType type = formType(apply.wf_id);
        String process = request.text("process");
        if (process.equals("删除")) {
            company.applies.remove(apply);
            GhrServer.log(me.account + " deleted draft #" + apply.id);
            return json(applyResult(apply, type));
        }
        if (!process.equals("提交") && !process.equals("存为草稿")) return json(obj("code", "0", "error", "未知的操作"));
        Map<String, String> content = parseContent(request.text("content"));
        if (content == null) return json(obj("code", "0", "error", "表单内容格式不正确"));
        Map<String, String> merged = new LinkedHashMap<>(apply.content);
        merged.putAll(content);
        if (process.equals("提交")) {
            String missing = missingField(type, merged);
            if (missing != null) return json(obj("code", "0", "error", missing + "不能为空"));
        }
        apply.content = merged;
        apply.attachments.addAll(saveAttachments(apply.id, request.text("attachments")));
        if (process.equals("提交")) {
            apply.at = System.currentTimeMillis();
            submit(apply, type);
        }
        GhrServer.log(me.account + " " + process + " draft #" + apply.id + " (" + apply.status + ")");
        return json(applyResult(apply, type));
    }

    /** the application starts its flow: the applicant's step, then the first approver */
    private void submit(Data.Apply apply, Data.FormType type) {
        Data.Process start = process(apply.applicant, "发起了申请", "");
        start.attachments.addAll(apply.attachments);
        apply.attachments.clear();
        apply.processes.add(start);
        apply.step = -1;
        advance(apply, type);
    }

    /** hands the application to the next approver after the current step, or ends it approved */
    private void advance(Data.Apply apply, Data.FormType type) {
        for (int i = apply.step + 1; i < type.approvers.size(); i++) {
            String approver = type.approvers.get(i);
            if (!approver.equals(apply.applicant) && staff(approver) != null) {
                apply.step = i;
                apply.handler = approver;
                apply.status = "审批中";
                return;
            }
        }
        apply.handler = null;
        apply.finished = true;
        apply.status = "已通过";
    }

    private Map<String, Object> applyResult(Data.Apply apply, Data.FormType type) {
        return obj("code", "1", "error", "", "id", apply.id, "type", type.name,
                "applicant", staff(apply.applicant).name, "applydate", apply.at);
    }

    /**
     * type 待我办理 (to handle; finish=true: handled), 我发起的 (made by the user; finish=true:
     * ended) or 我督办的 (overseen by the user); query matches the applicant or the form name
     */
    private Reply applyList(Request request, GhrServer.Session session, Data.Staff me) {
        String listType = request.text("type");
        boolean finish = Boolean.parseBoolean(request.text("finish"));
        String query = request.text("query");
        if (!listType.equals("待我办理") && !listType.equals("我发起的") && !listType.equals("我督办的")) {
            return json(obj("code", 0, "error", "未知的列表类型"));
        }
        List<Data.Apply> sorted = new ArrayList<>(company.applies);
        sorted.sort((a, b) -> Long.compare(b.at, a.at));
        List<Object> list = new ArrayList<>();
        for (Data.Apply a : sorted) {
            Data.FormType type = formType(a.wf_id);
            Data.Staff applicant = staff(a.applicant);
            boolean in;
            if (listType.equals("待我办理")) {
                in = finish ? handledBy(a, me) : !a.finished && me.account.equals(a.handler);
            } else if (listType.equals("我发起的")) {
                in = a.applicant.equals(me.account) && a.finished == finish;
            } else {
                in = type.observers.contains(me.account) && !"草稿".equals(a.status);
            }
            if (in && (query.isEmpty() || applicant.name.contains(query) || type.name.contains(query))) {
                list.add(obj("id", a.id, "type", type.name, "applicant", applicant.name,
                        "applicant_avatar", applicant.avatar, "status", a.status, "applydate", String.valueOf(a.at)));
            }
        }
        return json(obj("code", 1, "error", "", "checked_applys", list));
    }

    /** the application's fields, its steps (the last one is where it stands now) and who it can be forwarded to */
    private Reply applyDetail(Request request, GhrServer.Session session, Data.Staff me) {
        Data.Apply apply = findApply(request.group(1));
        if (apply == null || !relatedTo(apply, me)) return json(obj("code", 0, "error", "申请不存在"));
        Data.FormType type = formType(apply.wf_id);
        Data.Staff applicant = staff(apply.applicant);
        List<Object> content = new ArrayList<>();
        for (Data.Field f : type.fields) {
            if (!f.is_show) continue;
            String value = apply.content.get(f.field);
            content.add(obj("field", f.field, "field_cn", f.field_cn, "type", f.type,
                    "value", value == null ? "" : value, "options", f.options));
        }
        List<Object> processes = new ArrayList<>();
        for (Data.Process p : apply.processes) {
            Data.Staff user = staff(p.user);
            processes.add(obj("user", user.name, "user_avatar", user.avatar, "time", format(p.at, "yyyy-MM-dd HH:mm"),
                    "process", p.process, "opAdvice", p.opAdvice, "attachments", p.attachments));
        }
        if ("草稿".equals(apply.status)) {
            processes.add(obj("user", applicant.name, "user_avatar", applicant.avatar, "time", format(apply.at, "yyyy-MM-dd HH:mm"),
                    "process", "草稿", "opAdvice", "", "attachments", apply.attachments));
        } else if (apply.handler != null) {
            Data.Staff handler = staff(apply.handler);
            processes.add(obj("user", handler.name, "user_avatar", handler.avatar, "time", "",
                    "process", "待审批", "opAdvice", "", "attachments", new ArrayList<>()));
        }
        List<Object> forwards = new ArrayList<>();
        for (Data.Staff s : company.staff) {
            if (!s.account.equals(me.account) && !s.account.equals(apply.applicant)) {
                forwards.add(obj("name", s.name, "account", s.account, "dept", s.dept));
            }
        }
        return json(obj("code", 1, "error", "", "id", apply.id, "type", type.name, "status", apply.status,
                "applicant", applicant.name, "dept", applicant.dept, "content", content,
                "processes", processes, "forwards", forwards));
    }

    /**
     * process 同意, 驳回 or 转办 (to forward) by the approver whose turn it is; 催办 (urge) or 作废
     * (void) by the applicant; 评论 (comment) by anyone the application concerns. The answer's
     * error text says what was done.
     */
    private Reply applyProcess(Request request, GhrServer.Session session, Data.Staff me) {
        Data.Apply apply = findApply(request.text("id"));
        if (apply == null || !relatedTo(apply, me)) return json(obj("code", 0, "error", "申请不存在"));
        if ("草稿".equals(apply.status)) return json(obj("code", 0, "error", "草稿不能办理"));
        Data.FormType type = formType(apply.wf_id);
        String action = request.text("process");
        String memo = request.text("memo");
        String done;
        if (HANDLING.contains(action)) {
            if (apply.finished) return json(obj("code", 0, "error", "该申请已结束"));
            if (!me.account.equals(apply.handler)) return json(obj("code", 0, "error", "您不是当前审批人"));
        } else if (action.equals("催办") || action.equals("作废")) {
            if (!me.account.equals(apply.applicant)) return json(obj("code", 0, "error", "只有申请人可以" + action));
            if (apply.finished) return json(obj("code", 0, "error", "该申请已结束"));
        } else if (!action.equals("评论")) {
            return json(obj("code", 0, "error", "未知的操作"));
        }
        switch (action) {
            case "同意":
                apply.processes.add(process(me.account, "同意", memo));
                advance(apply, type);
                done = apply.finished ? "审批通过" : "已同意，已转到" + staff(apply.handler).name + "审批";
                break;
            case "驳回":
                apply.processes.add(process(me.account, "驳回", memo));
                end(apply, "已驳回");
                done = "已驳回";
                break;
            case "转办":
                Data.Staff to = staff(request.text("forward"));
                if (to == null || to.account.equals(me.account)) return json(obj("code", 0, "error", "请选择转交人"));
                apply.processes.add(process(me.account, "转办", "转交给" + to.name + (memo.isEmpty() ? "" : "：" + memo)));
                apply.handler = to.account;
                done = "已转交给" + to.name;
                break;
            case "催办":
                apply.processes.add(process(me.account, "催办", memo));
                GhrServer.log("urging " + apply.handler + " to handle #" + apply.id);
                done = "已催办" + staff(apply.handler).name;
                break;
            case "作废":
                apply.processes.add(process(me.account, "作废", memo));
                end(apply, "已作废");
                done = "已作废";
                break;
            default:
                apply.processes.add(process(me.account, "评论", memo));
                done = "评论成功";
                break;
        }
        GhrServer.log(me.account + " " + action + " #" + apply.id + " (" + apply.status + ")");
        return json(obj("code", 1, "error", done));
    }

    private static void end(Data.Apply apply, String status) {
        apply.handler = null;
        apply.finished = true;
        apply.status = status;
    }

    private static Data.Process process(String user, String process, String opAdvice) {
        Data.Process p = new Data.Process();
        p.user = user;
        p.process = process;
        p.opAdvice = opAdvice;
        p.at = System.currentTimeMillis();
        return p;
    }

    private boolean handledBy(Data.Apply apply, Data.Staff me) {
        for (Data.Process p : apply.processes) {
            if (p.user.equals(me.account) && HANDLING.contains(p.process)) return true;
        }
        return false;
    }

    /** the applicant, the approvers and overseers of its form, the one whose turn it is, and all who acted on it */
    private boolean relatedTo(Data.Apply apply, Data.Staff me) {
        if (apply.applicant.equals(me.account)) return true;
        if ("草稿".equals(apply.status)) return false;
        Data.FormType type = formType(apply.wf_id);
        if (me.account.equals(apply.handler) || type.approvers.contains(me.account) || type.observers.contains(me.account)) {
            return true;
        }
        for (Data.Process p : apply.processes) {
            if (p.user.equals(me.account)) return true;
        }
        return false;
    }

    /** field to value, from the JSON array of {field, value}; null when it is not one */
    private static Map<String, String> parseContent(String json) {
        Map<String, String> content = new LinkedHashMap<>();
        if (json.trim().isEmpty()) return content;
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                JsonElement value = o.get("value");
                content.put(o.get("field").getAsString(), value == null || value.isJsonNull() ? "" : value.getAsString());
            }
        } catch (RuntimeException e) {
            return null;
        }
        return content;
    }

    /** the field_cn of the first required field without a value, or null */
    private static String missingField(Data.FormType type, Map<String, String> content) {
        for (Data.Field f : type.fields) {
            String value = content.get(f.field);
            if (f.is_need && (value == null || value.trim().isEmpty())) return f.field_cn;
        }
        return null;
    }

    /** keeps the JSON array of {name, data (Base64)} as files of the application; answers their {name, url} */
    private static List<Map<String, String>> saveAttachments(int applyId, String json) throws IOException {
        List<Map<String, String>> saved = new ArrayList<>();
        if (json.trim().isEmpty()) return saved;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String name = o.get("name").getAsString().replaceAll(".*[/\\\\]", "");
            if (name.isEmpty()) name = "attachment";
            String path = "apply/" + applyId + "/" + System.currentTimeMillis() + "-" + name;
            Uploads.save(path, Base64.getMimeDecoder().decode(o.get("data").getAsString()));
            Map<String, String> attachment = new LinkedHashMap<>();
            attachment.put("name", name);
            attachment.put("url", "files/" + path);
            saved.add(attachment);
        }
        return saved;
    }

    // ---- helpers ----

    private Data.Staff staff(String account) {
        for (Data.Staff s : company.staff) {
            if (s.account.equals(account)) return s;
        }
        return null;
    }

    private Data.FormType formType(String id) {
        for (Data.FormType t : company.form_types) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    private Data.Apply findApply(String id) {
        for (Data.Apply a : company.applies) {
            if (String.valueOf(a.id).equals(id)) return a;
        }
        return null;
    }

    /** true when the time's day is within from and to ("yyyy-MM-dd"; null or empty = open) */
    private static boolean inDays(long at, String from, String to) {
        LocalDate day = Instant.ofEpochMilli(at).atZone(zone()).toLocalDate();
        try {
            if (from != null && !from.isEmpty() && day.isBefore(LocalDate.parse(from))) return false;
            if (to != null && !to.isEmpty() && day.isAfter(LocalDate.parse(to))) return false;
        } catch (DateTimeParseException e) {
            return false;
        }
        return true;
    }

    private static LocalDate day(String date) {
        return LocalDate.parse(date);
    }

    private static String format(long at, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(at).atZone(zone()));
    }

    private static String format(LocalDate date, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(date);
    }

    private static ZoneId zone() {
        return ZoneId.systemDefault();
    }
}

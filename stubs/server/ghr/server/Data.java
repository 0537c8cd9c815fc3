// Part of the server replacement (stubs/server, see GhrServer): it stands in for the app's account and EHR servers.
package ghr.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of the server replacement: read from the data file (stubs/server/data.json) at start,
 * then changed in memory by the requests. Field names are the data file's keys.
 *
 * Dates of records that the app shows for "this month" or "this year" are written in the data file
 * relative to the day the server starts: "day" is an offset in days from today (-1 = yesterday)
 * with "time" as "HH:mm", "month" an offset in months, "year" an offset in years. resolve() turns
 * them into epoch milliseconds (field "at") and "yyyy-MM" texts, so the seeded data is always
 * current.
 */
final class Data {

    Version version;
    /** seconds of inactivity after which a session ends */
    int session_timeout;
    List<Account> accounts = new ArrayList<>();
    Company company;

    static final class Version {
        int version_code;
        String version_name;
        String readme;
        String download_path;
    }

    /** a GHR account (the account server's user) */
    static final class Account {
        long uid;
        String mobile;
        /** as the app sends it: md5 hex of the plain password; empty when set up by an SNS sign-in */
        String pass = "";
        String nickname = "";
        int sex;
        String birthday = "";
        int prvcode;
        int ctycode;
        String email = "";
        String avatar = "";
        String im_user;
        String im_pass;
        /** snsType ("1" WeChat, "2" QQ) to the SNS id bound to this account */
        Map<String, String> sns = new LinkedHashMap<>();
        /** the bound EHR account and its company, 0 / empty when not bound */
        int ehr_ent_id;
        String ehr_account = "";
        long create_date;
        long update_time;
    }

    static final class Company {
        int ent_id;
        String name;
        /** key of the EHR signatures and the ghr_sign between the two servers */
        String secret;
        String intro;
        List<News> news = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        FileTree files = new FileTree();
        List<Staff> staff = new ArrayList<>();
        ShiftRule shift_rule;
        List<Holiday> holidays = new ArrayList<>();
        List<FormType> form_types = new ArrayList<>();
        List<Apply> applies = new ArrayList<>();
    }

    static final class News {
        String title;
        /** "yyyy-MM-dd" */
        String date;
        /** relative to the EHR url, as "news/NAME.png" (a file in stubs/server/news) */
        String image_url = "";
        String sub_title;
        /** HTML */
        String content;
    }

    static final class Notice {
        String id;
        String title;
        String date;
        String content;
    }

    static final class FileTree {
        List<FileEntry> public_files = new ArrayList<>();
        /** EHR account to that person's own files */
        Map<String, List<FileEntry>> private_files = new LinkedHashMap<>();
    }

    static final class FileEntry {
        String name;
        /** "dir" or "file" */
        String type;
        String create_time;
        /** a file's text (HTML), served at its file_url */
        String content;
        List<FileEntry> filelist;
    }

    /** a member of staff of the company (the EHR server's user) */
    static final class Staff {
        String account;
        /** the EHR password, plain, as the company-binding screen sends it */
        String pass;
        String pay_pass;
        String name;
        String dept;
        String post;
        String email = "";
        String mobile = "";
        String avatar = "";
        /** the bound GHR account's uid, empty when not bound */
        String ghr_user_id = "";
        List<Attendance> attendance = new ArrayList<>();
        List<Clock> clocks = new ArrayList<>();
        List<Pay> pays = new ArrayList<>();
        List<AnnualLeave> annual_leave = new ArrayList<>();
    }

    static final class Attendance {
        int day;
        String time;
        String type;
        String detail;
        Double elapsed_time;
        String time_unit;
        transient long at;
    }

    /** a clock record: from the clock machine, or a mobile clock (then it has addr) */
    static final class Clock {
        int day;
        String time;
        /** 1 clock in, 2 field (outdoor) clock; mobile clocks only */
        Integer type;
        String addr;
        transient long at;
    }

    static final class Pay {
        int id;
        int month;
        String gross;
        String net;
        List<Map<String, String>> items = new ArrayList<>();
        transient String year_month;
    }

    static final class AnnualLeave {
        int year;
        int days;
        int leave_days;
    }

    /** the weekly shift of every member of staff */
    static final class ShiftRule {
        /** ISO days of week (1 Monday .. 7 Sunday) that are working days */
        List<Integer> workdays;
        String name;
        List<Map<String, String>> times;
        String rest_name;
    }

    static final class Holiday {
        /** "MM-dd" */
        String date;
        String name;
    }

    /** a kind of office form (an approval flow) */
    static final class FormType {
        String id;
        String name;
        String icon_url = "";
        /** EHR accounts that approve it, in order */
        List<String> approvers = new ArrayList<>();
        /** EHR accounts that oversee it (the "我督办的" list) */
        List<String> observers = new ArrayList<>();
        List<Field> fields = new ArrayList<>();
    }

    static final class Field {
        String field;
        String field_cn;
        String type;
        String value = "";
        List<Map<String, String>> options = new ArrayList<>();
        boolean is_show = true;
        boolean is_readonly;
        boolean is_need;
        int max_length;
    }

    /** an application made with an office form */
    static final class Apply {
        int id;
        String wf_id;
        /** EHR account of the applicant */
        String applicant;
        /** 草稿, 审批中, 已通过, 已驳回, 已作废 */
        String status;
        int day;
        String time;
        /** field to value */
        Map<String, String> content = new LinkedHashMap<>();
        /** a draft's attachments ({name, url}), which go with the application when it is submitted */
        List<Map<String, String>> attachments = new ArrayList<>();
        List<Process> processes = new ArrayList<>();
        /** EHR account whose turn it is, null when none */
        String handler;
        /** index in the form type's approvers of the current (or last) approval step */
        int step;
        boolean finished;
        transient long at;
    }

    static final class Process {
        /** EHR account */
        String user;
        int day;
        String time;
        String process;
        String opAdvice = "";
        List<Map<String, String>> attachments = new ArrayList<>();
        transient long at;
    }

    static Data load(String path) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            Data data = new Gson().fromJson(reader, Data.class);
            data.resolve();
            return data;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the data file " + path, e);
        }
    }

    /** turns the relative dates of the data file into dates counted from today */
    private void resolve() {
        long now = System.currentTimeMillis();
        for (Account account : accounts) {
            if (account.create_date == 0) account.create_date = now;
            if (account.update_time == 0) account.update_time = now;
        }
        for (Staff staff : company.staff) {
            for (Attendance record : staff.attendance) record.at = at(record.day, record.time);
            for (Clock clock : staff.clocks) clock.at = at(clock.day, clock.time);
            staff.clocks.sort((a, b) -> Long.compare(a.at, b.at));
            for (Pay pay : staff.pays) pay.year_month = YearMonth.now().plusMonths(pay.month).toString();
        }
        for (Apply apply : company.applies) {
            apply.at = at(apply.day, apply.time);
            for (Process process : apply.processes) process.at = at(process.day, process.time);
        }
    }

    static long at(int day, String time) {
        return LocalDate.now().plusDays(day).atTime(LocalTime.parse(time))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}

// Part of the server replacement (stubs/server, see GhrServer): it stands in for the app's account and EHR servers.
package ghr.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static ghr.server.Reply.json;
import static ghr.server.Reply.obj;

/**
 * The GHR account server (api/AccountApi.java, served at "/"): accounts, passwords, verify codes,
 * sessions, profiles, SNS bindings and the binding to a company's EHR account.
 */
final class AccountService {

    /**
     * The shared server. Sessions, verify codes, signatures and the EHR address all come from it,
     * so every handler here works on the same sessions as the rest of the server.
     */
    private final GhrServer server;
    /**
     * This is the same object as server.data. Handlers read and change its accounts in place, so
     * each change is seen by every later request.
     */
    private final Data data;

    AccountService(GhrServer server) {
        this.server = server;
        this.data = server.data;
    }

    void register(List<GhrServer.Route> routes) {
        // Groups in a path pattern reach the handler as request.group(n). For example,
        // "public/account/account_existence/13800138000" gives group(1) = "13800138000".
        routes.add(new GhrServer.Route("GET", "version/check", this::checkVersion));
        routes.add(new GhrServer.Route("GET", "authed/account/session_timeout", this::sessionTimeout));
        routes.add(new GhrServer.Route("POST", "public/account/authorization", this::authorization));
        routes.add(new GhrServer.Route("POST", "public/account/sns_authorization", this::snsAuthorization));
        routes.add(new GhrServer.Route("GET", "public/account/account_existence/([^/]+)", this::accountExistence));
        routes.add(new GhrServer.Route("GET", "public/account/reg_verify_code/([^/]+)", this::regVerifyCode));
        routes.add(new GhrServer.Route("GET", "public/account/auth_verify_code/([^/]+)", this::authVerifyCode));
        routes.add(new GhrServer.Route("POST", "public/account/account", this::registerAccount));
        routes.add(new GhrServer.Route("POST", "public/account/sns_binding_mobile", this::snsBindingMobile));
        routes.add(new GhrServer.Route("GET", "authed/account/account", this::ownAccount));
        routes.add(new GhrServer.Route("POST", "authed/account/account", this::updateAccount));
        routes.add(new GhrServer.Route("GET", "authed/account/account/([^/]+)", this::account));
        routes.add(new GhrServer.Route("POST", "authed/account/uploadImg", this::uploadImg));
        routes.add(new GhrServer.Route("GET", "authed/account/briefs", this::briefs));
        routes.add(new GhrServer.Route("POST", "authed/account/password", this::password));
        routes.add(new GhrServer.Route("GET", "authed/account/mobile_change_verify_code/([^/]+)", this::mobileChangeVerifyCode));
        routes.add(new GhrServer.Route("POST", "authed/account/mobile_change", this::mobileChange));
        routes.add(new GhrServer.Route("POST", "authed/account/sns_binding", this::snsBinding));
        routes.add(new GhrServer.Route("POST", "authed/account/sns_unbinding", this::snsUnbinding));
        routes.add(new GhrServer.Route("POST", "authed/ehr_ent/ehr_url", this::ehrUrl));
        routes.add(new GhrServer.Route("POST", "authed/account/ehr_account_binding", this::ehrAccountBinding));
        routes.add(new GhrServer.Route("POST", "authed/account/ehr_account_unbinding", this::ehrAccountUnbinding));
        // Unlike the other patterns, (.+) also matches slashes. A nested path such as
        // "avatar/10001-…png", which uploadImg saves through Uploads, can therefore reach
        // Uploads.serve whole.
        routes.add(new GhrServer.Route("GET", "files/(.+)", request -> Uploads.serve(request.group(1))));
    }

    // ---- version, session ----

    private Reply checkVersion(Request request) {
        // Every caller gets the same stored version record. The request is never read, so no
        // comparison with the client's version is made here.
        Data.Version v = data.version;
        return json(obj("version_code", v.version_code, "version_name", v.version_name,
                "readme", v.readme, "download_path", v.download_path));
    }

    private Reply sessionTimeout(Request request) {
        GhrServer.Session session = server.accountSession(request);
        // A session with no uid counts as signed out. For example, regVerifyCode makes one only to
        // hold a code. Only here and in the sign-in answers is "code" sent as a string.
        if (session == null || session.uid == 0) {
            return json(obj("code", "0", "session_timeout", 0, "error", "未登录或登录已过期"));
        }
        return json(obj("code", "1", "session_timeout", server.secondsLeft(session)));
    }

    // ---- sign-in ----

    /** by password (pass), or by a verify code (auth_verify_code) sent to the session of the Cookie */
    private Reply authorization(Request request) {
        // request.param is used where absence has to be told apart (null). The code calls isEmpty
        // and equals on request.text results without null checks.
        String mobile = request.text("account");
        String code = request.param("auth_verify_code");
        Data.Account account = findAccount(mobile);
        // The code must match the one issued to the session the Cookie names, which authVerifyCode
        // created. The code is checked before the account lookup, so an unknown number with a
        // wrong code reports a code error, not a missing account.
        if (code != null) {
            GhrServer.Session session = server.accountSession(request);
            if (!server.useCode(session, "auth", mobile, code)) {
                return failure("验证码错误或已过期");
            }
            if (account == null) {
                return failure("账号不存在");
            }
            // The code's own session becomes the signed-in one, rather than a new session, and its
            // cookie is sent back.
            session.uid = account.uid;
            return json(loginAnswer(account)).cookie(GhrServer.accountCookie(session));
        }
        String pass = request.text("pass");
        // The stored password is compared with the sent text exactly. An account with an empty
        // password can never sign in this way. snsBindingMobile makes such accounts, and they sign
        // in only by code or SNS.
        if (account == null || account.pass.isEmpty() || !account.pass.equals(pass)) {
            return failure("账号或密码错误");
        }
        // Password sign-in always starts a fresh session, whatever Cookie the request carried.
        GhrServer.Session session = server.newAccountSession();
        session.uid = account.uid;
        return json(loginAnswer(account)).cookie(GhrServer.accountCookie(session));
    }

    private Reply snsAuthorization(Request request) {
        String type = request.text("snsType");
        String id = request.text("snsId");
        // findBySns never matches an empty id, so a missing snsId also gets the "-1" answer. Its
        // "-1" tells this case apart from the "0" of the other failures.
        Data.Account account = findBySns(type, id);
        if (account == null) {
            return json(obj("code", "-1", "error", "该第三方账号尚未绑定手机号"));
        }
        GhrServer.Session session = server.newAccountSession();
        session.uid = account.uid;
        return json(loginAnswer(account)).cookie(GhrServer.accountCookie(session));
    }

    /** the answer of a sign-in, in the shape GHRApplication.handleLoginWithSession reads */
    private Map<String, Object> loginAnswer(Data.Account account) {
        // The three EHR fields are filled only while isBound holds, and are otherwise sent as
        // empty strings. The ghr_sign here is made the same way as the one ehrAccountBinding
        // answers.
        boolean bound = isBound(account);
        return obj("code", "1", "user_id", String.valueOf(account.uid), "account", account.mobile,
                "nickname", account.nickname, "im_user", account.im_user, "im_pass", account.im_pass,
                "ghr_sign", bound ? server.ghrSign(account.mobile, account.ehr_account) : "",
                "ehr_account", bound ? account.ehr_account : "",
                "ehr_url", bound ? server.ehrUrl() : "");
    }

    // ---- registration and verify codes ----

    private Reply accountExistence(Request request) {
        // findAccount also matches IM users and uids, so a key such as "10001" reports 1 when some
        // account has that uid, even though it is not a mobile number.
        return json(obj("code", "1", "exists", findAccount(request.group(1)) != null ? 1 : 0));
    }

    /** a new session (Set-Cookie) holds the code; the registration then names that session */
    private Reply regVerifyCode(Request request) {
        String mobile = request.group(1);
        // A new session is made and its cookie sent even when the checks fail. registerAccount
        // must later arrive with this cookie, because the code is kept in this session.
        GhrServer.Session session = server.newAccountSession();
        Reply reply;
        if (!isMobile(mobile)) {
            reply = failure("手机号格式不正确");
        } else if (findAccount(mobile) != null) {
            reply = failure("该手机号已注册");
        } else {
            // The code is issued for purpose "reg", so only registerAccount, which calls useCode
            // with "reg", can consume it.
            server.issueCode(session, "reg", mobile);
            reply = json(obj("code", "1"));
        }
        return reply.cookie(GhrServer.accountCookie(session));
    }

    /** a code to sign in with, or to bind an SNS sign-in to this mobile number */
    private Reply authVerifyCode(Request request) {
        String mobile = request.group(1);
        // Unlike regVerifyCode, this does not check that the number has an account.
        // snsBindingMobile can then use the code to create one, while authorization rejects the
        // unknown number after checking the code.
        GhrServer.Session session = server.newAccountSession();
        Reply reply;
        if (!isMobile(mobile)) {
            reply = failure("手机号格式不正确");
        } else {
            server.issueCode(session, "auth", mobile);
            reply = json(obj("code", "1"));
        }
        return reply.cookie(GhrServer.accountCookie(session));
    }

    private Reply registerAccount(Request request) {
        String mobile = request.text("account");
        String pass = request.text("pass");
        // The code is checked first, then whether the number is taken, then the password. This
        // route sends "code" as a number. It does not sign the user in, and it sets no cookie.
        if (!server.useCode(server.accountSession(request), "reg", mobile, request.text("reg_verify_code"))) {
            return json(obj("code", 0, "error", "验证码错误或已过期"));
        }
        if (findAccount(mobile) != null) {
            return json(obj("code", 0, "error", "该手机号已注册"));
        }
        if (pass.isEmpty()) {
            return json(obj("code", 0, "error", "密码不能为空"));
        }
        Data.Account account = newAccount(mobile);
        account.pass = pass;
        GhrServer.log("registered account " + account.uid + " " + mobile);
        return json(obj("code", 1, "error", ""));
    }

    /** binds the SNS id to the mobile number (checked by its verify code), making an account for a new number */
    private Reply snsBindingMobile(Request request) {
        String mobile = request.text("mobile");
        String type = request.text("snsType");
        String id = request.text("snsId");
        // The code comes from authVerifyCode ("auth" purpose), in the session named by the
        // request's Cookie. This route answers with success and msg rather than code and error.
        if (!server.useCode(server.accountSession(request), "auth", mobile, request.text("verify_code"))) {
            return json(obj("success", 0, "msg", "验证码错误或已过期"));
        }
        if (id.isEmpty()) {
            return json(obj("success", 0, "msg", "第三方账号信息不完整"));
        }
        Data.Account owner = findBySns(type, id);
        Data.Account account = findAccount(mobile);
        // The bind is allowed when the SNS id is unbound or already bound to this number's
        // account, and then it changes nothing. For example, if the id is bound to the account of
        // M1, a request for M2 is rejected, whether or not M2 has an account.
        if (owner != null && owner != account) {
            return json(obj("success", 0, "msg", "该第三方账号已绑定其他手机号"));
        }
        if (account == null) {
            // A new account made here gets no password, and its nickname stays the mobile number
            // unless nickName is sent. Only sex "1" gives 1; any other value or none gives 0.
            account = newAccount(mobile);
            if (!request.text("nickName").isEmpty()) account.nickname = request.text("nickName");
            account.sex = "1".equals(request.param("sex")) ? 1 : 0;
            account.avatar = request.text("headimgurl");
            GhrServer.log("registered account " + account.uid + " " + mobile + " by SNS " + type);
        }
        // This replaces any earlier id of the same SNS type on this account.
        account.sns.put(type, id);
        return json(obj("success", 1, "msg", "绑定成功"));
    }

    private Data.Account newAccount(String mobile) {
        // The uid is one more than the largest existing uid, and at least 10001. For example, uids
        // 10001 and 10005 give 10006, and no accounts give 10001.
        long uid = 10001;
        for (Data.Account a : data.accounts) uid = Math.max(uid, a.uid + 1);
        Data.Account account = new Data.Account();
        account.uid = uid;
        account.mobile = mobile;
        account.nickname = mobile;
        // The IM user is the uid as text. The IM password is the first 12 hex digits of an md5
        // over the uid and the current nanoTime.
        account.im_user = String.valueOf(uid);
        account.im_pass = md5("im" + uid + System.nanoTime()).substring(0, 12);
        account.create_date = System.currentTimeMillis();
        account.update_time = account.create_date;
        data.accounts.add(account);
        return account;
    }

    // ---- profiles ----

    private Reply ownAccount(Request request) {
        Data.Account account = signedIn(request);
        // Every failure answer in the profile routes sends "code" as the number 0, not the string
        // "0".
        if (account == null) return json(obj("code", 0, "error", "未登录或登录已过期"));
        return json(profile(account));
    }

    /** someone's profile, by mobile number, IM user or uid */
    private Reply account(Request request) {
        // The handler itself checks no session. Any key that findAccount accepts finds the
        // profile: a mobile number, an IM user or a uid.
        Data.Account account = findAccount(request.group(1));
        if (account == null) return json(obj("code", 0, "error", "用户不存在"));
        return json(profile(account));
    }

    private Map<String, Object> profile(Data.Account a) {
        // The fields sctcode, userType, ustatus, qrcode and uremark are fixed values. wxBind is
        // set by an SNS entry under key "1" and qqBind by one under key "2". The EHR fields are
        // empty unless isBound holds.
        return obj("code", 1, "uid", a.uid, "mobile", a.mobile, "nickname", a.nickname, "sex", a.sex,
                "birthday", a.birthday, "prvcode", a.prvcode, "ctycode", a.ctycode, "sctcode", 0,
                "email", a.email, "avatar", a.avatar, "imUser", a.im_user,
                "ehr_account", isBound(a) ? a.ehr_account : "", "ehr_ent_name", isBound(a) ? data.company.name : "",
                "wxBind", a.sns.containsKey("1") ? 1 : 0, "qqBind", a.sns.containsKey("2") ? 1 : 0,
                "userType", 1, "ustatus", 1, "qrcode", "", "uremark", "",
                "createDate", a.create_date, "updatetime", a.update_time);
    }

    /** nickname, avatar, sex, birthdays ("yyyy-MM-dd"), prvcode, ctycode: those sent are changed */
    private Reply updateAccount(Request request) {
        Data.Account account = signedIn(request);
        if (account == null) return json(obj("code", 0, "error", "未登录或登录已过期"));
        // Fields are set one by one. If a number fails to parse, the fields set before it keep
        // their new values and update_time stays as it was. The birthdays value is stored without
        // any format check.
        try {
            if (request.param("nickname") != null) account.nickname = request.param("nickname");
            if (request.param("avatar") != null) account.avatar = request.param("avatar");
            if (request.param("sex") != null) account.sex = Integer.parseInt(request.param("sex"));
            if (request.param("birthdays") != null) account.birthday = request.param("birthdays");
            if (request.param("prvcode") != null) account.prvcode = Integer.parseInt(request.param("prvcode"));
            if (request.param("ctycode") != null) account.ctycode = Integer.parseInt(request.param("ctycode"));
        } catch (NumberFormatException e) {
            return json(obj("code", 0, "error", "资料格式不正确"));
        }
        account.update_time = System.currentTimeMillis();
        return json(obj("code", 1, "error", ""));
    }

    /** keeps the uploaded image as the account's avatar and answers its path */
    private Reply uploadImg(Request request) throws IOException {
        Data.Account account = signedIn(request);
        if (account == null) return json(obj("code", 0, "error", "未登录或登录已过期"));
        if (request.uploads.isEmpty()) return json(obj("code", 0, "error", "没有上传文件"));
        // Only the first upload that the uploads map yields is kept.
        Request.Upload upload = request.uploads.values().iterator().next();
        String name = upload.fileName;
        // The extension runs from the last dot, dot included. For example, "a.b.jpeg" gives
        // ".jpeg", and a name without a dot gives ".png".
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
        // For example, this gives "avatar/10001-<millis>.jpg". The same relative path is stored as
        // the avatar and answered as fileUrl.
        String path = "avatar/" + account.uid + "-" + System.currentTimeMillis() + extension;
        Uploads.save(path, upload.bytes);
        account.avatar = path;
        account.update_time = System.currentTimeMillis();
        return json(obj("code", 1, "fileUrl", path));
    }

    /** profiles keyed as asked, for a comma-separated list of IM users, mobile numbers or uids */
    private Reply briefs(Request request) {
        // A LinkedHashMap keeps the answer in request order. Keys are trimmed, unknown keys are
        // skipped, and repeated keys collapse into one entry. An empty "accounts" splits to [""],
        // which matches nothing, so the answer is {}.
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String key : request.text("accounts").split(",")) {
            Data.Account a = findAccount(key.trim());
            if (a == null) continue;
            answer.put(key.trim(), obj("uid", a.uid, "nickname", a.nickname, "avatar", a.avatar,
                    "ehr_ent_name", isBound(a) ? data.company.name : "", "email", a.email, "mobile", a.mobile,
                    "loginid", isBound(a) ? a.ehr_account : ""));
        }
        return json(answer);
    }

    // ---- password and mobile number ----

    /** Changes the password; both come as typed, and are compared and kept as md5 hex, like every password. */
    private Reply password(Request request) {
        Data.Account account = signedIn(request);
        if (account == null) return json(obj("res", false, "error", "未登录或登录已过期"));
        String oldPass = request.text("old_pass");
        String newPass = request.text("new_pass");
        // The old password is checked only when one is set, so an account made by snsBindingMobile
        // can set its first password without one. This route answers with a boolean "res".
        if (!account.pass.isEmpty() && !account.pass.equals(md5(oldPass))) {
            return json(obj("res", false, "error", "原密码错误"));
        }
        if (newPass.isEmpty()) {
            return json(obj("res", false, "error", "新密码不能为空"));
        }
        account.pass = md5(newPass);
        account.update_time = System.currentTimeMillis();
        return json(obj("res", true, "error", ""));
    }

    /** the code goes to the new mobile number and is kept in the signed-in session */
    private Reply mobileChangeVerifyCode(Request request) {
        Data.Account account = signedIn(request);
        // Checks run in order: signed in, number format, number not yet taken.
        String mobile = request.group(1);
        if (account == null) return failure("未登录或登录已过期");
        if (!isMobile(mobile)) return failure("手机号格式不正确");
        if (findAccount(mobile) != null) return failure("该手机号已注册");
        // Unlike reg and auth codes, this code is kept in the request's own signed-in session.
        // mobileChange must therefore come with the same Cookie.
        server.issueCode(server.accountSession(request), "mobile_change", mobile);
        return json(obj("code", "1"));
    }

    private Reply mobileChange(Request request) {
        Data.Account account = signedIn(request);
        if (account == null) return json(obj("res", false, "error", "未登录或登录已过期"));
        String mobile = request.text("mobile");
        // Here the sent password is compared with the stored one as sent, not through md5, and the
        // check is skipped when none is stored.
        if (!account.pass.isEmpty() && !account.pass.equals(request.text("pass"))) {
            return json(obj("res", false, "error", "密码错误"));
        }
        if (!server.useCode(server.accountSession(request), "mobile_change", mobile, request.text("verify_code"))) {
            return json(obj("res", false, "error", "验证码错误或已过期"));
        }
        // The number is checked again because it can have been registered after the code was
        // issued.
        if (findAccount(mobile) != null) {
            return json(obj("res", false, "error", "该手机号已注册"));
        }
        GhrServer.log("account " + account.uid + " mobile " + account.mobile + " -> " + mobile);
        account.mobile = mobile;
        account.update_time = System.currentTimeMillis();
        return json(obj("res", true, "error", ""));
    }

    // ---- SNS bindings of a signed-in account ----

    private Reply snsBinding(Request request) {
        Data.Account account = signedIn(request);
        if (account == null) return json(obj("success", 0, "msg", "未登录或登录已过期"));
        String type = request.text("snsType");
        String id = request.text("snsId");
        if (id.isEmpty()) return json(obj("success", 0, "msg", "第三方账号信息不完整"));
        Data.Account owner = findBySns(type, id);
        // An id bound to another account is refused. Binding an id that is already this account's
        // changes nothing, and a different id replaces the old one of that type.
        if (owner != null && owner != account) {
            return json(obj("success", 0, "msg", "该第三方账号已绑定其他用户"));
        }
        account.sns.put(type, id);
        return json(obj("success", 1, "msg", "绑定成功"));
    }

    private Reply snsUnbinding(Request request) {
        Data.Account account = signedIn(request);
        if (account == null) return json(obj("success", 0, "msg", "未登录或登录已过期"));
        String type = request.text("snsType");
        // The sent id must equal the bound one. With nothing bound, get gives null, equals(null)
        // is false, and the request is rejected.
        if (!request.text("snsId").equals(account.sns.get(type))) {
            return json(obj("success", 0, "msg", "未绑定该第三方账号"));
        }
        account.sns.remove(type);
        return json(obj("success", 1, "msg", "解绑成功"));
    }

    // ---- the company's EHR account ----

    /** the EHR server of the company whose name contains the text */
    private Reply ehrUrl(Request request) {
        String name = request.text("name").trim();
        // There is one company, matched by substring. The isEmpty test matters because every name
        // contains "", so without it an empty search would match.
        if (name.isEmpty() || !data.company.name.contains(name)) {
            return json(obj("code", "0", "error", "未找到该企业"));
        }
        return json(obj("code", "1", "error", "", "ehr_url", server.ehrUrl(), "ehr_ent_id", String.valueOf(data.company.ent_id)));
    }

    /** keeps the binding the EHR server has signed, and answers the ghr_sign for the EHR sign-in */
    private Reply ehrAccountBinding(Request request) {
        Data.Account account = signedIn(request);
        if (account == null) return json(obj("code", 0, "error", "未登录或登录已过期"));
        String userId = request.text("ghr_user_id");
        String ehrAccount = request.text("ehr_account");
        // Three checks must all pass. The user id must be the signed-in uid, the company id must
        // be this company's, and ehr_signature must equal server.ehrSignature over those values
        // and the EHR account.
        if (!userId.equals(String.valueOf(account.uid))) {
            return json(obj("code", 0, "error", "用户信息不一致"));
        }
        if (!String.valueOf(data.company.ent_id).equals(request.text("ehr_ent_id"))) {
            return json(obj("code", 0, "error", "企业不存在"));
        }
        if (!server.ehrSignature(userId, data.company.ent_id, ehrAccount).equals(request.text("ehr_signature"))) {
            return json(obj("code", 0, "error", "企业签名无效"));
        }
        // This overwrites any earlier binding. The answered ghr_sign matches the one loginAnswer
        // sends on later sign-ins.
        account.ehr_ent_id = data.company.ent_id;
        account.ehr_account = ehrAccount;
        GhrServer.log("account " + account.uid + " bound to EHR account " + ehrAccount);
        return json(obj("code", 1, "error", "", "ghr_sign", server.ghrSign(account.mobile, ehrAccount)));
    }

    private Reply ehrAccountUnbinding(Request request) {
        Data.Account account = signedIn(request);
        if (account == null) return json(obj("code", 0, "error", "未登录或登录已过期"));
        if (!isBound(account)) return json(obj("code", 0, "error", "未绑定企业账号"));
        GhrServer.log("account " + account.uid + " unbound from EHR account " + account.ehr_account);
        // Zero and "" each make isBound false. loginAnswer, profile and briefs then send empty EHR
        // fields.
        account.ehr_ent_id = 0;
        account.ehr_account = "";
        return json(obj("code", 1, "error", ""));
    }

    // ---- helpers ----

    /** the account signed in with the request's session, or null */
    private Data.Account signedIn(Request request) {
        // A missing session, uid 0, or a uid whose account is gone all give null.
        GhrServer.Session session = server.accountSession(request);
        if (session == null || session.uid == 0) return null;
        for (Data.Account a : data.accounts) {
            if (a.uid == session.uid) return a;
        }
        return null;
    }

    /** by mobile number, IM user or uid */
    private Data.Account findAccount(String key) {
        // One key is tried against mobile, IM user and uid in turn. The first account in list
        // order that matches any of them wins.
        if (key == null || key.isEmpty()) return null;
        for (Data.Account a : data.accounts) {
            if (key.equals(a.mobile) || key.equals(a.im_user) || key.equals(String.valueOf(a.uid))) return a;
        }
        return null;
    }

    private Data.Account findBySns(String type, String id) {
        for (Data.Account a : data.accounts) {
            // An account without this SNS type gives null from get, which never equals id. An
            // empty id matches no account.
            if (!id.isEmpty() && id.equals(a.sns.get(type))) return a;
        }
        return null;
    }

    private boolean isBound(Data.Account account) {
        // Binding needs both this company's id and a non-empty EHR account.
        return account.ehr_ent_id == data.company.ent_id && !account.ehr_account.isEmpty();
    }

    private static boolean isMobile(String mobile) {
        // matches needs the whole string: a 1 and then exactly ten digits. For example,
        // "13800138000" passes, while "1380013800" (ten digits) and "23800138000" fail.
        return mobile.matches("1\\d{10}");
    }

    private static Reply failure(String error) {
        // "code" is the string "0" here, as in the sign-in and verify-code answers, unlike the
        // number 0 in the profile routes.
        return json(obj("code", "0", "error", error));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // The mask 0xff and "%02x" turn each signed byte into two lowercase hex digits, giving
            // 32 characters. MD5 is required on every Java platform, so the catch is not expected
            // to run.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

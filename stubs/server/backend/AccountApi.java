// Part of the backend stand-in (see Backend.java): sign-in, sign-out, the user's own page, and the account:
// SMS codes, registering, passwords, phone, profile, switching child or class, binding a school, face photo.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

public class AccountApi {

    static void register(Backend backend) {
        backend.route("user/login", call -> {
            String phone = call.required("username", "请输入账号");
            String password = call.required("password", "请输入密码");
            JsonObject account = Backend.find(backend.data.getAsJsonArray("accounts"), "phone", phone);
            if (account == null) {
                throw new Backend.Refused(100, "该用户不存在");
            }
            if (!passwordMd5(account).equalsIgnoreCase(password)) {
                throw new Backend.Refused(101, "密码错误");
            }
            call.responseHeaders.put("XPS-UserToken", backend.signIn(account));
            call.responseHeaders.put("userid", account.get("userId").getAsString());
            return userInfo(backend, account);
        });
        backend.route("user/loginout", call -> {
            backend.signOut(call.headers.get("xps-usertoken"));
            return new JsonObject();
        });
        backend.route("user/personal", call -> {
            JsonObject user = call.user();
            JsonObject personal = new JsonObject();
            personal.add("userinfo", userInfo(backend, user));
            JsonObject dataInfo = new JsonObject();
            dataInfo.add("homework", HomeworkApi.latest(backend, user));
            dataInfo.add("album", AlbumApi.personalAlbum(backend, user));
            dataInfo.add("community_update", MomentApi.latestCommunity(backend, user));
            personal.add("dataInfo", dataInfo);
            personal.add("module", backend.data.getAsJsonObject("modules").get(user.get("role").getAsString()));
            return personal;
        });

        // 服务器时间：app 用 RSA 公钥加密后作为发短信的签名（XPS-Smssign）
        backend.route("user/getserverdate", call -> {
            JsonObject date = new JsonObject();
            date.addProperty("servertime", String.valueOf(System.currentTimeMillis() / 1000));
            date.addProperty("timeStamp", System.currentTimeMillis());
            return date;
        });
        // 发验证码（注册页走 public/phoneVerificationCode，其余走 user/sendsms）：验证码由服务器生成并留在服务器
        Backend.Route sendCode = call -> {
            String sign = call.headers.get("xps-smssign");
            if (sign == null || Base64.getMimeDecoder().decode(sign).length != 128) {
                throw new Backend.Refused(400, "签名错误");
            }
            String mobile = call.required("mobile", "请输入手机号");
            // No SMS is sent. The six-digit code is only stored under the number, and smsCode
            // reads it back.
            backend.data.getAsJsonObject("smsCodes").addProperty(mobile, String.format("%06d", new Random().nextInt(1000000)));
            return ok("验证码已发送");
        };
        backend.route("public/phoneVerificationCode", sendCode);
        backend.route("user/sendsms", sendCode);
        // 注册（密码为明文，与确认密码一致）
        backend.route("app/registerUser", call -> {
            String phone = call.required("phone", "请输入手机号");
            String password = call.required("password", "请输入密码");
            if (!password.equals(call.param("confirmPassword"))) {
                throw new Backend.Refused(400, "两次输入的密码不一致");
            }
            if (Backend.find(accounts(backend), "phone", phone) != null) {
                throw new Backend.Refused(400, "该手机号已注册");
            }
            useCode(backend, phone, call.param("code"));
            JsonObject account = new JsonObject();
            account.addProperty("role", "parent");
            account.addProperty("password", password);
            account.addProperty("userId", backend.newId());
            account.addProperty("name", phone);
            account.addProperty("phone", phone);
            account.addProperty("patriarch", phone);
            accounts(backend).add(account);
            return ok("注册成功");
        });
        // 忘记密码：手机号 + 验证码 + 新密码（MD5）
        backend.route("user/forgetpwd", call -> {
            String mobile = call.required("mobile", "请输入手机号");
            JsonObject account = Backend.find(accounts(backend), "phone", mobile);
            if (account == null) {
                throw new Backend.Refused(100, "该用户不存在");
            }
            String password = call.required("password", "请输入密码");
            useCode(backend, mobile, call.param("code"));
            setPasswordMd5(account, password);
            return ok("密码已重置");
        });
        // 修改密码（已登录）：手机号须是本账号的；带验证码时须正确
        backend.route("user/updatepwd", call -> {
            JsonObject user = call.user();
            if (!user.get("phone").getAsString().equals(call.param("mobile"))) {
                throw new Backend.Refused(400, "手机号与当前账号不符");
            }
            String password = call.required("password", "请输入密码");
            if (call.param("code") != null) {
                useCode(backend, user.get("phone").getAsString(), call.param("code"));
            }
            setPasswordMd5(user, password);
            return ok("密码修改成功");
        });
        // 修改手机号：新号码 + 发到新号码的验证码
        backend.route("user/updatePhone", call -> {
            JsonObject user = call.user();
            String mobile = call.required("mobile", "请输入手机号");
            if (Backend.find(accounts(backend), "phone", mobile) != null) {
                throw new Backend.Refused(400, "该手机号已被使用");
            }
            useCode(backend, mobile, call.param("code"));
            user.addProperty("phone", mobile);
            return ok("手机号修改成功");
        });
        // 修改资料页的数据
        backend.route("user/edit_userdata", call -> {
            JsonObject user = call.user();
            JsonObject info = userInfo(backend, user);
            JsonObject data = new JsonObject();
            data.add("name", info.get("name"));
            data.add("picurl", info.get("picurl"));
            data.add("school", info.get("school_name"));
            data.add("school_class", info.get("school_class"));
            data.addProperty("gender", value(user, "gender"));
            data.addProperty("address", value(user, "address"));
            data.addProperty("birthday", value(user, "birthday"));
            return data;
        });

        // 家长的孩子列表 / 切换孩子
        backend.route("user/swtich_student_list", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonObject student : children(backend, user)) {
                JsonObject item = new JsonObject();
                item.add("student_name", student.get("name"));
                item.add("schoolregid", student.get("schoolregid"));
                item.addProperty("portrait", "{base}/files/student-" + student.get("studentId").getAsString() + ".png");
                item.add("class_name", classOf(backend, student.get("classId").getAsString()).get("name"));
                item.add("school_name", backend.data.getAsJsonObject("school").get("school_name"));
                item.addProperty("is_default", student.get("studentId").getAsInt() == user.get("studentId").getAsInt() ? 1 : 0);
                list.add(item);
            }
            return list;
        });
        backend.route("user/swtich_student", call -> {
            JsonObject user = call.user();
            String schoolregid = call.required("schoolregid", "请选择孩子");
            for (JsonObject student : children(backend, user)) {
                if (student.get("schoolregid").getAsString().equals(schoolregid)) {
                    setChild(backend, user, student);
                    return userInfo(backend, user);
                }
            }
            throw new Backend.Refused(404, "孩子不存在");
        });
        // 老师的班级列表 / 切换班级
        backend.route("user/switch_class_list", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("classes")) {
                JsonObject cls = e.getAsJsonObject();
                if (cls.get("teacherId").getAsString().equals(user.get("userId").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("class_num", cls.get("classNum"));
                    item.add("class_name", cls.get("name"));
                    item.addProperty("role_name", "班主任");
                    item.add("school_name", backend.data.getAsJsonObject("school").get("school_name"));
                    item.addProperty("is_default", cls.get("classId").getAsString().equals(value(user, "classId")) ? 1 : 0);
                    list.add(item);
                }
            }
            return list;
        });
        backend.route("user/switch_class", call -> {
            JsonObject user = call.user();
            JsonObject cls = Backend.find(backend.data.getAsJsonArray("classes"), "classNum", call.required("class_num", "请选择班级"));
            if (cls == null || !cls.get("teacherId").getAsString().equals(user.get("userId").getAsString())) {
                throw new Backend.Refused(404, "班级不存在");
            }
            user.add("classId", cls.get("classId"));
            user.add("classNum", cls.get("classNum"));
            user.add("school_class", cls.get("name"));
            return userInfo(backend, user);
        });

        // 绑定学校：全部学校，然后验证家长身份（学校 + 孩子账号即学籍号）
        backend.route("public/getSchoolAll", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("schoolList")) {
                JsonObject item = new JsonObject();
                item.add("id", e.getAsJsonObject().get("school_id"));
                item.add("name", e.getAsJsonObject().get("school_name"));
                list.add(item);
            }
            return list;
        });
        backend.route("user/verificationParentIdentity", call -> {
            JsonObject user = call.user();
            String schoolId = call.required("schoolId", "请选择学校");
            String parentName = call.required("parentName", "请输入家长姓名");
            String identityName = call.required("identityName", "请输入家长身份");
            String schoolregid = call.required("schoolregid", "请输入孩子账号");
            JsonObject student = Backend.find(backend.data.getAsJsonArray("students"), "schoolregid", schoolregid);
            if (!schoolId.equals(backend.data.getAsJsonObject("school").get("school_id").getAsString()) || student == null) {
                throw new Backend.Refused(404, "该学校没有此孩子账号");
            }
            if (!children(backend, user).contains(student)) {
                JsonObject guardian = new JsonObject();
                guardian.add("parentId", user.get("userId"));
                guardian.add("studentId", student.get("studentId"));
                backend.data.getAsJsonArray("guardians").add(guardian);
            }
            user.addProperty("patriarch", parentName);
            setChild(backend, user, student);
            JsonObject bound = new JsonObject();
            bound.addProperty("parentName", parentName);
            bound.addProperty("identityName", identityName);
            bound.add("studentName", student.get("name"));
            bound.add("className", classOf(backend, student.get("classId").getAsString()).get("name"));
            return bound;
        });
        // 我的照片（人脸照片，学校开通后可上传）：上传后的地址记在账号上
        backend.route("user/updateBaiduImage", call -> {
            JsonObject user = call.user();
            call.required("schoolregid", "请先绑定孩子");
            user.addProperty("baiduImageUrl", call.required("image", "请选择照片"));
            return ok("上传成功");
        });
    }

    /** The SMS code the server last sent to a phone number (null when none is pending). */
    public static String smsCode(Backend backend, String mobile) {
        JsonElement code = backend.data.getAsJsonObject("smsCodes").get(mobile);
        return code == null ? null : code.getAsString();
    }

    /** What the app is told of an account: all but its password and the stand-in's own role key. */
    static JsonObject userInfo(Backend backend, JsonObject account) {
        JsonObject info = account.deepCopy();
        info.remove("password");
        info.remove("passwordMd5");
        info.remove("role");
        // 人脸照片功能：学校开通了（faceSchools）才有
        info.addProperty("baiduFaceSwitch", backend.data.getAsJsonArray("faceSchools").contains(account.get("school_id")) ? 1 : 0);
        // 头像：最近一次上传（mobile/uploadfile，记在 uploads 里）的 portrait 文件
        for (JsonElement e : backend.data.has("uploads") ? backend.data.getAsJsonArray("uploads") : new JsonArray()) {
            JsonObject upload = e.getAsJsonObject();
            if ("portrait".equals(value(upload, "type")) && account.get("userId").getAsString().equals(value(upload, "userId"))) {
                info.add("picurl", upload.get("src"));
            }
        }
        return info;
    }

    /** An answer without data, whose message the app shows. */
    private static Backend.Raw ok(String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("message", message);
        return new Backend.Raw(envelope);
    }

    /** The code must be the one last sent to the number; it is used up then. */
    private static void useCode(Backend backend, String mobile, String code) {
        if (code == null || code.isEmpty()) {
            throw new Backend.Refused(400, "请输入验证码");
        }
        if (!code.equals(smsCode(backend, mobile))) {
            throw new Backend.Refused(400, "验证码错误");
        }
        backend.data.getAsJsonObject("smsCodes").remove(mobile);
    }

    private static String passwordMd5(JsonObject account) {
        return account.has("passwordMd5") ? account.get("passwordMd5").getAsString() : Backend.md5(account.get("password").getAsString());
    }

    private static void setPasswordMd5(JsonObject account, String md5) {
        account.remove("password");
        account.addProperty("passwordMd5", md5);
    }

    private static JsonArray accounts(Backend backend) {
        return backend.data.getAsJsonArray("accounts");
    }

    private static String value(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject classOf(Backend backend, String classId) {
        return Backend.find(backend.data.getAsJsonArray("classes"), "classId", classId);
    }

    /** A parent's children: those whose parentId is the account, then those bound later (guardians). */
    private static List<JsonObject> children(Backend backend, JsonObject user) {
        List<JsonObject> children = new ArrayList<>();
        String userId = user.get("userId").getAsString();
        for (JsonElement e : backend.data.getAsJsonArray("students")) {
            if (userId.equals(value(e.getAsJsonObject(), "parentId"))) {
                children.add(e.getAsJsonObject());
            }
        }
        for (JsonElement e : backend.data.getAsJsonArray("guardians")) {
            if (userId.equals(value(e.getAsJsonObject(), "parentId"))) {
                children.add(Backend.find(backend.data.getAsJsonArray("students"), "studentId", value(e.getAsJsonObject(), "studentId")));
            }
        }
        return children;
    }

    /** The parent account now shows this child: its name, class, school and teacher. */
    private static void setChild(Backend backend, JsonObject user, JsonObject student) {
        JsonObject cls = classOf(backend, student.get("classId").getAsString());
        JsonObject school = backend.data.getAsJsonObject("school");
        JsonObject teacher = Backend.find(accounts(backend), "userId", cls.get("teacherId").getAsString());
        user.add("studentId", student.get("studentId"));
        user.add("name", student.get("name"));
        user.add("age", student.get("age"));
        user.add("schoolregid", student.get("schoolregid"));
        user.add("classId", cls.get("classId"));
        user.add("classNum", cls.get("classNum"));
        user.add("school_class", cls.get("name"));
        user.add("school_id", school.get("school_id"));
        user.add("school_name", school.get("school_name"));
        user.add("schoolCode", school.get("schoolCode"));
        user.add("teacher_account", teacher.get("phone"));
        user.add("teacher_name", teacher.get("name"));
        user.add("teacher_phone", teacher.get("phone"));
    }
}

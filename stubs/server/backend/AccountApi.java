// Part of the backend stand-in (see Backend.java): sign-in, sign-out and the user's own page.
package backend;

import com.google.gson.JsonObject;

class AccountApi {

    static void register(Backend backend) {
        backend.route("user/login", call -> {
            String phone = call.required("username", "请输入账号");
            String password = call.required("password", "请输入密码");
            JsonObject account = Backend.find(backend.data.getAsJsonArray("accounts"), "phone", phone);
            if (account == null) {
                throw new Backend.Refused(100, "该用户不存在");
            }
            if (!Backend.md5(account.get("password").getAsString()).equalsIgnoreCase(password)) {
                throw new Backend.Refused(101, "密码错误");
            }
            call.responseHeaders.put("XPS-UserToken", backend.signIn(account));
            call.responseHeaders.put("userid", account.get("userId").getAsString());
            return userInfo(account);
        });
        backend.route("user/loginout", call -> {
            backend.signOut(call.headers.get("xps-usertoken"));
            return new JsonObject();
        });
        backend.route("user/personal", call -> {
            JsonObject user = call.user();
            JsonObject personal = new JsonObject();
            personal.add("userinfo", userInfo(user));
            personal.add("dataInfo", new JsonObject());
            personal.add("module", backend.data.getAsJsonObject("modules").get(user.get("role").getAsString()));
            return personal;
        });
    }

    /** What the app is told of an account: all but its password and the stand-in's own role key. */
    static JsonObject userInfo(JsonObject account) {
        JsonObject info = account.deepCopy();
        info.remove("password");
        info.remove("role");
        return info;
    }
}

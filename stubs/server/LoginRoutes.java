// Stands in for the backend's account endpoints (api/service/LoginService): SMS codes, logins, password and phone changes.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Iterator;

/**
 * Collections: "users" (seed-users.json; each with "id"/"uid"/"userId", "mobile", "password" as the MD5 hex the
 * app sends, and "bindings": channel type to third-party id) and "smsCodes" (each {"mobile", "type", "token"}: the
 * codes sent and not yet used; a user reads one as an SMS, a test through {@link #sentCode}).
 */
public final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    /** The latest code sent to that phone and not yet used, or null (what the user reads in the SMS). */
    public static String sentCode(ApiServer server, String mobile) {
        synchronized (server.store()) {
            String token = null;
            for (Object o : server.store().list("smsCodes")) {
                JSONObject code = (JSONObject) o;
                if (code.getString("mobile").equals(mobile)) token = code.getString("token");
            }
            return token;
        }
    }

    static void register(ApiServer server) {
        Store store = server.store();
        store.addSeed("server/seed-users.json");

        // POST user/token/send/{requestno} (mobile, type): sends a new 6-digit code for that purpose (type),
        // replacing the one sent before for the same phone and type.
        server.post("user/token/send/{requestno}", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) return ApiServer.fail("请输入正确的手机号");
            String type = request.param("type", "");
            JSONArray codes = store.list("smsCodes");
            for (Iterator<Object> it = codes.iterator(); it.hasNext(); ) {
                JSONObject code = (JSONObject) it.next();
                if (mobile.equals(code.getString("mobile")) && type.equals(code.getString("type"))) it.remove();
            }
            JSONObject code = new JSONObject();
            code.put("mobile", mobile);
            code.put("type", type);
            code.put("token", String.format("%06d", RANDOM.nextInt(1000000)));
            codes.add(code);
            return ok(status("验证码已发送"), "验证码已发送");
        });

        // POST user/token/check (mobile, type, token): whether the code is the one sent for that phone and type;
        // the code stays valid for the next step.
        server.post("user/token/check", request -> {
            JSONObject code = code(store, request.param("mobile"), request.param("token"));
            if (code == null || !request.param("type", "").equals(code.getString("type"))) return ApiServer.fail("验证码错误");
            return ok(status("验证成功"), "验证成功");
        });

        // POST user/login (username, password, token, invitation): with a code (token) the phone logs in, and a
        // new phone is registered (with its inviter's phone, if given); otherwise the phone and password.
        server.post("user/login", request -> {
            String mobile = request.param("username");
            String token = request.param("token", null);
            JSONObject user = byMobile(store, mobile);
            if (token != null) {
                JSONObject code = code(store, mobile, token);
                if (code == null) return ApiServer.fail("验证码错误");
                String invitation = request.param("invitation", null);
                JSONObject inviter = invitation == null ? null : byMobile(store, invitation);
                if (user == null && invitation != null && inviter == null) return ApiServer.fail("邀请人不存在");
                store.list("smsCodes").remove(code);
                if (user == null) {
                    user = register(store, mobile);
                    if (inviter != null) user.put("inviter", inviter.getString("uid"));
                }
                return ok(view(user), "登录成功");
            }
            if (user == null) return ApiServer.fail("用户不存在");
            String password = request.param("password", null);
            if (password == null || !password.equals(user.getString("password"))) return ApiServer.fail("密码错误");
            return ok(view(user), "登录成功");
        });

        // POST user/fastLogin/ (unionId, channelType; mobile + token, or username + password): logs in the user
        // bound to that third-party account; with a phone and its code, or an account and its password, binds
        // the account to that user first (a new phone is registered). Unbound and nothing to bind: status -1.
        server.post("user/fastLogin", request -> {
            String unionId = request.param("unionId", null);
            String channelType = request.param("channelType", null);
            if (unionId == null || channelType == null) return ApiServer.fail("缺少第三方账号信息");
            String mobile = request.param("mobile", null);
            String username = request.param("username", null);
            JSONObject user;
            if (mobile != null) {
                JSONObject code = code(store, mobile, request.param("token"));
                if (code == null) return ApiServer.fail("验证码错误");
                store.list("smsCodes").remove(code);
                user = byMobile(store, mobile);
                if (user == null) user = register(store, mobile);
            } else if (username != null) {
                user = byMobile(store, username);
                if (user == null) return ApiServer.fail("用户不存在");
                String password = request.param("password", null);
                if (password == null || !password.equals(user.getString("password"))) return ApiServer.fail("密码错误");
            } else {
                user = byBinding(store, channelType, unionId);
                if (user == null) {
                    ApiServer.Reply unbound = ApiServer.fail("请先绑定手机号");
                    unbound.envelope.put("status", -1);
                    return unbound;
                }
                return ok(view(user), "登录成功");
            }
            JSONObject bindings = user.getJSONObject("bindings");
            if (bindings == null) {
                bindings = new JSONObject();
                user.put("bindings", bindings);
            }
            bindings.put(channelType, unionId);
            return ok(view(user), "登录成功");
        });

        // PUT user/password (mobile, password, token): sets the password of that phone's user, with its code.
        server.put("user/password", request -> {
            String mobile = request.param("mobile");
            JSONObject code = code(store, mobile, request.param("token"));
            if (code == null) return ApiServer.fail("验证码错误");
            JSONObject user = byMobile(store, mobile);
            if (user == null) return ApiServer.fail("用户不存在");
            String password = request.param("password", null);
            if (password == null) return ApiServer.fail("请输入密码");
            store.list("smsCodes").remove(code);
            user.put("password", password);
            return ok(status("密码设置成功"), "密码设置成功");
        });

        // PUT user/mobile (mobile, token, newMobile, newToken): the signed-in user moves from the phone mobile
        // to newMobile, each confirmed by its own code.
        server.put("user/mobile", request -> {
            JSONObject user = signedIn(store, request.userId());
            if (user == null) return ApiServer.http(401, "not signed in");
            String mobile = request.param("mobile");
            String newMobile = request.param("newMobile");
            if (mobile == null || !mobile.equals(user.getString("mobile"))) return ApiServer.fail("原手机号不正确");
            JSONObject code = code(store, mobile, request.param("token"));
            if (code == null) return ApiServer.fail("验证码错误");
            JSONObject newCode = code(store, newMobile, request.param("newToken"));
            if (newCode == null) return ApiServer.fail("新手机号验证码错误");
            if (byMobile(store, newMobile) != null) return ApiServer.fail("该手机号已被使用");
            store.list("smsCodes").remove(code);
            store.list("smsCodes").remove(newCode);
            user.put("mobile", newMobile);
            return ok(status("手机号修改成功"), "手机号修改成功");
        });
    }

    /** The unused code sent to that phone with that token, or null. */
    private static JSONObject code(Store store, String mobile, String token) {
        if (mobile == null || token == null) return null;
        for (Object o : store.list("smsCodes")) {
            JSONObject code = (JSONObject) o;
            if (mobile.equals(code.getString("mobile")) && token.equals(code.getString("token"))) return code;
        }
        return null;
    }

    private static JSONObject byMobile(Store store, String mobile) {
        if (mobile == null) return null;
        for (Object o : store.list("users")) {
            JSONObject user = (JSONObject) o;
            if (mobile.equals(user.getString("mobile"))) return user;
        }
        return null;
    }

    private static JSONObject byBinding(Store store, String channelType, String unionId) {
        for (Object o : store.list("users")) {
            JSONObject bindings = ((JSONObject) o).getJSONObject("bindings");
            if (bindings != null && unionId.equals(bindings.getString(channelType))) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject signedIn(Store store, String authorization) {
        if (authorization == null) return null;
        for (Object o : store.list("users")) {
            JSONObject user = (JSONObject) o;
            if (authorization.equals(user.getString("userId"))) return user;
        }
        return null;
    }

    /** A new user for that phone: ids from the collection, a nickname from the phone's last digits. */
    private static JSONObject register(Store store, String mobile) {
        JSONObject user = new JSONObject();
        String id = store.nextId("users");
        user.put("id", id);
        user.put("uid", id);
        user.put("userId", id);
        user.put("mobile", mobile);
        user.put("nickname", "植友" + mobile.substring(mobile.length() - 4));
        user.put("followersCount", 0);
        user.put("followeesCount", 0);
        user.put("main", 1);
        user.put("follow", 1);
        user.put("comment", 1);
        user.put("like", 1);
        store.list("users").add(user);
        return user;
    }

    /** The user as the app gets it: without the password and the bindings. */
    private static JSONObject view(JSONObject user) {
        JSONObject copy = new JSONObject();
        copy.putAll(user);
        copy.remove("password");
        copy.remove("bindings");
        return copy;
    }

    private static JSONObject status(String message) {
        JSONObject status = new JSONObject();
        status.put("status", 0);
        status.put("message", message);
        return status;
    }

    private static ApiServer.Reply ok(Object data, String message) {
        ApiServer.Reply reply = ApiServer.ok(data);
        reply.envelope.put("message", message);
        return reply;
    }
}

// Stands in for the backend's "me" endpoints (api/service/MeService, CommonService.feedback): profiles, a user's
// posts and photos, follows, favourites, coupons, alert counts, message switches and feedback.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * Reads "users" (the login area's), "posts" and "favorites" (the post area's), "follows" ({@link FollowRoutes}),
 * "categories", "shopItems", "coupons" and "usedCoupons" (the shop area's). Keeps "feedbacks" ({uid, requestno,
 * content, mobile, mobileModel, os, osVersion, appVersion, createdAt}). "notifications" ({id, receiver: uid,
 * notifyType, readAt}) are counted for the alert badges. In paths, the uid "ME" is the signed-in user.
 * Seed: seed-me.json.
 */
final class MeRoutes {
    private MeRoutes() {
    }

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String[] PUBLIC_FIELDS = {"uid", "nickname", "introduction", "gender", "avatar",
            "backgroundImage", "talentStatus", "followersCount", "followeesCount"};
    private static final String[] SWITCHES = {"main", "follow", "comment", "like"};

    static void register(final ApiServer server) {
        final Store store = server.store();
        store.addSeed("server/seed-me.json");

        // GET user/{uid}: the profile; the signed-in user's own also has its mobile and message switches.
        server.get("user/{uid}", request -> {
            JSONObject me = signedIn(store, request);
            JSONObject user = user(store, uid(request, me));
            if (user == null) return ApiServer.fail("用户不存在");
            return ApiServer.ok(userView(server, user, me));
        });

        // PUT user/{uid}: changes the signed-in user's own profile: nickname, gender, introduction, birdthday,
        // city from the query; a new "avatar" or "backgroundImage" as a multipart file.
        server.put("user/{uid}", request -> {
            JSONObject me = signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            if (!me.getString("uid").equals(uid(request, me))) return ApiServer.fail("只能修改自己的资料");
            String nickname = trimmed(request.query.get("nickname"));
            if (nickname != null && nickname.isEmpty()) return ApiServer.fail("昵称不能为空");
            String gender = request.query.get("gender");
            if (gender != null && !gender.matches("MALE|FEMALE|UNKNOWN")) return ApiServer.fail("性别有误");
            if (nickname != null) me.put("nickname", nickname);
            if (gender != null) me.put("gender", gender);
            for (String field : new String[]{"introduction", "birdthday", "city"}) {
                String value = trimmed(request.query.get(field));
                if (value != null) me.put(field, value);
            }
            for (String field : new String[]{"avatar", "backgroundImage"}) {
                ApiServer.Part part = request.file(field);
                if (part != null) me.put(field, storeImage(store, me.getString("uid") + "-" + field, part.bytes));
            }
            return ApiServer.ok(status(me.getString("uid")));
        });

        // GET user/{uid}/diaries: the user's posts, newest first, paged by minid/maxid/limit.
        server.get("user/{uid}/diaries", request -> {
            JSONObject me = signedIn(store, request);
            String uid = uid(request, me);
            List<JSONObject> posts = new ArrayList<>();
            for (Object o : store.list("posts")) {
                JSONObject post = (JSONObject) o;
                if (uid != null && uid.equals(authorUid(post))) posts.add(postView(server, post, me));
            }
            return ApiServer.page(posts, request);
        });

        // GET user/{uid}/albums: the user's photos as MeAlbum {posts}: an album post's photos, else the post itself.
        server.get("user/{uid}/albums", request -> {
            JSONObject me = signedIn(store, request);
            String uid = uid(request, me);
            List<JSONObject> photos = new ArrayList<>();
            for (Object o : store.list("posts")) {
                JSONObject post = (JSONObject) o;
                if (uid == null || !uid.equals(authorUid(post))) continue;
                JSONArray children = postView(server, post, me).getJSONArray("children");
                if (children.isEmpty()) {
                    photos.add(postView(server, post, me));
                } else {
                    for (Object child : children) photos.add((JSONObject) child);
                }
            }
            ApiServer.Reply page = ApiServer.page(photos, request);
            JSONObject album = new JSONObject();
            album.put("posts", page.envelopeData);
            return ApiServer.ok(album, page.envelope.getJSONObject("metadata"));
        });

        // GET user/{uid}/followees, followers: the users the user follows / who follow the user, newest first.
        server.get("user/{uid}/followees", request -> follows(server, request, true));
        server.get("user/{uid}/followers", request -> follows(server, request, false));

        // GET user/{uid}/favorites?type=SHOP_ITEM|UPLOAD: the user's collected goods, or the collected posts,
        // photos and topics (every other type), newest first.
        server.get("user/{uid}/favorites", request -> {
            JSONObject me = signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            String uid = uid(request, me);
            boolean goods = "SHOP_ITEM".equals(request.param("type"));
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.list("favorites")) {
                JSONObject mark = (JSONObject) o;
                if (!uid.equals(mark.getString("uid")) || goods != "SHOP_ITEM".equals(mark.getString("type"))) continue;
                String id = mark.getString("subjectId");
                JSONObject view;
                if (goods) {
                    view = goodsView(server, store.find("shopItems", id));
                } else if ("CATEGORY".equals(mark.getString("type"))) {
                    view = topicView(store.find("categories", id));
                } else {
                    JSONObject post = ArticleRoutes.findPost(store, id);
                    view = post == null ? null : postView(server, post, me);
                }
                if (view != null) list.add(withThumbnails(server, view));
            }
            return ApiServer.page(list, request);
        });

        // GET user/{uid}/coupons?status=0|1&items=&couponCode=: status 0 the coupons the user can still use
        // (with items, a JSON list of {id, number}: those the order reaches); 1 the used and expired ones.
        server.get("user/{uid}/coupons", request -> {
            JSONObject me = signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            int status = request.intParam("status", 0);
            String code = request.param("couponCode", null);
            Float total = null;
            if (request.param("items", null) != null) {
                total = orderTotal(store, request.param("items"));
                if (total == null) return ApiServer.fail("商品参数有误");
            }
            Date now = new Date();
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.list("coupons")) {
                JSONObject coupon = (JSONObject) o;
                if (code != null && !code.equals(coupon.getString("code"))) continue;
                String state = used(store, me, coupon) ? "已使用" : expired(coupon, now) ? "已过期" : null;
                if ((status == 1) != (state != null)) continue;
                if (total != null && total < coupon.getFloatValue("minPrice")) continue;
                JSONObject view = (JSONObject) coupon.clone();
                view.put("id", coupon.getString("code"));
                view.remove("minPrice");
                if (state != null) view.put("statusText", state);
                list.add(view);
            }
            return ApiServer.page(list, request);
        });

        // GET user/{uid}/alerts?categories=: the signed-in user's unread notifications by kind; NOTIFICATION
        // counts them all.
        server.get("user/{uid}/alerts", request -> {
            JSONObject me = signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            JSONObject alerts = new JSONObject();
            for (String kind : new String[]{"COMMENT", "NOTIFICATION", "SHOP_ORDER", "FOLLOWER", "LIKE", "SYSTEM"}) {
                alerts.put(kind, 0);
            }
            for (Object o : store.list("notifications")) {
                JSONObject n = (JSONObject) o;
                if (!me.getString("uid").equals(n.getString("receiver")) || n.get("readAt") != null || n.get("alertedAt") != null) continue;
                String kind = "FOLLOWSHIP".equals(n.getString("notifyType")) ? "FOLLOWER" : n.getString("notifyType");
                if (alerts.containsKey(kind) && !"NOTIFICATION".equals(kind)) alerts.put(kind, alerts.getIntValue(kind) + 1);
                alerts.put("NOTIFICATION", alerts.getIntValue("NOTIFICATION") + 1);
            }
            return ApiServer.ok(alerts);
        });

        // PUT user/message?type=main|follow|comment|like&status=0|1: one of the signed-in user's message switches.
        server.put("user/message", request -> {
            JSONObject me = signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            String type = request.param("type");
            int status = request.intParam("status", -1);
            if (type == null || !java.util.Arrays.asList(SWITCHES).contains(type)) return ApiServer.fail("设置项有误");
            if (status != 0 && status != 1) return ApiServer.fail("设置值有误");
            me.put(type, status);
            return ApiServer.ok(status(me.getString("uid")));
        });

        // POST common/feedback/{requestno} (form: content, mobile, mobileModel, os, osVersion, appVersion): a
        // contact is needed when signed out. The same sender sending the same requestno again changes nothing.
        server.post("common/feedback/{requestno}", request -> {
            JSONObject me = signedIn(store, request);
            String content = trimmed(request.form.get("content"));
            String mobile = trimmed(request.form.get("mobile"));
            if (content == null || content.isEmpty()) return ApiServer.fail("请填写反馈内容");
            if (me == null && (mobile == null || mobile.isEmpty())) return ApiServer.fail("请留下您的联系方式");
            String sender = me != null ? me.getString("uid") : request.header("UDID");
            String requestno = request.param("requestno");
            for (Object o : store.list("feedbacks")) {
                JSONObject f = (JSONObject) o;
                if (requestno.equals(f.getString("requestno")) && String.valueOf(sender).equals(f.getString("sender"))) {
                    return ApiServer.ok(status(f.getString("id")));
                }
            }
            JSONObject feedback = new JSONObject();
            feedback.put("id", store.nextId("feedbacks"));
            feedback.put("sender", sender);
            feedback.put("uid", uidOf(me));
            feedback.put("requestno", requestno);
            feedback.put("content", content);
            feedback.put("mobile", mobile);
            for (String field : new String[]{"mobileModel", "os", "osVersion", "appVersion"}) {
                feedback.put(field, request.form.get(field));
            }
            feedback.put("createdAt", System.currentTimeMillis());
            store.list("feedbacks").add(feedback);
            return ApiServer.ok(status(feedback.getString("id")));
        });
    }

    // ---------------------------------------------------------------- views

    /** A user as the viewer sees it: the public fields, "id", "followed"; one's own adds the private ones. */
    private static JSONObject userView(ApiServer server, JSONObject user, JSONObject viewer) {
        JSONObject view = new JSONObject();
        for (String field : PUBLIC_FIELDS) {
            if (user.containsKey(field)) view.put(field, copy(user.get(field)));
        }
        String uid = user.getString("uid");
        view.put("id", user.getString("id") != null ? user.getString("id") : uid);
        if (view.getString("gender") == null) view.put("gender", "UNKNOWN");
        view.put("followed", viewer == null ? 0 : FollowRoutes.followed(server.store(), viewer.getString("uid"), uid));
        if (viewer != null && uid.equals(viewer.getString("uid"))) {
            for (String field : new String[]{"userId", "mobile", "main", "follow", "comment", "like"}) {
                view.put(field, user.get(field));
            }
        }
        return withThumbnails(server, view);
    }

    private static ApiServer.Reply follows(ApiServer server, ApiServer.Request request, boolean followees) {
        Store store = server.store();
        JSONObject me = signedIn(store, request);
        String uid = uid(request, me);
        if (user(store, uid) == null) return ApiServer.fail("用户不存在");
        List<JSONObject> users = new ArrayList<>();
        JSONArray edges = store.list("follows");
        for (int i = edges.size() - 1; i >= 0; i--) {
            JSONObject edge = edges.getJSONObject(i);
            if (!uid.equals(edge.getString(followees ? "follower" : "followee"))) continue;
            JSONObject other = user(store, edge.getString(followees ? "followee" : "follower"));
            if (other != null) users.add(userView(server, other, me));
        }
        return ApiServer.page(users, request);
    }

    /** A post as the viewer sees it ({@link ArticleRoutes#postView}), its pictures with thumbnails. */
    private static JSONObject postView(ApiServer server, JSONObject post, JSONObject viewer) {
        return withThumbnails(server, (JSONObject) copy(ArticleRoutes.postView(server, post, uidOf(viewer))));
    }

    /** A collected good as ShoppingItem. */
    private static JSONObject goodsView(ApiServer server, JSONObject item) {
        if (item == null) return null;
        JSONObject view = new JSONObject();
        for (String field : new String[]{"id", "title", "subTitle", "price", "stockNum", "status", "image", "discount"}) {
            if (item.containsKey(field)) view.put(field, copy(item.get(field)));
        }
        return view;
    }

    /** A collected topic as an ArticleDetail of source CATEGORY (its picture as the first image). */
    private static JSONObject topicView(JSONObject topic) {
        if (topic == null) return null;
        JSONObject view = new JSONObject();
        view.put("id", topic.getString("id"));
        view.put("source", "CATEGORY");
        view.put("title", topic.getString("title"));
        view.put("subTitle", topic.getString("subTitle"));
        JSONArray images = new JSONArray();
        if (topic.get("imageForList") != null) images.add(copy(topic.get("imageForList")));
        view.put("images", images);
        return view;
    }

    // ---------------------------------------------------------------- helpers

    /** The user whose userId (or uid) the request carries as Authorization, or null. */
    static JSONObject signedIn(Store store, ApiServer.Request request) {
        String authorization = request.userId();
        if (authorization == null) return null;
        for (Object o : store.list("users")) {
            JSONObject u = (JSONObject) o;
            if (authorization.equals(u.getString("userId")) || authorization.equals(u.getString("uid"))) return u;
        }
        return null;
    }

    /** The path's uid; "ME" is the signed-in user. */
    private static String uid(ApiServer.Request request, JSONObject me) {
        String uid = request.param("uid");
        return "ME".equals(uid) ? uidOf(me) : uid;
    }

    private static String uidOf(JSONObject user) {
        return user == null ? null : user.getString("uid");
    }

    /** A user from "users", else the author of one of the user's posts. */
    private static JSONObject user(Store store, String uid) {
        if (uid == null) return null;
        for (Object o : store.list("users")) {
            if (uid.equals(((JSONObject) o).getString("uid"))) return (JSONObject) o;
        }
        for (Object o : store.list("posts")) {
            if (uid.equals(authorUid((JSONObject) o))) return ((JSONObject) o).getJSONObject("author");
        }
        return null;
    }

    private static String authorUid(JSONObject post) {
        JSONObject author = post.getJSONObject("author");
        return author == null ? null : author.getString("uid");
    }

    /** Keeps an uploaded picture as a stored file and gives its image bean. */
    private static JSONObject storeImage(Store store, String name, byte[] bytes) {
        String key = name + "-" + System.nanoTime() + ".png";
        store.putFile(key, bytes);
        JSONObject image = new JSONObject();
        image.put("key", key);
        try {
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(bytes));
            if (picture != null) {
                image.put("width", picture.getWidth());
                image.put("height", picture.getHeight());
            }
        } catch (Exception unreadable) {
            // the size stays unknown
        }
        return image;
    }

    /** The order's goods total (running discounts count), or null when the items can't be read. */
    private static Float orderTotal(Store store, String itemsJson) {
        JSONArray items;
        try {
            items = JSON.parseArray(itemsJson);
        } catch (RuntimeException e) {
            return null;
        }
        if (items == null) return null;
        float total = 0;
        Date now = new Date();
        for (Object o : items) {
            if (!(o instanceof JSONObject)) return null;
            JSONObject item = store.find("shopItems", ((JSONObject) o).getString("id"));
            if (item == null) return null;
            float price = item.getFloatValue("price");
            JSONObject discount = item.getJSONObject("discount");
            if (discount != null && !before(now, discount.getString("validStart")) && before(now, discount.getString("validEnd"))) {
                price = discount.getFloatValue("price");
            }
            total += price * ((JSONObject) o).getIntValue("number");
        }
        return total;
    }

    private static boolean used(Store store, JSONObject me, JSONObject coupon) {
        for (Object o : store.list("usedCoupons")) {
            JSONObject used = (JSONObject) o;
            if (me.getString("uid").equals(used.getString("uid")) && coupon.getString("code").equals(used.getString("code"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean expired(JSONObject coupon, Date now) {
        return before(now, coupon.getString("validStart")) || !before(now, coupon.getString("validEnd"));
    }

    /** now is before the date; a missing date is never reached (and always passed for a start). */
    private static boolean before(Date now, String date) {
        if (date == null || date.isEmpty()) return false;
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return now.before(f.parse(date));
        } catch (ParseException e) {
            return false;
        }
    }

    private static String trimmed(String value) {
        return value == null ? null : value.trim();
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(Object o) {
        return o == null ? null : (T) JSON.parse(JSON.toJSONString(o));
    }

    /** Gives every image bean with a stored file's key a thumbnail (the file itself) when it has none. */
    static <T> T withThumbnails(ApiServer server, T data) {
        if (data instanceof JSONObject) {
            JSONObject obj = (JSONObject) data;
            if (obj.getString("key") != null && obj.getString("thumbnail") == null
                    && server.store().file(obj.getString("key")) != null) {
                obj.put("thumbnail", server.fileUrl(obj.getString("key")));
            }
            for (Object v : obj.values()) withThumbnails(server, v);
        } else if (data instanceof JSONArray) {
            for (Object v : (JSONArray) data) withThumbnails(server, v);
        }
        return data;
    }

    /** The ResetfulStatus the app reads. */
    static JSONObject status(String id) {
        JSONObject status = new JSONObject();
        status.put("status", 0);
        status.put("id", id);
        return status;
    }
}

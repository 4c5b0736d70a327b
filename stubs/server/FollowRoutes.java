// Stands in for the backend's follow endpoints (api/service/CommonService followee/unfollowee).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

/**
 * Collections: "users" (each with "uid", "userId", "followersCount", "followeesCount") and "follows"
 * (each {"follower": uid, "followee": uid}: who follows whom). The signed-in user is the one whose
 * userId (or uid) the request carries as Authorization. A user's "followed" as seen by the signed-in
 * user is {@link #followed(Store, String, String)}.
 */
final class FollowRoutes {
    private FollowRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store();

        // POST common/follow/{followee}: the signed-in user follows that user (again: no change).
        server.post("common/follow/{followee}", request -> follow(store, request, true));

        // DELETE common/follow/{followee}: the signed-in user stops following (not following: no change).
        server.delete("common/follow/{followee}", request -> follow(store, request, false));
    }

    private static ApiServer.Reply follow(Store store, ApiServer.Request request, boolean follow) {
        JSONObject me = signedIn(store, request.userId());
        if (me == null) return ApiServer.http(401, "not signed in");
        String followeeId = request.param("followee");
        JSONObject followee = user(store, followeeId);
        if (followee == null) return ApiServer.fail("用户不存在");
        String myUid = me.getString("uid");
        if (myUid.equals(followeeId)) return ApiServer.fail("不能关注自己");

        boolean was = followed(store, myUid, followeeId) == 1;
        if (follow && !was) {
            JSONObject edge = new JSONObject();
            edge.put("follower", myUid);
            edge.put("followee", followeeId);
            store.list("follows").add(edge);
            MessageRoutes.notify(store, followeeId, myUid, "FOLLOWSHIP", "USER", myUid, "关注了你", null, null, null);
            count(followee, "followersCount", 1);
            count(me, "followeesCount", 1);
        } else if (!follow && was) {
            JSONArray follows = store.list("follows");
            for (Iterator<Object> it = follows.iterator(); it.hasNext(); ) {
                JSONObject edge = (JSONObject) it.next();
                if (myUid.equals(edge.getString("follower")) && followeeId.equals(edge.getString("followee"))) it.remove();
            }
            count(followee, "followersCount", -1);
            count(me, "followeesCount", -1);
        }
        JSONObject entity = new JSONObject();
        entity.put("followee", followeeId);
        entity.put("followed", follow ? 1 : 0);
        return ApiServer.ok(entity);
    }

    /** 1 when follower (a uid) follows followee (a uid), else 0. */
    static int followed(Store store, String follower, String followee) {
        for (Object o : store.list("follows")) {
            JSONObject edge = (JSONObject) o;
            if (follower != null && follower.equals(edge.getString("follower"))
                    && followee.equals(edge.getString("followee"))) return 1;
        }
        return 0;
    }

    private static JSONObject signedIn(Store store, String authorization) {
        if (authorization == null) return null;
        for (Object o : store.list("users")) {
            JSONObject u = (JSONObject) o;
            if (authorization.equals(u.getString("userId")) || authorization.equals(u.getString("uid"))) return u;
        }
        return null;
    }

    private static JSONObject user(Store store, String uid) {
        for (Object o : store.list("users")) {
            JSONObject u = (JSONObject) o;
            if (uid != null && uid.equals(u.getString("uid"))) return u;
        }
        return null;
    }

    private static void count(JSONObject user, String field, int delta) {
        user.put(field, Math.max(0, user.getIntValue(field) + delta));
    }
}

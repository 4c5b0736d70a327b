// Stands in for the backend's home endpoints (api/service/CategoryService, HomeService): home tab data, recommended users, tags, feeds.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed (seed-home.json): "home.APP" (the home tab: "banners" and "navigations", both Banner-shaped, and
 * "tags", one page each, whose ids are category ids); another area's home (e.g. the shop's) is its own
 * "home.SHOP" key. "tags" (the tags posts are filed under: id, name, subName, description, background).
 * "categories" (ClassifyInfo-shaped: the home pages' categories and the letter board "letters", whose posts are
 * those of source LETTER; topics are categories too), answered by ArticleRoutes' plant/categories/{id}, and a
 * few posts of those categories added to the shared "posts".
 * Posts come from the shared "posts" collection and are answered as {@link ArticleRoutes#postView} shows them;
 * users come from "users", follows from "follows" (see {@link FollowRoutes}).
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store();
        store.addSeed("server/seed-home.json");

        // GET home?category=APP: the banners, navigations and tags of that home.
        server.get("home", request -> {
            String category = request.param("category");
            if (category == null || category.isEmpty()) return ApiServer.fail("缺少参数 category");
            Object home = store.get("home." + category);
            if (!(home instanceof JSONObject)) return ApiServer.fail("分类不存在：" + category);
            JSONObject answer = JSON.parseObject(JSON.toJSONString(home));
            // the navigation icons are shown from the images' thumbnails: the stored file itself
            for (String list : new String[]{"banners", "navigations"}) {
                for (Object o : array(answer.get(list))) {
                    JSONObject image = ((JSONObject) o).getJSONObject("image");
                    if (image != null && image.getString("thumbnail") == null && image.getString("key") != null) {
                        image.put("thumbnail", server.fileUrl(image.getString("key")));
                    }
                }
            }
            return ApiServer.ok(answer);
        });

        // GET user/promotions?limit=N: users to follow, most followed first (never the signed-in user), each
        // with up to six of their posts as "albums" and "followed" as seen by the signed-in user.
        server.get("user/promotions", request -> {
            JSONObject me = signedIn(store, request.userId());
            String myUid = me == null ? null : me.getString("uid");
            List<JSONObject> users = new ArrayList<>();
            for (Object o : store.list("users")) {
                JSONObject u = (JSONObject) o;
                if (u.getString("uid") != null && !u.getString("uid").equals(myUid)) users.add(u);
            }
            users.sort(Comparator.comparingInt((JSONObject u) -> u.getIntValue("followersCount")).reversed());
            int limit = request.intParam("limit", 20);
            JSONArray answer = new JSONArray();
            for (JSONObject u : users) {
                if (answer.size() >= limit) break;
                JSONObject user = ArticleRoutes.userView(store, u, myUid);
                JSONArray albums = new JSONArray();
                for (Object p : store.list("posts")) {
                    JSONObject post = (JSONObject) p;
                    JSONObject author = post.getJSONObject("author");
                    if (albums.size() < 6 && author != null && u.getString("uid").equals(author.getString("uid"))) {
                        albums.add(ArticleRoutes.postView(server, post, myUid));
                    }
                }
                user.put("albums", albums);
                answer.add(user);
            }
            return ApiServer.ok(answer);
        });

        // GET plant/tags/{id}?minid=&maxid=&limit=: the tag, a page of its posts, and the tags its posts also
        // carry ("relatedTags", the tag itself first, then in order of first appearance).
        server.get("plant/tags/{id}", request -> {
            String id = request.param("id");
            JSONObject tag = store.find("tags", id);
            if (tag == null) return ApiServer.fail("标签不存在");
            String myUid = uid(store, request);
            List<JSONObject> posts = new ArrayList<>();
            JSONArray related = new JSONArray();
            related.add(tagOf(tag));
            List<String> relatedIds = new ArrayList<>();
            relatedIds.add(id);
            for (Object p : store.list("posts")) {
                JSONObject post = (JSONObject) p;
                if (!hasTag(post, id)) continue;
                posts.add(ArticleRoutes.postView(server, post, myUid));
                for (Object t : array(post.get("tags"))) {
                    String other = ((JSONObject) t).getString("id");
                    JSONObject known = store.find("tags", other);
                    if (known != null && !relatedIds.contains(other)) {
                        relatedIds.add(other);
                        related.add(tagOf(known));
                    }
                }
            }
            ApiServer.Reply page = ApiServer.page(posts, request);
            JSONObject data = new JSONObject();
            data.put("tag", tag);
            data.put("posts", page.envelopeData);
            data.put("relatedTags", related);
            return ApiServer.ok(data, page.envelope.getJSONObject("metadata"));
        });

        // GET plant/hotData?minid=&maxid=&limit=: posts with the most likes first.
        server.get("plant/hotData", request -> {
            String myUid = uid(store, request);
            List<JSONObject> posts = new ArrayList<>();
            for (Object p : store.list("posts")) posts.add(ArticleRoutes.postView(server, (JSONObject) p, myUid));
            posts.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("likeNum")).reversed());
            return ApiServer.page(posts, request);
        });

        // GET plant/following?minid=&maxid=&limit=: posts of the users the signed-in user follows, newest first.
        server.get("plant/following", request -> {
            JSONObject me = signedIn(store, request.userId());
            if (me == null) return ApiServer.http(401, "not signed in");
            String myUid = me.getString("uid");
            List<JSONObject> posts = new ArrayList<>();
            for (Object p : store.list("posts")) {
                JSONObject post = (JSONObject) p;
                JSONObject author = post.getJSONObject("author");
                if (author != null && FollowRoutes.followed(store, myUid, author.getString("uid")) == 1) {
                    posts.add(ArticleRoutes.postView(server, post, myUid));
                }
            }
            return ApiServer.page(posts, request);
        });
    }

    private static boolean hasTag(JSONObject post, String tagId) {
        for (Object t : array(post.get("tags"))) {
            if (t instanceof JSONObject && tagId.equals(((JSONObject) t).getString("id"))) return true;
        }
        return false;
    }

    private static JSONArray array(Object value) {
        return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
    }

    /** A stored tag as a Tag bean: id, name and title. */
    private static JSONObject tagOf(JSONObject stored) {
        JSONObject tag = new JSONObject();
        tag.put("id", stored.getString("id"));
        tag.put("name", stored.getString("name"));
        tag.put("title", stored.getString("name"));
        return tag;
    }

    private static String uid(Store store, ApiServer.Request request) {
        JSONObject me = signedIn(store, request.userId());
        return me == null ? null : me.getString("uid");
    }

    /** The user whose userId (or uid) the request carries as Authorization, or null. */
    private static JSONObject signedIn(Store store, String authorization) {
        if (authorization == null) return null;
        for (Object o : store.list("users")) {
            JSONObject u = (JSONObject) o;
            if (authorization.equals(u.getString("userId")) || authorization.equals(u.getString("uid"))) return u;
        }
        return null;
    }
}

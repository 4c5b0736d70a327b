// Stands in for the backend's publishing endpoints (api/service/TakephotoService): upload token, new posts, labels.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Seed (seed-takephoto.json): "labels" (the labels a post is filed under, each with its "tags"); FindRoutes
 * answers them at GET plant/albums?Act=/plant/albums, the path it shares with the albums. A published post is
 * put first in the shared "posts" collection (see ArticleRoutes), with the signed-in user (from "users", by the
 * Authorization the app sends) as its author.
 */
final class TakephotoRoutes {
    private TakephotoRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store();
        store.addSeed("server/seed-takephoto.json");

        // GET resources/qiniu_upload_token: a token for the file storage (POST upload), signed-in users only.
        server.get("resources/qiniu_upload_token", request -> {
            JSONObject me = signedIn(store, request.userId());
            if (me == null) return ApiServer.http(401, "not signed in");
            JSONObject token = new JSONObject();
            token.put("token", "upload-" + me.getString("uid") + "-" + System.currentTimeMillis());
            return ApiServer.ok(token);
        });

        // POST plant/upload/{requestno} (form: content, images = JSON image beans with the storage keys,
        // tags = JSON tag ids, category, source, template): creates the post and answers its id. The same
        // user sending the same requestno again gets the post made the first time.
        server.post("plant/upload/{requestno}", request -> {
            JSONObject me = signedIn(store, request.userId());
            if (me == null) return ApiServer.http(401, "not signed in");
            String requestno = request.param("requestno");
            for (Object o : store.list("posts")) {
                JSONObject post = (JSONObject) o;
                JSONObject author = post.getJSONObject("author");
                if (requestno.equals(post.getString("requestno")) && author != null
                        && me.getString("uid").equals(author.getString("uid"))) {
                    return published(post.getString("id"));
                }
            }

            JSONArray images = new JSONArray();
            JSONArray sent = parseArray(request.param("images"));
            for (Object o : sent) {
                JSONObject image = (JSONObject) o;
                String key = image.getString("key");
                if (key == null || store.file(key) == null) return ApiServer.fail("图片不存在：" + key);
                JSONObject stored = new JSONObject();
                stored.put("key", key);
                stored.put("width", image.getIntValue("width"));
                stored.put("height", image.getIntValue("height"));
                stored.put("title", image.getString("title"));
                stored.put("content", image.getString("content"));
                stored.put("mainImage", image.getBooleanValue("mainImage"));
                images.add(stored);
            }
            if (images.isEmpty()) return ApiServer.fail("请至少上传一张图片");

            JSONArray tags = new JSONArray();
            for (Object id : parseArray(request.param("tags"))) {
                JSONObject tag = new JSONObject();
                tag.put("id", String.valueOf(id));
                JSONObject known = findById(store.list("tags"), String.valueOf(id));
                for (Object label : store.list("labels")) {
                    if (known == null) known = findById(((JSONObject) label).get("tags"), String.valueOf(id));
                }
                if (known != null) tag.put("name", known.getString("name"));
                tags.add(tag);
            }

            JSONObject author = new JSONObject();
            author.put("uid", me.getString("uid"));

            JSONObject post = new JSONObject();
            String id = store.nextId("posts");
            post.put("id", id);
            post.put("requestno", requestno);
            post.put("source", request.param("source", "UPLOAD"));
            post.put("template", request.param("template", "ONE"));
            post.put("content", request.param("content", ""));
            post.put("author", author);
            post.put("createdAt", System.currentTimeMillis());
            post.put("images", images);
            post.put("imageForList", images.get(0));
            post.put("tags", tags);
            String category = request.param("category", null);
            if (category != null) {
                JSONArray categories = new JSONArray();
                JSONObject info = new JSONObject();
                info.put("id", category);
                categories.add(info);
                post.put("categories", categories);
            }
            post.put("status", 0);
            post.put("browseNum", 0);
            post.put("commentNum", 0);
            post.put("likeNum", 0);
            post.put("favoriteNum", 0);
            store.list("posts").add(0, post);
            return published(id);
        });
    }

    private static ApiServer.Reply published(String id) {
        JSONObject status = new JSONObject();
        status.put("status", 0);
        status.put("id", id);
        ApiServer.Reply reply = ApiServer.ok(status);
        reply.envelope.put("message", "发布成功");
        return reply;
    }

    private static JSONArray parseArray(String json) {
        if (json == null || json.trim().isEmpty()) return new JSONArray();
        return JSON.parseArray(json);
    }

    /** The object with this "id" and a "name" anywhere in the data (tags, also when grouped). */
    private static JSONObject findById(Object data, String id) {
        if (data instanceof JSONObject) {
            JSONObject obj = (JSONObject) data;
            if (id.equals(obj.getString("id")) && obj.getString("name") != null) return obj;
            for (Object v : obj.values()) {
                JSONObject found = findById(v, id);
                if (found != null) return found;
            }
        } else if (data instanceof JSONArray) {
            for (Object v : (JSONArray) data) {
                JSONObject found = findById(v, id);
                if (found != null) return found;
            }
        }
        return null;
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

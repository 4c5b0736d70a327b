// Stands in for the backend's post endpoints (ArticleService, CommonService, TakephotoService.deleteContent,
// HomeService.categories): post detail, comments, likes, favourites, reports, shares, posts of a category.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Collections (seed-posts.json for "posts"; the others start empty):
 * <ul>
 * <li>"posts": ArticleDetail-shaped, newest first; "author" holds at least the author's "uid" (the rest comes
 * from "users" when the user is there); album posts hold their photos as "children" (source "ALBUM").
 * Kept counts: browseNum, commentNum, likeNum, favoriteNum.</li>
 * <li>"comments": {id, subjectId, subjectType, content, createdAt, commenter: uid, atWho: uid, commentId: the
 * comment answered, requestno}; subjectType "CATEGORY" is a topic (from "categories"), else a post.</li>
 * <li>"likes", "favorites": {uid, subjectId, type}; "reports": {uid, reportId, reportType, reason, createdAt};
 * "shares": {uid, sharedId, sharedType, os, osVersion, appVersion, mobileModel}.</li>
 * </ul>
 * {@link #postView} is a post as the app sees it (author, "operating", the viewer's liked/favorite flags):
 * other areas that answer posts use it too.
 */
final class ArticleRoutes {
    private ArticleRoutes() {
    }

    static void register(final ApiServer server) {
        final Store store = server.store();
        store.addSeed("server/seed-posts.json");

        // GET plant/{id}/detail: one post (or album photo); each read counts as a browse.
        server.get("plant/{id}/detail", request -> {
            JSONObject post = findPost(store, request.param("id"));
            if (post == null) return ApiServer.fail("内容不存在");
            post.put("browseNum", post.getIntValue("browseNum") + 1);
            return ApiServer.ok(postView(server, post, viewer(store, request)));
        });

        // GET plant/{id}/html: the post's page, shown in the detail screen's web view.
        server.get("plant/{id}/html", request -> {
            JSONObject post = findPost(store, request.param("id"));
            if (post == null) return ApiServer.http(404, "no such post");
            StringBuilder html = new StringBuilder("<html><body><p>");
            html.append(escape(post.getString("content"))).append("</p>");
            JSONArray images = post.getJSONArray("images");
            for (int i = 0; images != null && i < images.size(); i++) {
                String key = images.getJSONObject(i).getString("key");
                html.append("<img src=\"").append(server.fileUrl(key)).append("\"/>");
            }
            html.append("</body></html>");
            return ApiServer.bytes("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });

        // GET plant/posts?ids=a,b,&counts=2,1,: adds each post's browse count (photo viewer pages seen).
        server.get("plant/posts", request -> {
            String[] ids = request.param("ids", "").split(",");
            String[] counts = request.param("counts", "").split(",");
            JSONArray result = new JSONArray();
            for (int i = 0; i < ids.length; i++) {
                JSONObject post = findPost(store, ids[i].trim());
                if (post == null) continue;
                int count = 1;
                try {
                    count = i < counts.length ? Integer.parseInt(counts[i].trim()) : 1;
                } catch (NumberFormatException ignored) {
                }
                post.put("browseNum", post.getIntValue("browseNum") + count);
                result.add(status(post.getString("id")));
            }
            return ApiServer.ok(result);
        });

        // DELETE plant/{id}: the author deletes the post, with its comments, likes and favourites.
        server.delete("plant/{id}", request -> {
            JSONObject me = signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            String id = request.param("id");
            JSONObject post = findById(store.list("posts"), id);
            if (post == null) return ApiServer.fail("内容不存在");
            if (!me.getString("uid").equals(authorUid(post))) return ApiServer.fail("只能删除自己发布的内容");
            store.list("posts").remove(post);
            for (String name : new String[]{"comments", "likes", "favorites"}) {
                removeWhere(store.list(name), "subjectId", id);
            }
            JSONObject status = status(id);
            status.put("message", "删除成功");
            return message(ApiServer.ok(status), "删除成功");
        });

        // GET plant/{id}/comments: a post's comments, newest first, paged by minid/maxid/limit.
        server.get("plant/{id}/comments", request -> {
            String id = request.param("id");
            if (findPost(store, id) == null) return ApiServer.fail("内容不存在");
            return ApiServer.page(comments(server, id, null, viewer(store, request)), request);
        });

        // GET common/comments?subjectId=&subjectType=: the comments of any subject (topics: CATEGORY).
        server.get("common/comments", request -> {
            String id = request.param("subjectId");
            String type = request.param("subjectType");
            if (subject(store, id, type) == null) return ApiServer.fail("内容不存在");
            return ApiServer.page(comments(server, id, type, viewer(store, request)), request);
        });

        // POST common/comment/{requestno} (form: content, atWho, subjectId, subjectType, commentId): comments
        // on a subject, or answers commentId. The same user sending the same requestno again gets the first one.
        server.post("common/comment/{requestno}", request -> {
            JSONObject me = signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            String uid = me.getString("uid");
            String requestno = request.param("requestno");
            for (Object o : store.list("comments")) {
                JSONObject c = (JSONObject) o;
                if (requestno.equals(c.getString("requestno")) && uid.equals(c.getString("commenter"))) {
                    return ApiServer.ok(commentView(server, c, uid));
                }
            }
            String content = request.param("content", "").trim();
            if (content.isEmpty()) return ApiServer.fail("评论内容不能为空");
            String subjectId = request.param("subjectId");
            String subjectType = request.param("subjectType");
            JSONObject subject = subject(store, subjectId, subjectType);
            if (subject == null) return ApiServer.fail("内容不存在");
            String commentId = request.param("commentId", null);
            if (commentId != null && findById(store.list("comments"), commentId) == null) {
                return ApiServer.fail("评论不存在");
            }
            JSONObject comment = new JSONObject();
            comment.put("id", store.nextId("comments"));
            comment.put("requestno", requestno);
            comment.put("subjectId", subjectId);
            comment.put("subjectType", subjectType);
            comment.put("content", content);
            comment.put("createdAt", System.currentTimeMillis());
            comment.put("commenter", uid);
            comment.put("atWho", request.param("atWho", null));
            comment.put("commentId", commentId);
            store.list("comments").add(0, comment);
            MessageRoutes.notify(store, comment.getString("atWho") != null ? comment.getString("atWho") : authorUid(subject), uid, "COMMENT", subjectType, subjectId, "评论了你", content, subject.get("image"), comment.getString("id"));
            if (!"CATEGORY".equals(subjectType)) count(subject, "commentNum", 1);
            return message(ApiServer.ok(commentView(server, comment, uid)), "评论成功");
        });

        // DELETE common/comment/{id}: the commenter deletes the comment.
        server.delete("common/comment/{id}", request -> {
            JSONObject me = signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            String id = request.param("id");
            JSONObject comment = findById(store.list("comments"), id);
            if (comment == null) return ApiServer.fail("评论不存在");
            if (!me.getString("uid").equals(comment.getString("commenter"))) return ApiServer.fail("只能删除自己的评论");
            store.list("comments").remove(comment);
            JSONObject subject = subject(store, comment.getString("subjectId"), comment.getString("subjectType"));
            if (subject != null && !"CATEGORY".equals(comment.getString("subjectType"))) count(subject, "commentNum", -1);
            return message(ApiServer.ok(status(id)), "删除成功");
        });

        // POST / DELETE common/like/{id} (type): like or unlike a post.
        server.post("common/like/{id}", request -> mark(store, request, request.param("id"), "likes", "likeNum", true));
        server.delete("common/like/{id}", request -> mark(store, request, request.param("id"), "likes", "likeNum", false));

        // POST / DELETE common/favorite/{id} (type; CATEGORY for a topic): collect or uncollect; an uncollect's
        // "more" holds all the ticked ids joined by commas ("5,9,").
        server.post("common/favorite/{id}", request -> mark(store, request, request.param("id"), "favorites", "favoriteNum", true));
        server.delete("common/favorite/{id}", request -> {
            ApiServer.Reply reply = null;
            for (String id : request.param("more", request.param("id")).split(",")) {
                if (!id.isEmpty()) reply = mark(store, request, id, "favorites", "favoriteNum", false);
            }
            return reply;
        });

        // POST common/report (form: reportId, reportType, reason): reports a post or a comment (COMMENT).
        server.post("common/report", request -> {
            JSONObject me = signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            String id = request.param("reportId");
            String type = request.param("reportType");
            String reason = request.param("reason", null);
            if (reason == null) return ApiServer.fail("请选择举报原因");
            boolean exists = "COMMENT".equals(type) ? findById(store.list("comments"), id) != null
                    : subject(store, id, type) != null;
            if (!exists) return ApiServer.fail("内容不存在");
            JSONObject report = new JSONObject();
            report.put("uid", me.getString("uid"));
            report.put("reportId", id);
            report.put("reportType", type);
            report.put("reason", reason);
            report.put("createdAt", System.currentTimeMillis());
            store.list("reports").add(report);
            return message(ApiServer.ok(status(id)), "举报成功，我们会尽快处理");
        });

        // POST common/share (form: sharedId, sharedType, os, osVersion, appVersion, mobileModel): records a
        // finished share (signed out too).
        server.post("common/share", request -> {
            String type = request.param("sharedType", null);
            if (type == null) return ApiServer.fail("缺少参数 sharedType");
            JSONObject me = signedIn(store, request);
            JSONObject share = new JSONObject();
            share.put("uid", me == null ? null : me.getString("uid"));
            for (String field : new String[]{"sharedId", "sharedType", "os", "osVersion", "appVersion", "mobileModel"}) {
                share.put(field, request.param(field));
            }
            store.list("shares").add(share);
            return ApiServer.ok(status(request.param("sharedId")));
        });

        // GET plant/categories/{id}?highlight=&maxid=&minid=&limit=: a category ("categories") with its posts (those
        // listing it in "categories", or of the category's "source"), paged, and their authors.
        server.get("plant/categories/{id}", request -> {
            String id = request.param("id");
            JSONObject category = findById(store.list("categories"), id);
            if (category == null) return ApiServer.fail("分类不存在");
            String viewer = viewer(store, request);
            JSONArray posts = new JSONArray();
            JSONArray authors = new JSONArray();
            for (Object o : store.list("posts")) {
                JSONObject post = (JSONObject) o;
                // a category with a "source" also holds every post of that source (e.g. the letter board)
                if (findById(post.getJSONArray("categories"), id) == null && (category.getString("source") == null
                        || !category.getString("source").equals(post.getString("source")))) continue;
                // highlight=1: only the highlighted posts
                if (request.intParam("highlight", 0) == 1 && !post.getBooleanValue("highlight")) continue;
                JSONObject view = postView(server, post, viewer);
                posts.add(view);
                if (view.getJSONObject("author") != null && findBy(authors, "uid", authorUid(post)) == null) {
                    authors.add(view.getJSONObject("author"));
                }
            }
            ApiServer.Reply page = ApiServer.page(posts, request);
            JSONObject info = (JSONObject) category.clone();
            info.put("favorite", viewer != null && findMark(store.list("favorites"), viewer, id) != null);
            info.put("totalAuthors", authors.size());
            JSONObject data = new JSONObject();
            data.put("category", info);
            data.put("posts", page.envelopeData);
            data.put("authors", authors);
            return ApiServer.ok(data, page.envelope.getJSONObject("metadata"));
        });
    }

    // ---------------------------------------------------------------- views

    /** A post as the viewer (a uid, or null) sees it: author from "users", operating, liked/favorite, children. */
    static JSONObject postView(ApiServer server, JSONObject post, String viewer) {
        Store store = server.store();
        JSONObject view = (JSONObject) post.clone();
        view.remove("requestno");
        String id = post.getString("id");
        // an album photo belongs to its album post: that post's author, and "parent" opens that post
        JSONObject album = post.get("author") == null ? albumOf(store, id) : null;
        JSONObject author = userView(store, (album == null ? post : album).getJSONObject("author"), viewer);
        view.put("author", author);
        if (view.getString("contentUrl") == null) view.put("contentUrl", server.baseUrl() + "plant/" + id + "/html");
        if (view.getString("shareUrl") == null) view.put("shareUrl", server.baseUrl() + "plant/" + id + "/html");
        boolean liked = viewer != null && findMark(store.list("likes"), viewer, id) != null;
        boolean favorite = viewer != null && findMark(store.list("favorites"), viewer, id) != null;
        view.put("liked", liked);
        view.put("favorite", favorite);
        JSONArray children = new JSONArray();
        JSONArray stored = post.getJSONArray("children");
        for (int i = 0; stored != null && i < stored.size(); i++) {
            children.add(postView(server, stored.getJSONObject(i), viewer));
        }
        view.put("children", children);
        JSONObject operating = new JSONObject();
        operating.put("id", id);
        operating.put("type", post.getString("source"));
        operating.put("parent", album == null ? id : album.getString("id"));
        operating.put("time", post.get("createdAt"));
        operating.put("author", author);
        for (String count : new String[]{"browseNum", "commentNum", "likeNum", "favoriteNum"}) {
            operating.put(count, post.getIntValue(count));
        }
        operating.put("like", liked);
        operating.put("collect", favorite);
        view.put("operating", operating);
        return view;
    }

    /** The public part of a user (from "users" by uid, else what the post holds), with "followed" for the viewer. */
    static JSONObject userView(Store store, JSONObject user, String viewer) {
        if (user == null) return null;
        String uid = user.getString("uid");
        JSONObject stored = findBy(store.list("users"), "uid", uid);
        JSONObject source = stored == null ? user : stored;
        JSONObject view = new JSONObject();
        for (String field : new String[]{"uid", "userId", "nickname", "introduction", "gender", "avatar",
                "backgroundImage", "talentStatus", "followersCount", "followeesCount"}) {
            if (source.containsKey(field)) view.put(field, source.get(field));
        }
        view.put("followed", viewer == null || uid == null ? 0 : FollowRoutes.followed(store, viewer, uid));
        return view;
    }

    private static JSONArray comments(ApiServer server, String subjectId, String subjectType, String viewer) {
        JSONArray list = new JSONArray();
        for (Object o : server.store().list("comments")) {
            JSONObject c = (JSONObject) o;
            if (!subjectId.equals(c.getString("subjectId"))) continue;
            boolean category = "CATEGORY".equals(c.getString("subjectType"));
            if (subjectType == null ? category : !subjectType.equals(c.getString("subjectType"))) continue;
            list.add(commentView(server, c, viewer));
        }
        return list;
    }

    private static JSONObject commentView(ApiServer server, JSONObject comment, String viewer) {
        Store store = server.store();
        JSONObject view = new JSONObject();
        view.put("id", comment.getString("id"));
        view.put("parentid", comment.getString("subjectId"));
        view.put("content", comment.getString("content"));
        view.put("createdAt", comment.get("createdAt"));
        JSONObject commenter = userView(store, uidOnly(comment.getString("commenter")), viewer);
        view.put("commenter", commenter);
        view.put("atWho", userView(store, uidOnly(comment.getString("atWho")), viewer));
        JSONObject answered = findById(store.list("comments"), comment.getString("commentId"));
        if (answered != null) {
            JSONObject quoted = new JSONObject();
            quoted.put("id", answered.getString("id"));
            quoted.put("content", answered.getString("content"));
            view.put("commentObject", quoted);
            view.put("atWho", userView(store, uidOnly(answered.getString("commenter")), viewer));
        }
        JSONObject operating = new JSONObject();
        operating.put("id", comment.getString("id"));
        operating.put("type", "COMMENT");
        operating.put("parent", comment.getString("subjectId"));
        operating.put("time", comment.get("createdAt"));
        operating.put("author", commenter);
        view.put("operating", operating);
        return view;
    }

    // ---------------------------------------------------------------- helpers

    /** Adds (on) or removes the signed-in user's mark on a subject and keeps the subject's count. */
    private static ApiServer.Reply mark(Store store, ApiServer.Request request, String id, String collection,
                                        String countField, boolean on) {
        JSONObject me = signedIn(store, request);
        if (me == null) return ApiServer.http(401, "not signed in");
        String type = request.param("type");
        JSONObject subject = subject(store, id, type);
        if (subject == null) return ApiServer.fail("内容不存在");
        String uid = me.getString("uid");
        JSONObject existing = findMark(store.list(collection), uid, id);
        boolean like = "likes".equals(collection);
        if (on) {
            if (existing != null) return ApiServer.fail(like ? "已经赞过了" : "已经收藏过了");
            JSONObject mark = new JSONObject();
            mark.put("uid", uid);
            mark.put("subjectId", id);
            mark.put("type", type);
            mark.put("createdAt", System.currentTimeMillis());
            store.list(collection).add(0, mark);
            if (like) MessageRoutes.notify(store, authorUid(subject), uid, "LIKE", type, id, "赞了你", null, subject.get("image"), null);
        } else {
            if (existing == null) return ApiServer.fail(like ? "还没有赞过" : "还没有收藏");
            store.list(collection).remove(existing);
        }
        if (!"CATEGORY".equals(type)) count(subject, countField, on ? 1 : -1);
        String message = like ? (on ? "点赞成功" : "已取消点赞") : (on ? "收藏成功" : "已取消收藏");
        return message(ApiServer.ok(status(id)), message);
    }

    /** A topic ("categories") for type CATEGORY, a shop item for SHOP_ITEM, else a post or album photo. */
    private static JSONObject subject(Store store, String id, String type) {
        if (id == null) return null;
        if ("CATEGORY".equals(type)) return findById(store.list("categories"), id);
        if ("SHOP_ITEM".equals(type)) return findById(store.list("shopItems"), id);
        return findPost(store, id);
    }

    /** A post, or a photo of an album post. */
    static JSONObject findPost(Store store, String id) {
        for (Object o : store.list("posts")) {
            JSONObject post = (JSONObject) o;
            if (id != null && id.equals(post.getString("id"))) return post;
            JSONObject child = findById(post.getJSONArray("children"), id);
            if (child != null) return child;
        }
        return null;
    }

    /** The album post holding this photo among its "children", or null. */
    private static JSONObject albumOf(Store store, String photoId) {
        for (Object o : store.list("posts")) {
            JSONObject post = (JSONObject) o;
            if (findById(post.getJSONArray("children"), photoId) != null) return post;
        }
        return null;
    }

    private static String authorUid(JSONObject post) {
        JSONObject author = post.getJSONObject("author");
        return author == null ? null : author.getString("uid");
    }

    /** The signed-in user's uid, or null. */
    private static String viewer(Store store, ApiServer.Request request) {
        JSONObject me = signedIn(store, request);
        return me == null ? null : me.getString("uid");
    }

    /** The user whose userId (or uid) the request carries as Authorization, or null. */
    private static JSONObject signedIn(Store store, ApiServer.Request request) {
        String authorization = request.userId();
        if (authorization == null) return null;
        JSONObject user = findBy(store.list("users"), "userId", authorization);
        return user != null ? user : findBy(store.list("users"), "uid", authorization);
    }

    private static JSONObject findMark(JSONArray marks, String uid, String subjectId) {
        for (Object o : marks) {
            JSONObject m = (JSONObject) o;
            if (uid.equals(m.getString("uid")) && subjectId.equals(m.getString("subjectId"))) return m;
        }
        return null;
    }

    private static JSONObject findById(JSONArray list, String id) {
        return findBy(list, "id", id);
    }

    private static JSONObject findBy(JSONArray list, String field, String value) {
        if (list == null || value == null) return null;
        for (Object o : list) {
            if (o instanceof JSONObject && value.equals(((JSONObject) o).getString(field))) return (JSONObject) o;
        }
        return null;
    }

    private static void removeWhere(JSONArray list, String field, String value) {
        for (Iterator<Object> it = list.iterator(); it.hasNext(); ) {
            if (value.equals(((JSONObject) it.next()).getString(field))) it.remove();
        }
    }

    private static JSONObject uidOnly(String uid) {
        if (uid == null || uid.isEmpty()) return null;
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        return user;
    }

    private static void count(JSONObject subject, String field, int delta) {
        subject.put(field, Math.max(0, subject.getIntValue(field) + delta));
    }

    /** The ResetfulStatus the app reads: status 0 and the subject's id. */
    private static JSONObject status(String id) {
        JSONObject status = new JSONObject();
        status.put("status", 0);
        status.put("id", id);
        return status;
    }

    private static ApiServer.Reply message(ApiServer.Reply reply, String message) {
        reply.envelope.put("message", message);
        return reply;
    }

    private static String escape(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

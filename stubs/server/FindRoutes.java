// Stands in for the backend's discover endpoints (api/service/FindService): topics, talents, tags, plaza, search, encyclopedia, daily plant, album.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Seed (seed-find.json): "hotTopics" (Banner-shaped, each opening a topic), "talents" (uids of users in
 * "users"), "hotTags" (FindHotTag: a tag id and its image), "categories" (topics, type TOPIC, and
 * activities, type ACTIVITY; activity "status" 0 running, 1 not started, else ended), "dailyPlants"
 * (DailyPlant-shaped, "displayedAt" in ms, "month" yyyy-MM), and encyclopedia posts (source ENCYCLOPAEDIC)
 * and a few photo posts added to the shared "posts". Tag groups are the labels of "labels", tags for search
 * come from "tags", users from "users". Lists page by minid/maxid/limit (ApiServer.page).
 */
final class FindRoutes {
    private static final String ENCYCLOPAEDIC = "ENCYCLOPAEDIC";

    private FindRoutes() {
    }

    static void register(final ApiServer server) {
        final Store store = server.store();
        store.addSeed("server/seed-find.json");

        // GET plant/hotTopics: the topic banners of the discover page.
        server.get("plant/hotTopics", request -> thumbs(server, ApiServer.page(store.list("hotTopics"), request)));

        // GET plant/talents: the picked users, as the signed-in user sees them (users not in "users" are left out).
        server.get("plant/talents", request -> {
            String viewer = viewer(store, request);
            JSONArray talents = new JSONArray();
            for (Object uid : store.list("talents")) {
                JSONObject user = findBy(store.list("users"), "uid", String.valueOf(uid));
                if (user != null) talents.add(ArticleRoutes.userView(store, user, viewer));
            }
            return thumbs(server, ApiServer.ok(talents));
        });

        // GET plant/hotTags: the hot tags (tag id and image).
        server.get("plant/hotTags", request -> thumbs(server, ApiServer.ok(store.list("hotTags"))));

        // GET plant/plaza: the users' posts, newest first (encyclopedia articles are not in it).
        server.get("plant/plaza", request -> {
            String viewer = viewer(store, request);
            List<JSONObject> posts = new ArrayList<>();
            for (Object o : store.list("posts")) {
                JSONObject post = (JSONObject) o;
                if (!ENCYCLOPAEDIC.equals(post.getString("source"))) posts.add(ArticleRoutes.postView(server, post, viewer));
            }
            return thumbs(server, ApiServer.page(posts, request));
        });

        // GET plant/encyclopaedics: the encyclopedia articles, newest first.
        server.get("plant/encyclopaedics", request -> {
            String viewer = viewer(store, request);
            List<JSONObject> posts = new ArrayList<>();
            for (Object o : store.list("posts")) {
                JSONObject post = (JSONObject) o;
                if (ENCYCLOPAEDIC.equals(post.getString("source"))) posts.add(ArticleRoutes.postView(server, post, viewer));
            }
            return thumbs(server, ApiServer.page(posts, request));
        });

        // GET plant/topics, plant/activities: the categories of that type, each with its count of posts and
        // authors (the posts listing it in "categories").
        server.get("plant/topics", request -> thumbs(server, ApiServer.page(categories(store, "TOPIC"), request)));
        server.get("plant/activities", request -> thumbs(server, ApiServer.page(categories(store, "ACTIVITY"), request)));

        // GET plant/tags?userEnabled=1: the tag groups (the labels of "labels") with their tags; with
        // userEnabled=1 only the tags a user may file a post under (those not marked "userEnabled": false).
        server.get("plant/tags", request -> {
            boolean forUsers = request.intParam("userEnabled", 0) == 1;
            JSONArray groups = new JSONArray();
            for (Object o : store.list("labels")) {
                JSONObject label = (JSONObject) o;
                JSONArray tags = new JSONArray();
                for (Object t : array(label.get("tags"))) {
                    JSONObject tag = (JSONObject) t;
                    if (forUsers && Boolean.FALSE.equals(tag.getBoolean("userEnabled"))) continue;
                    JSONObject bean = new JSONObject();
                    bean.put("id", tag.getString("id"));
                    bean.put("name", tag.getString("name"));
                    bean.put("title", tag.getString("title"));
                    tags.add(bean);
                }
                if (tags.isEmpty()) continue;
                JSONObject group = new JSONObject();
                group.put("name", label.getString("name"));
                group.put("count", tags.size());
                group.put("tags", tags);
                groups.add(group);
            }
            return ApiServer.ok(groups);
        });

        // GET plant/search/?type=TAG|PERSON|PLANT&keyword=: the tags ("tags", by name), users (by nickname)
        // and users' posts (by title, content, labels or tag names) holding the keyword. With a type only that
        // list is filled and paged by minid/maxid/limit; without one each list is a first page.
        server.get("plant/search", request -> {
            String keyword = request.param("keyword", "").trim();
            if (keyword.isEmpty()) return ApiServer.fail("请输入搜索内容");
            String type = request.param("type", null);
            if (type != null && !"TAG".equals(type) && !"PERSON".equals(type) && !"PLANT".equals(type)) {
                return ApiServer.fail("不支持的搜索类型：" + type);
            }
            String viewer = viewer(store, request);
            JSONObject data = new JSONObject();
            JSONObject metadata = new JSONObject();
            String[] types = {"TAG", "PERSON", "PLANT"};
            String[] fields = {"tags", "persons", "plants"};
            for (int i = 0; i < types.length; i++) {
                List<JSONObject> found = new ArrayList<>();
                if (type == null || type.equals(types[i])) found = search(server, types[i], keyword, viewer);
                ApiServer.Reply page = ApiServer.page(found, request);
                data.put(fields[i], page.envelopeData);
                if (types[i].equals(type)) metadata = page.envelope.getJSONObject("metadata");
            }
            return thumbs(server, ApiServer.ok(data, metadata));
        });

        // GET plant/dailyPlant/?month=yyyy-MM: that month's daily plants by day (the newest month when none is
        // given) and every month that has any, newest first.
        server.get("plant/dailyPlant", request -> {
            Set<String> months = new LinkedHashSet<>();
            for (Object o : store.list("dailyPlants")) months.add(((JSONObject) o).getString("month"));
            String month = request.param("month", null);
            if (month == null) month = months.isEmpty() ? "" : months.iterator().next();
            if (!months.isEmpty() && !months.contains(month)) return ApiServer.fail("没有这个月的每日一植：" + month);
            List<JSONObject> plants = new ArrayList<>();
            for (Object o : store.list("dailyPlants")) {
                JSONObject plant = (JSONObject) o;
                if (month.equals(plant.getString("month"))) plants.add(0, plant);
            }
            JSONArray monthList = new JSONArray();
            for (String m : months) {
                JSONObject item = new JSONObject();
                item.put("month", m);
                monthList.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("plants", plants);
            data.put("months", monthList);
            return thumbs(server, ApiServer.ok(data));
        });

        // GET plant/albums?tagId=: the photo posts carrying that tag (an empty tagId: all of them, most liked
        // first), paged. With Act=/plant/albums (and no tagId) the same path gives the labels ("labels") that
        // TakephotoService.tags asks for.
        server.get("plant/albums", request -> {
            String tagId = request.param("tagId");
            if (tagId == null && "/plant/albums".equals(request.param("Act"))) return ApiServer.ok(store.list("labels"));
            if (tagId == null) return ApiServer.fail("缺少参数 tagId");
            String viewer = viewer(store, request);
            List<JSONObject> posts = new ArrayList<>();
            for (Object o : store.list("posts")) {
                JSONObject post = (JSONObject) o;
                if (ENCYCLOPAEDIC.equals(post.getString("source")) || array(post.get("images")).isEmpty()) continue;
                if (tagId.isEmpty() || findBy(array(post.get("tags")), "id", tagId) != null) {
                    posts.add(ArticleRoutes.postView(server, post, viewer));
                }
            }
            if (tagId.isEmpty()) posts.sort((a, b) -> b.getIntValue("likeNum") - a.getIntValue("likeNum"));
            ApiServer.Reply page = ApiServer.page(posts, request);
            JSONObject data = new JSONObject();
            data.put("posts", page.envelopeData);
            return thumbs(server, ApiServer.ok(data, page.envelope.getJSONObject("metadata")));
        });
    }

    /** The categories of a type as list items: their own fields, totalPosts and totalAuthors. */
    private static List<JSONObject> categories(Store store, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.list("categories")) {
            JSONObject category = (JSONObject) o;
            if (!type.equals(category.getString("type"))) continue;
            String id = category.getString("id");
            int posts = 0;
            Set<String> authors = new LinkedHashSet<>();
            for (Object p : store.list("posts")) {
                JSONObject post = (JSONObject) p;
                if (findBy(array(post.get("categories")), "id", id) == null) continue;
                posts++;
                JSONObject author = post.getJSONObject("author");
                if (author != null && author.getString("uid") != null) authors.add(author.getString("uid"));
            }
            JSONObject item = (JSONObject) category.clone();
            item.put("totalPosts", posts);
            item.put("totalAuthors", authors.size());
            list.add(item);
        }
        return list;
    }

    private static List<JSONObject> search(ApiServer server, String type, String keyword, String viewer) {
        Store store = server.store();
        List<JSONObject> found = new ArrayList<>();
        if ("TAG".equals(type)) {
            for (Object o : store.list("tags")) {
                JSONObject tag = (JSONObject) o;
                if (contains(tag.getString("name"), keyword)) found.add(tag);
            }
        } else if ("PERSON".equals(type)) {
            for (Object o : store.list("users")) {
                JSONObject user = (JSONObject) o;
                if (contains(user.getString("nickname"), keyword)) {
                    JSONObject view = ArticleRoutes.userView(store, user, viewer);
                    view.put("id", user.getString("uid"));
                    found.add(view);
                }
            }
        } else {
            for (Object o : store.list("posts")) {
                JSONObject post = (JSONObject) o;
                if (ENCYCLOPAEDIC.equals(post.getString("source"))) continue;
                boolean match = contains(post.getString("title"), keyword) || contains(post.getString("content"), keyword)
                        || contains(post.getString("labelsStr"), keyword);
                for (Object t : array(post.get("tags"))) {
                    if (contains(((JSONObject) t).getString("name"), keyword)) match = true;
                }
                if (match) found.add(ArticleRoutes.postView(server, post, viewer));
            }
        }
        return found;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    /**
     * The reply with every stored image that has no "thumbnail" given its file's URL as one (the app shows
     * list pictures from the thumbnail).
     */
    private static ApiServer.Reply thumbs(ApiServer server, ApiServer.Reply reply) {
        Object data = JSON.parse(JSON.toJSONString(reply.envelopeData));
        fillThumbnails(server, data);
        return ApiServer.ok(data, reply.envelope.getJSONObject("metadata"));
    }

    private static void fillThumbnails(ApiServer server, Object o) {
        if (o instanceof JSONObject) {
            JSONObject obj = (JSONObject) o;
            Object key = obj.get("key");
            if (key instanceof String && obj.get("thumbnail") == null && server.store().file((String) key) != null) {
                obj.put("thumbnail", server.fileUrl((String) key));
            }
            for (Object v : obj.values()) fillThumbnails(server, v);
        } else if (o instanceof JSONArray) {
            for (Object v : (JSONArray) o) fillThumbnails(server, v);
        }
    }

    private static JSONArray array(Object value) {
        return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
    }

    private static JSONObject findBy(JSONArray list, String field, String value) {
        if (value == null) return null;
        for (Object o : list) {
            if (o instanceof JSONObject && value.equals(((JSONObject) o).getString(field))) return (JSONObject) o;
        }
        return null;
    }

    /** The signed-in user's uid (the user whose userId or uid the request carries as Authorization), or null. */
    private static String viewer(Store store, ApiServer.Request request) {
        String authorization = request.userId();
        if (authorization == null) return null;
        JSONObject user = findBy(store.list("users"), "userId", authorization);
        if (user == null) user = findBy(store.list("users"), "uid", authorization);
        return user == null ? null : user.getString("uid");
    }
}

// Stands in for the backend's app endpoints (api/service/AppService): banner slots and the update check.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Seed collections: "slots" (names of the banner slots), "actions" (banners, each with its slot in
 * "category"), "releases" (per "os": "version", "message", "channels"; "forced" when older builds must update).
 */
final class AppRoutes {
    private AppRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store();

        // GET actions?category=SLOT: the banners of that slot, in seed order.
        server.get("actions", request -> {
            String slot = request.param("category");
            if (slot == null || slot.isEmpty()) return ApiServer.fail("缺少参数 category");
            if (!store.list("slots").contains(slot)) return ApiServer.fail("广告位不存在：" + slot);
            JSONArray banners = new JSONArray();
            for (Object o : store.list("actions")) {
                if (slot.equals(((JSONObject) o).getString("category"))) banners.add(o);
            }
            return ApiServer.ok(banners);
        });

        // GET home/update?os=ANDROID&version=N: the newest release of that os; needUpdate says what the
        // caller's build must do: FORCED when a newer release is forced, OPTIONAL when one is newer, else NONE.
        server.get("home/update", request -> {
            String os = request.param("os");
            int version = request.intParam("version", 0);
            JSONObject newest = null;
            boolean forced = false;
            for (Object o : store.list("releases")) {
                JSONObject release = (JSONObject) o;
                if (os == null || !os.equalsIgnoreCase(release.getString("os"))) continue;
                int v = release.getIntValue("version");
                if (v > version && release.getBooleanValue("forced")) forced = true;
                if (newest == null || v > newest.getIntValue("version")) newest = release;
            }
            if (newest == null) return ApiServer.fail("不支持的系统：" + os);
            JSONObject update = new JSONObject();
            update.put("version", newest.getIntValue("version"));
            update.put("needUpdate", forced ? "FORCED" : newest.getIntValue("version") > version ? "OPTIONAL" : "NONE");
            update.put("message", newest.getString("message"));
            update.put("channels", newest.getJSONArray("channels"));
            return ApiServer.ok(update);
        });
    }
}

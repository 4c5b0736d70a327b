// Stands in for the backend's address endpoints (api/service/AddressService): the signed-in user's delivery addresses.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

/**
 * "addresses": ShoppingAddress-shaped {id, name, telephone, postcode, address, fullAddress, city: the region with
 * its parents, defaut} plus the owner's "uid" and the adding "requestno"; the shop reads them for orders. A
 * region is any place of the shop's "cities" tree (province, city, district). A user's first address is the
 * default; deleting the default makes the next one the default.
 */
final class AddressRoutes {
    private AddressRoutes() {
    }

    static void register(final ApiServer server) {
        final Store store = server.store();

        // GET user/addresses: the signed-in user's addresses.
        server.get("user/addresses", request -> {
            JSONObject me = MeRoutes.signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            JSONArray list = new JSONArray();
            for (Object o : store.list("addresses")) {
                if (mine(me, (JSONObject) o)) list.add(view((JSONObject) o));
            }
            return ApiServer.ok(list);
        });

        // GET user/address/{addressId}: one of them.
        server.get("user/address/{addressId}", request -> {
            JSONObject me = MeRoutes.signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            JSONObject address = find(store, me, request.param("addressId"));
            return address == null ? ApiServer.fail("收货地址不存在") : ApiServer.ok(view(address));
        });

        // POST user/address/{requestno} (form: name, telephone, postcode, address, city = region id): adds one;
        // the same requestno again gives the address added the first time.
        server.post("user/address/{requestno}", request -> {
            JSONObject me = MeRoutes.signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            String requestno = request.param("requestno");
            for (Object o : store.list("addresses")) {
                JSONObject a = (JSONObject) o;
                if (mine(me, a) && requestno.equals(a.getString("requestno"))) return ApiServer.ok(MeRoutes.status(a.getString("id")));
            }
            JSONObject address = new JSONObject();
            String problem = fill(store, address, request);
            if (problem != null) return ApiServer.fail(problem);
            boolean first = true;
            for (Object o : store.list("addresses")) first &= !mine(me, (JSONObject) o);
            address.put("id", store.nextId("addresses"));
            address.put("uid", me.getString("uid"));
            address.put("requestno", requestno);
            address.put("defaut", first);
            store.list("addresses").add(address);
            return ApiServer.ok(MeRoutes.status(address.getString("id")));
        });

        // PUT user/address/{addressId} (form as above): changes it.
        server.put("user/address/{addressId}", request -> {
            JSONObject me = MeRoutes.signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            JSONObject address = find(store, me, request.param("addressId"));
            if (address == null) return ApiServer.fail("收货地址不存在");
            JSONObject changed = (JSONObject) address.clone();
            String problem = fill(store, changed, request);
            if (problem != null) return ApiServer.fail(problem);
            address.putAll(changed);
            return ApiServer.ok(MeRoutes.status(address.getString("id")));
        });

        // PUT user/address/{addressId}/default: makes it the default.
        server.put("user/address/{addressId}/default", request -> {
            JSONObject me = MeRoutes.signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            JSONObject address = find(store, me, request.param("addressId"));
            if (address == null) return ApiServer.fail("收货地址不存在");
            for (Object o : store.list("addresses")) {
                if (mine(me, (JSONObject) o)) ((JSONObject) o).put("defaut", o == address);
            }
            return ApiServer.ok(MeRoutes.status(address.getString("id")));
        });

        // DELETE user/address/{addressId}
        server.delete("user/address/{addressId}", request -> {
            JSONObject me = MeRoutes.signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            JSONObject address = find(store, me, request.param("addressId"));
            if (address == null) return ApiServer.fail("收货地址不存在");
            store.list("addresses").remove(address);
            if (address.getBooleanValue("defaut")) {
                for (Iterator<Object> it = store.list("addresses").iterator(); it.hasNext(); ) {
                    JSONObject next = (JSONObject) it.next();
                    if (mine(me, next)) {
                        next.put("defaut", true);
                        break;
                    }
                }
            }
            return ApiServer.ok(MeRoutes.status(address.getString("id")));
        });
    }

    /** Puts the form's fields into the address, or says what is wrong with them. */
    private static String fill(Store store, JSONObject address, ApiServer.Request request) {
        String name = text(request, "name");
        String telephone = text(request, "telephone");
        String detail = text(request, "address");
        if (name.isEmpty()) return "请填写收货人姓名";
        if (!telephone.matches("1\\d{10}")) return "请填写正确的手机号码";
        JSONObject region = region(store.list("cities"), request.param("city"), null);
        if (region == null) return "请选择所在地区";
        if (detail.isEmpty()) return "请填写详细地址";
        address.put("name", name);
        address.put("telephone", telephone);
        address.put("postcode", text(request, "postcode"));
        address.put("address", detail);
        address.put("city", region);
        StringBuilder full = new StringBuilder();
        for (JSONObject r = region; r != null; r = r.getJSONObject("parent")) full.insert(0, r.getString("name") + " ");
        address.put("fullAddress", full.append(detail).toString());
        return null;
    }

    /** The place with that id in the tree, as a region with its parents, or null. */
    private static JSONObject region(JSONArray places, String id, JSONObject parent) {
        for (int i = 0; places != null && id != null && i < places.size(); i++) {
            JSONObject place = places.getJSONObject(i);
            JSONObject region = new JSONObject();
            region.put("id", place.getString("id"));
            region.put("name", place.getString("name"));
            if (parent != null) region.put("parent", parent);
            if (id.equals(place.getString("id"))) return region;
            JSONObject found = region(place.getJSONArray("children"), id, region);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(ApiServer.Request request, String field) {
        String value = request.form.get(field);
        return value == null ? "" : value.trim();
    }

    private static boolean mine(JSONObject me, JSONObject address) {
        return me.getString("uid").equals(address.getString("uid"));
    }

    private static JSONObject find(Store store, JSONObject me, String id) {
        JSONObject address = store.find("addresses", id);
        return address != null && mine(me, address) ? address : null;
    }

    private static JSONObject view(JSONObject address) {
        JSONObject view = (JSONObject) address.clone();
        view.remove("uid");
        view.remove("requestno");
        return view;
    }
}

// Stands in for the app backend's messages and invoices (MeService notifications, lastAlerts, invoices).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps "notifications" ({id, receiver: uid, sender: uid, notifyType COMMENT|LIKE|FOLLOWSHIP|SYSTEM|SHOP_ORDER,
 * notifySource, notifyId: the post or user concerned, message, content, image, notifyObject {commendId},
 * createdAt, readAt, alertedAt}), newest first. They come from what happens on the server ({@link #notify}, called
 * by the comment, like and follow routes and on order changes) and from seed-messages.json for system notices.
 * The alert counts (MeRoutes) leave out read ones and those whose kind was cleared by lastAlerts.
 * Keeps "invoices" ({id, uid, requestno, orderIds, billTo, addressId, address {name, address}, amount, status
 * 0 waiting / 1 sent, sendAt, createdAt}); reads "orders" (ShopRoutes) and "addresses" (AddressRoutes).
 */
final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(ApiServer server) {
        Store store = server.store();
        store.addSeed("server/seed-messages.json");

        // GET notifications?notifyTypes=&read=: the signed-in user's notifications of those types (all when none),
        // read=0/1 only unread/read ones; paged.
        server.get("notifications", request -> {
            JSONObject me = MeRoutes.signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            List<String> types = types(request.param("notifyTypes", null));
            String read = request.param("read", null);
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.list("notifications")) {
                JSONObject n = (JSONObject) o;
                if (!mine(n, me, types)) continue;
                if (read != null && ("1".equals(read) != (n.get("readAt") != null))) continue;
                list.add(view(store, n));
            }
            return ApiServer.page(list, request);
        });

        // POST notifications/read?notifyTypes=&notifyId=: marks the user's notifications of those types (about
        // notifyId when given) read.
        server.post("notifications/read", request -> {
            JSONObject me = MeRoutes.signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            List<String> types = types(request.param("notifyTypes", null));
            String notifyId = request.param("notifyId", null);
            for (Object o : store.list("notifications")) {
                JSONObject n = (JSONObject) o;
                if (!mine(n, me, types) || n.get("readAt") != null) continue;
                if (notifyId != null && !notifyId.equals(n.getString("notifyId"))) continue;
                n.put("readAt", System.currentTimeMillis());
            }
            return ApiServer.ok(status("已读"));
        });

        // POST user/{uid}/lastAlerts?categories=: the user has seen the alerts of those kinds (NOTIFICATION: all).
        server.post("user/{uid}/lastAlerts", request -> {
            JSONObject me = MeRoutes.signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            List<String> kinds = types(request.param("categories", null));
            boolean all = kinds == null || kinds.contains("NOTIFICATION");
            for (Object o : store.list("notifications")) {
                JSONObject n = (JSONObject) o;
                if (!me.getString("uid").equals(n.getString("receiver"))) continue;
                String kind = "FOLLOWSHIP".equals(n.getString("notifyType")) ? "FOLLOWER" : n.getString("notifyType");
                if (all || kinds.contains(kind)) n.put("alertedAt", System.currentTimeMillis());
            }
            return ApiServer.ok(status("ok"));
        });

        // GET user/{id}/invoices: the signed-in user's invoice requests, newest first, paged.
        server.get("user/{id}/invoices", request -> {
            JSONObject me = MeRoutes.signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            String id = request.param("id");
            if (!"ME".equals(id) && !me.getString("uid").equals(id)) return ApiServer.fail("只能查看自己的发票");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.list("invoices")) {
                JSONObject invoice = (JSONObject) o;
                if (me.getString("uid").equals(invoice.getString("uid"))) list.add(invoice);
            }
            return ApiServer.page(list, request);
        });

        // POST shop/invoices/{requestno} (form: orderIds as a JSON array, billTo, addressId): asks an invoice for
        // received orders not invoiced yet, to be posted to one of the user's addresses. The same requestno again
        // gets the first one.
        server.post("shop/invoices/{requestno}", request -> {
            JSONObject me = MeRoutes.signedIn(store, request);
            if (me == null) return ApiServer.http(401, "not signed in");
            String uid = me.getString("uid");
            String requestno = request.param("requestno");
            for (Object o : store.list("invoices")) {
                JSONObject invoice = (JSONObject) o;
                if (uid.equals(invoice.getString("uid")) && requestno.equals(invoice.getString("requestno"))) {
                    return ApiServer.ok(invoice);
                }
            }
            String billTo = request.param("billTo", "").trim();
            if (billTo.isEmpty()) return ApiServer.fail("请填写发票抬头");
            JSONObject address = store.find("addresses", request.param("addressId", null));
            if (address == null || !uid.equals(address.getString("uid"))) return ApiServer.fail("请选择邮寄地址");
            List<String> orderIds = types(request.param("orderIds", null));
            if (orderIds == null || orderIds.isEmpty()) return ApiServer.fail("请选择相关订单");
            List<JSONObject> orders = new ArrayList<>();
            float amount = 0;
            for (String orderId : orderIds) {
                JSONObject order = store.find("orders", orderId);
                if (order == null || !uid.equals(order.getString("uid"))) return ApiServer.fail("订单不存在");
                if (order.getIntValue("status") != 4) return ApiServer.fail("订单还未收货");
                if (order.getBooleanValue("invoiced")) return ApiServer.fail("订单已开过发票");
                orders.add(order);
                amount += order.getFloatValue("totalPayment");
            }
            for (JSONObject order : orders) order.put("invoiced", true);
            JSONObject invoice = new JSONObject();
            invoice.put("id", store.nextId("invoices"));
            invoice.put("uid", uid);
            invoice.put("requestno", requestno);
            invoice.put("orderIds", orderIds);
            invoice.put("billTo", billTo);
            invoice.put("addressId", address.getString("id"));
            JSONObject to = new JSONObject();
            to.put("name", address.getString("name"));
            to.put("address", address.getString("fullAddress"));
            invoice.put("address", to);
            invoice.put("amount", amount);
            invoice.put("status", 0);
            invoice.put("createdAt", System.currentTimeMillis());
            store.list("invoices").add(0, invoice);
            return ApiServer.ok(invoice);
        });
    }

    /**
     * Adds a notification for {@code receiver} about what {@code sender} did; none to oneself or to nobody.
     */
    static void notify(Store store, String receiver, String sender, String type, String source, String notifyId,
                       String message, String content, Object image, String commentId) {
        if (receiver == null || receiver.equals(sender)) return;
        JSONObject n = new JSONObject();
        n.put("id", store.nextId("notifications"));
        n.put("receiver", receiver);
        n.put("sender", sender);
        n.put("notifyType", type);
        n.put("notifySource", source);
        n.put("notifyId", notifyId);
        n.put("message", message);
        n.put("content", content);
        n.put("image", image);
        JSONObject object = new JSONObject();
        object.put("commendId", commentId);
        n.put("notifyObject", object);
        n.put("createdAt", System.currentTimeMillis());
        store.list("notifications").add(0, n);
    }

    /** A JSON array string (["LIKE","COMMENT"]) or one plain type; null for none. */
    private static List<String> types(String value) {
        if (value == null || value.trim().isEmpty()) return null;
        if (value.trim().startsWith("[")) return JSON.parseArray(value, String.class);
        return Arrays.asList(value.split(","));
    }

    private static boolean mine(JSONObject n, JSONObject me, List<String> types) {
        return me.getString("uid").equals(n.getString("receiver"))
                && (types == null || types.contains(n.getString("notifyType")));
    }

    /** A notification as the app reads it (MeMessageItem): the sender as a user. */
    private static JSONObject view(Store store, JSONObject n) {
        JSONObject view = (JSONObject) n.clone();
        view.remove("receiver");
        view.remove("alertedAt");
        view.put("sender", user(store, n.getString("sender")));
        return view;
    }

    /** uid, nickname and avatar of a user from "users", else of a post author; the uid alone when unknown. */
    private static JSONObject user(Store store, String uid) {
        JSONObject found = null;
        for (Object o : store.list("users")) {
            if (uid != null && uid.equals(((JSONObject) o).getString("uid"))) found = (JSONObject) o;
        }
        for (Object o : store.list("posts")) {
            JSONObject author = ((JSONObject) o).getJSONObject("author");
            if (found == null && author != null && uid != null && uid.equals(author.getString("uid"))) found = author;
        }
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        user.put("id", uid);
        if (found != null) {
            user.put("nickname", found.getString("nickname"));
            user.put("avatar", found.get("avatar"));
        }
        return user;
    }

    private static JSONObject status(String message) {
        JSONObject status = new JSONObject();
        status.put("status", 0);
        status.put("message", message);
        return status;
    }
}

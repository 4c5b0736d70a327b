// Stands in for the backend's shop endpoints (api/service/ShopService, OrderService, PayService): goods, cart,
// order prepare / submit / pay / confirm, cities and image resources.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Seed (seed-shop.json):
 * <ul>
 * <li>"home.SHOP": the shop tab's banners and tags (read by {@link HomeRoutes}, GET home?category=SHOP).</li>
 * <li>"shopCategories": {id, name, image}. "shopItems": goods, ShoppingItem-shaped plus "category", "content"
 * (the detail page), "images", "deliveryType" (COUNTRY or CITY); an item with "parent" is a spec of that item
 * (listed only on its details). status 1 on sale, -1 off the shelf; on sale with no stock is answered as -2
 * (sold out). A running "discount" replaces the price.</li>
 * <li>"promotions": {id, tag, style 1..3, title, subTitle, items: item ids, banners}. "shopCollections": banners.
 * "resources": image beans by id. "cities": provinces, each with "children" cities with "children" districts.</li>
 * <li>"coupons": MeCouponItem-shaped plus "minPrice" (the total an order needs); "usedCoupons": {uid, code}.</li>
 * <li>"carts": {UDID, items: [{id, number}]}, one per device.</li>
 * <li>"orders": newest first, one object holding the ShoppingOrderDetails and MeOrderItem fields (id, code,
 * status, statusText, items, totals, address, delivery*, message, card*, deliveryInfo, createdAt, serviceTel)
 * plus "uid" (the buyer), "invoiced", "couponCode", "payType". Status 1 待付款, 2 待发货 (paid), 3 已发货,
 * 4 已收货, 6 已取消.</li>
 * </ul>
 * Addresses come from the "addresses" collection when there is one (ShoppingAddress-shaped, with the owner's
 * "uid"). Prices and totals are worked out here from the goods, the cart and the request.
 */
final class ShopRoutes {
    private ShopRoutes() {
    }

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /** A request the shop turns down: its message goes back with status 1. */
    private static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private interface ShopHandler {
        Object handle(ApiServer.Request request) throws Exception;
    }

    /** Runs a handler: its result is the data of an ok answer (a Reply is passed on); Refused becomes fail. */
    private static ApiServer.Handler shop(final ShopHandler handler) {
        return request -> {
            try {
                Object data = handler.handle(request);
                return data instanceof ApiServer.Reply ? (ApiServer.Reply) data : ApiServer.ok(data);
            } catch (Refused refused) {
                return ApiServer.fail(refused.getMessage());
            } catch (NotSignedIn notSignedIn) {
                return ApiServer.http(401, "not signed in");
            }
        };
    }

    static void register(final ApiServer server) {
        final Store store = server.store();
        store.addSeed("server/seed-shop.json");

        // GET shop/collections: the shop's activity banners, paged.
        server.get("shop/collections", request -> ApiServer.page(store.list("shopCollections"), request));

        // GET shop/categories: every category with its image.
        server.get("shop/categories", shop(request -> {
            JSONArray answer = new JSONArray();
            for (Object o : store.list("shopCategories")) answer.add(withThumbnails(server, copy(o)));
            return answer;
        }));

        // GET shop/promotions?tag=: the sections of one shop tab (ShoppingData), paged.
        server.get("shop/promotions", shop(request -> {
            String tag = request.param("tag");
            if (tag == null || tag.isEmpty()) throw new Refused("缺少参数 tag");
            JSONArray sections = new JSONArray();
            for (Object o : store.list("promotions")) {
                JSONObject promotion = (JSONObject) o;
                if (!tag.equals(promotion.getString("tag"))) continue;
                JSONObject section = copy(promotion);
                JSONArray items = new JSONArray();
                for (Object id : array(promotion.get("items"))) {
                    JSONObject item = store.find("shopItems", String.valueOf(id));
                    if (item != null) items.add(itemView(server, item));
                }
                section.put("items", items);
                section.put("banners", withThumbnails(server, copy(array(promotion.get("banners")))));
                sections.add(section);
            }
            return ApiServer.page(sections, request);
        }));

        // GET shop/items?category=&ids=a,b: a page of goods (of a category, or the given ids, or all) and the
        // categories for the tabs (ShoppingClassifyList).
        server.get("shop/items", shop(request -> {
            String category = request.param("category", null);
            String ids = request.param("ids", null);
            List<JSONObject> goods = new ArrayList<>();
            if (ids != null) {
                for (String id : ids.split(",")) {
                    JSONObject item = store.find("shopItems", id.trim());
                    if (item != null) goods.add(item);
                }
            } else {
                if (category != null && store.find("shopCategories", category) == null) throw new Refused("分类不存在");
                for (Object o : store.list("shopItems")) {
                    JSONObject item = (JSONObject) o;
                    if (item.get("parent") != null) continue;
                    if (category == null || category.equals(item.getString("category"))) goods.add(item);
                }
            }
            JSONArray views = new JSONArray();
            for (JSONObject item : goods) views.add(itemView(server, item));
            ApiServer.Reply page = ApiServer.page(views, request);
            JSONArray categories = new JSONArray();
            for (Object o : store.list("shopCategories")) {
                JSONObject title = new JSONObject();
                title.put("id", ((JSONObject) o).getString("id"));
                title.put("name", ((JSONObject) o).getString("name"));
                categories.add(title);
            }
            JSONObject answer = new JSONObject();
            answer.put("categories", categories);
            answer.put("items", page.envelopeData);
            return ApiServer.ok(answer, page.envelope.getJSONObject("metadata"));
        }));

        // GET shop/items/{id}: one item's details (ShoppingCommodityDetails); "items" are the other specs of it.
        server.get("shop/items/{id}", shop(request -> {
            JSONObject item = item(store, request.param("id"));
            JSONObject details = itemView(server, item);
            JSONArray images = withThumbnails(server, copy(array(item.get("images"))));
            if (images.isEmpty() && item.get("image") != null) images.add(details.get("image"));
            details.put("images", images);
            details.put("contentUrl", server.baseUrl() + "shop/items/" + item.getString("id") + "/content");
            details.put("shareUrl", details.getString("contentUrl"));
            details.put("deliveryDescription", item.getString("deliveryDescription"));
            details.put("serviceTel", "4000000000");
            JSONObject me = signedIn(store, request);
            details.put("isFavorite", me != null && favorite(store, me.getString("uid"), item.getString("id")) ? 1 : 0);
            String group = item.get("parent") != null ? item.getString("parent") : item.getString("id");
            JSONArray specs = new JSONArray();
            for (Object o : store.list("shopItems")) {
                JSONObject other = (JSONObject) o;
                boolean sameGroup = group.equals(other.getString("id")) || group.equals(other.getString("parent"));
                if (sameGroup && !other.getString("id").equals(item.getString("id"))) specs.add(itemView(server, other));
            }
            details.put("items", specs);
            return details;
        }));

        // GET shop/items/{id}/content: the page the details screen shows in its web view.
        server.get("shop/items/{id}/content", request -> {
            JSONObject item = store.find("shopItems", request.param("id"));
            if (item == null) return ApiServer.http(404, "no such item");
            String html = "<html><head><meta charset=\"utf-8\"></head><body>" + item.getString("content") + "</body></html>";
            return ApiServer.bytes("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // GET shop/cart?UDID=: the device's cart with its count and the total of the goods on sale.
        server.get("shop/cart", shop(request -> cartDetails(server, store, udid(request))));

        // PUT shop/cart (UDID, items: JSON list of {id, number}): sets each item's number (0 removes it).
        server.put("shop/cart", shop(request -> {
            JSONObject cart = cart(store, udid(request));
            for (Object o : parseItems(request.param("items"))) {
                JSONObject wanted = (JSONObject) o;
                JSONObject item = item(store, wanted.getString("id"));
                int number = wanted.getIntValue("number");
                JSONObject line = line(cart, item.getString("id"));
                if (number <= 0) {
                    if (line != null) cart.getJSONArray("items").remove(line);
                    continue;
                }
                if (number > item.getIntValue("stockNum")) {
                    throw new Refused("「" + item.getString("title") + "」库存不足，最多可购买" + item.getIntValue("stockNum") + "件");
                }
                if (line == null) {
                    line = new JSONObject();
                    line.put("id", item.getString("id"));
                    cart.getJSONArray("items").add(0, line);
                }
                line.put("number", number);
            }
            return cartDetails(server, store, udid(request)).getJSONArray("items");
        }));

        // POST shop/cart/{requestno} (UDID, itemId, number): adds to the device's cart (ShoppingCartEdit).
        server.post("shop/cart/{requestno}", shop(request -> {
            JSONObject item = item(store, request.param("itemId"));
            int number = request.intParam("number", 0);
            if (number <= 0) throw new Refused("购买数量有误");
            if (status(item) == -1) throw new Refused("商品已下架");
            JSONObject cart = cart(store, udid(request));
            JSONObject line = line(cart, item.getString("id"));
            int total = number + (line == null ? 0 : line.getIntValue("number"));
            if (total > item.getIntValue("stockNum")) {
                throw new Refused("「" + item.getString("title") + "」库存不足，最多可购买" + item.getIntValue("stockNum") + "件");
            }
            if (line == null) {
                line = new JSONObject();
                line.put("id", item.getString("id"));
                cart.getJSONArray("items").add(0, line);
            }
            line.put("number", total);
            JSONObject details = cartDetails(server, store, udid(request));
            JSONObject edit = new JSONObject();
            edit.put("itemsCount", details.getIntValue("itemsCount"));
            edit.put("totalPrice", details.getFloatValue("totalPrice"));
            return edit;
        }));

        // POST shop/orders/prepare (RequestOrderPrepare): what the order would cost (ShoppingOrderPrepare).
        server.post("shop/orders/prepare", shop(request -> prepare(server, store, request, me(store, request))));

        // POST shop/orders/submit/{requestno} (RequestOrderPrepare): places the order, unpaid (ShoppingOrderProduce).
        server.post("shop/orders/submit/{requestno}", shop(request -> {
            JSONObject me = me(store, request);
            JSONObject prepared = prepare(server, store, request, me);
            if (prepared.get("address") == null) throw new Refused("请选择收货地址");
            JSONObject order = new JSONObject();
            String id = store.nextId("orders");
            Date now = new Date();
            order.put("id", id);
            order.put("uid", me.getString("uid"));
            order.put("code", "PL" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + String.format(Locale.US, "%04d", Integer.parseInt(id)));
            setStatus(store, order, 1);
            order.put("invoiced", false);
            JSONArray items = new JSONArray();
            for (Object o : prepared.getJSONArray("items")) {
                JSONObject line = copy(o);
                line.remove("url");
                if (runningDiscount(line, now) == null) line.remove("discount");
                items.add(line);
            }
            order.put("items", items);
            order.put("totalPrice", prepared.getFloatValue("totalPrice"));
            order.put("deliveryPrice", Float.parseFloat(prepared.getString("deliveryPrice")));
            order.put("discountPrice", Float.parseFloat(prepared.getString("discountPrice")));
            order.put("totalPayment", prepared.getFloatValue("totalPayment"));
            order.put("address", prepared.get("address"));
            for (String field : new String[]{"deliveryName", "deliveryType", "deliveryText", "deliveryTime", "message",
                    "cardMessage", "cardSignature"}) {
                order.put(field, prepared.getString(field) == null ? "" : prepared.getString(field));
            }
            order.put("cardNeeded", prepared.getIntValue("cardNeeded") == 1);
            JSONObject coupon = prepared.getJSONObject("coupon");
            if (coupon != null) {
                order.put("couponCode", coupon.getString("code"));
                JSONObject used = new JSONObject();
                used.put("uid", me.getString("uid"));
                used.put("code", coupon.getString("code"));
                store.list("usedCoupons").add(used);
            }
            order.put("createdAt", format(now));
            order.put("serviceTel", "4000000000");
            store.list("orders").add(0, order);

            // the goods are held for the order, and leave the cart of the device that ordered them
            JSONObject cart = findCart(store, request.header("UDID"));
            for (Object o : items) {
                JSONObject line = (JSONObject) o;
                JSONObject item = store.find("shopItems", line.getString("id"));
                item.put("stockNum", item.getIntValue("stockNum") - line.getIntValue("number"));
                if (cart != null) cart.getJSONArray("items").remove(line(cart, line.getString("id")));
            }
            JSONObject produce = new JSONObject();
            produce.put("orderId", id);
            return produce;
        }));

        // POST shop/orders/pay/{requestno} (orderId, type WXPAY or ALIPAY): what the pay app needs (ShoppingOrderPay).
        server.post("shop/orders/pay/{requestno}", shop(request -> {
            JSONObject order = order(store, request, me(store, request));
            if (order.getIntValue("status") != 1) throw new Refused("该订单无需支付");
            String type = request.param("type");
            String amount = String.format(Locale.US, "%.2f", order.getFloatValue("totalPayment"));
            String payMessage;
            if ("ALIPAY".equals(type)) {
                payMessage = "out_trade_no=" + order.getString("code") + "&total_amount=" + amount + "&subject=植物商城订单";
            } else if ("WXPAY".equals(type)) {
                JSONObject wx = new JSONObject();
                wx.put("appid", "YOUR_WECHAT_APP_ID");
                wx.put("partnerid", "1900000109");
                wx.put("prepayid", "wx" + order.getString("code"));
                wx.put("package", "Sign=WXPay");
                wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("sign", md5(wx.getString("prepayid") + wx.getString("noncestr") + wx.getString("timestamp") + amount));
                payMessage = wx.toJSONString();
            } else {
                throw new Refused("不支持的支付方式：" + type);
            }
            order.put("payType", type);
            JSONObject pay = new JSONObject();
            pay.put("payMessage", payMessage);
            pay.put("type", type);
            return pay;
        }));

        // POST shop/orders/confirmPay/{requestno}?orderId=: the pay app reported the order paid.
        server.post("shop/orders/confirmPay/{requestno}", shop(request -> {
            JSONObject order = order(store, request, me(store, request));
            if (order.getIntValue("status") == 1) {
                if (order.getString("payType") == null) throw new Refused("订单未支付");
                setStatus(store, order, 2);
                order.put("paidAt", format(new Date()));
            } else if (order.getIntValue("status") == 6) {
                throw new Refused("订单已取消");
            }
            JSONObject status = new JSONObject();
            status.put("status", 0);
            status.put("id", order.getString("id"));
            return status;
        }));

        // POST shop/orders/confirm/{requestno}?orderId=: the buyer got the goods (MeOrderItem).
        server.post("shop/orders/confirm/{requestno}", shop(request -> {
            JSONObject order = order(store, request, me(store, request));
            if (order.getIntValue("status") != 3) throw new Refused("订单还未发货");
            setStatus(store, order, 4);
            return orderView(server, order);
        }));

        // DELETE shop/orders/{requestno}?orderId=: cancels an unpaid order and gives its goods back (MeOrderItem).
        server.delete("shop/orders/{requestno}", shop(request -> {
            JSONObject order = order(store, request, me(store, request));
            if (order.getIntValue("status") != 1) throw new Refused("该订单不能取消");
            setStatus(store, order, 6);
            for (Object o : order.getJSONArray("items")) {
                JSONObject line = (JSONObject) o;
                JSONObject item = store.find("shopItems", line.getString("id"));
                if (item != null) item.put("stockNum", item.getIntValue("stockNum") + line.getIntValue("number"));
            }
            return orderView(server, order);
        }));

        // GET shop/orders?status=&invoice=: the signed-in buyer's orders (MeOrderItem), paged; status 0 or none is
        // every status, invoice 1 only those not invoiced yet.
        server.get("shop/orders", shop(request -> {
            JSONObject me = me(store, request);
            int status = request.intParam("status", 0);
            boolean toInvoice = request.intParam("invoice", 0) == 1;
            JSONArray mine = new JSONArray();
            for (Object o : store.list("orders")) {
                JSONObject order = (JSONObject) o;
                if (!me.getString("uid").equals(order.getString("uid"))) continue;
                if (status != 0 && order.getIntValue("status") != status) continue;
                if (toInvoice && order.getBooleanValue("invoiced")) continue;
                mine.add(orderView(server, order));
            }
            return ApiServer.page(mine, request);
        }));

        // GET shop/orders/{id}: one of the buyer's orders (ShoppingOrderDetails).
        server.get("shop/orders/{id}", shop(request -> orderView(server, order(store, request.param("id"), me(store, request)))));

        // GET shop/cities: provinces, their cities and districts.
        server.get("shop/cities", request -> ApiServer.ok(store.list("cities")));

        // GET resources/{id}: an image resource (ImageBean).
        server.get("resources/{id}", shop(request -> {
            JSONObject resource = store.find("resources", request.param("id"));
            if (resource == null) throw new Refused("资源不存在");
            return withThumbnails(server, copy(resource));
        }));
    }

    // ---------------------------------------------------------------- goods

    private static JSONObject item(Store store, String id) throws Refused {
        JSONObject item = store.find("shopItems", id);
        if (item == null) throw new Refused("商品不存在");
        return item;
    }

    /** 1 on sale, -1 off the shelf, -2 sold out. */
    private static int status(JSONObject item) {
        int status = item.getIntValue("status");
        if (status == 1 && item.getIntValue("stockNum") <= 0) return -2;
        return status;
    }

    /** The discount while it runs (validStart &lt;= now &lt; validEnd), else null. */
    private static JSONObject runningDiscount(JSONObject item, Date now) {
        JSONObject discount = item.getJSONObject("discount");
        if (discount == null) return null;
        Date start = parse(discount.getString("validStart"));
        Date end = parse(discount.getString("validEnd"));
        if (start != null && now.before(start)) return null;
        if (end != null && !now.before(end)) return null;
        return discount;
    }

    private static float unitPrice(JSONObject item, Date now) {
        JSONObject discount = runningDiscount(item, now);
        return discount != null ? discount.getFloatValue("price") : item.getFloatValue("price");
    }

    /** An item as the app reads it (ShoppingItem): the discount carries the server's time. */
    private static JSONObject itemView(ApiServer server, JSONObject item) {
        JSONObject view = new JSONObject();
        for (String field : new String[]{"id", "title", "subTitle", "price", "stockNum", "canReserve", "deliveryName"}) {
            view.put(field, item.get(field));
        }
        view.put("status", status(item));
        view.put("image", withThumbnails(server, copy(item.get("image"))));
        view.put("horizontal", withThumbnails(server, copy(item.get("horizontal"))));
        if (item.get("discount") != null) {
            JSONObject discount = copy(item.get("discount"));
            discount.put("currentTime", format(new Date()));
            view.put("discount", discount);
        }
        return view;
    }

    private static boolean favorite(Store store, String uid, String itemId) {
        for (Object o : store.list("favorites")) {
            JSONObject mark = (JSONObject) o;
            if (uid.equals(mark.getString("uid")) && itemId.equals(mark.getString("subjectId"))) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- cart

    private static String udid(ApiServer.Request request) throws Refused {
        String udid = request.param("UDID");
        if (udid == null || udid.isEmpty()) throw new Refused("缺少参数 UDID");
        return udid;
    }

    private static JSONObject findCart(Store store, String udid) {
        if (udid == null) return null;
        for (Object o : store.list("carts")) {
            if (udid.equals(((JSONObject) o).getString("UDID"))) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject cart(Store store, String udid) {
        JSONObject cart = findCart(store, udid);
        if (cart == null) {
            cart = new JSONObject();
            cart.put("UDID", udid);
            cart.put("items", new JSONArray());
            store.list("carts").add(cart);
        }
        return cart;
    }

    private static JSONObject line(JSONObject cart, String itemId) {
        for (Object o : cart.getJSONArray("items")) {
            if (itemId.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        }
        return null;
    }

    /** ShoppingCartDetails: the lines (newest first), the number of goods, the total of those on sale. */
    private static JSONObject cartDetails(ApiServer server, Store store, String udid) {
        JSONObject cart = findCart(store, udid);
        JSONArray items = new JSONArray();
        int count = 0;
        float total = 0;
        Date now = new Date();
        if (cart != null) {
            for (Object o : cart.getJSONArray("items")) {
                JSONObject line = (JSONObject) o;
                JSONObject item = store.find("shopItems", line.getString("id"));
                if (item == null) continue;
                JSONObject view = itemView(server, item);
                view.put("number", line.getIntValue("number"));
                items.add(view);
                count += line.getIntValue("number");
                if (status(item) == 1) total += unitPrice(item, now) * line.getIntValue("number");
            }
        }
        JSONObject details = new JSONObject();
        details.put("items", items);
        details.put("itemsCount", count);
        details.put("totalPrice", total);
        return details;
    }

    private static JSONArray parseItems(String json) throws Refused {
        try {
            JSONArray items = json == null ? null : JSON.parseArray(json);
            if (items != null) return items;
        } catch (RuntimeException e) {
            // falls through: not a JSON list
        }
        throw new Refused("商品参数有误");
    }

    // ---------------------------------------------------------------- orders

    private static JSONObject signedIn(Store store, ApiServer.Request request) {
        String authorization = request.userId();
        if (authorization == null) return null;
        for (Object o : store.list("users")) {
            JSONObject u = (JSONObject) o;
            if (authorization.equals(u.getString("userId")) || authorization.equals(u.getString("uid"))) return u;
        }
        return null;
    }

    private static final class NotSignedIn extends Exception {
    }

    private static JSONObject me(Store store, ApiServer.Request request) throws NotSignedIn {
        JSONObject me = signedIn(store, request);
        if (me == null) throw new NotSignedIn();
        return me;
    }

    private static JSONObject order(Store store, ApiServer.Request request, JSONObject me) throws Refused {
        return order(store, request.param("orderId"), me);
    }

    private static JSONObject order(Store store, String id, JSONObject me) throws Refused {
        JSONObject order = store.find("orders", id);
        if (order == null || !me.getString("uid").equals(order.getString("uid"))) throw new Refused("订单不存在");
        return order;
    }

    /** Sets an order's status; each change after it was placed is a SHOP_ORDER notification to the buyer. */
    private static void setStatus(Store store, JSONObject order, int status) {
        order.put("status", status);
        String text;
        switch (status) {
            case 1: text = "待付款"; break;
            case 2: text = "待发货"; break;
            case 3: text = "已发货"; break;
            case 4: text = "已收货"; break;
            default: text = "已取消"; break;
        }
        order.put("statusText", text);
        if (status != 1) {
            JSONObject first = order.getJSONArray("items").getJSONObject(0);
            MessageRoutes.notify(store, order.getString("uid"), null, "SHOP_ORDER", "ORDER", order.getString("id"),
                    "订单" + order.getString("code") + text, null, first.get("image"), null);
        }
    }

    /** An order as the app reads it (ShoppingOrderDetails and MeOrderItem). */
    private static JSONObject orderView(ApiServer server, JSONObject order) {
        JSONObject view = copy(order);
        view.remove("uid");
        for (Object o : view.getJSONArray("items")) {
            JSONObject line = (JSONObject) o;
            withThumbnails(server, line.getJSONObject("image"));
        }
        return view;
    }

    /** The ShoppingOrderPrepare of a RequestOrderPrepare: goods, prices, delivery, coupon and address. */
    private static JSONObject prepare(ApiServer server, Store store, ApiServer.Request request, JSONObject me) throws Refused {
        JSONArray wanted = parseItems(request.param("items"));
        if (wanted.isEmpty()) throw new Refused("请选择要购买的商品");
        Date now = new Date();
        JSONArray items = new JSONArray();
        int count = 0;
        float total = 0;
        boolean city = false, canReserve = false;
        for (Object o : wanted) {
            JSONObject w = (JSONObject) o;
            JSONObject item = item(store, w.getString("id"));
            int number = w.getIntValue("number");
            if (number <= 0) throw new Refused("购买数量有误");
            if (status(item) == -1) throw new Refused("「" + item.getString("title") + "」已下架");
            if (number > item.getIntValue("stockNum")) {
                throw new Refused("「" + item.getString("title") + "」库存不足，仅剩" + item.getIntValue("stockNum") + "件");
            }
            JSONObject line = itemView(server, item);
            line.put("number", number);
            items.add(line);
            count += number;
            total += unitPrice(item, now) * number;
            city |= "CITY".equals(item.getString("deliveryType"));
            canReserve |= item.getIntValue("canReserve") == 1;
        }

        JSONObject prepared = new JSONObject();
        prepared.put("items", items);
        prepared.put("itemCount", count);
        prepared.put("totalPrice", total);

        // delivery: nationwide parcels are free from 99, local delivery from 199
        float freeFrom = city ? 199 : 99;
        float deliveryPrice = total >= freeFrom ? 0 : (city ? 15 : 10);
        prepared.put("deliveryType", city ? "CITY" : "COUNTRY");
        prepared.put("deliveryName", city ? "同城配送" : "全国配送");
        prepared.put("deliveryText", city ? "同城配送：满199元免配送费" : "全国配送：满99元包邮");
        prepared.put("deliveryPrice", String.valueOf(deliveryPrice));
        String deliveryTime = request.param("deliveryTime", "");
        if (canReserve) {
            // three days ahead, mornings and afternoons
            JSONArray spans = new JSONArray();
            Calendar day = Calendar.getInstance();
            for (int d = 1; d <= 3; d++) {
                day.setTime(now);
                day.add(Calendar.DAY_OF_MONTH, d);
                spans.add(span(day, 9, 12));
                spans.add(span(day, 14, 18));
            }
            prepared.put("deliveryTimespan", spans);
            if (deliveryTime.isEmpty()) {
                day.setTime(now);
                day.add(Calendar.DAY_OF_MONTH, 1);
                deliveryTime = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + " 09:00";
            }
        }
        prepared.put("deliveryTime", deliveryTime);

        // coupon
        float discount = 0;
        String code = request.param("couponCode", null);
        if ("empty".equals(code)) code = null; // the coupon list's "不使用"
        if (code != null) {
            JSONObject coupon = coupon(store, code);
            if (coupon == null) throw new Refused("优惠券不存在");
            String problem = couponProblem(store, coupon, me, total, now);
            if (problem != null) throw new Refused(problem);
            discount = coupon.getFloatValue("amount") > 0 ? coupon.getFloatValue("amount")
                    : total * (1 - coupon.getFloatValue("discount") / 10);
            discount = Math.min(discount, total);
            prepared.put("coupon", copy(coupon));
        }
        boolean usable = code != null;
        for (Object o : store.list("coupons")) {
            usable |= couponProblem(store, (JSONObject) o, me, total, now) == null;
        }
        prepared.put("canUseCoupon", usable ? 1 : 0);
        if (!usable) prepared.put("couponMessage", "暂无可用优惠券");
        prepared.put("discountPrice", String.valueOf(discount));
        prepared.put("totalPayment", total - discount + deliveryPrice);

        // address
        String addressId = request.param("addressId", null);
        if (addressId != null) {
            JSONObject address = null;
            for (Object o : store.list("addresses")) {
                JSONObject a = (JSONObject) o;
                boolean mine = a.getString("uid") == null || a.getString("uid").equals(me.getString("uid"));
                if (mine && addressId.equals(a.getString("id"))) address = a;
            }
            if (address == null) throw new Refused("收货地址不存在");
            JSONObject view = copy(address);
            view.remove("uid");
            prepared.put("address", view);
        }

        prepared.put("message", request.param("message", ""));
        prepared.put("cardNeeded", request.intParam("cardNeeded", 0));
        prepared.put("cardMessage", request.param("cardMessage", ""));
        prepared.put("cardSignature", request.param("cardSignature", ""));
        return prepared;
    }

    private static JSONObject span(Calendar day, int fromHour, int toHour) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, fromHour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        JSONObject span = new JSONObject();
        span.put("start", localFormat(c.getTime()));
        c.set(Calendar.HOUR_OF_DAY, toHour);
        span.put("end", localFormat(c.getTime()));
        return span;
    }

    private static JSONObject coupon(Store store, String code) {
        for (Object o : store.list("coupons")) {
            if (code.equals(((JSONObject) o).getString("code"))) return (JSONObject) o;
        }
        return null;
    }

    /** Why the buyer can't use the coupon on this total, or null when it can be used. */
    private static String couponProblem(Store store, JSONObject coupon, JSONObject me, float total, Date now) {
        Date start = parse(coupon.getString("validStart"));
        Date end = parse(coupon.getString("validEnd"));
        if ((start != null && now.before(start)) || (end != null && !now.before(end))) return "优惠券不在有效期内";
        for (Object o : store.list("usedCoupons")) {
            JSONObject used = (JSONObject) o;
            if (me.getString("uid").equals(used.getString("uid")) && coupon.getString("code").equals(used.getString("code"))) {
                return "优惠券已使用";
            }
        }
        if (total < coupon.getFloatValue("minPrice")) return "未满足优惠券使用条件";
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static JSONArray array(Object o) {
        return o instanceof JSONArray ? (JSONArray) o : new JSONArray();
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(Object o) {
        return o == null ? null : (T) JSON.parse(JSON.toJSONString(o));
    }

    /** Gives every image bean with a stored file's key a thumbnail (the file itself) when it has none. */
    private static <T> T withThumbnails(ApiServer server, T data) {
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

    private static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(date);
    }

    /** The app reads delivery slots in its own time zone. */
    private static String localFormat(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    private static Date parse(String text) {
        if (text == null || text.isEmpty()) return null;
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}

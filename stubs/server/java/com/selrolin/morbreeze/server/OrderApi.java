// Stand-in for the shop server, which can't be had: the Order endpoints. The cart, shipping
// addresses (kept here, only this side uses them), order preview and submit, and paying an order by
// balance or voucher with the pay password. WeChat Pay and Alipay are billing services that are not
// rebuilt: their endpoints answer the parameters the app hands to them, and the order stays unpaid.
// Then my orders: list, search, detail, cancel, delete, receipt, tracking, reviews and after-sales.
// The merchant's side is not rebuilt: a test ships a paid order with ship(); a refund-only
// application on an order not yet shipped is granted at once, any other waits in review.
package com.selrolin.morbreeze.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrolin.morbreeze.server.ShopServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static com.selrolin.morbreeze.server.Shop.money;
import static com.selrolin.morbreeze.server.Shop.obj;
import static com.selrolin.morbreeze.server.ShopServer.fail;

final class OrderApi {

    /** payMethod as the order detail reads it. */
    static final int PAY_ALIPAY = 1, PAY_BALANCE = 3, PAY_VOUCHER = 4;

    /** A shipping address (ConsigneeInfoListDto...ResultBean). */
    static final class Address {
        int id;
        String consignee;
        String consigneePhone;
        String consigneeArea;
        String consigneeAddress;
        int isDefault = 2;  // 1 default, 2 not
    }

    /** Minutes an unpaid order waits for its payment (the detail's countdown). */
    static final long PAY_MILLIS = 30 * 60_000L;

    /** An after-sales application: status 1 in review, 2 refunded, 3 refused, 4 goods to send back. */
    static final class AfterSale {
        int id;
        Shop.Order order;
        int status = 1;
        int refundType;         // 1 refund only, 2 return and refund
        int deliveryStatus;     // 1 goods not received, 2 received
        String reason;
        String instruction;
        String images;          // uploaded names joined by ","
        double price;           // what the order took: cash, points, vouchers
        int point;
        int voucher;
        long time;
    }

    /** One ordered line before it becomes an Order item: the product, SKU and what it costs. */
    static final class Line {
        Shop.Product product;
        Shop.Sku sku;
        int number;
        double unitPrice;
    }

    private OrderApi() {
    }

    static void register(ShopServer s) {
        Shop shop = s.shop;
        Map<Shop.User, List<Address>> addresses = shop.addresses;
        Map<Shop.User, List<AfterSale>> afterSales = new HashMap<>();

        // ---- shoppingcart/ ----
        s.on("GET", "shoppingcart/list", r -> {      // CarInfoDto.data, newest first
            JsonArray a = new JsonArray();
            List<Shop.CartItem> cart = r.user().cart;
            for (int i = cart.size() - 1; i >= 0; i--) {
                Shop.CartItem c = cart.get(i);
                Shop.Product p = shop.productOfSku(c.skuId);
                if (p == null) {
                    continue;
                }
                Shop.Sku sku = Shop.sku(p, c.skuId);
                JsonObject skuJson = Shop.skuJson(sku);
                // status: 1 can be bought, 2 off the shelf, 3 sold out
                int status = p.status != 2 ? 2 : sku.store <= 0 ? 3 : 1;
                a.add(obj("id", c.id, "productId", p.id, "name", p.name, "image", shop.img(p.image),
                        "quantity", c.quantity, "status", status,
                        "sku", obj("id", sku.id, "skuId", skuJson.get("skuId"), "store", sku.store),
                        "skuNames", Shop.skuNames(p, sku), "skus", Shop.skusJson(p),
                        "saleAttributes", Shop.saleAttributes(p),
                        "subtotalPrice", unitPrice(p, sku, 1), "subtotalVipPrice", unitPrice(p, sku, 2)));
            }
            return a;
        });
        s.on("POST", "shoppingcart/add", r -> {      // {id: sku id, quantity}
            Shop.User u = r.user();
            int skuId = r.needInt("id");
            Shop.Product p = onSale(shop, skuId);
            int quantity = r.integer("quantity", 1);
            Shop.CartItem item = cartItemOfSku(u, skuId);
            Shop.CartItem added = item != null ? item : new Shop.CartItem();
            added.quantity = checkQuantity(p, skuId, quantity + (item == null ? 0 : item.quantity));
            if (item == null) {
                added.id = shop.nextId();
                added.skuId = skuId;
                u.cart.add(added);
            }
            return null;
        });
        s.on("PUT", "shoppingcart/modify/quantity", r -> {  // {id: cart item id, quantity}
            Shop.CartItem item = cartItem(r.user(), r.needInt("id"));
            item.quantity = checkQuantity(onSale(shop, item.skuId), item.skuId, r.needInt("quantity"));
            return null;
        });
        s.on("PUT", "shoppingcart/modify/sku", r -> {       // {id: cart item id, quantity, sid: new sku id}
            Shop.User u = r.user();
            Shop.CartItem item = cartItem(u, r.needInt("id"));
            int sid = r.needInt("sid");
            Shop.Product p = onSale(shop, sid);
            if (p != shop.productOfSku(item.skuId)) {
                throw fail("商品规格不存在");
            }
            Shop.CartItem same = cartItemOfSku(u, sid);
            if (same != null && same != item) {     // the same SKU already in the cart: one line
                u.cart.remove(same);
            }
            item.quantity = checkQuantity(p, sid, r.needInt("quantity"));
            item.skuId = sid;
            return null;
        });
        s.on("DELETE", "shoppingcart/remove", r -> {        // [{id: cart item id}, ...]
            Shop.User u = r.user();
            JsonArray ids = r.array();
            if (ids.size() == 0) {
                throw fail("请选择要删除的商品");
            }
            for (JsonElement e : ids) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                u.cart.removeIf(c -> c.id == id);
            }
            return null;
        });

        // ---- consigneeInfo/ ----
        s.on("GET", "consigneeInfo/list", r -> {    // ?pageNo&pageSize -> ConsigneeInfoListDto.data
            List<JsonObject> rows = new ArrayList<>();
            addresses.getOrDefault(r.user(), new ArrayList<>()).forEach(a -> rows.add(addressJson(a)));
            return r.page(rows);
        });
        s.on("POST", "consigneeInfo/add", r -> {     // ConsigneeInfo
            List<Address> list = addresses.computeIfAbsent(r.user(), k -> new ArrayList<>());
            Address a = new Address();
            a.id = shop.nextId();
            fillAddress(r, a);
            list.add(a);
            keepOneDefault(list, a);
            return null;
        });
        s.on("PUT", "consigneeInfo/edit", r -> {     // EditConsigneeInfo
            List<Address> list = addresses.getOrDefault(r.user(), new ArrayList<>());
            Address a = address(list, r.needInt("id"));
            fillAddress(r, a);
            keepOneDefault(list, a);
            return null;
        });
        s.on("PUT", "consigneeInfo/isDefault", r -> {   // {id}
            List<Address> list = addresses.getOrDefault(r.user(), new ArrayList<>());
            Address a = address(list, r.needInt("id"));
            a.isDefault = 1;
            keepOneDefault(list, a);
            return null;
        });
        s.on("DELETE", "consigneeInfo/remove", r -> {  // {id}
            List<Address> list = addresses.getOrDefault(r.user(), new ArrayList<>());
            list.remove(address(list, r.needInt("id")));
            keepOneDefault(list, null);
            return null;
        });

        // ---- order/ ----
        // {params: [{id: sku id, number, isPoint}], recommenderMobile} -> ConfimOrderDto.data
        s.on("POST", "order/preview", r -> {
            Shop.User u = r.user();
            return preview(shop, u, lines(shop, u, field(r, "params")));
        });
        // ConfimOrderInfoDto -> OrderInfo.data: the order made, unpaid; its SKUs leave the cart
        s.on("POST", "order/submit", r -> {
            Shop.User u = r.user();
            List<Line> lines = lines(shop, u, field(r, "details"));
            Shop.Order o = order(shop, r, u, lines);
            for (Line l : lines) {
                l.sku.store -= l.number;
                Shop.CartItem c = cartItemOfSku(u, l.sku.id);
                if (c != null) {
                    u.cart.remove(c);
                }
            }
            return submitted(o);
        });

        // ---- my orders ----
        s.on("GET", "order/list", r -> {             // ?status (0 all) &pageNo&pageSize -> OrderListDto.data
            Shop.User u = r.user();
            int status = r.integer("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (int i = u.orders.size() - 1; i >= 0; i--) {
                Shop.Order o = u.orders.get(i);
                if (status == 0 || o.status == status && !o.cancelled) {
                    rows.add(orderJson(o));
                }
            }
            return r.page(rows);
        });
        s.on("GET", "order/search", r -> {           // ?key (order number or product name) &pageNo&pageSize
            Shop.User u = r.user();
            String key = r.str("key") == null ? "" : r.str("key").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (int i = u.orders.size() - 1; i >= 0; i--) {
                Shop.Order o = u.orders.get(i);
                if (o.orderNo.contains(key) || o.items.stream().anyMatch(it -> it.name.contains(key))) {
                    rows.add(orderJson(o));
                }
            }
            return r.page(rows);
        });
        s.on("GET", "order/info", r -> obj("order", orderJson(order(r.user(), r.needInt("id")))));
        s.on("PUT", "order/cancelOrder", r -> {      // {id}: an unpaid order; its stock goes back
            Shop.Order o = unpaid(r.user(), r.needInt("id"));
            o.cancelled = true;
            restock(shop, o);
            return null;
        });
        s.on("DELETE", "order/remove", r -> {        // {id}: a cancelled or finished order
            Shop.User u = r.user();
            Shop.Order o = order(u, r.needInt("id"));
            if (!o.cancelled && o.status != 5) {
                throw fail("该订单不能删除");
            }
            u.orders.remove(o);
            return null;
        });
        s.on("PUT", "order/confirmReceipt", r -> {   // {order: {id}}: a shipped order, now to be reviewed
            Shop.Order o = order(r.user(), orderId(r));
            if (o.cancelled || o.status != 3) {
                throw fail("订单未发货");
            }
            o.status = 4;
            o.receiveTime = System.currentTimeMillis();
            return null;
        });
        s.on("GET", "order/logist", r -> {           // ?id -> OrderTackingDto.data, the steps newest first
            Shop.Order o = order(r.user(), r.needInt("id"));
            if (o.shipTime == 0) {
                throw fail("订单尚未发货");
            }
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            JsonArray steps = new JsonArray();
            if (o.receiveTime != 0) {
                steps.add(obj("time", f.format(new Date(o.receiveTime)), "context", "已签收，签收人：" + o.consignee));
            }
            steps.add(obj("time", f.format(new Date(o.shipTime)), "context", "快件已发往 " + o.consigneeAddress));
            steps.add(obj("time", f.format(new Date(o.shipTime)), "context", "商家已发货，快递员已揽件"));
            return obj("company", "顺丰速运", "num", "SF" + o.orderNo, "image", o.items.get(0).image, "data", steps);
        });
        s.on("POST", "upload/image", r -> {          // {data: base64} -> AvatarsDto.data
            r.user();
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(r.need("data"));
            } catch (IllegalArgumentException e) {
                throw fail("图片数据有误");
            }
            String name = "image_" + shop.nextId() + (bytes.length > 4 && bytes[1] == 'P' ? ".png" : ".jpg");
            s.uploads.put(name, bytes);
            return obj("name", name, "src", shop.img(name));
        });
        // {orderId, comments: [{productId, content, score, imagesStr}]}: each lands on its product's reviews
        s.on("POST", "comment/submit", r -> {
            Shop.User u = r.user();
            Shop.Order o = order(u, r.needInt("orderId"));
            JsonElement comments = field(r, "comments");
            if (o.cancelled || o.status != 4) {
                throw fail("该订单不能评价");
            }
            if (comments == null || !comments.isJsonArray() || comments.getAsJsonArray().size() == 0) {
                throw fail("请填写评价内容");
            }
            List<Shop.Comment> made = new ArrayList<>();
            for (JsonElement e : comments.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                int productId = c.get("productId").getAsInt();
                if (o.items.stream().noneMatch(it -> it.productId == productId)) {
                    throw fail("商品不在该订单中");
                }
                Shop.Comment comment = new Shop.Comment();
                comment.productId = productId;
                comment.content = c.has("content") ? c.get("content").getAsString().trim() : "";
                comment.score = Math.max(1, Math.min(5, c.has("score") ? c.get("score").getAsInt() : 5));
                if (comment.content.isEmpty()) {
                    throw fail("请填写评价内容");
                }
                String images = c.has("imagesStr") ? c.get("imagesStr").getAsString() : "";
                for (String name : images.split(",")) {
                    if (!name.trim().isEmpty()) {
                        comment.images.add(name.trim());
                    }
                }
                comment.nickname = u.nickname;
                comment.mobile = u.mobile;
                comment.avatar = u.avatar;
                comment.createTime = System.currentTimeMillis();
                made.add(comment);
            }
            shop.comments.addAll(made);
            o.status = 5;
            return null;
        });

        // ---- after-sales ----
        s.on("GET", "order/applyAfterSale", r -> {   // ?id -> AfterSalesOrderDto.data
            Shop.Order o = afterSaleable(r.user(), r.needInt("id"));
            JsonArray items = new JsonArray();
            o.items.forEach(it -> items.add(obj("image", it.image, "name", it.name, "number", it.number,
                    "price", it.unitPrice, "specs", it.specs)));
            return obj("orderId", o.id, "orderNo", o.orderNo, "orderDetailDTOS", items,
                    "refundPrice", cashPaid(o), "logisticsPrice", o.logisticsPrice, "isDelivery", o.status >= 4 ? 2 : 1);
        });
        // SubmitAfterSales: {order: {id}, refundType, deliveryStatus, refundReason, refundInstruction, srcs}
        s.on("POST", "order/afterSale", r -> {
            Shop.User u = r.user();
            Shop.Order o = afterSaleable(u, orderId(r));
            AfterSale a = new AfterSale();
            a.reason = r.need("refundReason");
            a.refundType = r.integer("refundType", 1) == 2 ? 2 : 1;
            a.deliveryStatus = r.integer("deliveryStatus", 1) == 2 ? 2 : 1;
            a.instruction = r.str("refundInstruction");
            a.images = r.str("srcs");
            a.id = shop.nextId();
            a.order = o;
            a.price = cashPaid(o);
            a.point = o.point;
            a.voucher = o.deduction + (o.payMethod == PAY_VOUCHER ? o.voucher : 0);
            a.time = System.currentTimeMillis();
            o.afterSale = true;
            afterSales.computeIfAbsent(u, k -> new ArrayList<>()).add(a);
            if (a.refundType == 1 && o.status == 2) {       // not shipped: the refund is granted at once
                a.status = 2;
                if (a.price > 0) {
                    u.balance(a.price, "订单退款", o.orderNo);
                }
                if (a.point > 0) {
                    u.point(a.point, "订单退款", o.orderNo);
                }
                if (a.voucher > 0) {
                    u.voucher(a.voucher, "订单退款", o.orderNo);
                }
                o.cancelled = true;
                restock(shop, o);
            }
            return null;
        });
        s.on("GET", "aftersale/list", r -> {         // ?pageNo&pageSize -> AftersaleListDto.data, newest first
            List<AfterSale> list = afterSales.getOrDefault(r.user(), new ArrayList<>());
            List<JsonObject> rows = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) {
                AfterSale a = list.get(i);
                JsonArray items = new JsonArray();
                for (Shop.OrderItem it : a.order.items) {
                    Shop.Product p = shop.productOfSku(it.skuId);
                    items.add(obj("image", it.image, "isPoint", it.isPoint, "name", it.name, "number", it.number,
                            "price", it.unitPrice, "marketPrice", p == null ? it.unitPrice : Shop.sku(p, it.skuId).price,
                            "specs", it.specs, "unitPoint", it.unitPoint, "voucher", it.voucher));
                }
                rows.add(obj("id", a.id, "orderNo", a.order.orderNo, "isPoint", a.order.isPoint, "status", a.status,
                        "refundType", a.refundType, "refundPrice", a.price, "point", a.point, "voucher", a.voucher,
                        "orderDTO", obj("orderDetailDTOS", items)));
            }
            return r.page(rows);
        });
        s.on("GET", "aftersale/info", r -> {         // ?id -> AftersaleDetailsDto.data
            int id = r.needInt("id");
            for (AfterSale a : afterSales.getOrDefault(r.user(), new ArrayList<>())) {
                if (a.id == id) {
                    return obj("status", a.status, "refundType", a.refundType, "deliveryStatus", a.deliveryStatus,
                            "refundReason", a.reason, "isPoint", a.order.isPoint, "refundPrice", a.price,
                            "refundPoint", a.point, "refundVoucher", a.voucher, "createTime", a.time,
                            "applyRefundTime", a.time, "returnAddress", "");
                }
            }
            throw fail("售后记录不存在");
        });

        // ---- pay/ ----
        s.on("GET", "pay/payOrder", r -> {           // ?id -> BalacePayDto.data
            Shop.User u = r.user();
            Shop.Order o = unpaid(u, r.needInt("id"));
            return obj("id", o.id, "balance", u.amount, "orderPrice", o.price);
        });
        // {order: {id}, payPassword: MD5} -> PaySuccessfulDto.data
        s.on("POST", "pay/balance", r -> pay(r, PAY_BALANCE));
        s.on("POST", "pay/payVoucher", r -> pay(r, PAY_VOUCHER));
        // {id}: the parameters for the WeChat app (WechatDto.data.response); the order stays unpaid
        s.on("POST", "pay/wechat", r -> {
            Shop.Order o = unpaid(r.user(), r.needInt("id"));
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // The sign is only the upper-case hex of a Java hash of the order number and nonce,
            // not a signature made with a merchant key, as WeChat Pay's app payment needs; the
            // parameters have the shape of a prepay answer but carry no payment WeChat could
            // complete.
            return obj("response", obj("mchId", "1900000109", "prepayId", "wx" + o.orderNo,
                    "nonceStr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((o.orderNo + nonce).hashCode()).toUpperCase(Locale.ROOT)));
        });
        // {id}: the order string for the Alipay app (AlipayDto.data.response); the order stays unpaid
        s.on("POST", "pay/alipay", r -> {
            Shop.Order o = unpaid(r.user(), r.needInt("id"));
            // The string holds out_trade_no, total_amount, subject and sign_type but no app_id,
            // biz_content or sign, which an Alipay app order string carries; it is not signed with
            // any key.
            return obj("response", "out_trade_no=" + o.orderNo + "&total_amount=" + o.price
                    + "&subject=" + o.items.get(0).name + "&sign_type=RSA2");
        });
    }

    // ---- cart ----

    /** The product of an on-sale SKU, else a failure. */
    private static Shop.Product onSale(Shop shop, int skuId) {
        Shop.Product p = shop.productOfSku(skuId);
        if (p == null) {
            throw fail("商品规格不存在");
        }
        if (p.status != 2) {
            throw fail("商品已下架");
        }
        return p;
    }

    private static int checkQuantity(Shop.Product p, int skuId, int quantity) {
        if (quantity < 1) {
            throw fail("数量至少为 1");
        }
        if (quantity > Shop.sku(p, skuId).store) {
            throw fail("库存不足");
        }
        return quantity;
    }

    private static Shop.CartItem cartItemOfSku(Shop.User u, int skuId) {
        for (Shop.CartItem c : u.cart) {
            if (c.skuId == skuId) {
                return c;
            }
        }
        return null;
    }

    private static Shop.CartItem cartItem(Shop.User u, int id) {
        for (Shop.CartItem c : u.cart) {
            if (c.id == id) {
                return c;
            }
        }
        throw fail("购物车中没有该商品");
    }

    // ---- addresses ----

    private static JsonObject addressJson(Address a) {
        return obj("id", a.id, "consignee", a.consignee, "consigneePhone", a.consigneePhone,
                "consigneeArea", a.consigneeArea, "consigneeAddress", a.consigneeAddress, "isDefault", a.isDefault);
    }

    private static void fillAddress(Req r, Address a) {
        a.consignee = r.need("consignee");
        a.consigneePhone = r.need("consigneePhone");
        if (!a.consigneePhone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        a.consigneeArea = r.need("consigneeArea");
        a.consigneeAddress = r.need("consigneeAddress");
        a.isDefault = r.integer("isDefault", 2) == 1 ? 1 : 2;
    }

    /** At most one default: the one just made default wins; with none left the first becomes it. */
    private static void keepOneDefault(List<Address> list, Address chosen) {
        for (Address a : list) {
            if (chosen != null && chosen.isDefault == 1 && a != chosen) {
                a.isDefault = 2;
            }
        }
        if (!list.isEmpty() && list.stream().noneMatch(a -> a.isDefault == 1)) {
            list.get(0).isDefault = 1;
        }
    }

    private static Address address(List<Address> list, int id) {
        for (Address a : list) {
            if (a.id == id) {
                return a;
            }
        }
        throw fail("地址不存在");
    }

    // ---- orders ----

    /** 1 points, 2 cash, 3 points + cash, 4 voucher (a type 5 product). */
    private static int isPoint(Shop.Product p) {
        return p.type == 5 ? 4 : p.isPoint;
    }

    /** The cash price of one unit: members (type 2) pay the VIP price of VIP-priced products (type 3). */
    private static double unitPrice(Shop.Product p, Shop.Sku sku, int userType) {
        int isPoint = isPoint(p);
        if (isPoint == 1 || isPoint == 4) {
            return 0;
        }
        return userType != 1 && p.type == 3 ? sku.vipPrice : sku.price;
    }

    /** A field of the JSON object body, or null. */
    static JsonElement field(Req r, String name) {
        return r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().get(name) : null;
    }

    /** [{id: sku id, number}, ...] checked against the catalogue and stock. */
    private static List<Line> lines(Shop shop, Shop.User u, JsonElement params) {
        if (params == null || !params.isJsonArray() || params.getAsJsonArray().size() == 0) {
            throw fail("请选择商品");
        }
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : params.getAsJsonArray()) {
            Line l = new Line();
            int skuId = e.getAsJsonObject().get("id").getAsInt();
            l.product = onSale(shop, skuId);
            l.sku = Shop.sku(l.product, skuId);
            l.number = checkQuantity(l.product, skuId, e.getAsJsonObject().get("number").getAsInt());
            l.unitPrice = unitPrice(l.product, l.sku, u.type);
            lines.add(l);
        }
        return lines;
    }

    /** An order's sums: goods price, the highest freight of its products, points, vouchers, total. */
    private static Shop.Order priced(List<Line> lines) {
        Shop.Order o = new Shop.Order();
        o.isPoint = isPoint(lines.get(0).product);
        for (Line l : lines) {
            o.productPrice += l.unitPrice * l.number;
            o.logisticsPrice = Math.max(o.logisticsPrice, l.product.freight);
            o.point += isPoint(l.product) == 1 || isPoint(l.product) == 3 ? l.sku.point * l.number : 0;
            o.voucher += isPoint(l.product) == 4 ? l.sku.voucher * l.number : 0;
        }
        o.productPrice = money(o.productPrice);
        o.price = money(o.productPrice + o.logisticsPrice);
        return o;
    }

    /** ConfimOrderDto.data for the lines: grouped by channel, with the user's default address and the sums. */
    static JsonObject preview(Shop shop, Shop.User u, List<Line> lines) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (Line l : lines) {
            Shop.Channel c = shop.channelOfCategory(l.product.categoryId);
            groups.computeIfAbsent(c == null ? "" : c.name, k -> new JsonArray()).add(obj(
                    "image", shop.img(l.product.image), "isPoint", isPoint(l.product),
                    "name", l.product.name, "number", l.number, "point", l.sku.point,
                    "price", l.unitPrice, "specs", Shop.skuNames(l.product, l.sku),
                    "vourcher", l.sku.voucher));
        }
        JsonArray contents = new JsonArray();
        groups.forEach((name, details) -> contents.add(obj("name", name, "details", details)));
        Address def = null;
        for (Address a : shop.addresses.getOrDefault(u, new ArrayList<>())) {
            def = a.isDefault == 1 ? a : def;
        }
        Shop.Order sum = priced(lines);
        int count = lines.stream().mapToInt(l -> l.number).sum();
        return obj("contents", contents, "defaultAddress", def == null ? null : addressJson(def),
                "logisticePrice", sum.logisticsPrice, "productCount", count,
                "productPoint", sum.point, "productPrice", sum.productPrice,
                "productVoucher", sum.voucher, "total", sum.price);
    }

    /** The unpaid order of the lines, to the address in the request; the caller takes the stock. */
    static Shop.Order order(Shop shop, Req r, Shop.User u, List<Line> lines) {
        Shop.Order o = priced(lines);
        o.consignee = r.need("consignee");
        o.consigneePhone = r.need("consigneePhone");
        o.consigneeAddress = r.need("consigneeAddress");
        o.note = r.str("note") == null ? "" : r.str("note");
        if (r.integer("isDeduction", 0) == 1 && o.isPoint == 2) {   // 金券 take off the cash price, 1 each
            o.deduction = (int) Math.min(u.voucher, Math.floor(o.productPrice));
            o.price = money(o.price - o.deduction);
        }
        o.id = shop.nextId();
        o.status = 1;
        o.createTime = System.currentTimeMillis();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(o.createTime))
                + String.format(Locale.ROOT, "%04d", o.id);
        for (Line l : lines) {
            Shop.OrderItem it = new Shop.OrderItem();
            it.productId = l.product.id;
            it.skuId = l.sku.id;
            it.name = l.product.name;
            it.image = shop.img(l.product.image);
            it.specs = Shop.skuNames(l.product, l.sku);
            it.number = l.number;
            it.type = l.product.type;
            it.isPoint = isPoint(l.product);
            it.unitPrice = l.unitPrice;
            it.unitVipPrice = l.sku.vipPrice;
            it.unitPoint = l.sku.point;
            it.voucher = l.sku.voucher;
            o.items.add(it);
        }
        u.orders.add(o);
        return o;
    }

    /** OrderInfo.data of a submitted order. */
    static JsonArray submitted(Shop.Order o) {
        JsonArray a = new JsonArray();
        a.add(obj("id", o.id, "orderNo", o.orderNo, "price", o.price));
        return a;
    }

    private static Shop.Order unpaid(Shop.User u, int id) {
        for (Shop.Order o : u.orders) {
            if (o.id == id) {
                if (o.cancelled) {
                    throw fail("订单已取消");
                }
                if (o.status != 1) {
                    throw fail("订单已支付");
                }
                return o;
            }
        }
        throw fail("订单不存在");
    }

    /** Balance or voucher payment: the pay password, then the balance, points and vouchers the order takes, each with its line. */
    private static Object pay(Req r, int method) {
        Shop.User u = r.user();
        JsonElement order = field(r, "order");
        if (order == null || !order.isJsonObject() || !order.getAsJsonObject().has("id")) {
            throw fail("缺少参数 order");
        }
        Shop.Order o = unpaid(u, order.getAsJsonObject().get("id").getAsInt());
        if ((method == PAY_VOUCHER) != (o.isPoint == 4)) {
            throw fail(method == PAY_VOUCHER ? "该订单不能用金券支付" : "金券订单请用金券支付");
        }
        if (u.payPassword == null) {
            throw fail("请先设置支付密码");
        }
        if (!u.payPassword.equalsIgnoreCase(r.need("payPassword"))) {
            throw fail("支付密码错误");
        }
        double cash = method == PAY_VOUCHER ? o.logisticsPrice : o.price;
        int vouchers = o.deduction + (method == PAY_VOUCHER ? o.voucher : 0);
        if (u.amount < cash) {
            throw fail("余额不足");
        }
        if (u.point < o.point) {
            throw fail("积分不足");
        }
        if (u.voucher < vouchers) {
            throw fail("金券不足");
        }
        if (cash > 0) {
            u.balance(-cash, "订单支付", o.orderNo);
        }
        if (o.point > 0) {
            u.point(-o.point, "订单支付", o.orderNo);
        }
        if (vouchers > 0) {
            u.voucher(-vouchers, "订单支付", o.orderNo);
        }
        o.status = 2;
        o.payMethod = method;
        o.payTime = System.currentTimeMillis();
        return obj("orderId", o.id, "orderNo", o.orderNo, "orderPrice", cash,
                "orderPoint", o.point, "orderVoucher", vouchers);
    }

    /** The stand-in's shipping, for a test: a paid order leaves the warehouse. */
    static void ship(ShopServer s, int orderId) {
        synchronized (s.shop) {
            for (Shop.User u : s.shop.users.values()) {
                for (Shop.Order o : u.orders) {
                    if (o.id == orderId && o.status == 2 && !o.cancelled) {
                        o.status = 3;
                        o.shipTime = System.currentTimeMillis();
                        return;
                    }
                }
            }
        }
        throw new IllegalStateException("no paid order " + orderId + " to ship");
    }

    private static Shop.Order order(Shop.User u, int id) {
        for (Shop.Order o : u.orders) {
            if (o.id == id) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    /** The id in a body {order: {id}}. */
    private static int orderId(Req r) {
        JsonElement order = field(r, "order");
        if (order == null || !order.isJsonObject() || !order.getAsJsonObject().has("id")) {
            throw fail("缺少参数 order");
        }
        return order.getAsJsonObject().get("id").getAsInt();
    }

    /** A paid order not yet received, with no after-sales application. */
    private static Shop.Order afterSaleable(Shop.User u, int id) {
        Shop.Order o = order(u, id);
        if (o.cancelled || o.status != 2 && o.status != 3) {
            throw fail("该订单不能申请售后");
        }
        if (o.afterSale) {
            throw fail("该订单已申请售后");
        }
        return o;
    }

    /** The cash an order took: a voucher order paid only its freight in cash. */
    private static double cashPaid(Shop.Order o) {
        return o.payMethod == PAY_VOUCHER ? o.logisticsPrice : o.price;
    }

    private static void restock(Shop shop, Shop.Order o) {
        for (Shop.OrderItem it : o.items) {
            Shop.Product p = shop.productOfSku(it.skuId);
            if (p != null) {
                Shop.sku(p, it.skuId).store += it.number;
            }
        }
    }

    /** OrderListDto...ResultBean and OrderDetailDto...OrderBean; countdownTime: the unpaid order's millis left. */
    private static JsonObject orderJson(Shop.Order o) {
        JsonArray items = new JsonArray();
        for (Shop.OrderItem it : o.items) {
            items.add(obj("productId", it.productId, "name", it.name, "image", it.image, "specs", it.specs,
                    "number", it.number, "type", it.type, "isPoint", it.isPoint, "unitPrice", it.unitPrice,
                    "price", it.unitPrice, "unitVipPrice", it.unitVipPrice, "unitPoint", it.unitPoint, "voucher", it.voucher));
        }
        long left = o.status == 1 && !o.cancelled ? Math.max(0, o.createTime + PAY_MILLIS - System.currentTimeMillis()) : 0;
        return obj("id", o.id, "orderNo", o.orderNo, "status", o.status, "isCancel", o.cancelled ? 1 : 0,
                "isAfterSale", o.afterSale ? 1 : 0, "isPoint", o.isPoint, "price", o.price, "productPrice", o.productPrice,
                "point", o.point, "voucher", o.voucher, "logisticsPrice", o.logisticsPrice, "note", o.note,
                "consignee", o.consignee, "consigneePhone", o.consigneePhone, "consigneeAddress", o.consigneeAddress,
                "payMethod", o.payMethod, "createTime", o.createTime, "payTime", o.payTime, "countdownTime", left,
                "orderDetailDTOS", items);
    }
}

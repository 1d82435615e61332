// Stand-in for the shop server, which can't be had: its state. The catalogue is read from
// shop-data.json (a test resource); accounts, sessions, SMS codes, favourites, carts and orders live
// in memory for the life of one ShopServer. Also the JSON shapes the app's beans read.
package com.selrolin.morbreeze.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Shop {

    // ---- catalogue, as in shop-data.json ----

    static final class Data {
        List<Channel> channels = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Link> banners = new ArrayList<>();
        List<Link> adverts = new ArrayList<>();
        List<Theme> themes = new ArrayList<>();
        Home home = new Home();
        List<Session> seckill = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Version> versions = new ArrayList<>();
        String about = "";
        Map<String, String> contact = new LinkedHashMap<>();
        List<MineApi.Message> messages = new ArrayList<>();
    }

    static final class Channel {
        int id;
        String name;
        String image;
        List<Category> categories = new ArrayList<>();
    }

    static final class Category {
        int id;
        String name;
        String icon;
    }

    static final class Product {
        int id;
        int categoryId;
        String name;
        String image;
        List<String> images = new ArrayList<>();
        String content = "";
        String video = "";
        String videoCover = "";
        int type = 1;       // 1 normal, 3 VIP price block, 5 voucher
        int status = 2;     // 2 on sale, anything else off the shelf
        int isPoint = 2;    // 1 points, 2 cash, 3 points + cash
        int point;
        int voucher;
        double freight;
        double benefit;
        List<Attribute> attributes = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();
        List<Map<String, String>> sources = new ArrayList<>();
    }

    static final class Attribute {
        String name;
        List<Value> values = new ArrayList<>();
    }

    static final class Value {
        int id;
        String name;
    }

    static final class Sku {
        int id;
        List<Integer> attrs = new ArrayList<>();   // one value id per attribute, in attribute order
        double price;       // normal price
        double vipPrice;    // member price
        int store;
        int point;
        int voucher;
    }

    static final class Link {
        String image;
        String url;
        int urlType = 1;    // 1 product id, 2 web page
    }

    static final class Theme {
        int id;             // a channel id: the tile opens that channel in the Classify tab
        String name;
        String image;
    }

    static final class Home {
        List<Integer> first = new ArrayList<>();
        List<Integer> second = new ArrayList<>();
        List<Integer> three = new ArrayList<>();
    }

    static final class Session {
        int id;
        String image;
        int startMinutes;   // from the server's start
        int minutes;
        List<SeckillItem> items = new ArrayList<>();
    }

    static final class SeckillItem {
        int id;
        int productId;
        int skuId;
        double seckillPrice;
        int store;          // left to sell
        int max;            // put up for the session (the list's progress bar)
    }

    static final class Comment {
        int productId;
        String nickname;
        String mobile;
        String avatar;
        double score;
        String content;
        List<String> images = new ArrayList<>();
        int daysAgo;        // seeds only; createTime is set from it on load
        long createTime;
    }

    static final class Version {
        int type;
        int versionNum;
        String versionName;
        String downloadUrl;
        String introduce;
    }

    // ---- state ----

    static final class User {
        String mobile;
        String password;        // MD5 hex, as the client sends it
        String nickname;
        String avatar;
        int type = 1;           // 1 normal, 2 member
        int sex;
        String birthday;
        String province;
        String city;
        String signature;
        double amount;
        double frozenAmount;
        int point;
        int voucher;
        String wechat;
        String inviter;         // mobile of the user whose invite code was used
        String payPassword;
        final long created = System.currentTimeMillis();
        int businessReview;     // 0 none, 1 applied (in review), 2 store open, 3 refused
        final Map<Integer, Long> favourites = new LinkedHashMap<>();   // product id -> time added
        final List<CartItem> cart = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        // person/accountDetail, pointDetail, voucherDetail: each change of amount, point or voucher adds its line
        final List<Line> balanceLines = new ArrayList<>(), pointLines = new ArrayList<>(), voucherLines = new ArrayList<>();

        /** Moves the balance (delta < 0 pays out) and records it, both in cents; orderNo may be null. */
        void balance(double delta, String title, String orderNo) {
            delta = money(delta);
            amount = money(amount + delta);
            balanceLines.add(0, new Line(title, orderNo, delta));
        }

        void point(int delta, String title, String orderNo) {
            point += delta;
            pointLines.add(0, new Line(title, orderNo, delta));
        }

        void voucher(int delta, String title, String orderNo) {
            voucher += delta;
            voucherLines.add(0, new Line(title, orderNo, delta));
        }
    }

    /** One line of a user's balance, points or vouchers record, newest first: type 1 in, 2 out. */
    static final class Line {
        final String title;
        final String orderNo;
        final double value;
        final int type;
        final long time = System.currentTimeMillis();

        Line(String title, String orderNo, double delta) {
            this.title = title;
            this.orderNo = orderNo;
            this.value = Math.abs(delta);
            this.type = delta < 0 ? 2 : 1;
        }
    }

    static final class CartItem {
        int id;
        int skuId;
        int quantity;
    }

    /**
     * An order (OrderApi makes and pays it): status 1 unpaid, 2 unsent, 3 sent, 4 unassessed, 5 done.
     * Its SKUs' stock is taken at submit.
     */
    static final class Order {
        int id;
        int status;
        boolean cancelled;
        boolean afterSale;
        String orderNo;
        int isPoint;            // 1 points, 2 cash, 3 points + cash, 4 voucher
        double productPrice;    // goods, cash
        double logisticsPrice;
        double price;           // cash to pay: goods + freight - deduction
        int point;              // points to pay
        int voucher;            // vouchers to pay (a voucher order)
        int deduction;          // vouchers taking 1 yuan each off the cash price (isDeduction)
        String consignee;
        String consigneePhone;
        String consigneeAddress;
        String note;
        int payMethod;          // 1 Alipay, 2 WeChat Pay, 3 balance, 4 voucher
        long createTime;
        long payTime;
        long shipTime;          // OrderApi.ship (the stand-in's shipping)
        long receiveTime;
        final List<OrderItem> items = new ArrayList<>();
    }

    static final class OrderItem {
        int productId;
        int skuId;
        String name;
        String image;           // absolute URL
        String specs;
        int number;
        int type;
        int isPoint;
        double unitPrice;       // cash paid per unit
        double unitVipPrice;
        int unitPoint;
        int voucher;
    }

    /** An SMS code sent for one purpose (register, reset, modifyPassword, ...). */
    static final class Code {
        final String code;
        final String purpose;
        final long expires;

        Code(String code, String purpose, long expires) {
            this.code = code;
            this.purpose = purpose;
            this.expires = expires;
        }
    }

    static final long CODE_MILLIS = 10 * 60 * 1000L;

    final String root;
    final long startedAt = System.currentTimeMillis();
    final Data data;
    final Map<String, User> users = new LinkedHashMap<>();        // by mobile
    final Map<String, User> sessions = new HashMap<>();           // token -> user
    final Map<String, Code> codes = new HashMap<>();              // mobile -> last code sent
    final Map<String, Code> verified = new HashMap<>();           // mobile -> code checked by checkMobileCode
    final Map<User, List<OrderApi.Address>> addresses = new HashMap<>();   // shipping addresses (order and seckill)
    final List<Comment> comments;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Shop(String root) {
        this.root = root;
        try (InputStream in = Shop.class.getResourceAsStream("/shop-data.json")) {
            if (in == null) {
                throw new IllegalStateException("shop-data.json is not on the class path");
            }
            data = ShopServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        comments = new ArrayList<>(data.comments);
        for (Comment c : comments) {
            c.createTime = startedAt - c.daysAgo * 24L * 3600 * 1000;
        }
    }

    int nextId() {
        return nextId++;
    }

    /** Absolute URL of a catalogue image named in the data file ("" for none). */
    String img(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        return name.startsWith("http") ? name : root + "images/" + name;
    }

    // ---- look-ups ----

    Product product(int id) {
        for (Product p : data.products) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    Product needProduct(int id) {
        Product p = product(id);
        if (p == null) {
            throw ShopServer.fail("商品不存在");
        }
        return p;
    }

    /** The product owning a SKU id, or null. */
    Product productOfSku(int skuId) {
        for (Product p : data.products) {
            if (sku(p, skuId) != null) {
                return p;
            }
        }
        return null;
    }

    static Sku sku(Product p, int skuId) {
        for (Sku s : p.skus) {
            if (s.id == skuId) {
                return s;
            }
        }
        return null;
    }

    Channel channel(int id) {
        for (Channel c : data.channels) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** The channel a category id belongs to, or null. */
    Channel channelOfCategory(int categoryId) {
        for (Channel c : data.channels) {
            for (Category k : c.categories) {
                if (k.id == categoryId) {
                    return c;
                }
            }
        }
        return null;
    }

    /** True when the product is in this channel or category. */
    boolean inChannel(Product p, int id) {
        if (p.categoryId == id) {
            return true;
        }
        Channel c = channelOfCategory(p.categoryId);
        return c != null && c.id == id;
    }

    Session session(int id) {
        for (Session s : data.seckill) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    long sessionStart(Session s) {
        return startedAt + s.startMinutes * 60_000L;
    }

    long sessionEnd(Session s) {
        return sessionStart(s) + s.minutes * 60_000L;
    }

    /** 2 not started, 4 running, 1 running but a later one has started too, 3 ended (the app's session states). */
    int sessionStatus(Session s) {
        long now = System.currentTimeMillis();
        if (now < sessionStart(s) || now >= sessionEnd(s)) {
            return now < sessionStart(s) ? 2 : 3;
        }
        for (Session o : data.seckill) {
            if (sessionStart(o) > sessionStart(s) && sessionStart(o) <= now && now < sessionEnd(o)) {
                return 1;
            }
        }
        return 4;
    }

    // ---- accounts, sessions, SMS ----

    User addUser(String mobile, String md5Password) {
        User u = new User();
        u.mobile = mobile;
        u.password = md5Password;
        users.put(mobile, u);
        return u;
    }

    User userByWechat(String wechat) {
        for (User u : users.values()) {
            if (wechat.equals(u.wechat)) {
                return u;
            }
        }
        return null;
    }

    /** Opens a session: the data LoginDto reads. */
    JsonObject login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        return obj("token", token, "mobile", u.mobile, "isBindWechat", u.wechat != null ? 1 : 0);
    }

    void endSessions(User u) {
        sessions.values().removeIf(x -> x == u);
    }

    /**
     * The SMS gateway stand-in: a fresh 6-digit code per request (4 digits for the pay password,
     * whose screen has four boxes), kept for the check and printed.
     */
    String sendCode(String mobile, String purpose) {
        boolean four = "modifyPayPassword".equals(purpose);
        String code = String.format(four ? "%04d" : "%06d", random.nextInt(four ? 10_000 : 1_000_000));
        codes.put(mobile, new Code(code, purpose, System.currentTimeMillis() + CODE_MILLIS));
        System.out.println("[shop-server] SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks the last code sent to mobile (for purpose, or any when null); consumes it when asked. */
    boolean checkCode(String mobile, String purpose, String code, boolean consume) {
        Code c = codes.get(mobile);
        boolean ok = c != null && c.code.equals(code) && System.currentTimeMillis() < c.expires
                && (purpose == null || purpose.equals(c.purpose));
        if (ok && consume) {
            codes.remove(mobile);
        }
        return ok;
    }

    /** Takes the mark checkMobileCode left for mobile, if it was for this purpose and is fresh. */
    boolean takeVerified(String mobile, String purpose) {
        Code c = verified.get(mobile);
        if (c == null || !c.purpose.equals(purpose) || System.currentTimeMillis() >= c.expires) {
            return false;
        }
        verified.remove(mobile);
        return true;
    }

    // ---- JSON shapes ----

    /** {k1: v1, k2: v2, ...}; values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], ShopServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** An amount of money in cents, as the shop keeps it. */
    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static double minPrice(Product p) {
        return p.skus.stream().mapToDouble(s -> s.price).min().orElse(0);
    }

    static double minVipPrice(Product p) {
        return p.skus.stream().mapToDouble(s -> s.vipPrice).min().orElse(0);
    }

    static int store(Product p) {
        return p.skus.stream().mapToInt(s -> s.store).sum();
    }

    /** SkusBean; skuId joins the attribute value ids with "-" as the app expects. */
    static JsonObject skuJson(Sku s) {
        StringBuilder skuId = new StringBuilder();
        for (Integer a : s.attrs) {
            skuId.append(skuId.length() == 0 ? "" : "-").append(a);
        }
        return obj("id", s.id, "skuId", skuId.toString(), "price", s.price, "vipPrice", s.vipPrice,
                "store", s.store, "point", s.point, "voucher", s.voucher);
    }

    static JsonArray skusJson(Product p) {
        JsonArray a = new JsonArray();
        p.skus.forEach(s -> a.add(skuJson(s)));
        return a;
    }

    /** SaleAttributesBean list: [{name, values: [{attributeId, name}]}]. */
    static JsonArray saleAttributes(Product p) {
        JsonArray groups = new JsonArray();
        for (Attribute at : p.attributes) {
            JsonArray values = new JsonArray();
            at.values.forEach(v -> values.add(obj("attributeId", v.id, "name", v.name)));
            groups.add(obj("name", at.name, "values", values));
        }
        return groups;
    }

    /** The names of a SKU's attribute values, e.g. "5斤装". */
    static String skuNames(Product p, Sku s) {
        List<String> names = new ArrayList<>();
        for (Attribute at : p.attributes) {
            for (Value v : at.values) {
                if (s.attrs.contains(v.id)) {
                    names.add(v.name);
                }
            }
        }
        return String.join(" ", names);
    }

    /** ProductListDto...ResultBean (also the home page's product rows). */
    JsonObject productSummary(Product p) {
        return obj("id", p.id, "name", p.name, "coverImage", img(p.image), "type", p.type,
                "minPrice", minPrice(p), "minVipPrice", minVipPrice(p), "vipPrice", minVipPrice(p),
                "benefit", p.benefit, "isPoint", p.isPoint, "point", p.point, "store", store(p),
                "productSkus", skusJson(p), "saleAttributes", saleAttributes(p));
    }

    /** ShopDetailsDto.data for a product; the seckill fields are left for the caller. */
    JsonObject productDetail(Product p, User viewer) {
        JsonArray images = new JsonArray();
        p.images.forEach(i -> images.add(obj("src", img(i))));
        JsonObject product = obj("id", p.id, "name", p.name, "coverImage", img(p.image),
                "images", images, "content", p.content, "videoPath", img(p.video),
                "videoCover", img(p.videoCover), "type", p.type, "status", p.status, "store", store(p),
                "isPoint", p.isPoint, "point", p.point, "voucher", p.voucher,
                "minPrice", minPrice(p), "minVipPrice", minVipPrice(p), "vipPrice", minVipPrice(p),
                "benefit", p.benefit, "freight", p.freight, "skus", skusJson(p));
        return obj("product", product, "saleAttributes", saleAttributes(p), "sources", p.sources,
                "isFavoriteProduct", viewer != null && viewer.favourites.containsKey(p.id),
                "status", 0, "countdownTime", 0, "seckillPrice", 0, "seckillStore", 0);
    }
}

// Stand-in for the shop server, which can't be had: the catalogue side. Home page, channels and
// categories, product lists, search and detail, seckill product detail, product comments,
// favourites, the latest app version, about and contact text.
package com.selrolin.morbreeze.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrolin.morbreeze.server.ShopServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.selrolin.morbreeze.server.Shop.obj;
import static com.selrolin.morbreeze.server.ShopServer.fail;

final class ShopApi {

    private ShopApi() {
    }

    static void register(ShopServer s) {
        Shop shop = s.shop;

        // ---- home/ ----
        s.on("GET", "home/app/index", r -> {        // MainDto.data
            JsonArray strip = new JsonArray();
            long countdown = 0;
            for (Shop.Session ses : shop.data.seckill) {
                if (shop.sessionStatus(ses) == 4 && strip.size() == 0) {
                    countdown = shop.sessionEnd(ses) - System.currentTimeMillis();
                    for (Shop.SeckillItem it : ses.items) {
                        Shop.Product p = shop.needProduct(it.productId);
                        Shop.Sku sku = Shop.sku(p, it.skuId);
                        strip.add(obj("id", it.id, "pid", p.id, "image", shop.img(p.image),
                                "price", sku == null ? Shop.minPrice(p) : sku.price,
                                "seckillPrice", it.seckillPrice, "store", it.store));
                    }
                }
            }
            return obj("banners", links(shop, shop.data.banners),
                    "themeList", themes(shop),
                    "advertList", links(shop, shop.data.adverts),
                    "firstProducts", summaries(shop, shop.data.home.first),
                    "secondProducts", summaries(shop, shop.data.home.second),
                    "threeProducts", summaries(shop, shop.data.home.three),
                    "seckillProductDTOBeanS", strip,
                    "countdownTime", countdown);
        });

        // ---- product/ ----
        // without id: the channels (ClassifyDto); with a channel id: its categories; with a
        // category id: the categories beside it (GoodByClassDto)
        s.on("GET", "product/channelList", r -> {
            JsonArray a = new JsonArray();
            if (r.str("id") == null) {
                shop.data.channels.forEach(c -> a.add(obj("id", c.id, "name", c.name, "image", shop.img(c.image))));
                return a;
            }
            int id = r.integer("id", 0);
            Shop.Channel c = shop.channel(id);
            if (c == null) {
                c = shop.channelOfCategory(id);
            }
            if (c != null) {
                for (Shop.Category k : c.categories) {
                    a.add(obj("id", k.id, "name", k.name, "icon", shop.img(k.icon)));
                }
            }
            return a;
        });
        s.on("GET", "product/app/channelId", r -> {   // ?id (category or channel) -> ProductListDto.data
            int id = r.needInt("id");
            List<JsonObject> found = new ArrayList<>();
            for (Shop.Product p : shop.data.products) {
                if (p.status == 2 && shop.inChannel(p, id)) {
                    found.add(shop.productSummary(p));
                }
            }
            return obj("page", r.page(found));
        });
        // ?keyword (in the name)&channelId (-1 any)&priceOrder (1 price low-high, also the app's
        // "composite" order; 2 high-low)
        s.on("GET", "product/searchProduct", r -> {
            String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim().toLowerCase(Locale.ROOT);
            int channelId = r.integer("channelId", -1);
            int order = r.integer("priceOrder", 1);
            List<Shop.Product> found = new ArrayList<>();
            for (Shop.Product p : shop.data.products) {
                if (p.status == 2 && p.name.toLowerCase(Locale.ROOT).contains(keyword)
                        && (channelId <= 0 || shop.inChannel(p, channelId))) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparingDouble(Shop::minVipPrice));
            if (order == 2) {
                Collections.reverse(found);
            }
            List<JsonObject> rows = new ArrayList<>();
            found.forEach(p -> rows.add(shop.productSummary(p)));
            return obj("page", r.page(rows));
        });
        s.on("GET", "product/detail", r ->          // ShopDetailsDto.data
                shop.productDetail(shop.needProduct(r.needInt("id")), r.userOrNull()));

        // ---- seckill/ ----
        s.on("GET", "seckill/productdetail", r -> {   // ?id = seckill item id
            int id = r.needInt("id");
            for (Shop.Session ses : shop.data.seckill) {
                for (Shop.SeckillItem it : ses.items) {
                    if (it.id == id) {
                        JsonObject d = shop.productDetail(shop.needProduct(it.productId), r.userOrNull());
                        int status = shop.sessionStatus(ses);
                        long now = System.currentTimeMillis();
                        d.addProperty("status", status);
                        d.addProperty("countdownTime", status == 2 ? shop.sessionStart(ses) - now
                                : status == 3 ? 0 : shop.sessionEnd(ses) - now);
                        d.addProperty("seckillPrice", it.seckillPrice);
                        d.addProperty("seckillStore", it.store);
                        // the session sells its one SKU, at its price and from its own stock
                        JsonObject sku = Shop.skuJson(Shop.sku(shop.needProduct(it.productId), it.skuId));
                        sku.addProperty("price", it.seckillPrice);
                        sku.addProperty("vipPrice", it.seckillPrice);
                        sku.addProperty("store", it.store);
                        JsonArray skus = new JsonArray();
                        skus.add(sku);
                        d.getAsJsonObject("product").add("skus", skus);
                        d.getAsJsonObject("product").addProperty("store", it.store);
                        return d;
                    }
                }
            }
            throw fail("秒杀商品不存在");
        });

        // ---- comment/ ----
        s.on("GET", "comment/list", r -> {           // ?id = product id -> CommentDto.data
            int id = r.needInt("id");
            List<JsonObject> rows = new ArrayList<>();
            for (Shop.Comment c : shop.comments) {
                if (c.productId == id) {
                    JsonArray images = new JsonArray();
                    c.images.forEach(i -> images.add(obj("image", shop.img(i))));
                    rows.add(obj("avatar", shop.img(c.avatar), "commentImages", images,
                            "content", c.content, "createTime", c.createTime, "mobile", c.mobile,
                            "nickname", c.nickname, "score", c.score));
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
            return r.page(rows);
        });

        // ---- favorite/ ----
        s.on("POST", "favorite/product", r -> {      // {id: product id}
            Shop.User u = r.user();
            Shop.Product p = shop.needProduct(r.needInt("id"));
            u.favourites.remove(p.id);
            u.favourites.put(p.id, System.currentTimeMillis());
            return null;
        });
        s.on("DELETE", "favorite/product", r -> {    // [{id: product id}, ...]
            Shop.User u = r.user();
            for (JsonElement e : r.array()) {
                u.favourites.remove(e.getAsJsonObject().get("id").getAsInt());
            }
            return null;
        });
        s.on("GET", "favorite/product/list", r -> {  // CollectionDto.data, newest first
            Shop.User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Integer, Long> f : u.favourites.entrySet()) {
                Shop.Product p = shop.product(f.getKey());
                if (p != null) {
                    rows.add(0, obj("productId", p.id, "productName", p.name, "image", shop.img(p.image),
                            "isPoint", p.isPoint, "point", p.point, "marketPrice", Shop.minPrice(p),
                            "productPrice", Shop.minVipPrice(p)));
                }
            }
            return r.page(rows);
        });

        // ---- texts and version ----
        s.on("GET", "person/systemUpdate/latest", r -> {   // ?type (1 Android) -> UpdateDto.data
            int type = r.integer("type", 1);
            Shop.Version latest = null;
            for (Shop.Version v : shop.data.versions) {
                if (v.type == type && (latest == null || v.versionNum > latest.versionNum)) {
                    latest = v;
                }
            }
            if (latest == null) {
                throw fail("暂无版本信息");
            }
            String url = latest.downloadUrl == null || latest.downloadUrl.startsWith("http")
                    ? latest.downloadUrl : shop.root + latest.downloadUrl;
            return obj("versionNum", latest.versionNum, "versionName", latest.versionName,
                    "downloadUrl", url, "introduce", latest.introduce);
        });
        s.on("GET", "aboutus/info", r -> obj("content", shop.data.about));
        s.on("GET", "contactus/info", r -> shop.data.contact);
    }

    private static JsonArray links(Shop shop, List<Shop.Link> links) {
        JsonArray a = new JsonArray();
        links.forEach(l -> a.add(obj("image", shop.img(l.image), "url", l.url, "urlType", l.urlType)));
        return a;
    }

    private static JsonArray themes(Shop shop) {
        JsonArray a = new JsonArray();
        shop.data.themes.forEach(t -> a.add(obj("id", t.id, "name", t.name, "image", shop.img(t.image))));
        return a;
    }

    private static JsonArray summaries(Shop shop, List<Integer> ids) {
        JsonArray a = new JsonArray();
        for (Integer id : ids) {
            Shop.Product p = shop.product(id);
            if (p != null && p.status == 2) {
                a.add(shop.productSummary(p));
            }
        }
        return a;
    }
}

// Stand-in for the shop server, which can't be had: the Merchant endpoints. Offline businesses by
// industry and city (from the "merchants" key of shop-data.json), their search, detail and products,
// appointments (kept per user), the merchant application and the store page's address; openStore()
// is the back office's opening of an applicant's store.
package com.selrolin.morbreeze.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.selrolin.morbreeze.server.Shop.obj;
import static com.selrolin.morbreeze.server.ShopServer.fail;

public final class MerchantApi {

    /** shop-data.json "merchants": industries (id 0 = all), banners by industry, businesses with products. */
    static final class Catalogue {
        List<Industry> industries = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Business> businesses = new ArrayList<>();
    }

    static final class Industry {
        int id;
        String name;
    }

    static final class Banner {
        int industryId;
        String image;
    }

    static final class Business {
        int id;
        int industryId;
        String city;
        String shopName;
        String image;
        String background;
        String information;
        String introduct;
        String address;
        String mobile;
        String latitude;
        String longitude;
        String startTime;
        String endTime;
        List<Product> products = new ArrayList<>();
    }

    static final class Product {
        int id;
        String name;
        String image;
        List<String> images = new ArrayList<>();
        double price;
        String content;
    }

    private MerchantApi() {
    }

    static void register(ShopServer s) {
        Shop shop = s.shop;
        Catalogue data = read();
        Map<Shop.User, List<JsonObject>> appointments = new HashMap<>();   // newest first
        Map<Shop.User, JsonObject> applications = new HashMap<>();

        s.on("GET", "business/industry/list", r -> data.industries);   // IndustryListDto.data

        // ?id (industry, 0 = all)&city&pageNo&pageSize -> BusinessesListDto.data
        s.on("GET", "business/list", r -> {
            int industryId = r.integer("id", 0);
            String city = city(r.str("city"));
            List<JsonObject> rows = new ArrayList<>();
            for (Business b : data.businesses) {
                if ((industryId == 0 || b.industryId == industryId) && city(b.city).equals(city)) {
                    rows.add(summary(shop, b));
                }
            }
            JsonArray banners = new JsonArray();
            for (Banner banner : data.banners) {
                if (industryId == 0 || banner.industryId == industryId) {
                    banners.add(obj("image", shop.img(banner.image)));
                }
            }
            return obj("banners", banners, "page", r.page(rows));
        });

        // ?keyword&city&pageNo&pageSize: name, introduction or industry containing the keyword -> BusinessesSearchDto.data
        s.on("GET", "business/search", r -> {
            String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim().toLowerCase(Locale.ROOT);
            String city = city(r.str("city"));
            List<JsonObject> rows = new ArrayList<>();
            for (Business b : data.businesses) {
                String text = (b.shopName + " " + b.introduct + " " + industryName(data, b.industryId)).toLowerCase(Locale.ROOT);
                if ((city.isEmpty() || city(b.city).equals(city)) && text.contains(keyword)) {
                    rows.add(summary(shop, b));
                }
            }
            return r.page(rows);
        });

        s.on("GET", "business/info", r -> {          // ?id -> BusinessesDetailDto.data
            Business b = business(data, r.needInt("id"));
            return obj("shopName", b.shopName, "background", shop.img(b.background), "businessAddress", b.address,
                    "businessMobile", b.mobile, "startTime", b.startTime, "endTime", b.endTime,
                    "information", b.information, "introduct", b.introduct,
                    "latitude", b.latitude, "longitude", b.longitude);
        });
        s.on("GET", "business/productlist", r -> {   // ?id (business)&pageNo&pageSize -> BusinessesProductListDto.data
            List<JsonObject> rows = new ArrayList<>();
            for (Product p : business(data, r.needInt("id")).products) {
                rows.add(obj("id", p.id, "productName", p.name, "coverImage", shop.img(p.image), "minVipPrice", p.price));
            }
            return r.page(rows);
        });
        s.on("GET", "business/productinfo", r -> {   // ?id (product) -> OfflineShopDetailDto.data
            Product p = product(data, r.needInt("id"));
            JsonArray images = new JsonArray();
            p.images.forEach(i -> images.add(obj("src", shop.img(i))));
            return obj("productName", p.name, "minVipPrice", p.price, "content", p.content, "images", images);
        });

        // {mobile, time (yyyy-MM-dd), username, business: {id}, product: {id}}
        s.on("POST", "appointment/create", r -> {
            Shop.User u = r.user();
            JsonObject body = r.json == null || !r.json.isJsonObject() ? new JsonObject() : r.json.getAsJsonObject();
            String name = r.need("username");
            String mobile = AccountApi.mobile(r);
            LocalDate day;
            try {
                day = LocalDate.parse(r.need("time"));
            } catch (DateTimeParseException e) {
                throw fail("预约日期格式不正确");
            }
            if (day.isBefore(LocalDate.now())) {
                throw fail("预约日期不能早于今天");
            }
            Business b = business(data, idOf(body, "business"));
            Product p = null;
            for (Product candidate : b.products) {
                if (candidate.id == idOf(body, "product")) {
                    p = candidate;
                }
            }
            if (p == null) {
                throw fail("该门店没有这件商品");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            appointments.computeIfAbsent(u, k -> new ArrayList<>()).add(0, obj("showName", b.shopName,
                    "productName", p.name, "image", shop.img(p.image), "price", p.price,
                    "businessAdress", b.address, "appointmentTime", day.toString(), "createTime", now,
                    "username", name, "mobile", mobile));
            return null;
        });
        s.on("GET", "appointment/list", r ->         // ?pageNo&pageSize -> SubscribeRecordDto.data
                r.page(appointments.getOrDefault(r.user(), new ArrayList<>())));

        // ApplyStoreSubmit: {companyName, regNo, contacts, industry: {id}, showName, city, latitude, longitude, businessAddress}
        s.on("POST", "business/apply", r -> {
            Shop.User u = r.user();
            JsonObject body = r.json == null || !r.json.isJsonObject() ? new JsonObject() : r.json.getAsJsonObject();
            if (u.type <= 1) {
                throw fail("升级会员后才能申请入驻");
            }
            if (u.businessReview == 1 || u.businessReview == 2) {
                throw fail(u.businessReview == 1 ? "入驻申请审核中" : "店铺已开通");
            }
            JsonObject application = obj("companyName", r.need("companyName"), "regNo", r.need("regNo"),
                    "contacts", r.need("contacts"), "showName", r.need("showName"),
                    "latitude", r.need("latitude"), "longitude", r.need("longitude"), "city", r.str("city"),
                    "businessAddress", r.need("businessAddress"));
            int industryId = idOf(body, "industry");
            if (industryId == 0 || industryName(data, industryId) == null) {
                throw fail("请选择所属行业");
            }
            application.addProperty("industryId", industryId);
            applications.put(u, application);
            u.businessReview = 1;   // 待审核: the review itself is the server's back office, not an endpoint
            return null;
        });
        s.on("GET", "business/businessh5url", r -> {   // UrlDto.data: the store's back-office page
            Shop.User u = r.user();
            if (u.businessReview != 2) {
                throw fail("店铺尚未开通");
            }
            return shop.root + "store/" + u.mobile;
        });
    }

    /** The back office's opening of an applicant's store: the Mine tab's merchant row then opens it. */
    public static void openStore(ShopServer s, String mobile) {
        synchronized (s.shop) {
            s.shop.users.get(mobile).businessReview = 2;
        }
    }

    private static Catalogue read() {
        try (InputStream in = MerchantApi.class.getResourceAsStream("/shop-data.json")) {
            JsonObject all = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return ShopServer.GSON.fromJson(all.get("merchants"), Catalogue.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "广州市" and "广州" are one city. */
    private static String city(String name) {
        return name == null ? "" : name.trim().replaceAll("市$", "");
    }

    private static String industryName(Catalogue data, int id) {
        for (Industry i : data.industries) {
            if (i.id == id) {
                return i.name;
            }
        }
        return null;
    }

    private static Business business(Catalogue data, int id) {
        for (Business b : data.businesses) {
            if (b.id == id) {
                return b;
            }
        }
        throw fail("商家不存在");
    }

    private static Product product(Catalogue data, int id) {
        for (Business b : data.businesses) {
            for (Product p : b.products) {
                if (p.id == id) {
                    return p;
                }
            }
        }
        throw fail("商品不存在");
    }

    /** body.{name}.id, 0 when absent. */
    private static int idOf(JsonObject body, String name) {
        JsonObject o = body.has(name) && body.get(name).isJsonObject() ? body.getAsJsonObject(name) : null;
        return o != null && o.has("id") ? o.get("id").getAsInt() : 0;
    }

    /** One row of BusinessesListDto / BusinessesSearchDto. */
    private static JsonObject summary(Shop shop, Business b) {
        return obj("id", b.id, "shopName", b.shopName, "image", shop.img(b.image), "information", b.information,
                "introduct", b.introduct, "productCount", b.products.size());
    }
}

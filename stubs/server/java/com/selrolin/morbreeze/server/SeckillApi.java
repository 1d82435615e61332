// Stand-in for the shop server, which can't be had: the Seckill endpoints. The sessions (from the
// data's seckill list, timed from the server's start) and their status by the server's clock, a
// session's products, and an order at the session's price: previewed and made as OrderApi makes
// any order (unpaid, then paid through pay/), taking the session's stock instead of the SKU's.
package com.selrolin.morbreeze.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.selrolin.morbreeze.server.Shop.obj;
import static com.selrolin.morbreeze.server.ShopServer.fail;

final class SeckillApi {

    static void register(ShopServer s) {
        Shop shop = s.shop;

        // SeckillDto.data: the sessions by start time; countdownTime to the start (2) or the end (1, 4)
        s.on("GET", "seckill/list", r -> {
            List<Shop.Session> sessions = new ArrayList<>(shop.data.seckill);
            sessions.sort(Comparator.comparingLong(shop::sessionStart));
            long now = System.currentTimeMillis();
            JsonArray a = new JsonArray();
            for (Shop.Session ses : sessions) {
                int status = shop.sessionStatus(ses);
                a.add(obj("id", ses.id, "status", status, "startTime", shop.sessionStart(ses),
                        "countdownTime", status == 2 ? shop.sessionStart(ses) - now
                                : status == 3 ? 0 : shop.sessionEnd(ses) - now,
                        "image", shop.img(ses.image)));
            }
            return a;
        });
        // ?id (session)&pageNo&pageSize -> SeckillListDto.data; an item's status 1 is sold out
        s.on("GET", "seckill/seckillProducts", r -> {
            Shop.Session ses = shop.session(r.needInt("id"));
            List<JsonObject> rows = new ArrayList<>();
            for (Shop.SeckillItem it : ses == null ? Collections.<Shop.SeckillItem>emptyList() : ses.items) {
                Shop.Product p = shop.needProduct(it.productId);
                rows.add(obj("id", it.id, "pid", p.id, "pname", p.name, "image", shop.img(p.image),
                        "price", Shop.sku(p, it.skuId).price, "seckillPrice", it.seckillPrice,
                        "max", it.max, "store", it.store, "status", it.store > 0 ? 2 : 1));
            }
            return r.page(rows);
        });
        // {params: [{id: sku id, number}], sid: seckill item id} -> ConfimOrderDto.data
        s.on("POST", "seckill/preview", r -> {
            Shop.User u = r.user();
            JsonElement params = OrderApi.field(r, "params");
            if (params == null || !params.isJsonArray() || params.getAsJsonArray().size() != 1) {
                throw fail("请选择商品");
            }
            JsonObject one = params.getAsJsonArray().get(0).getAsJsonObject();
            Shop.SeckillItem it = item(shop, r.needInt("sid"));
            return OrderApi.preview(shop, u, line(shop, it, one.get("id").getAsInt(), one.get("number").getAsInt()));
        });
        // SekillDto {sid, skuId, number, consignee, consigneePhone, consigneeAddress, note} -> OrderInfo.data
        s.on("POST", "seckill/submit", r -> {
            Shop.User u = r.user();
            Shop.SeckillItem it = item(shop, r.needInt("sid"));
            int number = r.needInt("number");
            Shop.Order o = OrderApi.order(shop, r, u, line(shop, it, r.needInt("skuId"), number));
            it.store -= number;
            return OrderApi.submitted(o);
        });
    }

    /** The seckill item of this id, else a failure. */
    private static Shop.SeckillItem item(Shop shop, int id) {
        for (Shop.Session ses : shop.data.seckill) {
            for (Shop.SeckillItem it : ses.items) {
                if (it.id == id) {
                    return it;
                }
            }
        }
        throw fail("秒杀商品不存在");
    }

    /** The one line of a seckill order: the item's SKU at its price, while its session runs and its stock lasts. */
    private static List<OrderApi.Line> line(Shop shop, Shop.SeckillItem it, int skuId, int number) {
        Shop.Session ses = null;
        for (Shop.Session x : shop.data.seckill) {
            ses = x.items.contains(it) ? x : ses;
        }
        int status = shop.sessionStatus(ses);
        if (status == 2 || status == 3) {
            throw fail(status == 2 ? "秒杀尚未开始" : "秒杀已结束");
        }
        if (skuId != it.skuId) {
            throw fail("该规格不参加秒杀");
        }
        if (number < 1) {
            throw fail("数量至少为 1");
        }
        if (number > it.store) {
            throw fail(it.store > 0 ? "秒杀库存不足" : "已抢光");
        }
        OrderApi.Line l = new OrderApi.Line();
        l.product = shop.needProduct(it.productId);
        l.sku = Shop.sku(l.product, it.skuId);
        l.number = number;
        l.unitPrice = it.seckillPrice;
        List<OrderApi.Line> lines = new ArrayList<>();
        lines.add(l);
        return lines;
    }

    private SeckillApi() {
    }
}

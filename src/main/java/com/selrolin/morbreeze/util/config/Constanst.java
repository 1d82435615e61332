package com.selrolin.morbreeze.util.config;

/**
 * 全局常量与跨页面的标记
 */
public class Constanst {

    /**
     * 分页请求每页条数
     */
    public static int pageSize = 10;

    /**
     * 商品分享链接，后面接商品 id 和 "&Mobile=" + 手机号
     */
    public static final String SHARE_URL = "https://mall.example/share/product?id=";

    /**
     * QQ 互联的 AppID（占位）
     */
    public static final String PC = "YOUR_QQ_APP_ID";

    /**
     * 收藏有变动（商品详情里收藏或取消收藏后置 true）
     */
    public static boolean favoriteChanged = false;

    /**
     * 订单有变动（提交订单后置 true）
     */
    public static boolean orderChanged = false;
}

/*
 * Every accessor opens the same named preferences file and writes with apply(), so the value is
 * visible in memory at once and reaches disk later. clearUserData removes only the keys listed in
 * USER_KEYS. Getters whose keys are missing, as after a logout, return their defaults. Several
 * keys have two accessors under different names, and each pair reads or writes the same entry.
 */
package com.selrolin.morbreeze.util.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 本地存储（SharedPreferences）：登录状态与 token、用户信息缓存、收货人、规格弹窗的图片与支付方式。
 * 金额没有 double 的存法，按 Double 的位存成 long。
 */
public class MySp {

    /**
     * All data lives in this one preferences file. Renaming it would leave earlier data unread.
     */
    private static final String SP_NAME = "morbreeze";

    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_ACCOUNT_NAME = "account_name";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_BIND_WECHAT = "bind_wechat";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_FROZEN_AMOUNT = "frozen_amount";
    private static final String KEY_POINT = "point";
    private static final String KEY_VOUCHER = "voucher";
    private static final String KEY_PAY_PASSWORD = "is_set_pay_password";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_VERSION_NUM = "version_num";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_CONSIGNEE = "consignee";
    private static final String KEY_CONSIGNEE_ADDRESS = "consignee_address";
    private static final String KEY_CONSIGNEE_PHONE = "consignee_phone";
    private static final String KEY_SKU_IMAGE = "sku_image";
    /**
     * Holds the pay type for the spec dialog, not a yes/no flag.
     */
    private static final String KEY_IS_POINT = "is_point";

    /**
     * 退出登录时清掉的项；账号（登录框预填）、引导页、已提示的版本号保留
     */
    private static final String[] USER_KEYS = {KEY_LOGIN, KEY_TOKEN, KEY_ACCOUNT_NAME, KEY_MOBILE,
            KEY_BIND_WECHAT, KEY_AMOUNT, KEY_FROZEN_AMOUNT, KEY_POINT, KEY_VOUCHER, KEY_PAY_PASSWORD,
            KEY_USER_TYPE, KEY_CONSIGNEE, KEY_CONSIGNEE_ADDRESS, KEY_CONSIGNEE_PHONE};

    /**
     * Android caches preferences per name, so repeated calls return the same instance.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    // ------------------------------------------------------------------ 登录

    public static boolean isLogin(Context context) {
        return sp(context).getBoolean(KEY_LOGIN, false);
    }

    public static void setLoginState(Context context, boolean isLogin) {
        sp(context).edit().putBoolean(KEY_LOGIN, isLogin).apply();
    }

    /**
     * 存 token 即登录：密码登录和微信授权登录只存 token，不另设登录状态
     */
    public static void setToken(Context context, String token) {
        // Login state follows the token: null or "" stores false, and any other text stores true.
        // Both values go through one editor, so they are applied together.
        sp(context).edit()
                .putString(KEY_TOKEN, token)
                .putBoolean(KEY_LOGIN, !TextUtils.isEmpty(token))
                .apply();
    }

    public static String getToken(Context context) {
        return sp(context).getString(KEY_TOKEN, "");
    }

    /**
     * 退出登录
     */
    public static void clearUserData(Context context) {
        // One editor collects all the removals, and a single apply() writes them.
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    // ------------------------------------------------------------------ 账号

    /**
     * 登录用的手机号，修改密码页预填
     */
    public static void saveAccount(Context context, String account) {
        sp(context).edit().putString(KEY_ACCOUNT, account).apply();
    }

    public static String getAccount(Context context) {
        return sp(context).getString(KEY_ACCOUNT, "");
    }

    /**
     * 提现账户名
     */
    public static String getAccountName(Context context) {
        return sp(context).getString(KEY_ACCOUNT_NAME, "");
    }

    public static void setMobile(Context context, String mobile) {
        sp(context).edit().putString(KEY_MOBILE, mobile).apply();
    }

    public static String getMobile(Context context) {
        return sp(context).getString(KEY_MOBILE, "");
    }

    /**
     * 绑定的手机号（设置支付密码时发验证码用），同 getMobile
     */
    public static String al(Context context) {
        // Reads the same KEY_MOBILE entry as getMobile, so the two always agree.
        return sp(context).getString(KEY_MOBILE, "");
    }

    public static void setBindWechat(Context context, boolean isBind) {
        sp(context).edit().putBoolean(KEY_BIND_WECHAT, isBind).apply();
    }

    public static boolean isWechatBind(Context context) {
        return sp(context).getBoolean(KEY_BIND_WECHAT, false);
    }

    // ------------------------------------------------------------------ 钱包

    /**
     * 可提现余额
     */
    public static void setAmount(Context context, double amount) {
        // A double is stored through putDouble as its bit pattern in a long.
        putDouble(context, KEY_AMOUNT, amount);
    }

    public static double getBalance(Context context) {
        // getBalance reads the value that setAmount wrote.
        return getDouble(context, KEY_AMOUNT);
    }

    /**
     * 不可提现（冻结）金额
     */
    public static void setFrozenAmount(Context context, double amount) {
        putDouble(context, KEY_FROZEN_AMOUNT, amount);
    }

    /**
     * getEntryAmount reads the frozen amount that setFrozenAmount wrote.
     */
    public static double getEntryAmount(Context context) {
        return getDouble(context, KEY_FROZEN_AMOUNT);
    }

    public static void setPoint(Context context, int point) {
        sp(context).edit().putInt(KEY_POINT, point).apply();
    }

    public static int getPoint(Context context) {
        return sp(context).getInt(KEY_POINT, 0);
    }

    /**
     * 代金券张数
     */
    public static void setVoucher(Context context, int voucher) {
        sp(context).edit().putInt(KEY_VOUCHER, voucher).apply();
    }

    /**
     * getEntryCount returns the voucher count from setVoucher.
     */
    public static int getEntryCount(Context context) {
        return sp(context).getInt(KEY_VOUCHER, 0);
    }

    /**
     * 是否已设支付密码：0 未设置，1 已设置
     */
    public static void setIsSetPayPassword(Context context, int isSet) {
        sp(context).edit().putInt(KEY_PAY_PASSWORD, isSet).apply();
    }

    /**
     * 设好支付密码后记下，同 setIsSetPayPassword
     */
    public static void k(Context context, int isSet) {
        // k writes the same key as setIsSetPayPassword, and getPayPasswordState reads it.
        sp(context).edit().putInt(KEY_PAY_PASSWORD, isSet).apply();
    }

    public static int getPayPasswordState(Context context) {
        return sp(context).getInt(KEY_PAY_PASSWORD, 0);
    }

    // ------------------------------------------------------------------ 用户

    /**
     * 1 普通用户，其他为会员（看会员价）
     */
    public static void setUserType(Context context, int type) {
        sp(context).edit().putInt(KEY_USER_TYPE, type).apply();
    }

    public static int getUserType(Context context) {
        // Defaults to 1, so after a logout removes the key the user reads as a normal user.
        return sp(context).getInt(KEY_USER_TYPE, 1);
    }

    /**
     * 已提示过更新的版本号
     */
    public static void setVersionNum(Context context, int versionNum) {
        sp(context).edit().putInt(KEY_VERSION_NUM, versionNum).apply();
    }

    public static int getVersionNum(Context context) {
        return sp(context).getInt(KEY_VERSION_NUM, 0);
    }

    public static void setGuideShown(Context context, boolean shown) {
        sp(context).edit().putBoolean(KEY_GUIDE_SHOWN, shown).apply();
    }

    public static boolean isGuideShown(Context context) {
        return sp(context).getBoolean(KEY_GUIDE_SHOWN, false);
    }

    // ------------------------------------------------------------------ 收货人

    /**
     * 没有默认地址时为 null
     */
    public static String getConsignee(Context context) {
        // Unlike the other string getters, this one returns null rather than "" when nothing is
        // stored, and also after a logout.
        return sp(context).getString(KEY_CONSIGNEE, null);
    }

    public static void setConsignee(Context context, String consignee) {
        sp(context).edit().putString(KEY_CONSIGNEE, consignee).apply();
    }

    public static void setConsigneeAddress(Context context, String address) {
        sp(context).edit().putString(KEY_CONSIGNEE_ADDRESS, address).apply();
    }

    public static void setConsigneePhone(Context context, String phone) {
        sp(context).edit().putString(KEY_CONSIGNEE_PHONE, phone).apply();
    }

    // ------------------------------------------------------------------ 规格弹窗

    /**
     * 规格弹窗里显示的商品图
     */
    public static void setSkuImage(Context context, String image) {
        sp(context).edit().putString(KEY_SKU_IMAGE, image).apply();
    }

    public static String getGoodsImage(Context context) {
        // getGoodsImage reads the image stored by setSkuImage.
        return sp(context).getString(KEY_SKU_IMAGE, "");
    }

    /**
     * 规格弹窗的支付方式：1 积分，2 现金，3 积分加现金，4 代金券
     */
    public static void setIsPoint(Context context, int isPoint) {
        sp(context).edit().putInt(KEY_IS_POINT, isPoint).apply();
    }

    public static int getPayType(Context context) {
        // Defaults to 2 (cash) when no pay type was stored.
        return sp(context).getInt(KEY_IS_POINT, 2);
    }

    private static void putDouble(Context context, String key, double value) {
        // The raw bits round-trip exactly. For example, 12.5 is stored as the long
        // 0x4029000000000000.
        sp(context).edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    private static double getDouble(Context context, String key) {
        // A missing key yields the bits of 0.0, so the balance reads 0.0 after a logout. A key
        // holding a value of another type makes getLong throw ClassCastException.
        return Double.longBitsToDouble(sp(context).getLong(key, Double.doubleToRawLongBits(0)));
    }
}

/*
 * Forwards alias-setting requests to JPush through one shared instance. handleAction passes the
 * alias and sequence number to JPushInterface.setAlias only when the bean is present, marked as an
 * alias action and set to ACTION_SET. Every other request is logged and dropped.
 */
package com.selrolin.morbreeze.util.jpush;

import android.content.Context;

import com.syrator.garylianglib.util.L;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名/标签操作（JPush 示例的 TagAliasOperatorHelper），只有代码用到的设置别名
 */
public class TagAliasOperatorHelper {

    /** 设置（覆盖）别名 */
    public static final int ACTION_SET = 2;

    /**
     * Created eagerly when the class loads; the helper holds no state, so one instance serves all
     * callers.
     */
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    /**
     * sequence 为请求序号，结果回调按它对应
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null || !tagAliasBean.isAliasAction || tagAliasBean.action != ACTION_SET) {
            // A null bean is logged as "unsupported action null".
            L.e("jpush", "unsupported action " + (tagAliasBean == null ? null : tagAliasBean.action));
            return;
        }
        JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
    }

    /**
     * 一次别名操作
     */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}

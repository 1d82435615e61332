package com.selrolin.morbreeze.util.jpush;

import android.content.Context;

import com.syrator.garylianglib.util.L;

// 极光推送替身：本机没有推送服务，设置别名只记一条日志，不会生效。
public class TagAliasOperatorHelper {

    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    /**
     * sequence 为请求序号，结果回调按它对应
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        L.e("jpush", "sequence " + sequence + " action " + tagAliasBean.action
                + " alias " + tagAliasBean.alias + " not set (no push service)");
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

/*
 * A single-method callback that receives the entered password as a string.
 */
package com.selrolin.morbreeze.util.view;

/**
 * 六位支付密码输满时回调
 */
public interface OnPasswordInputFinish {
    void inputFinish(String password);
}

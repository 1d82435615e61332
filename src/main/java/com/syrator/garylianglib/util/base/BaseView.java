/*
 * Declares the callback a view gets with an error message and type.
 */
package com.syrator.garylianglib.util.base;

/**
 * 描述:  presenter返回的view
 *
 */

public interface BaseView {

    void onError(String errorMsg,int errorTpye);
}

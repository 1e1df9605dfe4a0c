/*
 * Result whose boolean data is set by TRUE or FALSE; each returns serialised JSON with the success
 * code and cmd 0.
 */
package com.fennovik.ocr.commands.base;

public class BoolResult extends BaseResult {
    protected boolean data;

    public static String TRUE() {
        BoolResult result = new BoolResult();
        result.data = true;
        return result.toJson();
    }
    public static String FALSE() {
        BoolResult result = new BoolResult();
        result.data = false;
        return result.toJson();
    }
}

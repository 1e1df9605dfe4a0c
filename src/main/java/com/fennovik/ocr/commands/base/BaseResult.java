/*
 * Base for JSON results carrying a cmd code and a status code that defaults to CMD_CODE_SUCCESS.
 * The static helpers build a bare result with cmd left at 0 and return its JSON.
 */
package com.fennovik.ocr.commands.base;

import com.google.gson.Gson;

import static com.fennovik.ocr.commands.base.Constants.CMD_CODE_ERROR;
import static com.fennovik.ocr.commands.base.Constants.CMD_CODE_SUCCESS;

public class BaseResult {
    protected int cmd;
    protected int code;

    public BaseResult() {
        this.code = CMD_CODE_SUCCESS; // 默认执行成功
    }

    public String toJson() {
        return new Gson().toJson(this, this.getClass());
    }

    public static String Success() {
        BaseResult result = new BaseResult();
        result.code = CMD_CODE_SUCCESS;
        return result.toJson();
    }

    public static String Error() {
        BaseResult result = new BaseResult();
        result.code = CMD_CODE_ERROR;
        return result.toJson();
    }

    /**
     * Produces the same JSON as Error, since both set CMD_CODE_ERROR and leave cmd at 0.
     */
    public static String UnKnownCmd() {
        BaseResult result = new BaseResult();
        result.code = CMD_CODE_ERROR;
        return result.toJson();
    }
}

/*
 * Result carrying a string payload in data, with the default success code and cmd left at 0.
 */
package com.fennovik.ocr.commands.base;

public class StringResult extends BaseResult {
    public String data;

    public StringResult(String data) {
        super();
        this.data = data;
    }
}

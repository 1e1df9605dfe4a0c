/*
 * Result carrying an int payload in data, with the default success code and cmd left at 0.
 */
package com.fennovik.ocr.commands.base;

public class IntResult extends BaseResult {
    public int data;

    public IntResult(int data) {
        super();
        this.data = data;
    }
}

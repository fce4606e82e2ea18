/*
 * Wraps one UmengPageOpenEnum value in a public field set by the constructor.
 */
package com.garvora.hy_comm_libs.constants;

/**
 * 页面统计包装类
 */
public class PageOpenHolder {

    public UmengPageOpenEnum pageOpen;

    public PageOpenHolder(UmengPageOpenEnum pageOpen) {
        this.pageOpen = pageOpen;
    }
}

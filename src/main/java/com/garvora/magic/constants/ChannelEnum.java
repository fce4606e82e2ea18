/*
 * Fixed set of distribution channels, each holding the lower-case channel string that getName
 * returns.
 */
package com.garvora.magic.constants;

public enum ChannelEnum {
	XIAOMI("xiaomi"),
	HY("hy"),
	HY360("hy360"),
	HUAWEI("huawei"),
	LENOVO("lenovo"),
	/**
	 * This value differs from the constant's own name.
	 */
	PP("pp_tb_uc"),
	YINGYONGBAO("yingyongbao"),
	BAIDU("baidu_anzhuo"),
	LETV("letv"),
	SOGOU("sougou");

	private final String name;

	private ChannelEnum(String name) {
		this.name = name;
	}

	// 返回渠道名称
	public String getName() {
		return this.name;
	}
}

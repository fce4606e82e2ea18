package com.garvora.magic.manager;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

final class ListFuncWithList implements rx.b.o {

	/**
	 * The captured list is stored by reference; it is passed first, before the incoming List.
	 */
	private final List list;

	private ListFuncWithList(List list) {
		this.list = list;
	}

	public static rx.b.o create(List list) {
		return new ListFuncWithList(list);
	}

	private static rx.b.o newInstance(List list) {
		return new ListFuncWithList(list);
	}

	@LambdaForm$Hidden
	@Override
	public Object call(Object arg0) {
		return MusicDataManager.access$2500(list, (List) arg0);
	}
}

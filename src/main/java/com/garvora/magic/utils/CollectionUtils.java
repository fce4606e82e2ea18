/*
 * Emptiness checks and clear helpers for maps, collections, arrays and lists that accept null:
 * null counts as empty, and clearing null does nothing.
 */
package com.garvora.magic.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    /**
     * 判断map是否为空
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null ? true : map.isEmpty();
    }

    /**
     * 判断collection是否为空
     */
    public static boolean isEmpty(Collection<?> coll) {
        return coll == null ? true : coll.isEmpty();
    }

    /**
     * 判断数组是否为空
     */
    public static boolean isEmpty(Object[] coll) {
        return coll == null || coll.length == 0;
    }

    /**
     * 判断list是否为空
     */
    public static boolean isEmpty(List<?> list) {
        return list == null ? true : list.isEmpty();
    }

    /**
     * 将list清空
     */
    public static void clearList(List<?> list) {
        if (list != null)
            list.clear();
    }

    /**
     * 删除list内所有数据
     */
    public static void clearListItems(List<?> list) {
        if (list != null)
            list.clear();
    }

    /**
     * 清空map
     */
    public static void clearMap(Map<?, ?> map) {
        if (map != null)
            map.clear();
    }

    /**
     * 清空map内所有元素
     */
    public static void clearMapEntries(Map<?, ?> map) {
        if (map != null)
            map.clear();
    }

}

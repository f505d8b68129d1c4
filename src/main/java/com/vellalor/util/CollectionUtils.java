/*
 * Static list and map helpers: two merge a new list into a copy of an existing one at a position,
 * two treat null and empty collections or maps alike, and one searches a map by value. The merge
 * helpers never modify either argument, but they can return an argument unchanged when the other
 * side is null or empty, so callers may get back the same reference they passed in. Each method
 * times itself and prints to standard output only when it ran longer than 500 ms.
 */
package com.vellalor.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @功能说明 集合工具类
 */
public class CollectionUtils {

    /**
     * 从指定位置开始替换本地数据源
     * @param originList：本地数据源
     * @param newList：新数据源
     * @param startPos：替换起始位置（包括该位置）
     */
    public static <T> List<T> replaceFromPosition(List<T> originList, List<T> newList, int startPos) {
        long start = System.currentTimeMillis();
        // A null or empty origin returns newList itself, which may be null.
        if (originList == null || originList.isEmpty()) {
            long runMillis = System.currentTimeMillis() - start;
            if(runMillis>500L){
                System.out.println("com/vellalor/util/CollectionUtils/replaceFromPosition"+" --> execution time : ("+runMillis+"ms)");
            }
            return newList;
        }
        if (newList == null || newList.isEmpty()) {
            long runMillis = System.currentTimeMillis() - start;
            if(runMillis>500L){
                System.out.println("com/vellalor/util/CollectionUtils/replaceFromPosition"+" --> execution time : ("+runMillis+"ms)");
            }
            return originList;
        }

        // 替换起始位置不能超过数据结合
        if (startPos > originList.size()) {
            // Clamping makes a position past the end act as an append instead of throwing; a
            // negative startPos is not clamped, and addAll would throw IndexOutOfBoundsException.
            startPos = originList.size();
        }

        // Works on a copy so the caller's originList is left as it was.
        List<T> newList2 = new ArrayList<>(originList);

        // 替换数据
        int beginPos = startPos;
        // endPos is the size the result should have: the items before startPos plus all the new
        // items.
        int endPos = beginPos + newList.size();

        newList2.addAll(startPos, newList);

        // 上述替换后，把多出来的原始数据移除
        while (newList2.size() > endPos) {
            // Trims from the tail, dropping every original item that followed startPos. Example:
            // origin [a,b,c,d], new [x,y], startPos 1 gives [a,x,y,b,c,d] and endPos 3, trimmed to
            // [a,x,y].
            newList2.remove(newList2.size() - 1);
        }
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/CollectionUtils/replaceFromPosition"+" --> execution time : ("+runMillis+"ms)");
        }
        return newList2;
    }

    /**
     * 从指定位置开始追加本地数据源
     * @param originList：本地数据源
     * @param newList：新数据源
     * @param startPos：追加起始位置（包括该位置）
     */
    public static <T> List<T> appendFromPosition(List<T> originList, List<T> newList, int startPos) {
        long start = System.currentTimeMillis();
        if (originList == null || originList.isEmpty()) {
            // Unlike replaceFromPosition, an empty origin yields a fresh list, which is empty when
            // newList is null.
            List<T> newList2 = new ArrayList<>();
            if (newList != null) {
                newList2.addAll(newList);
            }
            long runMillis = System.currentTimeMillis() - start;
            if(runMillis>500L){
                System.out.println("com/vellalor/util/CollectionUtils/appendFromPosition"+" --> execution time : ("+runMillis+"ms)");
            }
            return newList2;
        }
        if (newList == null || newList.isEmpty()) {
            long runMillis = System.currentTimeMillis() - start;
            if(runMillis>500L){
                System.out.println("com/vellalor/util/CollectionUtils/appendFromPosition"+" --> execution time : ("+runMillis+"ms)");
            }
            return originList;
        }

        // 追加起始位置不能超过数据集合
        if (startPos > originList.size()) {
            startPos = originList.size();
        }

        List<T> newList2 = new ArrayList<>(originList);

        // Inserts without removing anything: origin [a,b,c], new [x], startPos 1 gives [a,x,b,c],
        // while startPos 10 is clamped to 3 and gives [a,b,c,x].
        newList2.addAll(startPos, newList);
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/CollectionUtils/appendFromPosition"+" --> execution time : ("+runMillis+"ms)");
        }
        return newList2;
    }

    /**
     * 判断集合是否为空
     */
    public static <T> boolean isEmpty(Collection<T> collection) {
        long start = System.currentTimeMillis();
        boolean isEmpty = (collection == null || collection.isEmpty());
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/CollectionUtils/isEmpty"+" --> execution time : ("+runMillis+"ms)");
        }
        return isEmpty;
    }

    /**
     * 判断map集合是否为空
     */
    public static <K, V> boolean isEmpty(Map<K, V> map) {
        long start = System.currentTimeMillis();
        // The map counts as empty when its key set is, since the key set has one entry per
        // mapping.
        boolean isEmpty = (map == null || isEmpty(map.keySet()));
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/CollectionUtils/isEmpty"+" --> execution time : ("+runMillis+"ms)");
        }
        return isEmpty;
    }

    /**
     * 根据值获取map中的key
     */
    public static String getKey(Map<String, String> map, String value){
        long start = System.currentTimeMillis();
        // An empty string is returned when no entry matches.
        String key = "";
        //map.entrySet()返回的是<key,value>集合集(Set)
        Set<Map.Entry<String,String>> entrys=map.entrySet();
        // The loop does not stop at the first match, so with duplicate values the key of the last
        // matching entry in iteration order wins; a null map or a null value argument throws
        // NullPointerException.
        for(Map.Entry<String,String> entry:entrys){
            if(value.equals(entry.getValue()))
                key = entry.getKey();
        }
        long runMillis = System.currentTimeMillis() - start;
        if(runMillis>500L){
            System.out.println("com/vellalor/util/CollectionUtils/getKey"+" --> execution time : ("+runMillis+"ms)");
        }
        return key;
    }
}

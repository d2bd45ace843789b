/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * the error state that every result carries.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        /**
         * Baidu's has more, like NETWORK_ERROR.
         */
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

/* Stand-in for OkGo (see com.lzy.okgo.OkGo): the cache modes the app names. No answer is cached. */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}

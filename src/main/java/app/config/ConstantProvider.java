package app.config;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/** Gives Fresco the application's fixed bitmap memory cache limits. */
public class ConstantProvider implements Supplier<MemoryCacheParams> {

    public final MyApplication app;
    public final MemoryCacheParams params;

    public ConstantProvider(MyApplication app, MemoryCacheParams params) {
        this.app = app;
        this.params = params;
    }

    @Override
    public MemoryCacheParams get() {
        return params;
    }
}

/*
 * Builds object pools on top of androidx Pools that create objects on demand and clean them on
 * return. ResettablePool wraps a source pool. acquire takes a stored object or makes one with the
 * Factory, and release runs the Resetter before handing the object back. Poolable objects have
 * their StateVerifier flag cleared on acquire and set on release, which lets assertNotReleased
 * detect use after return.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

    /**
     * One shared instance works for every type because reset ignores its argument.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // nothing to reset
        }
    };

    public static <T> Resetter<T> noOpResetter() {
        // The unchecked cast holds for any T, since the shared resetter never touches the object.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public static <T> Pools.Pool<List<T>> newDefaultListPool() {
        // Default capacity of 20 stored lists.
        return FactoryPools.newListPool(20);
    }

    public static <T> Pools.Pool<List<T>> newListPool(int initSize) {
        // initSize is the most objects the pool stores, not a pre-fill; the pool starts empty.
        Pools.Pool<List<T>> listPool = new Pools.SynchronizedPool<>(initSize);
        Factory<List<T>> policy = new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        };
        Resetter<List<T>> resetter = new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                // Lists are cleared on release, so the next borrower always starts with an empty
                // list.
                object.clear();
            }
        };
        return newPool(listPool, policy, resetter);
    }

    public static <T extends Poolable> Pools.Pool<T> newPoolOfSize(
            int initSize, Factory<T> policy) {
        // The synchronized pool lets acquire and release be called from several threads.
        return FactoryPools.newPoolFrom(new Pools.SynchronizedPool<T>(initSize), policy);
    }

    public static <T extends Poolable> Pools.Pool<T> newPoolFrom(
            Pools.Pool<T> srcPool, Factory<T> policy) {
        // Poolable pools rely on the StateVerifier flag rather than on clearing state.
        return newPool(srcPool, policy, FactoryPools.<T>noOpResetter());
    }

    public static <T> Pools.Pool<T> newPool(
            Pools.Pool<T> srcPool, Factory<T> policy, Resetter<T> resetter) {
        return new ResettablePool<>(srcPool, policy, resetter);
    }

    public interface Poolable {
        StateVerifier getStateVerifier();
    }


    public interface Factory<T> {
        T create();//factory method
    }

    /**
     * Used to reset Poolable objects before they are returned to the pool for reuse.
     */
    public interface Resetter<T> {
        void reset(T object);
    }


    private static final class ResettablePool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> source;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ResettablePool(Pools.Pool<T> source, Factory<T> factory, Resetter<T> resetter) {
            this.source = source;
            this.factory = factory;
            this.resetter = resetter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            T result = source.acquire();
            // An empty source pool falls back to the factory, so acquire returns a new object
            // instead of null.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(FACTORY_POOLS_TAG, Log.VERBOSE)) {
                    Log.v(FACTORY_POOLS_TAG, "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable)result).getStateVerifier().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The released flag is set before reset, so later use of the returned object fails
            // assertNotReleased.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setReleased(true);
            }
            resetter.reset(instance);
            // When the source is full, this returns false and the object is simply not kept. The
            // androidx pool throws if the same instance is released twice.
            return source.release(instance);
        }
    }

    private static final String FACTORY_POOLS_TAG = "FactoryPools";
}

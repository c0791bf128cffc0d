package app.pool;

import android.util.Log;

/**
 * Helper for creating pools that create missing instances with a {@link Factory}.
 */
public final class Pools {
  /**
   * Factory for instantiating objects to be placed in a pool.
   */
  public interface Factory<T> {
    /**
     * Create a new instance of an object to be placed in a pool.
     *
     * @return New instance of the object.
     */
    T create();
  }

  /**
   * Called when an object is returned to the pool, to reset the state of the object.
   */
  public interface Resetter<T> {
    /**
     * Resets the given object to its initial state before re-entering the pool.
     *
     * @param object Object being returned to the pool.
     */
    void reset(T object);
  }

  /**
   * Create a pool of objects backed by a new pool of the given size.
   *
   * @param maxSize Size passed to the backing pool.
   * @param factory Factory for creating new instances when the pool is empty.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Poolable> f.i.i.c_2<T> create(int maxSize, Factory<T> factory) {
    final f.i.i.c_2<T> pool = new f.i.i.e_2<T>(maxSize);
    // The shared no-op resetter is cast to the caller's type; this holds because it never touches
    // the object.
    final Resetter<T> resetter = (Resetter<T>) (Resetter<?>) EMPTY_LISTENER;
    return new FactoryPool<T>(pool, factory, resetter);
  }

  /**
   * Pool that creates missing instances with its factory and resets released ones.
   */
  public static final class FactoryPool<T> implements f.i.i.c_2<T> {
    public final f.i.i.c_2<T> pool;
    public final Resetter<T> resetter;
    public final Factory<T> factory;

    public FactoryPool(f.i.i.c_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    /**
     * Takes an instance from the backing pool, creating one if the pool is empty.
     */
    @Override
    public T b() {
      // The backing pool returns null when empty; a fresh instance is then made by the factory, so
      // this never returns null unless the factory does.
      T result = pool.b();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Clearing the flag on every take, new or reused, keeps it false while the object is in use.
      // The cast assumes every Poolable returns a StateHolder.Default.
      if (result instanceof Poolable) {
        StateHolder.Default stateHolder = (StateHolder.Default) ((Poolable) result).getStateHolder();
        stateHolder.recycled = false;
      }
      return result;
    }

    /**
     * Marks the instance as recycled, resets it and hands it back to the backing pool.
     */
    @Override
    public boolean a(T instance) {
      // The flag is set before the reset and before the object re-enters the pool, so the object
      // is marked recycled by the time it sits in the pool.
      if (instance instanceof Poolable) {
        StateHolder.Default stateHolder = (StateHolder.Default) ((Poolable) instance).getStateHolder();
        stateHolder.recycled = true;
      }
      resetter.reset(instance);
      // Passes on the backing pool's answer; a false result means the instance was not kept, for
      // example when the pool is full.
      return pool.a(instance);
    }
  }

  /**
   * Shared no-op resetter used by create, so pooled objects keep their state when released.
   */
  public static final Resetter<Object> EMPTY_LISTENER = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
      // do nothing
    }
  };

  //--------------------------------------
  // Poolable
  //--------------------------------------
  public interface Poolable {
    StateHolder getStateHolder();
  }
}

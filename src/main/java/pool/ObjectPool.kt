package pool

import androidx.core.util.Pools

open class ObjectPool<T : Any>(maxPoolSize: Int, val kind: Int) : Pools.Pool<T> {
  val pool = if (maxPoolSize > 0) arrayOfNulls<Any>(maxPoolSize)
    else throw IllegalArgumentException("The max pool size must be > 0")
  var count = 0

  override open fun release(instance: T): Boolean {
    // kind 0 accepts instances without checking for duplicates
    if (kind != 0) {
      // Identity scan over the occupied slots only; kind 0 skips it, so the same instance may be
      // stored twice.
      for (i in 0..count - 1)
      //schau ob die gegebene instance nicht schon im pool drin ist
      if (pool[i] === instance) throw IllegalStateException("Already in the pool!")
    }

    //schau ob n stelle frei ist und trage die instanz dort ein
    return if (count < pool.size) {
      // Stores at the top of the stack; a full pool drops the instance and returns false.
      pool[count++] = instance
      true
    } else false
  }

  /**
   * nimmt die neuste instance aus dem pool.
   */
  override open fun acquire(): T? {
    return if (count > 0) {
      // Takes the newest instance first, so acquisition is last-in first-out.
      val back = pool[--count] as T
      // Clears the slot so the pool holds no reference to an instance it handed out.
      pool[count] = null
      back
    } else null
  }
}

/*
 * Keeps a bounded stack of reusable objects in a fixed array: release pushes at index size,
 * acquire pops the newest entry and nulls its slot, leaving the slots below size occupied. The
 * no-argument constructor gives mode 0 with 256 slots.
 */
package pool

import pool.c_2

class ObjectPool private constructor(val mode: Int, maxSize: Int) {

    val pool: Array<Any?>
    var size = 0


//mode: 0 fixed pool of 256 slots
//      1 pool of the given size, acquired slots must not be null


    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls<Any>(maxSize)

    }

    constructor(maxSize: Int) : this(1, maxSize)

    constructor() : this(0, 256)


    fun acquire(): Any? {

        var result: Any? = null

        if (mode == 0) {

            if (size > 0) {
                size--

                result = pool[size]
                pool[size] = null
            }
        } else {

            if (size > 0) {
                // In mode 1 a stored null makes this cast throw rather than return null.
                result = pool[size - 1] as Any
                size--
                pool[size] = null
            }
        }

        return result
    }


    fun release(instance: c_2?) {

        if (size < pool.size) {
            pool[size++]=instance
        }
    }

    /**
     * Throws if the same object, by identity, is already pooled; false means the pool was full.
     */
    fun releaseUnique(instance: Any): Boolean {

        for (i in 0..size - 1) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        if (size < pool.size) {
            pool[size++]=instance
            return true
        } else {
            return false
        }
    }

}

/*
 * Stand-ins for AndroidX activity's result types: a_2 the result of an activity started for result (d its result
 * code, e its data), b_2 the callback that a registration hands its results to, d_2 the launcher that starts one.
 */
package e

import android.content.Intent

class a_2(val d: Int, val e: Intent?)

fun interface b_2<O> {
    fun a(result: O)
}

fun interface d_2<I> {
    fun a(input: I)
}

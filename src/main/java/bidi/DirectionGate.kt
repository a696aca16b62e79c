/*
 * Gates behaviour on the enabled flag: isRtlText reports right-to-left text from the first
 * strongly directional character and falls back to the flag, while the two overrides return zero
 * when disabled and otherwise compute their result from the available amount through the delegate.
 */
package bidi

import s0.a_2
import s1.f_2
import u.C0_2
import U0.o_2

class DirectionGate(
    val delegate: Any?,
    var enabled: Boolean,
) : a_2 {

    constructor(heuristic: s1.e_2?, enabled: Boolean) : this(heuristic as Any?, enabled)

    fun isEnabled(): Boolean = enabled

    fun isRtlText(sequence: CharSequence?, length: Int): Boolean {
        // length must lie within the sequence; a negative or too large length throws.
        if (sequence == null || length < 0 || sequence.length - length < 0) {
            throw IllegalArgumentException()
        }
        // With no delegate, the flag answers without scanning.
        if ((delegate as s1.e_2?) == null) {
            return isEnabled()
        }
        // State 2 means undecided; the loop stops at the first character that sets 1
        // (left-to-right) or 0 (right-to-left), so for "12 abc" the digits and space keep 2 and
        // 'a' ends the scan with 1, giving false.
        var state = 2
        var i = 0
        while (i < length && state == 2) {
            val directionality = Character.getDirectionality(sequence[i])
            // reads the shared heuristic; the value is not used
            f_2.a
            state = when (directionality) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                else -> 2
            }
            ++i
        }
        return when (state) {
            0 -> true
            1 -> false
            else -> isEnabled()
        }
    }

    override suspend fun g0(
        consumed: Long,
        available: Long,
    ): o_2 = o_2(
        if (!enabled) 0L else o_2.d(
            available,
            ((delegate as C0_2).b(available) as o_2).a
        )
    )

    /**
     * Also returns 0 while delegate.a.e() is true.
     */
    override fun Q(
        consumed: Long,
        available: Long,
        source: Int,
    ): Long = if (enabled && !(delegate as C0_2).a.e()) delegate.g(
        delegate.c(
            delegate.a.b(
                delegate.c(
                    delegate.f(available)
                )
            )
        )
    ) else 0L
}

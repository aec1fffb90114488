/*
 * Supplies QuestionMode values for a quiz flow: RxJava mappers turn a MnemonicType or a Boolean
 * into a mode, factories build single starting modes, and two table builders return maps from an
 * integer code to its mode. In every table entry the first argument equals the map key, and the
 * third and fifth arguments are codes that can be looked up in the same table, so following them
 * steps from one entry to the next. The objects share no state, and each call builds new values.
 */
package com.zalrotia.grapes.wordmodule.repository

import com.zalrotia.grapes.wordmodule.constants.MnemonicType
import io.reactivex.functions.Function

object QuestionModeRepository {

    /**
     * The when has no else branch, so adding a constant to MnemonicType stops this from compiling
     * until a branch is added here.
     */
    object MnemonicTypeMapper : Function<MnemonicType, QuestionMode> {
        override fun apply(it: MnemonicType): QuestionMode = when (it) {
            MnemonicType.NONE -> modeNone
            MnemonicType.SIMILAR -> modeSimilar
        }
    }

    /**
     * This can be passed to an RxJava map operator: false gives modeOff and true gives modeOn.
     */
    object BooleanModeMapper : Function<Boolean, QuestionMode> {
        override fun apply(it: Boolean): QuestionMode = if (!it) modeOff else modeOn
    }

    /**
     * This starts at code 100, but its third and fifth arguments, 101 and 111, are keys of
     * ModeTransitionTableB, not of ModeTransitionTableA.
     */
    object FirstModeFactory : () -> QuestionMode {
        override fun invoke(): QuestionMode {
            return QuestionMode(100, 12, 101, false, 111, false)
        }
    }

    object SecondModeFactory : () -> QuestionMode {
        override fun invoke(): QuestionMode {
            return QuestionMode(100, 12, 101, false, 114, false)
        }
    }

    /**
     * This has the same arguments as the 310 entry of ModeTransitionTableB.
     */
    object ThirdModeFactory : () -> QuestionMode {
        override fun invoke(): QuestionMode {
            return QuestionMode(310, 10, 311, false, 312, false)
        }
    }

    /**
     * This differs from ModeTransitionTableA's 310 entry only in its fifth argument, 312 instead
     * of 314.
     */
    object FourthModeFactory : () -> QuestionMode {
        override fun invoke(): QuestionMode {
            return QuestionMode(310, 10, 410, true, 312, false)
        }
    }

    object ModeTransitionTableA : () -> MutableMap<Int, QuestionMode> {
        override fun invoke(): MutableMap<Int, QuestionMode> {
            // Each invoke builds a new map, so a caller that edits the result does not change what
            // later callers get.
            val transitionTableSettings = mutableMapOf<Int, QuestionMode>()
            transitionTableSettings[100] = QuestionMode(100, 12, 102, false, 117, false)
            transitionTableSettings[102] = QuestionMode(102, 10, 200, true, 102, false)
            transitionTableSettings[117] = QuestionMode(117, 10, 210, true, 117, false)

            transitionTableSettings[200] = QuestionMode(200, 10, 300, true, 214, false)
            transitionTableSettings[210] = QuestionMode(210, 10, 310, true, 214, false)
            transitionTableSettings[214] = QuestionMode(214, 10, 210, true, 214, false)

            transitionTableSettings[300] = QuestionMode(300, 10, 400, true, 314, false)
            transitionTableSettings[314] = QuestionMode(314, 10, 210, true, 314, false)

            transitionTableSettings[310] = QuestionMode(310, 10, 410, true, 314, false)

            // Codes 400 and 410 both point to 500 as their third argument, and 500 has no key
            // here, so a lookup of 500 returns null.
            transitionTableSettings[400] = QuestionMode(400, 10, 500, true, 413, false)
            transitionTableSettings[410] = QuestionMode(410, 10, 500, true, 413, false)
            transitionTableSettings[413] = QuestionMode(413, 10, 310, true, 413, false)
            return transitionTableSettings
        }
    }

    object ModeTransitionTableB : () -> MutableMap<Int, QuestionMode> {
        override fun invoke(): MutableMap<Int, QuestionMode> {
            val transitionTableSettings = mutableMapOf<Int, QuestionMode>()
            transitionTableSettings[101] = QuestionMode(101, 30, 200, true, 101, false)
            // A chain through the third argument runs 111 to 112 to 113 to 210 to 211 to 310 to
            // 311 to 410 and then to 500, which has no key.
            transitionTableSettings[111] = QuestionMode(111, 50, 112, false, 111, false)
            transitionTableSettings[112] = QuestionMode(112, 30, 113, false, 112, false)
            transitionTableSettings[113] = QuestionMode(113, 10, 210, true, 112, false)

            transitionTableSettings[114] = QuestionMode(114, 30, 115, false, 114, false)
            transitionTableSettings[115] = QuestionMode(115, 40, 116, false, 115, false)
            transitionTableSettings[116] = QuestionMode(116, 10, 210, true, 115, false)

            transitionTableSettings[200] = QuestionMode(200, 10, 300, true, 212, false)
            transitionTableSettings[210] = QuestionMode(210, 10, 211, false, 212, false)
            transitionTableSettings[211] = QuestionMode(211, 30, 310, true, 211, false)

            transitionTableSettings[212] = QuestionMode(212, 30, 213, false, 212, false)
            transitionTableSettings[213] = QuestionMode(213, 10, 210, true, 212, false)

            transitionTableSettings[300] = QuestionMode(300, 10, 400, true, 312, false)
            transitionTableSettings[310] = QuestionMode(310, 10, 311, false, 312, false)
            transitionTableSettings[312] = QuestionMode(312, 30, 313, false, 312, false)
            transitionTableSettings[313] = QuestionMode(313, 10, 210, true, 312, false)

            transitionTableSettings[311] = QuestionMode(311, 30, 410, true, 311, false)

            transitionTableSettings[400] = QuestionMode(400, 10, 500, true, 411, false)
            transitionTableSettings[410] = QuestionMode(410, 10, 500, true, 411, false)
            transitionTableSettings[411] = QuestionMode(411, 30, 412, false, 411, false)
            transitionTableSettings[412] = QuestionMode(412, 10, 310, true, 411, false)
            // Because mutableMapOf keeps insertion order, iterating this map gives codes in the
            // order they were added, not sorted.
            return transitionTableSettings
        }
    }

}

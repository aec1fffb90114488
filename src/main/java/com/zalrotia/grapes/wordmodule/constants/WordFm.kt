/*
 * Groups five compile-time integer constants under one object for the word module.
 */
package com.zalrotia.grapes.wordmodule.constants

object WordFm {
  const val FM_UNFAMILIAR_START_WRONG = 500
  const val FM_UNFAMILIAR_START_RIGHT = 210
  const val FM_TOO_EASY = 200
  const val FM_FAMILIAR = 100
  const val FM_UNLEARN = 1000
}

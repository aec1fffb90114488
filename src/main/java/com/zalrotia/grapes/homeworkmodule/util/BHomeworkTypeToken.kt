/*
 * Gson type token carrying the generic List<BHomeworkBean> type for HomeworkPairParser.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.google.gson.reflect.TypeToken
import com.zalrotia.grapes.homeworkmodule._apis_.BHomeworkBean

class BHomeworkTypeToken : TypeToken<List<BHomeworkBean>>()

/*
 * Gson type token for List<BHomeworkResultBean>, used by HomeworkPairParser.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.google.gson.reflect.TypeToken
import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean

class ResultListToken : TypeToken<List<BHomeworkResultBean>>()

/*
 * Gson type token for List<BHomeworkResultBean>, used by ResultListParser.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.google.gson.reflect.TypeToken
import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean

class ResultListTypeToken : TypeToken<List<BHomeworkResultBean>>()

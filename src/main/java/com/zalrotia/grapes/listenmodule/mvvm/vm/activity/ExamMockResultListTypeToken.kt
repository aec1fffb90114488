/*
 * Subclassing TypeToken keeps List<ExamMockResultBean> as a runtime type, so Gson can deserialize
 * JSON arrays into it.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import com.google.gson.reflect.TypeToken
import com.zalrotia.grapes.listenmodule.bean.ExamMockResultBean

class ExamMockResultListTypeToken : TypeToken<List<ExamMockResultBean>>()

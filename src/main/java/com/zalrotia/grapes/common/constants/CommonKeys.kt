/*
 * Shared numeric codes plus one mutable flag, held in a single object.
 */
package com.zalrotia.grapes.common.constants

object CommonKeys {

    const val ACTIVITY_RESULT_CODE = 1000
    const val OFFLINE_PKG_PIC = 1
    const val OFFLINE_PKG_VOC_UK = 1
    const val OFFLINE_PKG_VOC_US = 2
    const val PAYMENT_PIC_AND_SIMILAR_ID = 4

    /**
     * Plain process-wide variable; the accessors add nothing beyond storing and returning the
     * field.
     */
    var ALIBABA_FEEDBACK_INITED = false
        set(value) {
            field = value
        }
        get() {
            return field
        }
}

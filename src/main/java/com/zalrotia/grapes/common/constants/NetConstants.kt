/*
 * Holds a request header line, name and value joined by a colon.
 */
package com.zalrotia.grapes.common.constants

object NetConstants {
    const val CONTENT_TYPE = "Content-Type:application/x-www-form-urlencoded; charset=utf-8"

}

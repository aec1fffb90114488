/*
 * Acts on a callback uri sent from a web page, picking the action by the uri's authority. Password
 * results, "close", "revenue_records" and "school" finish the activity, the last two only after
 * sending the whole uri back through the given Messenger. The "toast", "menu" and "toolbar" cases
 * cast the activity to WebActivity and call its UI setters. An authority that matches no case does
 * nothing.
 */
package com.zalrotia.grapes.webmodule.helper

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import com.zalrotia.grapes.webmodule.ui.WebActivity

object CallbackFromWebParser {
    /**
     * getBooleanQueryParameter gives the default false only when the parameter is absent;
     * otherwise only "false" or "0" (any case) read as false, so "success=yes" counts as true and
     * "success=0" as false.
     */
    fun parseCallbackFromWeb(activity: Activity, uri: Uri, messager:Messenger) {
        when(uri.authority){
            "getBackPsd"->{
                val success=uri.getBooleanQueryParameter("success",false)
                if(success){
                    activity.finish()
                }
            }
            "modifyPsd"->{
                val success=uri.getBooleanQueryParameter("success",false)
                if(success){
                    activity.finish()
                }
            }
            "toast"->{
                // A missing msg shows nothing, while "msg=" still passes an empty string to
                // showToast.
                if(uri.queryParameterNames.contains("msg")){
                    val msg=uri.getQueryParameter("msg")
                    (activity as WebActivity).showToast(msg)
                }
            }
            "close"->{
                activity.finish()
            }
            "menu"->{
                val show=uri.getBooleanQueryParameter("show",false)
                (activity as WebActivity).setMenuItemVisible(show)
            }
            "revenue_records"->{
                val recharge=uri.getBooleanQueryParameter("recharge",false)
                if(recharge){
                    // The uri goes out before finish(), so the receiving handler gets it even
                    // though this activity is closing.
                    callback(messager,uri)
                    activity.finish()
                }
            }
            "school"->{
                if(uri.getBooleanQueryParameter("success",false)){
                    callback(messager, uri)
                    activity.finish()
                }
            }
            "toolbar"->{//UI界面相关的回调
                // Each of the three toolbar parameters is checked on its own, so one uri may
                // change any subset of them.
                val webActivity=activity as WebActivity
                if(uri.queryParameterNames.contains("bgColor")){
                    val bgColor=uri.getQueryParameter("bgColor")
                    // Color.parseColor takes forms like "#RRGGBB" or "#AARRGGBB" and throws on
                    // anything else, in which case the value is ignored.
                    val color=try { Color.parseColor(bgColor) } catch (e: Exception) { null }
                    if(color!=null){
                        webActivity.setToolbarColor(color)
                    }
                }
                if(uri.queryParameterNames.contains("txtColor")){
                    val txtColor=uri.getQueryParameter("txtColor")
                    val color=try { Color.parseColor(txtColor) } catch (e: Exception) { null }
                    if(color!=null){
                        // One text colour tints the title, the menu icon and the back arrow
                        // together.
                        webActivity.setCenterTitleColor(color)
                        webActivity.setMenuItemColor(color)
                        webActivity.setBackIconColor(color)
                    }
                }
                if(uri.queryParameterNames.contains("visible")){
                    val visible=uri.getQueryParameter("visible")
                    // "1" shows the toolbar and any other integer hides it. A non-numeric value
                    // is ignored.
                    val visibleInt=visible?.toIntOrNull()
                    if(visibleInt!=null){
                        webActivity.setToolbarVisible(visibleInt)
                    }
                }
            }
        }
    }

    // Sends the full callback uri back to the caller through the messenger
    private fun callback(messager: Messenger, uri: Uri) {
        // The receiver gets the whole uri string under the key "str" and can read any query
        // parameter back from it.
        val msg= Message.obtain()
        val data=Bundle()
        data.putString("str",uri.toString())
        msg.data=data
        messager.send(msg)
    }
}

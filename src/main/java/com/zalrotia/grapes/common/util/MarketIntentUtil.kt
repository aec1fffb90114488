/*
 * Opens an app's store details page: it asks the package manager which activities handle a market
 * details link for the package, pins one such link to each handler, and shows a chooser listing
 * them all. Returns false when nothing handles the link.
 */
package com.zalrotia.grapes.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 市场应用打开工具类
 * 用于打开应用市场中的应用详情页
 */
object MarketIntentUtil {
    /**
     * 打开市场中的应用详情页
     * @param context 上下文
     * @param packageName 应用包名
     * @return 是否成功打开，找不到可用应用市场则返回false
     */
    fun openMarketApp(context: Context, packageName: String): Boolean {
        val marketIntents = mutableListOf<Intent>()

        // 查询能处理市场链接的应用
        val searchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val marketInfos = context.packageManager.queryIntentActivities(searchIntent, 0)
        if (marketInfos.isEmpty()) {
            return false
        }

        // 为每个市场应用创建指定包名的Intent
        for (resolveInfo in marketInfos) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            intent.setPackage(resolveInfo.activityInfo.packageName)
            marketIntents.add(intent)
        }

        if (marketIntents.isEmpty()) {
            return false
        }

        // Removing the first intent makes it the chooser's target, so it is not listed again among
        // the initial intents.
        val chooser = Intent.createChooser(marketIntents.removeAt(0), "选择要使用的应用")
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, marketIntents.toTypedArray())
        // Needed because starting an activity from a non-Activity context without a new task
        // throws.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
        return true
    }
}

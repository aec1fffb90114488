package com.zalrotia.grapes.common.util

import android.text.format.DateFormat
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * 时间日期工具类
 * 用于处理项目中的各种时间日期相关操作
 */
object DateTimeUtil {

    /** 格式：yyyy-MM-dd */
    private const val PATTERN_YYYY_MM_DD = "yyyy-MM-dd"

    /** 格式：yyyyMMdd HH:mm:ss */
    private const val PATTERN_YYYYMMDD_HH_MM_SS = "yyyyMMdd HH:mm:ss"

    /** 格式：yyMMdd */
    private const val PATTERN_YYMMDD = "yyMMdd"

    /** 格式：yyyy年MM月dd日 */
    private const val PATTERN_CN_DATE = "yyyy年MM月dd日"

    /** 格式：MM/dd */
    private const val PATTERN_MM_DD = "MM/dd"

    /** 格式：yyyyMMdd */
    private const val PATTERN_YYYYMMDD = "yyyyMMdd"

    /** 格式：mm:ss */
    private const val PATTERN_MM_SS = "mm:ss"

    /** 格式：yyyy-MM-dd HH:mm:ss */
    private const val PATTERN_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"

    /** 格式：yyyy-MM-dd HH:mm */
    private const val PATTERN_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm"

    /** 格式：yyyy年MM月dd日 HH:mm */
    private const val PATTERN_CN_DATE_HM = "yyyy年MM月dd日 HH:mm"

    /** 关键小时数 */
    private const val CRITICAL_HOUR = 3

    /** 用于解析 yyMMdd 格式日期的共享格式器 */
    private val shortDateFormat = SimpleDateFormat(PATTERN_YYMMDD, Locale.getDefault())

    /**
     * 将时间戳格式化为 yyyy-MM-dd 格式
     * @param time 时间戳（毫秒）
     * @return 格式化后的日期字符串
     */
    fun formatDay(time: Long): String {
        return DateFormat.format(PATTERN_YYYY_MM_DD, time).toString()
    }

    /**
     * 获取当前时间并格式化为 yyyyMMdd HH:mm:ss 格式
     * @return 格式化后的当前时间字符串
     */
    fun formatNow(): String {
        return DateFormat.format(PATTERN_YYYYMMDD_HH_MM_SS, getCurrentTimeMillis()).toString()
    }

    /**
     * 将时间戳格式化为 yyyyMMdd HH:mm:ss 格式
     * @param time 时间戳（毫秒）
     * @return 格式化后的日期时间字符串
     */
    fun formatCompactDateTime(time: Long): String {
        return DateFormat.format(PATTERN_YYYYMMDD_HH_MM_SS, time).toString()
    }

    /**
     * 获取今天的日期并格式化为 yyMMdd 格式
     * @return 格式化后的今天日期字符串
     */
    fun formatTodayShort(): String {
        return DateFormat.format(PATTERN_YYMMDD, getCurrentTimeMillis()).toString()
    }

    /**
     * 将时间戳格式化为 yyMMdd 格式
     * @param time 时间戳（毫秒）
     * @return 格式化后的短日期字符串
     */
    fun formatShortDate(time: Long): String {
        return DateFormat.format(PATTERN_YYMMDD, time).toString()
    }

    /**
     * 将时间戳格式化为 yyyy年MM月dd日 格式（中文日期）
     * @param time 时间戳（毫秒）
     * @return 格式化后的中文日期字符串
     */
    fun formatCnDate(time: Long): String {
        return DateFormat.format(PATTERN_CN_DATE, time).toString()
    }

    /**
     * 将时间戳格式化为 yyyy-MM-dd HH:mm:ss 格式
     * @param time 时间戳（毫秒）
     * @return 格式化后的日期时间字符串
     */
    fun formatDateTime(time: Long): String {
        return DateFormat.format(PATTERN_YYYY_MM_DD_HH_MM_SS, time).toString()
    }

    /**
     * 将时间戳格式化为 yyyy-MM-dd HH:mm 格式
     * @param time 时间戳（毫秒）
     * @return 格式化后的日期分钟字符串
     */
    fun formatDateMinute(time: Long): String {
        return DateFormat.format(PATTERN_YYYY_MM_DD_HH_MM, time).toString()
    }

    /**
     * 将时间戳格式化为 HH′mm′ss″ 格式
     * @param time 时间戳（毫秒）
     * @return 格式化后的时分秒字符串
     */
    fun formatDuration(time: Long): String {
        val totalSeconds = time / 1000
        return String.format(
            Locale.US, "%02d′%02d′%02d″",
            totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60
        )
    }

    /**
     * 根据指定的数量和速度计算在哪一天抵达该数量和速度
     * @param needed 一共需要背的单词数
     * @param perDay 一天背的单词数
     * @return 指定的数量和速度的日期字符串
     */
    fun formatDateAfterDaysNeeded(needed: Int, perDay: Int): String {
        // A zero rate yields an empty string instead of dividing by zero.
        if (perDay == 0) return ""
        // The day count is rounded up: needed 25 at perDay 10 gives 2 full days plus 1 for the 5
        // left over, so 3 days from now.
        var timeDays = needed / perDay
        val onDay = if (needed % perDay > 0) 1 else 0
        timeDays += onDay
        return formatCnDate(getTimestampAfterDays(timeDays))
    }

    /**
     * 获取下一个关键时间点（每日3点）
     * @return 下一个关键时间的时间戳
     */
    fun getNextCriticalTimestamp(): Long {
        val now = Calendar.getInstance()

        // 开始和结束的时间设置到今天的三点。
        val criticalTime = getToday3amCalendar()

        // A moment exactly at 03:00:00.000 already belongs to the period starting then, so the
        // next boundary is tomorrow: 02:59 gives today 03:00, while 03:00 gives tomorrow 03:00.
        if (now.compareTo(criticalTime) == 0 || now.after(criticalTime)) {
            // 当前时间等于三点，或者溢出到后一天，则为第二天的 3:00
            now.add(Calendar.DAY_OF_MONTH, 1)
        }
        // Only the time of day is reset here, so the date chosen above (today or tomorrow) is
        // kept.
        now[Calendar.HOUR_OF_DAY] = 3
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        now[Calendar.MILLISECOND] = 0

        return now.time.time
    }

    /**
     * 获取当前的关键时间点（每日3点）
     * @return 当前关键时间的时间戳
     */
    fun getCurrentCriticalTimestamp(): Long {
        val now = Calendar.getInstance()

        val criticalTime = getToday3amCalendar()
        // Times before 03:00 belong to the period that began at 03:00 the day before: 01:30 on the
        // 10th maps to 03:00 on the 9th.
        if (now.before(criticalTime)) {
            // 当前时间在3点以前，则为昨天的3点到今天的3点
            now.add(Calendar.DAY_OF_MONTH, -1)
        }
        // 其他情况，为今天的3点到明天的3点
        now[Calendar.HOUR_OF_DAY] = 3
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        now[Calendar.MILLISECOND] = 0

        return now.timeInMillis
    }

    /**
     * 获取指定时间之后的下一个关键时间点
     * @param time 任意日期的时间戳
     * @return 下一个关键日期的时间戳（3:00）
     */
    fun getNextCriticalTimeAfter(time: Long): Long {
        val now = Calendar.getInstance()
        now.timeInMillis = time

        // 开始和结束的时间设置到今天的三点。
        val criticalTime = getCalendarAt3am(time)

        // Same rule as the current-time version, measured from the given timestamp: exactly 03:00
        // moves on to the following day.
        if (now.compareTo(criticalTime) == 0 || now.after(criticalTime)) {
            // 当前时间等于三点，或者溢出到后一天，则为第二天的 3:00
            now.add(Calendar.DAY_OF_MONTH, 1)
        }
        now[Calendar.HOUR_OF_DAY] = 3
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        now[Calendar.MILLISECOND] = 0

        return now.time.time
    }

    /**
     * 获取指定时间的起始小时点
     * 例如时间是凌晨1点，那么就拿取昨天的3点这个小时点
     * @param today 任意日期的时间戳
     * @return 起始小时点的时间戳
     */
    fun getCriticalStartOf(today: Long): Long {
        val now = Calendar.getInstance()
        now.timeInMillis = today

        // 开始和结束的时间设置到今天的三点。
        val criticalTime = getCalendarAt3am(today)
        // 01:00 on the 10th maps to 03:00 on the 9th; 03:00 or later on the 10th maps to 03:00 on
        // the 10th.
        if (now.before(criticalTime)) {
            // 当前时间在3点以前，则为昨天的3点到今天的3点
            now.add(Calendar.DAY_OF_MONTH, -1)
        }
        now[Calendar.HOUR_OF_DAY] = 3
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        now[Calendar.MILLISECOND] = 0

        return now.timeInMillis
    }

    /**
     * 获取当前时间为3点的日历对象
     * @return 设置了3点的日历对象（当前日期）
     */
    private fun getToday3amCalendar(): Calendar {
        // 开始和结束的时间设置到今天的三点。
        val criticalTime = Calendar.getInstance()
        criticalTime[Calendar.HOUR_OF_DAY] = 3
        criticalTime[Calendar.MINUTE] = 0
        criticalTime[Calendar.SECOND] = 0
        criticalTime[Calendar.MILLISECOND] = 0
        return criticalTime
    }

    /**
     * 获取指定时间为3点的日历对象
     * @param time 任意日期的时间戳
     * @return 设置了3点的日历对象（指定日期）
     */
    private fun getCalendarAt3am(time: Long): Calendar {
        // 开始和结束的时间设置到今天的三点。
        val criticalTime = Calendar.getInstance()
        criticalTime.timeInMillis = time
        criticalTime[Calendar.HOUR_OF_DAY] = 3
        criticalTime[Calendar.MINUTE] = 0
        criticalTime[Calendar.SECOND] = 0
        criticalTime[Calendar.MILLISECOND] = 0
        return criticalTime
    }

    /**
     * 获取当前毫秒时间戳
     * @return 当前系统时间的毫秒时间戳
     */
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * 获取当前时间自1970年起的天数
     * @return 当前时间的天数索引
     */
    fun getCurrentEpochDay(): Long {
        val currentTimestamp = getCurrentTimeMillis()
        // Plain division by 86,400,000 ms, so days roll over at UTC midnight, not local midnight.
        return (currentTimestamp) / (24 * 60 * 60 * 1000)
    }

    /**
     * 获取当前小时（24小时制）
     */
    fun getCurrentHourOfDay(): Int {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    }

    /**
     * 获取当前日期 days 天之后的时间戳
     * @param days 天数
     * @return 当前时间 days 天之后的时间戳
     */
    fun getTimestampAfterDays(days: Int): Long {
        return org.greenrobot.essentials.DateUtils.addDays(getCurrentTimeMillis(), days)
    }

    /**
     * 判断给定时间是否在当前学习日内
     * @param time 时间戳（毫秒）
     * @return true 表示在当前学习日（凌晨3点到次日凌晨3点）内
     */
    fun isWithinStudyDay(time: Long): Boolean {
        val criticalTime = getCurrentCriticalTimestamp()
        val nextCriticalTime = getNextCriticalTimestamp()
        // Both ends are inclusive, so a timestamp exactly at the next 03:00 still counts as this
        // study day.
        return time in criticalTime..nextCriticalTime
    }

    /**
     * 判断是否为今天
     * @param time 时间戳（毫秒）
     * @return true 表示是今天
     */
    fun isToday(time: Long): Boolean {
        return DateUtils.isToday(time)
    }

    /**
     * 判断是否为昨天
     * @param time 时间戳（毫秒）
     * @return true 表示是昨天
     */
    fun isYesterday(time: Long): Boolean {
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DAY_OF_MONTH, -1)
        return isSameDay(time, yesterday.timeInMillis)
    }

    /**
     * 判断两个时间是否为同一天
     * @param time1 时间1
     * @param time2 时间2
     * @return true 表示是同一天
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        // Compares yyMMdd strings in the default time zone, so the calendar day is local and the
        // boundary is midnight, not 03:00.
        return formatShortDate(time1) == formatShortDate(time2)
    }

    /**
     * 判断两个时间是否在同一个关键时间周期内（3点到次日3点）
     * @param time1 时间1
     * @param time2 时间2
     * @return true 表示在同一周期内
     */
    fun isInSameCriticalPeriod(time1: Long, time2: Long): Boolean {
        val criticalStart1 = getCriticalStartOf(time1)
        val criticalEnd1 = getNextCriticalTimeAfter(time1)
        // The period is taken from time1 alone and both bounds are inclusive.
        return (criticalStart1 <= time2 && criticalEnd1 >= time2)
    }

    /**
     * 格式化相对时间（今天、昨天、日期）
     * @param time 时间戳（毫秒）
     * @return 格式化后的相对时间字符串
     */
    fun formatRelativeDay(time: Long): String {
        return when {
            isToday(time) -> "今天"
            isYesterday(time) -> "昨天"
            else -> formatDay(time)
        }
    }

    /**
     * 格式化月日时间（MM/dd）
     * @param daysAgo 从今天往前推的天数
     * @return 格式化后的月日字符串
     */
    fun formatMonthDay(daysAgo: Int): String {
        val timestamp = getTimestampDaysAgo(daysAgo)
        return DateFormat.format(PATTERN_MM_DD, timestamp).toString()
    }

    /**
     * 获取6天前的日期
     * @return 6天前的日期时间字符串（yyMMdd格式）
     */
    fun formatShortDateSixDaysAgo(): String {
        return DateFormat.format(PATTERN_YYMMDD, getTimestampDaysAgo(6)).toString()
    }

    /**
     * 获取最近8天的日期键（yyMMdd格式的数字）
     * @return 今天到7天前的日期键列表
     */
    fun getRecentDayKeys(): List<Long> {
        val dayKeys = mutableListOf<Long>()
        // Keys come out newest first, eight in all (today back to 7 days ago), as the daily rows do.
        for (i in 0..7) {
            // 从今天（包括今天）到7天前
            val keyStr = DateFormat.format(PATTERN_YYMMDD, getTimestampDaysAgo(i))
                .toString()
            // "240105" becomes 240105; within one century numeric order matches date order.
            dayKeys.add(keyStr.toLong())
        }
        return dayKeys
    }

    /**
     * 从指定天数前获取时间戳
     * @param daysAgo 天数（0表示今天，1表示昨天，依此类推）
     * @return 指定天数前的时间戳
     */
    fun getTimestampDaysAgo(daysAgo: Int): Long {
        return org.greenrobot.essentials.DateUtils.addDays(getCurrentTimeMillis(), -daysAgo)
    }

    /**
     * 获取两个时间之间的时间差（格式化为可读格式）
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 格式化的时间差字符串
     */
    fun formatTimeDiff(startTime: Long, endTime: Long): String {
        // The largest whole unit wins and each is truncated: 90 minutes has 0 days and 1 hour, so
        // it gives "1小时".
        val days = getDaysBetween(startTime, endTime)
        if (days > 0) {
            return "${days}天"
        }

        val hours = getHoursBetween(startTime, endTime)
        if (hours > 0) {
            return "${hours}小时"
        }

        val minutes = getMinutesBetween(startTime, endTime)
        return "${minutes}分钟"
    }

    /**
     * 获取北京时间（东八区）时间戳
     * @return 北京时间时间戳
     */
    fun getBeijingTimestamp(): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        return calendar.time.time
    }

    /**
     * 获取指定dayId之后的一天对应的dayId
     * @param dayId 日期ID（yyMMdd 格式的数字）
     * @return 后一天的日期ID
     */
    fun getNextDayKey(dayId: Long): Long {
        // 将 yyMMdd 格式的数字转换为日期并加一天
        val date = shortDateFormat.parse(dayId.toString())
        // Parses the yyMMdd number back into a date before stepping a day, so 240131 becomes
        // 240201.
        return formatShortDate(org.greenrobot.essentials.DateUtils.addDays(date.time, 1)).toLong()
    }

    /**
     * 获取指定日期之后的一天的时间戳
     * @param dayId 日期时间戳
     * @return 后一天的时间戳（毫秒）
     */
    fun getNextDayTimestamp(dayId: Long): Long {
        return org.greenrobot.essentials.DateUtils.addDays(dayId, 1)
    }

    /**
     * 格式化耗时时间（中文）
     * 将毫秒时间转换为"X天X时X分X秒"格式
     * @param time 毫秒时间
     * @return 格式化后的中文时间字符串
     */
    fun formatDurationChinese(time: Long): String {
        val sb = StringBuilder()
        var duration = time
        
        // 如果时间大于1秒
        if (duration > 1000) {
            // 按优先级拼接字符串
            if (duration >= 86400000) {
                // Each unit takes its quotient and keeps only the remainder: 3,723,500 ms gives
                // 1时, then 2分, then 3秒; the leftover 500 ms is dropped.
                sb.append(duration / 86400000).append("天")
                duration %= 86400000
            }
            if (duration >= 3600000) {
                sb.append(duration / 3600000).append("时")
                duration %= 3600000
            }
            if (duration >= 60000) {
                sb.append(duration / 60000).append("分")
                duration %= 60000
            }
            if (duration >= 1000) {
                sb.append(duration / 1000).append("秒")
            }
        } else {
            // Anything up to and including one second, zero or negative, is shown as "0秒".
            sb.append("0秒")
        }
        
        return sb.toString()
    }

    /**
     * 获取两个时间戳之间的天数差
     * @param firstTime 第一个时间戳
     * @param lastTime 第二个时间戳
     * @return 天数差
     */
    fun getDaysBetween(firstTime: Long, lastTime: Long): Int {
        val sum = lastTime - firstTime
        val oneDay = 24F * 60 * 60 * 1000
        // Float division truncated toward zero: 36 hours gives 1 day, and -36 hours gives -1.
        return (sum * 1.0f / oneDay).toInt()
    }

    /**
     * 获取两个时间戳之间的小时差
     * @param firstTime 第一个时间戳
     * @param lastTime 第二个时间戳
     * @return 小时差
     */
    fun getHoursBetween(firstTime: Long, lastTime: Long): Int {
        val sum = lastTime - firstTime
        val oneHour = 60 * 60F * 1000
        return (sum * 1.0f / oneHour).toInt()
    }

    /**
     * 获取两个时间戳之间的分钟差
     * @param firstTime 第一个时间戳
     * @param lastTime 第二个时间戳
     * @return 分钟差
     */
    fun getMinutesBetween(firstTime: Long, lastTime: Long): Int {
        val sum = lastTime - firstTime
        val oneMinute = 60F * 1000
        return (sum * 1.0f / oneMinute).toInt()
    }
}

package com.zalrotia.grapes.resource.iconfont

import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.ITypeface

/**
 * The glyphs of the app's icon font (res/font/iconfont.ttf), registered with Iconics by
 * GpIconFontModule under the prefix "GP_". Each constant's char is its code point in that font.
 */
enum class GpIcons(val char: Char) : IIcon {
    GP_NAVIGATION_BACK('\u2190'),
    GP_RIGHT_ARROW('\u203A'),
    GP_TAB_HOME('\u2302'),
    GP_TAB_MINE('\u263A'),
    GP_ALIPAY('\u272A'),
    GP_WECHAT('\u2706'),
    GP_QQ('\u2756'),
    GP_LOGIN_WITH_WECHAT('\u260E'),
    GP_LOGIN_WITH_QQ('\u273F'),
    GP_SHEET('\u2630'),
    GP_CANCEL_FILL('\u2716'),
    GP_DELETE('\u2715'),
    GP_VOICE('\u266A'),
    GP_LISTEN_CARD('\u266B'),
    GP_EXPAND('\u25BC'),
    GP_COLLAPSE('\u25B2'),
    GP_ZHIMI_BEAN('\u25C8'),
    GP_RIGHT_ANSWER('\u2713'),
    GP_WRONG_ANSWER('\u2717'),
    GP_RIGHT('\u2714'),
    GP_PLAY('\u25B6'),
    GP_CIRCLE_DOWNLOAD('\u21D3'),
    GP_SETTING('\u2699'),
    GP_SEARCH('\u26B2'),
    GP_EDIT('\u270E'),
    GP_PAGE_EDIT('\u270D'),
    GP_CLASS_FEEDBACK('\u2709'),
    GP_ADD_NUM('\u2295'),
    GP_REDUCE_NUM('\u2296'),
    GP_ADD_BOOK('\u271A'),
    GP_WORD_BOOK('\u25A4'),
    GP_STATISTIC('\u25A6'),
    GP_TOO_EASY('\u270C'),
    GP_GIFT('\u2726'),
    GP_EYE_OPEN('\u25C9'),
    GP_EYE_CLOSE('\u25CC');

    /** The glyph as text, for a GpTextView (which draws it in the icon font). */
    val code: String get() = char.toString()
    val icon: String get() = code
    val text: String get() = code
    fun iconText(): String = code
    fun value(): String = code

    override fun getFormattedName(): String = "{$name}"
    override fun getName(): String = name
    override fun getCharacter(): Char = char
    override fun getTypeface(): ITypeface = GpIconFontModule.INSTANCE
}

/*
 * Supplies an Iconics typeface backed by the bundled iconfont font resource, with icon names and
 * glyph characters taken from the GpIcons enum. One shared instance exists, since the constructor
 * is private. The name-to-char map and the name list are filled lazily by initIcons on the first
 * call to getIconCount, getCharacters or getIcons. The typeface itself is loaded separately on the
 * first getTypeface call.
 */
package com.zalrotia.grapes.resource.iconfont

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.res.ResourcesCompat

import com.zalrotia.grapes.resource.R
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.ITypeface

import java.util.LinkedList

class GpIconFontModule private constructor():ITypeface{
    companion object{
        val INSTANCE = GpIconFontModule()
    }

    private var typeface:Typeface? =null
    private val chars= HashMap<String,Char>()
    private val icons:MutableCollection<String> = LinkedList<String>()

    override fun getIcon(key: String): IIcon {
        // Enum valueOf throws IllegalArgumentException when key is not an exact GpIcons constant
        // name.
        return GpIcons.valueOf(key)
    }

    override fun getIconCount(): Int {
        if (chars.isEmpty()) initIcons()
        return chars.size
    }

    override fun getCharacters(): HashMap<String, Char> {
        if (chars.isEmpty()) initIcons()
        return chars
    }

    override fun getTypeface(ctx: Context): Typeface? {
        // If loading throws, the stack trace is printed and null is returned; the next call tries
        // again.
        if (typeface == null){
            try {
                typeface = ResourcesCompat.getFont(ctx, R.font.iconfont)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        return typeface
    }

    override fun getIcons(): Collection<String> {
        if (icons.isEmpty()) initIcons()
        return icons
    }

    override fun getMappingPrefix(): String {
        return "GP_"
    }

    override fun getFontName(): String {
        return "fontvendor"
    }

    override fun getVersion(): String {
        return "1.0.0"
    }

    override fun getAuthor(): String {
        return "fontvendor"
    }

    override fun getUrl(): String {
        return "fontvendor"
    }

    override fun getDescription(): String {
        return "fontvendor"
    }

    override fun getLicense(): String {
        return "fontvendor"
    }

    override fun getLicenseUrl(): String {
        return "fontvendor"
    }

    private fun initIcons(){
        synchronized(this){
            // The check is repeated under the lock so that concurrent first callers fill the
            // collections only once; clearing both first keeps them matching.
            if (chars.isEmpty() || icons.isEmpty()){
                chars.clear()
                icons.clear()
                GpIcons.values().forEach {
                    chars[it.name] = it.char
                    icons.add(it.name)
                }
            }
        }
    }

}

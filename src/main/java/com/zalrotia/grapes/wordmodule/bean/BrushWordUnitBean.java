/*
 * Holds one row of the brush unit list. Every field is fixed at construction except selected and
 * includeTooEasy, which the list can change later.
 */
package com.zalrotia.grapes.wordmodule.bean;

/**
 * 刷词的一个单元（或按 50 词一组的 LIST）：词数、刷过的次数、是否已学完（解锁）、太简单的词数
 */
public class BrushWordUnitBean {
    private final long volumeId;
    private final long id;
    private final String name;
    private final int wordCount;
    private final int frequency;
    private final boolean unlocked;
    private final long lastTime;
    /**
     * selected also serves as the last-brushed marker. isLastTest and isSelected both read it, so
     * setSelected changes both at once.
     */
    private boolean selected;
    private final int tooEasyCount;
    /**
     * Can be changed per unit, and it is the value sent to the brush screen as
     * key_include_too_easy.
     */
    private boolean includeTooEasy;

    public BrushWordUnitBean(long volumeId, long id, String name, int wordCount, int frequency, boolean unlocked,
                             long lastTime, boolean selected, int tooEasyCount, boolean includeTooEasy) {
        this.volumeId = volumeId;
        this.id = id;
        this.name = name;
        this.wordCount = wordCount;
        this.frequency = frequency;
        this.unlocked = unlocked;
        this.lastTime = lastTime;
        this.selected = selected;
        this.tooEasyCount = tooEasyCount;
        this.includeTooEasy = includeTooEasy;
    }

    public long getVolumeId() { return volumeId; }

    public long getId() { return id; }

    public String getName() { return name; }

    /** 单元名，显示在单元格上 */
    public String getWord() { return name; }

    public int getFrequency() { return frequency; }

    /**
     * A unit counts as achieved once frequency is positive. For example, 1 gives true, while 0 or
     * any negative value gives false.
     */
    public boolean isFrequencyAchieve() { return frequency > 0; }

    public long getLastTime() { return lastTime; }

    public int wordCount() { return wordCount; }

    public int tooEasyCount() { return tooEasyCount; }

    public boolean includeTooEasy() { return includeTooEasy; }

    public void setIncludeTooEasy(boolean includeTooEasy) { this.includeTooEasy = includeTooEasy; }

    /** 单元的词全部学过才能刷 */
    public boolean isUnlocked() { return unlocked; }

    /** 上次刷到的单元 */
    public boolean isLastTest() { return selected; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}

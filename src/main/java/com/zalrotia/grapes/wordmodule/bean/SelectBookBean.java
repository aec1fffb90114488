/*
 * Plain mutable holder with a setter for each field. brushUnit stays null until setBrushUnit is
 * called.
 */
package com.zalrotia.grapes.wordmodule.bean;

/**
 * 可选的一本书（册）：服务器书单中的一项，加上本地的选择状态、未学词数和刷词单元数
 */
public class SelectBookBean {
    private long categoryId;
    private String name;
    private int groupId;
    /** 1 按单元，否则按 LIST */
    private int pattern;
    private int wordsCount;
    /**
     * Starts at -1, the hide value, so a bean that never gets setUnlearnCount shows no count.
     */
    private int unlearnCount = -1;
    private boolean selected;
    private BrushUnit brushUnit;

    public long getCategoryId() { return categoryId; }

    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getGroupId() { return groupId; }

    public void setGroupId(int groupId) { this.groupId = groupId; }

    /**
     * pattern() has no get prefix, so Kotlin callers must call pattern() instead of reading a
     * property.
     */
    public int pattern() { return pattern; }

    public void setPattern(int pattern) { this.pattern = pattern; }

    public int getWordsCount() { return wordsCount; }

    public void setWordsCount(int wordsCount) { this.wordsCount = wordsCount; }

    /** -1 表示不显示未学词数 */
    public int getUnlearnCount() { return unlearnCount; }

    public void setUnlearnCount(int unlearnCount) { this.unlearnCount = unlearnCount; }

    public boolean isSelected() { return selected; }

    /**
     * A second getter for the same field, so isSelected and getSelected always agree.
     */
    public boolean getSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public BrushUnit getBrushUnit() { return brushUnit; }

    public void setBrushUnit(BrushUnit brushUnit) { this.brushUnit = brushUnit; }

    /**
     * 刷词时这本书的单元数，-1 表示未下载
     */
    public static class BrushUnit {
        private final int count;
        private final boolean flag;

        public BrushUnit(int count, boolean flag) {
            this.count = count;
            this.flag = flag;
        }

        public int unitCount() { return count; }

        public boolean getFlag() { return flag; }
    }
}

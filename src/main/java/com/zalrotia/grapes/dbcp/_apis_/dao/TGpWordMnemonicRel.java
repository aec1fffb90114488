/*
 * Holds one row of gp_word_mnemonic_rel in memory: a link from a word id to a mnemonic id, with an
 * int type. TGpWordMnemonicRelDao fills it from cursors and writes it back.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_mnemonic_rel".
 */
public class TGpWordMnemonicRel {

    /**
     * Boxed so that null can mean the row is not stored yet. On insert the DAO then leaves the key
     * unbound and writes the new row id back here.
     */
    private Long id;
    private long wordId;
    private long mnemonicId;
    private int type;

    public TGpWordMnemonicRel() {
    }

    public TGpWordMnemonicRel(Long id, long wordId, long mnemonicId, int type) {
        this.id = id;
        this.wordId = wordId;
        this.mnemonicId = mnemonicId;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public long getMnemonicId() {
        return mnemonicId;
    }

    public void setMnemonicId(long mnemonicId) {
        this.mnemonicId = mnemonicId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

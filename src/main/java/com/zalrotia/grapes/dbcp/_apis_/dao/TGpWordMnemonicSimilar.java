/*
 * Holds one row of gp_word_mnemonic_similar: a primitive id, which starts at 0 with the no-arg
 * constructor, and optional text content that may be null.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_mnemonic_similar".
 */
public class TGpWordMnemonicSimilar {

    private long id;
    private String content;

    public TGpWordMnemonicSimilar() {
    }

    public TGpWordMnemonicSimilar(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

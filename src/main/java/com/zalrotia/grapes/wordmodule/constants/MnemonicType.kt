/*
 * Maps integer mnemonic codes to enum values; any unknown code resolves to NONE.
 */
package com.zalrotia.grapes.wordmodule.constants

enum class MnemonicType(val type: Int){
    NONE(-1),
    SIMILAR(1);

    companion object{

        /**
         * Scans values() in order; a code such as 5 matches nothing and returns NONE instead of
         * throwing.
         */
        fun getMnemonicType(type: Int): MnemonicType{
            for(c in values()){
                if(c.type == type){
                    return c;
                }
            }

            return NONE
        }
    }
}

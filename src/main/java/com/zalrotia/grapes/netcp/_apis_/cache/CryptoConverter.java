package com.zalrotia.grapes.netcp._apis_.cache;

import com.zalrotia.grapes.common.crypto.AesUtils;

/**
 * Implements the io.rx_cache2 interface a_2 by sending method a to AesUtils.encrypt and method b
 * to AesUtils.decrypt.
 */
public class CryptoConverter implements io.rx_cache2.internal.b.a_2 {



    @Override
    public String a(String string) {
        return AesUtils.encrypt(string);
    }

    @Override
    public String b(String string) {
        return AesUtils.decrypt(string);
    }
}

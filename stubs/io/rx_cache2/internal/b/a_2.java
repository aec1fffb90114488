// Stand-in for the RxCache record converter the app names `a_2`: a = encrypt, b = decrypt.
package io.rx_cache2.internal.b;

public interface a_2 {
    String a(String plain);

    String b(String cypher);
}

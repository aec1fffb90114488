// Stand-in server (the app's own server can't be had): the wire formats it shares with the app.
// Requests and replies are AES (CBC, zero IV, PKCS5) as upper-case hex, keyed like the app's AesUtils
// with the value the security-guard stand-in hands back; sync bodies are Base64 of Thrift binary.
package server

import com.alibaba.wireless.security.jaq.SecurityCipher
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.protocol.TField
import org.apache.thrift.protocol.TList
import org.apache.thrift.protocol.TStruct
import org.apache.thrift.protocol.TType
import org.apache.thrift.transport.TMemoryBuffer
import org.apache.thrift.transport.TMemoryInputTransport
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object ServerCrypto {
    private val key: ByteArray by lazy {
        val encoded = Class.forName("com.zalrotia.grapes.common.constants2.Keys").getField("encodedF").get(null) as String
        val hex = SecurityCipher(null).decryptString(encoded, "YOUR_JAQ_KEY")
        ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    }

    private fun cipher(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding")
        .apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16))) }

    fun encrypt(bytes: ByteArray): ByteArray = cipher(Cipher.ENCRYPT_MODE).doFinal(bytes)

    fun encryptText(text: String): String = encrypt(text.toByteArray()).joinToString("") { "%02X".format(it) }

    fun decryptText(hex: String): String = String(cipher(Cipher.DECRYPT_MODE)
        .doFinal(ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }))

    fun zip(entries: Map<String, ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip -> entries.forEach { (name, data) -> zip.putNextEntry(ZipEntry(name)); zip.write(data) } }
        return out.toByteArray()
    }

    /** An encrypted zip, as the app's ZipUtil.decryptAndUnzip reads it. */
    fun encryptedZip(entries: Map<String, ByteArray>): ByteArray = encrypt(zip(entries))
}

/**
 * Thrift binary structs read without their generated classes: the list-of-struct fields of a sync
 * body, each element kept as its own bytes and keyed by its first field.
 */
object ThriftLists {
    class Element(val key: String, val bytes: ByteArray)

    fun read(bytes: ByteArray): Map<Short, List<Element>> {
        val input = TMemoryInputTransport(bytes)
        val p = TBinaryProtocol(input)
        val lists = LinkedHashMap<Short, List<Element>>()
        p.readStructBegin()
        while (true) {
            val f = p.readFieldBegin()
            if (f.type == TType.STOP) break
            if (f.type == TType.LIST) {
                val l = p.readListBegin()
                val items = List(l.size) {
                    val start = input.bufferPosition
                    val key = if (l.elemType == TType.STRUCT) firstField(p) else value(p, l.elemType)
                    Element(key, bytes.copyOfRange(start, input.bufferPosition))
                }
                if (l.elemType == TType.STRUCT) lists[f.id] = items
                p.readListEnd()
            } else value(p, f.type)
            p.readFieldEnd()
        }
        return lists
    }

    fun write(lists: Map<Short, List<ByteArray>>): ByteArray {
        val buffer = TMemoryBuffer(256)
        val p = TBinaryProtocol(buffer)
        p.writeStructBegin(TStruct(""))
        lists.toSortedMap().forEach { (id, items) ->
            p.writeFieldBegin(TField("", TType.LIST, id))
            p.writeListBegin(TList(TType.STRUCT, items.size))
            items.forEach { buffer.write(it) }
            p.writeListEnd()
            p.writeFieldEnd()
        }
        p.writeFieldStop()
        p.writeStructEnd()
        return buffer.getArray().copyOf(buffer.length())
    }

    private fun firstField(p: TBinaryProtocol): String {
        var key: String? = null
        p.readStructBegin()
        while (true) {
            val f = p.readFieldBegin()
            if (f.type == TType.STOP) break
            val v = value(p, f.type)
            if (key == null) key = v
            p.readFieldEnd()
        }
        p.readStructEnd()
        return key ?: ""
    }

    /** Reads one value of any type; scalars come back as text, containers as "". */
    private fun value(p: TBinaryProtocol, type: Byte): String = when (type) {
        TType.BOOL -> p.readBool().toString()
        TType.BYTE -> p.readByte().toString()
        TType.I16 -> p.readI16().toString()
        TType.I32 -> p.readI32().toString()
        TType.I64 -> p.readI64().toString()
        TType.DOUBLE -> p.readDouble().toString()
        TType.STRING -> p.readString()
        TType.STRUCT -> firstField(p).let { "" }
        TType.LIST -> p.readListBegin().let { l -> repeat(l.size) { value(p, l.elemType) }; p.readListEnd(); "" }
        TType.SET -> p.readSetBegin().let { l -> repeat(l.size) { value(p, l.elemType) }; p.readSetEnd(); "" }
        TType.MAP -> p.readMapBegin().let { m -> repeat(m.size) { value(p, m.keyType); value(p, m.valueType) }; p.readMapEnd(); "" }
        else -> throw IllegalArgumentException("thrift type $type")
    }
}

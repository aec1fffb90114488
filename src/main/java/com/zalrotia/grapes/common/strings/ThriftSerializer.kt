/*
 * Converts Thrift objects to and from Thrift binary-protocol bytes through an in-memory buffer.
 * Each call creates its own buffer and protocol, so calls share no state.
 */
package com.zalrotia.grapes.common.strings

import org.apache.thrift.TException
import org.apache.thrift.TSerializable
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TMemoryBuffer

/**
 * 序列化/反序列化工具类
 */
object ThriftSerializer {
    /**
     * 序列化bean
     */
    @Throws(TException::class)
    fun serialize(data: TSerializable): ByteArray {
        val buffer = TMemoryBuffer(32)
        val protocol = TBinaryProtocol(buffer)
        data.write(protocol)
        // The backing array can be larger than the data written, so only the first length() bytes
        // are copied out.
        return buffer.array.copyOf(buffer.length())
    }

    /**
     * 反序列化bean
     */
    @Throws(TException::class)
    fun <T : TSerializable> deserialize(byteArray: ByteArray, bean: T): T {
        val buffer = TMemoryBuffer(32)
        val protocol = TBinaryProtocol(buffer)
        // The bytes must be in the buffer before read runs, because the protocol reads from that
        // same buffer; the passed bean is filled in place.
        buffer.write(byteArray)
        bean.read(protocol)
        return bean
    }
}

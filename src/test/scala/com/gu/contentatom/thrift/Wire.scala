package com.gu.contentatom.thrift

import com.twitter.scrooge.{TArrayByteTransport, TLazyBinaryProtocol, ThriftStruct, ThriftStructCodec}
import org.apache.thrift.protocol.{TBinaryProtocol, TCompactProtocol, TField, TProtocol, TStruct, TType}
import org.apache.thrift.transport.TMemoryBuffer
import org.junit.Assert._

/**
 * Test helper: writes and reads structs over the binary, the compact and the lazy binary protocol.
 */
object Wire {
  val protocols: Seq[String] = Seq("binary", "compact", "lazy")

  private def protocol(kind: String, buffer: TMemoryBuffer): TProtocol =
    if (kind == "compact") new TCompactProtocol(buffer) else new TBinaryProtocol(buffer)

  def write(struct: ThriftStruct, kind: String): Array[Byte] =
    if (kind == "lazy") {
      val transport = new TArrayByteTransport()
      struct.write(new TLazyBinaryProtocol(transport))
      transport.toByteArray
    } else {
      val buffer = new TMemoryBuffer(64)
      struct.write(protocol(kind, buffer))
      buffer.getArray.take(buffer.length)
    }

  def read[T <: ThriftStruct](codec: ThriftStructCodec[T], bytes: Array[Byte], kind: String): T =
    if (kind == "lazy") codec.decode(new TLazyBinaryProtocol(TArrayByteTransport(bytes)))
    else {
      val buffer = new TMemoryBuffer(bytes.length)
      buffer.write(bytes)
      codec.decode(protocol(kind, buffer))
    }

  /**
   * Over each protocol, `struct` read back equals it and writes the same bytes again.
   */
  def assertRoundTrips[T <: ThriftStruct](codec: ThriftStructCodec[T], struct: T): Unit =
    protocols.foreach { kind =>
      val bytes = write(struct, kind)
      val back = read(codec, bytes, kind)
      assertEquals(kind, struct, back)
      assertArrayEquals(kind, bytes, write(back, kind))
    }

  /**
   * Bytes of a struct written field by field with a raw binary protocol: `fields` and then STOP.
   */
  def rawStruct(fields: (TProtocol => Unit)*): Array[Byte] = {
    val buffer = new TMemoryBuffer(64)
    val out = new TBinaryProtocol(buffer)
    out.writeStructBegin(new TStruct("Raw"))
    fields.foreach(_(out))
    out.writeFieldStop()
    out.writeStructEnd()
    buffer.getArray.take(buffer.length)
  }

  def stringField(id: Short, value: String): TProtocol => Unit = { out =>
    out.writeFieldBegin(new TField("s" + id, TType.STRING, id))
    out.writeString(value)
    out.writeFieldEnd()
  }

  def i32Field(id: Short, value: Int): TProtocol => Unit = { out =>
    out.writeFieldBegin(new TField("i" + id, TType.I32, id))
    out.writeI32(value)
    out.writeFieldEnd()
  }

  /**
   * A `codec` struct read from a sender's bytes that hold a string at id 90 and an i32 at id 91.
   */
  def withUnknownFields[T <: ThriftStruct](codec: ThriftStructCodec[T], fields: (TProtocol => Unit)*): T =
    read(codec, rawStruct(fields ++ Seq(stringField(90, "kept"), i32Field(91, 7)): _*), "binary")
}

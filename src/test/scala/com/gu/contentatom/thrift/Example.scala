package com.gu.contentatom.thrift

import com.gu.contentatom.thrift.atom.cta.CTAAtom
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TMemoryBuffer

/**
 * The README's example: builds an atom event, writes it with Thrift's binary protocol, reads it
 * back and prints what it read.
 */
object Example {
  def main(args: Array[String]): Unit = {
    val atom = Atom(
      id = "atom-1",
      atomType = AtomType.Cta,
      defaultHtml = "<a href=\"https://example.com\">Read more</a>",
      data = AtomData.Cta(CTAAtom(url = "https://example.com", btnText = Some("Read more"))),
      contentChangeDetails = ContentChangeDetails(revision = 1L, created = Some(ChangeRecord(1700000000000L))),
      flags = Some(Flags(sensitive = Some(false))))
    val event = ContentAtomEvent(atom, EventType.Update, 1700000000000L)

    val buffer = new TMemoryBuffer(512)
    ContentAtomEvent.encode(event, new TBinaryProtocol(buffer))
    println(s"wrote ${buffer.length} bytes")

    val read = ContentAtomEvent.decode(new TBinaryProtocol(buffer))
    println(read)
    println(s"equal to what was written: ${read == event}")
  }
}

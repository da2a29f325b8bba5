package com.gu.contentatom.thrift.atom.chart

import com.twitter.io.Buf
import com.twitter.scrooge.TFieldBlob
import org.apache.thrift.protocol.{TField, TType}
import org.junit.Assert._
import org.junit.Test

class SeriesColourBuilderTest {
  @Test def builderSetsFieldsByPositionAndKeepsTheSeedsOthers(): Unit = {
    assertEquals(SeriesColour(3, "#ff0000"), SeriesColour.newBuilder().setField(0, 3).setField(1, "#ff0000").build())

    val extra = TFieldBlob(new TField("extra", TType.STRING, 9), Buf.ByteArray.Owned(Array[Byte](1, 65)))
    val colour = SeriesColour(3, "#ff0000").setField(extra)
    val edited = colour.newBuilder().setField(1, "#00ff00").build()
    assertEquals(3, edited.index)
    assertEquals("#00ff00", edited.hexCode)
    assertEquals(colour._passthroughFields, edited._passthroughFields)

    assertThrows(classOf[IllegalArgumentException], () => SeriesColour.newBuilder().setField(0, "three"))
  }
}

/*
 * Exercises the builders of generated structs. A companion's builder takes values by zero-based
 * field position, and an instance's builder changes one field while keeping the rest, including
 * passthrough fields. A value of the wrong type is rejected, and positions never set keep their
 * defaults.
 */
package com.gu.contentatom.thrift

import com.gu.contentatom.thrift.atom.chart.{DisplaySettings, SeriesColour}
import com.twitter.io.Buf
import com.twitter.scrooge.TFieldBlob
import org.apache.thrift.protocol.{TField, TType}
import org.junit.Assert._
import org.junit.Test

class StructBuilderTest {
  /**
   * A STRING blob at id 99, attached with setField as a field the struct does not hold.
   */
  private val extra = TFieldBlob(new TField("extra", TType.STRING, 99), Buf.ByteArray.Owned(Array[Byte](1, 65)))

  @Test def seriesColourBuilderSetsFieldsByPositionAndKeepsTheSeedsOthers(): Unit = {
    // Positions count from zero in declaration order: 0 is index and 1 is hexCode.
    assertEquals(SeriesColour(3, "#ff0000"), SeriesColour.newBuilder().setField(0, 3).setField(1, "#ff0000").build())

    val colour = SeriesColour(3, "#ff0000").setField(extra)
    // The builder is seeded from colour, so only hexCode changes.
    val edited = colour.newBuilder().setField(1, "#00ff00").build()
    assertEquals(3, edited.index)
    assertEquals("#00ff00", edited.hexCode)
    // The builder carries the seed's passthrough fields into the built struct.
    assertEquals(colour._passthroughFields, edited._passthroughFields)

    // setField checks the value against the field's type: a String at the integer index position
    // throws.
    assertThrows(classOf[IllegalArgumentException], () => SeriesColour.newBuilder().setField(0, "three"))
  }

  @Test def structBuilderBuildsFromAllFieldsOrChangesOneOfAnInstance(): Unit = {
    val values = Seq[Any](Some("image/jpeg"), "pic.jpg", Some(ImageAssetDimensions(10, 20)), Some(123L),
      Some("2:1"), Some("credit"), Some("copyright"), Some("source"), Some("photographer"), Some("ref"))
    val asset = ImageAsset(Some("image/jpeg"), "pic.jpg", Some(ImageAssetDimensions(10, 20)), Some(123L),
      Some("2:1"), Some("credit"), Some("copyright"), Some("source"), Some("photographer"), Some("ref"))
    val builder = ImageAsset.newBuilder()
    // Optional fields take an Option and the required file takes a bare String, each at its
    // declaration position 0 to 9.
    values.zipWithIndex.foreach { case (value, position) => builder.setField(position, value) }
    assertEquals(asset, builder.build())

    val withExtra = asset.setField(extra)
    // Editing through the instance's builder must equal copy, which also keeps the extra
    // passthrough field.
    assertEquals(withExtra.copy(file = "other.jpg"), withExtra.newBuilder().setField(1, "other.jpg").build())

    // Fields not set on a builder with no instance keep their defaults.
    assertEquals(DisplaySettings(showLegend = Some(false)), DisplaySettings.newBuilder().setField(3, Some(false)).build())
  }
}

/*
 * Checks how generated structs edit fields: getFieldBlobs, setField, unsetField and the per-field
 * unset methods. It runs on one image asset first, then reflectively on every field of every
 * sample struct.
 */
package com.gu.contentatom.thrift

import com.gu.contentatom.thrift.Samples._
import com.gu.contentatom.thrift.atom.chart.DisplaySettings
import com.gu.contentatom.thrift.atom.commonsdivision.{Mp, Votes}
import com.twitter.scrooge.TFieldBlob
import org.junit.Assert._
import org.junit.Test

class FieldEditTest {
  private val asset = image.assets.head

  @Test def fieldsMoveByIdAndUnsetOneAtATime(): Unit = {
    // Id 42 yields no blob, so only fields 2 and 3 come back.
    val blobs = asset.getFieldBlobs(Seq[Short](2, 3, 42))
    assertEquals(Set[Short](2, 3), blobs.keySet)
    // Setting those two blobs onto an empty asset must give an asset with only file and dimensions
    // set.
    val moved = blobs.values.foldLeft(ImageAsset.unsafeEmpty)(_.setField(_))
    assertEquals(ImageAsset(file = asset.file, dimensions = asset.dimensions), moved)

    assertEquals(asset.copy(dimensions = None), asset.unsetField(3))
    assertEquals(asset.copy(credit = None), asset.unsetCredit)
    assertNull(asset.unsetFile.file)
    val renamed = asset.copy(file = "other.jpg")
    assertEquals("other.jpg", renamed.file)
    assertEquals(asset, renamed.copy(file = asset.file))

    // Required fields go back to the empty value their files give.
    assertTrue(DisplaySettings(showHeadline = false).unsetShowHeadline.showHeadline)
    assertEquals("exact-target", EmailProvider("other", "list").unsetName.name)
    assertNull(EmailProvider("other", "list").unsetListId.listId)
    assertEquals(Nil, Votes(Seq(Mp("Ann", "A"))).unsetAyes.ayes)
  }

  @Test def everyFieldOfEveryStructMovesByIdAndUnsetsAlone(): Unit =
    structs.foreach { struct =>
      val fieldInfos = struct._codec.metaData.fieldInfos
      fieldInfos.zipWithIndex.foreach { case (info, position) =>
        val id = java.lang.Short.valueOf(info.tfield.id)
        val where = s"${struct.productPrefix}.${info.tfield.name}"
        // Methods are called by name because struct is typed only as Struct. Unsetting one field
        // must leave every other product element as it was.
        val unset = call[Struct](struct, "unsetField", id)
        (0 until struct.productArity).filter(_ != position).foreach { other =>
          assertEquals(where, struct.productElement(other), unset.productElement(other))
        }
        if (info.isOptional) assertEquals(where, None, unset.productElement(position))
        // Fields for which getFieldBlob gives None are skipped. For the others, setting the blob
        // back on the unset copy must rebuild the original struct.
        call[Option[TFieldBlob]](struct, "getFieldBlob", id).foreach { blob =>
          assertEquals(where, info.tfield.id, blob.id)
          assertEquals(where, struct, call[AnyRef](unset, "setField", blob))
        }
      }
    }
}

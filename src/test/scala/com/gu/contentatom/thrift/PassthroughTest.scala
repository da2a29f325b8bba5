/*
 * Checks that fields a struct does not declare survive reading and writing at every depth, and
 * that withoutPassthroughFields removes them. withUnknownFieldsEverywhere rebuilds a sample tree,
 * adding the two unknown fields with ids 90 and 91 to each struct through its builder.
 * unknownFieldsIn counts passthrough fields over a whole tree. Both helpers walk unions, structs,
 * options and sequences through reflective calls, because the generated methods they need share no
 * common type.
 */
package com.gu.contentatom.thrift

import com.gu.contentatom.thrift.Samples._
import com.gu.contentatom.thrift.Wire._
import com.twitter.scrooge.{StructBuilder, TFieldBlob, ThriftStruct, ThriftUnion}
import org.junit.Assert._
import org.junit.Test

class PassthroughTest {
  /**
   * A Section read with Wire.withUnknownFields carries exactly the two blobs at ids 90 and 91;
   * only those blobs are used, not the section.
   */
  private val unknown: Iterable[TFieldBlob] = withUnknownFields(Section)._passthroughFields.values

  /**
   * `value` with the unknown fields added to every struct in it, set through its builder. A struct
   * that declares no fields has no builder and is left as it is: the samples already give it them.
   */
  private def withUnknownFieldsEverywhere(value: Any): Any = value match {
    case union: ThriftUnion with Product =>
      // A union holds one value as its first product element, so it is rebuilt by passing the
      // marked value to the union's constructor.
      union.getClass.getConstructors.head.newInstance(withUnknownFieldsEverywhere(union.productElement(0)).asInstanceOf[AnyRef])
    case struct: ThriftStruct with Product if struct.productArity > 0 =>
      val builder = call[StructBuilder[ThriftStruct]](struct, "newBuilder")
      (0 until struct.productArity).foreach(i => builder.setField(i, withUnknownFieldsEverywhere(struct.productElement(i))))
      // Each blob is added by calling setField on the struct built so far, and each call returns a
      // new struct that the fold carries to the next blob.
      unknown.foldLeft[AnyRef](builder.build())(call[AnyRef](_, "setField", _))
    case option: Option[_] => option.map(withUnknownFieldsEverywhere)
    case items: collection.Seq[_] => items.map(withUnknownFieldsEverywhere).toList
    case other => other
  }

  private def unknownFieldsIn(value: Any): Int = value match {
    case union: ThriftUnion with Product => unknownFieldsIn(union.productIterator.toList)
    case struct: ThriftStruct =>
      // A struct counts its own passthrough fields plus those found in its product elements; a
      // struct that is not a Product counts only its own.
      call[Map[Short, TFieldBlob]](struct, "_passthroughFields").size + unknownFieldsIn(struct match {
        case product: Product => product.productIterator.toList
        case _ => Nil
      })
    case items: Iterable[_] => items.map(unknownFieldsIn).sum
    case _ => 0
  }

  @Test def unknownFieldsAreKeptAndCanBeDropped(): Unit = {
    // The dimensions carry known fields 1 and 2 (values 10 and 20) plus the unknown 90 and 91.
    val dimensions = withUnknownFields(ImageAssetDimensions, i32Field(1, 10), i32Field(2, 20))
    assertEquals(Set[Short](90, 91), dimensions._passthroughFields.keySet)
    assertRoundTrips(ImageAssetDimensions, dimensions)
    val asset = ImageAsset(file = "small.jpg", dimensions = Some(dimensions))
    assertRoundTrips(ImageAsset, asset)
    // Stripping the outer asset also strips the nested dimensions, leaving plain
    // ImageAssetDimensions(10, 20).
    assertEquals(ImageAsset(file = "small.jpg", dimensions = Some(ImageAssetDimensions(10, 20))),
      ImageAsset.withoutPassthroughFields(asset))
  }

  @Test def everyStructKeepsUnknownFieldsAtEveryDepth(): Unit =
    roots.foreach { root =>
      val codec = root._codec
      val marked = withUnknownFieldsEverywhere(root).asInstanceOf[Struct]
      assertRoundTrips(codec, marked)
      val stripped = call[AnyRef](codec, "withoutPassthroughFields", marked)
      // The stripped tree must hold zero passthrough fields at any depth; the message names the
      // root's struct type.
      assertEquals(root.productPrefix, 0, unknownFieldsIn(stripped))
      // The samples themselves carry unknown fields, so stripping the marked tree must give the
      // same result as stripping the unmarked sample.
      assertEquals(call[AnyRef](codec, "withoutPassthroughFields", root), stripped)
    }
}

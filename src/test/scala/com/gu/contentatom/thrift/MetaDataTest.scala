/*
 * Checks that the generated metadata agrees with the structs it describes. For ImageAsset it
 * checks field ids, names, optionality and nested types. For the AtomData union it checks that the
 * arms match AtomType. For every sample struct it checks that each field's getter returns the
 * matching product element and that each declared default equals the companion's apply default.
 * Samples supplies the structs and maps each instance back to its struct trait.
 */
package com.gu.contentatom.thrift

import com.gu.contentatom.thrift.Samples._
import com.twitter.scrooge.ThriftStructMetaData
import org.apache.thrift.protocol.TType
import org.junit.Assert._
import org.junit.Test

class MetaDataTest {
  @Test def metaDataListsTheFieldsInOrder(): Unit = {
    assertEquals(Seq(1 -> "mimeType", 2 -> "file", 3 -> "dimensions", 4 -> "size", 5 -> "aspectRatio", 6 -> "credit",
      7 -> "copyright", 8 -> "source", 9 -> "photographer", 10 -> "suppliersReference"),
      ImageAsset.metaData.fields.map(field => field.id.toInt -> field.name))
    // file, at index 1, is the only required field of the ten, so only the second flag is false.
    assertEquals(Seq(true, false, true, true, true, true, true, true, true, true), ImageAsset.fieldInfos.map(_.isOptional))
    // fieldInfos(2) is the third field, dimensions, a nested struct, so both its wire type and its
    // manifest must name that struct.
    assertEquals(TType.STRUCT, ImageAsset.fieldInfos(2).tfield.`type`)
    assertEquals(manifest[ImageAssetDimensions], ImageAsset.fieldInfos(2).manifest)
    // assertSame, not assertEquals: lookup by class must return the very metaData object the
    // companion holds rather than build a new one.
    assertSame(ImageAsset.metaData, ThriftStructMetaData.forStructClass(classOf[ImageAsset]))
    assertSame(AtomData.metaData, ThriftStructMetaData.forStructClass(classOf[AtomData]))
    // Union arms and AtomType values are compared in order and case-insensitively, so adding an
    // atom kind to one side only fails here.
    assertEquals(AtomType.list.map(_.name.toLowerCase), AtomData.metaData.unionFields.map(_.structFieldInfo.tfield.name.toLowerCase))
  }

  @Test def everyStructsMetaDataDescribesItsFields(): Unit =
    structs.foreach { struct =>
      val metaData = ThriftStructMetaData.forStructClass(structClass(struct))
      assertSame(struct._codec.metaData, metaData)
      // Both lists must name the same thrift fields in the same order, because the loop below
      // pairs each field with the product element at its position.
      assertEquals(metaData.fieldInfos.map(_.tfield), metaData.fields.map(_.tfield))
      metaData.fields.zipWithIndex.foreach { case (field, position) =>
        // The message names struct and field, such as ImageAsset.file, so a failure points at the
        // exact mismatch.
        assertEquals(s"${struct.productPrefix}.${field.name}", struct.productElement(position), field.getValue[Any](struct))
        assertEquals(s"${struct.productPrefix}.${field.name}", struct.productElement(position), field.method.invoke(struct))
      }
    }

  @Test def everyFieldsMetaDataDefaultIsItsConstructorDefault(): Unit =
    structs.foreach { struct =>
      val companion = struct._codec
      companion.metaData.fieldInfos.zipWithIndex.foreach { case (info, position) =>
        // Scala names the default of apply's n-th parameter apply$default$n, counting from 1, so
        // the third field looks up apply$default$3; a None result is filtered out so it compares
        // equal to an absent defaultValue.
        val default = companion.getClass.getMethods.find(_.getName == s"apply$$default$$${position + 1}")
          .map(_.invoke(companion)).filter(_ != None)
        // apply fills a required list with Nil where the field itself has no default
        if (!info.isRequired || info.defaultValue.nonEmpty)
          assertEquals(s"${struct.productPrefix}.${info.tfield.name}", default, info.defaultValue)
      }
    }
}

/*
 * Checks that required fields are enforced on decode (binary and lazy), on write, by validate and
 * by validateNewInstance. The first test targets hand-made cases, including two missing fields
 * nested inside an Atom. The second test repeats the check for every required field of every
 * sample struct: it re-encodes the struct without that field, expects decoding to fail naming it,
 * then unsets the field and expects writing and validation to fail.
 */
package com.gu.contentatom.thrift

import com.gu.contentatom.thrift.Samples._
import com.gu.contentatom.thrift.Wire._
import com.gu.contentatom.thrift.atom.cta.CTAAtom
import com.twitter.scrooge.TFieldBlob
import com.twitter.scrooge.validation.MissingRequiredField
import org.apache.thrift.protocol.{TBinaryProtocol, TProtocolException, TStruct}
import org.apache.thrift.transport.TMemoryBuffer
import org.junit.Assert._
import org.junit.Test

class ValidationTest {
  @Test def requiredFieldsAreCheckedOnReadWriteAndValidation(): Unit = {
    Seq("binary", "lazy").foreach { kind =>
      // The bytes hold only field 1, the optional mimeType, so the required file is missing, and
      // the error message must name it.
      val noFile = assertThrows(classOf[TProtocolException], () => read(ImageAsset, rawStruct(stringField(1, "image/png")), kind))
      assertTrue(noFile.getMessage, noFile.getMessage.contains("file"))
    }
    // Unsetting url leaves the required field empty, so writing and validate both throw.
    val noUrl = CTAAtom("https://example.com").unsetUrl
    assertTrue(assertThrows(classOf[TProtocolException], () => write(noUrl, "binary")).getMessage.contains("url"))
    assertThrows(classOf[TProtocolException], () => CTAAtom.validate(noUrl))

    val creator = ChangeRecord(1L, Some(User("someone@example.com").unsetEmail))
    val invalid = atom(AtomType.Cta, AtomData.Cta(noUrl)).copy(contentChangeDetails = ContentChangeDetails(created = Some(creator), revision = 1L))
    // Atom.validateNewInstance descends into the data and the change details and lists one issue
    // per missing field in the order found: the CTA's url first, then the user's email.
    assertEquals(Seq(MissingRequiredField(CTAAtom.fieldInfos.head), MissingRequiredField(User.fieldInfos.head)),
      Atom.validateNewInstance(invalid))
    // The fully populated chart event yields no issues and no violations.
    assertEquals(Nil, ContentAtomEvent.validateNewInstance(event(AtomType.Chart, chart)))
    assertEquals(Set.empty, ContentAtomEvent.validateInstanceValue(event(AtomType.Chart, chart)))
  }

  @Test def everyRequiredFieldOfEveryStructIsChecked(): Unit =
    structs.foreach { struct =>
      val codec = struct._codec
      // Every sample starts valid, so any failure below comes from the one field removed.
      assertEquals(Nil, codec.validateNewInstance(struct))
      assertEquals(Set.empty, codec.validateInstanceValue(struct))
      val fieldInfos = codec.metaData.fieldInfos
      fieldInfos.filter(_.isRequired).foreach { info =>
        val where = s"${struct.productPrefix}.${info.tfield.name}"
        val buffer = new TMemoryBuffer(64)
        val out = new TBinaryProtocol(buffer)
        out.writeStructBegin(new TStruct("Without"))
        // The comparison is by identity, so every other field is written; getFieldBlob gives None
        // for an unset optional field, and that field is simply left out.
        fieldInfos.filter(_ ne info).foreach { other =>
          call[Option[TFieldBlob]](struct, "getFieldBlob", java.lang.Short.valueOf(other.tfield.id)).foreach(_.write(out))
        }
        out.writeFieldStop()
        out.writeStructEnd()
        Seq("binary", "lazy").foreach { kind =>
          // The buffer's array can be longer than what was written, so only the first
          // buffer.length bytes are decoded.
          val missing = assertThrows(where, classOf[TProtocolException], () => read(codec, buffer.getArray.take(buffer.length), kind))
          assertTrue(where + ": " + missing.getMessage, missing.getMessage.contains(info.tfield.name))
        }
        val unset = call[Struct](struct, "unsetField", java.lang.Short.valueOf(info.tfield.id))
        // The write and validation checks run only when unsetting leaves null at the field's
        // position; a field that still holds a value after unsetting is not checked this way.
        if (unset.productElement(fieldInfos.indexOf(info)) == null) {
          assertThrows(where, classOf[TProtocolException], () => write(unset, "binary"))
          // Exactly one issue is expected: the removed field.
          assertEquals(where, Seq(MissingRequiredField(info)), codec.validateNewInstance(unset))
        }
      }
    }
}

/*
 * The atom of AtomData's Quiz variant (field 1). Nothing in this library reads a field of it, so it
 * declares none: whatever a sender wrote in it is kept as passthrough fields and written back
 * unchanged.
 */
package com.gu.contentatom.thrift.atom.quiz

import com.twitter.scrooge.{
  TFieldBlob, ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.Issue
import org.apache.thrift.protocol._
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder

object QuizAtom extends ValidatingThriftStructCodec3[QuizAtom] {
  val Struct = new TStruct("QuizAtom")

  /**
   * Field information in declaration order: QuizAtom declares no fields.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo]()

  val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  private[this] val structFields: scala.Seq[com.twitter.scrooge.ThriftStructField[QuizAtom]] = scala.Seq[com.twitter.scrooge.ThriftStructField[QuizAtom]]()

  override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[QuizAtom] = ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * QuizAtom declares no fields, so there is nothing to check.
   */
  def validateNewInstance(item: QuizAtom): scala.Seq[Issue] = Nil

  def validateInstanceValue(item: QuizAtom): Set[ThriftValidationViolation] = Set.empty

  def withoutPassthroughFields(original: QuizAtom): QuizAtom = unsafeEmpty

  lazy val unsafeEmpty: QuizAtom = new Immutable(TProtocols.NoPassthroughFields)

  override def encode(_item: QuizAtom, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Every field on the wire is kept as a passthrough field, eagerly on any protocol.
   */
  override def decode(_iprot: TProtocol): QuizAtom = {
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    _iprot.readStructBegin()
    var _field = _iprot.readFieldBegin()
    while (_field.`type` != TType.STOP) {
      _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
      _iprot.readFieldEnd()
      _field = _iprot.readFieldBegin()
    }
    _iprot.readStructEnd()
    new Immutable(
      if (_passthroughFields eq null) TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    )
  }

  class Immutable(override val _passthroughFields: immutable$Map[Short, TFieldBlob]) extends QuizAtom
}

trait QuizAtom
  extends ValidatingThriftStruct[QuizAtom]
  with scala.Product
  with java.io.Serializable
{
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  override def write(_oprot: TProtocol): Unit = {
    _oprot.writeStructBegin(QuizAtom.Struct)
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  override def equals(other: Any): Boolean = other match {
    case that: QuizAtom => _passthroughFields == that._passthroughFields
    case _ => false
  }

  override def hashCode(): Int = _passthroughFields.hashCode

  override def canEqual(other: Any): Boolean = other.isInstanceOf[QuizAtom]

  override def productArity: Int = 0

  override def productElement(n: Int): Any = throw new IndexOutOfBoundsException(n.toString)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productPrefix: String = "QuizAtom"

  def _codec: ValidatingThriftStructCodec3[QuizAtom] = QuizAtom
}

/*
 * A tag's section (Tag field 6). Nothing in this library reads a field of it, so it declares none:
 * whatever a sender wrote in it is kept as passthrough fields and written back unchanged.
 */
package com.gu.contentatom.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.Issue
import org.apache.thrift.protocol._
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder

object Section extends ValidatingThriftStructCodec3[Section] {
  val Struct = new TStruct("Section")

  /**
   * Field information in declaration order: Section declares no fields.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo]()

  val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  private[this] val structFields: scala.Seq[com.twitter.scrooge.ThriftStructField[Section]] = scala.Seq[com.twitter.scrooge.ThriftStructField[Section]]()

  override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[Section] = ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Section declares no fields, so there is nothing to check.
   */
  def validateNewInstance(item: Section): scala.Seq[Issue] = Nil

  def validateInstanceValue(item: Section): Set[ThriftValidationViolation] = Set.empty

  def withoutPassthroughFields(original: Section): Section = unsafeEmpty

  lazy val unsafeEmpty: Section = new Immutable(TProtocols.NoPassthroughFields)

  override def encode(_item: Section, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Every field on the wire is kept as a passthrough field, eagerly on any protocol.
   */
  override def decode(_iprot: TProtocol): Section = {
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

  class Immutable(override val _passthroughFields: immutable$Map[Short, TFieldBlob]) extends Section
}

trait Section
  extends ValidatingThriftStruct[Section]
  with scala.Product
  with java.io.Serializable
{
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  override def write(_oprot: TProtocol): Unit = {
    _oprot.writeStructBegin(Section.Struct)
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  override def equals(other: Any): Boolean = other match {
    case that: Section => _passthroughFields == that._passthroughFields
    case _ => false
  }

  override def hashCode(): Int = _passthroughFields.hashCode

  override def canEqual(other: Any): Boolean = other.isInstanceOf[Section]

  override def productArity: Int = 0

  override def productElement(n: Int): Any = throw new IndexOutOfBoundsException(n.toString)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productPrefix: String = "Section"

  def _codec: ValidatingThriftStructCodec3[Section] = Section
}

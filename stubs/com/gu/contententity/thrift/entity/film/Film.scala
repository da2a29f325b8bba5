/*
 * Stand-in for the Film struct of the content-entity library, which cannot be had here; written
 * from its callers in this library (ReviewAtom). They read none of its fields, so it declares none:
 * whatever a sender wrote in it is kept as passthrough fields and written back unchanged.
 */
package com.gu.contententity.thrift.entity.film

import com.twitter.scrooge.{
  TFieldBlob, ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.Issue
import org.apache.thrift.protocol._
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder

object Film extends ValidatingThriftStructCodec3[Film] {
  val Struct = new TStruct("Film")

  /**
   * Field information in declaration order: Film declares no fields.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo]()

  val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  private[this] val structFields: scala.Seq[com.twitter.scrooge.ThriftStructField[Film]] = scala.Seq[com.twitter.scrooge.ThriftStructField[Film]]()

  override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[Film] = ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Film declares no fields, so there is nothing to check.
   */
  def validateNewInstance(item: Film): scala.Seq[Issue] = Nil

  def validateInstanceValue(item: Film): Set[ThriftValidationViolation] = Set.empty

  def withoutPassthroughFields(original: Film): Film = unsafeEmpty

  lazy val unsafeEmpty: Film = new Immutable(TProtocols.NoPassthroughFields)

  override def encode(_item: Film, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Every field on the wire is kept as a passthrough field, eagerly on any protocol.
   */
  override def decode(_iprot: TProtocol): Film = {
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

  class Immutable(override val _passthroughFields: immutable$Map[Short, TFieldBlob]) extends Film
}

trait Film
  extends ValidatingThriftStruct[Film]
  with scala.Product
  with java.io.Serializable
{
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  override def write(_oprot: TProtocol): Unit = {
    _oprot.writeStructBegin(Film.Struct)
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  override def equals(other: Any): Boolean = other match {
    case that: Film => _passthroughFields == that._passthroughFields
    case _ => false
  }

  override def hashCode(): Int = _passthroughFields.hashCode

  override def canEqual(other: Any): Boolean = other.isInstanceOf[Film]

  override def productArity: Int = 0

  override def productElement(n: Int): Any = throw new IndexOutOfBoundsException(n.toString)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productPrefix: String = "Film"

  def _codec: ValidatingThriftStructCodec3[Film] = Film
}

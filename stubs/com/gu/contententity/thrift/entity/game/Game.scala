/*
 * Stand-in for the Game struct of the content-entity library, which cannot be had here; written
 * from its callers in this library (ReviewAtom). They read none of its fields, so it declares none:
 * whatever a sender wrote in it is kept as passthrough fields and written back unchanged.
 */
package com.gu.contententity.thrift.entity.game

import com.twitter.scrooge.{
  TFieldBlob, ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.Issue
import org.apache.thrift.protocol._
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder

object Game extends ValidatingThriftStructCodec3[Game] {
  val Struct = new TStruct("Game")

  /**
   * Field information in declaration order: Game declares no fields.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo]()

  val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  private[this] val structFields: scala.Seq[com.twitter.scrooge.ThriftStructField[Game]] = scala.Seq[com.twitter.scrooge.ThriftStructField[Game]]()

  override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[Game] = ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Game declares no fields, so there is nothing to check.
   */
  def validateNewInstance(item: Game): scala.Seq[Issue] = Nil

  def validateInstanceValue(item: Game): Set[ThriftValidationViolation] = Set.empty

  def withoutPassthroughFields(original: Game): Game = unsafeEmpty

  lazy val unsafeEmpty: Game = new Immutable(TProtocols.NoPassthroughFields)

  override def encode(_item: Game, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Every field on the wire is kept as a passthrough field, eagerly on any protocol.
   */
  override def decode(_iprot: TProtocol): Game = {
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

  class Immutable(override val _passthroughFields: immutable$Map[Short, TFieldBlob]) extends Game
}

trait Game
  extends ValidatingThriftStruct[Game]
  with scala.Product
  with java.io.Serializable
{
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  override def write(_oprot: TProtocol): Unit = {
    _oprot.writeStructBegin(Game.Struct)
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  override def equals(other: Any): Boolean = other match {
    case that: Game => _passthroughFields == that._passthroughFields
    case _ => false
  }

  override def hashCode(): Int = _passthroughFields.hashCode

  override def canEqual(other: Any): Boolean = other.isInstanceOf[Game]

  override def productArity: Int = 0

  override def productElement(n: Int): Any = throw new IndexOutOfBoundsException(n.toString)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productPrefix: String = "Game"

  def _codec: ValidatingThriftStructCodec3[Game] = Game
}

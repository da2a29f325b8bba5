/*
 * Defines the Thrift struct Reference, with two required string fields (id 1 and type 2), and the
 * codec that reads, writes and validates it. Decoding takes one of two paths: on a plain protocol
 * both strings are read at once into Immutable, while on a LazyTProtocol only their buffer offsets
 * are kept in LazyImmutable, which decodes a field on first read and can copy its raw bytes
 * straight out again. Field ids the code does not know are kept as passthrough blobs and written
 * back after the known fields. Instances are never changed in place: setField, unsetField, copy
 * and the builder each return a new Immutable.
 */
package com.gu.contentatom.thrift

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol, StructBuilder, StructBuilderFactory,
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField, ThriftStructFieldInfo,
  ThriftStructMetaData, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}


object Reference extends ValidatingThriftStructCodec3[Reference] with StructBuilderFactory[Reference] with scala.Serializable {

  /**
   * Both fields are STRING on the wire, with ids 1 and 2; write, getFieldBlob and the blob header
   * all use these TField values, and decodeInternal matches the same ids.
   */
  val Struct = new org.apache.thrift.protocol.TStruct("Reference")
  val IdField = new org.apache.thrift.protocol.TField("id", org.apache.thrift.protocol.TType.STRING, 1)
  val IdFieldManifest = manifest[String]
  val TypeField = new org.apache.thrift.protocol.TField("type", org.apache.thrift.protocol.TType.STRING, 2)
  val TypeFieldManifest = manifest[String]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](
    new com.twitter.scrooge.ThriftStructFieldInfo(
      IdField,
      false,
      true,
      IdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      TypeField,
      false,
      true,
      TypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    )
  )

  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * Positions follow field ids minus one (0 is id, 1 is type), and ReferenceStructBuilder.build
   * reads fieldArray by these same positions.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[String],
    classTag[String]
  )

  /**
   * getValue casts the field value to whatever R the caller asks for, with no check.
   */
  private[this] val structFields: Seq[ThriftStructField[Reference]] = Seq[ThriftStructField[Reference]](
    new ThriftStructField[Reference](
      IdField,
      _root_.scala.Some(IdFieldManifest),
      classOf[Reference]) {
        def getValue[R](struct: Reference): R = struct.id.asInstanceOf[R]
    },
    new ThriftStructField[Reference](
      TypeField,
      _root_.scala.Some(TypeFieldManifest),
      classOf[Reference]) {
        def getValue[R](struct: Reference): R = struct.`type`.asInstanceOf[R]
    }
  )

  override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[Reference] =
    com.twitter.scrooge.ThriftStructMetaData[Reference](
      this,
      structFields,
      fieldInfos,
      Nil,
      structAnnotations
    )

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Reference): Unit = {
    // Throws on the first null it finds. write calls this first, so for example Reference("a",
    // "b").unsetId.write(p) throws a TProtocolException before any bytes are written.
    if (_item.id eq null) throw new org.apache.thrift.protocol.TProtocolException("Required field id cannot be null")
    if (_item.`type` eq null) throw new org.apache.thrift.protocol.TProtocolException("Required field `type` cannot be null")
  }

  /**
   * Unlike validate, this collects issues instead of throwing. A null id adds MissingRequiredField
   * for fieldInfos(0), and validateField still runs on the value.
   */
  override def validateNewInstance(item: Reference): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    if (item.id eq null) { buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(0)) }
    buf ++= validateField(item.id)
    if (item.`type` eq null) { buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(1)) }
    buf ++= validateField(item.`type`)
    buf.toList
  }

  /**
   * Each field is checked against its fieldAnnotations from fieldInfos, by index, so the index
   * must match the field's declaration order.
   */
  override def validateInstanceValue(item: Reference): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val _violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    _violations ++= validateFieldValue("id", item.id, fieldInfos(0).fieldAnnotations, _root_.scala.None)
    _violations ++= validateFieldValue("type", item.`type`, fieldInfos(1).fieldAnnotations, _root_.scala.None)
    _violations.toSet
  }

  /**
   * Builds a new Immutable through the two-argument constructor, which drops all passthrough
   * fields. For a LazyImmutable, reading id and type here decodes both strings.
   */
  def withoutPassthroughFields(original: Reference): Reference =
    new Immutable(
      id =
        {
          val _field = original.id
          _field
        },
      `type` =
        {
          val _field = original.`type`
          _field
        }
    )

  lazy val unsafeEmpty: Reference = {
    val id: String = "empty"
    val `type`: String = "empty"

    new Immutable(
      id,
      `type`,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * With no instance, any field the builder leaves unset comes from unsafeEmpty.
   */
  def newBuilder(): StructBuilder[Reference] = new ReferenceStructBuilder(
    _root_.scala.None,
    fieldTypes
  )

  override def encode(_item: Reference, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }

  /**
   * The protocol's type alone picks the path: a LazyTProtocol gives a LazyImmutable, and any other
   * protocol gives an Immutable.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): Reference =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Reads eagerly even from a LazyTProtocol, so the result holds decoded strings rather than
   * offsets into the protocol's buffer.
   */
  private[thrift] def eagerDecode(_iprot: org.apache.thrift.protocol.TProtocol): Reference =
    decodeInternal(_iprot, false)

  private[this] def decodeInternal(_iprot: org.apache.thrift.protocol.TProtocol, lazily: Boolean): Reference = {
    // -1 means the field was not seen, the same convention LazyImmutable uses to return null.
    var idOffset: Int = -1
    var id: String = null
    var _got_id = false
    var typeOffset: Int = -1
    var `type`: String = null
    var _got_type = false
    // Stays null until the first unknown field; readPassthroughField creates the builder on
    // demand, so structs with no unknown fields allocate nothing.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin so that the range start..end covers the whole struct, which
    // LazyImmutable.write copies raw.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      // A STOP field ends the loop; there is no limit on the number of fields read before it.
      if (_fieldType == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // id
            // A field with id 1 but a wire type other than STRING is rejected here rather than
            // misread.
            TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRING, _fieldType, "id")
            if (lazily)
              // On the lazy path the string is skipped, and only the offset where it starts is
              // kept.
              idOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              id = _iprot.readString()
            _got_id = true
          }
          case 2 => { // `type`
            TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRING, _fieldType, "`type`")
            if (lazily)
              typeOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              `type` = _iprot.readString()
            _got_type = true
          }
          // Any unknown id, for example 3, is stored as a raw blob, so it survives a decode
          // followed by an encode.
          case _ => {
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // The checks run after the whole struct has been read. If an id appears twice, the later value
    // wins and the check still passes.
    if (!_got_id) TProtocols.throwMissingRequiredField("Reference", "id")
    if (!_got_type) TProtocols.throwMissingRequiredField("Reference", "`type`")

    val _passthroughFieldsResult =
      if (_passthroughFields eq null) TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    // By now _lazyProt.offset is at the end of the struct, so the slice from _start_offset to
    // there is the struct's complete encoding.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        idOffset,
        typeOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        id,
        `type`,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Nothing is validated here; null fields are accepted until write or validate is called.
   */
  def apply(
    id: String,
    `type`: String
  ): Reference =
    new Immutable(
      id,
      `type`
    )

  def unapply(_item: Reference): _root_.scala.Option[scala.Tuple2[String, String]] = _root_.scala.Some(_item.toTuple)

  /**
   * A codec that hands decoding back to Reference.decode, so decoding through it can also produce
   * a LazyImmutable.
   */
  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[Reference] with scala.Serializable {
    override def encode(_item: Reference, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): Reference = Reference.decode(_iprot)
    override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[Reference] = Reference.metaData
  }

  /**
   * The default read-only implementation of Reference.  You typically should not need to
   * directly reference this class; instead, use the Reference.apply method to construct
   * new instances.
   */
  class Immutable(
    val id: String,
    val `type`: String,
    override val _passthroughFields: Map[Short, TFieldBlob])
  extends Reference {
    /**
     * Starts with an empty passthrough map.
     */
    def this(
      id: String,
      `type`: String
    ) = this(
      id,
      `type`,
      Map.empty[Short, TFieldBlob]
    )
  }

  /**
   * This Immutable variant is used in lazy contexts to defer
   * decoding fields from an incoming protocol. It keeps the protocol's
   * buffer (_buf) and the offsets of the field values in that buffer,
   * decodes a field only when it is first read, and otherwise writes
   * the raw bytes straight through to lazy outbound protocols.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      idOffset: Int, // -1 indicates null
      typeOffset: Int, // -1 indicates null
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends Reference {

    /**
     * To a lazy protocol, the original bytes, passthrough fields included, are copied unchanged,
     * without calling validate or decoding any field. Any other protocol goes through the normal
     * write, which decodes both strings.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded once from the shared buffer on first access; an offset of -1 yields null.
     */
    lazy val id: String = if (idOffset == -1) null else {
      _proto.decodeString(_buf, idOffset)
    }
    lazy val `type`: String = if (typeOffset == -1) null else {
      _proto.decodeString(_buf, typeOffset)
    }

    // Computed once, on first use.
    override lazy val hashCode: Int = super.hashCode()
  }

}

trait Reference
  extends com.twitter.scrooge.ThriftStruct
  with scala.Product2[String, String]
  with com.twitter.scrooge.ValidatingThriftStruct[Reference]
  with java.io.Serializable
{
  import Reference._

  def id: String
  def `type`: String

  /**
   * Immutable and LazyImmutable override this with the map they were built with.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  def _1: String = id
  def _2: String = `type`

  def toTuple: _root_.scala.Tuple2[String, String] = _root_.scala.Tuple2[String, String](
    id,
    `type`
  )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A blob in the passthrough map takes priority over the field's own value.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // The field value is encoded alone, with no struct or field header. For example,
      // getFieldBlob(1) with id "a" gives Some(TFieldBlob(IdField, the compact bytes of "a")), and
      // getFieldBlob(3) with no passthrough entry gives None.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (id ne null) {
              _oprot.writeString(id)
              _root_.scala.Some(Reference.IdField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (`type` ne null) {
              _oprot.writeString(`type`)
              _root_.scala.Some(Reference.TypeField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      if (_fieldOpt.isDefined) {
        _root_.scala.Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray)))
      } else {
        _root_.scala.None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is known, the blob is decoded and the field is set to the decoded value.
   * Otherwise the blob is stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): Reference = {
    // Starts from the current values, so fields other than the blob's keep what they had.
    var id: String = this.id
    var `type`: String = this.`type`
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        // The blob's bytes are read with the protocol the blob provides; a known id updates the
        // field and leaves the passthrough map as it was.
        id = _iprot.readString()
      case 2 =>
        `type` = _iprot.readString()
      // An unknown id replaces any earlier blob with the same id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      id,
      `type`,
      _passthroughFields
    )
  }

  /**
   * If the specified field is known, it is set to null.
   * The field id is also removed from the _passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): Reference = {
    // The result of unsetting id or type fails validate, so it cannot be written until the field
    // is set again.
    var id: String = this.id
    var `type`: String = this.`type`

    _fieldId match {
      case 1 =>
        id = null
      case 2 =>
        `type` = null
      case _ =>
    }
    // The id is removed from the passthrough map even when it is a known field; removing an absent
    // id changes nothing.
    new Immutable(
      id,
      `type`,
      _passthroughFields - _fieldId
    )
  }

  def unsetId: Reference = unsetField(1)

  def unsetType: Reference = unsetField(2)


  /**
   * Null fields are skipped, but validate has already thrown for them, so both fields are written
   * in id order. The passthrough blobs then go to finishWritingStruct.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    Reference.validate(this)
    _oprot.writeStructBegin(Struct)
    if (id ne null) {
      _oprot.writeFieldBegin(IdField)
      _oprot.writeString(id)
      _oprot.writeFieldEnd()
    }
    if (`type` ne null) {
      _oprot.writeFieldBegin(TypeField)
      _oprot.writeString(`type`)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  def copy(
    id: String = this.id,
    `type`: String = this.`type`,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): Reference =
    new Immutable(
      id,
      `type`,
      _passthroughFields
    )

  /**
   * Any Reference qualifies, so an Immutable and a LazyImmutable holding the same values compare
   * equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[Reference]

  /**
   * Compares id and type in order, then the passthrough maps; instances that differ only in
   * unknown fields are not equal.
   */
  private[this] def _equals(other: Reference): Boolean =
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[Reference])

  /**
   * Hashes only the product elements (id, type), not the passthrough fields; this stays consistent
   * with equals, because equal instances have equal fields.
   */
  override def hashCode(): Int = {
    _root_.scala.runtime.ScalaRunTime._hashCode(this)
  }

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "Reference"

  def _codec: ValidatingThriftStructCodec3[Reference] = Reference

  /**
   * Fields the builder leaves unset keep this instance's values.
   */
  def newBuilder(): StructBuilder[Reference] = new ReferenceStructBuilder(_root_.scala.Some(this), fieldTypes)
}

private[thrift] class ReferenceStructBuilder(instance: Option[Reference], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[Reference](fieldTypes) {

  import Reference._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Reference = instance.getOrElse(unsafeEmpty)

  /**
   * A null in fieldArray counts as unset, so the builder cannot set a field to null; the fallback
   * value is used instead.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Passthrough fields always come from the source instance, or from unsafeEmpty, which has none.
   */
  def build(): Reference =
    new Immutable(
      fieldOr(0, _struct.id),
      fieldOr(1, _struct.`type`),
      _struct._passthroughFields
    )
}

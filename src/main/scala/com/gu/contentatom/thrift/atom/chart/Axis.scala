/*
 * Models a chart axis as a list of doubles (scale) plus a nested Range, and moves it to and from
 * Thrift protocols. Reading goes through decode, which picks lazy or eager decoding by protocol
 * type; decodeInternal reads fields until STOP, keeps unknown field ids as passthrough blobs and
 * throws when scale or range never arrived. Writing goes through the trait's write, which
 * validates first, then writes both fields and the passthrough fields. Immutable is the normal
 * value, LazyImmutable also keeps the source bytes, and AxisStructBuilder rebuilds an Axis from
 * positional field values.
 */
package com.gu.contentatom.thrift.atom.chart

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField,
  ThriftStructFieldInfo, ThriftStructMetaData, StructBuilder, StructBuilderFactory}
import org.apache.thrift.protocol._
import com.twitter.io.Buf
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}

object Axis extends com.twitter.scrooge.ValidatingThriftStructCodec3[Axis] with StructBuilderFactory[Axis] {
  val Struct = new TStruct("Axis")
  /**
   * Field ids 1 and 2 are what decodeInternal, getFieldBlob, setField and unsetField match on, so
   * they must stay in step with these declarations.
   */
  val ScaleField = new TField("scale", TType.LIST, 1: Short)
  val ScaleFieldManifest = manifest[scala.collection.Seq[Double]]
  val RangeField = new TField("range", TType.STRUCT, 2: Short)
  val RangeFieldManifest = manifest[Range]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      ScaleField,
      false,
      true,
      ScaleFieldManifest,
      None,
      Some(manifest[Double]),
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      None,
      _root_.scala.Option(Nil)
    ),
    new ThriftStructFieldInfo(
      RangeField,
      false,
      true,
      RangeFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      None,
      _root_.scala.Option(Range.unsafeEmpty)
    )
  )

  val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Position 0 is scale and position 1 is range; AxisStructBuilder.build reads its field array by
   * these same positions.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[scala.collection.Seq[Double]],
    classTag[Range]
  )

  /**
   * Each getValue casts the field to the caller's R without checking, so asking for the wrong type
   * fails only where the value is used.
   */
  private[this] val structFields: Seq[com.twitter.scrooge.ThriftStructField[Axis]] = Seq(
    new com.twitter.scrooge.ThriftStructField[Axis](
      ScaleField,
      Some(ScaleFieldManifest),
      classOf[Axis]) {
        def getValue[R](struct: Axis): R = struct.scale.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[Axis](
      RangeField,
      Some(RangeFieldManifest),
      classOf[Axis]) {
        def getValue[R](struct: Axis): R = struct.range.asInstanceOf[R]
    }
  )

  override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[Axis] =
    com.twitter.scrooge.ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Axis): Unit = {
    // write calls this before emitting anything, so an instance whose range was set to null by
    // unsetField(2) cannot be written through it.
    if (_item.scale == null) throw new TProtocolException("Required field scale cannot be null")
    if (_item.range == null) throw new TProtocolException("Required field range cannot be null")
  }

  /**
   * Collects issues instead of throwing: a null field adds MissingRequiredField with that field's
   * info (index 0 for scale, 1 for range), and validateField still runs on the value either way.
   */
  override def validateNewInstance(item: Axis): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]

    if (item.scale == null) {
      buf += new com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(0))
    }
    buf ++= validateField(item.scale)

    if (item.range == null) {
      buf += new com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(1))
    }
    buf ++= validateField(item.range)

    buf.toList
  }

  /**
   * Both fields are passed their annotation maps from fieldInfos, in the same index order as
   * validateNewInstance.
   */
  override def validateInstanceValue(item: Axis): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    violations ++= validateFieldValue("scale", item.scale, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("range", item.range, fieldInfos(1).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Returns a struct with all passthrough fields removed.
   */
  def withoutPassthroughFields(original: Axis): Axis =
    // The two-argument constructor leaves this struct's passthrough map empty, and range is
    // stripped through Range's own withoutPassthroughFields; scale has no nested struct and is
    // reused.
    new Immutable(
      scale =
        {
          val field = original.scale
          field
        },
      range =
        {
          val field = original.range
          Range.withoutPassthroughFields(field)
        }
    )

  /**
   * An instance of this class representing the unsafeEmpty case
   * class instance
   */
  lazy val unsafeEmpty: Axis =
    // Uses Nil for scale and Range.unsafeEmpty for range; AxisStructBuilder falls back on this
    // instance when it was not given one.
    new Immutable(
      scale = Nil,
      range = Range.unsafeEmpty,
      _passthroughFields = com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
    )

  /**
   * With None, every field build does not set comes from unsafeEmpty.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[Axis] = new AxisStructBuilder(None, fieldTypes)

  override def encode(_item: Axis, _oproto: org.apache.thrift.protocol.TProtocol): Unit = {
    _item.write(_oproto)
  }

  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): Axis =
    // Only a LazyTProtocol can supply the byte buffer and offsets that LazyImmutable keeps, so
    // every other protocol is decoded eagerly.
    _iprot match {
      case _: com.twitter.scrooge.LazyTProtocol =>
        decodeInternal(_iprot, lazily = true)
      case _ => // Eagerly decode by default
        decodeInternal(_iprot, lazily = false)
    }

  /**
   * Skips the protocol check in decode, so a LazyTProtocol input still yields a plain Immutable.
   */
  private[chart] def eagerDecode(_iprot: org.apache.thrift.protocol.TProtocol): Axis = decodeInternal(_iprot, lazily = false)

  // Decode fields, either eagerly or lazily depending on lazily arg
  private[this] def decodeInternal(_iprot: org.apache.thrift.protocol.TProtocol, lazily: Boolean): Axis = {
    // The _got flags, not the values, record presence: a scale of Nil is a valid value on the
    // wire, and range stays null until read.
    var scale: scala.collection.Seq[Double] = Nil
    var _got_scale = false
    var range: Range = null
    var _got_range = false

    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin and paired with the offset after readStructEnd, so the kept
    // span covers the whole encoded struct.
    val _start_offset = if (lazily) _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => // scale
            // Checks the wire type against LIST before reading, so a field with id 1 but another
            // type is not parsed as a list.
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.LIST, _fieldType, "scale")
            scale = readScaleValue(_iprot)
            _got_scale = true
          case 2 => // range
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.STRUCT, _fieldType, "range")
            range = Range.decode(_iprot)
            _got_range = true
          case _ =>
            // Unknown ids are kept as raw blobs; the builder starts null and is created by
            // readPassthroughField on the first unknown field.
            _passthroughFields = com.twitter.scrooge.internal.TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        // Called only for real fields; the STOP marker has no matching field end.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked only after the whole struct is read; if an id appears twice, the later value wins.
    if (!_got_scale) com.twitter.scrooge.internal.TProtocols.throwMissingRequiredField("Axis", "scale")
    if (!_got_range) com.twitter.scrooge.internal.TProtocols.throwMissingRequiredField("Axis", "range")

    val _passthroughFieldsResult =
      // A null builder means no unknown fields arrived, so the shared empty map is used.
      if (_passthroughFields == null) com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    if (lazily) {
      val _proto = _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol]
      new LazyImmutable(
        _proto,
        _proto.buffer,
        _start_offset,
        _proto.offset,
        scale,
        range,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        scale,
        range,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * scale defaults to Nil but range has no default; the passthrough map starts empty.
   */
  def apply(
    scale: scala.collection.Seq[Double] = Nil,
    range: Range
  ): Axis = new Immutable(
    scale,
    range
  )

  def unapply(_item: Axis): _root_.scala.Option[scala.Tuple2[scala.collection.Seq[Double], Range]] = Some(_item.toTuple)

  /**
   * Shared by decodeInternal and setField, so both read the list the same way.
   */
  private[chart] def readScaleValue(_iprot: org.apache.thrift.protocol.TProtocol): scala.collection.Seq[Double] = {
    com.twitter.scrooge.internal.TProtocols().readList[Double](_iprot, com.twitter.scrooge.internal.TProtocols.readDoubleFn)
  }

  /**
   * Writes a list header with element type DOUBLE and then each value; used by write and
   * getFieldBlob.
   */
  private def writeScaleValue(_oprot: org.apache.thrift.protocol.TProtocol, _value: scala.collection.Seq[Double]): Unit = {
    com.twitter.scrooge.internal.TProtocols().writeList(_oprot, _value, org.apache.thrift.protocol.TType.DOUBLE, com.twitter.scrooge.internal.TProtocols.writeDoubleFn)
  }

  /**
   * Codec that delegates to the companion object.
   */
  object Immutable extends ThriftStructCodec3[Axis] {
    override def encode(_item: Axis, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): Axis = Axis.decode(_iprot)
    override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[Axis] = Axis.metaData
  }

  /**
   * The default read-only implementation of Axis.  You typically should not need to
   * directly reference this class; instead, use the `apply` method in the companion object.
   */
  class Immutable(
      val scale: scala.collection.Seq[Double],
      val range: Range,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends Axis {
    /**
     * Gives an empty passthrough map, as apply does.
     */
    def this(
      scale: scala.collection.Seq[Double] = Nil,
      range: Range
    ) = this(
      scale,
      range,
      immutable$Map.empty[Short, TFieldBlob]
    )
  }

  /**
   * Keeps the bytes it was decoded from, so that writing to a LazyTProtocol
   * copies them directly instead of encoding the fields again.
   */
  private[this] class LazyImmutable(
    _proto: com.twitter.scrooge.LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    val scale: scala.collection.Seq[Double],
    val range: Range,
    override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends Axis {
    /**
     * Into a LazyTProtocol the original bytes from start to end offset are copied as is, skipping
     * validate and re-encoding; any other protocol gets the normal write.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      _oprot match {
        case i: com.twitter.scrooge.LazyTProtocol =>
          i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Computed once, since every field of this class is a val.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * Prefer the companion object's `Axis.apply`
 * for straight-forward instantiation of the standard
 * [[Axis.Immutable]] implementation.
 */
trait Axis
  extends ThriftStruct
  with Product2[scala.collection.Seq[Double], Range]
  with com.twitter.scrooge.ValidatingThriftStruct[Axis]
  with java.io.Serializable
{
  import Axis._

  def scale: scala.collection.Seq[Double]

  def range: Range

  /**
   * Only decoding and setField put entries here; this default is empty.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * _1 and _2 feed productIterator, which equals, hashCode and toString all use.
   */
  def _1 = scale
  def _2 = range

  def toTuple: (scala.collection.Seq[Double], Range) = (scale, range)

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and not null, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A stored passthrough blob wins over the known fields. Otherwise, for id 1 with scale
    // List(0.0, 10.0), the list alone (no field header) is written in compact form and returned
    // tagged with ScaleField; any other id, or a null value, gives None.
    _passthroughFields.get(_fieldId) orElse {
      val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
      val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (scale ne null) {
              writeScaleValue(_oprot, scale)
              _root_.scala.Some(Axis.ScaleField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (range ne null) {
              range.write(_oprot)
              _root_.scala.Some(Axis.RangeField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          _root_.scala.Some(TFieldBlob(_field, Buf.ByteArray.Owned(_buff.getArray)))
        case _root_.scala.None =>
          _root_.scala.None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the field is set to the decoded value.
   * If the field is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): Axis = {
    // Starts from this instance's values and replaces only the field the blob names, returning a
    // new Immutable and leaving this one unchanged.
    var scale: scala.collection.Seq[Double] = this.scale
    var range: Range = this.range
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        scale = readScaleValue(_iprot)
      case 2 =>
        range = Range.decode(_iprot)
      // A blob for an id already in the map replaces the earlier entry.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      scale,
      range,
      _passthroughFields
    )
  }

  /**
   * If the specified field is known, it is reverted to its default value;
   * it is also removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): Axis = {
    // Id 1 resets scale to Nil and id 2 resets range to null; any id, known or not, is also
    // removed from the passthrough map.
    var scale: scala.collection.Seq[Double] = this.scale
    var range: Range = this.range

    _fieldId match {
      case 1 =>
        scale = Nil
      case 2 =>
        range = null
      case _ =>
    }
    new Immutable(
      scale,
      range,
      _passthroughFields - _fieldId
    )
  }

  def unsetScale: Axis = unsetField(1)

  def unsetRange: Axis = unsetField(2)


  /**
   * The null checks below follow validate, which has already thrown for a null field;
   * finishWritingStruct then writes the passthrough fields and ends the struct.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    Axis.validate(this)
    _oprot.writeStructBegin(Struct)
    if (scale ne null) {
      _oprot.writeFieldBegin(ScaleField)
      writeScaleValue(_oprot, scale)
      _oprot.writeFieldEnd()
    }
    if (range ne null) {
      _oprot.writeFieldBegin(RangeField)
      range.write(_oprot)
      _oprot.writeFieldEnd()
    }
    com.twitter.scrooge.internal.TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Generates a new instance of Axis replacing the values of the fields
   * with the given new ones.
   */
  def copy(
    scale: scala.collection.Seq[Double] = this.scale,
    range: Range = this.range,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): Axis =
    // Passthrough fields carry over unless a new map is given.
    new Immutable(
      scale,
      range,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean =
    other match {
      case _: Axis => true
      case _ => false
    }

  /**
   * Compares scale and range through productIterator and then the passthrough maps, so an
   * Immutable and a LazyImmutable with equal fields and maps are equal.
   */
  private[this] def _equals(other: Axis): Boolean = {
    productArity == other.productArity &&
      (this.productIterator sameElements other.productIterator) &&
      this._passthroughFields == other._passthroughFields
    }

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[Axis])

  /**
   * Hashes only the product elements; passthrough maps are left out, which still keeps equal
   * instances at equal hashes.
   */
  override def hashCode(): Int = scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "Axis"

  def _codec: com.twitter.scrooge.ValidatingThriftStructCodec3[Axis] = Axis

  /**
   * Starts from this instance, so build keeps every field that setField was not called for.
   */
  def newBuilder(): StructBuilder[Axis] = new AxisStructBuilder(Some(this), Axis.fieldTypes)

}

private[chart] class AxisStructBuilder(instance: Option[Axis], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[Axis](fieldTypes) {

  import Axis._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Axis = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot means setField was not called for that position; for example, with only slot 1
   * set, build keeps the fallback's scale and uses the new range.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * The passthrough fields always come from the fallback instance, as the builder cannot set them.
   */
  def build(): Axis =
    new Immutable(
      fieldOr(0, _struct.scale),
      fieldOr(1, _struct.range),
      _struct._passthroughFields
    )
}

/*
 * Defines a Thrift struct holding two required doubles, min and max, with its codec, its immutable
 * implementations and a builder. Decoding reads fields by id until STOP, keeps unknown ids as
 * passthrough blobs, and throws if either known field never appeared. A LazyTProtocol input yields
 * a variant that can replay its source bytes, while any other protocol yields a plain Immutable.
 * setField, unsetField, copy and the builder each construct a new Immutable instead of changing
 * the receiver, and equality and hashing cover both doubles plus the passthrough map.
 */
package com.gu.contentatom.thrift.atom.chart

import scala.collection.mutable.Builder
import scala.reflect.ClassTag

import com.twitter.scrooge.{
  LazyTProtocol, StructBuilder, StructBuilderFactory, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField,
  ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf

/**
 * The companion is the codec: encode hands the work to the instance's write, and decode chooses
 * between lazy and eager decoding.
 */
object Range extends ValidatingThriftStructCodec3[Range] with StructBuilderFactory[Range] {
  val Struct = new TStruct("Range")
  /**
   * Ids 1 and 2 must match the cases in decodeInternal, getFieldBlob, setField and unsetField.
   */
  val MinField = new TField("min", TType.DOUBLE, 1)
  val MinFieldManifest = manifest[Double]
  val MaxField = new TField("max", TType.DOUBLE, 2)
  val MaxFieldManifest = manifest[Double]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      MinField,
      false,
      true,
      MinFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option(0.0)
    ),
    new ThriftStructFieldInfo(
      MaxField,
      false,
      true,
      MaxFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option(0.0)
    )
  )

  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * Positions here are the builder's slots: 0 is min and 1 is max, matching the fieldOr calls in
   * RangeStructBuilder.build.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    _root_.scala.reflect.classTag[Double],
    _root_.scala.reflect.classTag[Double]
  )

  private[this] val structFields: Seq[ThriftStructField[Range]] = Seq[ThriftStructField[Range]](
    new ThriftStructField[Range](MinField, _root_.scala.Some(MinFieldManifest), classOf[Range]) {
      def getValue[R](struct: Range): R = struct.min.asInstanceOf[R]
    },
    new ThriftStructField[Range](MaxField, _root_.scala.Some(MaxFieldManifest), classOf[Range]) {
      def getValue[R](struct: Range): R = struct.max.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[Range] = {
     ThriftStructMetaData[Range](
       this,
       structFields,
       fieldInfos,
       scala.Nil,
       structAnnotations
     )
  }

  def validate(_item: Range) {
  }

  /**
   * Issues are gathered in field order, min first, then max.
   */
  override def validateNewInstance(item: Range): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    buf ++= validateField(item.min)
    buf ++= validateField(item.max)
    buf.toList
  }

  /**
   * The indexes 0 and 1 rely on fieldInfos keeping declaration order, min then max.
   */
  override def validateInstanceValue(item: Range): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    violations ++= validateFieldValue("min", item.min, fieldInfos(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("max", item.max, fieldInfos(1).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  /**
   * Unknown fields are dropped, so a decoded Range that carried an extra field id 7 comes back
   * with only min and max.
   */
  def withoutPassthroughFields(original: Range): Range =
    new Immutable(
      min = original.min,
      max = original.max
    )

  /**
   * Both required fields are set to 0.0 without being supplied; RangeStructBuilder falls back to
   * this when it has no instance.
   */
  lazy val unsafeEmpty: Range = {
    val min: Double = 0.0
    val max: Double = 0.0

    new Immutable(
      min,
      max,
      TProtocols.NoPassthroughFields
    )
  }

  def newBuilder(): StructBuilder[Range] = new RangeStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: Range, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * A LazyTProtocol gets a LazyImmutable that remembers its byte span, and any other protocol gets
   * a plain Immutable.
   */
  override def decode(_iprot: TProtocol): Range =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Forces an Immutable even when the protocol is a LazyTProtocol.
   */
  private[chart] def eagerDecode(_iprot: TProtocol): Range = decodeInternal(_iprot, false)

  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): Range = {
    var min: Double = 0.0
    var _got_min = false
    var max: Double = 0.0
    var _got_max = false
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // The offset is taken before readStructBegin so the remembered span starts at the struct's
    // first byte; -1 is only produced on the eager path, where it is never read.
    val _start_offset = lazily match {
      case true => _iprot.asInstanceOf[LazyTProtocol].offset
      case _ => -1
    }

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      // Fields may arrive in any order; a repeated id overwrites the value read earlier.
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { /* min */
            // The wire type is checked against DOUBLE before the value is read.
            TProtocols.validateFieldType(TType.DOUBLE, _fieldType, "min")
            min = _iprot.readDouble()
            _got_min = true
          }
          case 2 => { /* max */
            TProtocols.validateFieldType(TType.DOUBLE, _fieldType, "max")
            max = _iprot.readDouble()
            _got_max = true
          }
          case _ => {
            // The accumulator starts as null and is replaced by whatever readPassthroughField
            // returns, so it stays null when every id is known.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Both fields are required, so a struct carrying only min fails here, after the whole struct
    // has already been consumed.
    if (!_got_min) TProtocols.throwMissingRequiredField("Range", "min")
    if (!_got_max) TProtocols.throwMissingRequiredField("Range", "max")
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    // The end offset is read after readStructEnd, so the span from _start_offset covers the
    // complete encoded struct.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        min,
        max,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        min,
        max,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Instances built this way carry an empty passthrough map.
   */
  def apply(
    min: Double,
    max: Double
  ): Range =
    new Immutable(
      min,
      max
    )

  /**
   * Always returns Some, so a pattern match on Range(min, max) cannot fail.
   */
  def unapply(_item: Range): _root_.scala.Option[(Double, Double)] = _root_.scala.Some(_item.toTuple)


  /**
   * decode goes through Range.decode, so this codec can still return a LazyImmutable.
   */
  object Immutable extends ThriftStructCodec3[Range] {
    override def encode(_item: Range, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): Range = Range.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Range] = Range.metaData
  }

  /**
   * The default read-only implementation of Range.  You typically should not need to
   * directly reference this class; instead, use the Range.apply method to construct
   * new instances.
   */
  class Immutable(
    val min: Double,
    val max: Double,
    override val _passthroughFields: Map[Short, TFieldBlob])
  extends Range {
    /**
     * Used by apply and withoutPassthroughFields to build an instance with no passthrough fields.
     */
    def this(
      min: Double,
      max: Double
    ) = this(
      min,
      max,
      Map.empty
    )
  }

  /**
   * Immutable variant that remembers the bytes it was decoded from, so that writing it to a
   * LazyTProtocol copies those bytes directly.
   */
  private[this] class LazyImmutable(
    _proto: LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    val min: Double,
    val max: Double,
    override val _passthroughFields: Map[Short, TFieldBlob])
  extends Range {

    /**
     * Writing to a LazyTProtocol copies the remembered bytes verbatim instead of re-encoding; any
     * other protocol re-encodes through Range.write.
     */
    override def write(_oprot: TProtocol) {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Computed once and cached, since every field of this class is a val.
     */
    override lazy val hashCode: Int = super.hashCode
  }

}

trait Range
  extends ThriftStruct
  with scala.Product2[Double, Double]
  with ValidatingThriftStruct[Range]
  with java.io.Serializable
{
  import Range._

  def min: Double
  def max: Double

  /**
   * Immutable and LazyImmutable both override this with the map they were given.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  /**
   * These Product2 accessors feed productIterator, which _equals, hashCode and toString all use.
   */
  def _1: Double = min
  def _2: Double = max

  def toTuple: _root_.scala.Tuple2[Double, Double] = _root_.scala.Tuple2[Double, Double](
    min,
    max
  )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known, the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry takes priority over the known field with the same id.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // Only the bare double is written, with no field header; the returned blob pairs those bytes
      // with the matching TField.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            _oprot.writeDouble(min)
            _root_.scala.Some(Range.MinField)
          case 2 =>
            _oprot.writeDouble(max)
            _root_.scala.Some(Range.MaxField)
          case _ => _root_.scala.None
        }
      if (_fieldOpt.isDefined) {
        _root_.scala.Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray())))
      } else {
        _root_.scala.None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob()` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id).map(id -> _) }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the resulting field is set.
   * Otherwise, the field is added to the passthrough fields collection for
   * later retrieval.
   */
  def setField(_blob: TFieldBlob): Range = {
    // Starting from the current values means only the field addressed by the blob changes.
    var min: Double = this.min
    var max: Double = this.max
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        min = _iprot.readDouble()
      case 2 =>
        max = _iprot.readDouble()
      // An unknown id is added to the passthrough map, replacing any earlier entry with that id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      min,
      max,
      _passthroughFields
    )
  }

  /**
   * If the specified field is known, it is reverted to its default value; if the field is
   * unknown, it is removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): Range = {
    // Unsetting restores 0.0, the default recorded in fieldInfos; for example, unsetMin on (2.5,
    // 9.0) gives (0.0, 9.0).
    var min: Double = this.min
    var max: Double = this.max

    _fieldId match {
      case 1 =>
        min = 0.0
      case 2 =>
        max = 0.0
      case _ =>
    }
    // The passthrough map loses the entry for _fieldId if it has one; all other entries are kept.
    new Immutable(
      min,
      max,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Reverts the field to its default value.
   */
  def unsetMin: Range = unsetField(1)

  def unsetMax: Range = unsetField(2)


  /**
   * The fields are written in id order, min then max, and then finishWritingStruct receives the
   * passthrough fields to close the struct.
   */
  override def write(_oprot: TProtocol) {
    Range.validate(this)
    _oprot.writeStructBegin(Struct)
    _oprot.writeFieldBegin(MinField)
    _oprot.writeDouble(min)
    _oprot.writeFieldEnd()
    _oprot.writeFieldBegin(MaxField)
    _oprot.writeDouble(max)
    _oprot.writeFieldEnd()
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Passthrough fields are kept unless a replacement map is passed.
   */
  def copy(
    min: Double = this.min,
    max: Double = this.max,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): Range =
    new Immutable(
      min,
      max,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[Range]

  /**
   * Both arities are 2, so equality compares min, max and the passthrough maps.
   */
  private[this] def _equals(other: Range): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  /**
   * canEqual accepts any Range, so an Immutable and a LazyImmutable with equal values and
   * passthrough maps are equal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[Range])

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "Range"

  def _codec: ValidatingThriftStructCodec3[Range] = Range

  /**
   * The builder is seeded with this instance, so slots that are never set keep this instance's
   * values.
   */
  def newBuilder(): StructBuilder[Range] = new RangeStructBuilder(_root_.scala.Some(this), fieldTypes)
}

/**
 * Collects field values by position in fieldArray and merges them over an existing Range, or over
 * unsafeEmpty when there is none.
 */
private[chart] class RangeStructBuilder(instance: Option[Range], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[Range](fieldTypes) {

  import Range._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Range = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot counts as unset; for example, setting only slot 1 to 5.0 on a builder without an
   * instance builds (0.0, 5.0).
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): Range =
    new Immutable(
      fieldOr(0, _struct.min),
      fieldOr(1, _struct.max),
      _struct._passthroughFields
    )
}

package com.gu.contentatom.thrift.atom.review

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

/**
 * longDescription: how the review was rated
 */
object Rating extends ValidatingThriftStructCodec3[Rating] with StructBuilderFactory[Rating] with scala.Serializable {
  import com.twitter.scrooge.internal.TProtocols._
  import com.twitter.scrooge.validation.Issue
  import com.twitter.scrooge.thrift_validation.ThriftValidationViolation

  val Struct = new TStruct("Rating")
  val MaxRatingField = new TField("maxRating", TType.I16, 1)
  val MaxRatingFieldManifest = manifest[Short]
  val ActualRatingField = new TField("actualRating", TType.I16, 2)
  val ActualRatingFieldManifest = manifest[Short]
  val MinRatingField = new TField("minRating", TType.I16, 3)
  val MinRatingFieldManifest = manifest[Short]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      MaxRatingField,
      false,
      true,
      MaxRatingFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(0)
    ),
    new ThriftStructFieldInfo(
      ActualRatingField,
      false,
      true,
      ActualRatingFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(0)
    ),
    new ThriftStructFieldInfo(
      MinRatingField,
      false,
      true,
      MinRatingFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(0)
    )
  )

  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * Positions must match field ids 1 to 3 in order, since the builder looks up types by position.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[Short],
    classTag[Short],
    classTag[Short]
  )

  private[this] val structFields: Seq[ThriftStructField[Rating]] = Seq[ThriftStructField[Rating]](
    new ThriftStructField[Rating](
      MaxRatingField,
      _root_.scala.Some(MaxRatingFieldManifest),
      classOf[Rating]) {
        def getValue[R](struct: Rating): R = struct.maxRating.asInstanceOf[R]
    },
    new ThriftStructField[Rating](
      ActualRatingField,
      _root_.scala.Some(ActualRatingFieldManifest),
      classOf[Rating]) {
        def getValue[R](struct: Rating): R = struct.actualRating.asInstanceOf[R]
    },
    new ThriftStructField[Rating](
      MinRatingField,
      _root_.scala.Some(MinRatingFieldManifest),
      classOf[Rating]) {
        def getValue[R](struct: Rating): R = struct.minRating.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[Rating] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Rating): _root_.scala.Unit = {
  }

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing required or
   * construction required fields, return a non-empty list.
   */
  def validateNewInstance(item: Rating): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    buf ++= validateField(item.maxRating)
    buf ++= validateField(item.actualRating)
    buf ++= validateField(item.minRating)
    buf.toList
  }

  /**
   * Checks that the provided field values constitute a valid struct.
   */
  def validateInstanceValue(item: Rating): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    // fieldInfos is indexed by position, so its order must stay maxRating, actualRating,
    // minRating.
    violations ++= validateFieldValue(
        "maxRating",
        item.maxRating,
        fieldInfos(0).fieldAnnotations,
        _root_.scala.None
      )
    violations ++= validateFieldValue(
        "actualRating",
        item.actualRating,
        fieldInfos(1).fieldAnnotations,
        _root_.scala.None
      )
    violations ++= validateFieldValue(
        "minRating",
        item.minRating,
        fieldInfos(2).fieldAnnotations,
        _root_.scala.None
      )
    violations.toSet
  }

  /**
   * Returns a copy of the given struct without its passthrough fields.
   * No validation is done on the fields.
   */
  def withoutPassthroughFields(original: Rating): Rating =
    new Immutable(
      maxRating = original.maxRating,
      actualRating = original.actualRating,
      minRating = original.minRating
    )

  /**
   * Prefilled instance which uses default values.
   * This is intended ONLY for use as an accumulator for decoding, where you drop in values later,
   * without allocating more filler objects in the meantime.
   */
  lazy val unsafeEmpty: Rating =
    // All zeros do not describe a real rating. Decoding must overwrite every field before this
    // value is used.
    new Immutable(
      maxRating = 0,
      actualRating = 0,
      minRating = 0,
      _passthroughFields = NoPassthroughFields
    )

  def newBuilder(): StructBuilder[Rating] = new RatingStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: Rating, _oproto: TProtocol): _root_.scala.Unit = {
    _item.write(_oproto)
  }

  override def decode(_iprot: TProtocol): Rating =
    _iprot match {
      // Only a LazyTProtocol input produces a LazyImmutable; any other protocol produces a plain
      // Immutable.
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Always builds a plain Immutable, even from a LazyTProtocol, so the result holds no reference
   * to the input buffer.
   */
  private[review] def eagerDecode(_iprot: TProtocol): Rating = decodeInternal(_iprot, false)

  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): Rating = {
    // The _got_ flags track presence separately because 0 is a legal rating, so a zero value
    // cannot signal that a field was absent.
    var maxRating: Short = 0
    var _got_maxRating = false
    var actualRating: Short = 0
    var _got_actualRating = false
    var minRating: Short = 0
    var _got_minRating = false
    // Stays null until the first unknown field id arrives, so structs with only ids 1 to 3 never
    // allocate a builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // The offset is taken before readStructBegin so that the kept byte range starts at the
    // struct's first byte, letting LazyImmutable replay the whole encoded struct unchanged.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    do {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            validateFieldType(TType.I16, _fieldType, "maxRating")
            maxRating = _iprot.readI16()
            _got_maxRating = true
          case 2 =>
            validateFieldType(TType.I16, _fieldType, "actualRating")
            actualRating = _iprot.readI16()
            _got_actualRating = true
          case 3 =>
            validateFieldType(TType.I16, _fieldType, "minRating")
            minRating = _iprot.readI16()
            _got_minRating = true
          // Any id other than 1, 2 or 3 is kept as a raw blob and written back out, so fields this
          // code does not know survive a read and write round trip.
          case _ =>
            _passthroughFields = readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    } while (!_done)
    _iprot.readStructEnd()

    // All three fields are required: input missing any of ids 1 to 3 fails here, after the whole
    // struct has been consumed, rather than yielding a default of 0.
    if (!_got_maxRating) throwMissingRequiredField("Rating", "maxRating")
    if (!_got_actualRating) throwMissingRequiredField("Rating", "actualRating")
    if (!_got_minRating) throwMissingRequiredField("Rating", "minRating")
    // NoPassthroughFields is shared when nothing unknown was read, so no empty map is built per
    // decode.
    val _passthroughFieldsResult =
      if (_passthroughFields != null) _passthroughFields.result()
      else NoPassthroughFields
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        maxRating,
        actualRating,
        minRating,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        maxRating,
        actualRating,
        minRating,
        _passthroughFieldsResult
      )
    }
  }

  def apply(
    maxRating: Short,
    actualRating: Short,
    minRating: Short
  ): Rating =
    new Immutable(
      maxRating,
      actualRating,
      minRating
    )

  def unapply(_item: Rating): _root_.scala.Option[(Short, Short, Short)] = _root_.scala.Some(_item.toTuple)

  object Immutable extends ThriftStructCodec3[Rating] {
    override def encode(_item: Rating, _oproto: TProtocol): _root_.scala.Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): Rating = Rating.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Rating] = Rating.metaData
  }

  /**
   * The default read-only implementation of Rating.  You typically should not need to
   * directly reference this class; instead, use the Rating.apply method to construct
   * new instances.
   */
  class Immutable(
      val maxRating: Short,
      val actualRating: Short,
      val minRating: Short,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends Rating {
    def this(
      maxRating: Short,
      actualRating: Short,
      minRating: Short
    ) = this(
      maxRating,
      actualRating,
      minRating,
      Map.empty
    )
  }

  /**
   * Immutable instance that keeps the encoded bytes it was decoded from, so that writing it to
   * a LazyTProtocol copies those bytes directly.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val maxRating: Short,
      val actualRating: Short,
      val minRating: Short,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends Rating {

    override def write(_oprot: TProtocol): _root_.scala.Unit = {
      _oprot match {
        // The raw copy spans start to end offset, so it writes exactly the bytes that were read,
        // passthrough fields included. Any other protocol re-encodes from the field values.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Cached because the instance is immutable and the value never changes after construction.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * longDescription: how the review was rated
 *
 * Prefer the companion object's 'apply' for construction if you don't need to specify passthrough (aka unknown) fields
 */
trait Rating
  extends ThriftStruct
  with Product3[Short, Short, Short]
  with ValidatingThriftStruct[Rating]
  with _root_.scala.Serializable
{
  import Rating._

  def maxRating: Short
  def actualRating: Short
  def minRating: Short

  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  def _1 = maxRating
  def _2 = actualRating
  def _3 = minRating

  def toTuple: (Short, Short, Short) = (
    maxRating,
    actualRating,
    minRating
  )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the
   * specified field is known, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // A passthrough entry wins over a known field, so a stored blob with id 1, 2 or 3 is returned
    // instead of the current value.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            _oprot.writeI16(maxRating)
            _root_.scala.Some(Rating.MaxRatingField)
          case 2 =>
            _oprot.writeI16(actualRating)
            _root_.scala.Some(Rating.ActualRatingField)
          case 3 =>
            _oprot.writeI16(minRating)
            _root_.scala.Some(Rating.MinRatingField)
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
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the field is set to the decoded value.
   * If the field is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): Rating = {
    var maxRating: Short = this.maxRating
    var actualRating: Short = this.actualRating
    var minRating: Short = this.minRating
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        maxRating = _iprot.readI16()
      case 2 =>
        actualRating = _iprot.readI16()
      case 3 =>
        minRating = _iprot.readI16()
      // Adding a blob whose id is already in the map replaces the earlier one.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      maxRating,
      actualRating,
      minRating,
      _passthroughFields
    )
  }

  /**
   * Resets a known field to its default value and removes the field from the
   * passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): Rating = {
    var maxRating: Short = this.maxRating
    var actualRating: Short = this.actualRating
    var minRating: Short = this.minRating

    // Unsetting gives 0, not an absent field: write always emits all three fields, so a later read
    // sees 0.
    _fieldId match {
      case 1 =>
        maxRating = 0
      case 2 =>
        actualRating = 0
      case 3 =>
        minRating = 0
      case _ =>
    }
    // Removes the id from the passthrough map even when it is not 1, 2 or 3, so unsetField also
    // drops unknown fields.
    new Immutable(
      maxRating,
      actualRating,
      minRating,
      _passthroughFields - _fieldId
    )
  }

  def unsetMaxRating: Rating = unsetField(1)

  def unsetActualRating: Rating = unsetField(2)

  def unsetMinRating: Rating = unsetField(3)


  override def write(_oprot: TProtocol): _root_.scala.Unit = {
    // validate has an empty body, so write never rejects a value. For example, Rating(10, 7, 1)
    // writes I16 fields 1, 2 and 3 in that order.
    validate(this)
    _oprot.writeStructBegin(Struct)
    val maxRating_item = maxRating
    _oprot.writeFieldBegin(MaxRatingField)
    _oprot.writeI16(maxRating_item)
    _oprot.writeFieldEnd()
    val actualRating_item = actualRating
    _oprot.writeFieldBegin(ActualRatingField)
    _oprot.writeI16(actualRating_item)
    _oprot.writeFieldEnd()
    val minRating_item = minRating
    _oprot.writeFieldBegin(MinRatingField)
    _oprot.writeI16(minRating_item)
    _oprot.writeFieldEnd()
    // Passthrough fields are written after the known ones, followed by the end of the struct.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  def copy(
    maxRating: Short = this.maxRating,
    actualRating: Short = this.actualRating,
    minRating: Short = this.minRating,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): Rating =
    new Immutable(
      maxRating,
      actualRating,
      minRating,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[Rating]

  /**
   * Two instances with the same three ratings are unequal if their passthrough maps differ.
   */
  private[this] def _equals(other: Rating): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[Rating])

  /**
   * The hash covers only the three ratings, which is consistent with equals: equal instances still
   * hash equally.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "Rating"

  def _codec: ValidatingThriftStructCodec3[Rating] = Rating

  def newBuilder(): StructBuilder[Rating] = new RatingStructBuilder(_root_.scala.Some(this), fieldTypes)
}

private[review] class RatingStructBuilder(instance: Option[Rating], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[Rating](fieldTypes) {

  import Rating._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Rating = instance.getOrElse(unsafeEmpty)

  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): Rating =
    new Immutable(
      fieldOr(0, _struct.maxRating),
      fieldOr(1, _struct.actualRating),
      fieldOr(2, _struct.minRating),
      _struct._passthroughFields
    )
}

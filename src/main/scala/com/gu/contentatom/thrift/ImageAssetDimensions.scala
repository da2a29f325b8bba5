/*
 * Defines a Thrift struct of two required 32-bit integers, height and width, plus a companion
 * codec that reads and writes it through Apache Thrift protocols using Scrooge. Decoding goes
 * through decodeInternal, which reads fields by id, keeps unknown ids as passthrough blobs and
 * hands a missing required field to TProtocols.throwMissingRequiredField. It returns an Immutable,
 * or, for a LazyTProtocol, a LazyImmutable that remembers the byte range it was read from. Writing
 * emits height, then width, then the passthrough fields. The trait adds blob-level get, set and
 * unset, copy, and equality that also compares passthrough fields, and a builder fills unset
 * positions from an instance or unsafeEmpty.
 */
package com.gu.contentatom.thrift

import com.twitter.scrooge.{ThriftStruct, ThriftStructMetaData,
  TFieldBlob, ValidatingThriftStructCodec3, ValidatingThriftStruct, ThriftStructFieldInfo, StructBuilder, StructBuilderFactory, ThriftStructField}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder

/**
 * Image asset dimensions
 */
object ImageAssetDimensions extends ValidatingThriftStructCodec3[ImageAssetDimensions] with StructBuilderFactory[ImageAssetDimensions] with Serializable {
  /**
   * Field ids 1 and 2 and type I32 must stay in step with the id cases in decodeInternal,
   * getFieldBlob, setField and unsetField.
   */
  val Struct = new TStruct("ImageAssetDimensions")
  val HeightField = new TField("height", TType.I32, 1)
  val HeightFieldManifest = implicitly[Manifest[Int]]
  val WidthField = new TField("width", TType.I32, 2)
  val WidthFieldManifest = implicitly[Manifest[Int]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      HeightField,
      false,
      true,
      HeightFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(0)
    ),
    new ThriftStructFieldInfo(
      WidthField,
      false,
      true,
      WidthFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(0)
    )
  )

  val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Positions 0 and 1 are height and width; the builder's fieldOr reads fieldArray by these same
   * positions.
   */
  private val fieldTypes: IndexedSeq[_root_.scala.reflect.ClassTag[_]] =
    IndexedSeq(
      _root_.scala.reflect.classTag[Int],
      _root_.scala.reflect.classTag[Int]
    )

  /**
   * getValue casts the Int to whatever R the caller names, with no check, so callers must ask for
   * Int.
   */
  private[this] val structFields: Seq[ThriftStructField[ImageAssetDimensions]] = Seq(
    new ThriftStructField[ImageAssetDimensions](
      HeightField,
      _root_.scala.Some(HeightFieldManifest),
      classOf[ImageAssetDimensions]) {
        def getValue[R](struct: ImageAssetDimensions): R = struct.height.asInstanceOf[R]
    },
    new ThriftStructField[ImageAssetDimensions](
      WidthField,
      _root_.scala.Some(WidthFieldManifest),
      classOf[ImageAssetDimensions]) {
        def getValue[R](struct: ImageAssetDimensions): R = struct.width.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[ImageAssetDimensions] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ImageAssetDimensions): _root_.scala.Unit = {
  }

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing required or
   * construction required fields, return a non-empty list.
   */
  def validateNewInstance(item: ImageAssetDimensions): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    // Issues are collected height first, then width, so the returned list keeps that order.
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    buf ++= validateField(item.height)
    buf ++= validateField(item.width)
    buf.toList
  }

  def validateInstanceValue(item: ImageAssetDimensions): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    // The indexes 0 and 1 rely on fieldInfos listing height before width; reordering that list
    // would pair each field with the other's annotations.
    violations ++= validateFieldValue("height", item.height, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("width", item.width, fieldInfos(1).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * The two-argument constructor supplies an empty map, so every unknown field carried by the
   * original is dropped.
   */
  def withoutPassthroughFields(original: ImageAssetDimensions): ImageAssetDimensions =
    new Immutable(
      height = original.height,
      width = original.width
    )

  /**
   * Both fields are zero and there are no passthrough fields; the builder uses this as its base
   * when no instance is given.
   */
  lazy val unsafeEmpty: ImageAssetDimensions = {
    val height: Int = 0
    val width: Int = 0

    new Immutable(
      height,
      width,
      _root_.com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
    )
  }

  /**
   * No instance is passed, so any position left unset in the builder takes its value from
   * unsafeEmpty.
   */
  def newBuilder(): StructBuilder[ImageAssetDimensions] = new ImageAssetDimensionsStructBuilder(None, fieldTypes)

  def apply(
    height: Int,
    width: Int
  ): ImageAssetDimensions = new Immutable(
    height,
    width
  )

  /**
   * Always Some, so pattern matches on ImageAssetDimensions(h, w) never fail.
   */
  def unapply(_item: ImageAssetDimensions): _root_.scala.Option[_root_.scala.Tuple2[Int, Int]] = _root_.scala.Some(_item.toTuple)

  /**
   * Every member delegates to the outer codec or to the item itself, so encoding and decoding
   * behave the same through either object.
   */
  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[ImageAssetDimensions] with Serializable {
    override def encode(_item: ImageAssetDimensions, _oproto: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit =
      _item.write(_oproto)
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): ImageAssetDimensions =
      ImageAssetDimensions.decode(_iprot)
    override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[ImageAssetDimensions] =
      ImageAssetDimensions.metaData
  }

  /**
   * The default read-only implementation of ImageAssetDimensions.  You typically should not need to
   * directly reference this class; consider using the ImageAssetDimensions.apply factory method instead.
   */
  class Immutable(
    val height: Int,
    val width: Int,
    override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends ImageAssetDimensions {
    /**
     * Builds an instance with no passthrough fields.
     */
    def this(
      height: Int,
      width: Int
    ) = this(
      height,
      width,
      Map.empty
    )
  }

  /**
   * This Immutable exists to optimize encoding: it retains a pointer
   * to the original buffer array so that it can be written back
   * raw to a LazyTProtocol.
   *
   * Ownership of the buffer is taken, and
   * it should not be modified after
   * constructing this struct
   *
   * It should only be constructed
   * by ImageAssetDimensions.decode
   */
  private[this] class LazyImmutable(
    _proto: com.twitter.scrooge.LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    val height: Int,
    val width: Int,
    override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends ImageAssetDimensions {

    /**
     * Against a LazyTProtocol the bytes seen at decode time are copied back unchanged; for
     * example, offsets 10 and 18 give a raw write of 8 bytes. Any other protocol re-encodes the
     * fields through the trait's write.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
      _oprot match {
        case i: com.twitter.scrooge.LazyTProtocol =>
          i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Computed once on first use and then cached; this relies on the fields never changing.
     */
    override lazy val hashCode : Int = super.hashCode
  }

  override def encode(_item: ImageAssetDimensions, _oproto: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
    _item.write(_oproto)
  }

  private[thrift] def eagerDecode(_iprot: org.apache.thrift.protocol.TProtocol): ImageAssetDimensions =
    decodeInternal(_iprot, lazily = false)

  /**
   * Only a LazyTProtocol exposes the buffer and offset that a LazyImmutable needs, so every other
   * protocol decodes eagerly.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): ImageAssetDimensions = _iprot match {
    case i: com.twitter.scrooge.LazyTProtocol =>
      decodeInternal(i, lazily = true)
    case _ => decodeInternal(_iprot, lazily = false)
  }

  private[this] def decodeInternal(_iprot: org.apache.thrift.protocol.TProtocol, lazily: _root_.scala.Boolean): ImageAssetDimensions = {
    // The _got flags are needed because 0 is a valid value: the variables alone cannot tell a
    // field sent as zero from one that never arrived.
    var height: Int = 0
    var _got_height = false
    var width: Int = 0
    var _got_width = false
    // Left null until the first unknown field, so structs without extra fields allocate no
    // builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // The start offset is taken before readStructBegin, so the saved range covers the whole
    // struct; -1 marks the eager path, which never reads it.
    val _start_offset = if (lazily) _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    // Reads until the STOP field; if an id repeats, the later value overwrites the earlier one.
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            // Checks that the wire type is I32 before readI32 is called, so a field with a
            // mismatched type is not read as an integer.
            _root_.com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.I32, _field.`type`, "height")
            height = _iprot.readI32()
            _got_height = true
          case 2 =>
            _root_.com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.I32, _field.`type`, "width")
            width = _iprot.readI32()
            _got_width = true
          case _ =>
            // Unknown ids are kept as blobs rather than skipped, so writing the struct again sends
            // them back out.
            _passthroughFields = _root_.com.twitter.scrooge.internal.TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()
    // Required-field checks run only after readStructEnd, so the whole struct has been consumed
    // before a missing field is reported.
    if (!_got_height) {
      _root_.com.twitter.scrooge.internal.TProtocols.throwMissingRequiredField("ImageAssetDimensions", "height")
    }
    if (!_got_width) {
      _root_.com.twitter.scrooge.internal.TProtocols.throwMissingRequiredField("ImageAssetDimensions", "width")
    }
    val _passthroughFieldsResult = if (_passthroughFields == null)
      _root_.com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
    else
      _passthroughFields.result()
    // The end offset is read after readStructEnd, so the saved range runs from the struct's start
    // to its last byte.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
         height,
         width,
        _passthroughFieldsResult)
    } else {
      new Immutable(
         height,
         width,
        _passthroughFieldsResult)
    }
  }
}

trait ImageAssetDimensions
  extends ThriftStruct
  with Product2[Int, Int]
  with ValidatingThriftStruct[ImageAssetDimensions]
  with java.io.Serializable
{
  import ImageAssetDimensions._

  def height: Int
  def width: Int

  /**
   * Empty by default; both implementations override it with the map they were given.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty
  def _1: Int = height
  def _2: Int = width

  def toTuple: _root_.scala.Tuple2[Int, Int] = {
    (
      height,
      width
    )
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A blob stored for the id wins; otherwise a known id is serialized fresh with
    // TCompactProtocol, and an unknown id gives None.
    _passthroughFields.get(_fieldId) orElse {
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            // Both known fields are required, so ids 1 and 2 always produce Some.
            if (true) {
              _oprot.writeI32(height)
              _root_.scala.Some(ImageAssetDimensions.HeightField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (true) {
              _oprot.writeI32(width)
              _root_.scala.Some(ImageAssetDimensions.WidthField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      _fieldOpt map { _field =>
        TFieldBlob(_field, Buf.ByteArray.Owned(_buff.getArray))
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
   * If the field is unknown, then the blob will be stored
   * in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): ImageAssetDimensions = {
    // Starts from the current values, so only the field named by the blob changes; an unknown id
    // is added to the passthrough map, replacing any entry with the same id.
    var height: Int = this.height
    var width: Int = this.width
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        height = {
          _iprot.readI32()
        }
      case 2 =>
        width = {
          _iprot.readI32()
        }
      case _ =>
        _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      height,
      width,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is reverted to its default value;
   * in any case the field is removed from the `passthroughFields` map, if present.
   */
  def unsetField(_fieldId: Short): ImageAssetDimensions = {
    // A known id goes back to 0; every id, known or not, is removed from the passthrough map, so
    // unsetField(5) keeps height and width and drops only entry 5.
    var height: Int = this.height
    var width: Int = this.width

    _fieldId match {
      case 1 =>
        height = 0
      case 2 =>
        width = 0
      case _ =>
    }
    new Immutable(
      height,
      width,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Leaves height at 0 and width unchanged.
   */
  def unsetHeight: ImageAssetDimensions = unsetField(1)

  def unsetWidth: ImageAssetDimensions = unsetField(2)


  /**
   * Fields go out in id order, height then width; finishWritingStruct then writes the passthrough
   * fields after the known ones.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Unit = {
    ImageAssetDimensions.validate(this)
    _oprot.writeStructBegin(Struct)
    _oprot.writeFieldBegin(HeightField)
    _oprot.writeI32(height)
    _oprot.writeFieldEnd()
    _oprot.writeFieldBegin(WidthField)
    _oprot.writeI32(width)
    _oprot.writeFieldEnd()
    _root_.com.twitter.scrooge.internal.TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  } 

  /**
   * Passthrough fields are kept unless a new map is given, so a copy still writes back the unknown
   * fields it carried.
   */
  def copy(
    height: Int = this.height,
    width: Int = this.width,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): ImageAssetDimensions =
    new Immutable(
      height,
      width,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[ImageAssetDimensions]

  /**
   * Two structs with equal height and width but different passthrough fields are unequal.
   */
  private[this] def _equals(other: ImageAssetDimensions): Boolean =
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[ImageAssetDimensions])

  /**
   * Hashes only the product elements, height and width, so equal structs hash alike even though
   * equality also checks passthrough fields.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  /**
   * Used by toString, so a struct with height 3 and width 4 prints as ImageAssetDimensions(3,4).
   */
  override def productPrefix: String = "ImageAssetDimensions"

  def _codec: ValidatingThriftStructCodec3[ImageAssetDimensions] = ImageAssetDimensions

  /**
   * Starts from this instance, so the built struct keeps this struct's values for unset positions
   * and its passthrough fields.
   */
  def newBuilder(): StructBuilder[ImageAssetDimensions] = new ImageAssetDimensionsStructBuilder(Some(this), ImageAssetDimensions.fieldTypes)

}

/**
 * Builds a struct from per-position values set through StructBuilder, where position 0 is height
 * and position 1 is width.
 */
private[thrift] class ImageAssetDimensionsStructBuilder(instance: Option[ImageAssetDimensions], fieldTypes: IndexedSeq[scala.reflect.ClassTag[_]])
  extends StructBuilder[ImageAssetDimensions](fieldTypes) {

  import ImageAssetDimensions._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: ImageAssetDimensions = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot means the position was never set, so the fallback is used; for example, setting
   * only position 1 to 50 over a struct of 100 by 200 builds height 100, width 50.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Passthrough fields come from the base struct alone; the builder has no way to change them.
   */
  def build(): ImageAssetDimensions =
    new Immutable(
      fieldOr(0, _struct.height),
      fieldOr(1, _struct.width),
      _struct._passthroughFields
    )
}

package com.gu.contentatom.thrift.atom.chart

import com.twitter.scrooge.{LazyTProtocol, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData, StructBuilder, StructBuilderFactory, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}
import com.twitter.io.Buf
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.MissingRequiredField

/**
 * Generated Immutable instance of SeriesColour.
 *
 */
trait SeriesColour
  extends ThriftStruct
  with Product2[Int, String]
  with ValidatingThriftStruct[SeriesColour]
  with java.io.Serializable
{
  import SeriesColour._

  def index: Int
  def hexCode: String

  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  def _1: Int = index
  def _2: String = hexCode

  def toTuple: _root_.scala.Tuple2[Int, String] = {

  
    Tuple2(
      index,
      hexCode
    )
  
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and not optional and set to None, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are only allocated when a known field is actually
    // serialized. The blob holds the bare value with no field header.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry for the id takes precedence over the known field with that id.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (true) {
              _oprot.writeI32(index)
              _root_.scala.Some(SeriesColour.IndexField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (hexCode ne null) {
              _oprot.writeString(hexCode)
              _root_.scala.Some(SeriesColour.HexCodeField)
            } else {
              _root_.scala.None
            }
          case _ =>
            _root_.scala.None
        }
      _fieldOpt.map(field => new TFieldBlob(field, Buf.ByteArray.Owned(_buff.getArray())))
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting typed value is set.  If the field is
   * unknown, the blob is placed in the passthrough fields map, where it will be serialized
   * as-is.
   */
  def setField(_blob: TFieldBlob): SeriesColour = {
    var index: Int = this.index
    var hexCode: String = this.hexCode
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        index = {
          val _iprot = _blob.read
          _iprot.readI32()
        }
      case 2 =>
        hexCode = {
          val _iprot = _blob.read
          _iprot.readString()
        }
      // Unknown ids are kept as raw blobs and written back out unchanged. Known ids replace the
      // typed value instead.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      index,
      hexCode,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): SeriesColour = {
    var index: Int = this.index
    var hexCode: String = this.hexCode

    _fieldId match {
      case 1 =>
        // Resets to the defaults 0 and null rather than to the declared default "empty". A struct
        // with hexCode unset will therefore fail validate on write.
        index = 0
      case 2 =>
        hexCode = null
      case _ =>
    }
    new Immutable(
      index,
      hexCode,
      _passthroughFields - _fieldId
    )
  }

  def unsetIndex: SeriesColour = unsetField(1)

  def unsetHexCode: SeriesColour = unsetField(2)


  override def write(_oprot: TProtocol): Unit = {
    // Validation runs before anything is written, so a null hexCode throws TProtocolException and
    // leaves the protocol untouched. After it passes, the null check below is always true.
    SeriesColour.validate(this)
    _oprot.writeStructBegin(Struct)
    _oprot.writeFieldBegin(IndexField)
    _oprot.writeI32(index)
    _oprot.writeFieldEnd()
    if (hexCode ne null) {
      _oprot.writeFieldBegin(HexCodeField)
      _oprot.writeString(hexCode)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  def copy(
    index: Int = this.index,
    hexCode: String = this.hexCode,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): SeriesColour =
    new Immutable(
      index,
      hexCode,
      _passthroughFields
    )

  override def canEqual(other: Any): _root_.scala.Boolean = other.isInstanceOf[SeriesColour]

  private[this] def _equals(other: SeriesColour): _root_.scala.Boolean =
    // Compares the fields in the order of _1 and _2, plus the passthrough fields. hashCode covers
    // only the fields, which keeps equal instances hashing equally.
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): _root_.scala.Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[SeriesColour])

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "SeriesColour"

  def _codec: ValidatingThriftStructCodec3[SeriesColour] = SeriesColour

  def newBuilder(): StructBuilder[SeriesColour] = new SeriesColourStructBuilder(_root_.scala.Some(this), fieldTypes)
}

/**
 * Generated companion object for the Immutable instance of SeriesColour.
 *
 */
object SeriesColour
  extends ValidatingThriftStructCodec3[SeriesColour]
  with StructBuilderFactory[SeriesColour]
  with java.io.Serializable
{
  /**
   * Field ids 1 and 2 and the wire types are what peers decode by. Changing them breaks
   * compatibility with existing encoded data.
   */
  val Struct = new TStruct("SeriesColour")
  val IndexField = new TField("index", TType.I32, 1)
  val IndexFieldManifest = implicitly[Manifest[Int]]
  val HexCodeField = new TField("hexCode", TType.STRING, 2)
  val HexCodeFieldManifest = implicitly[Manifest[String]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      IndexField,
      false,
      true,
      IndexFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(0)
    ),
    new ThriftStructFieldInfo(
      HexCodeField,
      false,
      true,
      HexCodeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    )
  )

  val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[Int],
    classTag[String]
  )

  private[this] val structFields: Seq[ThriftStructField[SeriesColour]] = Seq[ThriftStructField[SeriesColour]](
    new ThriftStructField[SeriesColour](
      IndexField,
      _root_.scala.Some(IndexFieldManifest),
      classOf[SeriesColour]) {
        def getValue[R](struct: SeriesColour): R = struct.index.asInstanceOf[R]
    },
    new ThriftStructField[SeriesColour](
      HexCodeField,
      _root_.scala.Some(HexCodeFieldManifest),
      classOf[SeriesColour]) {
        def getValue[R](struct: SeriesColour): R = struct.hexCode.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[SeriesColour] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: SeriesColour): Unit = {
      if (_item.hexCode == null) throw new TProtocolException("Required field hexCode cannot be null")
  }

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing required or
   * construction required fields, return a non-empty list.
   */
  def validateNewInstance(item: SeriesColour): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]

    buf ++= validateField(item.index)

    // index is a primitive and can never be missing, so only hexCode is checked. fieldInfos(1) is
    // the hexCode entry.
    if (item.hexCode == null) buf += MissingRequiredField(fieldInfos(1))
    buf ++= validateField(item.hexCode)

    buf.toList
  }

  /**
   * Collects the constraint violations of every field value, checked against the field annotations.
   */
  def validateInstanceValue(item: SeriesColour): Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= validateFieldValue("index", item.index, fieldInfos(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("hexCode", item.hexCode, fieldInfos(1).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  def withoutPassthroughFields(original: SeriesColour): SeriesColour =
    // Uses the two-argument constructor, which supplies an empty passthrough map.
    new Immutable(
      index =
        {
          val field = original.index
          field
        },
      hexCode =
        {
          val field = original.hexCode
          field
        }
    )

  /**
   * Instance holding the default value of every field.
   */
  lazy val unsafeEmpty: SeriesColour =
    // Holds the declared defaults from fieldInfos: 0 and "empty".
    new Immutable(
      index = 0,
      hexCode = "empty",
      TProtocols.NoPassthroughFields
    )

  def newBuilder(): StructBuilder[SeriesColour] = new SeriesColourStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: SeriesColour, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  override def decode(_iprot: TProtocol): SeriesColour = {
    // The lazy path is chosen only when the protocol itself is a LazyTProtocol. All other
    // protocols decode eagerly.
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }
  }

  private[chart] def eagerDecode(_iprot: TProtocol): SeriesColour = {
    decodeInternal(_iprot, false)
  }

  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): SeriesColour = {
    var index: Int = 0
    var _got_index = false
    var hexCodeOffset: Int = -1
    var hexCode: String = null
    var _got_hexCode = false

    // Stays null until the first unknown field, so structs without extra fields allocate no
    // builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // Start of the struct in the backing buffer, only tracked when decoding lazily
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
            // A wire type that differs from the declared one makes this throw instead of
            // misreading the bytes.
            TProtocols.validateFieldType(TType.I32, _fieldType, "index")
            index = _iprot.readI32()
            _got_index = true
          case 2 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "hexCode")
            if (lazily)
              // In lazy mode only the string's position is recorded and the bytes are skipped. The
              // text is decoded on first access of hexCode.
              hexCodeOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              hexCode = _iprot.readString()
            _got_hexCode = true
          case _ =>
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    } while (!_done)
    _iprot.readStructEnd()

    // Both fields are required, so a payload missing either one is rejected. For index this
    // applies even though 0 would be a usable value.
    if (!_got_index) TProtocols.throwMissingRequiredField("SeriesColour", "index")
    if (!_got_hexCode) TProtocols.throwMissingRequiredField("SeriesColour", "hexCode")

    val _passthroughFieldsResult =
      if (_passthroughFields eq null) TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        index,
        hexCodeOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        index,
        hexCode,
        _passthroughFieldsResult
      )
    }
  }

  def apply(
    index: Int,
    hexCode: String
  ): SeriesColour =
    new Immutable(
      index,
      hexCode
    )

  def unapply(_item: SeriesColour): _root_.scala.Option[_root_.scala.Tuple2[Int, String]] = _root_.scala.Some(_item.toTuple)


  object Immutable extends ThriftStructCodec3[SeriesColour] {
    override def encode(_item: SeriesColour, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): SeriesColour = SeriesColour.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[SeriesColour] = SeriesColour.metaData
  }

  /**
   * The default read-only implementation of SeriesColour.  You typically should not need to
   * directly reference this class; instead, use the SeriesColour.apply method to construct
   * new instances.
   */
  class Immutable(
    val index: Int,
    val hexCode: String,
    override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends SeriesColour {
    def this(
      index: Int,
      hexCode: String
     ) = this(
       index,
       hexCode,
       Map.empty
     )
  }

  /**
   * This is another Immutable, this however keeps strings as lazy values that are lazily decoded from the backing
   * array byte on read.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val index: Int,
      hexCodeOffset: Int,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends SeriesColour {

    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        // Re-emits the exact bytes the struct was decoded from, including any unknown fields,
        // without re-encoding. This is only valid because no field of this instance can change
        // after decoding. Other protocols fall back to a normal field-by-field write.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    lazy val hexCode: String =
      // -1 marks an absent field. A struct decoded from the wire never carries -1 here, because a
      // missing hexCode throws before construction.
      if (hexCodeOffset == -1)
        null
      else {
        _proto.decodeString(_buf, hexCodeOffset)
      }

    /**
     * Override the super hash code to make it a lazy val rather than def.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

private[chart] class SeriesColourStructBuilder(instance: Option[SeriesColour], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[SeriesColour](fieldTypes) {

  import SeriesColour._

  /**
   * setField stores a value at its position in fieldTypes (0 for index, 1 for hexCode), not the
   * Thrift field id, after checking its type. A position that setField did not set keeps the value
   * of the instance, or of unsafeEmpty (0 and "empty") when there is none; the passthrough fields
   * are the instance's.
   */
  private[this] val _struct: SeriesColour = instance.getOrElse(unsafeEmpty)

  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): SeriesColour =
    new Immutable(
      fieldOr(0, _struct.index),
      fieldOr(1, _struct.hexCode),
      _struct._passthroughFields
    )
}

package com.gu.contentatom.thrift.atom.profile

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField, ThriftStructFieldInfo, LazyTProtocol,
  ThriftStructMetaData, StructBuilder, StructBuilderFactory}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder

import com.twitter.scrooge.{
  ValidatingThriftStruct, ValidatingThriftStructCodec3}
import scala.reflect.{ClassTag, classTag}

import com.twitter.scrooge.validation.{
  MissingRequiredField, Issue}
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation

/**
 * Definition for the profile atom's data structure. A simple collection of text with an optional title.
 */

object ProfileItem extends ValidatingThriftStructCodec3[ProfileItem] with StructBuilderFactory[ProfileItem] with Serializable {
  val Struct = new TStruct("ProfileItem")
  /**
   * Field ids 1 and 2 are what appears on the wire; changing them breaks reading of already
   * encoded data.
   */
  val TitleField = new TField("title", TType.STRING, 1)
  val TitleFieldManifest = manifest[String]
  val BodyField = new TField("body", TType.STRING, 2)
  val BodyFieldManifest = manifest[String]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      TitleField,
      true,
      false,
      TitleFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      None,
      Option("empty")
    ),
    new ThriftStructFieldInfo(
      BodyField,
      false,
      true,
      BodyFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      None,
      Option("empty")
    )
  )

  val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Ordered like the field ids, title first and then body, for the struct builder.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[Option[_]],
    classTag[String]
  )

  private[this] val structFields: Seq[ThriftStructField[ProfileItem]] = Seq[ThriftStructField[ProfileItem]](
    new ThriftStructField[ProfileItem](
      TitleField,
      Some(TitleFieldManifest),
      classOf[ProfileItem]) {
      def getValue[R](struct: ProfileItem): R = struct.title.asInstanceOf[R]
    },
    new ThriftStructField[ProfileItem](
      BodyField,
      Some(BodyFieldManifest),
      classOf[ProfileItem]) {
      def getValue[R](struct: ProfileItem): R = struct.body.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[ProfileItem] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ProfileItem): Unit = {
    // Only body is checked, and title may be None. Because write calls this, an instance built
    // with a null body, or after unsetBody, fails only when it is serialized.
    if (_item.body == null) throw new TProtocolException("Required field body cannot be null")
  }

  def validateNewInstance(item: ProfileItem): Seq[Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[Issue]

    buf ++= validateField(item.title)
    // Reports a missing body as an Issue instead of throwing. The index 1 relies on fieldInfos
    // staying in declaration order.
    if (item.body == null) buf += MissingRequiredField(fieldInfos(1))
    buf ++= validateField(item.body)

    buf.toList
  }

  def validateInstanceValue(item: ProfileItem): Set[ThriftValidationViolation] = {
    val _violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]

    // Indexes 0 and 1 must match the order of fieldInfos.
    _violations ++= validateFieldValue("title", item.title, fieldInfos(0).fieldAnnotations, None)
    _violations ++= validateFieldValue("body", item.body, fieldInfos(1).fieldAnnotations, None)
    
    _violations.toSet
  }

  /**
   * The copy keeps title and body and discards every unknown field.
   */
  def withoutPassthroughFields(original: ProfileItem): ProfileItem =
    new Immutable(
      title = original.title,
      body = original.body
    )

  /**
   * Body gets the literal "empty", the same default listed in fieldInfos, so this instance passes
   * validate; title is None.
   */
  lazy val unsafeEmpty: ProfileItem = {
    val title: _root_.scala.Option[String] = None
    val body: String = "empty"

    new Immutable(
      title,
      body,
      TProtocols.NoPassthroughFields
    )
  }

  def newBuilder(): StructBuilder[ProfileItem] = new ProfileItemStructBuilder(None, fieldTypes)

  override def encode(_item: ProfileItem, _oproto: TProtocol): Unit = { _item.write(_oproto) }

  /**
   * A LazyTProtocol input gives a LazyImmutable that defers string decoding; any other protocol is
   * read eagerly.
   */
  override def decode(_iprot: TProtocol): ProfileItem =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Always decodes strings immediately, even from a LazyTProtocol.
   */
  private[profile] def eagerDecode(_iprot: TProtocol): ProfileItem = decodeInternal(_iprot, false)

  private[this] def decodeInternal(_iprot: TProtocol, lazily: _root_.scala.Boolean): ProfileItem = {
    var titleOffset: _root_.scala.Int = -1
    var _title: _root_.scala.Option[String] = None
    var bodyOffset: _root_.scala.Int = -1
    var _body: String = null
    var _got_body = false
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // Captured before readStructBegin so the raw range used by LazyImmutable.write covers the
    // whole struct.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { /* title */
            TProtocols.validateFieldType(TType.STRING, _fieldType, "title")
            if (lazily) {
              // Only the position is recorded and the bytes are skipped; the string is decoded on
              // first access. If the id repeats, the later offset wins.
              titleOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            } else {
              _title = _root_.scala.Some(_iprot.readString())
            }
          }
          case 2 => { /* body */
            TProtocols.validateFieldType(TType.STRING, _fieldType, "body")
            if (lazily) {
              bodyOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            } else {
              _body = _iprot.readString()
            }
            // Set on both paths, because in lazy mode _body stays null even when body is present.
            _got_body = true
          }
          case _ =>
            // Unknown ids are kept as raw blobs and written back by write. The builder is only
            // allocated when the first unknown field is seen.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked only after the STOP field, since body may appear anywhere in the struct or not at
    // all.
    if (!_got_body)
      TProtocols.throwMissingRequiredField("ProfileItem", "body")
    val _passthroughFieldsResult =
      // Still null here means no unknown field was read.
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        titleOffset,
        bodyOffset,
        _passthroughFieldsResult)
    } else
      new Immutable(
        _title,
        _body,
        _passthroughFieldsResult)
  }

  /**
   * Builds an instance with no passthrough fields. A null body is accepted here and rejected only
   * on write.
   */
  def apply(
    title: _root_.scala.Option[String] = None,
    body: String
  ): ProfileItem =
    new Immutable(
      title,
      body
    )

  /**
   * Always returns Some.
   */
  def unapply(_item: ProfileItem): _root_.scala.Option[_root_.scala.Tuple2[_root_.scala.Option[String], String]] = _root_.scala.Some(_item.toTuple)

  object Immutable extends ThriftStructCodec3[ProfileItem] with Serializable {
    override def encode(_item: ProfileItem, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ProfileItem = ProfileItem.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[ProfileItem] = ProfileItem.metaData
  }

  /**
   * The default read-only implementation of ProfileItem.  You typically should not need to
   * directly reference this class; instead, use the ProfileItem.apply method to construct
   * new instances.
   */
  class Immutable(
      val title: _root_.scala.Option[String],
      val body: String,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends ProfileItem {
    def this(
      title: _root_.scala.Option[String] = None,
      body: String
    ) = this(
      title,
      body,
      immutable$Map.empty[Short, TFieldBlob]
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
      titleOffset: Int,
      bodyOffset: Int,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends ProfileItem {

    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        // Re-emits the original bytes between the start and end offsets verbatim, so unknown
        // fields and field order survive without decoding the strings. Any other protocol goes
        // through the normal field-by-field write.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    lazy val title: _root_.scala.Option[String] = if (titleOffset == -1) None else {
      Some(_proto.decodeString(_buf, titleOffset))
    }
    lazy val body: String = if (bodyOffset == -1) null else {
      _proto.decodeString(_buf, bodyOffset)
    }

    /**
     * Cached because hashing forces decoding of both lazy strings; the instance never changes
     * after construction.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

trait ProfileItem
  extends ThriftStruct
  with _root_.scala.Product2[_root_.scala.Option[String], String]
  with ValidatingThriftStruct[ProfileItem]
  with java.io.Serializable
{
  import ProfileItem._

  def title: _root_.scala.Option[String]
  def body: String

  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  def _1 = title
  def _2 = body

  def toTuple: _root_.scala.Tuple2[_root_.scala.Option[String], String] = {
    _root_.scala.Tuple2(
      title,
      body
    )
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known, it is encoded from this instance's fields.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough blob with this id takes precedence over the field's own value.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)

      val _fieldOpt: _root_.scala.Option[TField] = _fieldId match {
        case 1 => {
          if (title.isDefined) {
            _oprot.writeString(title.get)
            Some(TitleField)
          } else {
            None
          }
        }
        case 2 => {
          // A null body yields None, as an unset title does.
          if (body ne null) {
            _oprot.writeString(body)
            Some(BodyField)
          } else {
            None
          }
        }
        case _ => None
      }
      if (_fieldOpt.isDefined) {
        Some(new TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray)))
      } else {
        None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob(new Short(i))` for 
   * each i in fieldIds, if it is defined, and puts the results in a map keyed by field id.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TFieldBlob. Any known field values are decoded.  Any unknown fields are
   * placed in the passthroughFields map.
   */
  def setField(_blob: TFieldBlob): ProfileItem = {
    var title: _root_.scala.Option[String] = this.title
    var body: String = this.body
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 => {
        title = _root_.scala.Some(_iprot.readString())
      }
      case 2 => {
        body = _iprot.readString()
      }
      case _ => {
        // Known ids are decoded and replace the current value. Any other id is stored, or
        // replaced, in the passthrough map.
        _passthroughFields += (_blob.id -> _blob)
      }
    }
    new Immutable(
      title,
      body,
      _passthroughFields
    )
  }

  /**
   * If the specified field is known, unsets it.  If the field is unset, or is not known, this
   * ProfileItem is returned unchanged.  If a field is unset, any passthrough blob for that
   * field id is removed.
   */
  def unsetField(_fieldId: Short): ProfileItem = {
    var title: _root_.scala.Option[String] = this.title
    var body: String = this.body

    _fieldId match {
      case 1 => {
        title = None
      }
      case 2 => {
        // The result has a null body and will be rejected by write.
        body = null
      }
      case _ => // Do not have this field. Do not need to do anything.
    }
    // Drops the passthrough blob for this id even when the id is unknown, so unsetting an unknown
    // id can still change the instance.
    new Immutable(
      title,
      body,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Unsets the value of field title; this method is included in this instance of the ThriftStruct
   * to avoid name clash with method 'title' for the field title.
   */
  def unsetTitle: ProfileItem = unsetField(1)
  /**
   * Unsets the value of field body; this method is included in this instance of the ThriftStruct
   * to avoid name clash with method 'body' for the field body.
   */
  def unsetBody: ProfileItem = unsetField(2)

  override def write(_oprot: TProtocol): Unit = {
    ProfileItem.validate(this)
    _oprot.writeStructBegin(Struct)
    if (title.isDefined) {
      _oprot.writeFieldBegin(TitleField)
      _oprot.writeString(title.get)
      _oprot.writeFieldEnd()
    }
    if (body ne null) {
      _oprot.writeFieldBegin(BodyField)
      _oprot.writeString(body)
      _oprot.writeFieldEnd()
    }
    // Writes any passthrough fields, then ends the struct.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  def copy(
    title: _root_.scala.Option[String] = this.title,
    body: String = this.body,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): ProfileItem =
    new Immutable(
      title,
      body,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[ProfileItem]

  private[this] def _equals(other: ProfileItem): Boolean =
    // Unknown fields take part in equality, so two items with the same title and body but
    // different passthrough blobs are not equal. Lazy and eager instances with the same values
    // compare equal.
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[ProfileItem])

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productPrefix: String = "ProfileItem"

  def _codec: ValidatingThriftStructCodec3[ProfileItem] = ProfileItem

  /**
   * Creates a new mutable StructBuilder for ProfileItem.
   * The returned StructBuilder is not threadsafe.
   */
  def newBuilder(): StructBuilder[ProfileItem] = new ProfileItemStructBuilder(Some(this), ProfileItem.fieldTypes)
}

private[profile] class ProfileItemStructBuilder(instance: Option[ProfileItem], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[ProfileItem](fieldTypes) {

  import ProfileItem._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: ProfileItem = instance.getOrElse(unsafeEmpty)

  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): ProfileItem =
    new Immutable(
      fieldOr(0, _struct.title),
      fieldOr(1, _struct.body),
      _struct._passthroughFields
    )
}

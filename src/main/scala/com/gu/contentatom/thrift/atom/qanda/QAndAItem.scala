/*
 * Defines a Thrift struct with an optional string title (field 1) and a required string body
 * (field 2), together with its codec and builder. Decoding reads fields from a TProtocol until
 * STOP. With a LazyTProtocol it records only string offsets and returns a LazyImmutable that
 * decodes on first access and can copy its raw bytes back out; otherwise it returns an eagerly
 * filled Immutable. Unknown field ids are kept as passthrough blobs and written again after the
 * known fields. Every edit (setField, unsetField, copy, builder) returns a new Immutable rather
 * than changing the receiver.
 */
package com.gu.contentatom.thrift.atom.qanda

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol,
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo,
  ThriftStructMetaData}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import com.twitter.scrooge.{
  StructBuilder,
  StructBuilderFactory,
  ValidatingThriftStructCodec3,
  ValidatingThriftStruct
}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.{Issue, MissingRequiredField}
import scala.collection.mutable
import scala.reflect.{ClassTag, classTag}

object QAndAItem extends ValidatingThriftStructCodec3[QAndAItem] with StructBuilderFactory[QAndAItem] with scala.Serializable {
  val Struct = new TStruct("QAndAItem")
  val TitleField = new TField("title", TType.STRING, 1)
  val TitleFieldManifest = manifest[String]
  val BodyField = new TField("body", TType.STRING, 2)
  val BodyFieldManifest = manifest[String]

  /**
   * The two booleans after each TField mark title as optional and body as required;
   * validateNewInstance relies on index 1 of this list being body.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      TitleField,
      true,
      false,
      TitleFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      BodyField,
      false,
      true,
      BodyFieldManifest,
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

  /**
   * Indexed by builder position: 0 holds the Option for title and 1 the String for body, matching
   * the positions QAndAItemStructBuilder.build reads.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq(classTag[_root_.scala.Option[_]], classTag[String])

  private[this] val structFields: Seq[com.twitter.scrooge.ThriftStructField[QAndAItem]] = Seq(
    new com.twitter.scrooge.ThriftStructField[QAndAItem](
      TitleField,
      _root_.scala.Some(TitleFieldManifest),
      classOf[QAndAItem]
    ) {
      // The cast to R is unchecked, so the caller must ask for Option[String] for title and String
      // for body.
      def getValue[R](struct: QAndAItem): R = struct.title.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[QAndAItem](
      BodyField,
      _root_.scala.Some(BodyFieldManifest),
      classOf[QAndAItem]
    ) {
      def getValue[R](struct: QAndAItem): R = struct.body.asInstanceOf[R]
    }
  )

  /**
   * Body is the non-null "empty" so that this value passes validate; the builder falls back to it
   * when it has no starting instance.
   */
  lazy val unsafeEmpty: QAndAItem =
    new Immutable(
      title = _root_.scala.None
      , body = "empty"
      ,
      _passthroughFields = com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
    )

  override lazy val metaData: ThriftStructMetaData[QAndAItem] = {
    ThriftStructMetaData[QAndAItem](this, structFields, fieldInfos, scala.Nil, structAnnotations)
  }

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: QAndAItem): Unit = {
    // Only body is checked, because title is an Option and absence is expressed as None rather
    // than null.
    if (_item.body == null) throw new TProtocolException("Required field body cannot be null")
  }

  /**
   * Collects issues instead of throwing, so a null body yields a MissingRequiredField entry for
   * fieldInfos(1) alongside whatever validateField reports for each value.
   */
  def validateNewInstance(item: QAndAItem): scala.Seq[Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[Issue]
    buf ++= validateField(item.title)
    if (item.body == null) {
      buf += MissingRequiredField(fieldInfos(1))
    }
    buf ++= validateField(item.body)
    buf.toList
  }

  def validateInstanceValue(item: QAndAItem): Set[ThriftValidationViolation] = {
    val violations = mutable.Set.empty[ThriftValidationViolation]
    // The annotation maps passed here come from fieldInfos and are empty for both fields.
    violations ++= validateFieldValue("title", item.title, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("body", item.body, fieldInfos(1).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Reading title and body here forces a LazyImmutable to decode both strings, and the result
   * carries no unknown fields.
   */
  def withoutPassthroughFields(original: QAndAItem): QAndAItem =
    new Immutable(
      title = original.title,
      body = original.body
    )

  def newBuilder(): StructBuilder[QAndAItem] = new QAndAItemStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: QAndAItem, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * The protocol's runtime type alone selects lazy or eager decoding.
   */
  override def decode(_iprot: TProtocol): QAndAItem =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  private[qanda] def eagerDecode(_iprot: TProtocol): QAndAItem = decodeInternal(_iprot, false)

  /**
   * An offset of -1 means the field was not seen; in lazy mode it is the only record of a field,
   * since the string itself is skipped. If a field id repeats, the later occurrence overwrites the
   * earlier one. For input fields 1, 2, 7 in eager mode, title becomes Some, body is set and field
   * 7 lands in the passthrough map.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): QAndAItem = {
    var titleOffset = -1
    var title: _root_.scala.Option[String] = _root_.scala.None
    var bodyOffset = -1
    var body: String = null
    var _got_body = false
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin so that the raw byte range later copied by LazyImmutable.write
    // covers the whole struct.
    val _start_offset = lazily match {
        case true => _iprot.asInstanceOf[LazyTProtocol].offset
        case _ => -1
      }

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            // Checks that the wire type is STRING before the value is read or skipped.
            TProtocols.validateFieldType(TType.STRING, _fieldType, "title")
            lazily match {
              case false =>
                title = _root_.scala.Some(_iprot.readString())
              case _ =>
                titleOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            }
          case 2 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "body")
            lazily match {
              case false =>
                body = _iprot.readString()
              case _ =>
                bodyOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            }
            // Set in both modes, because in lazy mode body stays null until first access and
            // cannot be tested.
            _got_body = true
          case _ =>
            // The builder starts as null and is created on the first unknown field, so structs
            // with none allocate nothing.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked only after the whole struct is read, so body may appear anywhere among the fields; a
    // struct carrying only title fails here.
    if (!_got_body) TProtocols.throwMissingRequiredField("QAndAItem", "body")
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    // The end offset is read after readStructEnd, so the stored range runs from the struct's first
    // byte to its last.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        titleOffset,
        bodyOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        title,
        body,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Title has a default but body does not, so callers omitting title must pass body by name.
   */
  def apply(
    title: _root_.scala.Option[String] = _root_.scala.None,
    body: String
  ): QAndAItem =
    new Immutable(
      title,
      body
    )

  def unapply(_item: QAndAItem): _root_.scala.Option[scala.Tuple2[_root_.scala.Option[String], String]] = _root_.scala.Some(_item.toTuple)

  /**
   * A codec that delegates to the companion, so encoding and decoding behave the same through
   * either object.
   */
  object Immutable extends ThriftStructCodec3[QAndAItem] with Serializable {
    override def encode(_item: QAndAItem, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): QAndAItem = QAndAItem.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[QAndAItem] = QAndAItem.metaData
  }

  class Immutable(
    val title: _root_.scala.Option[String],
    val body: String,
    override val _passthroughFields: immutable$Map[Short, TFieldBlob]) extends QAndAItem {
    /**
     * The secondary constructor gives an instance with no passthrough fields.
     */
    def this(
      title: _root_.scala.Option[String] = _root_.scala.None,
      body: String
    ) = this(
      title,
      body,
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
      titleOffset: Int,
      bodyOffset: Int,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends QAndAItem {

    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        // Raw bytes are copied only when the output is also a LazyTProtocol; they are written
        // exactly as read, without re-encoding or calling validate. Any other protocol goes
        // through the trait's field-by-field write.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Each string is decoded from the shared buffer at most once, on first access.
     */
    lazy val title: _root_.scala.Option[String] = if (titleOffset == -1) None else {    Some(_proto.decodeString(_buf, titleOffset)) }
    /**
     * Decoding only builds this class after body was seen, so bodyOffset is set and the null
     * branch is not taken for decoded values.
     */
    lazy val body: String = if (bodyOffset == -1) null else {    _proto.decodeString(_buf, bodyOffset) }

    /**
     * The hash code is computed once and cached.
     */
    override lazy val hashCode: Int = super.hashCode
  }

}

trait QAndAItem
  extends ThriftStruct
  with scala.Product2[Option[String], String]
  with ValidatingThriftStruct[QAndAItem]
  with java.io.Serializable
{
  import QAndAItem._

  def title: _root_.scala.Option[String]
  def body: String

  /**
   * Plain instances carry no unknown fields; Immutable and LazyImmutable override this with the
   * decoded or supplied map.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * These Product2 members feed productIterator, which equals, hashCode and toString use.
   */
  def _1: _root_.scala.Option[String] = title
  def _2: String = body

  def toTuple: (_root_.scala.Option[String], String) = (title, body)

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A blob held in the passthrough map for this id wins over the typed field. For id 1 with
    // title None, or any id outside 1 and 2 that is not in the map, the result is None.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (title.isDefined) {
              _oprot.writeString(title.get)
              _root_.scala.Some(QAndAItem.TitleField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (body ne null) {
              _oprot.writeString(body)
              _root_.scala.Some(QAndAItem.BodyField)
            } else {
              _root_.scala.None
            }
          case _ =>
            _root_.scala.None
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
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the resulting typed value is set conventionally.
   * Otherwise, the value is added to the passthroughFields map, replacing any existing value
   * for that field id.
   */
  def setField(_blob: TFieldBlob): QAndAItem = {
    // Known ids replace only the typed value and leave the passthrough map as it was. For example,
    // a blob with id 5 is added to the map, replacing an earlier id 5 entry.
    var title: _root_.scala.Option[String] = this.title
    var body: String = this.body
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        title = _root_.scala.Some(_iprot.readString())
      case 2 =>
        body = _iprot.readString()
      case _ =>
        _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      title,
      body,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is set to null.  The field id is removed from the passthroughFields map,
   * if present.
   */
  def unsetField(_fieldId: Short): QAndAItem = {
    // Clearing body leaves it null, so calling write on the result throws in validate until body
    // is set again.
    var title: _root_.scala.Option[String] = this.title
    var body: String = this.body

    _fieldId match {
      case 1 =>
        title = _root_.scala.None
      case 2 =>
        body = null
      // Unknown ids change no typed value; they are only dropped from the passthrough map below.
      case _ =>
    }
    new Immutable(
      title,
      body,
      _passthroughFields - _fieldId
    )
  }

  def unsetTitle: QAndAItem = unsetField(1)

  def unsetBody: QAndAItem = unsetField(2)


  /**
   * Validation runs before any bytes are written, so a null body fails without emitting a partial
   * struct.
   */
  override def write(_oprot: TProtocol): Unit = {
    QAndAItem.validate(this)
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
    // Unknown fields are emitted after the known ones, and the struct is closed here.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  def copy(
    title: _root_.scala.Option[String] = this.title,
    body: String = this.body,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): QAndAItem =
    new Immutable(
      title,
      body,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[QAndAItem]

  /**
   * Compares title and body through productIterator, plus the passthrough maps, so a lazy and an
   * eager instance with the same values are equal.
   */
  private[this] def _equals(other: QAndAItem): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[QAndAItem])

  /**
   * Hashes only the product elements; values equal under _equals have equal passthrough maps too,
   * so they still agree.
   */
  override def hashCode(): Int = {
      scala.runtime.ScalaRunTime._hashCode(this)
  }

  override def toString(): String = {
    scala.runtime.ScalaRunTime._toString(this)
  }


  /**
   * Used by toString, giving for example QAndAItem(Some(a),b).
   */
  override def productPrefix: String = "QAndAItem"

  def _codec: ValidatingThriftStructCodec3[QAndAItem] = QAndAItem

  /**
   * Starts the builder from this instance, so positions left unset keep this instance's values and
   * passthrough fields.
   */
  def newBuilder(): StructBuilder[QAndAItem] = new QAndAItemStructBuilder(Some(this), QAndAItem.fieldTypes)
}

private[qanda] class QAndAItemStructBuilder(instance: Option[QAndAItem], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[QAndAItem](fieldTypes) {

  import QAndAItem._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: QAndAItem = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot reads as unset, so a null can never be set explicitly through the builder. For
   * instance, with only position 0 set to Some("t"), build takes title from that slot and body
   * from the starting struct.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): QAndAItem =
    new Immutable(
      fieldOr(0, _struct.title),
      fieldOr(1, _struct.body),
      _struct._passthroughFields
    )
}

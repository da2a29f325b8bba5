/*
 * Defines the ExplainerAtom Thrift struct, with required string fields title and body, a required
 * displayType enum and an optional list of tags, along with its companion codec. The companion
 * reads and writes the struct through a TProtocol. Decoding walks the field headers until STOP,
 * while encoding writes fields 2 to 5 in id order followed by any passthrough fields. On a
 * LazyTProtocol, decoding yields a LazyImmutable that keeps title and body as buffer offsets and
 * can re-emit its original bytes unchanged. Unknown field ids are kept as TFieldBlob passthrough
 * entries, so they survive a decode and write round trip. Every change (setField, unsetField,
 * copy, the builder) returns a new Immutable rather than altering the receiver.
 */
package com.gu.contentatom.thrift.atom.explainer

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol, StructBuilder, StructBuilderFactory, TFieldBlob, ThriftStruct, ThriftStructCodec3,
  ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStruct,
  ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}


/**
 * The companion is both the codec (encode, decode, validation, metadata) and the builder factory,
 * and the TField constants below are shared by reading, writing and getFieldBlob.
 */
object ExplainerAtom extends ValidatingThriftStructCodec3[ExplainerAtom] with StructBuilderFactory[ExplainerAtom] {
  val Struct = new TStruct("ExplainerAtom")
  /**
   * Field ids 2, 3, 4 and 5 must stay the same as the cases in decodeInternal, getFieldBlob,
   * setField and unsetField, because they are what appears on the wire.
   */
  val TitleField = new TField("title", TType.STRING, 2)
  val TitleFieldManifest = implicitly[Manifest[String]]
  val BodyField = new TField("body", TType.STRING, 3)
  val BodyFieldManifest = implicitly[Manifest[String]]
  /**
   * The ENUM-typed descriptor is used for metadata and blob keys, while write uses
   * DisplayTypeFieldI32, so the header type on the wire matches the writeI32 value that follows
   * it.
   */
  val DisplayTypeField = new TField("displayType", TType.ENUM, 4)
  val DisplayTypeFieldI32 = new TField("displayType", TType.I32, 4)
  val DisplayTypeFieldManifest = implicitly[Manifest[com.gu.contentatom.thrift.atom.explainer.DisplayType]]
  val TagsField = new TField("tags", TType.LIST, 5)
  val TagsFieldManifest = implicitly[Manifest[scala.collection.Seq[String]]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](
    new com.twitter.scrooge.ThriftStructFieldInfo(
      TitleField,
      false,
      true,
      TitleFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map[String, String](
),
      immutable.Map[String, String](
),
      _root_.scala.None
      ,
      Option("empty")),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      BodyField,
      false,
      true,
      BodyFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map[String, String](
),
      immutable.Map[String, String](
),
      _root_.scala.None
      ,
      Option("empty")),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      DisplayTypeField,
      false,
      true,
      DisplayTypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map[String, String](
),
      immutable.Map[String, String](
),
      _root_.scala.None
      ,
      Option(com.gu.contentatom.thrift.atom.explainer.DisplayType.unsafeEmpty)),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      TagsField,
      true,
      false,
      TagsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[String]]),
      immutable.Map[String, String](
),
      immutable.Map[String, String](
),
      _root_.scala.None
      ,
      Option(null))
  )

  /**
   * The struct carries no annotations, so validateInstanceValue sees empty maps at this level.
   */
  val structAnnotations: immutable.Map[String, String] =
    immutable.Map[String, String](
    )

  /**
   * Positions 0 to 3 are title, body, displayType and tags, which is the same order
   * ExplainerAtomStructBuilder.build reads with fieldOr. Tags is registered as Option because the
   * struct stores it wrapped.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] =
    IndexedSeq[ClassTag[_]](
      classTag[String],
      classTag[String],
      classTag[com.gu.contentatom.thrift.atom.explainer.DisplayType],
      classTag[Option[_]]
    )

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ExplainerAtom): Unit = {
    // Throws on the first null required field in the order title, body, displayType. Because write
    // calls this first, writing an instance after unsetTitle fails before any byte is emitted.
    if (_item.title == null) throw new TProtocolException("Required field title cannot be null")
    if (_item.body == null) throw new TProtocolException("Required field body cannot be null")
    if (_item.displayType == null) throw new TProtocolException("Required field displayType cannot be null")
  }

  /**
   * Unlike validate, this gathers every problem instead of stopping at the first. A null title
   * adds MissingRequiredField for fieldInfos(0) and still runs validateField on the value, and
   * tags has no required check because it is optional.
   */
  override def validateNewInstance(item: ExplainerAtom): Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    if (item.title == null) buf += new com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(0))
buf ++= validateField(item.title)
    if (item.body == null) buf += new com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(1))
buf ++= validateField(item.body)
    if (item.displayType == null) buf += new com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(2))
buf ++= validateField(item.displayType)
buf ++= validateField(item.tags)
    buf.toList
  }

  // Checks each value against its fieldInfos annotations, and the result is a set, so identical
  // violations from different fields collapse into one.
  override def validateInstanceValue(item: ExplainerAtom): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    violations ++= validateFieldValue("title", item.title, fieldInfos(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("body", item.body, fieldInfos(1).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("displayType", item.displayType, fieldInfos(2).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("tags", item.tags, fieldInfos(3).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  /**
   * Returns a shallow copy of the specified instance with empty pass through fields.
   *
   * @note The returned instance may share referenced data with the original.
   */
  def withoutPassthroughFields(original: ExplainerAtom): ExplainerAtom =
    // The four-argument constructor supplies an empty passthrough map, which drops unknown fields
    // while sharing the other values.
    new Immutable(
      title = original.title,
      body = original.body,
      displayType = original.displayType,
      tags = original.tags
    )

  // Placeholder instance with "empty" strings, DisplayType.unsafeEmpty and no tags, matching the
  // defaults in fieldInfos. The builder falls back to it when it has no seed instance.
  lazy val unsafeEmpty: ExplainerAtom = {
    val title: String = "empty"
    val body: String = "empty"
    val displayType: com.gu.contentatom.thrift.atom.explainer.DisplayType = com.gu.contentatom.thrift.atom.explainer.DisplayType.unsafeEmpty
    val tags: Option[scala.collection.Seq[String]] = None

    new Immutable(
      title,
      body,
      displayType,
      tags,
      TProtocols.NoPassthroughFields
    )
  }

  // Seeding with None means any field left unset on the builder takes its value from unsafeEmpty.
  def newBuilder(): StructBuilder[ExplainerAtom] = new ExplainerAtomStructBuilder(None, fieldTypes)

  // Each getValue is an unchecked cast to the caller's R, so asking for the wrong type fails only
  // where the result is used.
  private[this] val structFields: Seq[ThriftStructField[ExplainerAtom]] = Seq[ThriftStructField[ExplainerAtom]](
    new ThriftStructField[ExplainerAtom](
      TitleField,
      _root_.scala.Some(TitleFieldManifest),
      classOf[ExplainerAtom]) {
        def getValue[R](struct: ExplainerAtom): R = struct.title.asInstanceOf[R]
    },
    new ThriftStructField[ExplainerAtom](
      BodyField,
      _root_.scala.Some(BodyFieldManifest),
      classOf[ExplainerAtom]) {
        def getValue[R](struct: ExplainerAtom): R = struct.body.asInstanceOf[R]
    },
    new ThriftStructField[ExplainerAtom](
      DisplayTypeField,
      _root_.scala.Some(DisplayTypeFieldManifest),
      classOf[ExplainerAtom]) {
        def getValue[R](struct: ExplainerAtom): R = struct.displayType.asInstanceOf[R]
    },
    new ThriftStructField[ExplainerAtom](
      TagsField,
      _root_.scala.Some(TagsFieldManifest),
      classOf[ExplainerAtom]) {
        def getValue[R](struct: ExplainerAtom): R = struct.tags.asInstanceOf[R]
    }
  )

  // Built lazily from the field accessors and fieldInfos, with an empty list in the fourth slot
  // and the struct annotations last.
  override lazy val metaData: ThriftStructMetaData[ExplainerAtom] =
    ThriftStructMetaData(
      this,
      structFields,
      fieldInfos,
      scala.Nil,
      structAnnotations)

  // Reads a string list, and is shared by decodeInternal and setField so tags are parsed the same
  // way in both.
  private[explainer] def readTagsValue(_iprot: TProtocol): scala.collection.Seq[String] = {
    TProtocols().readList(_iprot, TProtocols.readStringFn)
  }

  // Declares STRING as the element type for the list header before writing each element.
  private def writeTagsValue(_oprot: TProtocol, _value: scala.collection.Seq[String]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.STRING, TProtocols.writeStringFn)
  }

  // Delegates to the instance, so a LazyImmutable written to a LazyTProtocol copies its raw bytes
  // instead of re-encoding.
  override def encode(_item: ExplainerAtom, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * When decoding lazily, title and body are kept as offsets into the protocol's buffer.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): ExplainerAtom = {
    // An offset of -1 and a null string both mean not yet seen. The _got flags, not the values,
    // decide the required-field checks after the loop.
    var titleOffset: Int = -1
    var title: String = null
    var _got_title = false
    var bodyOffset: Int = -1
    var body: String = null
    var _got_body = false
    var displayType: com.gu.contentatom.thrift.atom.explainer.DisplayType = null
    var _got_displayType = false
    var tags: Option[scala.collection.Seq[String]] = None
    // Stays null until the first unknown field id, so a struct with only known fields allocates no
    // builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable.Map[Short, TFieldBlob]] = null
    var _done = false
    // Captured before readStructBegin so that the raw slice kept by LazyImmutable spans the whole
    // struct, header to stop byte.
    val _start_offset = lazily match {
      case true => _iprot.asInstanceOf[LazyTProtocol].offset
      case _ => -1
    }


    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // A STOP header ends the struct. Any other header is dispatched by id, and readFieldEnd is
      // called for each.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 2 => { // title
            TProtocols.validateFieldType(TType.STRING, _field.`type`, "title")
            lazily match {
              // Records where the string starts and skips past it, so no String is built unless
              // title is later read.
              case true => titleOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
              case false => title = _iprot.readString()
            }
            _got_title = true
          }
          case 3 => { // body
            TProtocols.validateFieldType(TType.STRING, _field.`type`, "body")
            lazily match {
              case true => bodyOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
              case false => body = _iprot.readString()
            }
            _got_body = true
          }
          case 4 => { // displayType
            TProtocols.validateEnumFieldType(_field.`type`, "displayType")
            // The value is read as an i32 whatever the header said, after validateEnumFieldType
            // has checked the header.
            displayType = com.gu.contentatom.thrift.atom.explainer.DisplayType.getOrUnknown(_iprot.readI32())
            _got_displayType = true
          }
          // A repeated id overwrites the earlier value here as for every field, so if tags appears
          // twice the last list wins.
          case 5 => { // tags
            TProtocols.validateFieldType(TType.LIST, _field.`type`, "tags")
            tags = Some(readTagsValue(_iprot))
          }
          // The whole field, header and value, is stored keyed by id, so write can emit it again
          // unchanged.
          case _ =>
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Required checks run only after the struct is fully read. For example, input with title and
    // body but no field 4 is consumed and then rejected for displayType.
    if (!_got_title) TProtocols.throwMissingRequiredField("ExplainerAtom", "title")
    if (!_got_body) TProtocols.throwMissingRequiredField("ExplainerAtom", "body")
    if (!_got_displayType) TProtocols.throwMissingRequiredField("ExplainerAtom", "displayType")
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    // The end offset is taken after readStructEnd. Together with _start_offset, it marks the exact
    // byte range LazyImmutable.write replays.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        titleOffset,
        bodyOffset,
        displayType,
        tags,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        title,
        body,
        displayType,
        tags,
        _passthroughFieldsResult
      )
    }
  }

  // The lazy path is chosen purely by the runtime type of the protocol.
  override def decode(_iprot: TProtocol): ExplainerAtom =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  // Forces the eager path even when given a LazyTProtocol.
  private[explainer] def eagerDecode(_iprot: TProtocol): ExplainerAtom = decodeInternal(_iprot, false)

  // Builds an instance with no passthrough fields and does no validation, so a null title is
  // accepted here and only rejected on write.
  def apply(
    title: String,
    body: String,
    displayType: com.gu.contentatom.thrift.atom.explainer.DisplayType,
    tags: Option[scala.collection.Seq[String]] = None
  ): ExplainerAtom =
    new Immutable(
      title,
      body,
      displayType,
      tags
    )

  def unapply(_item: ExplainerAtom): Option[(String, String, com.gu.contentatom.thrift.atom.explainer.DisplayType, Option[scala.collection.Seq[String]])] = Some(_item.toTuple)


  // Codec view that delegates decoding and metadata to the companion.
  object Immutable extends ThriftStructCodec3[ExplainerAtom] {
    override def encode(_item: ExplainerAtom, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ExplainerAtom = ExplainerAtom.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[ExplainerAtom] = ExplainerAtom.metaData
  }

  /**
   * The default read-only implementation of ExplainerAtom.  You typically should not need to
   * directly reference this class; instead, use the ExplainerAtom.apply method to construct
   * new instances.
   */
  class Immutable(
      val title: String,
      val body: String,
      val displayType: com.gu.contentatom.thrift.atom.explainer.DisplayType,
      val tags: Option[scala.collection.Seq[String]],
      override val _passthroughFields: immutable.Map[Short, TFieldBlob])
    extends ExplainerAtom {
    /**
     * Convenience constructor with an empty passthrough map, used by apply and
     * withoutPassthroughFields.
     */
    def this(
      title: String,
      body: String,
      displayType: com.gu.contentatom.thrift.atom.explainer.DisplayType,
      tags: Option[scala.collection.Seq[String]] = None
    ) = this(
      title,
      body,
      displayType,
      tags,
      immutable.Map.empty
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
      val displayType: com.gu.contentatom.thrift.atom.explainer.DisplayType,
      val tags: Option[scala.collection.Seq[String]],
      override val _passthroughFields: immutable.Map[Short, TFieldBlob])
    extends ExplainerAtom {

    /**
     * On a LazyTProtocol the original bytes are copied verbatim. For example, offsets 10 and 50
     * write 40 bytes without calling validate. Any other protocol re-encodes through the trait's
     * write, which decodes title and body.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded from the buffer on first access and cached after that. An offset of -1 yields null.
     */
    lazy val title: String = if (titleOffset == -1) null.asInstanceOf[String] else {
      _proto.decodeString(_buf, titleOffset)
    }
    lazy val body: String = if (bodyOffset == -1) null.asInstanceOf[String] else {
      _proto.decodeString(_buf, bodyOffset)
    }

    /**
     * Override the super hash code to make it a lazy val rather than def.
     */
    override lazy val hashCode: Int = super.hashCode
  }

}

/**
 * The Product4 order title, body, displayType, tags drives toTuple, equals, hashCode and toString.
 */
trait ExplainerAtom
  extends ThriftStruct
  with _root_.scala.Product4[String, String, com.gu.contentatom.thrift.atom.explainer.DisplayType, Option[scala.collection.Seq[String]]]
  with ValidatingThriftStruct[ExplainerAtom]
  with java.io.Serializable
{
  import ExplainerAtom._

  def title: String
  def body: String
  def displayType: com.gu.contentatom.thrift.atom.explainer.DisplayType
  def tags: Option[scala.collection.Seq[String]]

  /**
   * Empty by default, and overridden by both concrete classes with the map they were built with.
   */
  def _passthroughFields: immutable.Map[Short, TFieldBlob] = immutable.Map.empty

  /**
   * productIterator walks these four in order, which is what _equals compares.
   */
  def _1 = title
  def _2 = body
  def _3 = displayType
  def _4 = tags

  def toTuple: _root_.scala.Tuple4[String, String, com.gu.contentatom.thrift.atom.explainer.DisplayType, Option[scala.collection.Seq[String]]] = {
    (
      title,
      body,
      displayType,
      tags
    )
  }

  /**
   * Returns the passthrough blob for the field if present; otherwise the known field
   * is encoded with TCompactProtocol, or None if it is unset or unknown.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry with the same id is returned ahead of the known field value.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // The buffer starts at 32 bytes and grows as needed. The value is written without a field
      // header, because the TField is carried separately in the blob.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)

      val _fieldOpt: _root_.scala.Option[TField] = _fieldId match {
        // Each known id yields None when its value is null (or, for tags, None), so an unset field
        // produces no blob.
        case 2 => {
                if (title ne null) {
            _oprot.writeString(title)
            _root_.scala.Some(ExplainerAtom.TitleField)
          } else {
            _root_.scala.None
          }
        }
        case 3 => {
                if (body ne null) {
            _oprot.writeString(body)
            _root_.scala.Some(ExplainerAtom.BodyField)
          } else {
            _root_.scala.None
          }
        }
        case 4 => {
                if (displayType ne null) {
            _oprot.writeI32(displayType.value)
            _root_.scala.Some(ExplainerAtom.DisplayTypeField)
          } else {
            _root_.scala.None
          }
        }
        case 5 => {
                if (tags.isDefined) {
            writeTagsValue(_oprot, tags.get)
            _root_.scala.Some(ExplainerAtom.TagsField)
          } else {
            _root_.scala.None
          }
        }
        // Ids other than 2 to 5 with no passthrough entry give None.
        case _ => _root_.scala.None
      }
      if (_fieldOpt.isDefined) {
        _root_.scala.Some(new TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray)))
      } else {
        _root_.scala.None
      }
    }
  }

  /**
   * Collects the blobs returned by getFieldBlob for the given ids into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable.Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TFieldBlob. Any known field will be deserialized and set;  Any unknown field
   * will be added to the passthrough fields, which are serialized but otherwise untouched.
   */
  def setField(_blob: TFieldBlob): ExplainerAtom = {
    // Starts from the current values, so only the field named by the blob changes. Reading
    // this.title here forces lazy strings on a LazyImmutable.
    var title: String = this.title
    var body: String = this.body
    var displayType: com.gu.contentatom.thrift.atom.explainer.DisplayType = this.displayType
    var tags: Option[scala.collection.Seq[String]] = this.tags
    var _passthroughFields = this._passthroughFields
    // The blob supplies a protocol positioned at its value, which is read with the same calls
    // decodeInternal uses.
    val _iprot = _blob.read
      _blob.id match {
      case 2 => {
        title = _iprot.readString()
      }
      case 3 => {
        body = _iprot.readString()
      }
      case 4 => {
        displayType = com.gu.contentatom.thrift.atom.explainer.DisplayType.getOrUnknown(_iprot.readI32())
      }
      case 5 => {
        tags = Some(readTagsValue(_iprot))
      }
      case _ => {
        // An unknown id is added to passthrough, replacing any earlier blob with the same id.
        _passthroughFields += (_blob.id -> _blob)
      }
    }
    // Always returns an Immutable, even when the receiver was a LazyImmutable.
    new Immutable(
      title,
      body,
      displayType,
      tags,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None; a known required field is set
   * to null.  The id is also removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ExplainerAtom = {
    // Required fields become null and tags becomes None. Removing the id from passthrough is done
    // for every id, including unknown ones.
    var title: String = this.title
    var body: String = this.body
    var displayType: com.gu.contentatom.thrift.atom.explainer.DisplayType = this.displayType
    var tags: Option[scala.collection.Seq[String]] = this.tags

    _fieldId match {
      case 2 => title = null.asInstanceOf[String]
      case 3 => body = null.asInstanceOf[String]
      case 4 => displayType = null
      case 5 => tags = None
      case _ =>
    }
    new Immutable(
      title,
      body,
      displayType,
      tags,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Each of these shortcuts passes the field's wire id. A result with a required field unset
   * throws on write.
   */
  def unsetTitle: ExplainerAtom = unsetField(2)

  def unsetBody: ExplainerAtom = unsetField(3)

  def unsetDisplayType: ExplainerAtom = unsetField(4)

  def unsetTags: ExplainerAtom = unsetField(5)


  /**
   * Validation runs before writeStructBegin, so a failing instance leaves nothing partial on the
   * protocol. Fields go out in id order 2, 3, 4, 5.
   */
  override def write(_oprot: TProtocol): Unit = {
    ExplainerAtom.validate(this)
    _oprot.writeStructBegin(Struct)
    if (title ne null) {
      _oprot.writeFieldBegin(TitleField)
      _oprot.writeString(title)
      _oprot.writeFieldEnd()
    }
    if (body ne null) {
      _oprot.writeFieldBegin(BodyField)
      _oprot.writeString(body)
      _oprot.writeFieldEnd()
    }
    if (displayType ne null) {
      // Uses the I32 header to match the writeI32 value, which decodeInternal accepts through
      // validateEnumFieldType.
      _oprot.writeFieldBegin(DisplayTypeFieldI32)
      _oprot.writeI32(displayType.value)
      _oprot.writeFieldEnd()
    }
    if (tags.isDefined) {
      _oprot.writeFieldBegin(TagsField)
      writeTagsValue(_oprot, tags.get)
      _oprot.writeFieldEnd()
    }
    // Passthrough fields are handed to TProtocols.finishWritingStruct, which completes the struct
    // after the known fields.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Any argument may be null, and nothing is checked until write. The passthrough map is copied
   * over unless replaced.
   */
  def copy(
    title: String = this.title,
    body: String = this.body,
    displayType: com.gu.contentatom.thrift.atom.explainer.DisplayType = this.displayType,
    tags: Option[scala.collection.Seq[String]] = this.tags,
    _passthroughFields: immutable.Map[Short, TFieldBlob] = this._passthroughFields
  ): ExplainerAtom =
    new Immutable(
      title,
      body,
      displayType,
      tags,
      _passthroughFields
    )

  /**
   * Any ExplainerAtom qualifies, so an Immutable and a LazyImmutable with the same values compare
   * equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ExplainerAtom]

  /**
   * Compares the four product elements in order, then the passthrough maps, so two atoms that
   * differ only in an unknown field are unequal.
   */
  private[this] def _equals(other: ExplainerAtom): Boolean =
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[ExplainerAtom])

  /**
   * Computed from the product elements, so equal instances (which also have equal elements) always
   * hash the same.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "ExplainerAtom"

  def _codec: ValidatingThriftStructCodec3[ExplainerAtom] = ExplainerAtom

  /**
   * Seeding with this means fields not set on the builder keep this instance's values and
   * passthrough fields.
   */
  def newBuilder(): StructBuilder[ExplainerAtom] = new ExplainerAtomStructBuilder(Some(this), fieldTypes)
}

/**
 * Positional builder whose slots follow fieldTypes. Build combines the slots that were set with a
 * base instance.
 */
private[explainer] class ExplainerAtomStructBuilder(instance: Option[ExplainerAtom], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[ExplainerAtom](fieldTypes) {

  import ExplainerAtom._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: ExplainerAtom = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot counts as unset. For example, if only slot 0 was set to "Why?", build takes title
   * "Why?" and every other field from the base, so a field cannot be cleared to null through the
   * builder.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Positions 0 to 3 here must match the order in fieldTypes. Passthrough fields always come from
   * the base instance.
   */
  def build(): ExplainerAtom =
    new Immutable(
      fieldOr(0, _struct.title),
      fieldOr(1, _struct.body),
      fieldOr(2, _struct.displayType),
      fieldOr(3, _struct.tags),
      _struct._passthroughFields
    )
}

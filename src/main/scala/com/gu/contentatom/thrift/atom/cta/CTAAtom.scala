/*
 * Defines a Thrift struct with one required string, url (id 1), and four optional strings (ids 2
 * to 5), together with the codec object that reads, writes, validates and builds it. Decoding
 * walks the protocol's fields by id. With a LazyTProtocol it records byte offsets and returns a
 * LazyImmutable that decodes strings on first access and can re-emit its original bytes; otherwise
 * it reads strings into an Immutable at once. Field ids it does not know are kept as passthrough
 * blobs and written back at the end of write. Every edit returns a new Immutable, and write
 * validates first, so a null url is never serialized.
 */
package com.gu.contentatom.thrift.atom.cta

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo,
  ValidatingThriftStructCodec3, StructBuilderFactory, StructBuilder,
  ThriftStructMetaData, ValidatingThriftStruct, ThriftStructField
}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.validation.{Issue, MissingRequiredField}
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable
import scala.collection.mutable.{
  Builder,
  ListBuffer}
import scala.reflect.{ClassTag, classTag}

/**
 * The field ids 1 to 5 declared below must match the id cases in decodeInternal, getFieldBlob,
 * setField and unsetField; changing an id in one place only would route values to the wrong field.
 */
object CTAAtom extends ValidatingThriftStructCodec3[CTAAtom] with StructBuilderFactory[CTAAtom] {
  val Struct = new TStruct("CTAAtom")
  val UrlField = new TField("url", TType.STRING, 1)
  /**
   * Each field descriptor is paired with a manifest, and both are fed into fieldInfos and
   * structFields.
   */
  val UrlFieldManifest = manifest[String]
  val BackgroundImageField = new TField("backgroundImage", TType.STRING, 2)
  val BackgroundImageFieldManifest = manifest[String]
  val BtnTextField = new TField("btnText", TType.STRING, 3)
  val BtnTextFieldManifest = manifest[String]
  val LabelField = new TField("label", TType.STRING, 4)
  val LabelFieldManifest = manifest[String]
  val TrackingCodeField = new TField("trackingCode", TType.STRING, 5)
  val TrackingCodeFieldManifest = manifest[String]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      UrlField,
      false,
      true,
      UrlFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      BackgroundImageField,
      true,
      false,
      BackgroundImageFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      BtnTextField,
      true,
      false,
      BtnTextFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      LabelField,
      true,
      false,
      LabelFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      TrackingCodeField,
      true,
      false,
      TrackingCodeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    )
  )

  /**
   * Empty here, and handed to metaData unchanged.
   */
  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * Positions follow declaration order and index the builder's fieldArray: position 0 is the plain
   * String url, and positions 1 to 4 hold the Option values of the optional fields.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = {
    IndexedSeq.apply(
    classTag[String],
    classTag[Option[_]],
    classTag[Option[_]],
    classTag[Option[_]],
    classTag[Option[_]]
    )
  }

  /**
   * Starts from no instance, so any position the caller leaves unset falls back to unsafeEmpty;
   * for example, building without setting position 0 yields url "empty".
   */
  def newBuilder(): StructBuilder[CTAAtom] = new CTAAtomStructBuilder(_root_.scala.None, fieldTypes)

  /**
   * Each getValue returns the raw field value cast to R without a check, so callers must request
   * String for url and Option[String] for the other four fields.
   */
  private[this] val structFields: Seq[ThriftStructField[CTAAtom]] = Seq[ThriftStructField[CTAAtom]](
    new ThriftStructField[CTAAtom](
      UrlField,
      _root_.scala.Some(UrlFieldManifest),
      classOf[CTAAtom]) {
        def getValue[R](struct: CTAAtom): R = struct.url.asInstanceOf[R]
    },
    new ThriftStructField[CTAAtom](
      BackgroundImageField,
      _root_.scala.Some(BackgroundImageFieldManifest),
      classOf[CTAAtom]) {
        def getValue[R](struct: CTAAtom): R = struct.backgroundImage.asInstanceOf[R]
    },
    new ThriftStructField[CTAAtom](
      BtnTextField,
      _root_.scala.Some(BtnTextFieldManifest),
      classOf[CTAAtom]) {
        def getValue[R](struct: CTAAtom): R = struct.btnText.asInstanceOf[R]
    },
    new ThriftStructField[CTAAtom](
      LabelField,
      _root_.scala.Some(LabelFieldManifest),
      classOf[CTAAtom]) {
        def getValue[R](struct: CTAAtom): R = struct.label.asInstanceOf[R]
    },
    new ThriftStructField[CTAAtom](
      TrackingCodeField,
      _root_.scala.Some(TrackingCodeFieldManifest),
      classOf[CTAAtom]) {
        def getValue[R](struct: CTAAtom): R = struct.trackingCode.asInstanceOf[R]
    }
  )

  /**
   * Lazy, so it is assembled on first use from the already declared structFields, fieldInfos and
   * structAnnotations.
   */
  override lazy val metaData: ThriftStructMetaData[CTAAtom] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing or bad fields, throws a [[org.apache.thrift.protocol.TProtocolException]].
   * @param item - item to validate.
   */
  def validate(_item: CTAAtom): Unit = {
    // Only url is checked; the optional fields may be None. write calls this before writing
    // anything, so a null url throws before any bytes reach the protocol.
    if (_item.url == null) throw new TProtocolException("Required field url cannot be null")
  }

  /**
   * Collects issues instead of throwing. A missing url adds MissingRequiredField for
   * fieldInfos(0), and then the results of validateField for all five values are appended in id
   * order.
   */
  override def validateNewInstance(item: CTAAtom): scala.Seq[Issue] = {
    val buf = ListBuffer.empty[Issue]

    if (item.url eq null) buf += MissingRequiredField(fieldInfos(0))

    buf ++= validateField(item.url)
    buf ++= validateField(item.backgroundImage)
    buf ++= validateField(item.btnText)
    buf ++= validateField(item.label)
    buf ++= validateField(item.trackingCode)

    buf.toList
  }

  override def validateInstanceValue(item: CTAAtom): Set[ThriftValidationViolation] = {
    val violations = mutable.Set.empty[ThriftValidationViolation]
    // fieldInfos is indexed by declaration order, so index n here must stay aligned with field id
    // n + 1. Results go into a set, so duplicate violations collapse.
    violations ++= validateFieldValue("url", item.url, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("backgroundImage", item.backgroundImage, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("btnText", item.btnText, fieldInfos(2).fieldAnnotations, None)
    violations ++= validateFieldValue("label", item.label, fieldInfos(3).fieldAnnotations, None)
    violations ++= validateFieldValue("trackingCode", item.trackingCode, fieldInfos(4).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Uses the constructor without a passthrough argument, which supplies Map.empty; the five known
   * values are carried over unchanged.
   */
  def withoutPassthroughFields(original: CTAAtom): CTAAtom =
    new Immutable(
      url = original.url,
      backgroundImage =
        {
          val field = original.backgroundImage
          field
        },
      btnText =
        {
          val field = original.btnText
          field
        },
      label =
        {
          val field = original.label
          field
        },
      trackingCode =
        {
          val field = original.trackingCode
          field
        }
    )

  /**
   * Serves as the fallback for builders created without an instance. Lazy, so it is created only
   * when such a builder is first made.
   */
  lazy val unsafeEmpty: CTAAtom = {
    val url: String = "empty"
    val backgroundImage: _root_.scala.Option[String] = _root_.scala.None
    val btnText: _root_.scala.Option[String] = _root_.scala.None
    val label: _root_.scala.Option[String] = _root_.scala.None
    val trackingCode: _root_.scala.Option[String] = _root_.scala.None

    new Immutable(
      url,
      backgroundImage,
      btnText,
      label,
      trackingCode,
      TProtocols.NoPassthroughFields
    )
  }

  override def encode(_item: CTAAtom, _oproto: TProtocol): Unit = {
    // Delegates to the item's own write, so a LazyImmutable written to a LazyTProtocol copies its
    // raw bytes instead of re-encoding.
    _item.write(_oproto)
  }

  private[cta] def eagerDecode(_iprot: TProtocol): CTAAtom = {
    // Passes false even when the protocol is a LazyTProtocol, forcing every string to be read
    // immediately.
    decodeInternal(_iprot, false)
  }

  /**
   * An offset of -1 means the field was not seen on the lazy path. _got_url records presence
   * separately because url stays null when only its offset is taken. Passing lazily = true
   * requires a LazyTProtocol, since the casts below would fail otherwise; decode only does so
   * after matching that type.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): CTAAtom = {
    var urlOffset: Int = -1
    var url: String = null
    var _got_url = false
    var backgroundImageOffset: Int = -1
    var backgroundImage: _root_.scala.Option[String] = _root_.scala.None
    var btnTextOffset: Int = -1
    var btnText: _root_.scala.Option[String] = _root_.scala.None
    var labelOffset: Int = -1
    var label: _root_.scala.Option[String] = _root_.scala.None
    var trackingCodeOffset: Int = -1
    var trackingCode: _root_.scala.Option[String] = _root_.scala.None
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Captured before readStructBegin, so that start and end offsets together span the whole
    // encoded struct for the raw rewrite in LazyImmutable.write.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    do {
      // Field headers are read until a STOP type. Each known id first checks the wire type against
      // STRING and then either reads the value or records where it lies.
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "url")
            if (lazily)
              // Records where the string starts and moves past it without decoding it.
              urlOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              url = _iprot.readString()
            // Set in both modes, because on the lazy path url itself is still null here.
            _got_url = true
          case 2 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "backgroundImage")
            if (lazily)
              backgroundImageOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              backgroundImage = _root_.scala.Some(_iprot.readString())
          case 3 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "btnText")
            if (lazily)
              btnTextOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              btnText = _root_.scala.Some(_iprot.readString())
          case 4 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "label")
            if (lazily)
              labelOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              label = _root_.scala.Some(_iprot.readString())
          case 5 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "trackingCode")
            if (lazily)
              trackingCodeOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              trackingCode = _root_.scala.Some(_iprot.readString())
          case _ =>
            // The builder starts as null and is passed through each call, so a struct without
            // unknown ids never allocates one.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    } while (!_done)
    _iprot.readStructEnd()

    // Checked only after readStructEnd, so the whole struct has been consumed first. For example,
    // input holding only field 2 completes the loop and then throws here.
    if (!_got_url) TProtocols.throwMissingRequiredField("CTAAtom", "url")

    val _passthroughFieldsResult =
      // A builder that is still null means no unknown ids were seen, so the shared
      // NoPassthroughFields value is used.
      if (_passthroughFields == null) TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      // The end offset is the protocol's offset after readStructEnd, so the start and end pair
      // covers this struct's bytes within the shared buffer.
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        urlOffset,
        backgroundImageOffset,
        btnTextOffset,
        labelOffset,
        trackingCodeOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        url,
        backgroundImage,
        btnText,
        label,
        trackingCode,
        _passthroughFieldsResult
      )
    }
  }

  override def decode(_iprot: TProtocol): CTAAtom =
    // Chooses the lazy path from the runtime type of the protocol alone.
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  def apply(
    url: String,
    backgroundImage: _root_.scala.Option[String] = _root_.scala.None,
    btnText: _root_.scala.Option[String] = _root_.scala.None,
    label: _root_.scala.Option[String] = _root_.scala.None,
    trackingCode: _root_.scala.Option[String] = _root_.scala.None
  ): CTAAtom =
    // No passthrough fields are attached. A null url is accepted here and fails only on validate
    // or write.
    new Immutable(
      url,
      backgroundImage,
      btnText,
      label,
      trackingCode
    )

  /**
   * Always Some, so pattern matching on any CTAAtom succeeds, including one whose url is null.
   */
  def unapply(_item: CTAAtom): _root_.scala.Option[(String, _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String])] = _root_.scala.Some(_item.toTuple)

  /**
   * A plain codec that forwards decode and metaData to CTAAtom, so decoding through it can still
   * produce a LazyImmutable.
   */
  object Immutable extends ThriftStructCodec3[CTAAtom] {
    override def encode(_item: CTAAtom, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): CTAAtom = CTAAtom.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[CTAAtom] = CTAAtom.metaData
  }

  /**
   * The default read-only implementation of CTAAtom.  You typically should not need to
   * directly reference this class; instead, use the CTAAtom.apply method to construct
   * new instances.
   */
  class Immutable(
      val url: String,
      val backgroundImage: _root_.scala.Option[String],
      val btnText: _root_.scala.Option[String],
      val label: _root_.scala.Option[String],
      val trackingCode: _root_.scala.Option[String],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends CTAAtom {
    /**
     * Supplies Map.empty for the passthrough fields; apply, withoutPassthroughFields and
     * Immutable's own callers that omit the map go through here.
     */
    def this(
      url: String,
      backgroundImage: _root_.scala.Option[String] = None,
      btnText: _root_.scala.Option[String] = None,
      label: _root_.scala.Option[String] = None,
      trackingCode: _root_.scala.Option[String] = None
    ) = this(
      url,
      backgroundImage,
      btnText,
      label,
      trackingCode,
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
      urlOffset: Int,
      backgroundImageOffset: Int,
      btnTextOffset: Int,
      labelOffset: Int,
      trackingCodeOffset: Int,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends CTAAtom {

    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        // Copies the original bytes verbatim, skipping validate and re-encoding; with a start of
        // 10 and an end of 50, 40 bytes are written. Passthrough fields are already inside that
        // span. Any other protocol re-encodes through the trait's write.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded from the buffer on first access and then cached. Because decodeInternal throws when
     * url is absent, decode never builds an instance with urlOffset -1.
     */
    lazy val url: String =
      if (urlOffset == -1)
        null
      else {
        _proto.decodeString(_buf, urlOffset)
      }
    /**
     * The optional fields map -1 to None and any other offset to Some of the decoded string, again
     * computed once.
     */
    lazy val backgroundImage: _root_.scala.Option[String] =
      if (backgroundImageOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, backgroundImageOffset))
      }
    lazy val btnText: _root_.scala.Option[String] =
      if (btnTextOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, btnTextOffset))
      }
    lazy val label: _root_.scala.Option[String] =
      if (labelOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, labelOffset))
      }
    lazy val trackingCode: _root_.scala.Option[String] =
      if (trackingCodeOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, trackingCodeOffset))
      }

    /**
     * Cached after the first call. The computation walks every product element, so it forces all
     * five lazy strings to be decoded.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * Shared by Immutable and LazyImmutable. As a Product5 it exposes the five fields in id order, and
 * equals, hashCode and toString all rely on that order.
 */
trait CTAAtom
  extends ThriftStruct
  with Product5[String, _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String]]
  with ValidatingThriftStruct[CTAAtom]
  with java.io.Serializable
{
  import CTAAtom._

  def url: String
  def backgroundImage: _root_.scala.Option[String]
  def btnText: _root_.scala.Option[String]
  def label: _root_.scala.Option[String]
  def trackingCode: _root_.scala.Option[String]

  /**
   * Empty by default; both implementations override it with the map they were built with.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  /**
   * _1 to _5 follow field ids 1 to 5; productIterator, and therefore equality and hashing, reads
   * them in this order.
   */
  def _1: String = url
  def _2: _root_.scala.Option[String] = backgroundImage
  def _3: _root_.scala.Option[String] = btnText
  def _4: _root_.scala.Option[String] = label
  def _5: _root_.scala.Option[String] = trackingCode

  /**
   * unapply returns this tuple.
   */
  def toTuple: (String, _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String]) = {
    (
      url,
      backgroundImage,
      btnText,
      label,
      trackingCode
    )
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // The passthrough map is consulted first, so an entry stored under a known id 1 to 5 is
    // returned instead of the field's own value.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // A fresh compact-protocol buffer receives only the string value with no field header.
      // TFieldBlob pairs that value with the matching field descriptor.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)

      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (url ne null) {
              _oprot.writeString(url)
              _root_.scala.Some(CTAAtom.UrlField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (backgroundImage.isDefined) {
              _oprot.writeString(backgroundImage.get)
              _root_.scala.Some(CTAAtom.BackgroundImageField)
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (btnText.isDefined) {
              _oprot.writeString(btnText.get)
              _root_.scala.Some(CTAAtom.BtnTextField)
            } else {
              _root_.scala.None
            }
          case 4 =>
            if (label.isDefined) {
              _oprot.writeString(label.get)
              _root_.scala.Some(CTAAtom.LabelField)
            } else {
              _root_.scala.None
            }
          case 5 =>
            if (trackingCode.isDefined) {
              _oprot.writeString(trackingCode.get)
              _root_.scala.Some(CTAAtom.TrackingCodeField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      // Nothing is returned for an unknown id, a null url or an unset optional field.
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
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): CTAAtom = {
    // Starts from the current values and replaces just the one addressed by the blob's id,
    // decoding the blob with the protocol that _blob.read returns. Setting a known id leaves any
    // passthrough entry under that id in place.
    var url: String = this.url
    var backgroundImage: _root_.scala.Option[String] = this.backgroundImage
    var btnText: _root_.scala.Option[String] = this.btnText
    var label: _root_.scala.Option[String] = this.label
    var trackingCode: _root_.scala.Option[String] = this.trackingCode
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        url = _iprot.readString()
      case 2 =>
        backgroundImage = _root_.scala.Some(_iprot.readString())
      case 3 =>
        btnText = _root_.scala.Some(_iprot.readString())
      case 4 =>
        label = _root_.scala.Some(_iprot.readString())
      case 5 =>
        trackingCode = _root_.scala.Some(_iprot.readString())
      // An unknown id is added to the passthrough map, replacing an earlier entry with the same
      // id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      url,
      backgroundImage,
      btnText,
      label,
      trackingCode,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): CTAAtom = {
    // Clearing id 1 sets url to null, so the result fails validate on write. An id outside 1 to 5
    // changes no known field.
    var url: String = this.url
    var backgroundImage: _root_.scala.Option[String] = this.backgroundImage
    var btnText: _root_.scala.Option[String] = this.btnText
    var label: _root_.scala.Option[String] = this.label
    var trackingCode: _root_.scala.Option[String] = this.trackingCode

    _fieldId match {
      case 1 =>
        url = null
      case 2 =>
        backgroundImage = _root_.scala.None
      case 3 =>
        btnText = _root_.scala.None
      case 4 =>
        label = _root_.scala.None
      case 5 =>
        trackingCode = _root_.scala.None
      case _ =>
    }
    // The id is removed from the passthrough map in every case, known ids included.
    new Immutable(
      url,
      backgroundImage,
      btnText,
      label,
      trackingCode,
      _passthroughFields - _fieldId
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetUrl: CTAAtom = unsetField(1)

  /**
   * Each unset method hard-codes its id from the field descriptors: 2 backgroundImage, 3 btnText,
   * 4 label, 5 trackingCode.
   */
  def unsetBackgroundImage: CTAAtom = unsetField(2)

  def unsetBtnText: CTAAtom = unsetField(3)

  def unsetLabel: CTAAtom = unsetField(4)

  def unsetTrackingCode: CTAAtom = unsetField(5)


  override def write(_oprot: TProtocol): Unit = {
    // Must stay first, so a null url throws before writeStructBegin and no partial struct is
    // emitted.
    CTAAtom.validate(this)
    _oprot.writeStructBegin(Struct)
    // Fields are written in id order, and absent ones are skipped entirely rather than written as
    // empty.
    if (url ne null) {
      _oprot.writeFieldBegin(UrlField)
      _oprot.writeString(url)
      _oprot.writeFieldEnd()
    }
    if (backgroundImage.isDefined) {
      _oprot.writeFieldBegin(BackgroundImageField)
      _oprot.writeString(backgroundImage.get)
      _oprot.writeFieldEnd()
    }
    if (btnText.isDefined) {
      _oprot.writeFieldBegin(BtnTextField)
      _oprot.writeString(btnText.get)
      _oprot.writeFieldEnd()
    }
    if (label.isDefined) {
      _oprot.writeFieldBegin(LabelField)
      _oprot.writeString(label.get)
      _oprot.writeFieldEnd()
    }
    if (trackingCode.isDefined) {
      _oprot.writeFieldBegin(TrackingCodeField)
      _oprot.writeString(trackingCode.get)
      _oprot.writeFieldEnd()
    }
    // The passthrough map is handed over last, so unknown fields follow the known ones before the
    // struct is closed.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Always returns an Immutable. The default arguments read every field, so copying a
   * LazyImmutable decodes all of its strings.
   */
  def copy(
    url: String = this.url,
    backgroundImage: _root_.scala.Option[String] = this.backgroundImage,
    btnText: _root_.scala.Option[String] = this.btnText,
    label: _root_.scala.Option[String] = this.label,
    trackingCode: _root_.scala.Option[String] = this.trackingCode,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): CTAAtom =
    new Immutable(
      url,
      backgroundImage,
      btnText,
      label,
      trackingCode,
      _passthroughFields
    )

  /**
   * Accepts any CTAAtom, so a lazy and an eager instance can compare equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[CTAAtom]

  override def productPrefix: String = "CTAAtom"

  /**
   * Compares the five product elements in order and then the passthrough maps; instances with the
   * same values but different passthrough maps are not equal.
   */
  private[this] def _equals(other: CTAAtom): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) && _equals(other.asInstanceOf[CTAAtom])

  /**
   * Combines the product prefix and the five elements but not the passthrough map; instances that
   * are equal still have equal hashes.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  def _codec: ValidatingThriftStructCodec3[CTAAtom] = CTAAtom

  /**
   * Seeds the builder with this instance, so unset positions keep this instance's values and its
   * passthrough map is carried over.
   */
  def newBuilder(): StructBuilder[CTAAtom] = new CTAAtomStructBuilder(_root_.scala.Some(this), fieldTypes)
}

/**
 * Builds a CTAAtom from the positional values in fieldArray, where the positions follow
 * fieldTypes.
 */
private[cta] class CTAAtomStructBuilder(instance: Option[CTAAtom], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[CTAAtom](fieldTypes) {

  import CTAAtom._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: CTAAtom = instance.getOrElse(unsafeEmpty)

  private[this] def fieldOr[A](position: Int, unset: A): A =
    // Treats null in fieldArray as unset, so explicitly setting a position to null also falls
    // back; for example, null at position 0 yields _struct.url. The cast to A is unchecked.
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): CTAAtom =
    // The arguments must follow fieldTypes order, with position 0 as url through position 4 as
    // trackingCode.
    new Immutable(
      fieldOr(0, _struct.url),
      fieldOr(1, _struct.backgroundImage),
      fieldOr(2, _struct.btnText),
      fieldOr(3, _struct.label),
      fieldOr(4, _struct.trackingCode),
      _struct._passthroughFields
    )
}

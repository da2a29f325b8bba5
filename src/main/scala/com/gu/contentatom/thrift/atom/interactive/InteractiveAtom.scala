/*
 * Defines the InteractiveAtom Thrift struct: four required string fields (type, title, css, html)
 * and three optional string fields (mainJS, docData, placeholderUrl), each carried under a fixed
 * field id. The companion object is the codec: it writes through the trait's write, and decode
 * either reads every string at once into an Immutable or, on a LazyTProtocol, only records string
 * offsets for a LazyImmutable that decodes each field on first access. Field ids the struct does
 * not know are kept as passthrough blobs, so they are written back and survive copy, setField and
 * unsetField. Every change returns a new Immutable, and the builder at the end rebuilds instances
 * from positional field values.
 */
package com.gu.contentatom.thrift.atom.interactive

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol,
  StructBuilder,
  StructBuilderFactory,
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData,
  ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation.{Issue, MissingRequiredField}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}

/**
 * Companion codec and factory: holds the wire descriptors, the metadata, the validation entry
 * points, the decode paths and the concrete implementations of the trait.
 */
object InteractiveAtom extends ValidatingThriftStructCodec3[InteractiveAtom] with StructBuilderFactory[InteractiveAtom] with java.io.Serializable {
  val Struct = new TStruct("InteractiveAtom")
  /**
   * Each TField pairs a wire name and type with an id; ids 1 to 7 are the cases matched in
   * decodeInternal, getFieldBlob, setField and unsetField, so changing one id means changing all
   * of them.
   */
  val TypeField = new TField("type", TType.STRING, 1)
  val TypeFieldManifest = manifest[String]
  val TitleField = new TField("title", TType.STRING, 2)
  val TitleFieldManifest = manifest[String]
  val CssField = new TField("css", TType.STRING, 3)
  val CssFieldManifest = manifest[String]
  val HtmlField = new TField("html", TType.STRING, 4)
  val HtmlFieldManifest = manifest[String]
  val MainJSField = new TField("mainJS", TType.STRING, 5)
  val MainJSFieldManifest = manifest[String]
  val DocDataField = new TField("docData", TType.STRING, 6)
  val DocDataFieldManifest = manifest[String]
  val PlaceholderUrlField = new TField("placeholderUrl", TType.STRING, 7)
  val PlaceholderUrlFieldManifest = manifest[String]

  /**
   * Entry i describes field id i+1; validateNewInstance and validateInstanceValue look entries up
   * by that index. The first four entries flag the required fields and the last three the optional
   * ones, in step with the Option-typed members.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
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
    ),
    new ThriftStructFieldInfo(
      TitleField,
      false,
      true,
      TitleFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      CssField,
      false,
      true,
      CssFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      HtmlField,
      false,
      true,
      HtmlFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      MainJSField,
      true,
      false,
      MainJSFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      DocDataField,
      true,
      false,
      DocDataFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      PlaceholderUrlField,
      true,
      false,
      PlaceholderUrlFieldManifest,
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
   * Positions 0 to 6 follow field ids 1 to 7; the optional fields are typed Option[String], so a
   * builder position for them holds an Option and not a bare String.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[String],
    classTag[String],
    classTag[String],
    classTag[String],
    classTag[Option[String]],
    classTag[Option[String]],
    classTag[Option[String]])

  /**
   * Each getValue casts the member to R without checking, so a caller asking for the wrong type
   * gets a ClassCastException at the use site and not here.
   */
  private[this] val structFields: Seq[ThriftStructField[InteractiveAtom]] = Seq(
    new ThriftStructField[InteractiveAtom](
      TypeField,
      Some(TypeFieldManifest),
      classOf[InteractiveAtom]
    ) {
      def getValue[R](struct: InteractiveAtom): R = struct.`type`.asInstanceOf[R]
    },
    new ThriftStructField[InteractiveAtom](
      TitleField,
      Some(TitleFieldManifest),
      classOf[InteractiveAtom]
    ) {
      def getValue[R](struct: InteractiveAtom): R = struct.title.asInstanceOf[R]
    },
    new ThriftStructField[InteractiveAtom](
      CssField,
      Some(CssFieldManifest),
      classOf[InteractiveAtom]
    ) {
      def getValue[R](struct: InteractiveAtom): R = struct.css.asInstanceOf[R]
    },
    new ThriftStructField[InteractiveAtom](
      HtmlField,
      Some(HtmlFieldManifest),
      classOf[InteractiveAtom]
    ) {
      def getValue[R](struct: InteractiveAtom): R = struct.html.asInstanceOf[R]
    },
    new ThriftStructField[InteractiveAtom](
      MainJSField,
      Some(MainJSFieldManifest),
      classOf[InteractiveAtom]
    ) {
      def getValue[R](struct: InteractiveAtom): R = struct.mainJS.asInstanceOf[R]
    },
    new ThriftStructField[InteractiveAtom](
      DocDataField,
      Some(DocDataFieldManifest),
      classOf[InteractiveAtom]
    ) {
      def getValue[R](struct: InteractiveAtom): R = struct.docData.asInstanceOf[R]
    },
    new ThriftStructField[InteractiveAtom](
      PlaceholderUrlField,
      Some(PlaceholderUrlFieldManifest),
      classOf[InteractiveAtom]
    ) {
      def getValue[R](struct: InteractiveAtom): R = struct.placeholderUrl.asInstanceOf[R]
    }
  )

  /**
   * Lazy, so the metadata is assembled on first use from the same fieldInfos and structFields
   * lists.
   */
  override lazy val metaData: ThriftStructMetaData[InteractiveAtom] =
    ThriftStructMetaData(this, structFields, fieldInfos, scala.Nil, structAnnotations)

  /**
   * Throws on the first null required field, in id order; an empty string passes, and the optional
   * fields are not checked. write calls this before it emits any bytes.
   */
  def validate(_item: InteractiveAtom): Unit = {
    if (_item.`type` == null) throw new TProtocolException("Required field `type` cannot be null")
    if (_item.title == null) throw new TProtocolException("Required field title cannot be null")
    if (_item.css == null) throw new TProtocolException("Required field css cannot be null")
    if (_item.html == null) throw new TProtocolException("Required field html cannot be null")
  }

  /**
   * Reports problems instead of throwing: each null required field adds a MissingRequiredField for
   * its fieldInfos entry, and every value, null or not, also goes through validateField. Issues
   * come out in field id order.
   */
  def validateNewInstance(item: InteractiveAtom): Seq[Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[Issue]

    if (item.`type` == null)
      buf += new MissingRequiredField(fieldInfos.apply(0))
    buf ++= validateField(item.`type`)
    if (item.title == null)
      buf += new MissingRequiredField(fieldInfos.apply(1))
    buf ++= validateField(item.title)
    if (item.css == null)
      buf += new MissingRequiredField(fieldInfos.apply(2))
    buf ++= validateField(item.css)
    if (item.html == null)
      buf += new MissingRequiredField(fieldInfos.apply(3))
    buf ++= validateField(item.html)
    buf ++= validateField(item.mainJS)
    buf ++= validateField(item.docData)
    buf ++= validateField(item.placeholderUrl)
    buf.toList
  }

  /**
   * Runs each value through validateFieldValue with that field's annotation maps; the results are
   * gathered in a set, so identical violations are kept once.
   */
  def validateInstanceValue(item: InteractiveAtom): Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    violations ++= validateFieldValue("type", item.`type`, fieldInfos.apply(0).fieldAnnotations, None)
    violations ++= validateFieldValue("title", item.title, fieldInfos.apply(1).fieldAnnotations, None)
    violations ++= validateFieldValue("css", item.css, fieldInfos.apply(2).fieldAnnotations, None)
    violations ++= validateFieldValue("html", item.html, fieldInfos.apply(3).fieldAnnotations, None)
    violations ++= validateFieldValue("mainJS", item.mainJS, fieldInfos.apply(4).fieldAnnotations, None)
    violations ++= validateFieldValue("docData", item.docData, fieldInfos.apply(5).fieldAnnotations, None)
    violations ++= validateFieldValue("placeholderUrl", item.placeholderUrl, fieldInfos.apply(6).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Rebuilds the struct through the seven-argument constructor, which passes an empty map, so
   * unknown-id blobs are dropped; given a LazyImmutable, this reads every lazy field.
   */
  def withoutPassthroughFields(original: InteractiveAtom): InteractiveAtom =
    new Immutable(
      `type` = original.`type`,
      title = original.title,
      css = original.css,
      html = original.html,
      mainJS = original.mainJS,
      docData = original.docData,
      placeholderUrl = original.placeholderUrl
    )

  /**
   * Placeholder instance with "empty" in each required field and None in each optional one; the
   * builder falls back to it when it has no source instance. It is built once, on first use.
   */
  lazy val unsafeEmpty: InteractiveAtom = {
    val `type`: String = "empty"
    val title: String = "empty"
    val css: String = "empty"
    val html: String = "empty"
    val mainJS: Option[String] = None
    val docData: Option[String] = None
    val placeholderUrl: Option[String] = None

    new Immutable(
      `type`,
      title,
      css,
      html,
      mainJS,
      docData,
      placeholderUrl,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * No source instance, so the builder falls back to unsafeEmpty for positions that are not set.
   */
  def newBuilder(): StructBuilder[InteractiveAtom] = new InteractiveAtomStructBuilder(None, fieldTypes)

  /**
   * Encoding goes through the instance's own write, so validation runs and a LazyImmutable may
   * copy its raw bytes.
   */
  override def encode(_item: InteractiveAtom, _oproto: TProtocol): Unit = { _item.write(_oproto) }

  /**
   * Only a LazyTProtocol can hand out offsets and decode strings later, so only that protocol gets
   * the lazy path.
   */
  override def decode(_iprot: TProtocol): InteractiveAtom =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, lazily = true)
      case _ => decodeInternal(_iprot, lazily = false)
    }

  /**
   * Forces full decoding even when the protocol is a LazyTProtocol, giving an Immutable that no
   * longer refers to the input buffer.
   */
  private[interactive] def eagerDecode(_iprot: TProtocol): InteractiveAtom =
    decodeInternal(_iprot, lazily = false)

  /**
   * Reads field headers until TType.STOP, dispatching on the id; then it checks that the four
   * required fields were seen and builds the result. Example: a stream holding ids 1, 2, 3, 4 and
   * 9 gives the four required values, None for ids 5 to 7, and id 9 kept as a passthrough blob. A
   * repeated id overwrites the earlier value.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): InteractiveAtom = {
    // An offset of -1 means the field was not seen; LazyImmutable maps -1 to null or None.
    var typeOffset: Int = -1
    var `type`: String = null
    var _got_type = false
    var titleOffset: Int = -1
    var title: String = null
    var _got_title = false
    var cssOffset: Int = -1
    var css: String = null
    var _got_css = false
    var htmlOffset: Int = -1
    var html: String = null
    var _got_html = false
    var mainJSOffset: Int = -1
    var mainJS: Option[String] = None
    var docDataOffset: Int = -1
    var docData: Option[String] = None
    var placeholderUrlOffset: Int = -1
    var placeholderUrl: Option[String] = None
    // Stays null until the first unknown id appears, so a struct with only known fields allocates
    // no builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin, so the range from here to the offset after readStructEnd
    // covers the whole struct that LazyImmutable.write copies verbatim.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            // The wire type is checked against STRING before the value is read or skipped, for
            // each known id.
            TProtocols.validateFieldType(TType.STRING, _fieldType, "`type`")
            if (lazily)
              // Records where the string starts and moves past it without decoding it.
              typeOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              `type` = _iprot.readString()
            // The flag, not the value, records presence, because on the lazy path the value
            // variable stays null.
            _got_type = true
          case 2 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "title")
            if (lazily)
              titleOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              title = _iprot.readString()
            _got_title = true
          case 3 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "css")
            if (lazily)
              cssOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              css = _iprot.readString()
            _got_css = true
          case 4 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "html")
            if (lazily)
              htmlOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              html = _iprot.readString()
            _got_html = true
          case 5 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "mainJS")
            if (lazily)
              mainJSOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              // A present optional field becomes Some; one that never appears stays None.
              mainJS = Some(_iprot.readString())
          case 6 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "docData")
            if (lazily)
              docDataOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              docData = Some(_iprot.readString())
          case 7 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "placeholderUrl")
            if (lazily)
              placeholderUrlOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              placeholderUrl = Some(_iprot.readString())
          case _ =>
            // Unknown ids are read as raw blobs into the passthrough builder instead of being
            // rejected.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Required fields are checked only after the whole struct is consumed, so a missing one fails
    // after all of its bytes have been read; type is checked first.
    if (!_got_type) TProtocols.throwMissingRequiredField("InteractiveAtom", "`type`")
    if (!_got_title) TProtocols.throwMissingRequiredField("InteractiveAtom", "title")
    if (!_got_css) TProtocols.throwMissingRequiredField("InteractiveAtom", "css")
    if (!_got_html) TProtocols.throwMissingRequiredField("InteractiveAtom", "html")

    // Falls back to the shared empty passthrough value when no unknown id was read.
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    // The lazy result keeps the protocol and its buffer, with the current offset as the end of the
    // struct's bytes.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      // Required offsets are never -1 here, because the checks above throw first.
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        typeOffset,
        titleOffset,
        cssOffset,
        htmlOffset,
        mainJSOffset,
        docDataOffset,
        placeholderUrlOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        `type`,
        title,
        css,
        html,
        mainJS,
        docData,
        placeholderUrl,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * The optional fields default to None and the passthrough map is empty; required values are not
   * checked for null here, so a null fails later, in validate when written.
   */
  def apply(
    `type`: String,
    title: String,
    css: String,
    html: String,
    mainJS: Option[String] = None,
    docData: Option[String] = None,
    placeholderUrl: Option[String] = None
  ): InteractiveAtom =
    new Immutable(
      `type`,
      title,
      css,
      html,
      mainJS,
      docData,
      placeholderUrl
    )

  /**
   * Always Some, with the fields in product order, so pattern matching never fails on a non-null
   * instance.
   */
  def unapply(_item: InteractiveAtom): Option[(String, String, String, String, Option[String], Option[String], Option[String])] = Some(_item.toTuple)

  /**
   * Codec whose members all delegate to the companion, so decoding through it can also yield a
   * LazyImmutable.
   */
  object Immutable extends ThriftStructCodec3[InteractiveAtom] with java.io.Serializable {
    override def encode(_item: InteractiveAtom, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): InteractiveAtom = InteractiveAtom.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[InteractiveAtom] = InteractiveAtom.metaData
  }

  /**
   * The default read-only implementation of InteractiveAtom.
   */
  class Immutable(
      val `type`: String,
      val title: String,
      val css: String,
      val html: String,
      val mainJS: Option[String],
      val docData: Option[String],
      val placeholderUrl: Option[String],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends InteractiveAtom {
    /**
     * Auxiliary constructor used by apply and withoutPassthroughFields; it supplies an empty
     * passthrough map.
     */
    def this(
      `type`: String,
      title: String,
      css: String,
      html: String,
      mainJS: Option[String] = None,
      docData: Option[String] = None,
      placeholderUrl: Option[String] = None
    ) = this(
      `type`,
      title,
      css,
      html,
      mainJS,
      docData,
      placeholderUrl,
      Map.empty
    )
  }

  /**
   * Decodes its fields from the underlying buffer on first access.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      typeOffset: Int,
      titleOffset: Int,
      cssOffset: Int,
      htmlOffset: Int,
      mainJSOffset: Int,
      docDataOffset: Int,
      placeholderUrlOffset: Int,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends InteractiveAtom {
    /**
     * On a LazyTProtocol the original bytes from start to end offset are copied unchanged, keeping
     * field order and passthrough blobs and skipping validate; any other protocol re-encodes field
     * by field through the trait's write.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded on first access and cached; the offset comes from decodeInternal, which threw
     * earlier if this field was missing.
     */
    lazy val `type`: String =
      if (typeOffset == -1) null
      else {
        _proto.decodeString(_buf, typeOffset)
      }
    lazy val title: String =
      if (titleOffset == -1) null
      else {
        _proto.decodeString(_buf, titleOffset)
      }
    lazy val css: String =
      if (cssOffset == -1) null
      else {
        _proto.decodeString(_buf, cssOffset)
      }
    lazy val html: String =
      if (htmlOffset == -1) null
      else {
        _proto.decodeString(_buf, htmlOffset)
      }
    /**
     * Absent optional fields read as None without touching the buffer.
     */
    lazy val mainJS: Option[String] =
      if (mainJSOffset == -1) None
      else {
        Some(_proto.decodeString(_buf, mainJSOffset))
      }
    lazy val docData: Option[String] =
      if (docDataOffset == -1) None
      else {
        Some(_proto.decodeString(_buf, docDataOffset))
      }
    lazy val placeholderUrl: Option[String] =
      if (placeholderUrlOffset == -1) None
      else {
        Some(_proto.decodeString(_buf, placeholderUrlOffset))
      }
    /**
     * Override the super hash code to make it a lazy val rather than def,
     * so it is computed only once.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * Common interface for both implementations; the seven members also form a Product7, which drives
 * equality, hashing, toString and unapply.
 */
trait InteractiveAtom
  extends ThriftStruct
  with scala.Product7[String, String, String, String, Option[String], Option[String], Option[String]]
  with ValidatingThriftStruct[InteractiveAtom]
  with java.io.Serializable
{
  import InteractiveAtom._

  def `type`: String
  def title: String
  def css: String
  def html: String
  def mainJS: Option[String]
  def docData: Option[String]
  def placeholderUrl: Option[String]

  /**
   * Empty by default; Immutable and LazyImmutable override it with the map they were given.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  /**
   * _1 to _7 fix the product order used by productIterator, so equals, hashCode and toString all
   * follow field id order.
   */
  def _1: String = `type`
  def _2: String = title
  def _3: String = css
  def _4: String = html
  def _5: Option[String] = mainJS
  def _6: Option[String] = docData
  def _7: Option[String] = placeholderUrl

  def toTuple: (String, String, String, String, Option[String], Option[String], Option[String]) =
    (
      `type`,
      title,
      css,
      html,
      mainJS,
      docData,
      placeholderUrl
    )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // A passthrough entry for the id wins over the known field of the same id.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // Only the value is encoded, with TCompactProtocol and without a field header; the TField
      // returned beside it carries the id and type.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            // A null required field, like a None optional field, gives no blob.
            if (`type` ne null) {
              _oprot.writeString(`type`)
              Some(InteractiveAtom.TypeField)
            } else {
              None
            }
          case 2 =>
            if (title ne null) {
              _oprot.writeString(title)
              Some(InteractiveAtom.TitleField)
            } else {
              None
            }
          case 3 =>
            if (css ne null) {
              _oprot.writeString(css)
              Some(InteractiveAtom.CssField)
            } else {
              None
            }
          case 4 =>
            if (html ne null) {
              _oprot.writeString(html)
              Some(InteractiveAtom.HtmlField)
            } else {
              None
            }
          case 5 =>
            if (mainJS.isDefined) {
              _oprot.writeString(mainJS.get)
              Some(InteractiveAtom.MainJSField)
            } else {
              None
            }
          case 6 =>
            if (docData.isDefined) {
              _oprot.writeString(docData.get)
              Some(InteractiveAtom.DocDataField)
            } else {
              None
            }
          case 7 =>
            if (placeholderUrl.isDefined) {
              _oprot.writeString(placeholderUrl.get)
              Some(InteractiveAtom.PlaceholderUrlField)
            } else {
              None
            }
          // Ids outside 1 to 7 that are not in the passthrough map give None.
          case _ => None
        }
      if (_fieldOpt.isDefined) {
        Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray)))
      } else {
        None
      }
    }
  }

  /**
   * Collects the TFieldBlobs of the given field ids into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    // Ids without a blob are dropped, and a repeated id yields one map entry.
    ids.flatMap { id =>
      getFieldBlob(id).map { fieldBlob => (id, fieldBlob) }
    }.toMap

  /**
   * Sets a field using a TFieldBlob.  Unknown field ids are kept in the passthrough fields.
   */
  def setField(_blob: TFieldBlob): InteractiveAtom = {
    // Starts from the current values and replaces only the one field whose id matches the blob;
    // the receiver is left unchanged and a new Immutable is returned.
    var `type`: String = this.`type`
    var title: String = this.title
    var css: String = this.css
    var html: String = this.html
    var mainJS: Option[String] = this.mainJS
    var docData: Option[String] = this.docData
    var placeholderUrl: Option[String] = this.placeholderUrl
    var _passthroughFields = this._passthroughFields
    // The blob's read gives a protocol over the value bytes alone, so a single readString yields
    // the field.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        `type` = _iprot.readString()
      case 2 =>
        title = _iprot.readString()
      case 3 =>
        css = _iprot.readString()
      case 4 =>
        html = _iprot.readString()
      case 5 =>
        mainJS = Some(_iprot.readString())
      case 6 =>
        docData = Some(_iprot.readString())
      case 7 =>
        placeholderUrl = Some(_iprot.readString())
      case _ =>
        // An unknown id adds or replaces the passthrough entry for that id; a known id leaves any
        // passthrough entry for it in place.
        _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      `type`,
      title,
      css,
      html,
      mainJS,
      docData,
      placeholderUrl,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is set to null.  The field is also removed from the passthroughFields map,
   * if present.
   */
  def unsetField(_fieldId: Short): InteractiveAtom = {
    // Required fields become null, so the result throws in validate when written; optional fields
    // become None. The id is always removed from the passthrough map, and an id absent from both
    // leaves the values as they were.
    var `type`: String = this.`type`
    var title: String = this.title
    var css: String = this.css
    var html: String = this.html
    var mainJS: Option[String] = this.mainJS
    var docData: Option[String] = this.docData
    var placeholderUrl: Option[String] = this.placeholderUrl

    _fieldId match {
      case 1 =>
        `type` = null
      case 2 =>
        title = null
      case 3 =>
        css = null
      case 4 =>
        html = null
      case 5 =>
        mainJS = None
      case 6 =>
        docData = None
      case 7 =>
        placeholderUrl = None
      case _ =>
    }
    new Immutable(
      `type`,
      title,
      css,
      html,
      mainJS,
      docData,
      placeholderUrl,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Each shortcut fixes the id for one field; the first four leave a struct that cannot be written
   * until the field is set again.
   */
  def unsetType: InteractiveAtom = unsetField(1)

  def unsetTitle: InteractiveAtom = unsetField(2)

  def unsetCss: InteractiveAtom = unsetField(3)

  def unsetHtml: InteractiveAtom = unsetField(4)

  def unsetMainJS: InteractiveAtom = unsetField(5)

  def unsetDocData: InteractiveAtom = unsetField(6)

  def unsetPlaceholderUrl: InteractiveAtom = unsetField(7)


  /**
   * Validation runs first, so a null required field throws before writeStructBegin; fields are
   * then written in id order, null or None ones are left out, and finishWritingStruct receives the
   * passthrough blobs.
   */
  override def write(_oprot: TProtocol): Unit = {
    InteractiveAtom.validate(this)
    _oprot.writeStructBegin(Struct)
    if (`type` ne null) {
      _oprot.writeFieldBegin(TypeField)
      _oprot.writeString(`type`)
      _oprot.writeFieldEnd()
    }
    if (title ne null) {
      _oprot.writeFieldBegin(TitleField)
      _oprot.writeString(title)
      _oprot.writeFieldEnd()
    }
    if (css ne null) {
      _oprot.writeFieldBegin(CssField)
      _oprot.writeString(css)
      _oprot.writeFieldEnd()
    }
    if (html ne null) {
      _oprot.writeFieldBegin(HtmlField)
      _oprot.writeString(html)
      _oprot.writeFieldEnd()
    }
    if (mainJS.isDefined) {
      _oprot.writeFieldBegin(MainJSField)
      _oprot.writeString(mainJS.get)
      _oprot.writeFieldEnd()
    }
    if (docData.isDefined) {
      _oprot.writeFieldBegin(DocDataField)
      _oprot.writeString(docData.get)
      _oprot.writeFieldEnd()
    }
    if (placeholderUrl.isDefined) {
      _oprot.writeFieldBegin(PlaceholderUrlField)
      _oprot.writeString(placeholderUrl.get)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Defaults are the current values, so on a LazyImmutable each field not given is decoded here;
   * passthrough blobs carry over unless replaced.
   */
  def copy(
    `type`: String = this.`type`,
    title: String = this.title,
    css: String = this.css,
    html: String = this.html,
    mainJS: Option[String] = this.mainJS,
    docData: Option[String] = this.docData,
    placeholderUrl: Option[String] = this.placeholderUrl,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): InteractiveAtom =
    new Immutable(
      `type`,
      title,
      css,
      html,
      mainJS,
      docData,
      placeholderUrl,
      _passthroughFields
    )

  /**
   * Any InteractiveAtom can be compared, so an Immutable and a LazyImmutable with the same values
   * are equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[InteractiveAtom]

  /**
   * Compares the seven values in order and then the passthrough maps, so the same values with
   * different unknown fields are not equal.
   */
  private[this] def _equals(other: InteractiveAtom): Boolean =
    this.productArity == other.productArity &&
    this.productIterator.sameElements(other.productIterator) &&
    this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[InteractiveAtom])

  /**
   * Hashes only the product elements, so instances differing only in passthrough fields share a
   * hash code while being unequal.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Shows productPrefix and the seven values; passthrough fields do not appear.
   */
  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productPrefix: String = "InteractiveAtom"

  /**
   * Points each instance back at the companion for encoding and validation.
   */
  def _codec: ValidatingThriftStructCodec3[InteractiveAtom] = InteractiveAtom

  /**
   * Seeds the builder with this instance, so positions that are not set keep its values.
   */
  def newBuilder(): StructBuilder[InteractiveAtom] = new InteractiveAtomStructBuilder(Some(this), fieldTypes)
}

/**
 * Builds an InteractiveAtom from positional values in fieldArray, filling every gap from a base
 * struct.
 */
private[interactive] class InteractiveAtomStructBuilder(instance: Option[InteractiveAtom], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[InteractiveAtom](fieldTypes) {

  import InteractiveAtom._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: InteractiveAtom = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot counts as not set, so setting a position to null cannot clear a field: it falls
   * back to the base value. Example: with no instance and only position 1 set to "T", build gives
   * title "T" and type "empty".
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Positions 0 to 6 map to ids 1 to 7; the passthrough fields always come from the base struct.
   */
  def build(): InteractiveAtom =
    new Immutable(
      fieldOr(0, _struct.`type`),
      fieldOr(1, _struct.title),
      fieldOr(2, _struct.css),
      fieldOr(3, _struct.html),
      fieldOr(4, _struct.mainJS),
      fieldOr(5, _struct.docData),
      fieldOr(6, _struct.placeholderUrl),
      _struct._passthroughFields
    )
}

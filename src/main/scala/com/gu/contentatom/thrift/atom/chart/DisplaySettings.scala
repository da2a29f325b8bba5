/*
 * Models a chart's display flags as a Thrift struct with two required booleans (ids 1 and 2,
 * defaulting to true) and two optional booleans (ids 3 and 4). The companion object holds the
 * field descriptors, metadata and validation hooks, and decodes the struct. Decoding reads fields
 * in any order, checks each wire type, keeps unknown ids as passthrough blobs, and yields either
 * an eager Immutable or a LazyImmutable that decodes its optional fields from the source buffer
 * later. The trait writes the struct and gets, sets or unsets single fields as TCompactProtocol
 * blobs, always returning a new Immutable rather than changing the receiver. The builder fills any
 * position left unset from a template instance.
 */
package com.gu.contentatom.thrift.atom.chart

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo,
  StructBuilder, StructBuilderFactory, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}


/**
 * Acts as the codec, the validator and the StructBuilder factory for every DisplaySettings
 * implementation, including the nested Immutable and LazyImmutable.
 */
object DisplaySettings
  extends ValidatingThriftStructCodec3[DisplaySettings]
  with StructBuilderFactory[DisplaySettings]
  with java.io.Serializable {
  val Struct = new TStruct("DisplaySettings")
  /**
   * The ids 1 to 4 given here must match the cases in decodeInternal, getFieldBlob, setField and
   * unsetField, which match on literal numbers rather than on these fields.
   */
  val ShowHeadlineField = new TField("showHeadline", TType.BOOL, 1)
  val ShowHeadlineFieldManifest = manifest[Boolean]
  val ShowSourceField = new TField("showSource", TType.BOOL, 2)
  val ShowSourceFieldManifest = manifest[Boolean]
  val ShowStandfirstField = new TField("showStandfirst", TType.BOOL, 3)
  val ShowStandfirstFieldManifest = manifest[Boolean]
  val ShowLegendField = new TField("showLegend", TType.BOOL, 4)
  val ShowLegendFieldManifest = manifest[Boolean]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      ShowHeadlineField,
      false,
      true,
      ShowHeadlineFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      Some(true),
      Some(true)
    ),
    new ThriftStructFieldInfo(
      ShowSourceField,
      false,
      true,
      ShowSourceFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      Some(true),
      Some(true)
    ),
    new ThriftStructFieldInfo(
      ShowStandfirstField,
      true,
      false,
      ShowStandfirstFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      None,
      Some(false)
    ),
    new ThriftStructFieldInfo(
      ShowLegendField,
      true,
      false,
      ShowLegendFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      None,
      Some(false)
    )
  )

  /**
   * Struct annotations.
   */
  val structAnnotations: immutable.Map[String, String] =
    immutable.Map[String, String]()

  /**
   * One ClassTag per field in declaration order; positions 0 to 3 are the same positions
   * DisplaySettingsStructBuilder reads through fieldOr, and the optional fields are tagged as
   * Option.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] =
    IndexedSeq(
      classTag[Boolean],
      classTag[Boolean],
      classTag[Option[_]],
      classTag[Option[_]]
    )

  /**
   * Accessors used by metaData to read each field's value; getValue casts to whatever R the caller
   * asks for, so the caller must ask for Boolean for the first two and Option[Boolean] for the
   * last two.
   */
  private[this] val structFields: Seq[com.twitter.scrooge.ThriftStructField[DisplaySettings]] = Seq(
    new com.twitter.scrooge.ThriftStructField[DisplaySettings](
      ShowHeadlineField,
      Some(ShowHeadlineFieldManifest),
      classOf[DisplaySettings]
    ) { def getValue[R](struct: DisplaySettings): R = struct.showHeadline.asInstanceOf[R] },
    new com.twitter.scrooge.ThriftStructField[DisplaySettings](
      ShowSourceField,
      Some(ShowSourceFieldManifest),
      classOf[DisplaySettings]
    ) { def getValue[R](struct: DisplaySettings): R = struct.showSource.asInstanceOf[R] },
    new com.twitter.scrooge.ThriftStructField[DisplaySettings](
      ShowStandfirstField,
      Some(ShowStandfirstFieldManifest),
      classOf[DisplaySettings]
    ) { def getValue[R](struct: DisplaySettings): R = struct.showStandfirst.asInstanceOf[R] },
      new com.twitter.scrooge.ThriftStructField[DisplaySettings](
      ShowLegendField,
      Some(ShowLegendFieldManifest),
      classOf[DisplaySettings]
    ) { def getValue[R](struct: DisplaySettings): R = struct.showLegend.asInstanceOf[R] }
      )

  /**
   * Combines this codec, the field accessors, the field infos and the struct annotations into the
   * metadata that the nested Immutable codec also returns.
   */
  override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[DisplaySettings] =
    com.twitter.scrooge.ThriftStructMetaData[DisplaySettings](this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Called at the start of every write; it holds no checks, so write never rejects a value here.
   */
  def validate(_item: DisplaySettings): Unit = {
  }

  /**
   * Gathers the issues validateField reports for each of the four fields in declaration order and
   * returns an empty list when none of them reports anything.
   */
  def validateNewInstance(item: DisplaySettings): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf: scala.collection.mutable.ListBuffer[com.twitter.scrooge.validation.Issue] = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    buf ++= validateField(item.showHeadline)
    buf ++= validateField(item.showSource)
    buf ++= validateField(item.showStandfirst)
    buf ++= validateField(item.showLegend)
    buf.toList
  }

  /**
   * Looks up annotations by index into fieldInfos, so reordering fieldInfos without changing these
   * indices would check a field against another field's annotations.
   */
  def validateInstanceValue(item: DisplaySettings): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    violations ++= validateFieldValue("showHeadline", item.showHeadline, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("showSource", item.showSource, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("showStandfirst", item.showStandfirst, fieldInfos(2).fieldAnnotations, None)
    violations ++= validateFieldValue("showLegend", item.showLegend, fieldInfos(3).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Goes through the four-argument constructor, which supplies Map.empty, so unknown fields kept
   * from decoding are dropped while the four known values are kept.
   */
  def withoutPassthroughFields(original: DisplaySettings): DisplaySettings =
    new Immutable(
      showHeadline =
        original.showHeadline
      ,
      showSource =
        original.showSource
      ,
      showStandfirst =
        original.showStandfirst
      ,
      showLegend =
        original.showLegend

    )

  /**
   * Delegates to the item's own write, so a LazyImmutable can copy its original bytes instead of
   * re-encoding.
   */
  override def encode(_item: DisplaySettings, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Takes the lazy path only when the protocol is a LazyTProtocol; any other protocol is decoded
   * eagerly.
   */
  override def decode(_iprot: TProtocol): DisplaySettings =
    if (_iprot.isInstanceOf[LazyTProtocol]) decodeInternal(_iprot, true) else decodeInternal(_iprot, false)

  /**
   * Forces an eager decode even when given a LazyTProtocol, which yields a plain Immutable.
   */
  private[chart] def eagerDecode(_iprot: TProtocol): DisplaySettings = decodeInternal(_iprot, false)

  /**
   * Reads fields until STOP, so wire order does not matter, and a repeated id overwrites the
   * earlier value. For example, field 1 false followed by field 1 true decodes as true.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): DisplaySettings = {
    // These initial true values never reach the result when the field is absent, because the _got
    // flags below then make the decode throw.
    var showHeadline: Boolean = true
    var _got_showHeadline = false
    var showSource: Boolean = true
    var _got_showSource = false
    // An offset of -1 means field 3 was not seen; LazyImmutable turns that into None.
    var showStandfirstOffset: Int = -1
    var showStandfirst: Option[Boolean] = None
    var showLegendOffset: Int = -1
    var showLegend: Option[Boolean] = None
    // Stays null until the first unknown field, so a struct with only known fields allocates no
    // map.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable.Map[Short, TFieldBlob]] = null
    var _done = false
    // Captured before readStructBegin so that the raw range kept by LazyImmutable covers the whole
    // struct.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            // Checks that the wire type is BOOL before reading, so a mistyped field 1 is not read
            // as a boolean.
            TProtocols.validateFieldType(TType.BOOL, _field.`type`, "showHeadline")
            showHeadline = _iprot.readBool()
            _got_showHeadline = true
          case 2 =>
            TProtocols.validateFieldType(TType.BOOL, _field.`type`, "showSource")
            showSource = _iprot.readBool()
            _got_showSource = true
          case 3 =>
            TProtocols.validateFieldType(TType.BOOL, _field.`type`, "showStandfirst")
            // The lazy path records where the boolean sits and skips past it without decoding it.
            if (lazily) {
              // remember the offset; the value is decoded on first access
              showStandfirstOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipBool
            } else {
              showStandfirst = {
                // Always wrapped in Some, so a present false becomes Some(false), which differs
                // from an absent field (None).
                Some(_iprot.readBool())
              }
            }
          case 4 =>
            TProtocols.validateFieldType(TType.BOOL, _field.`type`, "showLegend")
            if (lazily) {
              // remember the offset; the value is decoded on first access
              showLegendOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipBool
            } else {
              showLegend = {
                Some(_iprot.readBool())
              }
            }
          case _ =>
            // Any unknown id, for example 7, is kept as a blob and written back out by write
            // through finishWritingStruct.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        // Runs after every field, including passthrough ones, to keep the protocol's field framing
        // balanced.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // The required fields are checked only after the whole struct is read, so it does not matter
    // whether they came first or last.
    if (!_got_showHeadline) TProtocols.throwMissingRequiredField("DisplaySettings", "showHeadline")
    if (!_got_showSource) TProtocols.throwMissingRequiredField("DisplaySettings", "showSource")

    // When no unknown field was seen, the shared NoPassthroughFields value is used instead of
    // building an empty map.
    val _passthroughFieldsResult = if (_passthroughFields == null)
      TProtocols.NoPassthroughFields
    else
      _passthroughFields.result()

    // Taken after readStructEnd, the lazy protocol's offset marks the end of the struct, giving
    // LazyImmutable the byte range from _start_offset to this offset.
    if (lazily) {
      val _lazyProt: LazyTProtocol = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        showHeadline,
        showSource,
        showStandfirstOffset,
        showLegendOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        showHeadline,
        showSource,
        showStandfirst,
        showLegend,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Codec form of Immutable that forwards encode, decode and metadata to the companion, so it
   * decodes lazily or eagerly on the same terms.
   */
  object Immutable extends ThriftStructCodec3[DisplaySettings] with java.io.Serializable {
    override def encode(_item: DisplaySettings, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): DisplaySettings = DisplaySettings.decode(_iprot)
    override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[DisplaySettings] = DisplaySettings.metaData
  }

  /**
   * The default read-only implementation of DisplaySettings.  You typically should not need to
   * directly reference this class; instead, use the DisplaySettings.apply method to construct
   * new instances.
   */
  class Immutable(
    val showHeadline: Boolean,
    val showSource: Boolean,
    val showStandfirst: Option[Boolean],
    val showLegend: Option[Boolean],
    override val _passthroughFields: immutable.Map[Short, TFieldBlob])
  extends DisplaySettings {
    /**
     * Defaults match the struct defaults, and unknown fields start empty; apply and
     * withoutPassthroughFields build instances through this constructor.
     */
    def this(
      showHeadline: Boolean = true,
      showSource: Boolean = true,
      showStandfirst: Option[Boolean] = None,
      showLegend: Option[Boolean] = None
    ) = this(
      showHeadline,
      showSource,
      showStandfirst,
      showLegend,
      Map.empty
    )
  }

  /**
   * Implementation backed by the encoded buffer; optional fields are decoded on first access.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val showHeadline: Boolean,
      val showSource: Boolean,
      showStandfirstOffset: Int,
      showLegendOffset: Int,
      override val _passthroughFields: immutable.Map[Short, TFieldBlob])
    extends DisplaySettings {

    /**
     * When writing to a LazyTProtocol, the original bytes are copied unchanged, passthrough fields
     * included; any other protocol gets a fresh encoding from the trait's write.
     */
    override def write(_oprot: TProtocol): Unit = {
      if (_oprot.isInstanceOf[LazyTProtocol]) {
        // The length is end minus start. For a struct read from offset 10 to offset 18, eight
        // bytes are copied.
        _oprot.asInstanceOf[LazyTProtocol].writeRaw(_buf, _start_offset, _end_offset - _start_offset)
      } else {
        super.write(_oprot)
      }
    }

    /**
     * Decoded from the kept buffer once, on first access; the -1 sentinel left by decodeInternal
     * gives None without touching the buffer.
     */
    lazy val showStandfirst: Option[Boolean] =
      if (showStandfirstOffset == -1)
        None
      else {
        Some(_proto.decodeBool(_buf, showStandfirstOffset))
      }

    lazy val showLegend: Option[Boolean] =
      if (showLegendOffset == -1)
        None
      else {
        Some(_proto.decodeBool(_buf, showLegendOffset))
      }

    /**
     * Cached because the values cannot change; computing it reads every product element, which
     * forces both lazy fields to decode.
     */
    override lazy val hashCode: Int = super.hashCode()
  }

  /**
   * Prefilled version of DisplaySettings with required fields initialized.
   */
  lazy val unsafeEmpty: DisplaySettings = new Immutable(
    true,
    true,
    None,
    None,
    TProtocols.NoPassthroughFields
  )

  /**
   * The defaults mirror the declared defaults, so apply() equals unsafeEmpty and has no
   * passthrough fields.
   */
  def apply(
    showHeadline: Boolean = true,
    showSource: Boolean = true,
    showStandfirst: Option[Boolean] = None,
    showLegend: Option[Boolean] = None
  ): DisplaySettings = new Immutable(
    showHeadline,
    showSource,
    showStandfirst,
    showLegend
  )

  /**
   * Always returns Some, so pattern matching on DisplaySettings(...) never fails on the shape.
   */
  def unapply(_item: DisplaySettings): Option[scala.Tuple4[Boolean, Boolean, Option[Boolean], Option[Boolean]]] = Some(_item.toTuple)

  /**
   * Returns a new [[StructBuilder]] for [[DisplaySettings]] with fields
   * set.
   */
  def newBuilder(): StructBuilder[DisplaySettings] = new DisplaySettingsStructBuilder(None, fieldTypes)


}

/**
 * Product4 supplies the element order (showHeadline, showSource, showStandfirst, showLegend) that
 * equality, hashCode and toString depend on.
 */
trait DisplaySettings
  extends ThriftStruct
  with scala.Product4[Boolean, Boolean, Option[Boolean], Option[Boolean]]
  with ValidatingThriftStruct[DisplaySettings]
  with java.io.Serializable
{
  import DisplaySettings._

  def showHeadline: Boolean
  def showSource: Boolean
  def showStandfirst: Option[Boolean]
  def showLegend: Option[Boolean]

  /**
   * Empty by default; Immutable and LazyImmutable override it with the map kept from decoding or
   * from setField.
   */
  def _passthroughFields: immutable.Map[Short, TFieldBlob] = immutable.Map.empty[Short, TFieldBlob]
  def _1 = showHeadline
  def _2 = showSource
  def _3 = showStandfirst
  def _4 = showLegend

  def toTuple: (Boolean, Boolean, Option[Boolean], Option[Boolean]) =
    (showHeadline, showSource, showStandfirst, showLegend)

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and has a value, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy so that no buffer or protocol is allocated when the passthrough map answers, or when
    // the id is unknown or the optional field is empty.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A blob stored in the passthrough map for the id is returned in preference to serializing the
    // field's value.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            _oprot.writeBool(showHeadline)
            Some(DisplaySettings.ShowHeadlineField)
          case 2 =>
            _oprot.writeBool(showSource)
            Some(DisplaySettings.ShowSourceField)
          case 3 =>
            // An unset optional field yields None, so getFieldBlobs leaves ids 3 and 4 out of its
            // map when they are empty.
            if (showStandfirst.isDefined) {
              _oprot.writeBool(showStandfirst.get)
              Some(DisplaySettings.ShowStandfirstField)
            } else {
              None
            }
          case 4 =>
            if (showLegend.isDefined) {
              _oprot.writeBool(showLegend.get)
              Some(DisplaySettings.ShowLegendField)
            } else {
              None
            }
          case _ => None
        }
      // The blob pairs the field descriptor with the bytes of the value alone, as written into the
      // buffer by the branch above.
      _fieldOpt.map(TFieldBlob(_, Buf.ByteArray.Owned(_buff.getArray())))
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable.Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the field is set to the decoded value.
   * If the field is unknown, it is stored in the passthroughFields map, from which
   * it can be retrieved with getFieldBlob
   */
  def setField(_blob: TFieldBlob): DisplaySettings = {
    // Starts from the current values, so only the field named by the blob's id changes.
    var showHeadline: Boolean = this.showHeadline
    var showSource: Boolean = this.showSource
    var showStandfirst: Option[Boolean] = this.showStandfirst
    var showLegend: Option[Boolean] = this.showLegend
    var _passthroughFields = this._passthroughFields
    // Gives a protocol over the blob's bytes, from which the known cases read a single boolean.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        showHeadline = _iprot.readBool()
      case 2 =>
        showSource = _iprot.readBool()
      case 3 =>
        showStandfirst = Some(_iprot.readBool())
      case 4 =>
        showLegend = Some(_iprot.readBool())
      // An unknown id is added to the passthrough map, replacing any blob already there under the
      // same id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    // The result is always a new eager Immutable, even when the receiver is a LazyImmutable, and
    // the receiver is left unchanged.
    new Immutable(
      showHeadline,
      showSource,
      showStandfirst,
      showLegend,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): DisplaySettings = {
    var showHeadline: Boolean = this.showHeadline
    var showSource: Boolean = this.showSource
    var showStandfirst: Option[Boolean] = this.showStandfirst
    var showLegend: Option[Boolean] = this.showLegend

    _fieldId match {
      case 1 =>
        // Required fields cannot be absent, so unsetting id 1 or 2 restores the default true.
        showHeadline = true
      case 2 =>
        showSource = true
      case 3 =>
        showStandfirst = None
      case 4 =>
        showLegend = None
      case _ =>
    }
    // The id is removed from the passthrough map for every id, known or unknown, so unsetting an
    // unknown field drops its kept blob.
    new Immutable(
      showHeadline,
      showSource,
      showStandfirst,
      showLegend,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Reverts showHeadline to its default value.
   */
  def unsetShowHeadline: DisplaySettings = unsetField(1)

  /**
   * Restores showSource to true through unsetField(2).
   */
  def unsetShowSource: DisplaySettings = unsetField(2)

  /**
   * Makes showStandfirst None, so write omits field 3.
   */
  def unsetShowStandfirst: DisplaySettings = unsetField(3)

  /**
   * Makes showLegend None, so write omits field 4.
   */
  def unsetShowLegend: DisplaySettings = unsetField(4)


  /**
   * Writes ids 1 and 2 every time, ids 3 and 4 only when defined, then any passthrough fields and
   * the struct end through finishWritingStruct.
   */
  override def write(_oprot: TProtocol): Unit = {
    DisplaySettings.validate(this)
    _oprot.writeStructBegin(Struct)
    _oprot.writeFieldBegin(ShowHeadlineField)
    _oprot.writeBool(showHeadline)
    _oprot.writeFieldEnd()
    _oprot.writeFieldBegin(ShowSourceField)
    _oprot.writeBool(showSource)
    _oprot.writeFieldEnd()
    // Only a defined option is written, so Some(false) goes on the wire while None leaves field 3
    // out entirely.
    if (showStandfirst.isDefined) {
      _oprot.writeFieldBegin(ShowStandfirstField)
      _oprot.writeBool(showStandfirst.get)
      _oprot.writeFieldEnd()
    }
    if (showLegend.isDefined) {
      _oprot.writeFieldBegin(ShowLegendField)
      _oprot.writeBool(showLegend.get)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Every parameter defaults to the current value, so copy(showLegend = Some(true)) changes only
   * that field and keeps the passthrough fields.
   */
  def copy(
    showHeadline: Boolean = this.showHeadline,
    showSource: Boolean = this.showSource,
    showStandfirst: Option[Boolean] = this.showStandfirst,
    showLegend: Option[Boolean] = this.showLegend,
    _passthroughFields: immutable.Map[Short, TFieldBlob] = this._passthroughFields
  ): DisplaySettings =
    new Immutable(
      showHeadline,
      showSource,
      showStandfirst,
      showLegend,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[DisplaySettings]

  /**
   * Compares the four product elements in order, then the passthrough maps, so an Immutable and a
   * LazyImmutable holding the same values are equal.
   */
  private[this] def _equals(other: DisplaySettings): Boolean =
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[DisplaySettings])

  /**
   * Hashes the product prefix and the four elements but not the passthrough fields; instances that
   * are equal still hash alike, because equality requires matching elements.
   */
  override def hashCode(): Int = scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = scala.runtime.ScalaRunTime._toString(this)


  /**
   * Used as the name in toString output and in the product hash.
   */
  override def productPrefix: String = "DisplaySettings"

  /**
   * Points every instance back at the companion, which acts as its codec and validator.
   */
  def _codec: ValidatingThriftStructCodec3[DisplaySettings] = DisplaySettings

  /**
   * Returns a new [[StructBuilder]] for [[DisplaySettings]] with fields
   * copied from this instance.
   */
  def newBuilder(): StructBuilder[DisplaySettings] =
    // Seeds the builder with this instance, so unset positions keep this instance's values and its
    // passthrough fields.
    new DisplaySettingsStructBuilder(Some(this), DisplaySettings.fieldTypes)

}

/**
 * Builds a DisplaySettings from values set by position through StructBuilder.setField, using
 * fieldTypes to check each position's type.
 */
private[chart] class DisplaySettingsStructBuilder(instance: Option[DisplaySettings], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[DisplaySettings](fieldTypes) {

  import DisplaySettings._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: DisplaySettings = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot in fieldArray means the position was never set, so the template's value is used in
   * its place.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * For example, a builder made from an instance whose showLegend is Some(true), with only
   * position 0 set to false, builds false, the instance's showSource and showStandfirst, and
   * Some(true).
   */
  def build(): DisplaySettings =
    new Immutable(
      fieldOr(0, _struct.showHeadline),
      fieldOr(1, _struct.showSource),
      fieldOr(2, _struct.showStandfirst),
      fieldOr(3, _struct.showLegend),
      _struct._passthroughFields
    )
}

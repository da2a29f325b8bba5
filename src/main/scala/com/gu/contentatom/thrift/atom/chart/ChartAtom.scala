/*
 * Reads, writes and validates a Thrift chart struct with nine fields, using Scrooge and Apache
 * Thrift protocols. Ids 1–5 are required and 6–9 are optional. The companion object is the codec.
 * decode reads fields in any order into local variables, checks that the required ones arrived,
 * and returns an Immutable; when the input is a LazyTProtocol it returns a LazyImmutable that
 * keeps the byte range it was read from. The trait ChartAtom supplies write, per-field blob
 * access, setField, unsetField, copy and equality, and each of these returns a new Immutable.
 * Unknown field ids are kept as passthrough blobs on decode and written back out by write.
 * ChartAtomStructBuilder assembles instances field by field by position.
 */
package com.gu.contentatom.thrift.atom.chart

import com.twitter.scrooge.{
  TFieldBlob, LazyTProtocol, ThriftStruct, ValidatingThriftStruct, ValidatingThriftStructCodec3, ThriftStructFieldInfo,
  StructBuilder, StructBuilderFactory, ThriftStructMetaData, ThriftStructCodec3, ThriftStructField}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}

/**
 * The companion object serves as codec, validator, metadata source and builder factory for every
 * ChartAtom implementation. The trait's write, setField and getFieldBlob use the descriptors and
 * list helpers defined here through `import ChartAtom._`.
 */
object ChartAtom extends ValidatingThriftStructCodec3[ChartAtom] with StructBuilderFactory[ChartAtom] with Serializable {

  /**
   * Struct descriptor passed to writeStructBegin at the start of every write.
   */
  val Struct = new TStruct("ChartAtom")
  /**
   * Field ids 1–9 below are the wire contract.
   */
  val ChartTypeField = new TField("chartType", TType.ENUM, 1)
  /**
   * Enum fields are written on the wire as i32, so write uses this descriptor.
   * ChartTypeField declares TType.ENUM and is used only for metadata and blobs. Swapping them
   * would change the wire type the reader checks.
   */
  val ChartTypeFieldI32 = new TField("chartType", TType.I32, 1)
  /**
   * Each Manifest below describes the Scala type of its field. The same Manifest is shared by
   * fieldInfos (type info) and structFields (reflective accessors), so the two stay consistent.
   */
  val ChartTypeFieldManifest = implicitly[Manifest[ChartType]]
  val FurnitureField = new TField("furniture", TType.STRUCT, 2)
  val FurnitureFieldManifest = implicitly[Manifest[com.gu.contentatom.thrift.atom.chart.Furniture]]
  val TabularDataField = new TField("tabularData", TType.STRUCT, 3)
  val TabularDataFieldManifest = implicitly[Manifest[com.gu.contentatom.thrift.atom.chart.TabularData]]
  val SeriesColourField = new TField("seriesColour", TType.LIST, 4)
  val SeriesColourFieldManifest = implicitly[Manifest[collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour]]]
  val DisplaySettingsField = new TField("displaySettings", TType.STRUCT, 5)
  val DisplaySettingsFieldManifest = implicitly[Manifest[com.gu.contentatom.thrift.atom.chart.DisplaySettings]]
  val HiddenColumnsField = new TField("hiddenColumns", TType.LIST, 6)
  val HiddenColumnsFieldManifest = implicitly[Manifest[collection.Seq[Int]]]
  val HiddenRowsField = new TField("hiddenRows", TType.LIST, 7)
  val HiddenRowsFieldManifest = implicitly[Manifest[collection.Seq[Int]]]
  val XAxisField = new TField("xAxis", TType.STRUCT, 8)
  val XAxisFieldManifest = implicitly[Manifest[com.gu.contentatom.thrift.atom.chart.Axis]]
  val YAxisField = new TField("yAxis", TType.STRUCT, 9)
  val YAxisFieldManifest = implicitly[Manifest[com.gu.contentatom.thrift.atom.chart.Axis]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      ChartTypeField,
      false,
      true,
      ChartTypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(ChartType.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      FurnitureField,
      false,
      true,
      FurnitureFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Furniture.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      TabularDataField,
      false,
      true,
      TabularDataFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(TabularData.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      SeriesColourField,
      false,
      true,
      SeriesColourFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[com.gu.contentatom.thrift.atom.chart.SeriesColour]]),
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Nil)
    ),
    new ThriftStructFieldInfo(
      DisplaySettingsField,
      false,
      true,
      DisplaySettingsFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(DisplaySettings.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      HiddenColumnsField,
      true,
      false,
      HiddenColumnsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[Int]]),
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(null)
    ),
    new ThriftStructFieldInfo(
      HiddenRowsField,
      true,
      false,
      HiddenRowsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[Int]]),
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(null)
    ),
    new ThriftStructFieldInfo(
      XAxisField,
      true,
      false,
      XAxisFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Axis.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      YAxisField,
      true,
      false,
      YAxisFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Axis.unsafeEmpty)
    )
  )

  /**
   * No struct-level annotations; this empty map is passed as-is into metaData.
   */
  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * ClassTags indexed by builder position 0–8, in id order 1–9. Optional fields are tagged
   * Option[_] because the builder stores the Option itself, not the inner value. The list is
   * passed to every ChartAtomStructBuilder, so its order must match the order that build reads
   * fieldArray.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = _root_.scala.IndexedSeq[ClassTag[_]](
    classTag[ChartType],
    classTag[com.gu.contentatom.thrift.atom.chart.Furniture],
    classTag[com.gu.contentatom.thrift.atom.chart.TabularData],
    classTag[collection.Seq[_]],
    classTag[com.gu.contentatom.thrift.atom.chart.DisplaySettings],
    classTag[Option[_]],
    classTag[Option[_]],
    classTag[Option[_]],
    classTag[Option[_]]
  )

  /**
   * Reflective accessors exposed through metaData, one per field in id order. getValue casts the
   * field to whatever R the caller asks for without checking it, so a wrong R only fails where the
   * value is later used.
   */
  private[this] val structFields: Seq[ThriftStructField[ChartAtom]] = Seq[ThriftStructField[ChartAtom]](
    new ThriftStructField[ChartAtom](
      ChartTypeField,
      _root_.scala.Some(ChartTypeFieldManifest),
      classOf[ChartAtom]) {
        // Returns the raw enum value; it is null if chartType was unset.
        override def getValue[R](struct: ChartAtom): R = struct.chartType.asInstanceOf[R]
    },
    new ThriftStructField[ChartAtom](
      FurnitureField,
      _root_.scala.Some(FurnitureFieldManifest),
      classOf[ChartAtom]) {
        override def getValue[R](struct: ChartAtom): R = struct.furniture.asInstanceOf[R]
    },
    new ThriftStructField[ChartAtom](
      TabularDataField,
      _root_.scala.Some(TabularDataFieldManifest),
      classOf[ChartAtom]) {
        override def getValue[R](struct: ChartAtom): R = struct.tabularData.asInstanceOf[R]
    },
    new ThriftStructField[ChartAtom](
      SeriesColourField,
      _root_.scala.Some(SeriesColourFieldManifest),
      classOf[ChartAtom]) {
        override def getValue[R](struct: ChartAtom): R = struct.seriesColour.asInstanceOf[R]
    },
    new ThriftStructField[ChartAtom](
      DisplaySettingsField,
      _root_.scala.Some(DisplaySettingsFieldManifest),
      classOf[ChartAtom]) {
        override def getValue[R](struct: ChartAtom): R = struct.displaySettings.asInstanceOf[R]
    },
    new ThriftStructField[ChartAtom](
      HiddenColumnsField,
      _root_.scala.Some(HiddenColumnsFieldManifest),
      classOf[ChartAtom]) {
        // Optional fields come back as the Option itself, not the unwrapped list.
        override def getValue[R](struct: ChartAtom): R = struct.hiddenColumns.asInstanceOf[R]
    },
    new ThriftStructField[ChartAtom](
      HiddenRowsField,
      _root_.scala.Some(HiddenRowsFieldManifest),
      classOf[ChartAtom]) {
        override def getValue[R](struct: ChartAtom): R = struct.hiddenRows.asInstanceOf[R]
    },
    new ThriftStructField[ChartAtom](
      XAxisField,
      _root_.scala.Some(XAxisFieldManifest),
      classOf[ChartAtom]) {
        override def getValue[R](struct: ChartAtom): R = struct.xAxis.asInstanceOf[R]
    },
    new ThriftStructField[ChartAtom](
      YAxisField,
      _root_.scala.Some(YAxisFieldManifest),
      classOf[ChartAtom]) {
        override def getValue[R](struct: ChartAtom): R = struct.yAxis.asInstanceOf[R]
    }
  )

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ChartAtom): Unit = {
    // Only ids 1–5 are checked, and only for null. An empty seriesColour list passes. write calls
    // this before writeStructBegin, so a failing instance throws before any byte reaches the
    // protocol.
    if (_item.chartType == null) throw new TProtocolException("Required field chartType cannot be null")
    if (_item.furniture == null) throw new TProtocolException("Required field furniture cannot be null")
    if (_item.tabularData == null) throw new TProtocolException("Required field tabularData cannot be null")
    if (_item.seriesColour == null) throw new TProtocolException("Required field seriesColour cannot be null")
    if (_item.displaySettings == null) throw new TProtocolException("Required field displaySettings cannot be null")
  }

  /**
   * Collects problems instead of throwing. fieldInfos indices 0–4 line up with ids 1–5, so each
   * MissingRequiredField carries the right field descriptor. Every field, optional ones included,
   * is also passed through validateField, even when it is null. Issues come back in id order.
   */
  def validateNewInstance(item: ChartAtom): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    import com.twitter.scrooge.validation.{Issue, MissingRequiredField}
    import scala.collection.mutable
    val buf = mutable.ListBuffer.empty[Issue]
    if (item.chartType == null) buf += new MissingRequiredField(fieldInfos(0))
    buf ++= validateField(item.chartType)
    if (item.furniture == null) buf += new MissingRequiredField(fieldInfos(1))
    buf ++= validateField(item.furniture)
    if (item.tabularData == null) buf += new MissingRequiredField(fieldInfos(2))
    buf ++= validateField(item.tabularData)
    if (item.seriesColour == null) buf += new MissingRequiredField(fieldInfos(3))
    buf ++= validateField(item.seriesColour)
    if (item.displaySettings == null) buf += new MissingRequiredField(fieldInfos(4))
    buf ++= validateField(item.displaySettings)
    buf ++= validateField(item.hiddenColumns)
    buf ++= validateField(item.hiddenRows)
    buf ++= validateField(item.xAxis)
    buf ++= validateField(item.yAxis)
    buf.toList
  }

  /**
   * Each field's value is checked together with its declared annotations; here every annotation
   * map is empty. Gathering results into a Set collapses identical violations reported by
   * different fields.
   */
  def validateInstanceValue(item: ChartAtom): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
    import scala.collection.mutable
    val violations = mutable.Set[ThriftValidationViolation]()
    violations ++= validateFieldValue("chartType", item.chartType, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("furniture", item.furniture, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("tabularData", item.tabularData, fieldInfos(2).fieldAnnotations, None)
    violations ++= validateFieldValue("seriesColour", item.seriesColour, fieldInfos(3).fieldAnnotations, None)
    violations ++= validateFieldValue("displaySettings", item.displaySettings, fieldInfos(4).fieldAnnotations, None)
    violations ++= validateFieldValue("hiddenColumns", item.hiddenColumns, fieldInfos(5).fieldAnnotations, None)
    violations ++= validateFieldValue("hiddenRows", item.hiddenRows, fieldInfos(6).fieldAnnotations, None)
    violations ++= validateFieldValue("xAxis", item.xAxis, fieldInfos(7).fieldAnnotations, None)
    violations ++= validateFieldValue("yAxis", item.yAxis, fieldInfos(8).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Rebuilds the struct with no unknown-field blobs, recursing into every nested struct, including
   * each element of seriesColour and the contents of a Some axis. The enum and the Int lists hold
   * no passthrough data, so they are reused as they are. The 9-argument Immutable constructor
   * supplies the empty passthrough map.
   */
  def withoutPassthroughFields(original: ChartAtom): ChartAtom =
    new Immutable(
      chartType = original.chartType,
      furniture =
        {
          val field = original.furniture
          com.gu.contentatom.thrift.atom.chart.Furniture.withoutPassthroughFields(field)
        },
      tabularData =
        {
          val field = original.tabularData
          com.gu.contentatom.thrift.atom.chart.TabularData.withoutPassthroughFields(field)
        },
      seriesColour =
        {
          val field = original.seriesColour
          // Elementwise strip. An empty list stays empty, and list order is preserved.
          field.map(field => com.gu.contentatom.thrift.atom.chart.SeriesColour.withoutPassthroughFields(field))
        },
      displaySettings =
        {
          val field = original.displaySettings
          com.gu.contentatom.thrift.atom.chart.DisplaySettings.withoutPassthroughFields(field)
        },
      hiddenColumns = original.hiddenColumns,
      hiddenRows = original.hiddenRows,
      xAxis =
        {
          val field = original.xAxis
          // None stays None; Some(axis) becomes Some of the stripped axis.
          field.map(field => com.gu.contentatom.thrift.atom.chart.Axis.withoutPassthroughFields(field))
        },
      yAxis =
        {
          val field = original.yAxis
          field.map(field => com.gu.contentatom.thrift.atom.chart.Axis.withoutPassthroughFields(field))
        }
    )

  /**
   * A builder with no seed instance. Positions it never sets fall back to unsafeEmpty.
   */
  def newBuilder(): StructBuilder[ChartAtom] = new ChartAtomStructBuilder(None, fieldTypes)

  /**
   * Lazy so that fieldInfos and structFields are only assembled when metadata is first requested.
   */
  override lazy val metaData: ThriftStructMetaData[ChartAtom] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * A placeholder ChartAtom built from the fields' unsafeEmpty values, with all optional
   * fields set to None.
   */
  lazy val unsafeEmpty: ChartAtom =
    // Being lazy, this is only built the first time a builder without a seed needs it.
    new Immutable(
      chartType = ChartType.unsafeEmpty,
      furniture = Furniture.unsafeEmpty,
      tabularData = TabularData.unsafeEmpty,
      seriesColour = Nil,
      displaySettings = DisplaySettings.unsafeEmpty,
      hiddenColumns = _root_.scala.None,
      hiddenRows = _root_.scala.None,
      xAxis = _root_.scala.None,
      yAxis = _root_.scala.None,
      _passthroughFields = TProtocols.NoPassthroughFields
    )

  /**
   * Delegates to the instance's own write. A LazyImmutable therefore still takes its raw-copy
   * path, and an Immutable is still validated first.
   */
  override def encode(_item: ChartAtom, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Lazy mode is chosen purely from the runtime class of the protocol. Every other protocol gets a
   * fully decoded Immutable.
   */
  override def decode(_iprot: TProtocol): ChartAtom = _iprot match {
    case i: LazyTProtocol => decodeInternal(i, true)
    case i => decodeInternal(i, false)
  }

  /**
   * Forces an Immutable even on a LazyTProtocol, for callers in this package that must not keep a
   * reference to the input buffer.
   */
  private[chart] def eagerDecode(_iprot: TProtocol): ChartAtom = decodeInternal(_iprot, false)

  /**
   * Reads one struct from the current protocol position. Fields may come in any order. A repeated
   * id overwrites the earlier value, because each case simply reassigns. Required fields are
   * tracked with _got flags, since a null or Nil local cannot tell "absent" from "present". Once
   * STOP is reached the flags are checked, and the result is built lazily or eagerly.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): ChartAtom = {
    var chartType: ChartType = null
    var _got_chartType = false
    var furniture: com.gu.contentatom.thrift.atom.chart.Furniture = null
    var _got_furniture = false
    var tabularData: com.gu.contentatom.thrift.atom.chart.TabularData = null
    var _got_tabularData = false
    // Starts as Nil rather than null, yet it is still required: if id 4 never arrives,
    // _got_seriesColour stays false and decoding throws.
    var seriesColour: collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour] = Nil
    var _got_seriesColour = false
    var displaySettings: com.gu.contentatom.thrift.atom.chart.DisplaySettings = null
    var _got_displaySettings = false
    var hiddenColumns: Option[collection.Seq[Int]] = None
    var hiddenRows: Option[collection.Seq[Int]] = None
    var xAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = None
    var yAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = None
    // Stays null until the first unknown field id, so structs without unknown fields never
    // allocate a map builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // The offset is captured before readStructBegin, so the saved byte range covers the whole
    // struct. It stays -1 in eager mode, where it is never read.
    val _start_offset = if (lazily) {
      _iprot.asInstanceOf[LazyTProtocol].offset
    } else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      // STOP marks the end of the struct; it carries no id or value to consume.
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
        case 1 =>
          // An enum may arrive as ENUM or as I32 on the wire. Either way the value is read as an
          // i32, and ChartType.getOrUnknown turns the number into a ChartType.
          TProtocols.validateEnumFieldType(_fieldType, "chartType")
          chartType = ChartType.getOrUnknown(_iprot.readI32())
          _got_chartType = true
        case 2 =>
          // The wire type is checked before the nested decode, so a mismatched field is caught
          // here instead of being read as a struct.
          TProtocols.validateFieldType(TType.STRUCT, _fieldType, "furniture")
          furniture = com.gu.contentatom.thrift.atom.chart.Furniture.decode(_iprot)
          _got_furniture = true
        case 3 =>
          TProtocols.validateFieldType(TType.STRUCT, _fieldType, "tabularData")
          tabularData = com.gu.contentatom.thrift.atom.chart.TabularData.decode(_iprot)
          _got_tabularData = true
        case 4 =>
          TProtocols.validateFieldType(TType.LIST, _fieldType, "seriesColour")
          // Decodes the list of nested structs; an empty list gives Nil.
          seriesColour = readSeriesColourValue(_iprot)
          _got_seriesColour = true
        case 5 =>
          TProtocols.validateFieldType(TType.STRUCT, _fieldType, "displaySettings")
          displaySettings = com.gu.contentatom.thrift.atom.chart.DisplaySettings.decode(_iprot)
          _got_displaySettings = true
        case 6 =>
          TProtocols.validateFieldType(TType.LIST, _fieldType, "hiddenColumns")
          // Optional values are wrapped in Some once present. An empty list on the wire becomes
          // Some(empty), which is distinct from an absent field (None).
          hiddenColumns = Some(readHiddenColumnsValue(_iprot))
        case 7 =>
          TProtocols.validateFieldType(TType.LIST, _fieldType, "hiddenRows")
          hiddenRows = Some(readHiddenRowsValue(_iprot))
        case 8 =>
          TProtocols.validateFieldType(TType.STRUCT, _fieldType, "xAxis")
          xAxis = Some(com.gu.contentatom.thrift.atom.chart.Axis.decode(_iprot))
        case 9 =>
          TProtocols.validateFieldType(TType.STRUCT, _fieldType, "yAxis")
          yAxis = Some(com.gu.contentatom.thrift.atom.chart.Axis.decode(_iprot))
        // An unknown id is stored as a raw blob keyed by its id, so it survives a
        // decode-then-write round trip. The helper returns the builder it used, which may be newly
        // created.
        case _ =>
          _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        // Closes each field, known or unknown, before the next readFieldBegin.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked only after the whole struct has been consumed. The first missing field in id order
    // (1 to 5) determines the exception.
    if (!_got_chartType) TProtocols.throwMissingRequiredField("ChartAtom", "chartType")
    if (!_got_furniture) TProtocols.throwMissingRequiredField("ChartAtom", "furniture")
    if (!_got_tabularData) TProtocols.throwMissingRequiredField("ChartAtom", "tabularData")
    if (!_got_seriesColour) TProtocols.throwMissingRequiredField("ChartAtom", "seriesColour")
    if (!_got_displaySettings) TProtocols.throwMissingRequiredField("ChartAtom", "displaySettings")
    // NoPassthroughFields when no unknown id was seen; otherwise the collected id-to-blob map.
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    // The byte range runs from _start_offset to the offset just after readStructEnd, so the stored
    // range includes any passthrough bytes.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        chartType,
        furniture,
        tabularData,
        seriesColour,
        displaySettings,
        hiddenColumns,
        hiddenRows,
        xAxis,
        yAxis,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        chartType,
        furniture,
        tabularData,
        seriesColour,
        displaySettings,
        hiddenColumns,
        hiddenRows,
        xAxis,
        yAxis,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Applies defaults (Nil for seriesColour, None for optionals) and an empty passthrough map.
   * Nothing is validated here; a null required argument only fails at write or validate.
   */
  def apply(
    chartType: ChartType,
    furniture: com.gu.contentatom.thrift.atom.chart.Furniture,
    tabularData: com.gu.contentatom.thrift.atom.chart.TabularData,
    seriesColour: collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour] = Nil,
    displaySettings: com.gu.contentatom.thrift.atom.chart.DisplaySettings,
    hiddenColumns: Option[collection.Seq[Int]] = _root_.scala.None,
    hiddenRows: Option[collection.Seq[Int]] = _root_.scala.None,
    xAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = _root_.scala.None,
    yAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = _root_.scala.None
  ): ChartAtom =
    new Immutable(
      chartType,
      furniture,
      tabularData,
      seriesColour,
      displaySettings,
      hiddenColumns,
      hiddenRows,
      xAxis,
      yAxis
    )

  /**
   * A tuple of 9 fields (field1, field2, etc) extracted from
   * a [[com.gu.contentatom.thrift.atom.chart.ChartAtom]].
   *
   * To use with pattern-matching, see [[com.gu.contentatom.thrift.atom.chart.ChartAtom$]] #unapply.
   */
  def unapply(_item: ChartAtom): _root_.scala.Option[(ChartType, com.gu.contentatom.thrift.atom.chart.Furniture, com.gu.contentatom.thrift.atom.chart.TabularData, collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour], com.gu.contentatom.thrift.atom.chart.DisplaySettings, Option[collection.Seq[Int]], Option[collection.Seq[Int]], Option[com.gu.contentatom.thrift.atom.chart.Axis], Option[com.gu.contentatom.thrift.atom.chart.Axis])] = _root_.scala.Some(_item.toTuple)

  /**
   * Shared with decodeInternal and the trait's setField. Each element is decoded with
   * SeriesColour.decode, and element order follows the wire.
   */
  private[chart] def readSeriesColourValue(_iprot: TProtocol): collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour] = {
    TProtocols().readList(_iprot, { (_iprot: TProtocol) => com.gu.contentatom.thrift.atom.chart.SeriesColour.decode(_iprot) })
  }

  /**
   * Writes a list header with element type STRUCT, then each element's own write, in sequence
   * order.
   */
  private def writeSeriesColourValue(_oprot: TProtocol, _value: collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.STRUCT, { (_oprot: TProtocol, _elem: com.gu.contentatom.thrift.atom.chart.SeriesColour) => _elem.write(_oprot) })
  }

  /**
   * Reads a list of i32 values; the read and write helpers for hiddenColumns and hiddenRows are
   * identical.
   */
  private[chart] def readHiddenColumnsValue(_iprot: TProtocol): collection.Seq[Int] = {
    TProtocols().readList(_iprot, TProtocols.readI32Fn)
  }

  /**
   * The header declares I32 elements. An empty sequence still writes a header with size 0.
   */
  private def writeHiddenColumnsValue(_oprot: TProtocol, _value: collection.Seq[Int]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.I32, TProtocols.writeI32Fn)
  }

  private[chart] def readHiddenRowsValue(_iprot: TProtocol): collection.Seq[Int] = {
    TProtocols().readList(_iprot, TProtocols.readI32Fn)
  }

  private def writeHiddenRowsValue(_oprot: TProtocol, _value: collection.Seq[Int]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.I32, TProtocols.writeI32Fn)
  }

  /**
   * A codec named after the class. It delegates everything to ChartAtom, so its decode can still
   * return a LazyImmutable.
   */
  object Immutable extends ThriftStructCodec3[ChartAtom] with Serializable {
    override def encode(_item: ChartAtom, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ChartAtom = ChartAtom.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[ChartAtom] = ChartAtom.metaData
  }

  /**
   * The default read-only implementation of ChartAtom.  You typically should not need to
   * directly reference this class; instead, use the ChartAtom.apply method to construct
   * new instances.
   */
  class Immutable(
    val chartType: ChartType,
    val furniture: com.gu.contentatom.thrift.atom.chart.Furniture,
    val tabularData: com.gu.contentatom.thrift.atom.chart.TabularData,
    val seriesColour: collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour],
    val displaySettings: com.gu.contentatom.thrift.atom.chart.DisplaySettings,
    val hiddenColumns: Option[collection.Seq[Int]],
    val hiddenRows: Option[collection.Seq[Int]],
    val xAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis],
    val yAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis],
    override val _passthroughFields: Map[Short, TFieldBlob]
  ) extends ChartAtom {
    /**
     * Convenience constructor that fixes the passthrough map to empty. apply and
     * withoutPassthroughFields rely on it.
     */
    def this(
      chartType: ChartType,
      furniture: com.gu.contentatom.thrift.atom.chart.Furniture,
      tabularData: com.gu.contentatom.thrift.atom.chart.TabularData,
      seriesColour: collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour] = Nil,
      displaySettings: com.gu.contentatom.thrift.atom.chart.DisplaySettings,
      hiddenColumns: Option[collection.Seq[Int]] = None,
      hiddenRows: Option[collection.Seq[Int]] = None,
      xAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = None,
      yAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = None
    ) = this(
      chartType,
      furniture,
      tabularData,
      seriesColour,
      displaySettings,
      hiddenColumns,
      hiddenRows,
      xAxis,
      yAxis,
      Map.empty
    )
  }

  /**
   * Immutable variant that keeps the bytes it was decoded from and writes them back
   * unchanged when written to a LazyTProtocol.
   */
  private[this] class LazyImmutable(
    _proto: LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    val chartType: ChartType,
    val furniture: com.gu.contentatom.thrift.atom.chart.Furniture,
    val tabularData: com.gu.contentatom.thrift.atom.chart.TabularData,
    val seriesColour: collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour],
    val displaySettings: com.gu.contentatom.thrift.atom.chart.DisplaySettings,
    val hiddenColumns: Option[collection.Seq[Int]],
    val hiddenRows: Option[collection.Seq[Int]],
    val xAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis],
    val yAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis],
    override val _passthroughFields: Map[Short, TFieldBlob]
  ) extends ChartAtom {

    /**
     * When the target is a LazyTProtocol, the original bytes are copied verbatim: length is end
     * minus start offset, and nothing is validated or re-encoded. Any other protocol goes through
     * the trait's field-by-field write. The values are vals and every modifier returns an
     * Immutable, so these bytes always match this instance's fields.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Cached on first use, since the fields never change. It is computed by the trait's
     * ScalaRunTime-based hashCode.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * Common interface of Immutable and LazyImmutable. It exposes the nine fields as a Product9 in id
 * order, and implements serialization, blob access and modification on top of the abstract
 * accessors. Every modifying method returns a fresh Immutable and leaves this instance unchanged.
 */
trait ChartAtom
  extends ThriftStruct
  with _root_.scala.Product9[ChartType, com.gu.contentatom.thrift.atom.chart.Furniture, com.gu.contentatom.thrift.atom.chart.TabularData, collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour], com.gu.contentatom.thrift.atom.chart.DisplaySettings, Option[collection.Seq[Int]], Option[collection.Seq[Int]], Option[com.gu.contentatom.thrift.atom.chart.Axis], Option[com.gu.contentatom.thrift.atom.chart.Axis]]
  with ValidatingThriftStruct[ChartAtom]
  with java.io.Serializable
{
  import ChartAtom._

  /**
   * Required fields are plain references and can be null only if a caller passed or unset null.
   * write and validate reject that.
   */
  def chartType: ChartType
  def furniture: com.gu.contentatom.thrift.atom.chart.Furniture
  def tabularData: com.gu.contentatom.thrift.atom.chart.TabularData
  def seriesColour: collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour]
  def displaySettings: com.gu.contentatom.thrift.atom.chart.DisplaySettings
  /**
   * Optional fields are Options. None means "not written"; it is not a default value.
   */
  def hiddenColumns: Option[collection.Seq[Int]]
  def hiddenRows: Option[collection.Seq[Int]]
  def xAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis]
  def yAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis]

  /**
   * Empty unless a subclass overrides it; both shown subclasses do, with the map decoded or
   * supplied.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  /**
   * Product positions _1 to _9 follow ids 1 to 9. productIterator, and hence equals, hashCode and
   * toString, walks them in this order.
   */
  def _1: ChartType = chartType
  def _2: com.gu.contentatom.thrift.atom.chart.Furniture = furniture
  def _3: com.gu.contentatom.thrift.atom.chart.TabularData = tabularData
  def _4: collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour] = seriesColour
  def _5: com.gu.contentatom.thrift.atom.chart.DisplaySettings = displaySettings
  def _6: Option[collection.Seq[Int]] = hiddenColumns
  def _7: Option[collection.Seq[Int]] = hiddenRows
  def _8: Option[com.gu.contentatom.thrift.atom.chart.Axis] = xAxis
  def _9: Option[com.gu.contentatom.thrift.atom.chart.Axis] = yAxis

  /**
   * Used by the companion's unapply for pattern matching.
   */
  def toTuple: (ChartType, com.gu.contentatom.thrift.atom.chart.Furniture, com.gu.contentatom.thrift.atom.chart.TabularData, collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour], com.gu.contentatom.thrift.atom.chart.DisplaySettings, Option[collection.Seq[Int]], Option[collection.Seq[Int]], Option[com.gu.contentatom.thrift.atom.chart.Axis], Option[com.gu.contentatom.thrift.atom.chart.Axis]) =
    (
      chartType,
      furniture,
      tabularData,
      seriesColour,
      displaySettings,
      hiddenColumns,
      hiddenRows,
      xAxis,
      yAxis
    )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // The passthrough map is checked first. Any id stored there, known or not, is returned as
    // stored, without re-encoding the field.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // A scratch buffer that starts at 32 bytes and grows as written. The blob holds only the
      // encoded value, with no field header, because writeFieldBegin is never called.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] = _fieldId match {
        // The enum is encoded as its i32 value, the same as in write.
        case 1 =>
          if (chartType ne null) {
            _oprot.writeI32(chartType.value)
            _root_.scala.Some(ChartAtom.ChartTypeField)
          } else _root_.scala.None
        case 2 =>
          if (furniture ne null) {
            furniture.write(_oprot)
            _root_.scala.Some(ChartAtom.FurnitureField)
          } else _root_.scala.None
        case 3 =>
          if (tabularData ne null) {
            tabularData.write(_oprot)
            _root_.scala.Some(ChartAtom.TabularDataField)
          } else _root_.scala.None
        case 4 =>
          // Nil is not null, so an empty seriesColour still yields a blob holding an empty list.
          if (seriesColour ne null) {
            writeSeriesColourValue(_oprot, seriesColour)
            _root_.scala.Some(ChartAtom.SeriesColourField)
          } else _root_.scala.None
        case 5 =>
          if (displaySettings ne null) {
            displaySettings.write(_oprot)
            _root_.scala.Some(ChartAtom.DisplaySettingsField)
          } else _root_.scala.None
        case 6 =>
          // None gives no blob. Some(Nil) gives a blob holding an empty i32 list.
          if (hiddenColumns.isDefined) {
            writeHiddenColumnsValue(_oprot, hiddenColumns.get)
            _root_.scala.Some(ChartAtom.HiddenColumnsField)
          } else _root_.scala.None
        case 7 =>
          if (hiddenRows.isDefined) {
            writeHiddenRowsValue(_oprot, hiddenRows.get)
            _root_.scala.Some(ChartAtom.HiddenRowsField)
          } else _root_.scala.None
        case 8 =>
          if (xAxis.isDefined) {
            xAxis.get.write(_oprot)
            _root_.scala.Some(ChartAtom.XAxisField)
          } else _root_.scala.None
        case 9 =>
          if (yAxis.isDefined) {
            yAxis.get.write(_oprot)
            _root_.scala.Some(ChartAtom.YAxisField)
          } else _root_.scala.None
        // An id that is neither known nor in the passthrough map yields None.
        case _ => _root_.scala.None
      }
      // The blob pairs the field descriptor with the buffer's array, wrapped with
      // Buf.ByteArray.Owned.
      if (_fieldOpt.isDefined) {
        _root_.scala.Some(new TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray())))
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
   * If the field is unknown, the blob is stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): ChartAtom = {
    // Copies the current values into locals, replaces the one named by the blob id, and builds a
    // new Immutable. Decoding goes by the id alone, using the protocol returned by _blob.read.
    var chartType: ChartType = this.chartType
    var furniture: com.gu.contentatom.thrift.atom.chart.Furniture = this.furniture
    var tabularData: com.gu.contentatom.thrift.atom.chart.TabularData = this.tabularData
    var seriesColour: collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour] = this.seriesColour
    var displaySettings: com.gu.contentatom.thrift.atom.chart.DisplaySettings = this.displaySettings
    var hiddenColumns: Option[collection.Seq[Int]] = this.hiddenColumns
    var hiddenRows: Option[collection.Seq[Int]] = this.hiddenRows
    var xAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = this.xAxis
    var yAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = this.yAxis
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        // Same enum mapping as decode: the i32 goes through ChartType.getOrUnknown.
        chartType = ChartType.getOrUnknown(_iprot.readI32())
      case 2 =>
        furniture = com.gu.contentatom.thrift.atom.chart.Furniture.decode(_iprot)
      case 3 =>
        tabularData = com.gu.contentatom.thrift.atom.chart.TabularData.decode(_iprot)
      case 4 =>
        seriesColour = readSeriesColourValue(_iprot)
      case 5 =>
        displaySettings = com.gu.contentatom.thrift.atom.chart.DisplaySettings.decode(_iprot)
      case 6 =>
        // As in decode, an optional field set from a blob becomes Some even when the list is
        // empty.
        hiddenColumns = Some(readHiddenColumnsValue(_iprot))
      case 7 =>
        hiddenRows = Some(readHiddenRowsValue(_iprot))
      case 8 =>
        xAxis = Some(com.gu.contentatom.thrift.atom.chart.Axis.decode(_iprot))
      case 9 =>
        yAxis = Some(com.gu.contentatom.thrift.atom.chart.Axis.decode(_iprot))
      case _ =>
        // An unknown id is added to the passthrough map, replacing any blob already stored under
        // that id.
        _passthroughFields += (_blob.id -> _blob)
    }
    // Always an Immutable, even when called on a LazyImmutable, so the modified instance is
    // re-encoded on write instead of copying stale bytes.
    new Immutable(
      chartType,
      furniture,
      tabularData,
      seriesColour,
      displaySettings,
      hiddenColumns,
      hiddenRows,
      xAxis,
      yAxis,
      _passthroughFields
    )
  }

  /**
   * Optional fields are set to None, required fields to null (seriesColour to Nil);
   * the id is also removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ChartAtom = {
    // For example, unsetField(1) leaves chartType null; a later write then throws in validate.
    // unsetField(4) gives Nil, which still passes validation.
    var chartType: ChartType = this.chartType
    var furniture: com.gu.contentatom.thrift.atom.chart.Furniture = this.furniture
    var tabularData: com.gu.contentatom.thrift.atom.chart.TabularData = this.tabularData
    var seriesColour: collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour] = this.seriesColour
    var displaySettings: com.gu.contentatom.thrift.atom.chart.DisplaySettings = this.displaySettings
    var hiddenColumns: Option[collection.Seq[Int]] = this.hiddenColumns
    var hiddenRows: Option[collection.Seq[Int]] = this.hiddenRows
    var xAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = this.xAxis
    var yAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = this.yAxis

    _fieldId match {
      case 1 =>
        chartType = null
      case 2 =>
        furniture = null
      case 3 =>
        tabularData = null
      case 4 =>
        seriesColour = Nil
      case 5 =>
        displaySettings = null
      case 6 =>
        hiddenColumns = None
      case 7 =>
        hiddenRows = None
      case 8 =>
        xAxis = None
      case 9 =>
        yAxis = None
      // Unknown ids change no known field; only their passthrough entry, if any, is removed below.
      case _ =>
    }
    // The id is removed from the passthrough map for every id. For an id absent from the map, the
    // result equals this instance.
    new Immutable(
      chartType,
      furniture,
      tabularData,
      seriesColour,
      displaySettings,
      hiddenColumns,
      hiddenRows,
      xAxis,
      yAxis,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Each helper fixes the field id passed to unsetField: chartType 1, furniture 2, tabularData 3,
   * seriesColour 4, displaySettings 5, hiddenColumns 6, hiddenRows 7, xAxis 8, yAxis 9.
   */
  def unsetChartType: ChartAtom = unsetField(1)

  def unsetFurniture: ChartAtom = unsetField(2)

  def unsetTabularData: ChartAtom = unsetField(3)

  def unsetSeriesColour: ChartAtom = unsetField(4)

  def unsetDisplaySettings: ChartAtom = unsetField(5)

  def unsetHiddenColumns: ChartAtom = unsetField(6)

  def unsetHiddenRows: ChartAtom = unsetField(7)

  def unsetXAxis: ChartAtom = unsetField(8)

  def unsetYAxis: ChartAtom = unsetField(9)


  /**
   * Validation runs before any output, so a null required field leaves the protocol untouched.
   * Fields are then written in id order: references are skipped when null, Options when None.
   * After that, the passthrough blobs are written and the struct is closed by finishWritingStruct.
   */
  override def write(_oprot: TProtocol): Unit = {
    ChartAtom.validate(this)
    _oprot.writeStructBegin(Struct)
    if (chartType ne null) {
      // The I32 descriptor is used here; the reasoning is in the descriptor's own doc.
      _oprot.writeFieldBegin(ChartTypeFieldI32)
      _oprot.writeI32(chartType.value)
      _oprot.writeFieldEnd()
    }
    if (furniture ne null) {
      _oprot.writeFieldBegin(FurnitureField)
      furniture.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (tabularData ne null) {
      _oprot.writeFieldBegin(TabularDataField)
      tabularData.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // Nil passes this check, so an empty list is written with a size of 0.
    if (seriesColour ne null) {
      _oprot.writeFieldBegin(SeriesColourField)
      writeSeriesColourValue(_oprot, seriesColour)
      _oprot.writeFieldEnd()
    }
    if (displaySettings ne null) {
      _oprot.writeFieldBegin(DisplaySettingsField)
      displaySettings.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // Some(Nil) is written as an empty list; None writes nothing for id 6.
    if (hiddenColumns.isDefined) {
      _oprot.writeFieldBegin(HiddenColumnsField)
      writeHiddenColumnsValue(_oprot, hiddenColumns.get)
      _oprot.writeFieldEnd()
    }
    if (hiddenRows.isDefined) {
      _oprot.writeFieldBegin(HiddenRowsField)
      writeHiddenRowsValue(_oprot, hiddenRows.get)
      _oprot.writeFieldEnd()
    }
    if (xAxis.isDefined) {
      _oprot.writeFieldBegin(XAxisField)
      xAxis.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (yAxis.isDefined) {
      _oprot.writeFieldBegin(YAxisField)
      yAxis.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // Passthrough fields go after all known fields; their ids are distinct from 1–9 unless a
    // caller put a known id in the map through copy.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Every field, the passthrough map included, defaults to this instance's value. The result is
   * always an Immutable, so a LazyImmutable's raw bytes are not reused.
   */
  def copy(
    chartType: ChartType = this.chartType,
    furniture: com.gu.contentatom.thrift.atom.chart.Furniture = this.furniture,
    tabularData: com.gu.contentatom.thrift.atom.chart.TabularData = this.tabularData,
    seriesColour: collection.Seq[com.gu.contentatom.thrift.atom.chart.SeriesColour] = this.seriesColour,
    displaySettings: com.gu.contentatom.thrift.atom.chart.DisplaySettings = this.displaySettings,
    hiddenColumns: Option[collection.Seq[Int]] = this.hiddenColumns,
    hiddenRows: Option[collection.Seq[Int]] = this.hiddenRows,
    xAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = this.xAxis,
    yAxis: Option[com.gu.contentatom.thrift.atom.chart.Axis] = this.yAxis,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): ChartAtom =
    new Immutable(
      chartType,
      furniture,
      tabularData,
      seriesColour,
      displaySettings,
      hiddenColumns,
      hiddenRows,
      xAxis,
      yAxis,
      _passthroughFields
    )

  /**
   * Any ChartAtom qualifies, so an Immutable and a LazyImmutable holding the same values are
   * equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ChartAtom]

  /**
   * Compares the nine product elements in order (list and Option equality), then the passthrough
   * maps. Two structs that differ only in unknown-field blobs are not equal.
   */
  private[this] def _equals(other: ChartAtom): Boolean =
    this.productArity == other.productArity &&
    this.productIterator.sameElements(other.productIterator) &&
    this._passthroughFields == other._passthroughFields

  /**
   * canEqual runs first, so the cast to ChartAtom only happens for a ChartAtom.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
    _equals(other.asInstanceOf[ChartAtom])

  /**
   * Hashes only the nine product elements together with productPrefix. Passthrough maps are left
   * out, but equal values still hash the same, so the equals/hashCode contract holds.
   */
  override def hashCode(): Int = {
    _root_.scala.runtime.ScalaRunTime._hashCode(this)
  }

  /**
   * Prints "ChartAtom(" followed by the nine elements in id order; passthrough fields are not
   * shown.
   */
  override def toString(): String = {
    _root_.scala.runtime.ScalaRunTime._toString(this)
  }


  /**
   * Used by toString and hashCode in place of the runtime class name, so both subclasses print and
   * hash the same way.
   */
  override def productPrefix: String = "ChartAtom"

  /**
   * Always the companion, whichever subclass this is.
   */
  def _codec: ValidatingThriftStructCodec3[ChartAtom] = ChartAtom

  /**
   * A builder seeded with this instance: positions it never sets keep this instance's values and
   * passthrough map.
   */
  def newBuilder(): StructBuilder[ChartAtom] = new ChartAtomStructBuilder(_root_.scala.Some(this), fieldTypes)
}

/**
 * Assembles a ChartAtom from per-position values in the inherited fieldArray, whose positions 0–8
 * match ids 1–9 and the fieldTypes order. build does not validate, so required fields may still be
 * null.
 */
private[chart] class ChartAtomStructBuilder(instance: Option[ChartAtom], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[ChartAtom](fieldTypes) {

  import ChartAtom._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: ChartAtom = instance.getOrElse(unsafeEmpty)

  /**
   * Null in fieldArray means the position was never set. Storing null at a position therefore also
   * keeps the seed's value rather than clearing it.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Reads each position in turn, falling back to the seed. Optional positions must hold Option
   * values, matching the Option[_] tags in fieldTypes.
   */
  def build(): ChartAtom =
    new Immutable(
      fieldOr(0, _struct.chartType),
      fieldOr(1, _struct.furniture),
      fieldOr(2, _struct.tabularData),
      fieldOr(3, _struct.seriesColour),
      fieldOr(4, _struct.displaySettings),
      fieldOr(5, _struct.hiddenColumns),
      fieldOr(6, _struct.hiddenRows),
      fieldOr(7, _struct.xAxis),
      fieldOr(8, _struct.yAxis),
      _struct._passthroughFields
    )
}

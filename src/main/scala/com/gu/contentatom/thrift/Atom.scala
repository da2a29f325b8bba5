/*
 * Defines a Thrift struct with nine fields (ids 1 to 9) and the codec that reads and writes it
 * through Apache Thrift protocols. Fields 1 to 6 are required, and decoding or writing an instance
 * without them throws. Flags and title are Options, and the two string lists default to empty.
 * Decoding walks the field stream once and keeps unknown field ids as passthrough blobs, which
 * write emits again. Reading from a LazyTProtocol builds an instance that keeps string fields as
 * buffer offsets and decodes them on first access, while setField, unsetField, copy and the
 * builder always return a fully materialised Immutable.
 */
package com.gu.contentatom.thrift

import com.twitter.scrooge.{
  LazyTProtocol, StructBuilder, StructBuilderFactory, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField,
  ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStructCodec3, ValidatingThriftStruct}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import com.twitter.scrooge.internal.TProtocols
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}

/**
 * The companion acts as the codec and factory: it holds field descriptors, validation, decoding,
 * construction and the builder entry point, while the trait below holds per-instance
 * serialisation.
 */
object Atom extends ValidatingThriftStructCodec3[Atom] with StructBuilderFactory[Atom] {
  val Struct = new TStruct("Atom")
  /**
   * Each TField pairs a name with a wire type and a field id; the ids 1 to 9 are what
   * decodeInternal, getFieldBlob, setField and unsetField match on.
   */
  val IdField: TField = new TField("id", TType.STRING, 1)
  val IdFieldManifest: Manifest[String] = manifest[String]
  /**
   * Field 2 is described here as ENUM, while write uses AtomTypeFieldI32, so the field goes on the
   * wire as an I32 with the same id 2.
   */
  val AtomTypeField: TField = new TField("atomType", TType.ENUM, 2)
  val AtomTypeFieldI32: TField = new TField("atomType", TType.I32, 2)
  val AtomTypeFieldManifest: Manifest[com.gu.contentatom.thrift.AtomType] = manifest[com.gu.contentatom.thrift.AtomType]
  /**
   * Labels and commissioningDesks are both LIST fields of strings and share the same list read and
   * write helpers below.
   */
  val LabelsField: TField = new TField("labels", TType.LIST, 3)
  val LabelsFieldManifest: Manifest[scala.collection.Seq[String]] = manifest[scala.collection.Seq[String]]
  val DefaultHtmlField: TField = new TField("defaultHtml", TType.STRING, 4)
  val DefaultHtmlFieldManifest: Manifest[String] = manifest[String]
  val DataField: TField = new TField("data", TType.STRUCT, 5)
  val DataFieldManifest: Manifest[com.gu.contentatom.thrift.AtomData] = manifest[com.gu.contentatom.thrift.AtomData]
  val ContentChangeDetailsField: TField = new TField("contentChangeDetails", TType.STRUCT, 6)
  val ContentChangeDetailsFieldManifest: Manifest[com.gu.contentatom.thrift.ContentChangeDetails] = manifest[com.gu.contentatom.thrift.ContentChangeDetails]
  val FlagsField: TField = new TField("flags", TType.STRUCT, 7)
  val FlagsFieldManifest: Manifest[com.gu.contentatom.thrift.Flags] = manifest[com.gu.contentatom.thrift.Flags]
  val TitleField: TField = new TField("title", TType.STRING, 8)
  val TitleFieldManifest: Manifest[String] = manifest[String]
  val CommissioningDesksField: TField = new TField("commissioningDesks", TType.LIST, 9)
  val CommissioningDesksFieldManifest: Manifest[scala.collection.Seq[String]] = manifest[scala.collection.Seq[String]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      IdField,
      false,
      true,
      IdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      AtomTypeField,
      false,
      true,
      AtomTypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(com.gu.contentatom.thrift.AtomType.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      LabelsField,
      false,
      true,
      LabelsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[String]),
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Nil)
    ),
    new ThriftStructFieldInfo(
      DefaultHtmlField,
      false,
      true,
      DefaultHtmlFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      DataField,
      false,
      true,
      DataFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(com.gu.contentatom.thrift.AtomData.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      ContentChangeDetailsField,
      false,
      true,
      ContentChangeDetailsFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(com.gu.contentatom.thrift.ContentChangeDetails.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      FlagsField,
      true,
      false,
      FlagsFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(com.gu.contentatom.thrift.Flags.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      TitleField,
      true,
      false,
      TitleFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      CommissioningDesksField,
      false,
      false,
      CommissioningDesksFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[String]),
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.Some(Seq()),
      _root_.scala.Option(Seq())
    )
  )

  /**
   * No struct-level annotations exist, so this empty map is what metaData reports.
   */
  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * One reflective accessor per field, in id order; getValue casts without a check, so a caller
   * must request the type matching that field's manifest or fail later at use.
   */
  private[this] val structFields: Seq[ThriftStructField[Atom]] = Seq[ThriftStructField[Atom]](
    new ThriftStructField[Atom](
      IdField,
      _root_.scala.Some(IdFieldManifest),
      classOf[Atom]) {
        def getValue[R](struct: Atom): R = struct.`id`.asInstanceOf[R]
    },
    new ThriftStructField[Atom](
      AtomTypeField,
      _root_.scala.Some(AtomTypeFieldManifest),
      classOf[Atom]) {
        def getValue[R](struct: Atom): R = struct.atomType.asInstanceOf[R]
    },
    new ThriftStructField[Atom](
      LabelsField,
      _root_.scala.Some(LabelsFieldManifest),
      classOf[Atom]) {
        def getValue[R](struct: Atom): R = struct.labels.asInstanceOf[R]
    },
    new ThriftStructField[Atom](
      DefaultHtmlField,
      _root_.scala.Some(DefaultHtmlFieldManifest),
      classOf[Atom]) {
        def getValue[R](struct: Atom): R = struct.defaultHtml.asInstanceOf[R]
    },
    new ThriftStructField[Atom](
      DataField,
      _root_.scala.Some(DataFieldManifest),
      classOf[Atom]) {
        def getValue[R](struct: Atom): R = struct.data.asInstanceOf[R]
    },
    new ThriftStructField[Atom](
      ContentChangeDetailsField,
      _root_.scala.Some(ContentChangeDetailsFieldManifest),
      classOf[Atom]) {
        def getValue[R](struct: Atom): R = struct.contentChangeDetails.asInstanceOf[R]
    },
    new ThriftStructField[Atom](
      FlagsField,
      _root_.scala.Some(FlagsFieldManifest),
      classOf[Atom]) {
        def getValue[R](struct: Atom): R = struct.flags.asInstanceOf[R]
    },
    new ThriftStructField[Atom](
      TitleField,
      _root_.scala.Some(TitleFieldManifest),
      classOf[Atom]) {
        def getValue[R](struct: Atom): R = struct.title.asInstanceOf[R]
    },
    new ThriftStructField[Atom](
      CommissioningDesksField,
      _root_.scala.Some(CommissioningDesksFieldManifest),
      classOf[Atom]) {
        def getValue[R](struct: Atom): R = struct.commissioningDesks.asInstanceOf[R]
    }
  )

  /**
   * Lazy so that it is built only on first use, after fieldInfos and structFields exist; Nil means
   * the struct has no union members.
   */
  override lazy val metaData: ThriftStructMetaData[Atom] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Atom): Unit = {
    // The null checks run in id order and stop at the first missing field, so only that field is
    // named in the exception; flags, title and commissioningDesks are never checked here.
    if (_item.id == null) throw new TProtocolException("Required field id cannot be null")
    if (_item.atomType == null) throw new TProtocolException("Required field atomType cannot be null")
    if (_item.labels == null) throw new TProtocolException("Required field labels cannot be null")
    if (_item.defaultHtml == null) throw new TProtocolException("Required field defaultHtml cannot be null")
    if (_item.data == null) throw new TProtocolException("Required field data cannot be null")
    if (_item.contentChangeDetails == null) throw new TProtocolException("Required field contentChangeDetails cannot be null")
  }

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing required or
   * construction required fields, return a non-empty list.
   */
  def validateNewInstance(item: Atom): Seq[com.twitter.scrooge.validation.Issue] = {
    // Unlike validate, this collects every problem instead of throwing on the first one;
    // fieldInfos(0) to fieldInfos(5) must stay in the same order as fields 1 to 6 for the issues
    // to name the right field.
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    if (item.id == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(0))
    }
    // validateField is called even when the value was just reported as null, so a null field adds
    // the missing-field issue plus whatever validateField yields for it.
    buf ++= validateField(item.id)
    if (item.atomType == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(1))
    }
    buf ++= validateField(item.atomType)
    if (item.labels == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(2))
    }
    buf ++= validateField(item.labels)
    if (item.defaultHtml == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(3))
    }
    buf ++= validateField(item.defaultHtml)
    if (item.data == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(4))
    }
    buf ++= validateField(item.data)
    if (item.contentChangeDetails == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(5))
    }
    buf ++= validateField(item.contentChangeDetails)
    // The three optional fields get no missing-field check, only the general per-value validation.
    buf ++= validateField(item.flags)
    buf ++= validateField(item.title)
    buf ++= validateField(item.commissioningDesks)
    buf.toList
  }

  /**
   * Every field is checked against its fieldInfos annotations, all empty maps here; collecting
   * into a Set means identical violations from different fields appear once.
   */
  def validateInstanceValue(item: Atom): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    // The name passed here and the fieldInfos index must describe the same field, e.g. index 0
    // with id; shifting one without the other would misreport violations.
    violations ++= validateFieldValue("id", item.id, fieldInfos(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("atomType", item.atomType, fieldInfos(1).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("labels", item.labels, fieldInfos(2).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("defaultHtml", item.defaultHtml, fieldInfos(3).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("data", item.data, fieldInfos(4).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("contentChangeDetails", item.contentChangeDetails, fieldInfos(5).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("flags", item.flags, fieldInfos(6).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("title", item.title, fieldInfos(7).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("commissioningDesks", item.commissioningDesks, fieldInfos(8).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  /**
   * The result drops unknown-field blobs at every level: its own (the nine-argument constructor
   * sets an empty map) and those of the nested data, contentChangeDetails and flags structs;
   * strings and lists are passed through unchanged.
   */
  def withoutPassthroughFields(original: Atom): Atom =
    new Immutable(
      id =
        original.id,
      atomType =
        original.atomType,
      labels =
        original.labels,
      defaultHtml =
        original.defaultHtml,
      data =
        com.gu.contentatom.thrift.AtomData.withoutPassthroughFields(original.data),
      contentChangeDetails =
        com.gu.contentatom.thrift.ContentChangeDetails.withoutPassthroughFields(original.contentChangeDetails),
      flags =
        original.flags.map { field =>
          // Applies only when flags is Some; None stays None without calling Flags.
          com.gu.contentatom.thrift.Flags.withoutPassthroughFields(field)
        },
      title =
        original.title,
      commissioningDesks =
        original.commissioningDesks
    )

  /**
   * Placeholder with "empty" strings and the nested types' own placeholders, so every required
   * field is non-null; it is the base a builder falls back to and not a meaningful record.
   */
  lazy val unsafeEmpty: Atom =
    new Immutable(
      id = "empty",
      atomType = com.gu.contentatom.thrift.AtomType.unsafeEmpty,
      labels = Nil,
      defaultHtml = "empty",
      data = com.gu.contentatom.thrift.AtomData.unsafeEmpty,
      contentChangeDetails = com.gu.contentatom.thrift.ContentChangeDetails.unsafeEmpty,
      flags = _root_.scala.None,
      title = _root_.scala.None,
      commissioningDesks = Seq(),
      _passthroughFields = TProtocols.NoPassthroughFields
    )

  /**
   * Create a new StructBuilder, which is a mutable data structure used to build up
   * to an instance of the Struct.
   */
  def newBuilder(): StructBuilder[Atom] =
    // With no instance, the builder falls back to unsafeEmpty for any position that is never set.
    new AtomStructBuilder(_root_.scala.None, Atom.fieldTypes)

  /**
   * One ClassTag per builder position 0 to 8, in field id order; Option and Seq positions are
   * erased, so the builder can only check the outer type of values given to it.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] =
    IndexedSeq[ClassTag[_]](
      classTag[String],
      classTag[com.gu.contentatom.thrift.AtomType],
      classTag[scala.collection.Seq[_]],
      classTag[String],
      classTag[com.gu.contentatom.thrift.AtomData],
      classTag[com.gu.contentatom.thrift.ContentChangeDetails],
      classTag[Option[_]],
      classTag[Option[_]],
      classTag[scala.collection.Seq[_]]
    )


  /**
   * Delegating to write means encoding also runs validate, so a missing required field throws
   * before anything is written.
   */
  override def encode(_item: Atom, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * A LazyTProtocol input yields a LazyImmutable that defers string decoding; any other protocol
   * decodes every field up front.
   */
  override def decode(_iprot: TProtocol): Atom =
    if (_iprot.isInstanceOf[LazyTProtocol]) {
      decodeInternal(_iprot, true)
    } else {
      decodeInternal(_iprot, false)
    }

  /**
   * Forces full decoding even when given a LazyTProtocol, for callers that need no reference kept
   * to the input buffer.
   */
  private[thrift] def eagerDecode(_iprot: TProtocol): Atom = {
    decodeInternal(_iprot, false)
  }

  /**
   * Single pass over the field stream: each known id fills a local, unknown ids become passthrough
   * blobs, and the required-field checks run only after STOP, so fields may arrive in any order;
   * if an id repeats, the later value wins.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): Atom = {
    // An offset of -1 marks a string field not yet seen; in lazy mode the offsets replace the
    // decoded strings.
    var idOffset: Int = -1
    var `id`: String = null
    var _got_id = false
    var atomType: com.gu.contentatom.thrift.AtomType = null
    var _got_atomType = false
    // The two lists start as empty sequences, so an absent list field decodes as empty rather than
    // null; only the six required fields carry a _got flag.
    var labels: scala.collection.Seq[String] = Nil
    var _got_labels = false
    var defaultHtmlOffset: Int = -1
    var defaultHtml: String = null
    var _got_defaultHtml = false
    var data: com.gu.contentatom.thrift.AtomData = null
    var _got_data = false
    var contentChangeDetails: com.gu.contentatom.thrift.ContentChangeDetails = null
    var _got_contentChangeDetails = false
    var flags: Option[com.gu.contentatom.thrift.Flags] = _root_.scala.None
    var titleOffset: Int = -1
    var title: Option[String] = _root_.scala.None
    var commissioningDesks: scala.collection.Seq[String] = Seq()
    // Stays null until the first unknown field, so a struct with no unknown fields never allocates
    // a builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // The start offset is taken before readStructBegin so that the lazy instance's raw byte slice
    // covers the whole struct.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      // STOP ends the loop; no readFieldEnd is called for it.
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => // id
            // The wire type is checked before reading, so a field 1 sent with a non-string type
            // throws instead of being misread.
            TProtocols.validateFieldType(TType.STRING, _fieldType, "id")
            if (lazily) {
              // Records where the string starts and skips past its bytes; LazyImmutable later
              // decodes it from this offset.
              idOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            } else {
              `id` = _iprot.readString()
            }
            _got_id = true
          case 2 => // atomType
            // The value is read as a raw i32 and turned into an AtomType through getOrUnknown.
            TProtocols.validateEnumFieldType(_fieldType, "atomType")
            atomType = com.gu.contentatom.thrift.AtomType.getOrUnknown(_iprot.readI32())
            _got_atomType = true
          case 3 => // labels
            TProtocols.validateFieldType(TType.LIST, _fieldType, "labels")
            // Lists are always read in full, even in lazy mode; only top-level string fields are
            // deferred.
            labels = readLabelsValue(_iprot)
            _got_labels = true
          case 4 => // defaultHtml
            TProtocols.validateFieldType(TType.STRING, _fieldType, "defaultHtml")
            if (lazily) {
              defaultHtmlOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            } else {
              defaultHtml = _iprot.readString()
            }
            _got_defaultHtml = true
          case 5 => // data
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "data")
            // The nested struct goes through its own decode, which makes the same lazy-or-eager
            // choice from the protocol.
            data = com.gu.contentatom.thrift.AtomData.decode(_iprot)
            _got_data = true
          case 6 => // contentChangeDetails
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "contentChangeDetails")
            contentChangeDetails = com.gu.contentatom.thrift.ContentChangeDetails.decode(_iprot)
            _got_contentChangeDetails = true
          case 7 => // flags
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "flags")
            // Optional fields have no _got flag; presence is recorded by Some.
            flags = _root_.scala.Some(com.gu.contentatom.thrift.Flags.decode(_iprot))
          case 8 => // title
            TProtocols.validateFieldType(TType.STRING, _fieldType, "title")
            if (lazily) {
              // The lazy title keeps an offset as well; LazyImmutable turns it into Some on
              // access, and -1 into None.
              titleOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            } else {
              title = _root_.scala.Some(_iprot.readString())
            }
          case 9 => // commissioningDesks
            TProtocols.validateFieldType(TType.LIST, _fieldType, "commissioningDesks")
            commissioningDesks = readCommissioningDesksValue(_iprot)
          case _ =>
            // Unknown ids are kept as raw blobs keyed by id, so write can emit fields this code
            // does not recognise.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Each missing required field throws, checked in id order, so a struct lacking both id and
    // data reports only id.
    if (!_got_id) TProtocols.throwMissingRequiredField("Atom", "id")
    if (!_got_atomType) TProtocols.throwMissingRequiredField("Atom", "atomType")
    if (!_got_labels) TProtocols.throwMissingRequiredField("Atom", "labels")
    if (!_got_defaultHtml) TProtocols.throwMissingRequiredField("Atom", "defaultHtml")
    if (!_got_data) TProtocols.throwMissingRequiredField("Atom", "data")
    if (!_got_contentChangeDetails) TProtocols.throwMissingRequiredField("Atom", "contentChangeDetails")

    val _passthroughFieldsResult =
      // Uses the shared empty map when no unknown field was seen.
      if (_passthroughFields eq null) TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      // The protocol's current offset now marks the end of the struct, giving LazyImmutable the
      // byte range it can copy back out verbatim.
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        idOffset,
        atomType,
        labels,
        defaultHtmlOffset,
        data,
        contentChangeDetails,
        flags,
        titleOffset,
        commissioningDesks,
        _passthroughFieldsResult
      )
    } else {
      // The eager path carries decoded strings; title here is Some only if field 8 was present.
      new Immutable(
        `id`,
        atomType,
        labels,
        defaultHtml,
        data,
        contentChangeDetails,
        flags,
        title,
        commissioningDesks,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Builds an instance with no passthrough fields; labels, flags, title and commissioningDesks may
   * be omitted and take empty or None defaults.
   */
  def apply(
    `id`: String,
    atomType: com.gu.contentatom.thrift.AtomType,
    labels: scala.collection.Seq[String] = Nil,
    defaultHtml: String,
    data: com.gu.contentatom.thrift.AtomData,
    contentChangeDetails: com.gu.contentatom.thrift.ContentChangeDetails,
    flags: Option[com.gu.contentatom.thrift.Flags] = _root_.scala.None,
    title: Option[String] = _root_.scala.None,
    commissioningDesks: scala.collection.Seq[String] = Seq()
  ): Atom =
    new Immutable(
      `id`,
      atomType,
      labels,
      defaultHtml,
      data,
      contentChangeDetails,
      flags,
      title,
      commissioningDesks
    )

  /**
   * Always matches, returning the nine fields in id order; passthrough fields are not part of the
   * tuple.
   */
  def unapply(_item: Atom): _root_.scala.Option[scala.Tuple9[String, com.gu.contentatom.thrift.AtomType, scala.collection.Seq[String], String, com.gu.contentatom.thrift.AtomData, com.gu.contentatom.thrift.ContentChangeDetails, Option[com.gu.contentatom.thrift.Flags], Option[String], scala.collection.Seq[String]]] = _root_.scala.Some(_item.toTuple)


  /**
   * Shared by decodeInternal and setField, so both read a list of strings the same way.
   */
  private[thrift] def readLabelsValue(_iprot: TProtocol): scala.collection.Seq[String] = {
    TProtocols().readList(_iprot, TProtocols.readStringFn)
  }

  /**
   * Writes the list with STRING as its element type, used by write and getFieldBlob.
   */
  private def writeLabelsValue(_oprot: TProtocol, _value: scala.collection.Seq[String]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.STRING, TProtocols.writeStringFn)
  }

  private[thrift] def readCommissioningDesksValue(_iprot: TProtocol): scala.collection.Seq[String] = {
    TProtocols().readList(_iprot, TProtocols.readStringFn)
  }

  private def writeCommissioningDesksValue(_oprot: TProtocol, _value: scala.collection.Seq[String]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.STRING, TProtocols.writeStringFn)
  }

  /**
   * Codec view named Immutable that forwards encoding, decoding and metadata to Atom.
   */
  object Immutable extends ThriftStructCodec3[Atom] {
    override def encode(_item: Atom, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    /**
     * Decoding through this codec can still yield a LazyImmutable when the protocol is lazy.
     */
    override def decode(_iprot: TProtocol): Atom = Atom.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Atom] = Atom.metaData
  }

  /**
   * The default read-only implementation of Atom.  You typically should not need to
   * directly reference this class; instead, use the Atom.apply method to construct
   * new instances.
   */
  class Immutable(
      val `id`: String,
      val atomType: com.gu.contentatom.thrift.AtomType,
      val labels: scala.collection.Seq[String],
      val defaultHtml: String,
      val data: com.gu.contentatom.thrift.AtomData,
      val contentChangeDetails: com.gu.contentatom.thrift.ContentChangeDetails,
      val flags: Option[com.gu.contentatom.thrift.Flags],
      val title: Option[String],
      val commissioningDesks: scala.collection.Seq[String],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends Atom {
    /**
     * Secondary constructor used by apply and withoutPassthroughFields; it fixes the passthrough
     * map to empty.
     */
    def this(
      `id`: String,
      atomType: com.gu.contentatom.thrift.AtomType,
      labels: scala.collection.Seq[String] = Nil,
      defaultHtml: String,
      data: com.gu.contentatom.thrift.AtomData,
      contentChangeDetails: com.gu.contentatom.thrift.ContentChangeDetails,
      flags: Option[com.gu.contentatom.thrift.Flags] = _root_.scala.None,
      title: Option[String] = _root_.scala.None,
      commissioningDesks: scala.collection.Seq[String] = Seq()
    ) = this(
      `id`,
      atomType,
      labels,
      defaultHtml,
      data,
      contentChangeDetails,
      flags,
      title,
      commissioningDesks,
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
      idOffset: Int,
      val atomType: com.gu.contentatom.thrift.AtomType,
      val labels: scala.collection.Seq[String],
      defaultHtmlOffset: Int,
      val data: com.gu.contentatom.thrift.AtomData,
      val contentChangeDetails: com.gu.contentatom.thrift.ContentChangeDetails,
      val flags: Option[com.gu.contentatom.thrift.Flags],
      titleOffset: Int,
      val commissioningDesks: scala.collection.Seq[String],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends Atom {

    /**
     * When writing to another LazyTProtocol, the original bytes are copied as one block, so
     * validate is not run and the output matches the input exactly, passthrough fields included;
     * any other protocol goes through the normal field-by-field write.
     */
    override def write(_oprot: TProtocol): Unit = {
      if (_oprot.isInstanceOf[LazyTProtocol]) {
        // The byte count is end minus start, e.g. a struct read from offset 10 to 74 copies 64
        // bytes starting at 10.
        _oprot.asInstanceOf[LazyTProtocol].writeRaw(_buf, _start_offset, _end_offset - _start_offset)
      } else {
        super.write(_oprot)
      }
    }

    /**
     * Decoded at most once on first access; decode throws when field 1 is absent, so a decoded
     * instance always has an offset here, and -1 maps to null.
     */
    lazy val `id`: String =     if (idOffset == -1)
      null
    else
      _proto.decodeString(_buf, idOffset)

    lazy val defaultHtml: String =     if (defaultHtmlOffset == -1)
      null
    else
      // Same scheme as id: decoded once from the kept buffer.
      _proto.decodeString(_buf, defaultHtmlOffset)

    /**
     * The title is optional, so an offset of -1 gives None rather than null.
     */
    lazy val title: Option[String] =     if (titleOffset == -1)
      None
    else
      _root_.scala.Some(_proto.decodeString(_buf, titleOffset))

    /**
     * Cached after the first call; computing it reads every product element and therefore forces
     * the lazy strings.
     */
    override lazy val hashCode = super.hashCode
  }

}

/**
 * Common interface for the eager and lazy forms: accessors, serialisation, field-level edits and
 * equality all work only through the abstract getters.
 */
trait Atom
  extends ThriftStruct
  with _root_.scala.Product9[String, com.gu.contentatom.thrift.AtomType, scala.collection.Seq[String], String, com.gu.contentatom.thrift.AtomData, com.gu.contentatom.thrift.ContentChangeDetails, Option[com.gu.contentatom.thrift.Flags], Option[String], scala.collection.Seq[String]]
  with ValidatingThriftStruct[Atom]
  with java.io.Serializable
{
  import Atom._

  def id: String
  def atomType: com.gu.contentatom.thrift.AtomType
  def labels: scala.collection.Seq[String]
  def defaultHtml: String
  def data: com.gu.contentatom.thrift.AtomData
  def contentChangeDetails: com.gu.contentatom.thrift.ContentChangeDetails
  def flags: Option[com.gu.contentatom.thrift.Flags]
  def title: Option[String]
  def commissioningDesks: scala.collection.Seq[String]

  /**
   * Defaults to no unknown fields; both implementations override it with what decoding or
   * construction supplied.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty[Short, TFieldBlob]

  /**
   * The Product9 elements follow field id order and drive equals, hashCode and toString.
   */
  def _1: String = id
  def _2: com.gu.contentatom.thrift.AtomType = atomType
  def _3: scala.collection.Seq[String] = labels
  def _4: String = defaultHtml
  def _5: com.gu.contentatom.thrift.AtomData = data
  def _6: com.gu.contentatom.thrift.ContentChangeDetails = contentChangeDetails
  def _7: Option[com.gu.contentatom.thrift.Flags] = flags
  def _8: Option[String] = title
  def _9: scala.collection.Seq[String] = commissioningDesks

  /**
   * Same nine values in id order; unapply returns this.
   */
  def toTuple: scala.Tuple9[String, com.gu.contentatom.thrift.AtomType, scala.collection.Seq[String], String, com.gu.contentatom.thrift.AtomData, com.gu.contentatom.thrift.ContentChangeDetails, Option[com.gu.contentatom.thrift.Flags], Option[String], scala.collection.Seq[String]] =
    (
      id,
      atomType,
      labels,
      defaultHtml,
      data,
      contentChangeDetails,
      flags,
      title,
      commissioningDesks
    )

  /**
   * Returns a passthrough blob for the id if one exists, otherwise serialises just the value of a
   * known field in compact protocol; an unknown id, a null field or a None optional gives None,
   * e.g. getFieldBlob(8) with title None yields None.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // The buffer starts at 32 bytes; TMemoryBuffer grows it as the field's value is written.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (id ne null) {
              _oprot.writeString(id)
              _root_.scala.Some(Atom.IdField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (atomType ne null) {
              _oprot.writeI32(atomType.value)
              _root_.scala.Some(Atom.AtomTypeField)
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (labels ne null) {
              writeLabelsValue(_oprot, labels)
              _root_.scala.Some(Atom.LabelsField)
            } else {
              _root_.scala.None
            }
          case 4 =>
            if (defaultHtml ne null) {
              _oprot.writeString(defaultHtml)
              _root_.scala.Some(Atom.DefaultHtmlField)
            } else {
              _root_.scala.None
            }
          case 5 =>
            if (data ne null) {
              data.write(_oprot)
              _root_.scala.Some(Atom.DataField)
            } else {
              _root_.scala.None
            }
          case 6 =>
            if (contentChangeDetails ne null) {
              contentChangeDetails.write(_oprot)
              _root_.scala.Some(Atom.ContentChangeDetailsField)
            } else {
              _root_.scala.None
            }
          case 7 =>
            if (flags.isDefined) {
              flags.get.write(_oprot)
              _root_.scala.Some(Atom.FlagsField)
            } else {
              _root_.scala.None
            }
          case 8 =>
            if (title.isDefined) {
              _oprot.writeString(title.get)
              _root_.scala.Some(Atom.TitleField)
            } else {
              _root_.scala.None
            }
          case 9 =>
            if (commissioningDesks ne null) {
              writeCommissioningDesksValue(_oprot, commissioningDesks)
              _root_.scala.Some(Atom.CommissioningDesksField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      if (_fieldOpt.isDefined) {
        // The blob wraps the buffer's array directly through Buf.ByteArray.Owned.
        _root_.scala.Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray())))
      } else {
        _root_.scala.None
      }
    }
  }

  /**
   * Ids with no blob are dropped, so the map can have fewer entries than ids; a repeated id keeps
   * one entry.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id =>
      getFieldBlob(id).map { fieldBlob => (id, fieldBlob) }
    }).toMap

  /**
   * Decodes the blob's payload into the field its id names and returns a new Immutable with all
   * other fields unchanged; on a lazy instance this forces its strings and ends the raw-copy write
   * path.
   */
  def setField(_blob: TFieldBlob): Atom = {
    var `id`: String = this.id
    var atomType: com.gu.contentatom.thrift.AtomType = this.atomType
    var labels: scala.collection.Seq[String] = this.labels
    var defaultHtml: String = this.defaultHtml
    var data: com.gu.contentatom.thrift.AtomData = this.data
    var contentChangeDetails: com.gu.contentatom.thrift.ContentChangeDetails = this.contentChangeDetails
    var flags: Option[com.gu.contentatom.thrift.Flags] = this.flags
    var title: Option[String] = this.title
    var commissioningDesks: scala.collection.Seq[String] = this.commissioningDesks

    var _passthroughFields = this._passthroughFields
    // The blob's payload is read with its own protocol, independent of any buffer this instance
    // holds.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        `id` = _iprot.readString()
      case 2 =>
        atomType = com.gu.contentatom.thrift.AtomType.getOrUnknown(_iprot.readI32())
      case 3 =>
        labels = readLabelsValue(_iprot)
      case 4 =>
        defaultHtml = _iprot.readString()
      case 5 =>
        data = com.gu.contentatom.thrift.AtomData.decode(_iprot)
      case 6 =>
        contentChangeDetails = com.gu.contentatom.thrift.ContentChangeDetails.decode(_iprot)
      case 7 =>
        flags = _root_.scala.Some(com.gu.contentatom.thrift.Flags.decode(_iprot))
      case 8 =>
        title = _root_.scala.Some(_iprot.readString())
      case 9 =>
        commissioningDesks = readCommissioningDesksValue(_iprot)
      // An unknown id is stored as passthrough, replacing any earlier blob with the same id; a
      // known id leaves the passthrough map as it is.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      `id`,
      atomType,
      labels,
      defaultHtml,
      data,
      contentChangeDetails,
      flags,
      title,
      commissioningDesks,
      _passthroughFields
    )
  }

  /**
   * Required fields become null, lists become empty and optional fields None, and any passthrough
   * blob with that id is removed; the result of clearing a required field fails validate when
   * written.
   */
  def unsetField(_fieldId: Short): Atom = {
    var `id`: String = this.id
    var atomType: com.gu.contentatom.thrift.AtomType = this.atomType
    var labels: scala.collection.Seq[String] = this.labels
    var defaultHtml: String = this.defaultHtml
    var data: com.gu.contentatom.thrift.AtomData = this.data
    var contentChangeDetails: com.gu.contentatom.thrift.ContentChangeDetails = this.contentChangeDetails
    var flags: Option[com.gu.contentatom.thrift.Flags] = this.flags
    var title: Option[String] = this.title
    var commissioningDesks: scala.collection.Seq[String] = this.commissioningDesks

    _fieldId match {
      case 1 =>
        `id` = null
      case 2 =>
        atomType = null
      case 3 =>
        labels = Nil
      case 4 =>
        defaultHtml = null
      case 5 =>
        data = null
      case 6 =>
        contentChangeDetails = null
      case 7 =>
        flags = _root_.scala.None
      case 8 =>
        title = _root_.scala.None
      case 9 =>
        commissioningDesks = Seq()
      // An unknown id changes no field; only its passthrough entry, if any, is removed.
      case _ =>
    }
    new Immutable(
      `id`,
      atomType,
      labels,
      defaultHtml,
      data,
      contentChangeDetails,
      flags,
      title,
      commissioningDesks,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Unsets the id field of this struct.
   */
  def unsetId: Atom = unsetField(1)

  /**
   * Unsets the atomType field of this struct.
   */
  def unsetAtomType: Atom = unsetField(2)

  /**
   * Unsets the labels field of this struct.
   */
  def unsetLabels: Atom = unsetField(3)

  /**
   * Unsets the defaultHtml field of this struct.
   */
  def unsetDefaultHtml: Atom = unsetField(4)

  /**
   * Unsets the data field of this struct.
   */
  def unsetData: Atom = unsetField(5)

  /**
   * Unsets the contentChangeDetails field of this struct.
   */
  def unsetContentChangeDetails: Atom = unsetField(6)

  /**
   * Unsets the flags field of this struct.
   */
  def unsetFlags: Atom = unsetField(7)

  /**
   * Unsets the title field of this struct.
   */
  def unsetTitle: Atom = unsetField(8)

  /**
   * Unsets the commissioningDesks field of this struct.
   */
  def unsetCommissioningDesks: Atom = unsetField(9)

  /**
   * Fields are written in id order, skipping null values and None options; validate runs first, so
   * an instance missing a required field throws before writeStructBegin.
   */
  override def write(_oprot: TProtocol): Unit = {
    Atom.validate(this)
    _oprot.writeStructBegin(Struct)
    if (id ne null) {
      _oprot.writeFieldBegin(IdField)
      _oprot.writeString(id)
      _oprot.writeFieldEnd()
    }
    if (atomType ne null) {
      // Uses the I32 descriptor so the wire type carries no ENUM marker; decodeInternal accepts it
      // through validateEnumFieldType.
      _oprot.writeFieldBegin(AtomTypeFieldI32)
      _oprot.writeI32(atomType.value)
      _oprot.writeFieldEnd()
    }
    if (labels ne null) {
      _oprot.writeFieldBegin(LabelsField)
      writeLabelsValue(_oprot, labels)
      _oprot.writeFieldEnd()
    }
    if (defaultHtml ne null) {
      _oprot.writeFieldBegin(DefaultHtmlField)
      _oprot.writeString(defaultHtml)
      _oprot.writeFieldEnd()
    }
    if (data ne null) {
      _oprot.writeFieldBegin(DataField)
      data.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (contentChangeDetails ne null) {
      _oprot.writeFieldBegin(ContentChangeDetailsField)
      contentChangeDetails.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // Optional fields appear on the wire only when defined, so an unset title writes nothing.
    if (flags.isDefined) {
      _oprot.writeFieldBegin(FlagsField)
      flags.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (title.isDefined) {
       _oprot.writeFieldBegin(TitleField)
      _oprot.writeString(title.get)
      _oprot.writeFieldEnd()
    }
    // Empty lists are still written, with zero elements; only a null list is skipped.
    if (commissioningDesks ne null) {
      _oprot.writeFieldBegin(CommissioningDesksField)
      writeCommissioningDesksValue(_oprot, commissioningDesks)
      _oprot.writeFieldEnd()
    }
    // Unknown fields kept from decoding or setField are emitted here, after the known ones, before
    // the struct ends.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Any subset of fields, including the passthrough map, can be replaced; the result is always an
   * eager Immutable.
   */
  def copy(
    `id`: String = this.id,
    atomType: com.gu.contentatom.thrift.AtomType = this.atomType,
    labels: scala.collection.Seq[String] = this.labels,
    defaultHtml: String = this.defaultHtml,
    data: com.gu.contentatom.thrift.AtomData = this.data,
    contentChangeDetails: com.gu.contentatom.thrift.ContentChangeDetails = this.contentChangeDetails,
    flags: Option[com.gu.contentatom.thrift.Flags] = this.flags,
    title: Option[String] = this.title,
    commissioningDesks: scala.collection.Seq[String] = this.commissioningDesks,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): Atom =
    new Immutable(
      id = `id`,
      atomType = atomType,
      labels = labels,
      defaultHtml = defaultHtml,
      data = data,
      contentChangeDetails = contentChangeDetails,
      flags = flags,
      title = title,
      commissioningDesks = commissioningDesks,
      _passthroughFields = _passthroughFields
    )

  /**
   * Any Atom, eager or lazy, may compare equal to another.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[Atom]

  /**
   * Arity is always nine for both sides, so the comparison rests on the elements in id order and
   * on the passthrough maps.
   */
  private[this] def _equals(other: Atom): Boolean =
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields

  /**
   * An Immutable and a LazyImmutable with the same values and passthrough maps are equal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[Atom])

  /**
   * Hashes the product elements only, not passthrough fields; equal instances still hash alike
   * because equality requires equal elements.
   */
  override def hashCode(): Int = {
    _root_.scala.runtime.ScalaRunTime._hashCode(this)
  }

  /**
   * Renders as Atom(...) with the nine values in id order, forcing lazy strings.
   */
  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  /**
   * The name toString prints in front of the field values.
   */
  override def productPrefix: String = "Atom"

  /**
   * Lets generic code reach the companion codec from an instance.
   */
  def _codec: ValidatingThriftStructCodec3[Atom] = Atom
  /**
   * The builder starts from this instance, so positions not set keep this instance's values and
   * its passthrough fields.
   */
  def newBuilder(): StructBuilder[Atom] = new AtomStructBuilder(_root_.scala.Some(this), Atom.fieldTypes)
}

/**
 * Collects values by position 0 to 8 (field id minus one) and builds an Immutable.
 */
private[thrift] class AtomStructBuilder(instance: Option[Atom], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[Atom](fieldTypes) {

  import Atom._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Atom = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot counts as unset, so setting a position to null cannot clear it: the base value is
   * used instead, e.g. a null at position 7 keeps the base title.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Positions map to fields in id order and must match fieldTypes; passthrough fields always come
   * from the base, since the builder has no slot for them.
   */
  def build(): Atom =
    new Immutable(
      fieldOr(0, _struct.`id`),
      fieldOr(1, _struct.atomType),
      fieldOr(2, _struct.labels),
      fieldOr(3, _struct.defaultHtml),
      fieldOr(4, _struct.data),
      fieldOr(5, _struct.contentChangeDetails),
      fieldOr(6, _struct.flags),
      fieldOr(7, _struct.title),
      fieldOr(8, _struct.commissioningDesks),
      _struct._passthroughFields
    )
}

/*
 * Defines the Thrift struct ImageAsset, with ten fields of which only file (id 2) is required and
 * the rest are Options, together with its codec. The companion object holds the wire field
 * descriptors and metadata and validates instances. It decodes from a TProtocol either eagerly
 * into Immutable or, for a LazyTProtocol, into LazyImmutable, which keeps byte offsets into the
 * input buffer and decodes string and long fields only on first access. The trait supplies write,
 * the tuple and Product views, equality, and copy-style editing through setField, unsetField and
 * copy, each returning a new Immutable. Unknown field ids read from the wire are kept as
 * passthrough blobs and handed back when writing, and ImageAssetStructBuilder builds instances by
 * overlaying values set by position on an existing instance or on unsafeEmpty.
 */
package com.gu.contentatom.thrift

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol,
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField,
  ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStruct,
  ValidatingThriftStructCodec3, StructBuilder, StructBuilderFactory}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import scala.collection.immutable
import scala.collection.mutable.{
  Builder,
  ListBuffer
}
import scala.reflect.{ClassTag}

import com.twitter.scrooge.validation.{Issue, MissingRequiredField}

/**
 * Acts as the codec for the struct: decode and encode run through here, and StructBuilderFactory
 * supplies newBuilder, which starts from unsafeEmpty because it has no existing instance.
 */
object ImageAsset extends ValidatingThriftStructCodec3[ImageAsset] with StructBuilderFactory[ImageAsset] {
  /**
   * Struct descriptor passed to writeStructBegin in write.
   */
  val Struct = new TStruct("ImageAsset")
  /**
   * Each TField pairs a name, a wire type and a field id; decodeInternal matches on ids 1 to 10
   * and write emits these descriptors, so changing an id or type here breaks compatibility with
   * data already encoded.
   */
  val MimeTypeField = new TField("mimeType", TType.STRING, 1)
  /**
   * The manifests carry the element type, not the Option wrapper, so required and optional fields
   * get the same kind of manifest; fieldInfos and structFields reuse them.
   */
  val MimeTypeFieldManifest = implicitly[Manifest[String]]
  val FileField = new TField("file", TType.STRING, 2)
  val FileFieldManifest = implicitly[Manifest[String]]
  /**
   * dimensions is the one nested struct, tagged TType.STRUCT and handled by ImageAssetDimensions'
   * own codec in decode, write, setField and getFieldBlob.
   */
  val DimensionsField = new TField("dimensions", TType.STRUCT, 3)
  val DimensionsFieldManifest = implicitly[Manifest[ImageAssetDimensions]]
  /**
   * size is the one 64-bit integer field; every other field apart from dimensions is a string.
   */
  val SizeField = new TField("size", TType.I64, 4)
  val SizeFieldManifest = implicitly[Manifest[Long]]
  val AspectRatioField = new TField("aspectRatio", TType.STRING, 5)
  val AspectRatioFieldManifest = implicitly[Manifest[String]]
  val CreditField = new TField("credit", TType.STRING, 6)
  val CreditFieldManifest = implicitly[Manifest[String]]
  val CopyrightField = new TField("copyright", TType.STRING, 7)
  val CopyrightFieldManifest = implicitly[Manifest[String]]
  val SourceField = new TField("source", TType.STRING, 8)
  val SourceFieldManifest = implicitly[Manifest[String]]
  val PhotographerField = new TField("photographer", TType.STRING, 9)
  val PhotographerFieldManifest = implicitly[Manifest[String]]
  val SuppliersReferenceField = new TField("suppliersReference", TType.STRING, 10)
  val SuppliersReferenceFieldManifest = implicitly[Manifest[String]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      MimeTypeField,
      true,
      false,
      MimeTypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      FileField,
      false,
      true,
      FileFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      DimensionsField,
      true,
      false,
      DimensionsFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option(ImageAssetDimensions.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      SizeField,
      true,
      false,
      SizeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option(0)
    ),
    new ThriftStructFieldInfo(
      AspectRatioField,
      true,
      false,
      AspectRatioFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      CreditField,
      true,
      false,
      CreditFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      CopyrightField,
      true,
      false,
      CopyrightFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      SourceField,
      true,
      false,
      SourceFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      PhotographerField,
      true,
      false,
      PhotographerFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      SuppliersReferenceField,
      true,
      false,
      SuppliersReferenceFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty,
      Map.empty,
      _root_.scala.None,
      _root_.scala.Option("empty")
    )
  )

  /**
   * No struct-level annotations; passed into metaData.
   */
  val structAnnotations: Map[String, String] =
    Map.empty

  /**
   * Runtime types of the ten values in id order, used by StructBuilder to check values set by
   * position. Index 1 is a bare String because file is required; all the others are Options.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    _root_.scala.reflect.classTag[_root_.scala.Option[String]],
    _root_.scala.reflect.classTag[String],
    _root_.scala.reflect.classTag[_root_.scala.Option[ImageAssetDimensions]],
    _root_.scala.reflect.classTag[_root_.scala.Option[Long]],
    _root_.scala.reflect.classTag[_root_.scala.Option[String]],
    _root_.scala.reflect.classTag[_root_.scala.Option[String]],
    _root_.scala.reflect.classTag[_root_.scala.Option[String]],
    _root_.scala.reflect.classTag[_root_.scala.Option[String]],
    _root_.scala.reflect.classTag[_root_.scala.Option[String]],
    _root_.scala.reflect.classTag[_root_.scala.Option[String]]
  )

  /**
   * Accessors used by metaData for reflective reads; each getValue returns the field as stored, so
   * optional fields come back as Option and file as a possibly null String.
   */
  private[this] val structFields: Seq[ThriftStructField[ImageAsset]] = Seq[ThriftStructField[ImageAsset]](
    new ThriftStructField[ImageAsset](
      MimeTypeField,
      _root_.scala.Some(MimeTypeFieldManifest),
      classOf[ImageAsset]) {
        // The cast to R is unchecked; the caller gets the stored Option[String] as whatever type
        // it asks for.
        override def getValue[R](struct: ImageAsset): R = struct.mimeType.asInstanceOf[R]
    },
    new ThriftStructField[ImageAsset](
      FileField,
      _root_.scala.Some(FileFieldManifest),
      classOf[ImageAsset]) {
        override def getValue[R](struct: ImageAsset): R = struct.file.asInstanceOf[R]
    },
    new ThriftStructField[ImageAsset](
      DimensionsField,
      _root_.scala.Some(DimensionsFieldManifest),
      classOf[ImageAsset]) {
        override def getValue[R](struct: ImageAsset): R = struct.dimensions.asInstanceOf[R]
    },
    new ThriftStructField[ImageAsset](
      SizeField,
      _root_.scala.Some(SizeFieldManifest),
      classOf[ImageAsset]) {
        override def getValue[R](struct: ImageAsset): R = struct.size.asInstanceOf[R]
    },
    new ThriftStructField[ImageAsset](
      AspectRatioField,
      _root_.scala.Some(AspectRatioFieldManifest),
      classOf[ImageAsset]) {
        override def getValue[R](struct: ImageAsset): R = struct.aspectRatio.asInstanceOf[R]
    },
    new ThriftStructField[ImageAsset](
      CreditField,
      _root_.scala.Some(CreditFieldManifest),
      classOf[ImageAsset]) {
        override def getValue[R](struct: ImageAsset): R = struct.credit.asInstanceOf[R]
    },
    new ThriftStructField[ImageAsset](
      CopyrightField,
      _root_.scala.Some(CopyrightFieldManifest),
      classOf[ImageAsset]) {
        override def getValue[R](struct: ImageAsset): R = struct.copyright.asInstanceOf[R]
    },
    new ThriftStructField[ImageAsset](
      SourceField,
      _root_.scala.Some(SourceFieldManifest),
      classOf[ImageAsset]) {
        override def getValue[R](struct: ImageAsset): R = struct.source.asInstanceOf[R]
    },
    new ThriftStructField[ImageAsset](
      PhotographerField,
      _root_.scala.Some(PhotographerFieldManifest),
      classOf[ImageAsset]) {
        override def getValue[R](struct: ImageAsset): R = struct.photographer.asInstanceOf[R]
    },
    new ThriftStructField[ImageAsset](
      SuppliersReferenceField,
      _root_.scala.Some(SuppliersReferenceFieldManifest),
      classOf[ImageAsset]) {
        override def getValue[R](struct: ImageAsset): R = struct.suppliersReference.asInstanceOf[R]
    }
  )

  /**
   * Lazy, so it is built on first use after fieldInfos and structFields exist; the Immutable codec
   * object returns this same instance.
   */
  override lazy val metaData: ThriftStructMetaData[ImageAsset] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that the required fields are set and throws a TProtocolException if
   * they are not.
   *
   * @see validateNewInstance
   */
  def validate(_item: ImageAsset): Unit = {
    // Only file is checked because it is the one required field. write calls this before
    // writeStructBegin, so a null file makes write throw before anything reaches the protocol.
    if (_item.file == null) {
      throw new TProtocolException("Required field file cannot be null")
    }
  }

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing required or
   * construction required fields, return a non-empty list.
   */
  def validateNewInstance(item: ImageAsset): scala.Seq[Issue] = {
    // Collects issues instead of throwing, unlike validate; validateField from the codec base is
    // applied to every field, including the nested dimensions.
    val buf = ListBuffer.empty[Issue]
    buf ++= validateField(item.mimeType)
    // Checked directly because file is a plain String; the issue refers to fieldInfos(1), the file
    // entry.
    if (item.file == null) buf += MissingRequiredField(fieldInfos(1))
    buf ++= validateField(item.file)
    buf ++= validateField(item.dimensions)
    buf ++= validateField(item.size)
    buf ++= validateField(item.aspectRatio)
    buf ++= validateField(item.credit)
    buf ++= validateField(item.copyright)
    buf ++= validateField(item.source)
    buf ++= validateField(item.photographer)
    buf ++= validateField(item.suppliersReference)
    // Returns an immutable List, empty when no field reports an issue.
    buf.toList
  }

  /**
   * Checks that the struct is valid with respect to the Thrift validation annotations.
   */
  def validateInstanceValue(item: ImageAsset): _root_.scala.Predef.Set[ThriftValidationViolation] = {
    // A set, so duplicate violations collapse into one entry.
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]
    // Each call passes the field name and that field's annotation map from fieldInfos by
    // declaration index; every annotation map in fieldInfos is empty.
    violations ++= validateFieldValue("mimeType", item.mimeType, fieldInfos(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("file", item.file, fieldInfos(1).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("dimensions", item.dimensions, fieldInfos(2).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("size", item.size, fieldInfos(3).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("aspectRatio", item.aspectRatio, fieldInfos(4).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("credit", item.credit, fieldInfos(5).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("copyright", item.copyright, fieldInfos(6).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("source", item.source, fieldInfos(7).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("photographer", item.photographer, fieldInfos(8).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("suppliersReference", item.suppliersReference, fieldInfos(9).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  /**
   * Returns a copy with passthrough fields dropped at every level: the Immutable auxiliary
   * constructor supplies an empty map for this struct, and dimensions is rebuilt through
   * ImageAssetDimensions.withoutPassthroughFields.
   */
  def withoutPassthroughFields(original: ImageAsset): ImageAsset =
    new Immutable(
      mimeType =
        {
          val field = original.mimeType
          field
        },
      file =
        {
          val field = original.file
          field
        },
      dimensions =
        {
          val field = original.dimensions
          // The nested struct is the only field that can hold passthrough fields of its own, so it
          // is the only one transformed; None stays None.
          field.map { field => ImageAssetDimensions.withoutPassthroughFields(field) }
        },
      size =
        {
          val field = original.size
          field
        },
      aspectRatio =
        {
          val field = original.aspectRatio
          field
        },
      credit =
        {
          val field = original.credit
          field
        },
      copyright =
        {
          val field = original.copyright
          field
        },
      source =
        {
          val field = original.source
          field
        },
      photographer =
        {
          val field = original.photographer
          field
        },
      suppliersReference =
        {
          val field = original.suppliersReference
          field
        }
    )

  /**
   * Placeholder with every optional field None and file set to the literal "empty" so the required
   * field is non-null; ImageAssetStructBuilder uses it as the base when no instance is given.
   * Lazy, so built once on first use.
   */
  lazy val unsafeEmpty: ImageAsset = {
    val mimeType: _root_.scala.Option[String] = _root_.scala.None
    val file: String = "empty"
    val dimensions: _root_.scala.Option[ImageAssetDimensions] = _root_.scala.None
    val size: _root_.scala.Option[Long] = _root_.scala.None
    val aspectRatio: _root_.scala.Option[String] = _root_.scala.None
    val credit: _root_.scala.Option[String] = _root_.scala.None
    val copyright: _root_.scala.Option[String] = _root_.scala.None
    val source: _root_.scala.Option[String] = _root_.scala.None
    val photographer: _root_.scala.Option[String] = _root_.scala.None
    val suppliersReference: _root_.scala.Option[String] = _root_.scala.None

    // Uses the full constructor with NoPassthroughFields rather than the auxiliary one.
    new Immutable(
      mimeType,
      file,
      dimensions,
      size,
      aspectRatio,
      credit,
      copyright,
      source,
      photographer,
      suppliersReference,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * Builder with no base instance; positions left unset fall back to unsafeEmpty's values.
   */
  def newBuilder(): StructBuilder[ImageAsset] = new ImageAssetStructBuilder(_root_.scala.None, fieldTypes)

  /**
   * Delegates to the struct's own write, which validates first; a LazyImmutable may instead copy
   * its original bytes.
   */
  override def encode(_item: ImageAsset, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Chooses lazy decoding only when the input is a LazyTProtocol, because decodeInternal casts to
   * that type to read offsets and the buffer.
   */
  override def decode(_iprot: TProtocol): ImageAsset =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Forces eager decoding even on a LazyTProtocol, so the result holds plain values rather than
   * offsets into the input buffer.
   */
  private[thrift] def eagerDecode(_iprot: TProtocol): ImageAsset =
    decodeInternal(_iprot, false)

  /**
   * When lazily is set, only the offsets of the fields are recorded and a LazyImmutable
   * is built over the protocol's buffer; otherwise the fields are read eagerly.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): ImageAsset = {
    // Offsets start at -1, which LazyImmutable reads as field absent; values start as None, or
    // null for file. Only one of each pair is filled, depending on lazily.
    var mimeTypeOffset: Int = -1
    var mimeType: _root_.scala.Option[String] = _root_.scala.None
    var fileOffset: Int = -1
    // file is a bare String, so its presence is tracked by _got_file rather than by null and
    // checked after the loop.
    var file: String = null
    var _got_file = false
    // dimensions has no offset variable: it is decoded at once even in lazy mode.
    var dimensions: _root_.scala.Option[ImageAssetDimensions] = _root_.scala.None
    var sizeOffset: Int = -1
    var size: _root_.scala.Option[Long] = _root_.scala.None
    var aspectRatioOffset: Int = -1
    var aspectRatio: _root_.scala.Option[String] = _root_.scala.None
    var creditOffset: Int = -1
    var credit: _root_.scala.Option[String] = _root_.scala.None
    var copyrightOffset: Int = -1
    var copyright: _root_.scala.Option[String] = _root_.scala.None
    var sourceOffset: Int = -1
    var source: _root_.scala.Option[String] = _root_.scala.None
    var photographerOffset: Int = -1
    var photographer: _root_.scala.Option[String] = _root_.scala.None
    var suppliersReferenceOffset: Int = -1
    var suppliersReference: _root_.scala.Option[String] = _root_.scala.None
    // Stays null until the first unknown field, so a struct with only known fields never allocates
    // a builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Records where the struct starts in the lazy buffer so LazyImmutable can later copy the
    // struct's bytes verbatim; -1 in eager mode.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      // Loops until the STOP marker; fields may arrive in any order, and a repeated id overwrites
      // the earlier value, so the last one read wins.
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      // STOP ends the struct; readFieldEnd is not called for it.
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          // Each known id first checks the wire type against the expected one through
          // validateFieldType before reading anything.
          case 1 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "mimeType")
            if (lazily)
              // In lazy mode the string is skipped and only its offset kept, so no String is built
              // until mimeType is accessed.
              mimeTypeOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              mimeType = _root_.scala.Some(_iprot.readString())
          case 2 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "file")
            if (lazily)
              fileOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              file = _iprot.readString()
            // Set in both modes, so presence is known even when the value was only skipped.
            _got_file = true
          case 3 =>
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "dimensions")
            // Decoded fully here in both modes, by ImageAssetDimensions.decode reading from the
            // same protocol.
            dimensions = _root_.scala.Some(ImageAssetDimensions.decode(_iprot))
          case 4 =>
            TProtocols.validateFieldType(TType.I64, _fieldType, "size")
            if (lazily)
              // Only the position of the long is kept; LazyImmutable reads it later with
              // decodeI64.
              sizeOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipI64
            else
              size = _root_.scala.Some(_iprot.readI64())
          case 5 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "aspectRatio")
            if (lazily)
              aspectRatioOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              aspectRatio = _root_.scala.Some(_iprot.readString())
          case 6 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "credit")
            if (lazily)
              creditOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              credit = _root_.scala.Some(_iprot.readString())
          case 7 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "copyright")
            if (lazily)
              copyrightOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              copyright = _root_.scala.Some(_iprot.readString())
          case 8 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "source")
            if (lazily)
              sourceOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              source = _root_.scala.Some(_iprot.readString())
          case 9 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "photographer")
            if (lazily)
              photographerOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              photographer = _root_.scala.Some(_iprot.readString())
          case 10 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "suppliersReference")
            if (lazily)
              suppliersReferenceOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              suppliersReference = _root_.scala.Some(_iprot.readString())
          case _ =>
            // Unknown ids are not errors: readPassthroughField keeps the raw field as a TFieldBlob
            // in the builder, creating it when null, so it survives a decode and write round trip.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        // Called after every non-STOP field, known or passthrough.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked only after STOP, so the position of file on the wire does not matter; a struct
    // without it fails here.
    if (!_got_file) TProtocols.throwMissingRequiredField("ImageAsset", "file")

    // NoPassthroughFields is used when no unknown field was seen.
    val _passthroughFieldsResult =
      if (_passthroughFields == null) TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    if (lazily) {
      // The cast holds because lazily is true only when decode matched a LazyTProtocol.
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      // Passes the buffer, the start offset and _lazyProt.offset, which now points just past the
      // struct's end, so the pair covers exactly this struct's bytes; each field's offset follows.
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        mimeTypeOffset,
        fileOffset,
        dimensions,
        sizeOffset,
        aspectRatioOffset,
        creditOffset,
        copyrightOffset,
        sourceOffset,
        photographerOffset,
        suppliersReferenceOffset,
        _passthroughFieldsResult
      )
    } else {
      // Eager path: all values were already read into the locals.
      new Immutable(
        mimeType,
        file,
        dimensions,
        size,
        aspectRatio,
        credit,
        copyright,
        source,
        photographer,
        suppliersReference,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Main factory: file has no default because it is required, while the other nine default to
   * None; passthrough fields start empty.
   */
  def apply(
    mimeType: _root_.scala.Option[String] = _root_.scala.None,
    file: String,
    dimensions: _root_.scala.Option[ImageAssetDimensions] = _root_.scala.None,
    size: _root_.scala.Option[Long] = _root_.scala.None,
    aspectRatio: _root_.scala.Option[String] = _root_.scala.None,
    credit: _root_.scala.Option[String] = _root_.scala.None,
    copyright: _root_.scala.Option[String] = _root_.scala.None,
    source: _root_.scala.Option[String] = _root_.scala.None,
    photographer: _root_.scala.Option[String] = _root_.scala.None,
    suppliersReference: _root_.scala.Option[String] = _root_.scala.None
  ): ImageAsset =
    new Immutable(
      mimeType,
      file,
      dimensions,
      size,
      aspectRatio,
      credit,
      copyright,
      source,
      photographer,
      suppliersReference
    )

  /**
   * Always Some, so matching on ImageAsset never fails; the tuple follows field id order.
   */
  def unapply(_item: ImageAsset): _root_.scala.Option[_root_.scala.Tuple10[_root_.scala.Option[String], String, _root_.scala.Option[ImageAssetDimensions], _root_.scala.Option[Long], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String]]] = {
    _root_.scala.Some(_item.toTuple)
  }


  /**
   * Codec companion to the Immutable class; it forwards every call to ImageAsset, so both decode
   * the same way and share metaData.
   */
  object Immutable extends ThriftStructCodec3[ImageAsset] {
    override def encode(_item: ImageAsset, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ImageAsset = ImageAsset.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[ImageAsset] = ImageAsset.metaData
  }

  /**
   * The default read-only implementation of ImageAsset.  You typically should not need to
   * directly reference this class; however, you could use it if you
   * wanted to pass in a subset of the fields.
   */
  class Immutable(
    val mimeType: _root_.scala.Option[String],
    val file: String,
    val dimensions: _root_.scala.Option[ImageAssetDimensions],
    val size: _root_.scala.Option[Long],
    val aspectRatio: _root_.scala.Option[String],
    val credit: _root_.scala.Option[String],
    val copyright: _root_.scala.Option[String],
    val source: _root_.scala.Option[String],
    val photographer: _root_.scala.Option[String],
    val suppliersReference: _root_.scala.Option[String],
    override val _passthroughFields: Map[Short, TFieldBlob]
  ) extends ImageAsset {
    /**
     * Auxiliary constructor that fills the passthrough map with Map.empty; apply and
     * withoutPassthroughFields build through it.
     */
    def this(
      mimeType: _root_.scala.Option[String] = _root_.scala.None,
      file: String,
      dimensions: _root_.scala.Option[ImageAssetDimensions] = _root_.scala.None,
      size: _root_.scala.Option[Long] = _root_.scala.None,
      aspectRatio: _root_.scala.Option[String] = _root_.scala.None,
      credit: _root_.scala.Option[String] = _root_.scala.None,
      copyright: _root_.scala.Option[String] = _root_.scala.None,
      source: _root_.scala.Option[String] = _root_.scala.None,
      photographer: _root_.scala.Option[String] = _root_.scala.None,
      suppliersReference: _root_.scala.Option[String] = _root_.scala.None
    ) = this(
      mimeType,
      file,
      dimensions,
      size,
      aspectRatio,
      credit,
      copyright,
      source,
      photographer,
      suppliersReference,
      Map.empty
    )
  }

  /**
   * This is another Immutable, this however retains the original byte buffer, and
   * lazily decodes the content as requested.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      mimeTypeOffset: Int,
      fileOffset: Int,
      val dimensions: _root_.scala.Option[ImageAssetDimensions],
      sizeOffset: Int,
      aspectRatioOffset: Int,
      creditOffset: Int,
      copyrightOffset: Int,
      sourceOffset: Int,
      photographerOffset: Int,
      suppliersReferenceOffset: Int,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends ImageAsset {
      /**
       * When the output is also a LazyTProtocol, the bytes between the start and end offsets are
       * copied as read, passthrough fields included, without re-encoding or calling validate;
       * otherwise the inherited write encodes the fields as usual.
       */
      override def write(_oprot: TProtocol): Unit = {
        if (_oprot.isInstanceOf[LazyTProtocol]) {
          _oprot.asInstanceOf[LazyTProtocol].writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        } else {
          super.write(_oprot)
        }
      }


      /**
       * Each accessor decodes from the buffer on first access and caches the result; offset -1
       * means the field was absent, giving None.
       */
      lazy val mimeType: _root_.scala.Option[String] = if (mimeTypeOffset == -1)
        _root_.scala.None
      else
        {
          _root_.scala.Some(_proto.decodeString(_buf, mimeTypeOffset))
        }
      /**
       * decodeInternal already required file before building this object, so fileOffset is set;
       * the null branch keeps the same absent-field convention as the others.
       */
      lazy val file: String = if (fileOffset == -1)
        null
      else
        {
          _proto.decodeString(_buf, fileOffset)
        }
      lazy val size: _root_.scala.Option[Long] = if (sizeOffset == -1)
        _root_.scala.None
      else
        {
          // decodeI64 reads the long at the offset recorded by offsetSkipI64 during decode.
          _root_.scala.Some(_proto.decodeI64(_buf, sizeOffset))
        }
      lazy val aspectRatio: _root_.scala.Option[String] = if (aspectRatioOffset == -1)
        _root_.scala.None
      else
        {
          _root_.scala.Some(_proto.decodeString(_buf, aspectRatioOffset))
        }
      lazy val credit: _root_.scala.Option[String] = if (creditOffset == -1)
        _root_.scala.None
      else
        {
          _root_.scala.Some(_proto.decodeString(_buf, creditOffset))
        }
      lazy val copyright: _root_.scala.Option[String] = if (copyrightOffset == -1)
        _root_.scala.None
      else
        {
          _root_.scala.Some(_proto.decodeString(_buf, copyrightOffset))
        }
      lazy val source: _root_.scala.Option[String] = if (sourceOffset == -1)
        _root_.scala.None
      else
        {
          _root_.scala.Some(_proto.decodeString(_buf, sourceOffset))
        }
      lazy val photographer: _root_.scala.Option[String] = if (photographerOffset == -1)
        _root_.scala.None
      else
        {
          _root_.scala.Some(_proto.decodeString(_buf, photographerOffset))
        }
      lazy val suppliersReference: _root_.scala.Option[String] = if (suppliersReferenceOffset == -1)
        _root_.scala.None
      else
        {
          _root_.scala.Some(_proto.decodeString(_buf, suppliersReferenceOffset))
        }

    /**
     * Caches the super hash code; this class is only built from decoded data,
     * so its fields do not change.
     */
    override lazy val hashCode: Int = super.hashCode
  }

}

/**
 * Common interface of Immutable and LazyImmutable: implementations supply the ten accessors and
 * optionally passthrough fields, and everything here, from write to equality, is built on those
 * accessors, so eager and lazy instances behave the same.
 */
trait ImageAsset extends ThriftStruct with Product with Product10[_root_.scala.Option[String], String, _root_.scala.Option[ImageAssetDimensions], _root_.scala.Option[Long], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String]] with ValidatingThriftStruct[ImageAsset] with java.io.Serializable {
  import ImageAsset._

  def mimeType: _root_.scala.Option[String]
  def file: String
  def dimensions: _root_.scala.Option[ImageAssetDimensions]
  def size: _root_.scala.Option[Long]
  def aspectRatio: _root_.scala.Option[String]
  def credit: _root_.scala.Option[String]
  def copyright: _root_.scala.Option[String]
  def source: _root_.scala.Option[String]
  def photographer: _root_.scala.Option[String]
  def suppliersReference: _root_.scala.Option[String]

  /**
   * Empty by default; both implementations override it with the map captured at decode or
   * construction.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = immutable.Map.empty

  /**
   * Product10 accessors in field id order; productIterator, equality, hashCode and toString all
   * follow this order.
   */
  def _1: _root_.scala.Option[String] = mimeType
  def _2: String = file
  def _3: _root_.scala.Option[ImageAssetDimensions] = dimensions
  def _4: _root_.scala.Option[Long] = size
  def _5: _root_.scala.Option[String] = aspectRatio
  def _6: _root_.scala.Option[String] = credit
  def _7: _root_.scala.Option[String] = copyright
  def _8: _root_.scala.Option[String] = source
  def _9: _root_.scala.Option[String] = photographer
  def _10: _root_.scala.Option[String] = suppliersReference

  /**
   * Same order as _1 to _10 and as unapply.
   */
  def toTuple: _root_.scala.Tuple10[_root_.scala.Option[String], String, _root_.scala.Option[ImageAssetDimensions], _root_.scala.Option[Long], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String], _root_.scala.Option[String]] =
    (
      mimeType,
      file,
      dimensions,
      size,
      aspectRatio,
      credit,
      copyright,
      source,
      photographer,
      suppliersReference
    )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry wins over a known field with the same id; otherwise the known field's
    // value is encoded alone, with no field header, into a fresh compact-protocol buffer.
    _passthroughFields.get(_fieldId) orElse {
      // 32 bytes is only the starting capacity; TMemoryBuffer grows as values are written.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (mimeType.isDefined) {
              mimeType.get match {
                case _item =>
                  _oprot.writeString(_item)
                  _root_.scala.Some(ImageAsset.MimeTypeField)
              }
            } else {
              _root_.scala.None
            }
          case 2 =>
            // file is the only non-Option field, so its presence is a null check here and in
            // write.
            if (file ne null) {
              file match {
                case _item =>
                  _oprot.writeString(_item)
                  _root_.scala.Some(ImageAsset.FileField)
              }
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (dimensions.isDefined) {
              dimensions.get match {
                case _item =>
                  // The nested struct writes its own encoding into the buffer through its write.
                  _item.write(_oprot)
                  _root_.scala.Some(ImageAsset.DimensionsField)
              }
            } else {
              _root_.scala.None
            }
          case 4 =>
            if (size.isDefined) {
              size.get match {
                case _item =>
                  _oprot.writeI64(_item)
                  _root_.scala.Some(ImageAsset.SizeField)
              }
            } else {
              _root_.scala.None
            }
          case 5 =>
            if (aspectRatio.isDefined) {
              aspectRatio.get match {
                case _item =>
                  _oprot.writeString(_item)
                  _root_.scala.Some(ImageAsset.AspectRatioField)
              }
            } else {
              _root_.scala.None
            }
          case 6 =>
            if (credit.isDefined) {
              credit.get match {
                case _item =>
                  _oprot.writeString(_item)
                  _root_.scala.Some(ImageAsset.CreditField)
              }
            } else {
              _root_.scala.None
            }
          case 7 =>
            if (copyright.isDefined) {
              copyright.get match {
                case _item =>
                  _oprot.writeString(_item)
                  _root_.scala.Some(ImageAsset.CopyrightField)
              }
            } else {
              _root_.scala.None
            }
          case 8 =>
            if (source.isDefined) {
              source.get match {
                case _item =>
                  _oprot.writeString(_item)
                  _root_.scala.Some(ImageAsset.SourceField)
              }
            } else {
              _root_.scala.None
            }
          case 9 =>
            if (photographer.isDefined) {
              photographer.get match {
                case _item =>
                  _oprot.writeString(_item)
                  _root_.scala.Some(ImageAsset.PhotographerField)
              }
            } else {
              _root_.scala.None
            }
          case 10 =>
            if (suppliersReference.isDefined) {
              suppliersReference.get match {
                case _item =>
                  _oprot.writeString(_item)
                  _root_.scala.Some(ImageAsset.SuppliersReferenceField)
              }
            } else {
              _root_.scala.None
            }
          // Ids outside 1 to 10 that are not in the passthrough map give None, as do unset
          // optional fields.
          case _ => _root_.scala.None
        }
      _fieldOpt.map { _field =>
        // Wraps the buffer's backing array as an owned Buf; the blob carries the TField so a
        // reader knows its id and type.
        TFieldBlob(_field, Buf.ByteArray.Owned(_buff.getArray))
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable.Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting typed value is set in a new instance.
   * If the field is not known, the blob is stored in the passthrough fields map, from which
   * it will be serialized as-is as long as it remains unmodified.
   */
  def setField(_blob: TFieldBlob): ImageAsset = {
    // Starts from this instance's values and replaces only the field named by the blob, returning
    // a copy with one change and leaving this instance as it was.
    var mimeType: _root_.scala.Option[String] = this.mimeType
    var file: String = this.file
    var dimensions: _root_.scala.Option[ImageAssetDimensions] = this.dimensions
    var size: _root_.scala.Option[Long] = this.size
    var aspectRatio: _root_.scala.Option[String] = this.aspectRatio
    var credit: _root_.scala.Option[String] = this.credit
    var copyright: _root_.scala.Option[String] = this.copyright
    var source: _root_.scala.Option[String] = this.source
    var photographer: _root_.scala.Option[String] = this.photographer
    var suppliersReference: _root_.scala.Option[String] = this.suppliersReference
    var _passthroughFields = this._passthroughFields
    // _blob.read gives a protocol over the blob's bytes, which hold just the value, so each case
    // reads only the value type.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        mimeType = _root_.scala.Some(_iprot.readString())
      case 2 =>
        file = _iprot.readString()
      case 3 =>
        // Decoded with ImageAssetDimensions' codec from the blob; it replaces any previous
        // dimensions entirely.
        dimensions = _root_.scala.Some(ImageAssetDimensions.decode(_iprot))
      case 4 =>
        size = _root_.scala.Some(_iprot.readI64())
      case 5 =>
        aspectRatio = _root_.scala.Some(_iprot.readString())
      case 6 =>
        credit = _root_.scala.Some(_iprot.readString())
      case 7 =>
        copyright = _root_.scala.Some(_iprot.readString())
      case 8 =>
        source = _root_.scala.Some(_iprot.readString())
      case 9 =>
        photographer = _root_.scala.Some(_iprot.readString())
      case 10 =>
        suppliersReference = _root_.scala.Some(_iprot.readString())
      // Unknown ids are added to the passthrough map, replacing an entry with the same id; known
      // ids leave the passthrough map as it is.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      mimeType,
      file,
      dimensions,
      size,
      aspectRatio,
      credit,
      copyright,
      source,
      photographer,
      suppliersReference,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ImageAsset = {
    // Same copy-and-replace pattern as setField: optional fields become None and file becomes
    // null.
    var mimeType: _root_.scala.Option[String] = this.mimeType
    var file: String = this.file
    var dimensions: _root_.scala.Option[ImageAssetDimensions] = this.dimensions
    var size: _root_.scala.Option[Long] = this.size
    var aspectRatio: _root_.scala.Option[String] = this.aspectRatio
    var credit: _root_.scala.Option[String] = this.credit
    var copyright: _root_.scala.Option[String] = this.copyright
    var source: _root_.scala.Option[String] = this.source
    var photographer: _root_.scala.Option[String] = this.photographer
    var suppliersReference: _root_.scala.Option[String] = this.suppliersReference

    _fieldId match {
      case 1 =>
        mimeType = _root_.scala.None
      case 2 =>
        // file has no Option to clear, so it is nulled; write on the result then throws
        // TProtocolException from validate until file is set again.
        file = null
      case 3 =>
        dimensions = _root_.scala.None
      case 4 =>
        size = _root_.scala.None
      case 5 =>
        aspectRatio = _root_.scala.None
      case 6 =>
        credit = _root_.scala.None
      case 7 =>
        copyright = _root_.scala.None
      case 8 =>
        source = _root_.scala.None
      case 9 =>
        photographer = _root_.scala.None
      case 10 =>
        suppliersReference = _root_.scala.None
      // Ids outside 1 to 10 change no typed field.
      case _ =>
    }
    // The id is removed from the passthrough map in every case, known ids included; when the map
    // has no such entry the removal changes nothing.
    new Immutable(
      mimeType,
      file,
      dimensions,
      size,
      aspectRatio,
      credit,
      copyright,
      source,
      photographer,
      suppliersReference,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Shorthands for unsetField by id; unsetFile gives an instance that write rejects.
   */
  def unsetMimeType: ImageAsset = unsetField(1)

  def unsetFile: ImageAsset = unsetField(2)

  def unsetDimensions: ImageAsset = unsetField(3)

  def unsetSize: ImageAsset = unsetField(4)

  def unsetAspectRatio: ImageAsset = unsetField(5)

  def unsetCredit: ImageAsset = unsetField(6)

  def unsetCopyright: ImageAsset = unsetField(7)

  def unsetSource: ImageAsset = unsetField(8)

  def unsetPhotographer: ImageAsset = unsetField(9)

  def unsetSuppliersReference: ImageAsset = unsetField(10)


  override def write(_oprot: TProtocol): Unit = {
    // Validation runs before writeStructBegin, so a null file leaves the protocol untouched.
    ImageAsset.validate(this)
    _oprot.writeStructBegin(Struct)
    // Fields are written in id order and only when present; absent optional fields produce no
    // bytes.
    if (mimeType.isDefined) {
      val mimeType_item = mimeType.get
      _oprot.writeFieldBegin(MimeTypeField)
      _oprot.writeString(mimeType_item)
      _oprot.writeFieldEnd()
    }
    if (file ne null) {
      val file_item = file
      _oprot.writeFieldBegin(FileField)
      _oprot.writeString(file_item)
      _oprot.writeFieldEnd()
    }
    if (dimensions.isDefined) {
      val dimensions_item = dimensions.get
      _oprot.writeFieldBegin(DimensionsField)
      // The nested struct encodes itself between the field begin and end markers.
      dimensions_item.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (size.isDefined) {
      val size_item = size.get
      _oprot.writeFieldBegin(SizeField)
      _oprot.writeI64(size_item)
      _oprot.writeFieldEnd()
    }
    if (aspectRatio.isDefined) {
      val aspectRatio_item = aspectRatio.get
      _oprot.writeFieldBegin(AspectRatioField)
      _oprot.writeString(aspectRatio_item)
      _oprot.writeFieldEnd()
    }
    if (credit.isDefined) {
      val credit_item = credit.get
      _oprot.writeFieldBegin(CreditField)
      _oprot.writeString(credit_item)
      _oprot.writeFieldEnd()
    }
    if (copyright.isDefined) {
      val copyright_item = copyright.get
      _oprot.writeFieldBegin(CopyrightField)
      _oprot.writeString(copyright_item)
      _oprot.writeFieldEnd()
    }
    if (source.isDefined) {
      val source_item = source.get
      _oprot.writeFieldBegin(SourceField)
      _oprot.writeString(source_item)
      _oprot.writeFieldEnd()
    }
    if (photographer.isDefined) {
      val photographer_item = photographer.get
      _oprot.writeFieldBegin(PhotographerField)
      _oprot.writeString(photographer_item)
      _oprot.writeFieldEnd()
    }
    if (suppliersReference.isDefined) {
      val suppliersReference_item = suppliersReference.get
      _oprot.writeFieldBegin(SuppliersReferenceField)
      _oprot.writeString(suppliersReference_item)
      _oprot.writeFieldEnd()
    }
    // Passthrough fields are handed to finishWritingStruct, which runs last, after every known
    // field.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Each argument defaults to the current value, so copy(file = "a.jpg") changes only file and
   * keeps the passthrough fields. The result is always an Immutable, even from a LazyImmutable,
   * and reading the defaults makes every lazy field decode.
   */
  def copy(
    mimeType: _root_.scala.Option[String] = this.mimeType,
    file: String = this.file,
    dimensions: _root_.scala.Option[ImageAssetDimensions] = this.dimensions,
    size: _root_.scala.Option[Long] = this.size,
    aspectRatio: _root_.scala.Option[String] = this.aspectRatio,
    credit: _root_.scala.Option[String] = this.credit,
    copyright: _root_.scala.Option[String] = this.copyright,
    source: _root_.scala.Option[String] = this.source,
    photographer: _root_.scala.Option[String] = this.photographer,
    suppliersReference: _root_.scala.Option[String] = this.suppliersReference,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): ImageAsset =
    new Immutable(
      mimeType,
      file,
      dimensions,
      size,
      aspectRatio,
      credit,
      copyright,
      source,
      photographer,
      suppliersReference,
      _passthroughFields
    )

  /**
   * Any ImageAsset implementation can equal any other, so a LazyImmutable and an Immutable with
   * the same values and passthrough fields are equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ImageAsset]

  /**
   * Compares the ten fields in order through productIterator, then the passthrough maps.
   */
  private[this] def _equals(other: ImageAsset): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  /**
   * canEqual guards the cast, so comparing with a value of another type returns false instead of
   * throwing.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[ImageAsset])

  /**
   * Hashes the product elements only, not passthrough fields; values that equals treats as equal
   * share those elements and so hash alike.
   */
  override def hashCode(): Int = {
    _root_.scala.runtime.ScalaRunTime._hashCode(this)
  }

  /**
   * Renders as ImageAsset(...) with the ten values in id order, taking the name from
   * productPrefix.
   */
  override def toString(): String = {
    _root_.scala.runtime.ScalaRunTime._toString(this)
  }


  override def productPrefix: String = "ImageAsset"

  /**
   * Links each instance back to the companion codec.
   */
  def _codec: ValidatingThriftStructCodec3[ImageAsset] = ImageAsset

  /**
   * Builder based on this instance, so only positions set on the builder differ in the result.
   */
  def newBuilder(): StructBuilder[ImageAsset] = new ImageAssetStructBuilder(_root_.scala.Some(this), ImageAsset.fieldTypes)
}

/**
 * Position i in fieldTypes and in build's fieldOr calls is the i-th field in id order; adding a
 * field means placing it at the same index in both, and in fieldInfos, which the validators index
 * by position.
 */
private[thrift] class ImageAssetStructBuilder(instance: Option[ImageAsset], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[ImageAsset](fieldTypes) {

  import ImageAsset._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: ImageAsset = instance.getOrElse(unsafeEmpty)

  /**
   * fieldArray, from StructBuilder, holds the values set by position, with null meaning not set.
   * Example: with only position 3 set to Some(2048L), build returns the base instance's values
   * except size = Some(2048L).
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Always returns a new Immutable; passthrough fields come from the base instance, or are none
   * when the base is unsafeEmpty.
   */
  def build(): ImageAsset =
    new Immutable(
      fieldOr(0, _struct.mimeType),
      fieldOr(1, _struct.file),
      fieldOr(2, _struct.dimensions),
      fieldOr(3, _struct.size),
      fieldOr(4, _struct.aspectRatio),
      fieldOr(5, _struct.credit),
      fieldOr(6, _struct.copyright),
      fieldOr(7, _struct.source),
      fieldOr(8, _struct.photographer),
      fieldOr(9, _struct.suppliersReference),
      _struct._passthroughFields
    )
}

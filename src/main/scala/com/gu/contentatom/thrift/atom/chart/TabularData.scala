/*
 * Holds a table for a chart as a Thrift struct: an enum describing the row headers, lists of
 * column and row header strings, and a grid of doubles as a list of rows. The trait implements
 * field-blob access, copying, equality and writing over four abstract fields. The companion object
 * is the codec: it decodes a TProtocol into an Immutable, or into a LazyImmutable on a
 * LazyTProtocol, and validates the required fields before writing. Field ids 1 to 4 map to
 * rowHeadersType, columnHeaders, rowHeaders and rowData. Any other id read from the wire is kept
 * as a passthrough blob and written back after the known fields.
 */
package com.gu.contentatom.thrift.atom.chart

/**
 * The Product4 view lists the fields in id order, and equals, hashCode and toString all walk that
 * view, so _1 to _4 must stay in step with the field list.
 */
trait TabularData
  extends com.twitter.scrooge.ThriftStruct
  with Product4[RowType, scala.collection.Seq[String], scala.collection.Seq[String], scala.collection.Seq[scala.collection.Seq[Double]]]
  with com.twitter.scrooge.ValidatingThriftStruct[TabularData]
  with java.io.Serializable
{
  
  /**
   * Field id 1. It is written as the I32 of its value and read back through RowType.getOrUnknown,
   * both on decode and in setField.
   */
  def rowHeadersType: RowType
  /**
   * Fields 2 and 3 are Thrift lists of strings; an empty Seq is a valid, present value and is
   * still written as an empty list.
   */
  def columnHeaders: scala.collection.Seq[String]
  def rowHeaders: scala.collection.Seq[String]
  /**
   * Field 4, one inner Seq per row; nothing here checks that the row count matches rowHeaders or
   * that row lengths match columnHeaders.
   */
  def rowData: scala.collection.Seq[scala.collection.Seq[Double]]

  /**
   * Empty by default; Immutable and LazyImmutable override it with the unknown fields met while
   * decoding, keyed by field id.
   */
  def _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = Map.empty[Short, com.twitter.scrooge.TFieldBlob]

  override def _1: RowType = rowHeadersType
  override def _2: scala.collection.Seq[String] = columnHeaders
  override def _3: scala.collection.Seq[String] = rowHeaders
  override def _4: scala.collection.Seq[scala.collection.Seq[Double]] = rowData

  /**
   * Same order as the Product view; unapply returns this tuple wrapped in Some.
   */
  def toTuple: (RowType, scala.collection.Seq[String], scala.collection.Seq[String], scala.collection.Seq[scala.collection.Seq[Double]]) = {
    (rowHeadersType, columnHeaders, rowHeaders, rowData)
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[com.twitter.scrooge.TFieldBlob] = {
    // A passthrough entry stored under the requested id takes precedence over serializing the
    // known field of that id.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) passedthroughValue else {
      // Only the field value goes into this buffer, with no field header; the TField returned
      // beside it carries the id and type instead.
      val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
      val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[org.apache.thrift.protocol.TField] =
        _fieldId match {
          case 1 =>
            if (rowHeadersType ne null) {
              {
                // The TField paired with these bytes is the ENUM-typed descriptor, while write
                // uses the I32-typed one; both describe the same four-byte integer.
                _oprot.writeI32(rowHeadersType.value)
                Some(TabularData.RowHeadersTypeField)
              }
            } else {
              None
            }
          case 2 =>
            if (columnHeaders ne null) {
              TabularData.writeColumnHeadersValue(_oprot, columnHeaders)
              Some(TabularData.ColumnHeadersField)
            } else {
              None
            }
          case 3 =>
            if (rowHeaders ne null) {
              TabularData.writeRowHeadersValue(_oprot, rowHeaders)
              Some(TabularData.RowHeadersField)
            } else {
              None
            }
          case 4 =>
            if (rowData ne null) {
              TabularData.writeRowDataValue(_oprot, rowData)
              Some(TabularData.RowDataField)
            } else {
              None
            }
          // An id that is neither 1 to 4 nor in the passthrough map yields None, as does a known
          // field that is null.
          case _ => None
        }
      if (_fieldOpt.isDefined) {
        // The blob pairs the field descriptor with the buffer's backing array, handed over as
        // owned.
        Some(new com.twitter.scrooge.TFieldBlob(_fieldOpt.get, com.twitter.io.Buf.ByteArray.Owned(_buff.getArray())))
      } else {
        None
      }
    }
  }

  /**
   * Ids with no blob are dropped, and a repeated id collapses to a single map entry. For example,
   * ids 2, 9, 2 with no passthrough give a one-entry map for 2.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Returns a new Immutable with one field replaced by the blob's decoded value. _blob.read gives
   * a protocol positioned at the bare value, matching what getFieldBlob writes. For example, a
   * blob with id 3 replaces rowHeaders, while one with id 7 is added to the passthrough fields.
   */
  def setField(_blob: com.twitter.scrooge.TFieldBlob): TabularData = {
    var rowHeadersType: RowType = this.rowHeadersType
    var columnHeaders: scala.collection.Seq[String] = this.columnHeaders
    var rowHeaders: scala.collection.Seq[String] = this.rowHeaders
    var rowData: scala.collection.Seq[scala.collection.Seq[Double]] = this.rowData
    var _passthroughFields = this._passthroughFields
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        rowHeadersType = {
          RowType.getOrUnknown(_iprot.readI32())
        }
      case 2 =>
        columnHeaders = {
          TabularData.readColumnHeadersValue(_iprot)
        }
      case 3 =>
        rowHeaders = {
          TabularData.readRowHeadersValue(_iprot)
        }
      case 4 =>
        rowData = {
          TabularData.readRowDataValue(_iprot)
        }
      // Adding to an immutable map replaces any earlier blob stored under the same id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new TabularData.Immutable(
      rowHeadersType,
      columnHeaders,
      rowHeaders,
      rowData,
      _passthroughFields
    )
  }

  /**
   * Lists reset to Nil and the enum to null, so a struct with field 1 unset fails validate when
   * written. The id is also removed from the passthrough map, so unsetting an unknown id such as 9
   * drops that blob.
   */
  def unsetField(_fieldId: Short): TabularData = {
    var rowHeadersType: RowType = this.rowHeadersType
    var columnHeaders: scala.collection.Seq[String] = this.columnHeaders
    var rowHeaders: scala.collection.Seq[String] = this.rowHeaders
    var rowData: scala.collection.Seq[scala.collection.Seq[Double]] = this.rowData

    _fieldId match {
      case 1 => rowHeadersType = null
      case 2 => columnHeaders = Nil
      case 3 => rowHeaders = Nil
      case 4 => rowData = Nil
      case _ =>
    }
    new TabularData.Immutable(
      rowHeadersType,
      columnHeaders,
      rowHeaders,
      rowData,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Each shortcut passes the field id of its field to unsetField.
   */
  def unsetRowHeadersType: TabularData = unsetField(1)

  def unsetColumnHeaders: TabularData = unsetField(2)

  def unsetRowHeaders: TabularData = unsetField(3)

  def unsetRowData: TabularData = unsetField(4)


  /**
   * validate runs before writeStructBegin, so a null required field throws TProtocolException
   * before this struct writes any bytes. Fields are written in id order, skipping nulls, and the
   * passthrough map goes to finishWritingStruct last.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    TabularData.validate(this)
    _oprot.writeStructBegin(TabularData.Struct)
    if (rowHeadersType ne null) {
      // The enum field header is written with type I32; decodeInternal checks the incoming type
      // through validateEnumFieldType before reading the I32.
      _oprot.writeFieldBegin(TabularData.RowHeadersTypeFieldI32)
      _oprot.writeI32(rowHeadersType.value)
      _oprot.writeFieldEnd()
    }
    if (columnHeaders ne null) {
      _oprot.writeFieldBegin(TabularData.ColumnHeadersField)
      TabularData.writeColumnHeadersValue(_oprot, columnHeaders)
      _oprot.writeFieldEnd()
    }
    if (rowHeaders ne null) {
      _oprot.writeFieldBegin(TabularData.RowHeadersField)
      TabularData.writeRowHeadersValue(_oprot, rowHeaders)
      _oprot.writeFieldEnd()
    }
    if (rowData ne null) {
      _oprot.writeFieldBegin(TabularData.RowDataField)
      TabularData.writeRowDataValue(_oprot, rowData)
      _oprot.writeFieldEnd()
    }
    com.twitter.scrooge.internal.TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Omitted arguments keep the current values, passthrough fields included. The result is always
   * an Immutable, so copying a LazyImmutable gives up its raw-byte write.
   */
  def copy(
    rowHeadersType: RowType = this.rowHeadersType,
    columnHeaders: scala.collection.Seq[String] = this.columnHeaders,
    rowHeaders: scala.collection.Seq[String] = this.rowHeaders,
    rowData: scala.collection.Seq[scala.collection.Seq[Double]] = this.rowData,
    _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = this._passthroughFields
  ): TabularData =
    new TabularData.Immutable(
      rowHeadersType,
      columnHeaders,
      rowHeaders,
      rowData,
      _passthroughFields
    )

  /**
   * Accepts any TabularData, so an Immutable and a LazyImmutable with the same contents compare
   * equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[TabularData]

  /**
   * Compares the four fields in order, then the passthrough maps. Seq equality is by elements, so
   * a List and a Vector holding the same strings match.
   */
  private[this] def _equals(other: TabularData): Boolean =
    productArity == other.productArity &&
    productIterator.sameElements(other.productIterator) &&
    _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
    _equals(other.asInstanceOf[TabularData])


  /**
   * Hashes only the product elements, not passthrough fields, so any two equal structs still hash
   * alike.
   */
  override def hashCode(): Int = scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Prints the product prefix and the four fields; passthrough fields do not appear.
   */
  override def toString(): String = scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "TabularData"

  /**
   * Lets generic code reach the companion codec from an instance.
   */
  def _codec: com.twitter.scrooge.ValidatingThriftStructCodec3[TabularData] = TabularData

  /**
   * Unlike the companion's newBuilder, this builder starts from the current instance, so unset
   * positions keep this struct's values.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[TabularData] = new TabularDataStructBuilder(_root_.scala.Some(this), TabularData.fieldTypes)
}

object TabularData extends com.twitter.scrooge.ValidatingThriftStructCodec3[TabularData] with com.twitter.scrooge.StructBuilderFactory[TabularData] with scala.Serializable
{
  /**
   * Field descriptors used for headers in write and for blobs in getFieldBlob. Field 1 has two: an
   * ENUM-typed one for blobs and metadata, and an I32-typed one for the wire header.
   */
  val Struct = new org.apache.thrift.protocol.TStruct("TabularData")
  val RowHeadersTypeField = new org.apache.thrift.protocol.TField("rowHeadersType", org.apache.thrift.protocol.TType.ENUM, 1)
  val RowHeadersTypeFieldI32 = new org.apache.thrift.protocol.TField("rowHeadersType", org.apache.thrift.protocol.TType.I32, 1)
  /**
   * The manifests give the runtime type of each field to fieldInfos and structFields.
   */
  val RowHeadersTypeFieldManifest = implicitly[Manifest[RowType]]
  val ColumnHeadersField = new org.apache.thrift.protocol.TField("columnHeaders", org.apache.thrift.protocol.TType.LIST, 2)
  val ColumnHeadersFieldManifest = implicitly[Manifest[scala.collection.Seq[String]]]
  val RowHeadersField = new org.apache.thrift.protocol.TField("rowHeaders", org.apache.thrift.protocol.TType.LIST, 3)
  val RowHeadersFieldManifest = implicitly[Manifest[scala.collection.Seq[String]]]
  val RowDataField = new org.apache.thrift.protocol.TField("rowData", org.apache.thrift.protocol.TType.LIST, 4)
  val RowDataFieldManifest = implicitly[Manifest[scala.collection.Seq[scala.collection.Seq[Double]]]]

  /**
   * In id order, and validateNewInstance and validateInstanceValue index it from 0 to 3, so this
   * order must match. Each entry is marked required, not optional. List fields carry their element
   * manifest, and the last argument supplies the empty value, Nil or RowType.unsafeEmpty.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](
    new com.twitter.scrooge.ThriftStructFieldInfo(
      RowHeadersTypeField,
      false,
      true,
      RowHeadersTypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      Option(RowType.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ColumnHeadersField,
      false,
      true,
      ColumnHeadersFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[String]),
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      Option(Nil)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      RowHeadersField,
      false,
      true,
      RowHeadersFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[String]),
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      Option(Nil)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      RowDataField,
      false,
      true,
      RowDataFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[scala.collection.Seq[Double]]),
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      Option(Nil)
    )
  )

  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * ClassTags in id order; builder position 0 is field 1, and so on up to position 3 for rowData.
   */
  private val fieldTypes: IndexedSeq[scala.reflect.ClassTag[_]] =
    IndexedSeq(
      implicitly[scala.reflect.ClassTag[RowType]],
      implicitly[scala.reflect.ClassTag[scala.collection.Seq[String]]],
      implicitly[scala.reflect.ClassTag[scala.collection.Seq[String]]],
      implicitly[scala.reflect.ClassTag[scala.collection.Seq[scala.collection.Seq[Double]]]]
    )

  /**
   * Field accessors for metaData; getValue casts the field to the caller's R without a check, so a
   * wrong R fails only when the value is used.
   */
  private[this] val structFields: scala.Seq[com.twitter.scrooge.ThriftStructField[TabularData]] = Seq(
    new com.twitter.scrooge.ThriftStructField[TabularData](
      RowHeadersTypeField,
      _root_.scala.Some(RowHeadersTypeFieldManifest),
      classOf[TabularData]
    ) {
      def getValue[R](struct: TabularData): R = struct.rowHeadersType.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[TabularData](
      ColumnHeadersField,
      _root_.scala.Some(ColumnHeadersFieldManifest),
      classOf[TabularData]
    ) {
      def getValue[R](struct: TabularData): R = struct.columnHeaders.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[TabularData](
      RowHeadersField,
      _root_.scala.Some(RowHeadersFieldManifest),
      classOf[TabularData]
    ) {
      def getValue[R](struct: TabularData): R = struct.rowHeaders.asInstanceOf[R]
    },
    new com.twitter.scrooge.ThriftStructField[TabularData](
      RowDataField,
      _root_.scala.Some(RowDataFieldManifest),
      classOf[TabularData]
    ) {
      def getValue[R](struct: TabularData): R = struct.rowData.asInstanceOf[R]
    }
  )

  /**
   * Built lazily from structFields and fieldInfos on first access.
   */
  override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[TabularData] =
    com.twitter.scrooge.ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that every required field is set, throwing a TProtocolException otherwise.
   * Called by the `write()` method of the struct.
   */
  def validate(_item: TabularData): Unit = {
    // Checks only for null, so empty lists pass. For example, TabularData(someRowType) with all
    // lists left at Nil validates and writes.
    if (_item.rowHeadersType == null)
      throw new org.apache.thrift.protocol.TProtocolException("Required field rowHeadersType cannot be null")
    if (_item.columnHeaders == null)
      throw new org.apache.thrift.protocol.TProtocolException("Required field columnHeaders cannot be null")
    if (_item.rowHeaders == null)
      throw new org.apache.thrift.protocol.TProtocolException("Required field rowHeaders cannot be null")
    if (_item.rowData == null)
      throw new org.apache.thrift.protocol.TProtocolException("Required field rowData cannot be null")
  }

  /**
   * Collects issues instead of throwing. A null field gets MissingRequiredField, and validateField
   * still runs on each value, so the result lists the issues in field order.
   */
  override def validateNewInstance(item: TabularData): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    if (item.rowHeadersType == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(0))
    }
    buf ++= validateField(item.rowHeadersType)
    if (item.columnHeaders == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(1))
    }
    buf ++= validateField(item.columnHeaders)
    if (item.rowHeaders == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(2))
    }
    buf ++= validateField(item.rowHeaders)
    if (item.rowData == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(3))
    }
    buf ++= validateField(item.rowData)
    buf.toList
  }

  /**
   * Checks each value against its field annotations; fieldInfos sets these to an empty map for all
   * four fields.
   */
  override def validateInstanceValue(item: TabularData): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]()
    violations ++= validateFieldValue("rowHeadersType", item.rowHeadersType, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("columnHeaders", item.columnHeaders, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("rowHeaders", item.rowHeaders, fieldInfos(2).fieldAnnotations, None)
    violations ++= validateFieldValue("rowData", item.rowData, fieldInfos(3).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * The four-argument Immutable constructor defaults the passthrough map to Map.empty, so only the
   * known fields survive, and a LazyImmutable comes back as a plain Immutable.
   */
  def withoutPassthroughFields(original: TabularData): TabularData =
    new Immutable(
      rowHeadersType =
        {
          val field = original.rowHeadersType
          field
        },
      columnHeaders =
        {
          val field = original.columnHeaders
          field
        },
      rowHeaders =
        {
          val field = original.rowHeaders
          field
        },
      rowData =
        {
          val field = original.rowData
          field
        }
    )

  /**
   * Empty lists and RowType.unsafeEmpty; built once and used as the builder's base when it has no
   * instance.
   */
  lazy val unsafeEmpty: TabularData = {
    val rowHeadersType: RowType = RowType.unsafeEmpty
    val columnHeaders: scala.collection.Seq[String] = Nil
    val rowHeaders: scala.collection.Seq[String] = Nil
    val rowData: scala.collection.Seq[scala.collection.Seq[Double]] = Nil

    new Immutable(
      rowHeadersType,
      columnHeaders,
      rowHeaders,
      rowData,
      com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
    )
  }

  /**
   * Starts from no instance, so unset positions fall back to unsafeEmpty.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[TabularData] = new TabularDataStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: TabularData, _oproto: org.apache.thrift.protocol.TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Chooses the lazy path only for a LazyTProtocol, whose buffer and offsets LazyImmutable needs.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): TabularData =
    _iprot match {
      case i: com.twitter.scrooge.LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Always decodes eagerly, producing an Immutable even from a LazyTProtocol.
   */
  private[chart] def eagerDecode(_iprot: org.apache.thrift.protocol.TProtocol): TabularData = {
    decodeInternal(_iprot, false)
  }

  /**
   * Reads fields until a STOP field. Each known id has its wire type checked, then its value read;
   * if an id repeats, the later value wins. Each field of 1 to 4 must appear at least once, and an
   * empty list on the wire counts as present. For example, a message with ids 1, 2 and 4 only
   * throws for rowHeaders after the loop.
   */
  private[this] def decodeInternal(_iprot: org.apache.thrift.protocol.TProtocol, lazily: Boolean): TabularData = {
    var rowHeadersType: RowType = null
    var _got_rowHeadersType = false
    var columnHeaders: scala.collection.Seq[String] = Nil
    var _got_columnHeaders = false
    var rowHeaders: scala.collection.Seq[String] = Nil
    var _got_rowHeaders = false
    var rowData: scala.collection.Seq[scala.collection.Seq[Double]] = Nil
    var _got_rowData = false
    // Stays null until the first unknown field; a null left after the loop becomes
    // NoPassthroughFields.
    var _passthroughFields: scala.collection.mutable.Builder[(Short, com.twitter.scrooge.TFieldBlob), scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin, so the raw slice kept by LazyImmutable spans the whole struct,
    // from its start through its STOP field.
    val _start_offset = if (lazily) _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            com.twitter.scrooge.internal.TProtocols.validateEnumFieldType(_fieldType, "rowHeadersType")
            rowHeadersType = RowType.getOrUnknown(_iprot.readI32())
            _got_rowHeadersType = true
          case 2 =>
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.LIST, _fieldType, "columnHeaders")
            columnHeaders = readColumnHeadersValue(_iprot)
            _got_columnHeaders = true
          case 3 =>
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.LIST, _fieldType, "rowHeaders")
            rowHeaders = readRowHeadersValue(_iprot)
            _got_rowHeaders = true
          case 4 =>
            com.twitter.scrooge.internal.TProtocols.validateFieldType(org.apache.thrift.protocol.TType.LIST, _fieldType, "rowData")
            rowData = readRowDataValue(_iprot)
            _got_rowData = true
          // Unknown ids are read into blobs instead of skipped, so write can emit them again.
          case _ =>
            _passthroughFields = com.twitter.scrooge.internal.TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        // Runs after known and passthrough fields alike to keep the protocol's field framing
        // balanced.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked only after STOP, so field order on the wire does not matter; a missing field throws
    // through throwMissingRequiredField.
    if (!_got_rowHeadersType) com.twitter.scrooge.internal.TProtocols.throwMissingRequiredField("TabularData", "rowHeadersType")
    if (!_got_columnHeaders) com.twitter.scrooge.internal.TProtocols.throwMissingRequiredField("TabularData", "columnHeaders")
    if (!_got_rowHeaders) com.twitter.scrooge.internal.TProtocols.throwMissingRequiredField("TabularData", "rowHeaders")
    if (!_got_rowData) com.twitter.scrooge.internal.TProtocols.throwMissingRequiredField("TabularData", "rowData")

    val _passthroughFieldsResult =
      if (_passthroughFields eq null) com.twitter.scrooge.internal.TProtocols.NoPassthroughFields
      else _passthroughFields.result()
    // The slice from _start_offset to the protocol's current offset is the exact encoding just
    // read, kept for LazyImmutable to copy on write.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[com.twitter.scrooge.LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        rowHeadersType,
        columnHeaders,
        rowHeaders,
        rowData,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        rowHeadersType,
        columnHeaders,
        rowHeaders,
        rowData,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * rowHeadersType has no default because the enum has no empty value here; the lists default to
   * Nil and the passthrough map to empty.
   */
  def apply(
    rowHeadersType: RowType,
    columnHeaders: scala.collection.Seq[String] = Nil,
    rowHeaders: scala.collection.Seq[String] = Nil,
    rowData: scala.collection.Seq[scala.collection.Seq[Double]] = Nil
  ): TabularData =
    new Immutable(
      rowHeadersType,
      columnHeaders,
      rowHeaders,
      rowData
    )

  /**
   * Always Some, so pattern matching on TabularData(t, c, r, d) never falls through for a non-null
   * struct.
   */
  def unapply(_item: TabularData): _root_.scala.Option[scala.Tuple4[RowType, scala.collection.Seq[String], scala.collection.Seq[String], scala.collection.Seq[scala.collection.Seq[Double]]]] =
    _root_.scala.Some(_item.toTuple)


  /**
   * These read and write pairs are shared by getFieldBlob, setField, write and decodeInternal, so
   * blobs and full structs encode lists the same way.
   */
  private[chart] def readColumnHeadersValue(_iprot: org.apache.thrift.protocol.TProtocol): scala.collection.Seq[String] = {
    com.twitter.scrooge.internal.TProtocols().readList(_iprot, com.twitter.scrooge.internal.TProtocols.readStringFn)
  }

  private def writeColumnHeadersValue(_oprot: org.apache.thrift.protocol.TProtocol, _value: scala.collection.Seq[String]): Unit = {
    com.twitter.scrooge.internal.TProtocols().writeList(_oprot, _value, org.apache.thrift.protocol.TType.STRING, com.twitter.scrooge.internal.TProtocols.writeStringFn)
  }

  private[chart] def readRowHeadersValue(_iprot: org.apache.thrift.protocol.TProtocol): scala.collection.Seq[String] = {
    com.twitter.scrooge.internal.TProtocols().readList(_iprot, com.twitter.scrooge.internal.TProtocols.readStringFn)
  }

  private def writeRowHeadersValue(_oprot: org.apache.thrift.protocol.TProtocol, _value: scala.collection.Seq[String]): Unit = {
    com.twitter.scrooge.internal.TProtocols().writeList(_oprot, _value, org.apache.thrift.protocol.TType.STRING, com.twitter.scrooge.internal.TProtocols.writeStringFn)
  }

  /**
   * Reads a list whose elements are themselves lists of doubles, building one inner Seq per row.
   */
  private[chart] def readRowDataValue(_iprot: org.apache.thrift.protocol.TProtocol): scala.collection.Seq[scala.collection.Seq[Double]] = {
    com.twitter.scrooge.internal.TProtocols().readList(_iprot, (proto: org.apache.thrift.protocol.TProtocol) =>
      com.twitter.scrooge.internal.TProtocols().readList(proto, com.twitter.scrooge.internal.TProtocols.readDoubleFn)
    )
  }

  /**
   * The outer list's element type is LIST and each inner list's is DOUBLE. For example, [[1.0,
   * 2.0], [3.0]] becomes an outer list of two lists, holding two doubles and one double.
   */
  private def writeRowDataValue(_oprot: org.apache.thrift.protocol.TProtocol, _value: scala.collection.Seq[scala.collection.Seq[Double]]): Unit = {
    com.twitter.scrooge.internal.TProtocols().writeList(_oprot, _value, org.apache.thrift.protocol.TType.LIST,
      (proto: org.apache.thrift.protocol.TProtocol, elem: scala.collection.Seq[Double]) =>
        com.twitter.scrooge.internal.TProtocols().writeList(proto, elem, org.apache.thrift.protocol.TType.DOUBLE, com.twitter.scrooge.internal.TProtocols.writeDoubleFn)
    )
  }


  /**
   * A codec for the Immutable form that delegates decoding and metaData to TabularData; encode
   * calls the struct's own write.
   */
  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[TabularData] with scala.Serializable {
    override def encode(_item: TabularData, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): TabularData = TabularData.decode(_iprot)
    override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[TabularData] = TabularData.metaData
  }

  /**
   * The default read-only implementation of TabularData.  You typically should not need to
   * directly reference this class; instead, use the TabularData.apply method to construct
   * new instances.
   */
  class Immutable(
      val rowHeadersType: RowType,
      val columnHeaders: scala.collection.Seq[String],
      val rowHeaders: scala.collection.Seq[String],
      val rowData: scala.collection.Seq[scala.collection.Seq[Double]],
      override val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob])
    extends TabularData {
    /**
     * Defaults the passthrough map to empty; apply and withoutPassthroughFields build through this
     * constructor.
     */
    def this(
      rowHeadersType: RowType,
      columnHeaders: scala.collection.Seq[String] = Nil,
      rowHeaders: scala.collection.Seq[String] = Nil,
      rowData: scala.collection.Seq[scala.collection.Seq[Double]] = Nil
    ) = this(
      rowHeadersType,
      columnHeaders,
      rowHeaders,
      rowData,
      Map.empty
    )
  }

  /**
   * This variant is used when decoding from a LazyTProtocol.  It keeps the original byte
   * buffer and offsets, so that writing to a LazyTProtocol copies the raw bytes instead of
   * encoding the fields again.
   */
  private[this] class LazyImmutable(
      _proto: com.twitter.scrooge.LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val rowHeadersType: RowType,
      val columnHeaders: scala.collection.Seq[String],
      val rowHeaders: scala.collection.Seq[String],
      val rowData: scala.collection.Seq[scala.collection.Seq[Double]],
      override val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob])
    extends TabularData {

    /**
     * Copies the original bytes, of length _end_offset minus _start_offset, only when the target
     * is also a LazyTProtocol. That path calls neither validate nor the field writers; any other
     * protocol gets the full validated write.
     */
    override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
      _oprot match {
        case i: com.twitter.scrooge.LazyTProtocol =>
          i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    // The hash code is computed once and then cached.
    override lazy val hashCode = super.hashCode
  }

}

/**
 * Gathers field values by position and builds an Immutable from them, falling back to a base
 * struct for any position left unset.
 */
private[chart] class TabularDataStructBuilder(instance: Option[TabularData], fieldTypes: IndexedSeq[scala.reflect.ClassTag[_]])
  extends com.twitter.scrooge.StructBuilder[TabularData](fieldTypes) {

  import TabularData._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: TabularData = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot counts as unset, so a field explicitly set to null cannot be told from an
   * untouched one; both take the fallback.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Positions 0 to 3 are field ids 1 to 4. Passthrough fields come from the instance, or from
   * unsafeEmpty's NoPassthroughFields when there is none.
   */
  def build(): TabularData =
    new Immutable(
      fieldOr(0, _struct.rowHeadersType),
      fieldOr(1, _struct.columnHeaders),
      fieldOr(2, _struct.rowHeaders),
      fieldOr(3, _struct.rowData),
      _struct._passthroughFields
    )
}

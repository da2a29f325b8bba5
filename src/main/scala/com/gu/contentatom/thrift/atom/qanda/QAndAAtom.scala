/*
 * Encodes and decodes the QAndAAtom Thrift struct with the Scrooge runtime. The struct has an
 * optional typeLabel string (field id 1), an optional eventImage Image (id 3) and a required
 * QAndAItem (id 4). The companion object holds the field metadata, validation and decoding;
 * decodeInternal reads fields until STOP and builds either an Immutable or, for a LazyTProtocol, a
 * LazyImmutable that keeps typeLabel as a byte offset. The QAndAAtom trait supplies the write
 * path, field-blob access, copy-style updates and equality, and every update returns a new
 * Immutable. Field ids the code does not know are carried as passthrough blobs and written out
 * after the known fields.
 */
package com.gu.contentatom.thrift.atom.qanda

import scala.collection.immutable.{ Map => ImmutableMap }
import scala.collection.mutable.Builder
import scala.reflect.{ classTag, ClassTag }
import com.twitter.scrooge.{ LazyTProtocol, TFieldBlob, ThriftStructCodec3, ThriftStructField, ThriftStructMetaData }
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import scala.runtime.ScalaRunTime

/**
 * Acts as the codec for QAndAAtom and as the factory for its builders. The TField constants below
 * carry the ids and wire types that decodeInternal, getFieldBlob, setField and write all match on,
 * so changing an id means changing those match cases too.
 */
object QAndAAtom extends com.twitter.scrooge.ValidatingThriftStructCodec3[QAndAAtom] with com.twitter.scrooge.StructBuilderFactory[QAndAAtom] {
  val Struct: TStruct = new TStruct("QAndAAtom")
  val TypeLabelField: TField = new TField("typeLabel", TType.STRING, 1)
  val TypeLabelFieldManifest: Manifest[String] = manifest[String]
  val EventImageField: TField = new TField("eventImage", TType.STRUCT, 3)
  val EventImageFieldManifest: Manifest[com.gu.contentatom.thrift.Image] = manifest[com.gu.contentatom.thrift.Image]
  val ItemField: TField = new TField("item", TType.STRUCT, 4)
  val ItemFieldManifest: Manifest[com.gu.contentatom.thrift.atom.qanda.QAndAItem] = manifest[com.gu.contentatom.thrift.atom.qanda.QAndAItem]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](
    new com.twitter.scrooge.ThriftStructFieldInfo(
  TypeLabelField,
  true,
  false,
  TypeLabelFieldManifest,
  _root_.scala.None,
  _root_.scala.None,
  ImmutableMap[String, String](),
  ImmutableMap[String, String](),
  None,
  _root_.scala.Option("empty")
),
    new com.twitter.scrooge.ThriftStructFieldInfo(
  EventImageField,
  true,
  false,
  EventImageFieldManifest,
  _root_.scala.None,
  _root_.scala.None,
  ImmutableMap[String, String](),
  ImmutableMap[String, String](),
  None,
  _root_.scala.Option(com.gu.contentatom.thrift.Image.unsafeEmpty)
),
    new com.twitter.scrooge.ThriftStructFieldInfo(
  ItemField,
  false,
  true,
  ItemFieldManifest,
  _root_.scala.None,
  _root_.scala.None,
  ImmutableMap[String, String](),
  ImmutableMap[String, String](),
  None,
  _root_.scala.Option(com.gu.contentatom.thrift.atom.qanda.QAndAItem.unsafeEmpty)
)
  )

  val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap[String, String]()

  /**
   * Class tags in builder position order: 0 is typeLabel, 1 is eventImage and 2 is item.
   * QAndAAtomStructBuilder.build reads fieldArray with these same positions, so reordering this
   * list requires changing build as well.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[_root_.scala.Option[String]],
    classTag[_root_.scala.Option[com.gu.contentatom.thrift.Image]],
    classTag[com.gu.contentatom.thrift.atom.qanda.QAndAItem]
  )

  /**
   * Accessors that metaData uses to read each field generically. getValue casts to whatever R the
   * caller asks for without a check, so the caller must request the field's real type: Option for
   * the first two fields and QAndAItem for item.
   */
  private[this] val structFields: Seq[ThriftStructField[QAndAAtom]] = Seq[ThriftStructField[QAndAAtom]](
    new ThriftStructField[QAndAAtom](
      TypeLabelField,
      _root_.scala.Some(TypeLabelFieldManifest),
      classOf[QAndAAtom]) {
        def getValue[R](struct: QAndAAtom): R = struct.typeLabel.asInstanceOf[R]
    },
    new ThriftStructField[QAndAAtom](
      EventImageField,
      _root_.scala.Some(EventImageFieldManifest),
      classOf[QAndAAtom]) {
        def getValue[R](struct: QAndAAtom): R = struct.eventImage.asInstanceOf[R]
    },
    new ThriftStructField[QAndAAtom](
      ItemField,
      _root_.scala.Some(ItemFieldManifest),
      classOf[QAndAAtom]) {
        def getValue[R](struct: QAndAAtom): R = struct.item.asInstanceOf[R]
    }
  )

  override lazy val metaData: ThriftStructMetaData[QAndAAtom] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: QAndAAtom) {
    // Only item is checked because typeLabel and eventImage are Options. Write calls this first,
    // so a struct with a null item throws here before any bytes reach the protocol.
    if (_item.item == null) throw new TProtocolException("Required field item cannot be null")
  }

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing required or
   * construction required fields, return a non-empty list.
   */
  def validateNewInstance(item: QAndAAtom): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    // Collects issues instead of throwing. A null item adds one MissingRequiredField built from
    // fieldInfos(2), the item entry, alongside whatever validateField reports for each of the
    // three values.
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    buf ++= validateField(item.typeLabel)
    buf ++= validateField(item.eventImage)
    
    if (item.item == null)   // item
    {
      buf += new com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(2))
    }
    
    buf ++= validateField(item.item)
    buf.toList
  }

  /**
   * Validates each field value against its field annotations and returns the violations found.
   */
  def validateInstanceValue(item: QAndAAtom): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    import com.twitter.scrooge.thrift_validation.ThriftValidationViolation

    // Each field is checked against the annotations of its own fieldInfos entry. Because the
    // results go into a set, a violation reported twice appears only once.
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]

    // validation on TypeLabel field
    violations ++= validateFieldValue("typeLabel", item.typeLabel, fieldInfos(0).fieldAnnotations, None)

    // validation on EventImage field
    violations ++= validateFieldValue("eventImage", item.eventImage, fieldInfos(1).fieldAnnotations, None)

    // validation on Item field
    violations ++= validateFieldValue("item", item.item, fieldInfos(2).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Strips unknown fields recursively. The result gets an empty passthrough map from the
   * three-argument constructor, and the nested Image and QAndAItem are rebuilt through their own
   * withoutPassthroughFields.
   */
  def withoutPassthroughFields(original: QAndAAtom): QAndAAtom =
    new Immutable(
      typeLabel =
        original.typeLabel,
      eventImage =
        original.eventImage.map { field =>
          com.gu.contentatom.thrift.Image.withoutPassthroughFields(field)
        },
      item =
        com.gu.contentatom.thrift.atom.qanda.QAndAItem.withoutPassthroughFields(original.item)
    )

  /**
   * Placeholder value with both optional fields None and item set to QAndAItem.unsafeEmpty rather
   * than null, so this struct passes its own validate null check. The builder falls back to it for
   * any field left unset.
   */
  lazy val unsafeEmpty: QAndAAtom = {
    val typeLabel: _root_.scala.Option[String] = _root_.scala.None
    val eventImage: _root_.scala.Option[com.gu.contentatom.thrift.Image] = _root_.scala.None
    val item: com.gu.contentatom.thrift.atom.qanda.QAndAItem = com.gu.contentatom.thrift.atom.qanda.QAndAItem.unsafeEmpty

    new Immutable(
      typeLabel,
      eventImage,
      item,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * Builder with no base instance, so every position it leaves unset falls back to unsafeEmpty.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[QAndAAtom] =
    new QAndAAtomStructBuilder(_root_.scala.None, fieldTypes)

  override def encode(_item: QAndAAtom, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * A LazyTProtocol selects lazy decoding, where typeLabel is not turned into a String until it is
   * first read. Any other protocol decodes everything at once.
   */
  override def decode(_iprot: TProtocol): QAndAAtom =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Forces eager decoding even when the protocol is a LazyTProtocol, so the result is always an
   * Immutable.
   */
  private[qanda] def eagerDecode(_iprot: TProtocol): QAndAAtom =
    decodeInternal(_iprot, false)

  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): QAndAAtom = {
    // The value -1 marks typeLabel as absent, and LazyImmutable relies on it to return None.
    var typeLabelOffset: Int = -1
    var typeLabel: _root_.scala.Option[String] = _root_.scala.None
    var eventImage: _root_.scala.Option[com.gu.contentatom.thrift.Image] = _root_.scala.None
    var item: com.gu.contentatom.thrift.atom.qanda.QAndAItem = null
    // Presence is tracked separately from item, so the required-field check after the loop depends
    // on whether id 4 was read, not on the decoded value.
    var _got_item = false
    // Stays null until the first unknown field arrives, so a struct with only known fields never
    // allocates a builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false
    // Offset of the struct's first byte. Together with the offset taken after readStructEnd, it
    // spans the exact encoded bytes that LazyImmutable.write copies back out.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        // A field id that repeats overwrites the earlier value. For example, a stream with ids 1,
        // 4 and 7 sets typeLabel and item and stores id 7 as a passthrough blob.
        _field.id match {
          case 1 => { // typeLabel
            // A wire type that does not match the declared one is rejected here, before any
            // payload is read.
            TProtocols.validateFieldType(TType.STRING, _fieldType, "typeLabel")
            if (lazily) {
              // Lazy mode records where the string starts and skips past it. The bytes are decoded
              // later, on first access to LazyImmutable.typeLabel.
              typeLabelOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            } else {
              typeLabel = _root_.scala.Some(_iprot.readString())
            }
          }
          case 3 => { // eventImage
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "eventImage")
            // Unlike typeLabel, eventImage and item are decoded into values here in both modes.
            eventImage = _root_.scala.Some(com.gu.contentatom.thrift.Image.decode(_iprot))
          }
          case 4 => { // item
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "item")
            item = com.gu.contentatom.thrift.atom.qanda.QAndAItem.decode(_iprot)
            _got_item = true
          }
          case _ => {
            // Unknown ids are kept as raw blobs so that write can emit them again unchanged.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Fails the whole decode when id 4 never appeared; missing optional fields simply stay None.
    if (!_got_item) TProtocols.throwMissingRequiredField("QAndAAtom", "item")

    val _passthroughFieldsResult =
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
        typeLabelOffset,
        eventImage,
        item,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        typeLabel,
        eventImage,
        item,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Builds an Immutable with no passthrough fields. Item has no default and is not checked for
   * null here, so a null item only fails later, in validate or write.
   */
  def apply(
    typeLabel: _root_.scala.Option[String] = _root_.scala.None,
    eventImage: _root_.scala.Option[com.gu.contentatom.thrift.Image] = _root_.scala.None,
    item: com.gu.contentatom.thrift.atom.qanda.QAndAItem
  ): QAndAAtom =
    new Immutable(
      typeLabel,
      eventImage,
      item
    )

  /**
   * Always returns Some, so a pattern QAndAAtom(label, image, item) matches every instance.
   */
  def unapply(_item: QAndAAtom): _root_.scala.Option[scala.Tuple3[_root_.scala.Option[String], _root_.scala.Option[com.gu.contentatom.thrift.Image], com.gu.contentatom.thrift.atom.qanda.QAndAItem]] = _root_.scala.Some(_item.toTuple)

  /**
   * A codec that delegates encoding, decoding and metadata to the companion object.
   */
  object Immutable extends ThriftStructCodec3[QAndAAtom] {
    override def encode(_item: QAndAAtom, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): QAndAAtom = QAndAAtom.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[QAndAAtom] = QAndAAtom.metaData
  }

  /**
   * The default read-only implementation of QAndAAtom.  You typically should not need to
   * directly reference this class; instead, use the QAndAAtom.apply method to construct
   * new instances.
   */
  class Immutable(
    val typeLabel: _root_.scala.Option[String],
    val eventImage: _root_.scala.Option[com.gu.contentatom.thrift.Image],
    val item: com.gu.contentatom.thrift.atom.qanda.QAndAItem,
    override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends QAndAAtom {
    /**
     * Three-argument form used by apply and withoutPassthroughFields; it supplies an empty
     * passthrough map.
     */
    def this(
      typeLabel: _root_.scala.Option[String] = _root_.scala.None,
      eventImage: _root_.scala.Option[com.gu.contentatom.thrift.Image] = _root_.scala.None,
      item: com.gu.contentatom.thrift.atom.qanda.QAndAItem
    ) = this(
      typeLabel,
      eventImage,
      item,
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
    typeLabelOffset: Int,
    val eventImage: _root_.scala.Option[com.gu.contentatom.thrift.Image],
    val item: com.gu.contentatom.thrift.atom.qanda.QAndAItem,
    override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends QAndAAtom {

    /**
     * When the target is a LazyTProtocol, the original bytes from start to end offset are copied
     * verbatim, passthrough fields included, without calling validate. Any other protocol
     * re-encodes the struct field by field through the trait's write.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded at most once, on first access, from the shared buffer. An offset of -1 means the
     * field was absent.
     */
    lazy val typeLabel: _root_.scala.Option[String] =
      if (typeLabelOffset == -1) None else {
        Some(_proto.decodeString(_buf, typeLabelOffset))
      }

    /**
     * Cached because hashing forces typeLabel to be decoded, and the value cannot change since the
     * struct is immutable.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * Read-only view shared by Immutable and LazyImmutable. Every modifying method builds a new
 * Immutable from the current field values, so a LazyImmutable turns eager once it is changed.
 */
trait QAndAAtom
  extends com.twitter.scrooge.ThriftStruct
  with scala.Product3[Option[String], Option[com.gu.contentatom.thrift.Image], com.gu.contentatom.thrift.atom.qanda.QAndAItem]
  with com.twitter.scrooge.ValidatingThriftStruct[QAndAAtom]
  with java.io.Serializable
{
  import QAndAAtom._

  def typeLabel: _root_.scala.Option[String]
  def eventImage: _root_.scala.Option[com.gu.contentatom.thrift.Image]
  def item: com.gu.contentatom.thrift.atom.qanda.QAndAItem

  /**
   * Default empty map; both implementations override it with the map captured at construction.
   */
  def _passthroughFields: ImmutableMap[Short, TFieldBlob] = Map.empty

  /**
   * Product3 elements in field order. Equals, hashCode and toString walk these through
   * productIterator.
   */
  def _1: Option[String] = typeLabel
  def _2: Option[com.gu.contentatom.thrift.Image] = eventImage
  def _3: com.gu.contentatom.thrift.atom.qanda.QAndAItem = item

  def toTuple: scala.Tuple3[Option[String], Option[com.gu.contentatom.thrift.Image], com.gu.contentatom.thrift.atom.qanda.QAndAItem] = {
    (
      typeLabel,
      eventImage,
      item
    )
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry with this id wins over the known fields.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // A known field is serialized on its own with TCompactProtocol into a fresh buffer. An unset
      // field, or an unknown id with no passthrough entry, yields None.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (typeLabel.isDefined) {
              _oprot.writeString(typeLabel.get)
              _root_.scala.Some(QAndAAtom.TypeLabelField)
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (eventImage.isDefined) {
              eventImage.get.write(_oprot)
              _root_.scala.Some(QAndAAtom.EventImageField)
            } else {
              _root_.scala.None
            }
          case 4 =>
            if (item ne null) {
              item.write(_oprot)
              _root_.scala.Some(QAndAAtom.ItemField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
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
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown and passthrough fields are enabled, then the blob will be stored in
   * _passthroughFields.
   */
  def setField(_blob: TFieldBlob): QAndAAtom = {
    var newTypeLabel: _root_.scala.Option[String] = typeLabel
    var newEventImage: _root_.scala.Option[com.gu.contentatom.thrift.Image] = eventImage
    var newItem: com.gu.contentatom.thrift.atom.qanda.QAndAItem = item
    var newPassthroughFields = _passthroughFields
    // The blob's bytes are read back as a protocol. Id 1 reads a string, ids 3 and 4 decode nested
    // structs, and any other id is added to the passthrough map, replacing an entry with the same
    // id.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        newTypeLabel = _root_.scala.Some(_iprot.readString())
      case 3 =>
        newEventImage = _root_.scala.Some(com.gu.contentatom.thrift.Image.decode(_iprot))
      case 4 =>
        newItem = com.gu.contentatom.thrift.atom.qanda.QAndAItem.decode(_iprot)
      case _ =>
        newPassthroughFields += (_blob.id -> _blob)
    }
    // The result is a new Immutable, and this instance is left unchanged.
    new Immutable(
      newTypeLabel,
      newEventImage,
      newItem,
      newPassthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): QAndAAtom = {
    var newTypeLabel: _root_.scala.Option[String] = typeLabel
    var newEventImage: _root_.scala.Option[com.gu.contentatom.thrift.Image] = eventImage
    var newItem: com.gu.contentatom.thrift.atom.qanda.QAndAItem = item

    _fieldId match {
      case 1 =>
        newTypeLabel = _root_.scala.None
      case 3 =>
        newEventImage = _root_.scala.None
      case 4 =>
        // Item has no default value, so unsetting it leaves null. Write on the result throws in
        // validate until item is set again.
        newItem = null
      case _ =>
    }
    // The id is removed from the passthrough map for every id, known or not; a missing key leaves
    // the map as it was.
    new Immutable(
      newTypeLabel,
      newEventImage,
      newItem,
      _passthroughFields - _fieldId
    )
  }

  def unsetTypeLabel: QAndAAtom = unsetField(1)

  def unsetEventImage: QAndAAtom = unsetField(3)

  def unsetItem: QAndAAtom = unsetField(4)


  override def write(_oprot: TProtocol): Unit = {
    // Validation runs before writeStructBegin, so a failing struct leaves nothing half-written on
    // the protocol.
    QAndAAtom.validate(this)
    _oprot.writeStructBegin(Struct)
    // Known fields go out in id order 1, 3, 4, each only when it is set.
    if (typeLabel.isDefined) {
      _oprot.writeFieldBegin(TypeLabelField)
      _oprot.writeString(typeLabel.get)
      _oprot.writeFieldEnd()
    }
    if (eventImage.isDefined) {
      _oprot.writeFieldBegin(EventImageField)
      eventImage.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (item ne null) {
      _oprot.writeFieldBegin(ItemField)
      item.write(_oprot)
      _oprot.writeFieldEnd()
    }
    // The passthrough blobs are appended after the known fields, and then the struct is closed.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Create a duplicate of this QAndAAtom with optionally updated fields.
   */
  def copy(
    typeLabel: _root_.scala.Option[String] = this.typeLabel,
    eventImage: _root_.scala.Option[com.gu.contentatom.thrift.Image] = this.eventImage,
    item: com.gu.contentatom.thrift.atom.qanda.QAndAItem = this.item,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): QAndAAtom =
    // The defaults keep every current value, including the passthrough fields, so copy() with no
    // arguments yields an equal Immutable.
    new Immutable(
      typeLabel,
      eventImage,
      item,
      _passthroughFields
    )

  /**
   * Accepts any QAndAAtom, so an Immutable and a LazyImmutable holding the same values compare
   * equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[QAndAAtom]

  /**
   * Compares the three fields in order and then the passthrough maps. HashCode uses only the
   * product elements, which still keeps equal instances hashing alike.
   */
  private[this] def _equals(other: QAndAAtom): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[QAndAAtom])

  override def hashCode(): Int = {
    ScalaRunTime._hashCode(this)
  }

  override def toString(): String = {
    ScalaRunTime._toString(this)
  }

  override def productPrefix: String = "QAndAAtom"

  def _codec: com.twitter.scrooge.ValidatingThriftStructCodec3[QAndAAtom] = QAndAAtom

  def newBuilder(): com.twitter.scrooge.StructBuilder[QAndAAtom] =
    // Seeds the builder with this instance, so positions left unset keep this struct's values and
    // its passthrough fields.
    new QAndAAtomStructBuilder(Some(this), QAndAAtom.fieldTypes)

}

/**
 * Assembles a QAndAAtom from values stored by position in fieldArray: position 0 is typeLabel, 1
 * is eventImage and 2 is item.
 */
private[qanda] class QAndAAtomStructBuilder(instance: Option[QAndAAtom], fieldTypes: IndexedSeq[ClassTag[_]])
  extends com.twitter.scrooge.StructBuilder[QAndAAtom](fieldTypes) {

  import QAndAAtom._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: QAndAAtom = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot counts as unset, so storing null in a slot keeps the base value instead of
   * clearing it. For example, with no instance and only position 2 set, build gives typeLabel
   * None, eventImage None and the given item.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  def build(): QAndAAtom =
    new Immutable(
      fieldOr(0, _struct.typeLabel),
      fieldOr(1, _struct.eventImage),
      fieldOr(2, _struct.item),
      _struct._passthroughFields
    )
}

/*
 * Defines the ProfileAtom Thrift struct: a trait with four fields (an optional type label, an
 * optional headshot Image, a required list of ProfileItems and an optional Entity), plus its
 * companion codec, two concrete implementations and a builder. Reading goes through
 * decodeInternal, which matches fields by wire id and stores unknown ids as passthrough blobs. It
 * yields an Immutable, or a LazyImmutable that defers decoding the type label when the protocol is
 * a LazyTProtocol. Writing goes through the trait's write, which runs validate first so a null
 * items list fails before any bytes are emitted. Copying, setting, unsetting and building all
 * return new Immutable instances instead of mutating one.
 */
package com.gu.contentatom.thrift.atom.profile

import com.gu.contentatom.thrift.Image
import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol,
  StructBuilderFactory,
  TFieldBlob,
  ThriftStruct,
  ThriftStructCodec3,
  ThriftStructField,
  ThriftStructFieldInfo,
  ThriftStructMetaData,
  ValidatingThriftStruct,
  ValidatingThriftStructCodec3
}
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import org.apache.thrift.protocol.{TCompactProtocol, TField, TProtocol, TStruct, TType}
import org.apache.thrift.transport.TMemoryBuffer

/**
 * Companion codec for the struct. It builds instances through apply, decode and newBuilder, and
 * holds the per-field metadata that the validation methods index by position.
 */
object ProfileAtom extends ValidatingThriftStructCodec3[ProfileAtom] with StructBuilderFactory[ProfileAtom] with Serializable {
  
  val Struct: TStruct = new TStruct("ProfileAtom")
  
  /**
   * Wire ids are 1, 3, 4 and 5. decodeInternal, getFieldBlob, setField and unsetField all match on
   * these same numbers, so changing an id here means changing every one of those matches.
   */
  val TypeLabelField: TField = new TField("typeLabel", TType.STRING, 1)
  val TypeLabelFieldManifest: _root_.scala.reflect.Manifest[String] = manifest[String]
  
  val HeadshotField: TField = new TField("headshot", TType.STRUCT, 3)
  val HeadshotFieldManifest: _root_.scala.reflect.Manifest[Image] = manifest[Image]
  
  val ItemsField: TField = new TField("items", TType.LIST, 4)
  val ItemsFieldManifest: _root_.scala.reflect.Manifest[_root_.scala.collection.Seq[ProfileItem]] = manifest[_root_.scala.collection.Seq[ProfileItem]]
  
  val EntityField: TField = new TField("entity", TType.STRUCT, 5)
  val EntityFieldManifest: _root_.scala.reflect.Manifest[_root_.com.gu.contententity.thrift.Entity] = manifest[_root_.com.gu.contententity.thrift.Entity]

  /**
   * Entries are in field order typeLabel, headshot, items, entity. validateNewInstance and
   * validateInstanceValue reach them by position 0 to 3, so reordering this list silently points
   * their checks at the wrong field. items is the only entry with the flag pair reversed and an
   * element manifest, matching its required status.
   */
  lazy val fieldInfos: _root_.scala.List[ThriftStructFieldInfo] = {
    _root_.scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      TypeLabelField,
      true,
      false,
      TypeLabelFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    )
  ,
    new ThriftStructFieldInfo(
      HeadshotField,
      true,
      false,
      HeadshotFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Image.unsafeEmpty)
    )
  ,
    new ThriftStructFieldInfo(
      ItemsField,
      false,
      true,
      ItemsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(
        manifest[ProfileItem]
      ),
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Nil)
    )
  ,
    new ThriftStructFieldInfo(
      EntityField,
      true,
      false,
      EntityFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(_root_.com.gu.contententity.thrift.Entity.unsafeEmpty)
    )
  )
  }

  /**
   * No struct-level annotations, so metaData receives an empty map.
   */
  val structAnnotations: Map[String, String] =
    Map.empty

  /**
   * Combines structFields (value getters) with fieldInfos (flags and manifests). It is lazy
   * because both depend on vals declared in this object.
   */
  override lazy val metaData: ThriftStructMetaData[ProfileAtom] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /** Validates a thrift-generated instance, and returns a Seq of Issues. */
  def validateNewInstance(item: ProfileAtom): Seq[_root_.com.twitter.scrooge.validation.Issue] = {
    import _root_.com.twitter.scrooge.validation.MissingRequiredField
  
    // Issues from every field are collected in field order rather than stopping at the first one.
    val buf = _root_.scala.collection.mutable.ListBuffer.empty[_root_.com.twitter.scrooge.validation.Issue]
    buf ++= validateField(item.typeLabel)
    buf ++= validateField(item.headshot)
  
    // Only items is checked for null, because it is the one field held as a plain Seq; the others
    // are Options, and their absence is None, not null.
    if (item.items eq null) buf += MissingRequiredField(fieldInfos(2))
    buf ++= validateField(item.items)
    buf ++= validateField(item.entity)
    buf.toList
  }
  
  /** Checks that all required fields are non-null. */
  def validate(_item: ProfileAtom): Unit = {
    // Called at the start of every write, so a null items list aborts serialization before
    // writeStructBegin.
    if (_item.items eq null) throw new _root_.org.apache.thrift.protocol.TProtocolException("Required field items cannot be null")
  }

  /**
   * Rebuilds the struct with passthrough fields removed at every level. Nested Image, ProfileItem
   * and Entity values are stripped through their own codecs, and the new Immutable gets an empty
   * passthrough map from the secondary constructor.
   */
  def withoutPassthroughFields(original: ProfileAtom): ProfileAtom =
    new Immutable(
      typeLabel =
        {
          val field = original.typeLabel
          field
        },
      headshot =
        {
          val field = original.headshot
          // None stays None; only a present headshot is rebuilt.
          field.map(field => _root_.com.gu.contentatom.thrift.Image.withoutPassthroughFields(field))
        },
      items =
        {
          val field = original.items
          field.map(field => _root_.com.gu.contentatom.thrift.atom.profile.ProfileItem.withoutPassthroughFields(field))
        },
      entity =
        {
          val field = original.entity
          field.map(field => _root_.com.gu.contententity.thrift.Entity.withoutPassthroughFields(field))
        }
    )

  /**
   * Each field's value is checked against its own annotations from fieldInfos, looked up by the
   * same positions as that list's order. A mutable set merges duplicate violations before being
   * frozen with toSet.
   */
  def validateInstanceValue(item: ProfileAtom): Set[ThriftValidationViolation] = {
    import scala.collection.mutable.{Set => MSet}

    val violations: MSet[ThriftValidationViolation] = MSet.empty
    violations ++= validateFieldValue("typeLabel", item.typeLabel, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("headshot", item.headshot, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("items", item.items, fieldInfos(2).fieldAnnotations, None)
    violations ++= validateFieldValue("entity", item.entity, fieldInfos(3).fieldAnnotations, None)
    violations.toSet
  }

  
  /**
   * All optional fields are None and items is Nil rather than null, so this instance passes
   * validate. The builder falls back to it when it has no instance to start from.
   */
  lazy val unsafeEmpty: ProfileAtom =
    new Immutable(
      typeLabel = None,
      headshot = None,
      items = Nil,
      entity = None,
      _passthroughFields = TProtocols.NoPassthroughFields
    )

  /**
   * Class tags in field position order, 0 to 3. ProfileAtomStructBuilder.build reads fieldArray at
   * those same positions, so the order must stay aligned with it.
   */
  private val fieldTypes: IndexedSeq[_root_.scala.reflect.ClassTag[_]] = IndexedSeq(
    _root_.scala.reflect.classTag[_root_.scala.Option[_]], _root_.scala.reflect.classTag[_root_.scala.Option[_]], _root_.scala.reflect.classTag[_root_.scala.collection.Seq[_]], _root_.scala.reflect.classTag[_root_.scala.Option[_]])

  /**
   * Starts from no instance, so unset positions fall back to unsafeEmpty in build.
   */
  def newBuilder(): _root_.com.twitter.scrooge.StructBuilder[ProfileAtom] = new ProfileAtomStructBuilder(None, fieldTypes)

  /**
   * One accessor per field, in the same order as fieldInfos. getValue casts to the caller's R
   * without a check, so asking for the wrong type fails only where the value is used.
   */
  private[this] val structFields: Seq[ThriftStructField[ProfileAtom]] =
    Seq[ThriftStructField[ProfileAtom]](
      new ThriftStructField[ProfileAtom](
        TypeLabelField,
        _root_.scala.Some(TypeLabelFieldManifest),
        classOf[ProfileAtom]
      ) {
        override def getValue[R](struct: ProfileAtom): R = struct.typeLabel.asInstanceOf[R]
      },
    
      new ThriftStructField[ProfileAtom](
        HeadshotField,
        _root_.scala.Some(HeadshotFieldManifest),
        classOf[ProfileAtom]
      ) {
        override def getValue[R](struct: ProfileAtom): R = struct.headshot.asInstanceOf[R]
      },
    
      new ThriftStructField[ProfileAtom](
        ItemsField,
        _root_.scala.Some(ItemsFieldManifest),
        classOf[ProfileAtom]
      ) {
        override def getValue[R](struct: ProfileAtom): R = struct.items.asInstanceOf[R]
      },
    
      new ThriftStructField[ProfileAtom](
        EntityField,
        _root_.scala.Some(EntityFieldManifest),
        classOf[ProfileAtom]
      ) {
        override def getValue[R](struct: ProfileAtom): R = struct.entity.asInstanceOf[R]
      }
      )

  override def encode(_item: ProfileAtom, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * A LazyTProtocol gets the lazy path, which records the type label's offset instead of decoding
   * it. Any other protocol decodes every field eagerly.
   */
  override def decode(_iprot: TProtocol): ProfileAtom =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Forces full decoding even when given a LazyTProtocol.
   */
  private[profile] def eagerDecode(_iprot: TProtocol): ProfileAtom = {
    decodeInternal(_iprot, false)
  }

  /**
   * Reads fields until STOP, in any wire order. A field id seen twice keeps the last value read.
   * Ids other than 1, 3, 4 and 5 are not dropped but kept as passthrough blobs.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): ProfileAtom = {
    // Stays -1 unless field 1 is seen on the lazy path. LazyImmutable treats -1 as an absent type
    // label.
    var typeLabelOffset: Int = -1
    var typeLabel: _root_.scala.Option[String] = _root_.scala.None
    var headshot: _root_.scala.Option[Image] = _root_.scala.None
    var items: _root_.scala.collection.Seq[ProfileItem] = Nil
    // Tracks whether field 4 appeared on the wire. Checking items itself would not work, since Nil
    // is both its starting value and a valid decoded empty list.
    var _got_items = false
    var entity: _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity] = _root_.scala.None
    // The builder is only allocated when the first unknown field arrives. While it is null, the
    // result uses the shared NoPassthroughFields map.
    var _passthroughFields: _root_.scala.collection.mutable.Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Start of the struct in the lazy buffer. LazyImmutable later copies the bytes from here to
    // the end offset verbatim.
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
            TProtocols.validateFieldType(TType.STRING, _fieldType, "typeLabel")
            if (lazily)
              // Moves past the string without decoding it and keeps where it starts, so the bytes
              // are decoded only if typeLabel is ever read.
              typeLabelOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              typeLabel = _root_.scala.Some(_iprot.readString())
          case 3 =>
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "headshot")
            // Nested structs are decoded immediately even on the lazy path. Only the string field
            // is deferred.
            headshot = _root_.scala.Some(Image.decode(_iprot))
          case 4 =>
            TProtocols.validateFieldType(TType.LIST, _fieldType, "items")
            items = readItemsValue(_iprot)
            _got_items = true
          case 5 =>
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "entity")
            entity = _root_.scala.Some(_root_.com.gu.contententity.thrift.Entity.decode(_iprot))
          case _ =>
            // The previous builder (possibly null) is passed in and the returned one is kept, so
            // every unknown field accumulates into the same map.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // A struct whose encoding lacks field 4 is rejected here, after the whole struct has been
    // consumed.
    if (!_got_items) TProtocols.throwMissingRequiredField("ProfileAtom", "items")

    val _passthroughFieldsResult: Map[Short, TFieldBlob] =
      if (_passthroughFields eq null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    // The end offset is read after readStructEnd, so the lazy instance's byte range covers the
    // whole struct, including the STOP marker.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        typeLabelOffset,
        headshot,
        items,
        entity,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        typeLabel,
        headshot,
        items,
        entity,
        _passthroughFieldsResult
      )
    }
  }

  
  /**
   * Every argument defaults to the empty value for its field, so ProfileAtom() equals unsafeEmpty
   * in content. The passthrough map is always empty here.
   */
  def apply(
    typeLabel: _root_.scala.Option[String] = None,
    headshot: _root_.scala.Option[Image] = None,
    items: _root_.scala.collection.Seq[ProfileItem] = Nil,
    entity: _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity] = None
  ): ProfileAtom =
    new Immutable(
      typeLabel,
      headshot,
      items,
      entity
    )

  /**
   * Always returns Some, so pattern matching on ProfileAtom(a, b, c, d) never falls through for a
   * non-null instance.
   */
  def unapply(_item: ProfileAtom): _root_.scala.Option[_root_.scala.Tuple4[_root_.scala.Option[String], _root_.scala.Option[Image], _root_.scala.collection.Seq[ProfileItem], _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity]]] = _root_.scala.Some(_item.toTuple)

  /**
   * Shared by decodeInternal and setField so both read field 4 the same way, decoding each element
   * as a ProfileItem.
   */
  private[profile] def readItemsValue(_iprot: TProtocol): _root_.scala.collection.Seq[ProfileItem] = {
    TProtocols().readList(_iprot, (proto: TProtocol) => ProfileItem.decode(proto))
  }

  /**
   * Writes the list with element type STRUCT. It is used by write and getFieldBlob.
   */
  private def writeItemsValue(_oprot: TProtocol, _value: _root_.scala.collection.Seq[ProfileItem]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.STRUCT, (proto: TProtocol, elem: ProfileItem) => elem.write(proto))
  }

  /**
   * Codec object that delegates everything to the companion, for code that addresses the codec
   * through the Immutable name.
   */
  object Immutable extends ThriftStructCodec3[ProfileAtom] with Serializable {
    override def encode(_item: ProfileAtom, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ProfileAtom = ProfileAtom.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[ProfileAtom] = ProfileAtom.metaData
  }

  /**
   * The default read-only implementation of ProfileAtom.  You typically should not need to
   * directly reference this class; consider using the ProfileAtom companion
   * object's `apply` method to create an immutable instance.
   */
  class Immutable(
    val typeLabel: _root_.scala.Option[String],
    val headshot: _root_.scala.Option[Image],
    val items: _root_.scala.collection.Seq[ProfileItem],
    val entity: _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity],
    override val _passthroughFields: Map[Short, TFieldBlob]) extends ProfileAtom {
    /**
     * Convenience constructor that supplies an empty passthrough map. apply and
     * withoutPassthroughFields rely on it.
     */
    def this(
      typeLabel: _root_.scala.Option[String] = None,
      headshot: _root_.scala.Option[Image] = None,
      items: _root_.scala.collection.Seq[ProfileItem] = Nil,
      entity: _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity] = None
    ) = this(
    typeLabel,
    headshot,
    items,
    entity,
    Map.empty
    )
  }

  /**
   * An Immutable that keeps the buffer it was lazily decoded from, decoding the string
   * field from it on first access and writing the raw bytes back to lazy protocols.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      typeLabelOffset: Int,
      val headshot: _root_.scala.Option[Image],
      val items: _root_.scala.collection.Seq[ProfileItem],
      val entity: _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends ProfileAtom {

    /**
     * When the output is also a LazyTProtocol, the original bytes are copied unchanged, including
     * any passthrough fields. For example, with a start offset of 10 and an end offset of 50, 40
     * bytes are written raw. Any other protocol re-encodes the fields through the trait's write.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded at most once, on first access, from the buffer kept at decode time. An offset of -1
     * means field 1 was absent.
     */
    lazy val typeLabel: _root_.scala.Option[String] =
      if (typeLabelOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, typeLabelOffset))
      }

    /**
     * The hash code is kept as a lazy val so it is computed only once.
     */
    override lazy val hashCode: Int = super.hashCode
  }

}

/**
 * Common interface for both implementations. Product4 exposes the four fields positionally, and
 * equality, hashing and toString are built on that.
 */
trait ProfileAtom
  extends ThriftStruct
  with Product4[_root_.scala.Option[String], _root_.scala.Option[Image], _root_.scala.collection.Seq[ProfileItem], _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity]]
  with ValidatingThriftStruct[ProfileAtom]
  with Serializable
{

  def typeLabel: _root_.scala.Option[String]
  def headshot: _root_.scala.Option[Image]
  def items: _root_.scala.collection.Seq[ProfileItem]
  def entity: _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity]
  
  /**
   * Defaults to empty; both implementations override it with the map captured when they were
   * built.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty
  
  /**
   * These four accessors feed productIterator, which _equals and hashCode walk in this order.
   */
  def _1 = typeLabel
  def _2 = headshot
  def _3 = items
  def _4 = entity
  def toTuple: _root_.scala.Tuple4[_root_.scala.Option[String], _root_.scala.Option[Image], _root_.scala.collection.Seq[ProfileItem], _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity]] = {
    (
      typeLabel,
      headshot,
      items,
      entity
    )
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // A passthrough entry wins over a known field with the same id.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // A fresh compact-protocol buffer holds just this field's value, with no field header. The
      // matched TField is paired with those bytes afterwards.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (typeLabel.isDefined) {
              _oprot.writeString(typeLabel.get)
              _root_.scala.Some(ProfileAtom.TypeLabelField)
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (headshot.isDefined) {
              headshot.get.write(_oprot)
              _root_.scala.Some(ProfileAtom.HeadshotField)
            } else {
              _root_.scala.None
            }
          case 4 =>
            // items is tested for null rather than emptiness, so an empty list still yields a
            // blob.
            if (items ne null) {
              ProfileAtom.writeItemsValue(_oprot, items)
              _root_.scala.Some(ProfileAtom.ItemsField)
            } else {
              _root_.scala.None
            }
          case 5 =>
            if (entity.isDefined) {
              entity.get.write(_oprot)
              _root_.scala.Some(ProfileAtom.EntityField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      // None results when the id is unknown or the optional field is unset.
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
    (ids flatMap { id => getFieldBlob(id) map { fieldBlob => (id, fieldBlob) } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): ProfileAtom = {
    // Starts from the current values so that only the field named by the blob changes.
    var typeLabel: _root_.scala.Option[String] = this.typeLabel
    var headshot: _root_.scala.Option[Image] = this.headshot
    var items: _root_.scala.collection.Seq[ProfileItem] = this.items
    var entity: _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity] = this.entity
    var _passthroughFields = this._passthroughFields
    // The blob supplies its own protocol positioned at the encoded value, matching the format
    // getFieldBlob produces.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        typeLabel = _root_.scala.Some(_iprot.readString())
      case 3 =>
        headshot = _root_.scala.Some(Image.decode(_iprot))
      case 4 =>
        items = ProfileAtom.readItemsValue(_iprot)
      case 5 =>
        entity = _root_.scala.Some(_root_.com.gu.contententity.thrift.Entity.decode(_iprot))
      // An unknown id is added to, or replaces an entry in, the passthrough map; the known fields
      // are untouched.
      case _ => _passthroughFields += ((_blob.id, _blob))
    }
    // Always returns a plain Immutable, even when called on a LazyImmutable.
    new ProfileAtom.Immutable(
      typeLabel,
      headshot,
      items,
      entity,
      _passthroughFields
    )
  }

  /**
   * Optional fields are set to None and items is set to Nil; the field id is also
   * removed from the `_passthroughFields` map, if present.
   */
  def unsetField(_fieldId: Short): ProfileAtom = {
    var typeLabel: _root_.scala.Option[String] = this.typeLabel
    var headshot: _root_.scala.Option[Image] = this.headshot
    var items: _root_.scala.collection.Seq[ProfileItem] = this.items
    var entity: _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity] = this.entity

    // Unknown ids leave all four fields alone. For example, unsetField(7) only removes key 7 from
    // the passthrough map.
    _fieldId match {
      case 1 => typeLabel = _root_.scala.None
      case 3 => headshot = _root_.scala.None
      case 4 => items = Nil
      case 5 => entity = _root_.scala.None
      case _ =>
    }
    // Removing an id not in the map leaves the map unchanged.
    new ProfileAtom.Immutable(
      typeLabel,
      headshot,
      items,
      entity,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Unsetting items yields Nil, which still satisfies validate.
   */
  def unsetTypeLabel: ProfileAtom = unsetField(1)

  def unsetHeadshot: ProfileAtom = unsetField(3)

  def unsetItems: ProfileAtom = unsetField(4)

  def unsetEntity: ProfileAtom = unsetField(5)


  /**
   * Fields go out in id order 1, 3, 4, 5, each only when present. The passthrough map is then
   * handed to TProtocols.finishWritingStruct.
   */
  override def write(_oprot: TProtocol): Unit = {
    // Throws before writeStructBegin, so nothing is emitted for an invalid struct.
    ProfileAtom.validate(this)
    _oprot.writeStructBegin(ProfileAtom.Struct)
    if (typeLabel.isDefined) {
      _oprot.writeFieldBegin(ProfileAtom.TypeLabelField)
      _oprot.writeString(typeLabel.get)
      _oprot.writeFieldEnd()
    }
    if (headshot.isDefined) {
      _oprot.writeFieldBegin(ProfileAtom.HeadshotField)
      headshot.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (items ne null) {
      _oprot.writeFieldBegin(ProfileAtom.ItemsField)
      ProfileAtom.writeItemsValue(_oprot, items)
      _oprot.writeFieldEnd()
    }
    if (entity.isDefined) {
      _oprot.writeFieldBegin(ProfileAtom.EntityField)
      entity.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Defaults keep every current value, including passthrough fields. The result is an Immutable
   * even if this is a LazyImmutable.
   */
  def copy(
    typeLabel: _root_.scala.Option[String] = this.typeLabel, 
    headshot: _root_.scala.Option[Image] = this.headshot, 
    items: _root_.scala.collection.Seq[ProfileItem] = this.items, 
    entity: _root_.scala.Option[_root_.com.gu.contententity.thrift.Entity] = this.entity, 
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): ProfileAtom =
    new ProfileAtom.Immutable(
      typeLabel, 
      headshot, 
      items, 
      entity, 
      _passthroughFields
    )
  
  /**
   * Accepts any ProfileAtom, so an Immutable and a LazyImmutable with the same values and
   * passthrough map compare equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ProfileAtom]

  /**
   * Compares the four fields in product order and then the passthrough maps. Two structs whose
   * fields match but whose unknown fields differ are therefore not equal.
   */
  private[this] def _equals(other: ProfileAtom): Boolean =
    this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields
  
  override def equals(other: Any): Boolean =
    canEqual(other) && _equals(other.asInstanceOf[ProfileAtom])
  
  /**
   * Hashes only the product elements, not the passthrough map. Equal structs still share a hash,
   * because _equals also requires equal fields.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)
  
  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)
  
  override def productPrefix: String = "ProfileAtom"
  /**
   * Lets generic Scrooge code reach this struct's codec from an instance.
   */
  def _codec: ValidatingThriftStructCodec3[ProfileAtom] = ProfileAtom
  /**
   * The builder starts from this instance, so build returns these values for any position that
   * setField did not change.
   */
  def newBuilder(): _root_.com.twitter.scrooge.StructBuilder[ProfileAtom] =
    new ProfileAtomStructBuilder(_root_.scala.Some(this), ProfileAtom.fieldTypes)
}

/**
 * Builder over the four field positions. build combines the values set by position with the
 * starting struct's values and its passthrough map.
 */
private[profile] class ProfileAtomStructBuilder(instance: Option[ProfileAtom], fieldTypes: IndexedSeq[scala.reflect.ClassTag[_]])
  extends com.twitter.scrooge.StructBuilder[ProfileAtom](fieldTypes) {

  import ProfileAtom._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: ProfileAtom = instance.getOrElse(unsafeEmpty)

  /**
   * Position numbers follow fieldTypes order. A null slot counts as not set and returns the
   * fallback, so a field cannot be set to null through the builder.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * For example, with no instance and only position 2 set to a list, the result has that list and
   * None for the three optional fields.
   */
  def build(): ProfileAtom =
    new Immutable(
      fieldOr(0, _struct.typeLabel),
      fieldOr(1, _struct.headshot),
      fieldOr(2, _struct.items),
      fieldOr(3, _struct.entity),
      _struct._passthroughFields
    )
}
